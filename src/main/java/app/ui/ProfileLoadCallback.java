/*
 * Fills the profile form with the user's name, mobile and email from a reply whose status is
 * "success". The email field is left unchanged when the server sends JSON null. An error or
 * unknown status shows a toast, and a non-2xx reply shows a failure toast. The loading dialog is
 * dismissed once handling ends, and also when the call fails.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import com.zalrano.jeetotaka.ProfileActivity;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProfileLoadCallback implements Callback<JsonObject> {
    public final ProfileActivity activity;

    public ProfileLoadCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            JsonObject reply = response.body();
            Log.d("Satta", "Responce Regisert");
            String status = reply.get("status").getAsString();
            if(status.equals("success")){
                JsonObject data = reply.get("data").getAsJsonObject();
                try {
                    // A missing field throws inside this try, and the catch ends quietly. Fields
                    // set before the throw keep their new values, and the rest stay unchanged.
                    activity.nameInput.setText(data.get("name").getAsString());

                    activity.numberInput.setText(data.get("mobile").getAsString());
                    // With a JSON null email, the input keeps whatever it held, since getAsString
                    // would throw on JsonNull.
                    if (!(data.get("email") instanceof JsonNull)) {
                        activity.emailInput.setText(data.get("email").getAsString());
                    }

                }catch (Exception e){
                }

            }else if(status.equals("error")){
                Toast.makeText(activity.getApplicationContext(),"Error !!",Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(activity.getApplicationContext(),"Try again",Toast.LENGTH_SHORT).show();
            }

            // Nothing left to dismiss
            if (activity.loadingDialog == null || !activity.loadingDialog.isShowing()) {
                return;
            }

        } else {
            Log.d("Satta", "Login Fail");
            Toast.makeText(activity.getApplicationContext(),"Login Fail",Toast.LENGTH_SHORT).show();
        }
        activity.loadingDialog.dismiss();

    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        Log.d("Satta", "Responce fail");
        activity.loadingDialog.dismiss();

    }
}
