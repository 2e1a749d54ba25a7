/*
 * Handles the reply to the home screen's market request. On a success status it stores the
 * helpline numbers and points balance in HelpLineConfig, rebuilds HomeActivity.markets, attaches a
 * new MarketAdapter and redraws the points line. The starline, second starline and jackpot rows
 * are added before the main markets, so they head the list. The response path and the failure path
 * both take down HomeActivity's loading dialog.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import com.zalrano.jeetotaka.HomeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import app.adapters.MarketAdapter;
import config.HelpLineConfig;
import model.ResultItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Builds HomeActivity's market list: the starline, second starline and jackpot rows first, then
 * every main market. It keeps the helpline numbers and the user's points from the reply.
 */
public final class HomeCallback implements Callback<JsonObject> {
    public final HomeActivity activity;

    public HomeCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            JsonObject reply = response.body();
            // A fresh list is made on every successful HTTP reply, before the status is checked.
            activity.markets = new ArrayList<>();
            if (reply.get("status").getAsString().equals("success")) {
                // Each of these fields is skipped when the server sends JSON null, so
                // HelpLineConfig keeps its earlier value.
                if (!(reply.get("contact") instanceof JsonNull)) {
                    HelpLineConfig.phoneNumber = reply.get("contact").getAsString();
                }
                if (!(reply.get("whatsapp") instanceof JsonNull)) {
                    HelpLineConfig.whatsappNumber = reply.get("whatsapp").getAsString();
                }
                if (!(reply.get("user") instanceof JsonNull)) {
                    // The balance comes from user.points; HomeActivity.showPoints and PlayActivity
                    // read it later.
                    HelpLineConfig.balance = reply.get("user").getAsJsonObject().get("points").getAsInt();
                }
                // Both starline entries get the type "starline", so their rows behave alike;
                // addStarline leaves out any entry that is not an object.
                addStarline(reply.get("starline"), "starline");
                addStarline(reply.get("starline2"), "starline");
                addStarline(reply.get("jackpot"), "jackpot");
                if (!(reply.get("markets") instanceof JsonNull)) {
                    JsonArray markets = reply.get("markets").getAsJsonArray();
                    for (int i = 0; i < markets.size(); i++) {
                        JsonObject market = markets.get(i).getAsJsonObject();
                        ResultItem item = new ResultItem();
                        item.id = market.get("id").getAsString();
                        item.name = market.get("name").getAsString();
                        // Main markets carry their own open and close flags; starline and jackpot
                        // rows leave both flags false.
                        item.marketType = "main";
                        item.openActive = market.get("can_play_open").getAsBoolean();
                        item.openTime = market.get("open_time").getAsString();
                        item.closeActive = market.get("can_play_close").getAsBoolean();
                        item.closeTime = market.get("close_time").getAsString();
                        activity.markets.add(item);
                    }
                }
                // A new adapter is set on each reply instead of the old one being updated.
                activity.marketsList.setAdapter(new MarketAdapter(activity.markets, activity));
                activity.showPoints();
            } else {
                Log.d("Satta", "onFailure");
            }
        }
        // This runs whether or not the HTTP call succeeded, so the non-cancelable dialog comes
        // down after any reply that reaches this point.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    /**
     * A starline or jackpot market is one row; its draws are listed by StarlineActivity.
     */
    public final void addStarline(JsonElement market, String type) {
        // A JSON null or a missing key fails this test, because get returns null for a missing
        // key, and that market type is then left out of the list.
        if (!(market instanceof JsonObject)) {
            return;
        }
        ResultItem item = new ResultItem();
        item.id = ((JsonObject) market).get("id").getAsString();
        item.name = ((JsonObject) market).get("name").getAsString();
        // Example: the reply's starline2 object becomes a row with marketType "starline" that has
        // only its open and close times set.
        item.marketType = type;
        item.openTime = ((JsonObject) market).get("open_time").getAsString();
        item.closeTime = ((JsonObject) market).get("close_time").getAsString();
        activity.markets.add(item);
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        // A failed call only shows a toast and leaves the market list as it was.
        Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
        Log.d("Satta", "onFailure" + t.getMessage());
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
