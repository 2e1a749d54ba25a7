package watchers;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalrano.jeetotaka.ui.CustomEditText;

/**
 * Typing clears the error icon that CustomEditText.setError shows at the end; the start drawable stays.
 */
public class EditTextWatcher implements TextWatcher {
    public final CustomEditText editText;

    public EditTextWatcher(CustomEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        editText.setCompoundDrawables(editText.getCompoundDrawables()[0], null, null, null);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
