/*
 * Checks for an active network when run from the splash screen. When offline, it shows a toast and
 * goes straight to the login check. When online, it records the installed version name, shows a
 * blocking progress dialog and enqueues a request for server settings, which VersionCheckCallback
 * handles. That callback compares versions and dismisses the dialog, so it relies on the
 * activity's installedVersion and progressDialog fields, and both are set before the request is
 * enqueued.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.jeetotaka.SplashActivity;
import com.zalrano.jeetotaka.helpers.JeetotakaApp;
import com.google.gson.JsonArray;

import retrofit2.Call;

public final class ConnectivityCheckTask  implements Runnable {
    public final SplashActivity activity;
    public ConnectivityCheckTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ConnectivityManager cm = (ConnectivityManager)this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so the null test must come
        // before isConnected.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        boolean offline;
        if (ni != null && ni.isConnected()) {
            offline = false;
        } else {
            offline = true;
        }

        if (offline) {
            Toast.makeText(this.activity.getApplicationContext(), "No internet connection!", Toast.LENGTH_LONG).show();
            SplashActivity.checkLogin(this.activity);
        } else {

            PackageManager manager = this.activity.getPackageManager();

            try {
                // Flag 0 asks for no extra package data, and only versionName is read. If the
                // lookup fails, installedVersion keeps whatever value it already had.
                PackageInfo info = manager.getPackageInfo(this.activity.getPackageName(), 0);
                this.activity.installedVersion = info.versionName;

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            Log.d("Satta", "here");
            this.activity.progressDialog = new ProgressDialog(this.activity);
            this.activity.progressDialog.setMessage("Loading...");
            // Not cancelable, so a back press cannot close it while the request is in flight.
            this.activity.progressDialog.setCancelable(false);
            this.activity.progressDialog.show();
            Call<JsonArray> call = JeetotakaApp.createApiService().get("api/current_version");
            // The request runs asynchronously; run returns at once and the splash flow continues
            // in the callback.
            call.enqueue(new VersionCheckCallback(this.activity));
        }

    }


}
