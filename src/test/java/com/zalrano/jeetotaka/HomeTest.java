/*
 * Checks the home screen after registering through the app: the market list built from the seed
 * data, which screen each button opens, and the push-token upload. List rows are read through
 * row(), which lays the list out first.
 */
package com.zalrano.jeetotaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeTest extends AppTestBase {

    @Test
    public void listsSeededMarketsAndHidesPlayWhereBothSessionsAreShut() {
        HomeActivity home = register("9000000001", "pw");
        RecyclerView list = home.findViewById(R.id.chat_list_view);
        // Lists the seed's markets in the order the list must show them, with position i checked
        // against names[i].
        String[] names = {"Starline", "Starline Night", "Jackpot", "Kalyan", "Milan Day", "Main Bazar"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) row(list, i, R.id.game_name)).getText().toString());
        }
        // Row 3 shows its start time with the "Start " prefix the adapter adds.
        assertEquals("Start 03:45 PM", ((TextView) row(list, 3, R.id.txtStart)).getText().toString());
        // Row 4 keeps its play button, while row 5, whose sessions are both shut, has it gone.
        assertEquals(View.VISIBLE, row(list, 4, R.id.play_game).getVisibility());
        assertEquals(View.GONE, row(list, 5, R.id.play_game).getVisibility());
        // A newly registered user starts with no points.
        assertEquals("Points: 0", ((TextView) home.findViewById(R.id.txtPoints)).getText().toString());
        // Home also fills the static helpline number from the server's reply.
        assertEquals("9876500001", config.HelpLineConfig.phoneNumber);
    }

    @Test
    public void tappingAMainMarketOpensItsGames() {
        HomeActivity home = register("9000000002", "pw");
        row(home.findViewById(R.id.chat_list_view), 3, R.id.play_game).performClick();
        SelectGameActivity select = next(home, SelectGameActivity.class);
        assertEquals("Kalyan Open", ((TextView) select.findViewById(R.id.openName)).getText().toString());
        assertEquals(4, select.openItems.size());
        assertEquals(3, select.closeItems.size());
    }

    @Test
    public void everyWayOutOpensItsScreen() {
        HomeActivity home = register("9000000004", "pw");
        int[] buttons = {R.id.btn_profile, R.id.btn_bank, R.id.btn_transactions, R.id.btn_add_money, R.id.btn_withdraw, R.id.btn_results,
                R.id.btn_rates, R.id.btn_how_to_play, R.id.btn_helpline, R.id.btn_notifications, R.id.btn_change_pwd};
        Class<?>[] screens = {ProfileActivity.class, BankAccountActivity.class, TransactionsActivity.class, CreditRequestActivity.class,
                DebitRequestActivity.class, ResultsActivity.class, GameRateActivity.class, HowToPlayActivity.class, HelpLineActivity.class,
                NotificationsActivity.class, ChangePwdActivity.class};
        // getNextStartedActivity removes the intent it returns, so each check sees only the start
        // caused by its own button.
        for (int i = 0; i < buttons.length; i++) {
            click(home, buttons[i]);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aChangedTokenIsSentOnce() {
        // The token is stored before registering, so home finds it on its first start.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("fcm_token", "token-1").commit();
        register("9000000003", "pw");
        JsonObject user = server.usersByToken.values().iterator().next();
        // fcm_token2 matching the token shows that the upload has completed.
        waitFor(() -> "token-1".equals(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("fcm_token2", "")));
        assertEquals("token-1", user.get("fcm_id").getAsString());

        // Removing fcm_id on the server shows whether a second home screen sends the token again.
        // Since fcm_token2 already matches, it must not.
        user.remove("fcm_id");
        HomeActivity again = launch(HomeActivity.class);
        waitFor(() -> again.markets != null);
        assertFalse(user.has("fcm_id"));
        // The markets still load, so the second home screen did finish starting up.
        assertTrue(again.markets.size() > 0);
    }
}
