package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.PlayState;

import com.zalrano.jeetotaka.SelectGameActivity;

import config.HelpLineConfig;

import model.ResultItem;

/**
 * Opens SelectGameActivity for the tapped starline market.
 */
public final class StarlineClickListener implements View.OnClickListener {
    public final ResultItem item;

    public final StarlineMarketAdapter adapter;

    public StarlineClickListener(StarlineMarketAdapter adapter, final ResultItem item) {
        super();

        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        PlayState.pointsLeft = HelpLineConfig.balance;
        PlayState.market = this.item;

        // When the adapter's lastDrawNo matches the item's recNo, the item's own flags are changed
        // in place, so the list's entry becomes close-only too.
        if (adapter.lastDrawNo.equals(item.recNo)) {
            PlayState.market.openActive = false;
            PlayState.market.closeActive = true;
        }

        Activity act = adapter.activity;
        Intent intent = new Intent(act.getApplicationContext(), SelectGameActivity.class);

        // Request code 1000 matches the one used by GameSelectClickListener.
        adapter.activity.startActivityForResult(intent, 1000);
    }
}
