/*
 * Builds the list of draws for one starline market from a JSON object reply. For a "success"
 * status with a non-null starline object, each element of its draws array becomes a ResultItem.
 * The item is named with today's date and a draw number counted from 1, shares the market id, and
 * carries its can_play flag, end time and record number. The market name is stored in PlayState
 * and shown in the header. The user's points update HelpLineConfig.balance, and the daily draw
 * count reaches StarlineMarketAdapter as a string, so 12 becomes "12". The progress dialog is
 * dismissed after the reply is handled, and also on failure.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import com.zalrano.jeetotaka.StarlineActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.adapters.StarlineMarketAdapter;
import config.HelpLineConfig;
import model.ResultItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StarlineCallback implements Callback<JsonObject> {
    public final StarlineActivity activity;

    public StarlineCallback(StarlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {

            JsonObject reply = response.body();
            Log.d("Satta", "Responce");
            this.activity.results = new ArrayList<>();
            Log.d("Satta", "Responce:success");
            // This stays 0 unless a starline object arrives, and it is still passed to the
            // adapter.
            int drawsPerDay = 0;

            if (reply.get("status").getAsString().equals("success")) {
                if (!(reply.get("starline") instanceof JsonNull)) {
                    JsonObject starline = reply.get("starline").getAsJsonObject();

                    JsonArray drawsData = starline.get("draws").getAsJsonArray();
                    drawsPerDay = starline.get("no_of_rec_daily").getAsInt();
                    // The pattern is formatted in the device's default locale, and the current
                    // time uses the default time zone.
                    DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    Date date = Calendar.getInstance().getTime();


                    String today;
                    try {
                        today = sdf.format(date);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If formatting fails, today is null and the names read as "null - Baji 1"
                        // and so on.
                        today = null;
                    }

                    for (int i = 0; i < drawsData.size(); i++) {
                        JsonObject currentDraw = drawsData.get(i).getAsJsonObject();
                        ResultItem item = new ResultItem();
                        // Every draw carries the market's id rather than a per-draw id; draws
                        // differ by recNo.
                        item.id = starline.get("id").getAsString();
                        // The index is 0-based, so the third element gets "<today> - Baji 3".
                        item.name = today + " - Baji " + (i + 1);
                        item.openActive = currentDraw.get("can_play").getAsBoolean();
                        // Draws have a single session, so the close flag is set false for each
                        // item.
                        item.closeActive = false;
                        item.openTime = "Bid End on " + currentDraw.get("end_time").getAsString();
                        item.recNo = currentDraw.get("rec_no").getAsString();
                        this.activity.results.add(item);
                    }
                    // The chained assignment stores the name in PlayState and in the local
                    // variable in one step.
                    String gameName = androidx.activity.PlayState.starlineName = starline.get("name").getAsString();
                            this.activity.gameNameView.setText(gameName);

                }
                if (!(reply.get("user") instanceof JsonNull)) {
                    // Points must be an integer. The balance is overwritten with the server's
                    // value, replacing any value left from earlier.
                    HelpLineConfig.balance = reply.get("user").getAsJsonObject().get("points").getAsInt();
                }

                // Built even when "starline" is null. The list is then empty and drawsPerDay is 0.
                StarlineMarketAdapter adapter = new StarlineMarketAdapter(this.activity.results, this.activity, "" + drawsPerDay);
                activity.starlineList.setAdapter(adapter);

            } else {
                Log.d("Satta", "onFailure");
            }

        }
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
        Log.d("Satta", "onFailure" + t.getMessage());
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

    }
}
