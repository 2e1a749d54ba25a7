/*
 * Tests for the push service FirebaseMessagingSer: each message is built as a RemoteMessage with a
 * "type" and a JSON "body" and handed to a service made with Robolectric. What NotificationManager
 * then holds is read back. assertShows checks the text, the activity the notification opens, and
 * the channel. Other tests cover delivery through the system broadcast, a denied
 * POST_NOTIFICATIONS permission and storing a new token.
 */
package com.zalrano.jeetotaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.RemoteMessage;
import com.zalrano.jeetotaka.services.FirebaseMessagingSer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushTest extends AppTestBase {

    public static Notification receive(String type, String body) {
        // Granted first, because without this permission nothing is posted (see
        // nothingIsPostedWithoutThePermission).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        FirebaseMessagingSer service = Robolectric.buildService(FirebaseMessagingSer.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("type", type).addData("body", body).build());
        // getNotification(0) looks up the notification posted under id 0 with no tag, so each
        // message is expected under that id, and each call reads the one just posted.
        return shadowOf(notifications()).getNotification(0);
    }

    public static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void assertShows(Notification notification, String text, Class<?> target) {
        assertEquals(text, shadowOf(notification).getContentText().toString());
        // The saved intent of contentIntent names the activity a tap opens.
        assertEquals(target.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("my_channel_id_01", notification.getChannelId());
    }

    @Test
    public void eachMessageTypeGivesItsTextAndTarget() {
        // Result messages show the market name and result; the "s" type also shows "Bazi" and
        // rec_no. Only the plain "notification" type opens NotificationsActivity.
        assertShows(receive("result", "{\"content\":{\"name\":\"Kalyan\",\"m_type\":\"m\",\"result\":\"123-67-890\"}}"), "Kalyan 123-67-890", HomeActivity.class);
        assertShows(receive("result", "{\"content\":{\"name\":\"Starline\",\"m_type\":\"s\",\"rec_no\":\"3\",\"result\":\"456-5\"}}"), "Starline Bazi 3 - 456-5", HomeActivity.class);
        assertShows(receive("notification", "{\"content\":\"Holiday today\"}"), "Holiday today", NotificationsActivity.class);
        assertShows(receive("offer", "{\"content\":\"Double points\"}"), "Double points", HomeActivity.class);
    }

    @Test
    public void aPushBroadcastReachesTheService() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The phone binds the service for the library's receiver.
        FirebaseMessagingSer service = Robolectric.buildService(FirebaseMessagingSer.class).create().get();
        // Robolectric hands this service's binder to whoever binds that component, so the
        // broadcast below reaches this instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FirebaseMessagingSer.class), service.onBind(new Intent("com.google.firebase.MESSAGING_EVENT")));
        // The extras become the message data, the same type and body pairs that receive() builds.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("type", "notification").putExtra("body", "{\"content\":\"Holiday today\"}"));
        // Delivery through the broadcast is not immediate, so the test waits until something is
        // posted.
        waitFor(() -> !shadowOf(notifications()).getAllNotifications().isEmpty());
        assertShows(shadowOf(notifications()).getNotification(0), "Holiday today", NotificationsActivity.class);
    }

    @Test
    public void nothingIsPostedWithoutThePermission() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        FirebaseMessagingSer service = Robolectric.buildService(FirebaseMessagingSer.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("type", "notification").addData("body", "{\"content\":\"x\"}").build());
        // The message itself is valid; only the denied permission keeps it from being posted.
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void aNewTokenIsStored() {
        Robolectric.buildService(FirebaseMessagingSer.class).create().get().onNewToken("token-2");
        // The token goes into the default shared preferences under "fcm_token".
        assertEquals("token-2", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("fcm_token", ""));
    }
}
