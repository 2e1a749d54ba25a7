/*
 * Fills the notifications screen from a JSON array reply. Each element becomes a NotificationItem
 * with its creation time and content. The new list replaces the activity's notifications field and
 * is handed to a fresh NotificationAdapter on the list view. The loading dialog is closed after a
 * reply of any HTTP status and after a failure, and a failure also shows a retry toast.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import com.zalrano.jeetotaka.NotificationsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import app.adapters.NotificationAdapter;
import model.NotificationItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NotificationsCallback implements Callback<JsonArray> {
    public final NotificationsActivity activity;

    public NotificationsCallback(NotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
        if(response.isSuccessful()) {
            JsonArray reply = response.body();
            Log.d("Satta", "Responce");
            // A fresh list is made on each reply, so reloading replaces the earlier rows instead
            // of appending to them.
            activity.notifications = new ArrayList<>();
            Log.d("Satta", "Responce:success");
            // Each element must be an object with created_at and content strings; an empty array
            // gives an empty list and an empty adapter.
            for (int i = 0; i < reply.size(); i++) {
                JsonObject row = reply.get(i).getAsJsonObject();
                NotificationItem item = new NotificationItem();
                row.get("id").getAsString();
                item.createdAt = row.get("created_at").getAsString();
                item.content = row.get("content").getAsString();
                activity.notifications.add(item);
            }
                NotificationAdapter adapter = new NotificationAdapter(activity.notifications);
                this.activity.notificationsList.setAdapter(adapter);

        }
        // Non-2xx replies skip the list update but still close the dialog.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onFailure(Call<JsonArray> call, Throwable t) {
        Toast.makeText(activity.getApplicationContext(),"Try again",Toast.LENGTH_SHORT).show();
        Log.d("Satta", "onFailure"+ t.getMessage());
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

    }
}
