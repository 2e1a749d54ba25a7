/*
 * Routes a tap on a market row. With no stored login id it opens LoginActivity and goes no
 * further. Otherwise it fills PlayState by market type and starts the next screen for a result.
 * "main" sets the points left from HelpLineConfig.balance, the market and the type, then opens
 * SelectGameActivity. "starline" and "jackpot" set the type and starlineId, then open
 * StarlineActivity. Any other market type does nothing.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.activity.PlayState;

import com.zalrano.jeetotaka.LoginActivity;
import com.zalrano.jeetotaka.SelectGameActivity;
import com.zalrano.jeetotaka.StarlineActivity;

import config.HelpLineConfig;

import core.FcmTokenHelper;

import model.ResultItem;

public final class GameSelectClickListener implements View.OnClickListener {
    public final ResultItem item;

    public final MarketAdapter adapter;

    public GameSelectClickListener(MarketAdapter adapter, final ResultItem item) {
        super();
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Activity activity = adapter.activity;
        String userId = FcmTokenHelper.getLoginId(activity.getApplicationContext());

        // An empty id means the user is not logged in.
        boolean canLogin = userId.length() != 0;

        if (!canLogin) {
            Log.d("Satta", "In if condition");
            Intent myIntent = new Intent(activity.getApplicationContext(), LoginActivity.class);
            activity.startActivity(myIntent);
            canLogin = false;
        }

        if (canLogin) {

            // equals is case-sensitive, so "Main" matches no branch.
            if (this.item.marketType.equals("main")) {
                PlayState.pointsLeft = HelpLineConfig.balance;
                PlayState.market = this.item;
                PlayState.marketType = "main";

                Intent myIntent = new Intent(activity.getApplicationContext(), SelectGameActivity.class);
                // All three branches use request code 1000.
                activity.startActivityForResult(myIntent, 1000);
            } else if (this.item.marketType.equals("starline")) {
                PlayState.marketType = "starline";
                PlayState.starlineId = this.item.id;

                Intent myIntent = new Intent(activity.getApplicationContext(), StarlineActivity.class);
                activity.startActivityForResult(myIntent, 1000);
            } else if (this.item.marketType.equals("jackpot")) {
                PlayState.marketType = "jackpot";
                PlayState.starlineId = this.item.id;

                Intent myIntent = new Intent(activity.getApplicationContext(), StarlineActivity.class);
                activity.startActivityForResult(myIntent, 1000);
            }
        }
    }
}
