/*
 * Checks that both custom text fields show an end icon on setError and drop it as soon as new text
 * is set.
 */
package com.zalrano.jeetotaka;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import com.zalrano.jeetotaka.ui.AutoCompleteText;
import com.zalrano.jeetotaka.ui.CustomEditText;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InputTest extends AppTestBase {

    public static void assertErrorIconClearsOnTyping(TextView field) {
        // The field must come with a background already set by its construction.
        assertNotNull(field.getBackground());
        field.setError("wrong");
        // Index 2 is the end drawable, where setError places the icon.
        assertNotNull(field.getCompoundDrawables()[2]);
        field.setText("a");
        assertNull(field.getCompoundDrawables()[2]);
    }

    @Test
    public void errorIconGoesWhenTheUserTypes() {
        RegisterActivity register = launch(RegisterActivity.class);
        CustomEditText name = register.findViewById(R.id.editTextName);
        // The exact class, not a subclass, so the field under check really is CustomEditText.
        assertSame(CustomEditText.class, name.getClass());
        assertErrorIconClearsOnTyping(name);
        // There is no layout for AutoCompleteText here, so one is built with an empty attribute
        // set.
        assertErrorIconClearsOnTyping(new AutoCompleteText(register, Robolectric.buildAttributeSet().build()));
    }
}
