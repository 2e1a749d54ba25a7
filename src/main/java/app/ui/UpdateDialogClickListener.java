/*
 * Handles the Update button of the version prompt. It opens a fixed web address in whatever app
 * handles ACTION_VIEW, then dismisses the dialog.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zalrano.jeetotaka.SplashActivity;

public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public UpdateDialogClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://update.example/"));
        this.activity.startActivity(intent);
        dialog.dismiss();
    }
}
