/*
 * Notifications screen. It sets up a vertical list, shows a non-cancelable loading dialog and
 * issues a GET to api/notifications, whose bare JSON-array reply goes to NotificationsCallback.
 * Any options item finishes the screen, and onDestroy dismisses and clears the dialog.
 */
package com.zalrano.jeetotaka;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.jeetotaka.helpers.JeetotakaApp;

import base.BaseActivity;

import java.util.ArrayList;

import app.ui.NotificationsCallback;
import model.NotificationItem;

/**
 * Lists the server's notifications; NotificationsCallback fills the list.
 */
public class NotificationsActivity extends BaseActivity {
    public ProgressDialog loadingDialog;
    public RecyclerView notificationsList;
    /**
     * Declared for the callback's use; nothing in this class assigns it.
     */
    public ArrayList<NotificationItem> notifications;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        getSupportActionBar().setTitle("Notifications");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        notificationsList = findViewById(R.id.chat_list_view);
        notificationsList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        // Uses the one-argument get, so no query parameters are sent and the reply type is
        // JsonArray.
        JeetotakaApp.createApiService().get("api/notifications").enqueue(new NotificationsCallback(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
