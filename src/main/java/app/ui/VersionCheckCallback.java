/*
 * Processes the settings array fetched on the splash screen and decides whether the app may
 * continue. Each element is a key/value pair. user_app_ver sets the activity's serverVersion,
 * main_banner and banner_marque are committed to default shared preferences, and other keys are
 * ignored. The server version is then compared, ignoring case, with the installedVersion set
 * earlier by ConnectivityCheckTask. A match, or a reply with no version key, continues to the
 * login check. A mismatch shows a non-cancelable update dialog whose button is handled by
 * UpdateDialogClickListener.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zalrano.jeetotaka.SplashActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VersionCheckCallback implements Callback<JsonArray> {
    public final SplashActivity activity;

    public VersionCheckCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
        if(response.isSuccessful()) {
            JsonArray settings = response.body();
            if (settings != null) {
                Log.d("Satta", "Responce");
                try {


                    // Later entries win: if two user_app_ver rows arrive, the value of the last
                    // one is kept.
                    for (int i = 0; i < settings.size(); i++) {
                        JsonObject setting = settings.get(i).getAsJsonObject();
                        if (setting.get("key").getAsString().equals("user_app_ver")) {
                            activity.serverVersion = setting.get("value").getAsString();
                        }else if (setting.get("key").getAsString().equals("main_banner")) {
                            Context appContext = activity.getApplicationContext();
                            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(appContext).edit();
                            // Each banner setting is committed as soon as it is read, before the
                            // version decision.
                            edit.putString("main_banner", setting.get("value").getAsString());
                            edit.commit();
                        }else if (setting.get("key").getAsString().equals("banner_marque")) {
                            Context appContext = activity.getApplicationContext();
                            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(appContext).edit();
                            edit.putString("banner_marque", setting.get("value").getAsString());
                            edit.commit();
                        }
                    }
                    Log.d("Satta", "Latest Version" + activity.serverVersion);
                    // The dialog is dismissed before either branch, so the login check or the
                    // update prompt appears without the spinner over it.
                    if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                        activity.progressDialog.dismiss();
                    }

                    // A different server version blocks the app behind an update prompt
                    if (this.activity.serverVersion == null || this.activity.installedVersion.equalsIgnoreCase(this.activity.serverVersion)) {
                        // Reached when the versions match or no user_app_ver key arrived. For
                        // example, "1.2" against "1.2" continues here, while "1.2" against "1.3"
                        // shows the prompt.
                        Log.d("Satta", "checklo");
                        SplashActivity.checkLogin(this.activity);
                    } else if (!this.activity.isFinishing()) {
                        AlertDialog alertDialog = null;
                        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                        builder.setTitle("A New Update is Available");

                        builder.setPositiveButton("Update", new UpdateDialogClickListener(this.activity));
                        // Not cancelable and with only an Update button, so the prompt cannot be
                        // passed and the splash screen stays behind it.
                        builder.setCancelable(false);
                        alertDialog = builder.create();
                        alertDialog.show();
                    }
                } catch (Exception e) {
                }
            } else {
                // A null body does not reach the login check; only the dialog is closed below.
                Log.d("Satta", "Responce null");
            }
        }else{
            Log.d("Satta", "Responce fail");
            // Non-2xx replies also stop here without the login check.
            Toast.makeText(activity.getApplicationContext(),"Try Again",Toast.LENGTH_SHORT).show();
        }
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public final void onFailure(Call<JsonArray> call, Throwable t) {
        Toast.makeText(activity.getApplicationContext(),"Server Not Responding",Toast.LENGTH_SHORT).show();
        Log.d("Satta", "Responce fail");
        activity.progressDialog.dismiss();
    }
}
