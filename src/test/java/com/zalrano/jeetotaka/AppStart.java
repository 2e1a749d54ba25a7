package com.zalrano.jeetotaka;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The README's start: the app from SplashActivity against stubs/'s server on a free local port.
 * It does only what the phone does (answers the permission request, opens each activity that the
 * app starts) and prints each screen it reaches and what it shows. Not part of the test run.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() {
        System.out.println("stub server: " + server.server.getAddress());
        Activity screen = launch(SplashActivity.class);
        show(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        SplashActivity splash = (SplashActivity) screen;
        System.out.println("permission request answered: granted " + String.join(", ", splash.permissions));
        shadowOf(splash).grantPermissions(splash.permissions);
        int[] granted = new int[splash.permissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(1, splash.permissions, granted);
        for (int i = 0; i < 10; i++) {
            Activity from = screen;
            try {
                waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
            } catch (AssertionError timedOut) {
                break;
            }
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent.getComponent() == null) {
                System.out.println("asked the system: " + intent.getAction());
                continue;
            }
            screen = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            Activity opened = screen;
            waitFor(() -> true);
            show(opened);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + (screen.getTitle() == null ? "" : " (" + screen.getTitle() + ")"));
        print(screen.getWindow().getDecorView(), "  ");
    }

    public static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            System.out.println(indent + "[" + ((EditText) view).getHint() + ": " + ((EditText) view).getText() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
