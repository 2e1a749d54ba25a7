package core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The logged-in user and the device's FCM token, kept in the default SharedPreferences.
 */
public class FcmTokenHelper {

    /**
     * The stored user id, "" when nobody is logged in.
     */
    public static String getLoginId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("user_id", "");
    }

    /**
     * The token that FirebaseMessagingSer stored, "" before the first one.
     */
    public static String getFcmId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("fcm_token", "");
    }

    public static void saveUser(Context context, String id, String name, String email, String mobile) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putString("user_id", id);
        edit.putString("user_name", name);
        edit.putString("user_email", email);
        edit.putString("user_mobile", mobile);
        edit.commit();
    }
}
