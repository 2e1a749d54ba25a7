/*
 * Robolectric tests drive the bidding flow through the screens: a registered user whose server
 * record is given points opens a market row on Home, picks a game on SelectGameActivity and adds,
 * removes and submits bids on PlayActivity. Each test checks both the screen (points label,
 * toasts, visibility) and the shared PlayState statics (pointsLeft, bids, session). Tests that
 * submit also read the server's stored balance and transactions. The helpers chain in order:
 * homeWithPoints, then a market row click, then playSingle, then addBid.
 */
package com.zalrano.jeetotaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.activity.PlayState;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import config.HelpLineConfig;

public class PlayTest extends AppTestBase {

    /** Home, reopened after the server gave the new user points. */
    public HomeActivity homeWithPoints(String mobile, int points) {
        register(mobile, "pw");
        // The first stored user is taken as the new one, which holds while this is the only user
        // registered. The points are set before Home launches so that its first load already shows
        // them.
        server.usersByToken.values().iterator().next().addProperty("points", points);
        HomeActivity home = launch(HomeActivity.class);
        // Waiting for markets to load lets callers click market rows right after this returns.
        waitFor(() -> home.markets != null);
        return home;
    }

    public static PlayActivity playSingle(SelectGameActivity select, int list) {
        // Clicks the first game (position 0) of the given list; passing recyclerOpen or
        // recyclerClose picks which session's games are used.
        row(select.findViewById(list), 0, R.id.lin_select).performClick();
        return next(select, PlayActivity.class);
    }

    /**
     * Fills the digit and points fields and taps add; an empty points field only toasts and adds
     * no bid (see emptyFieldsAddNoBid).
     */
    public static void addBid(PlayActivity play, String digit, String points) {
        type(play, R.id.game_digit, digit);
        type(play, R.id.game_point, points);
        click(play, R.id.btn_add);
    }

    @Test
    public void bidRoundTripTakesThePointsKept() {
        HomeActivity home = homeWithPoints("9100000001", 100);
        // Row 3 of the Home list is used as an ordinary market with a play button.
        row(home.findViewById(R.id.chat_list_view), 3, R.id.play_game).performClick();
        PlayActivity play = playSingle(next(home, SelectGameActivity.class), R.id.recyclerOpen);
        addBid(play, "5", "10");
        addBid(play, "7", "20");
        // 100 − 10 − 20 = 70, so pointsLeft drops as each bid is added, before anything is sent.
        assertEquals(70, PlayState.pointsLeft);
        // Row 1 is the digit-7 bid of 20 points, since the kept bid later recorded is digit 5.
        View remove = row(play.findViewById(R.id.chat_list_view), 1, R.id.game_delete);
        remove.performClick();
        // A second tap before the rows are redrawn removes nothing more.
        remove.performClick();
        // 70 + 20 = 90 shows the second tap returned nothing; counting it would have given 110.
        assertEquals(90, PlayState.pointsLeft);
        assertEquals("Points left: 90", ((TextView) play.findViewById(R.id.txtPoints)).getText().toString());
        click(play, R.id.btn_submit);
        waitFor(play::isFinishing);
        JsonObject user = server.usersByToken.values().iterator().next();
        // Only the kept 10-point bid is charged: 100 − 10 = 90 on the server, and the same value
        // reaches HelpLineConfig.balance.
        assertEquals(90, user.get("points").getAsInt());
        assertEquals(90, HelpLineConfig.balance);
        // The transaction type joins the game name and the digit.
        assertEquals("Played single 5", user.getAsJsonArray("transactions").get(0).getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void bidsLeftByBackGiveTheirPointsBack() {
        HomeActivity home = homeWithPoints("9100000005", 20);
        row(home.findViewById(R.id.chat_list_view), 3, R.id.play_game).performClick();
        SelectGameActivity select = next(home, SelectGameActivity.class);
        PlayActivity play = playSingle(select, R.id.recyclerOpen);
        addBid(play, "5", "15");
        // Leaving by back with an unsent 15-point bid must not keep those points taken.
        play.onBackPressed();
        PlayActivity again = playSingle(select, R.id.recyclerOpen);
        // The reopened screen starts again from the full balance of 20, not 20 − 15 = 5.
        assertEquals("Points left: 20", ((TextView) again.findViewById(R.id.txtPoints)).getText().toString());
    }

    @Test
    public void emptyFieldsAddNoBid() {
        HomeActivity home = homeWithPoints("9100000004", 100);
        row(home.findViewById(R.id.chat_list_view), 3, R.id.play_game).performClick();
        PlayActivity play = playSingle(next(home, SelectGameActivity.class), R.id.recyclerOpen);
        addBid(play, "5", "");
        assertEquals("Please enter points", ShadowToast.getTextOfLatestToast());
        assertTrue(PlayState.bids.isEmpty());
    }

    @Test
    public void aBidPastTheBalanceShowsTheServersError() {
        HomeActivity home = homeWithPoints("9100000002", 5);
        row(home.findViewById(R.id.chat_list_view), 3, R.id.play_game).performClick();
        PlayActivity play = playSingle(next(home, SelectGameActivity.class), R.id.recyclerOpen);
        // The refusal checked here is the server's reply to submit: the screen shows it as "Error
        // : " plus the message, stays open, and the stored balance stays 5.
        addBid(play, "5", "10");
        click(play, R.id.btn_submit);
        waitFor(() -> !play.loadingDialog.isShowing());
        assertEquals("Error : Insufficient balance", ShadowToast.getTextOfLatestToast());
        assertFalse(play.isFinishing());
        assertEquals(5, server.usersByToken.values().iterator().next().get("points").getAsInt());
    }

    @Test
    public void theLastStarlineDrawIsPlayedAsClose() {
        HomeActivity home = homeWithPoints("9100000003", 50);
        // Row 0 of the Home list opens the starline screen instead of the game selection.
        row(home.findViewById(R.id.chat_list_view), 0, R.id.play_game).performClick();
        StarlineActivity starline = next(home, StarlineActivity.class);
        waitFor(() -> starline.results != null && !starline.progressDialog.isShowing());
        RecyclerView draws = starline.findViewById(R.id.chat_list_view);
        assertEquals(3, draws.getAdapter().getItemCount());
        assertTrue(((TextView) row(draws, 0, R.id.game_name)).getText().toString().endsWith(" - Baji 1"));
        assertEquals("Bid End on 10:00 AM", ((TextView) row(draws, 0, R.id.txtOpen)).getText().toString());
        // The first draw's play button is hidden, so it can't be played.
        assertEquals(View.GONE, row(draws, 0, R.id.play_game).getVisibility());

        row(draws, 2, R.id.play_game).performClick();
        SelectGameActivity select = next(starline, SelectGameActivity.class);
        // For this draw only the close list is shown, so the game is taken from recyclerClose.
        assertEquals(View.GONE, select.findViewById(R.id.recyclerOpen).getVisibility());
        PlayActivity play = playSingle(select, R.id.recyclerClose);
        // Choosing from the close list sets session 2; a 20-point bid then takes the balance from
        // 50 to 30.
        assertEquals(2, PlayState.session);
        addBid(play, "3", "20");
        click(play, R.id.btn_submit);
        waitFor(play::isFinishing);
        assertEquals(30, server.usersByToken.values().iterator().next().get("points").getAsInt());
    }
}
