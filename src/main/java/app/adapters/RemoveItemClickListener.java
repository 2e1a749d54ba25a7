package app.adapters;

import android.view.View;

import androidx.activity.PlayState;

import model.BidItem;

/**
 * Removes the bound row's item when clicked; nothing happens once it is gone, so a second tap before
 * the rows are rebound removes nothing more.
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
        if (adapter.items.remove(item)) {
            PlayState.pointsLeft += item.points;
            // A full refresh rebinds every row, so later rows get new listeners holding their
            // shifted positions.
            adapter.notifyDataSetChanged();
        }
    }
}
