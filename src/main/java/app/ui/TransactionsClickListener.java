/*
 * Click handler that opens TransactionsActivity from HomeActivity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.zalrano.jeetotaka.HomeActivity;
import com.zalrano.jeetotaka.TransactionsActivity;

public final class TransactionsClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public TransactionsClickListener (HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick (View v) {
        // Built from the application context; HomeActivity stays on the back stack.
        activity.startActivity(new Intent(activity.getApplicationContext(), TransactionsActivity.class));
    }

}
