/*
 * Edit text that sets the shared input background and attaches an EditTextWatcher to itself when
 * inflated, and marks errors with an icon instead of the standard popup.
 */
package com.zalrano.jeetotaka.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.zalrano.jeetotaka.R;

import watchers.EditTextWatcher;

public class CustomEditText extends AppCompatEditText {
    public Context context = null;

    public CustomEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setBackgroundResource(R.drawable.input_bg);
        EditTextWatcher textWatcher = new EditTextWatcher(this);
        this.addTextChangedListener(textWatcher);
    }

    /**
     * The error text is ignored because super isn't called. The icon is given its intrinsic
     * bounds, since setCompoundDrawables draws nothing without them, then placed on the right
     * while the left drawable stays and top and bottom are cleared.
     */
    @Override
    public void setError(CharSequence error) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_error);
        assert drawable != null;
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        this.setCompoundDrawables(getCompoundDrawables()[0], null, drawable, null);
    }
}
