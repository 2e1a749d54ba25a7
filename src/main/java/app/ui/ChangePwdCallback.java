/*
 * Retrofit callback for a password change on ChangePwdActivity. A "success" status shows a
 * confirmation toast and finishes the activity. Any other status shows the server's "message"
 * text. Non-2xx replies and empty bodies are passed to onFailure as an IOException, so every path
 * shows a toast and closes progressDialog if it is showing.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

import com.zalrano.jeetotaka.ChangePwdActivity;

import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ChangePwdCallback implements Callback<JsonObject> {

    public final ChangePwdActivity activity;

    public ChangePwdCallback (ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse (Call<JsonObject> call, Response<JsonObject> response) {
        // A non-2xx reply or an empty body is handled as a failure below.
        if (response.isSuccessful() && response.body() != null) {
            Log.d("bhh", "Responce");
            JsonObject jsonObject = response.body();
            // A body without a string "status" throws here, before any dialog handling.
            String status = jsonObject.get("status").getAsString();
            if (status.equals("success")) {
                Log.d("bhh", "Responce:success");
                if (status.equals("success")) {
                    Toast.makeText(activity, "Password changed Successfully", Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else if (status.equals("error")) {
                    Toast.makeText(activity.getApplicationContext(), "" + jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                }
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
            } else {
                Log.d("bhh", "Responce:eror");
                // Needs a string "message" key; "" + turns the text into the toast's CharSequence.
                Toast.makeText(activity.getApplicationContext(), "" + jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
            }
            // Reached after either branch, so the dialog closes on success and on a server error
            // alike.
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        } else {
            // The HTTP code goes into the message, so a 401 reply logs "onFailureHTTP 401".
            onFailure(call, new IOException("HTTP " + response.code()));
        }
    }

    @Override
    public final void onFailure (Call<JsonObject> call, Throwable t) {
        // Both onResponse's fallback and genuine network failures end here with the same toast.
        Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
        Log.d("bhh", "onFailure" + t.getMessage());
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
