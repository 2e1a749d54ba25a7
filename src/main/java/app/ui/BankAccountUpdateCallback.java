/*
 * Retrofit callback for saving bank details. A "success" status shows a confirmation and closes
 * the activity; any other status shows the server's message. Transport failures, non-2xx replies
 * and empty bodies all end in onFailure, so they share its toast and dialog handling.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

import com.zalrano.jeetotaka.BankAccountActivity;

import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BankAccountUpdateCallback implements Callback<JsonObject> {

    public final BankAccountActivity activity;

    public BankAccountUpdateCallback (BankAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse (Call<JsonObject> call, Response<JsonObject> response) {
        // A non-2xx reply or an empty body is handled as a failure below.
        if (response.isSuccessful() && response.body() != null) {
            Log.d("Satta", "Responce");
            JsonObject jsonObject = response.body();
            String status = jsonObject.get("status").getAsString();
            if (status.equals("success")) {
                Toast.makeText(activity, "Updated Successfully", Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                Log.d("Satta", "Responce:eror");
                // Any non-success status needs a string "message" key, or getAsString throws.
                Toast.makeText(activity.getApplicationContext(), "" + jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
            }
            // Runs after finish() as well, so the dialog does not outlive the closed activity.
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        } else {
            // Builds an exception carrying the code, so a 500 reply logs "onFailureHTTP 500".
            onFailure(call, new IOException("HTTP " + response.code()));
        }
    }

    @Override
    public final void onFailure (Call<JsonObject> call, Throwable t) {
        // The null and showing checks let this run whether or not a dialog was opened.
        Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
        Log.d("Satta", "onFailure" + t.getMessage());
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
