/*
 * Shows a list of bids, each with its digit and points, in a RecyclerView and lets the user delete
 * one. The adapter keeps the list it was given rather than a copy, so the caller and
 * RemoveItemClickListener work on the same ArrayList. That listener removes from this list, adds
 * the bid's points back to PlayState.pointsLeft and asks the adapter to redraw.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.jeetotaka.R;

import model.BidItem;

import java.util.ArrayList;

public final class BidAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared list whose size drives getItemCount, so any change to it must be followed by a notify
     * call.
     */
    public final ArrayList<BidItem> items;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public BidAdapter(ArrayList<BidItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View itemView = inflater.inflate(R.layout.single_bid_item, parent, false);

        // Return a new holder instance
        return new BidViewHolder(itemView);
    }

    public final class BidViewHolder extends RecyclerView.ViewHolder {
        public final TextView pointView;
        public final TextView digitView;
        public final ImageButton deleteButton;

        public BidViewHolder(View itemView) {
            super(itemView);
            pointView = itemView.findViewById(R.id.game_point);
            digitView = itemView.findViewById(R.id.game_digit);
            deleteButton = itemView.findViewById(R.id.game_delete);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's current adapter position picks the bid.
        int currentPosition = holder.getAdapterPosition();
        BidItem item = this.items.get(currentPosition);

        TextView digitView = ((BidViewHolder) holder).digitView;
        digitView.setText(item.digit);

        TextView pointView = ((BidViewHolder) holder).pointView;
        // Adding to "" turns points into text, so the String form of setText is used.
        pointView.setText("" + item.points);

        // Each bind makes a new listener bound to this item, replacing the one left on a recycled
        // row.
        View.OnClickListener listener = new RemoveItemClickListener(this, position, item);
        ((BidViewHolder) holder).deleteButton.setOnClickListener(listener);
    }
}
