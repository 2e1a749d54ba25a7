/*
 * Retrofit callback for BankAccountActivity's load of saved payment details. On a 2xx reply whose
 * status is "success", each non-null entry of the data object goes into the matching text field.
 * Other statuses show a toast. Every outcome ends by dismissing the activity's progressDialog.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import com.zalrano.jeetotaka.BankAccountActivity;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BankAccountCallback implements Callback<JsonObject> {

    /**
     * The screen whose fields and progressDialog this callback writes to. It is set once, in the
     * constructor.
     */
    public final BankAccountActivity activity;

    public BankAccountCallback (BankAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse (Call<JsonObject> call, Response<JsonObject> response) {
        // When response.isSuccessful() is false, the "Login Fail" path below dismisses progressDialog with no
        // null check, so the dialog must exist by then.
        if (response.isSuccessful()) {
            Log.d("Satta", "Responce Regisert");
            JsonObject jsonObject = response.body();
            // Assumes a successful reply has a body with a string "status". A missing key makes
            // get return null, and getAsString then throws.
            String status = jsonObject.get("status").getAsString();
            if (status.equals("success")) {
                JsonObject data = jsonObject.get("data").getAsJsonObject();
                try {
                    // A field is set only when its value is not a JsonNull; otherwise its current
                    // text stays.
                    if (!(data.get("googlepay") instanceof JsonNull)) {
                        activity.googlePayField.setText(data.get("googlepay").getAsString());
                    }
                    if (!(data.get("phonepe") instanceof JsonNull)) {
                        activity.phonePeField.setText(data.get("phonepe").getAsString());
                    }
                    if (!(data.get("paytm") instanceof JsonNull)) {
                        activity.paytmField.setText(data.get("paytm").getAsString());
                    }
                    if (!(data.get("bank_name") instanceof JsonNull)) {
                        activity.bankNameField.setText(data.get("bank_name").getAsString());
                    }
                    if (!(data.get("account_no") instanceof JsonNull)) {
                        activity.accountNumberField.setText(data.get("account_no").getAsString());
                    }
                    if (!(data.get("ifsc_code") instanceof JsonNull)) {
                        activity.ifscField.setText(data.get("ifsc_code").getAsString());
                    }
                } catch (Exception e) {
                    // An exception stops filling at that field. Fields already set keep their new
                    // text, later ones stay unchanged, and the user is told to try again.
                    Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                }
            } else if (status.equals("error")) {
                // A server "error" status shows a fixed message; any server message is not shown.
                Toast.makeText(activity.getApplicationContext(), "Error !!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
            }
            // The dialog is closed whatever the status was. The three returns all end the method
            // the same way.
            if (activity.progressDialog != null) {
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                    return;
                }
                return;
            }
            return;
        }
        // Reached only for a non-2xx reply.
        Log.d("Satta", "Login Fail");
        Toast.makeText(activity.getApplicationContext(), "Login Fail", Toast.LENGTH_SHORT).show();
        activity.progressDialog.dismiss();
    }

    @Override
    public final void onFailure (Call<JsonObject> call, Throwable t) {
        Log.d("Satta", "Responce fail");
        // Network or parsing failure: no toast is shown, and progressDialog must be non-null here
        // too.
        activity.progressDialog.dismiss();
    }
}
