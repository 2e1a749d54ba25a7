/*
 * Click handler that opens BankAccountActivity from HomeActivity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.zalrano.jeetotaka.BankAccountActivity;
import com.zalrano.jeetotaka.HomeActivity;

public final class BankAccountClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public BankAccountClickListener (HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick (View v) {
        // Uses the application context for the Intent; HomeActivity is not finished, so it stays
        // underneath.
        activity.startActivity(new Intent(activity.getApplicationContext(), BankAccountActivity.class));
    }

}
