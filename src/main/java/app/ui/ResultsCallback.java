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

/**
 * Builds ResultsActivity's list. The optional "starline", "starline2" and "jackpot" entries come
 * first, then every entry of "markets" in reply order.
 */
public final class ResultsCallback implements Callback<JsonObject> {
    public final ResultsActivity activity;

    public ResultsCallback(ResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if(response.isSuccessful()) {
            JsonObject loginResponse = response.body();
            Log.d("Satta", "Responce");
            // Reset before the status check. The adapter is replaced only on "success", so other
            // statuses leave the shown rows as they were.
            activity.results = new ArrayList<>();
            Log.d("Satta", "Responce:success");
            if (loginResponse.get("status").getAsString().equals("success")) {

                // Only JSON null is skipped. A key absent from the reply makes get() return null,
                // which passes this check and then throws.
                if (!(loginResponse.get("contact") instanceof JsonNull)) {
                    // HelpLineConfig keeps its previous contact and whatsapp values when the
                    // reply's value is null.
                    HelpLineConfig.phoneNumber = loginResponse.get("contact").getAsString();
                }
                if (!(loginResponse.get("whatsapp") instanceof JsonNull)) {
                    HelpLineConfig.whatsappNumber = loginResponse.get("whatsapp").getAsString();
                }

                if (!(loginResponse.get("starline") instanceof JsonNull)) {
                    JsonObject currerntObj = loginResponse.get("starline").getAsJsonObject();
                    ResultItem item = new ResultItem();
                    item.id = currerntObj.get("id").getAsString();
                    item.name = currerntObj.get("name").getAsString();
                    // Both starline entries get the same type "starline". Only id, name and type
                    // are set for them.
                    item.marketType = "starline";
                    activity.results.add(item);
                }
                if (!(loginResponse.get("starline2") instanceof JsonNull)) {
                    JsonObject currerntObj = loginResponse.get("starline2").getAsJsonObject();
                    ResultItem item = new ResultItem();
                    item.id = currerntObj.get("id").getAsString();
                    item.name = currerntObj.get("name").getAsString();
                    item.marketType = "starline";
                    activity.results.add(item);
                }


                if (!(loginResponse.get("jackpot") instanceof JsonNull)) {
                    JsonObject currerntObj = loginResponse.get("jackpot").getAsJsonObject();
                    ResultItem item = new ResultItem();
                    item.id = currerntObj.get("id").getAsString();
                    item.name = currerntObj.get("name").getAsString();
                    // The jackpot row carries only id, name and type.
                    item.marketType = "jackpot";
                    activity.results.add(item);
                }

                if (!(loginResponse.get("markets") instanceof JsonNull)) {
                    JsonArray items2 = loginResponse.get("markets").getAsJsonArray();
                    // Each market must carry "id", "name", "status", the two can_play booleans and
                    // both times. Any missing one throws out of onResponse.
                    for (int i = 0; i < items2.size(); i++) {
                        JsonObject currerntObj = items2.get(i).getAsJsonObject();
                        ResultItem item = new ResultItem();
                        item.id = currerntObj.get("id").getAsString();
                        item.name = currerntObj.get("name").getAsString();
                        // Only "main" rows get open and close times and playability flags.
                        item.marketType = "main";
                        currerntObj.get("status").getAsInt();
                        item.openActive = currerntObj.get("can_play_open").getAsBoolean();
                        item.openTime = currerntObj.get("open_time").getAsString();
                        item.closeActive = currerntObj.get("can_play_close").getAsBoolean();
                        item.closeTime = currerntObj.get("close_time").getAsString();
                        activity.results.add(item);
                    }
                }
                ResultAdapter noticeAdapter = new ResultAdapter(activity.results, activity);
                activity.resultsList.setAdapter(noticeAdapter);

            } else {
                Log.d("Satta", "onFailure");
            }

        }
        // Also runs after a non-2xx reply or a non-success status.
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
