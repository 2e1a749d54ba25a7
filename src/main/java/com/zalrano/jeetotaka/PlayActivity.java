/*
 * Bid-entry screen driven by the market, session and game code already stored in PlayState. Add
 * validates the two inputs, appends a BidItem, lowers the points left and refreshes the list, and
 * an adapter observer keeps the points line in step with any list change. Submit refuses an empty
 * list and otherwise sends the whole bid list as one JSON string together with the market fields.
 */
package com.zalrano.jeetotaka;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.PlayState;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalrano.jeetotaka.helpers.JeetotakaApp;

import base.BaseActivity;

import java.util.HashMap;

import api.ApiClient;
import app.adapters.BidAdapter;
import app.ui.PlaceBidCallback;
import config.HelpLineConfig;
import model.BidItem;

/**
 * Bids on the market and game chosen in PlayState: each added bid goes to PlayState.bids and takes
 * its points from PlayState.pointsLeft; submit posts them all, and PlaceBidCallback handles the
 * reply.
 */
public class PlayActivity extends BaseActivity {
    public ProgressDialog loadingDialog;
    public EditText digitField;
    public EditText pointsField;
    public TextView pointsText;
    public BidAdapter bidAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        getSupportActionBar().setTitle("Place Bid");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView gameName = findViewById(R.id.games_name);
        // Example: a market named X with game single and session 1 shows "X - single (Open)", and
        // any session other than 1 shows Close.
        gameName.setText(PlayState.market.name + " - " + PlayState.gameCode + (PlayState.session == 1 ? " (Open)" : " (Close)"));
        pointsText = findViewById(R.id.txtPoints);
        digitField = findViewById(R.id.game_digit);
        pointsField = findViewById(R.id.game_point);
        RecyclerView bidList = findViewById(R.id.chat_list_view);
        bidList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter is built on the shared PlayState.bids list, so bids added below appear once
        // notifyDataSetChanged runs.
        bidAdapter = new BidAdapter(PlayState.bids);
        bidList.setAdapter(bidAdapter);
        // The delete button gives points back to PlayState.pointsLeft, so the points line follows
        // every change.
        bidAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                showPoints();
            }
        });
        // GameClickListener empties PlayState.bids before this screen opens, so the points start
        // from the balance.
        PlayState.pointsLeft = HelpLineConfig.balance;
        showPoints();

        findViewById(R.id.btn_add).setOnClickListener(view -> {
            // Both inputs are trimmed before the empty check and again before they are used.
            if (digitField.getText().toString().trim().equals("")) {
                Toast.makeText(getApplicationContext(), "Please enter digit", Toast.LENGTH_SHORT).show();
            } else if (pointsField.getText().toString().trim().equals("")) {
                Toast.makeText(getApplicationContext(), "Please enter points", Toast.LENGTH_SHORT).show();
            } else {
                BidItem item = new BidItem();
                item.digit = digitField.getText().toString().trim();
                // Example: with 100 points left, adding 25 points on digit 5 leaves 75, and the
                // line then reads "Points left: 75".
                item.points = Integer.parseInt(pointsField.getText().toString().trim());
                PlayState.bids.add(item);
                PlayState.pointsLeft -= item.points;
                digitField.setText("");
                pointsField.setText("");
                // This fires the observer's onChanged, which calls showPoints.
                bidAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(view -> {
            // Nothing is sent until at least one bid has been added.
            if (PlayState.bids.isEmpty()) {
                Toast.makeText(getApplicationContext(), "Please add a bid", Toast.LENGTH_SHORT).show();
                return;
            }
            loadingDialog = new ProgressDialog(PlayActivity.this);
            loadingDialog.setMessage("Loading...");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            ApiClient apiClient = JeetotakaApp.createApiService();
            HashMap<String, String> map = new HashMap<>();
            map.put("market_id", PlayState.market.id);
            map.put("market_type", PlayState.marketType);
            // Sent as a string, "1" for open or "2" for close.
            map.put("session", "" + PlayState.session);
            map.put("game", PlayState.gameCode);
            // Starline and jackpot bids also name the draw, using the record number of the chosen
            // row.
            if (!PlayState.marketType.equals("main")) {
                map.put("rec_no", PlayState.market.recNo);
            }
            // Example: two bids serialize as
            // [{"digit":"5","points":25},{"digit":"12","points":10}], using BidItem's field names.
            map.put("bids", new Gson().toJson(PlayState.bids));
            apiClient.post("api/placebid", map).enqueue(new PlaceBidCallback(this));
        });
    }

    /**
     * Reads PlayState.pointsLeft, which goes down as bids are added and goes back up when the
     * adapter gives points back.
     */
    public final void showPoints() {
        pointsText.setText("Points left: " + PlayState.pointsLeft);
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
