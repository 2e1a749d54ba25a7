package watchers;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalrano.jeetotaka.ui.AutoCompleteText;

/**
 * Typing clears the error icon that AutoCompleteText.setError shows at the end; the start drawable stays.
 */
public class AutoCompleteTextWatcher implements TextWatcher {
    public final AutoCompleteText textView;

    public AutoCompleteTextWatcher(AutoCompleteText textView) {
        this.textView = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        textView.setCompoundDrawables(textView.getCompoundDrawables()[0], null, null, null);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
