package app.adapters;

import android.view.View;

import androidx.activity.v;

import model.BidItem;

/**
 * Removes the bound row when clicked; nothing happens once the list is empty.
 */
public final class RemoveItemClickListener implements View.OnClickListener {
    public final int position;
    public final BidItem item;

    public final BidAdapter adapter;

    public RemoveItemClickListener(BidAdapter adapter, final int position, final BidItem item) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Without this guard, remove() on an empty list would throw.
        if (adapter.items.size() > 0) {
            adapter.items.remove(position);
            v.T += item.points;
            // A full refresh rebinds every row, so later rows get new listeners holding their
            // shifted positions.
            adapter.notifyDataSetChanged();
        }
    }
}
