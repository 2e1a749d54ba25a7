/*
 * Retrofit callback for submitting a credit request from CreditRequestActivity. On "success" it
 * confirms, opens HomeActivity and finishes the request screen. An "error" status shows the
 * server's message, and any other status asks the user to retry. For 2xx replies progressDialog is
 * closed only if it exists and is showing; the other paths close it directly.
 */
package app.ui;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.jeetotaka.CreditRequestActivity;
import com.zalrano.jeetotaka.HomeActivity;

import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CreditRequestCallback implements Callback<JsonObject> {

    public final CreditRequestActivity activity;

    public CreditRequestCallback (CreditRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse (Call<JsonObject> call, Response<JsonObject> response) {
        // A false response.isSuccessful() shows "Login Fail" and dismisses progressDialog without a null
        // check, so the dialog must be set.
        if (response.isSuccessful()) {
            Log.d("Satta", "Responce Regisert");
            // A 2xx reply must carry a body with a string "status", or the next line throws.
            JsonObject jsonObject = response.body();
            String status = jsonObject.get("status").getAsString();
            if (status.equals("success")) {
                Toast.makeText(activity, "Request Sent Successfully", Toast.LENGTH_SHORT).show();
                // HomeActivity is started before finish(), so Back does not return to the
                // submitted form.
                activity.startActivity(new Intent(activity.getApplicationContext(), HomeActivity.class));
                activity.finish();
            } else if (status.equals("error")) {
                // The server's "message" is prefixed with "Error : "; a missing key throws.
                Toast.makeText(activity.getApplicationContext(), "Error : " + jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
            }
            if (activity.progressDialog != null) {
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                    return;
                }
                return;
            }
            return;
        }
        Log.d("Satta", "Login Fail");
        Toast.makeText(activity.getApplicationContext(), "Login Fail", Toast.LENGTH_SHORT).show();
        activity.progressDialog.dismiss();
    }

    @Override
    public final void onFailure (Call<JsonObject> call, Throwable t) {
        Log.d("Satta", "Responce fail");
        // No toast on a network failure; progressDialog must have been created.
        activity.progressDialog.dismiss();
    }
}
