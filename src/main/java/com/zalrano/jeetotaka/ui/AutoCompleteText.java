/*
 * Auto-complete input that sets the shared input background and attaches an
 * AutoCompleteTextWatcher to itself when built from a layout, and shows errors as an icon at the
 * right edge of the field.
 */
package com.zalrano.jeetotaka.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;

import com.zalrano.jeetotaka.R;

import watchers.AutoCompleteTextWatcher;

public class AutoCompleteText extends AppCompatAutoCompleteTextView {
    public Context context = null;

    public AutoCompleteText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setBackgroundResource(R.drawable.input_bg);
        AutoCompleteTextWatcher textWatcher = new AutoCompleteTextWatcher(this);
        this.addTextChangedListener(textWatcher);
    }

    /**
     * Replaces the framework error popup without calling super, so the message text isn't shown.
     * ic_error gets its intrinsic size as bounds, which setCompoundDrawables needs, and goes on
     * the right while the left drawable is kept.
     */
    @Override
    public void setError(CharSequence error) {
        Drawable errorIcon = ContextCompat.getDrawable(context, R.drawable.ic_error);
        assert errorIcon != null;
        errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight());
        this.setCompoundDrawables(getCompoundDrawables()[0], null, errorIcon, null);
    }
}
