/*
 * Click handler that opens ProfileActivity from HomeActivity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.zalrano.jeetotaka.HomeActivity;
import com.zalrano.jeetotaka.ProfileActivity;

public final class ProfileClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public ProfileClickListener (HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick (View v) {
        // Built from the application context; HomeActivity keeps running beneath the profile
        // screen.
        activity.startActivity(new Intent(activity.getApplicationContext(), ProfileActivity.class));
    }

}
