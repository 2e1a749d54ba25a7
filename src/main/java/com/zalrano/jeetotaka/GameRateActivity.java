/*
 * Lists game rates grouped by category. onCreate clears the content container, shows a
 * non-cancelable progress dialog and posts an empty request to api/game_rates, handing this
 * activity to a GameRateCallback. renderRates takes a categories array and a games array and
 * appends views to that container. onDestroy dismisses the dialog if it is still showing.
 */
package com.zalrano.jeetotaka;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.GameRateCallback;

import com.zalrano.jeetotaka.helpers.JeetotakaApp;

import base.BaseActivity;

import api.ApiClient;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class GameRateActivity extends BaseActivity {
    public ProgressDialog progressDialog;
    public LinearLayout container;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_rate);
        getSupportActionBar().setTitle("Game Rates");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        container = findViewById(R.id.layoutContent);
        // Cleared first so the list starts empty, because renderRates only appends views and never
        // removes them.
        container.removeAllViews();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        ApiClient apiInterface = JeetotakaApp.createApiService();
        HashMap<String, String> params = new HashMap<>();
        apiInterface.post("api/game_rates", params).enqueue(new GameRateCallback(this));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        this.finish();
        return true;
    }

    // Adds a header for each category followed by one row per game with its rate for 10 points
    public final void renderRates(JsonArray categories, JsonArray games) {
        // The full games array is added under each category, so 2 categories and 3 games give 2
        // headers and 6 rows.
        for (int i = 0; i < categories.size(); i++) {
            TextView categoryName = new TextView(this);
            JsonObject obj = categories.get(i).getAsJsonObject();
            // A non-object element or a missing name field makes these Gson calls throw, which
            // stops the rendering partway.
            categoryName.setText(obj.get("name").getAsString());
            container.addView(categoryName);
            for (int j = 0; j < games.size(); j++) {
                JsonObject jsonObject = games.get(j).getAsJsonObject();
                // Inflated with a null parent, so the layout parameters on the row's XML root are
                // not applied when it is added.
                View gameView = getLayoutInflater().inflate(R.layout.game_rate_single_item, null);

                TextView gameName = gameView.findViewById(R.id.game_name);
                TextView gameRate = gameView.findViewById(R.id.txtRate);

                gameName.setText(jsonObject.get("name").getAsString());
                // win_rate is multiplied by 10 as a double, so a win_rate of 9.5 shows " 10 ka
                // 95.0".
                gameRate.setText(" 10 ka  " + jsonObject.get("win_rate").getAsDouble() * 10.0);

                container.addView(gameView);
            }
        }
    }
}
