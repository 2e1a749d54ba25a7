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
            String statDt = jsonObject.get("status").getAsString();
            if (statDt.equals("success")) {
                JsonObject msgObj = jsonObject.get("data").getAsJsonObject();
                try {
                    // A field is set only when its value is not a JsonNull; otherwise its current
                    // text stays.
                    if (!(msgObj.get("googlepay") instanceof JsonNull)) {
                        activity.googlePayField.setText(msgObj.get("googlepay").getAsString());
                    }
                    if (!(msgObj.get("phonepe") instanceof JsonNull)) {
                        activity.phonePeField.setText(msgObj.get("phonepe").getAsString());
                    }
                    if (!(msgObj.get("paytm") instanceof JsonNull)) {
                        activity.paytmField.setText(msgObj.get("paytm").getAsString());
                    }
                    if (!(msgObj.get("bank_name") instanceof JsonNull)) {
                        activity.bankNameField.setText(msgObj.get("bank_name").getAsString());
                    }
                    if (!(msgObj.get("account_no") instanceof JsonNull)) {
                        activity.accountNumberField.setText(msgObj.get("account_no").getAsString());
                    }
                    if (!(msgObj.get("ifsc_code") instanceof JsonNull)) {
                        activity.ifscField.setText(msgObj.get("ifsc_code").getAsString());
                    }
                } catch (Exception e) {
                    // An exception stops filling at that field. Fields already set keep their new
                    // text, later ones stay unchanged, and the user is told to try again.
                    e.toString();
                    Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                }
            } else if (statDt.equals("error")) {
                Toast.makeText(activity.getApplicationContext(), "Error !!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
            }
            // The dialog is dismissed after every status, including "error" and unknown ones.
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
        activity.progressDialog.dismiss();
    }
}
