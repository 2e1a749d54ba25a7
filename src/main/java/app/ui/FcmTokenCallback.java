/*
 * Retrofit callback for uploading the push-messaging token from HomeActivity. When the server
 * reports "success", the current token is written to default shared preferences under
 * "fcm_token2". Every outcome is only logged, and the UI is not touched.
 */
package app.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import core.FcmTokenHelper;

import com.zalrano.jeetotaka.HomeActivity;

import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FcmTokenCallback implements Callback<JsonObject> {

    public final HomeActivity activity;

    public FcmTokenCallback (HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse (Call<JsonObject> call, Response<JsonObject> response) {
        String msg;
        if (response.isSuccessful()) {
            if (response.body() != null) {
                Log.d("Satta", "FCM Token Change");
                if (response.body().get("status").getAsString().equals("success")) {
                    // The default preferences file is shared app-wide, so other readers of
                    // "fcm_token2" see this value.
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
                    // The token is read again at response time through FcmTokenHelper rather than
                    // carried over from the request.
                    editor.putString("fcm_token2", FcmTokenHelper.getFcmId(activity.getApplicationContext()));
                    // commit() writes synchronously on the calling thread; its boolean result is
                    // ignored.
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
        // One log line per reply records which of the four outcomes occurred.
        Log.d("Satta", msg);
    }

    @Override
    public final void onFailure (Call<JsonObject> call, Throwable t) {
        Log.d("Satta", "FCM Token Responce Failed");
    }
}
