/*
 * Gives each test a fresh stub server on a free port, points the app's base_url preference at it,
 * and resets the static state the app keeps across activities. The server is stopped after the
 * test. Tests build activities with launch or next, drive them with type and click, and call
 * waitFor to run the main looper while replies arrive. register chains these steps into a full
 * sign-up that ends on a loaded home screen.
 */
package com.zalrano.jeetotaka;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import androidx.activity.PlayState;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.zalrano.jeetotaka.helpers.JeetotakaApp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import config.HelpLineConfig;
import stub.ApiServer;

/**
 * Runs the app under Robolectric against stubs/'s server, started afresh for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public ApiServer server;
    public String baseUrl;

    @Before
    public void startServer() throws Exception {
        // Every test starts from seed.json's data, so users registered in one test never carry
        // into another.
        server = new ApiServer("stubs/seed.json");
        baseUrl = "http://127.0.0.1:" + server.start(0) + "/";
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("base_url", baseUrl).commit();
        // Static fields survive between tests in one JVM. Clearing the client stops it from
        // pointing at the previous test's server, and the play and balance statics go back to
        // empty.
        JeetotakaApp.retrofit = null;
        HelpLineConfig.balance = 0;
        PlayState.bids = new ArrayList<>();
        PlayState.pointsLeft = 0;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as replies arrive from the server. */
    public static void waitFor(BooleanSupplier condition) {
        // Sets a ten-second deadline. The condition is tested after at least one looper pass, so
        // an already-true condition still lets posted work run once.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Running 20 ms of looper time delivers posted callbacks, and the real sleep below
            // gives background threads time to reply.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static <T extends Activity> T launch(Class<T> screen) {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // returned activity is on screen.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Opens the screen that the activity started, as the phone would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails if nothing was started or if another screen was. The matching intent is passed on
        // so its extras reach the new activity.
        if (intent == null || !intent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " but got " + intent);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The id must name an EditText in the activity's views; anything else fails on the cast or on
     * null.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    /** Lays out every row of the list, as a tall screen would show them. */
    public static RecyclerView layoutAll(RecyclerView list) {
        // Both specs are EXACTLY 1080 by 20000 pixels, tall enough that most lists get a view
        // holder for every row. Rows past 20000 pixels still get none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    public static View row(RecyclerView list, int position, int id) {
        // Returns null when the row has no view with that id. A position that has no view holder
        // throws.
        return layoutAll(list).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** A user registered through the app's own screen and left on home. */
    public HomeActivity register(String mobile, String password) {
        RegisterActivity register = launch(RegisterActivity.class);
        type(register, R.id.editTextName, "Asha");
        type(register, R.id.editTextMobile, mobile);
        type(register, R.id.editTextPassword, password);
        type(register, R.id.editTextConfPassword, password);
        click(register, R.id.btn_register);
        // A successful registration finishes the screen, and next then requires that the activity
        // it started is HomeActivity.
        waitFor(register::isFinishing);
        HomeActivity home = next(register, HomeActivity.class);
        // home.markets is set once the markets reply arrives, so the returned home screen is fully
        // loaded.
        waitFor(() -> home.markets != null);
        return home;
    }
}
