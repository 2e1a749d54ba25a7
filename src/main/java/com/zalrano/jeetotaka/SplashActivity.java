/*
 * Shows a bouncing logo, then after two seconds asks for the runtime permissions this Android
 * version needs. scheduleNext, a hook from PermissionBaseActivity, queues a ConnectivityCheckTask
 * 100 ms later on the main thread. checkLogin is the static exit that opens either the login or
 * the home screen, depending on whether a login id is stored, and then closes the splash.
 */
package com.zalrano.jeetotaka;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.ui.ConnectivityCheckTask;
import core.FcmTokenHelper;
import core.PermissionBaseActivity;
import permission.PermissionHelper;

public class SplashActivity extends PermissionBaseActivity {
    public String serverVersion;
    public ProgressDialog progressDialog;
    public String installedVersion;

    // Opens the login screen when no login id is stored, the home screen otherwise.
    public static void checkLogin(SplashActivity activity) {
        Log.d("Satta", "checklogin");
        Log.d("Satta", "loginididi" + FcmTokenHelper.getLoginId(activity.getApplicationContext()));
        Intent i;
        // An empty stored id means not logged in; getLoginId must return a non-null string, since
        // length is called on it directly.
        if(FcmTokenHelper.getLoginId(activity.getApplicationContext()).length() == 0) {
            Log.d("Satta", "In if condition");
            i = new Intent(activity.getApplicationContext(), LoginActivity.class);
        }else {
            Log.d("Satta", "In else condition");
            i = new Intent(activity.getApplicationContext(), HomeActivity.class);
        }
        activity.startActivity(i);
        // Finishing takes the splash off the back stack, so back from the next screen does not
        // return to it.
        activity.finish();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ImageView myImageView = findViewById(R.id.imageView);

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (Tiramisu), so it is added
        // only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                Manifest.permission.INTERNET,
                Manifest.permission.POST_NOTIFICATIONS
            };
        } else {
            permissions = new String[]{
                Manifest.permission.INTERNET
            };
        }
        Animation myFadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        myImageView.setAnimation(myFadeInAnimation);

        // The 2000 ms delay lets the bounce animation play before the permission prompt appears.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Request code 1 identifies this request when the permission result comes back.
                PermissionHelper.request(SplashActivity.this, permissions, 1);
            }
        }, 2000);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    public final void scheduleNext() {
        new Handler().postDelayed(new ConnectivityCheckTask(this), 100);
    }

}
