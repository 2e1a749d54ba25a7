/*
 * Handles the reply to a registration request. On a "success" status, the new user's id, name and
 * mobile are saved through FcmTokenHelper with an empty email. The api_token is committed to
 * default shared preferences, the shared Retrofit instance is cleared and the home screen replaces
 * the register screen. Any other status shows the server's message. A non-2xx reply or a null body
 * goes to onFailure as an IOException carrying the HTTP code. The activity's progressDialog is
 * dismissed on each handled path.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

import com.zalrano.jeetotaka.HomeActivity;
import com.zalrano.jeetotaka.RegisterActivity;
import com.zalrano.jeetotaka.helpers.JeetotakaApp;
import com.google.gson.JsonObject;

import core.FcmTokenHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RegisterCallback implements  Callback<JsonObject>  {
    public final RegisterActivity activity;
    public RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // A non-2xx reply or a null body is handled as a failure below.
        if(response.isSuccessful()) {
            JsonObject reply = response.body();
            if (reply != null) {
                Log.d("Satta", "Responce");
                if (reply.get("status").getAsString().equals("success")) {
                    JsonObject data = reply.get("data").getAsJsonObject();

                    try {

                        String userId = data.get("id").getAsString();
                        String name = data.get("name").getAsString();
                        // The email is stored empty here whatever the reply contains; only id,
                        // name, mobile and api_token are read from data.
                        String email = "";
                        String mobile = data.get("mobile").getAsString();


                        // The user is saved before api_token is read, so a reply lacking the token
                        // still leaves the user fields saved when the catch runs.
                        FcmTokenHelper.saveUser(activity, userId, name, email, mobile);
                        String api_token = data.get("api_token").getAsString();

                        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
                        edit.putString("api_token", api_token);
                        // commit writes synchronously, so the token is stored before HomeActivity
                        // starts.
                        edit.commit();

                        Toast.makeText(activity, "Register Successfully", Toast.LENGTH_SHORT).show();
                        // Cleared only after the token is committed, so any instance built later
                        // is created with the token already stored.
                        JeetotakaApp.retrofit=null;
                        activity.startActivity(new Intent(activity.getApplicationContext(), HomeActivity.class));
                        activity.finish();

                    } catch (Exception e) {
                        // A missing or mistyped field ends here with a retry toast. The progress
                        // dialog is still dismissed below.
                        Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.d("Satta", "Responce:eror");
                    // A non-success reply must carry a message field, shown as the toast text.
                    Toast.makeText(activity.getApplicationContext(), "" + reply.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                }
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                // The return keeps a handled reply out of onFailure below.
                return;
            }
        }
        // For example, a 422 reply gives the IOException message "HTTP 422", which is logged as
        // "onFailureHTTP 422".
        onFailure(call, new IOException("HTTP " + response.code()));
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        Toast.makeText(activity.getApplicationContext(),"Try again",Toast.LENGTH_SHORT).show();
        Log.d("Satta", "onFailure"+ t.getMessage());
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

    }
}
