/*
 * Checks the screens that only show server data: game rates, the how-to-play text, the helpline's
 * contact actions and the notifications list. Each screen is read only after its loading dialog
 * hides.
 */
package com.zalrano.jeetotaka;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import config.HelpLineConfig;

public class InfoTest extends AppTestBase {

    @Test
    public void ratesShowAHeaderPerCategoryAndARowPerGame() {
        GameRateActivity rates = launch(GameRateActivity.class);
        waitFor(() -> !rates.progressDialog.isShowing());
        LinearLayout content = rates.container;
        // There are two category headers, at 0 and 5, plus six game rows, which makes eight
        // children: four games under the first header and two under the second.
        assertEquals(8, content.getChildCount());
        assertEquals("Starline", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals("Single", ((TextView) content.getChildAt(1).findViewById(R.id.game_name)).getText().toString());
        // The expected text keeps the exact rate format the screen builds, including the leading
        // space and the double space.
        assertEquals(" 10 ka  95.0", ((TextView) content.getChildAt(1).findViewById(R.id.txtRate)).getText().toString());
        assertEquals("Main Market", ((TextView) content.getChildAt(5)).getText().toString());
    }

    @Test
    public void howToPlayShowsTheServersText() {
        HowToPlayActivity screen = launch(HowToPlayActivity.class);
        waitFor(() -> !screen.loadingDialog.isShowing());
        // trim() lets surrounding whitespace differ from the server's text.
        assertEquals("Pick a market, choose a game, add your bids and submit.", screen.contentText.getText().toString().trim());
    }

    @Test
    public void helplineDialsTheNumberAndToastsWithoutWhatsapp() {
        // The screen reads this static, so it is set directly here instead of through home.
        HelpLineConfig.phoneNumber = "9876500001";
        HelpLineActivity screen = launch(HelpLineActivity.class);
        assertEquals("9876500001", ((TextView) screen.findViewById(R.id.mobile)).getText().toString());
        click(screen, R.id.imgPhone);
        // The dial intent carries the number as a tel: URI with a +91 prefix.
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+91 9876500001", dial.getData().toString());
        // With checkActivities on, starting an activity that nothing resolves throws. The WhatsApp
        // intent therefore fails, and the screen shows its toast instead.
        shadowOf(screen.getApplication()).checkActivities(true);
        click(screen, R.id.imgWA);
        assertEquals("Whatsapp app not installed in your phone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationsAreListedInOrder() {
        NotificationsActivity screen = launch(NotificationsActivity.class);
        waitFor(() -> screen.notifications != null && !screen.loadingDialog.isShowing());
        RecyclerView list = screen.notificationsList;
        // Two notifications are listed, and the text of row 0 and the date of row 1 confirm the
        // order from the server.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Kalyan result is out", ((TextView) row(list, 0, R.id.txtoffer)).getText().toString());
        assertEquals("17/12/2026", ((TextView) row(list, 1, R.id.txtdate)).getText().toString());
    }
}
