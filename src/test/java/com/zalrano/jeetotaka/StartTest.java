package com.zalrano.jeetotaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class StartTest extends AppTestBase {

    public static SplashActivity startSplash() {
        SplashActivity splash = launch(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(splash).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        splash.onRequestPermissionsResult(1, splash.permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return splash;
    }

    @Test
    public void registerThenLoginAfterDataCleared() {
        SplashActivity splash = startSplash();
        waitFor(splash::isFinishing);
        assertEquals("Welcome! Results are posted after every draw.", PreferenceManager.getDefaultSharedPreferences(splash).getString("banner_marque", ""));
        LoginActivity login = next(splash, LoginActivity.class);
        click(login, R.id.register);
        next(login, RegisterActivity.class).finish();

        register("9876543210", "secret");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().remove("user_id").remove("api_token").commit();

        LoginActivity again = launch(LoginActivity.class);
        type(again, R.id.editTextMobile, "9876543210");
        type(again, R.id.editTextPassword, "wrong");
        click(again, R.id.btn_login);
        waitFor(() -> !again.loadingDialog.isShowing());
        assertEquals("Invalid mobile or password !!", ShadowToast.getTextOfLatestToast());

        type(again, R.id.editTextPassword, "secret");
        click(again, R.id.btn_login);
        waitFor(again::isFinishing);
        next(again, HomeActivity.class);
    }
}
