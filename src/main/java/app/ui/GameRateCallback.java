/*
 * Retrofit callback for GameRateActivity's rate table. On a "success" status the activity's
 * renderRates is called three times, once for each group's pair of arrays. Error statuses show a
 * toast, and every 2xx path ends by closing progressDialog if it is showing.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import com.zalrano.jeetotaka.GameRateActivity;

import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GameRateCallback implements Callback<JsonObject> {

    public final GameRateActivity activity;

    public GameRateCallback (GameRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse (Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            Log.d("Satta", "Responce Regisert");
            JsonObject jsonObject = response.body();
            // Needs a body with a string "status"; otherwise this throws before the dialog is
            // closed.
            String status = jsonObject.get("status").getAsString();
            if (status.equals("success")) {
                try {
                    // Groups render in the order stm, jkm, mm. An exception in one skips the rest
                    // and shows a retry toast; earlier groups stay rendered.
                    activity.renderRates(jsonObject.get("stm").getAsJsonArray(), jsonObject.get("stm_data").getAsJsonArray());
                    activity.renderRates(jsonObject.get("jkm").getAsJsonArray(), jsonObject.get("jkm_data").getAsJsonArray());
                    activity.renderRates(jsonObject.get("mm").getAsJsonArray(), jsonObject.get("mm_data").getAsJsonArray());
                } catch (Exception e) {
                    Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                }
            } else if (status.equals("error")) {
                Toast.makeText(activity.getApplicationContext(), "Error !!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
            }
            // The dialog closes for every status, even after a rendering failure.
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
        // A non-2xx reply shows "Error" and closes progressDialog, which must be non-null.
        Toast.makeText(activity.getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
        activity.progressDialog.dismiss();
    }

    @Override
    public final void onFailure (Call<JsonObject> call, Throwable t) {
        Log.d("Satta", "Responce fail");
        // No toast on network failure; the dialog is simply closed.
        activity.progressDialog.dismiss();
    }

}
