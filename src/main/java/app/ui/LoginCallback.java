/*
 * Handles the server's reply to a login request. A successful HTTP reply carries a status string.
 * On "success", the user fields are saved through FcmTokenHelper, the api_token is committed to
 * default shared preferences, the shared Retrofit instance is cleared and the home screen replaces
 * the login screen. On "error" or any other status, a toast is shown instead. The activity's
 * loadingDialog is closed once the reply has been handled, and also in onFailure.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.jeetotaka.HomeActivity;
import com.zalrano.jeetotaka.LoginActivity;
import com.zalrano.jeetotaka.helpers.JeetotakaApp;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import core.FcmTokenHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginCallback implements Callback<JsonObject> {
    public final LoginActivity activity;

    public LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            JsonObject reply = response.body();
        Log.d("KSH", "Responce Regisert");
        // A successful reply must hold a status string; it selects one of three branches below.
        String status = reply.get("status").getAsString();
            if(status.equals("success")){
                JsonObject data = reply.get("data").getAsJsonObject();
                try {
                    String userId = data.get("id").getAsString();
                    String name =  data.get("name").getAsString();
                    // A JSON null email becomes an empty string, because getAsString on JsonNull
                    // throws. An absent key gives Java null, which fails the instanceof test and
                    // throws, so it lands in the catch.
                    String email =  (data.get("email") instanceof JsonNull)? "":data.get("email").getAsString();
                    String mobile =  data.get("mobile").getAsString();


                    // The user fields are saved before api_token is read, so a reply without a
                    // token still leaves them saved when the catch runs.
                    FcmTokenHelper.saveUser(activity,userId,name,email,mobile);
                    String api_token = data.get("api_token").getAsString();

                    SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
                    edit.putString("api_token", api_token);
                    // commit writes synchronously, so the token is stored before the next screen
                    // starts.
                    edit.commit();

                    Toast.makeText(activity,"Login Successfully",Toast.LENGTH_SHORT).show();
                    // Cleared only after the token is committed, so any instance built later is
                    // created with the token already stored.
                    JeetotakaApp.retrofit=null;
                    activity.startActivity(new Intent(activity.getApplicationContext(), HomeActivity.class));
                    // finish takes the login screen off the back stack, so going back from home
                    // does not return here.
                    activity.finish();
                }catch (Exception e){
                    // A missing or mistyped field ends here with a retry toast. The dialog is still
                    // dismissed below if it is showing.
                    Toast.makeText(activity.getApplicationContext(),"Try again",Toast.LENGTH_SHORT).show();
                }

            }else if(status.equals("error")){
                Toast.makeText(activity.getApplicationContext(),"Invalid mobile or password !!",Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(activity.getApplicationContext(),"Try again",Toast.LENGTH_SHORT).show();
            }
            // Nothing left to dismiss
            if (activity.loadingDialog == null || !activity.loadingDialog.isShowing()) {
                return;
            }
        } else {
            Log.d("KSH", "Login Fail");
            Toast.makeText(activity.getApplicationContext(),"Login Fail",Toast.LENGTH_SHORT).show();
        }

        activity.loadingDialog.dismiss();
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        // Network and conversion failures end here with a log entry and no toast.
        Log.d("KSH", "Responce fail");
        activity.loadingDialog.dismiss();
    }
}
