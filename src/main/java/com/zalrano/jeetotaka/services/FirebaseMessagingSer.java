/*
 * Receives Firebase Cloud Messaging data messages, turns their JSON body into one line of
 * notification text and posts it with a tap action that opens the home or notifications screen.
 * onMessageReceived picks the text and the target activity by the type key, then hands both to
 * showNotification, which adds the icon, sound, channel and pending intent before posting.
 * onNewToken saves each new registration token to default shared preferences and subscribes the
 * device to the all topic.
 */
package com.zalrano.jeetotaka.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.zalrano.jeetotaka.HomeActivity;
import com.zalrano.jeetotaka.NotificationsActivity;
import com.zalrano.jeetotaka.R;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.StringReader;

public class FirebaseMessagingSer extends FirebaseMessagingService {

    /**
     * Used both by the builders and by the channel created on Android 8 and later, so the two
     * always match.
     */
    public final String channelId = "my_channel_id_01";
    /**
     * Overwritten by each incoming message, so they hold only the latest payload.
     */
    public String body, type;

    @Override
    public final void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        body = remoteMessage.getData().getOrDefault("body", null);
        type = remoteMessage.getData().getOrDefault("type", null);
        Log.d("Satta", "" + remoteMessage.getData().toString());
        Log.d("Satta", "*************************** " + type + " **********************************");

        Intent resultIntent;
        NotificationCompat.Builder notificationBuilder;
        // For result messages the body is an object whose content is itself an object with name,
        // m_type and result, plus rec_no when m_type isn't m.
        if (type.equals("result")) {
            JsonElement obj = JsonParser.parseReader(new StringReader(body));
            JsonObject jObj = obj.getAsJsonObject().get("content").getAsJsonObject();
            String name = jObj.get("name").getAsString();
            String m_type = jObj.get("m_type").getAsString();
            String result = jObj.get("result").getAsString();
            String txt;
            // For example, name A and result 42 give A 42 when m_type is m; with rec_no 3, any
            // other m_type gives A Bazi 3 - 42.
            if (m_type.equals("m")) {
                txt = name + " " + result;
            } else {
                String rec_no = jObj.get("rec_no").getAsString();
                txt = name + " Bazi " + rec_no + " - " + result;
            }
            resultIntent = new Intent(this, HomeActivity.class);
            notificationBuilder = new NotificationCompat.Builder(this, channelId).setContentText(txt);
        } else {
            Class<?> openActivity = HomeActivity.class;
            // Only the notification type opens the notifications list; every other non-result type
            // falls back to the home screen.
            if (type.equals("notification")) {
                openActivity = NotificationsActivity.class;
            }
            resultIntent = new Intent(this, openActivity);
            JsonElement obj = JsonParser.parseReader(new StringReader(body));
            JsonObject jObj = obj.getAsJsonObject();
            // Here content is read as a plain string, not an object.
            String txt = jObj.get("content").getAsString();
            notificationBuilder = new NotificationCompat.Builder(this, channelId).setContentText(txt);

        }
        showNotification(resultIntent, notificationBuilder);
    }

    @Override
    public final void onNewToken(@NonNull String token) {
        Log.d("Token", "******************************* " + token + " ******************************");
        final SharedPreferences.Editor sharedPref = PreferenceManager.getDefaultSharedPreferences(
                this).edit();
        // commit writes synchronously, so the token is stored before this method returns.
        sharedPref.putString("fcm_token", token);
        sharedPref.commit();
        FirebaseMessaging messagingManager = FirebaseMessaging.getInstance();
        messagingManager.subscribeToTopic("all");
    }

    public final void showNotification(Intent resultIntent, @NonNull NotificationCompat.Builder notificationBuilder) {
        Context appContext = getApplicationContext();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(appContext);
        // CLEAR_TOP brings an existing copy of the target activity forward and finishes the
        // activities above it instead of stacking another.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 is shared by all notifications, so intents for the same activity reuse
        // one PendingIntent; Android 12 and later require an explicit mutability flag, hence the
        // split.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_ONE_SHOT);
        notificationBuilder.setSmallIcon(R.drawable.small_icon);
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
        // Channels exist only from Android 8; creating one whose id already exists leaves its
        // user-facing settings unchanged, so this can run on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "My Notifications", NotificationManager.IMPORTANCE_HIGH);
            // Configure the notification channel.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationChannel.setSound(defaultSoundUri, audioAttributes);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Without POST_NOTIFICATIONS granted, the notification is dropped without notice.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The fixed id 0 makes each new notification replace the previous one rather than add
        // another.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
