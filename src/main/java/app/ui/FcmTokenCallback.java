package app.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import app.fcm.FcmTokenHelper;

import com.zalrano.jeetotaka.HomeActivity;

import y7.d0_2;

/**
 * Only a non-null body with status "success" saves the token; every other outcome is just logged.
 */
public final class FcmTokenCallback implements y7.f_2<j6.o_2> {

    public final HomeActivity activity;

    public FcmTokenCallback (HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a (y7.d<j6.o_2> call, d0_2<j6.o_2> response) {
        String msg;
        if (response.a()) {
            if (response.b != null) {
                Log.d("Satta", "FCM Token Change");
                if (response.b.g("status").f().equals("success")) {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
                    // The token saved is read again from FcmTokenHelper, not taken from the
                    // response.
                    editor.putString("fcm_token2", FcmTokenHelper.getToken(activity.getApplicationContext()));
                    // commit() writes synchronously on the calling thread.
                    editor.commit();
                    msg = "fcm updated";
                } else {
                    msg = "fcm not updated";
                }
            } else {
                msg = "FCM Token Change Failed";
            }
        } else {
            msg = "Responce fail";
        }
        Log.d("Satta", msg);
    }

    @Override
    public final void b (y7.d<j6.o_2> call, Throwable t) {
        Log.d("Satta", "FCM Token Responce Failed");
    }
}
