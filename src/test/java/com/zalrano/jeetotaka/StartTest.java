/*
 * Tests for start-up and the account forms. startSplash runs the splash screen's delay on
 * Robolectric's clock and answers its permission request, after which the splash either moves to
 * login or asks for an update. Other tests cover registering, then logging in after the stored
 * session is cleared, and the form checks that must fail before any request starts.
 */
package com.zalrano.jeetotaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class StartTest extends AppTestBase {

    public static SplashActivity startSplash() {
        SplashActivity splash = launch(SplashActivity.class);
        // idleFor moves the main looper's clock forward two seconds so delayed tasks posted by the
        // splash run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(splash).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The permission result is delivered directly with request code 1 and every entry granted.
        splash.onRequestPermissionsResult(1, splash.permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return splash;
    }

    @Test
    public void registerThenLoginAfterDataCleared() {
        SplashActivity splash = startSplash();
        waitFor(splash::isFinishing);
        // The banner text from the server is kept in preferences under "banner_marque".
        assertEquals("Welcome! Results are posted after every draw.", PreferenceManager.getDefaultSharedPreferences(splash).getString("banner_marque", ""));
        LoginActivity login = next(splash, LoginActivity.class);
        click(login, R.id.register);
        next(login, RegisterActivity.class).finish();

        register("9876543210", "secret");
        // Removing user_id and api_token acts like cleared app data, so a login is needed.
        // commit() writes at once, so the next launch sees the change.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().remove("user_id").remove("api_token").commit();

        LoginActivity again = launch(LoginActivity.class);
        type(again, R.id.editTextMobile, "9876543210");
        type(again, R.id.editTextPassword, "wrong");
        click(again, R.id.btn_login);
        // A failed login must still hide its loading dialog before the toast is read.
        waitFor(() -> !again.loadingDialog.isShowing());
        assertEquals("Invalid mobile or password !!", ShadowToast.getTextOfLatestToast());

        type(again, R.id.editTextPassword, "secret");
        click(again, R.id.btn_login);
        waitFor(again::isFinishing);
        next(again, HomeActivity.class);
    }

    @Test
    public void aDifferentServerVersionAsksForTheUpdate() {
        // Setting the server's version to "2.0" makes it differ from the app's, so the splash must
        // stop at an update prompt instead of finishing.
        server.seed.getAsJsonArray("settings").get(0).getAsJsonObject().addProperty("value", "2.0");
        SplashActivity splash = startSplash();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !splash.progressDialog.isShowing());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("A New Update is Available", ((TextView) prompt.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertFalse(splash.isFinishing());
        // The positive button opens the update address with a view intent; idle() runs the click's
        // queued work first.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://update.example/", shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void formsCheckTheirFieldsBeforeSending() {
        RegisterActivity register = launch(RegisterActivity.class);
        type(register, R.id.editTextName, "Asha");
        // This value is ten characters but only nine digits, so it must be refused.
        type(register, R.id.editTextMobile, "98765 4321");
        click(register, R.id.btn_register);
        assertEquals("Please enter 10 digit mobile number", ShadowToast.getTextOfLatestToast());
        // A null progressDialog shows that no request was started.
        assertNull(register.progressDialog);

        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.editTextPassword, "secret");
        click(login, R.id.btn_login);
        assertEquals("Please enter mobile number", ShadowToast.getTextOfLatestToast());
        assertNull(login.loadingDialog);
    }
}
