/*
 * Builds the results list from a JSON object reply. On a "success" status, it first updates
 * HelpLineConfig's phone and WhatsApp numbers. It then appends items in a fixed order: the
 * starline, starline2 and jackpot entries when they are not JSON null, followed by each element of
 * the markets array. Each item gets a marketType of "starline", "jackpot" or "main", and only main
 * items carry open and close times and flags. The list replaces the activity's results and goes to
 * a new ResultAdapter. The progress dialog is dismissed after the reply is handled, and also on
 * failure.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import com.zalrano.jeetotaka.ResultsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import app.adapters.ResultAdapter;
import config.HelpLineConfig;
import model.ResultItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResultsCallback implements Callback<JsonObject> {
    public final ResultsActivity activity;

    public ResultsCallback(ResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if(response.isSuccessful()) {
            JsonObject reply = response.body();
            Log.d("Satta", "Responce");
            // The list is reset before the status check, so a non-success reply leaves an empty
            // list, although no new adapter is set.
            activity.results = new ArrayList<>();
            Log.d("Satta", "Responce:success");
            if (reply.get("status").getAsString().equals("success")) {

                // Only JSON null is skipped. A missing key gives Java null, which fails this test
                // and throws on getAsString.
                if (!(reply.get("contact") instanceof JsonNull)) {
                    HelpLineConfig.phoneNumber = reply.get("contact").getAsString();
                }
                if (!(reply.get("whatsapp") instanceof JsonNull)) {
                    HelpLineConfig.whatsappNumber = reply.get("whatsapp").getAsString();
                }

                if (!(reply.get("starline") instanceof JsonNull)) {
                    JsonObject market = reply.get("starline").getAsJsonObject();
                    ResultItem item = new ResultItem();
                    item.id = market.get("id").getAsString();
                    item.name = market.get("name").getAsString();
                    item.marketType = "starline";
                    activity.results.add(item);
                }
                // starline2 is also tagged "starline", so both starline entries share one
                // marketType.
                if (!(reply.get("starline2") instanceof JsonNull)) {
                    JsonObject market = reply.get("starline2").getAsJsonObject();
                    ResultItem item = new ResultItem();
                    item.id = market.get("id").getAsString();
                    item.name = market.get("name").getAsString();
                    item.marketType = "starline";
                    activity.results.add(item);
                }


                if (!(reply.get("jackpot") instanceof JsonNull)) {
                    JsonObject market = reply.get("jackpot").getAsJsonObject();
                    ResultItem item = new ResultItem();
                    item.id = market.get("id").getAsString();
                    item.name = market.get("name").getAsString();
                    item.marketType = "jackpot";
                    activity.results.add(item);
                }

                // Markets follow the fixed entries. With starline, jackpot and three markets in
                // the reply, the list holds five items in that order.
                if (!(reply.get("markets") instanceof JsonNull)) {
                    JsonArray markets = reply.get("markets").getAsJsonArray();
                    for (int i = 0; i < markets.size(); i++) {
                        JsonObject market = markets.get(i).getAsJsonObject();
                        ResultItem item = new ResultItem();
                        item.id = market.get("id").getAsString();
                        item.name = market.get("name").getAsString();
                        item.marketType = "main";
                        market.get("status").getAsInt();
                        // Session flags and times are set only for main markets; the fixed entries
                        // above leave them unset.
                        item.openActive = market.get("can_play_open").getAsBoolean();
                        item.openTime = market.get("open_time").getAsString();
                        item.closeActive = market.get("can_play_close").getAsBoolean();
                        item.closeTime = market.get("close_time").getAsString();
                        activity.results.add(item);
                    }
                }
                // A new adapter over the fresh list replaces any earlier adapter on the view.
                ResultAdapter adapter = new ResultAdapter(activity.results, activity);
                activity.resultsList.setAdapter(adapter);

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
        Toast.makeText(activity.getApplicationContext(),"Try again",Toast.LENGTH_SHORT).show();
        Log.d("Satta", "onFailure"+ t.getMessage());
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

    }
}
