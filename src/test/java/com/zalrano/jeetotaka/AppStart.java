/*
 * Runs the app from SplashActivity against the stub server and prints every screen it reaches,
 * then applies the user steps from -Dactions. screens is a stack of ActivityControllers with the
 * front screen on top, and each action works on that top screen. follow() then settles the main
 * looper and pending HTTP calls, pushes any activity the top screen started, pops finished ones,
 * and prints the screen it stops on. settle() and show() are the shared wait and dump steps.
 */
package com.zalrano.jeetotaka;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.jeetotaka.helpers.JeetotakaApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * The README's start: the app from SplashActivity against stubs/'s server on a free local port.
 * It does what the phone does (answers the permission request, opens each activity that the app
 * starts, closes those that finish) and prints each screen it reaches and what it shows. The
 * user's own steps, if any, come in -Dactions, separated by ";":
 * "type ID TEXT", "click ID", "click LIST ROW [ID]" (a list's row, or a view in it), "back", and "clear"
 * (clears the app's data but the stub's address, and starts it again). Not part of the test run.
 */
public class AppStart extends AppTestBase {
    /**
     * The top is the screen in front. When the bottom screen finishes with nothing beneath it, the
     * app counts as closed.
     */
    public final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * Holds the last toast text printed, so follow() prints each toast once even though
     * ShadowToast keeps reporting the latest one.
     */
    public String lastToast;

    @Test
    public void start() {
        System.out.println("stub server: " + server.server.getAddress());
        launchApp();
        // An unset property gives "", which splits into one empty action that is skipped. split("
        // ", 3) keeps TEXT whole with its spaces, so "type editTextName two words" gives "type",
        // "editTextName" and "two words".
        for (String action : System.getProperty("actions", "").split(";")) {
            String[] words = action.trim().split(" ", 3);
            if (words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + action.trim());
            Activity screen = screens.peek().get();
            if (words[0].equals("type")) {
                ((EditText) screen.findViewById(id(screen, words[1]))).setText(words.length > 2 ? words[2] : "");
                continue;
            } else if (words[0].equals("click") && words.length > 2) {
                String[] rest = words[2].split(" ");
                // The rows are laid out first because findViewHolderForAdapterPosition finds only
                // rows that are laid out. A row number past them gives null, and reading itemView
                // then throws.
                RecyclerView list = layoutAll(screen.findViewById(id(screen, words[1])));
                View row = list.findViewHolderForAdapterPosition(Integer.parseInt(rest[0])).itemView;
                (rest.length > 1 ? row.findViewById(id(screen, rest[1])) : row).performClick();
            } else if (words[0].equals("click")) {
                // A showing dialog is searched first so that its buttons can be reached over the
                // screen. An id the dialog lacks falls back to the screen.
                Dialog dialog = ShadowDialog.getLatestDialog();
                View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id(screen, words[1])) : null;
                (view != null ? view : screen.findViewById(id(screen, words[1]))).performClick();
            } else if (words[0].equals("back")) {
                screen.onBackPressed();
            } else if (words[0].equals("clear")) {
                // The stub's address is put back, as AppTestBase first set it.
                PreferenceManager.getDefaultSharedPreferences(screen).edit().clear().putString("base_url", baseUrl).commit();
                // The stack is emptied without destroying the controllers, and launchApp starts
                // again from the splash screen.
                screens.clear();
                launchApp();
                continue;
            }
            follow();
        }
    }

    public void launchApp() {
        screens.push(Robolectric.buildActivity(SplashActivity.class).setup());
        SplashActivity splash = (SplashActivity) screens.peek().get();
        show(splash);
        // Advances the main looper's clock by two seconds, so work the splash posted with a delay
        // up to then runs before the permission answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("permission request answered: granted " + String.join(", ", splash.permissions));
        // Grants the permissions in the shadow as well, then calls the result callback directly
        // with every entry granted, using request code 1.
        shadowOf(splash).grantPermissions(splash.permissions);
        int[] granted = new int[splash.permissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(1, splash.permissions, granted);
        follow();
    }

    /** Lets replies arrive, opening started screens and closing finished ones, until all is quiet. */
    public void follow() {
        // Each pass handles one event, either a started activity or a finished top screen, and
        // stops once there is neither.
        while (true) {
            settle();
            Activity screen = screens.peek().get();
            String toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && !toast.equals(lastToast)) {
                System.out.println("toast: " + toast);
                lastToast = toast;
            }
            // getNextStartedActivity removes the intent it returns, so each start is handled once.
            Intent intent = shadowOf(screen).getNextStartedActivity();
            // An intent with no component, such as a dial request, has no activity here to open,
            // so it is only printed.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("asked the system: " + intent.getAction() + " " + (intent.getData() == null ? "" : intent.getData()));
            } else if (intent != null) {
                // A screen that finished while starting the next one is destroyed rather than kept
                // beneath it.
                if (screen.isFinishing()) {
                    screens.pop().pause().stop().destroy();
                } else {
                    screens.peek().pause().stop();
                }
                screens.push(Robolectric.buildActivity(activityClass(intent), intent).setup());
            } else if (screen.isFinishing() && screens.size() == 1) {
                System.out.println("== the app closed");
                return;
            } else if (screen.isFinishing()) {
                screens.pop().pause().stop().destroy();
                // The screen beneath comes back to the front through restart and resume, as after
                // a back press.
                screens.peek().restart().resume();
            } else {
                break;
            }
        }
        show(screens.peek().get());
    }

    /** Runs the main looper until no request is in flight and nothing is left to run (at most a minute). */
    public static void settle() {
        // Sets a deadline one minute ahead, checked after each pass.
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // This is the OkHttp dispatcher behind the app's Retrofit client. A null client means
            // no request has been started yet.
            Dispatcher calls = JeetotakaApp.retrofit == null ? null : ((OkHttpClient) JeetotakaApp.retrofit.callFactory()).dispatcher();
            // Both conditions are needed because replies arrive off the main thread and then post
            // to the looper. A quiet looper with a call still running is not yet done.
            if ((calls == null || calls.runningCallsCount() + calls.queuedCallsCount() == 0) && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app is still waiting for a reply");
            }
            try {
                // A short real-time sleep lets the network threads make progress between looper
                // passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static int id(Activity screen, String name) {
        // Resolves a view id by its resource name at run time. An unknown name gives 0, and
        // findViewById(0) then returns null.
        return screen.getResources().getIdentifier(name, "id", screen.getPackageName());
    }

    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Loads the started activity's class from the component's class name so Robolectric
            // can build it.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Prints only a showing dialog owned by this screen, so a dialog left over from an earlier
        // screen is not listed under it.
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == screen) {
            print(dialog.getWindow().getDecorView(), "  dialog: ");
        }
        print(screen.getWindow().getDecorView(), "  ");
    }

    public static void print(View view, String indent) {
        // Skips a hidden view together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView) {
            // Lays out every row before the children are walked, so rows below the fold are
            // printed too.
            layoutAll((RecyclerView) view);
        }
        // EditText extends TextView, so it is checked first and printed as [hint: text] even when
        // empty.
        if (view instanceof EditText) {
            System.out.println(indent + "[" + ((EditText) view).getHint() + ": " + ((EditText) view).getText() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children of a list get their child index as a prefix, so the first row prints as
                // "  0: ...".
                print(((ViewGroup) view).getChildAt(i), view instanceof RecyclerView ? indent + i + ": " : indent);
            }
        }
    }
}
