/*
 * Handles the reply to a profile update. A "success" status shows a toast and closes the profile
 * screen; any other status shows the server's message. A non-2xx reply or a null body is routed
 * into onFailure with an IOException that names the HTTP code, so both kinds of failure share one
 * retry toast and one dialog dismissal.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

import com.zalrano.jeetotaka.ProfileActivity;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProfileUpdateCallback implements  Callback<JsonObject> {
    public final ProfileActivity activity;
    public ProfileUpdateCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if(response.isSuccessful()) {
            JsonObject reply = response.body();
            // A non-2xx reply or a null body is handled as a failure below.
            if (reply != null) {
                Log.d("Satta", "Responce");
                // Any status other than "success" must carry a message field, which the else
                // branch reads.
                if (reply.get("status").getAsString().equals("success")) {
                    Toast.makeText(activity, "Updated Successfully", Toast.LENGTH_SHORT).show();

                    activity.finish();
                } else {
                    Log.d("Satta", "Responce:eror");
                    Toast.makeText(activity.getApplicationContext(), "" + reply.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                }
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                // The return keeps a handled reply out of the failure path below.
                return;
            }
        }
        // For example, a 500 reply arrives here and is logged as "onFailureHTTP 500" after the
        // retry toast.
        onFailure(call, new IOException("HTTP " + response.code()));
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        Toast.makeText(activity.getApplicationContext(),"Try again",Toast.LENGTH_SHORT).show();
        Log.d("Satta", "onFailure"+ t.getMessage());
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

    }
}
