/*
 * Shows notifications as rows of text and date, taken straight from each item's content and
 * createdAt fields. There is no click handling, and the list is never changed here.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.jeetotaka.R;

import model.NotificationItem;

import java.util.ArrayList;

public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as given; getItemCount reads its size on each call, so the owner must notify after
     * changing it.
     */
    public final ArrayList<NotificationItem> notifications;

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public NotificationAdapter(ArrayList<NotificationItem> notifications) {
        this.notifications = notifications;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View itemView = inflater.inflate(R.layout.notificationlist_single_row, parent, false);

        // Return a new holder instance
        return new NotificationViewHolder(itemView);
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter.
     */
    public final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final TextView offerView;
        public final TextView dateView;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            offerView = itemView.findViewById(R.id.txtoffer);
            dateView = itemView.findViewById(R.id.txtdate);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the position argument directly rather than the holder's adapter position.
        NotificationItem notification = this.notifications.get(position);

        TextView offerView = ((NotificationViewHolder) holder).offerView;
        offerView.setText(notification.content);

        TextView dateView = ((NotificationViewHolder) holder).dateView;
        // The date is shown as stored, with no formatting.
        dateView.setText(notification.createdAt);
    }
}
