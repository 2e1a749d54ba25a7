/*
 * Retrofit callback that turns a result-history reply into rows for DisplayResultActivity's list.
 * Each item of the "data" array yields a header row with its date and then one or more result
 * rows. How result rows are cut from strings depends on activity.resultType. The rows go into a
 * fresh activity.results list, which is wrapped in a new ResultListAdapter and set on resultList.
 * Finally progressDialog is closed if it is showing.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import com.zalrano.jeetotaka.DisplayResultActivity;

import java.util.ArrayList;

import app.adapters.ResultListAdapter;
import model.ResultEntry;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DisplayResultCallback implements Callback<JsonObject> {

    public final DisplayResultActivity activity;

    public DisplayResultCallback (DisplayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse (Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            Log.d("bhhh", "Responce");
            JsonObject jsonObject = response.body();
            Log.d("bhhh", "Responce:success");
            // The list is replaced before the status check, so a non-success reply leaves results
            // empty while the adapter already set stays as it was.
            activity.results = new ArrayList<>();
            if (jsonObject.get("status").getAsString().equals("success")) {
                // A data value that is a JsonNull produces an adapter over an empty list.
                if (!(jsonObject.get("data") instanceof JsonNull)) {
                    JsonArray jdata = jsonObject.get("data").getAsJsonArray();
                    for (int i = 0; i < jdata.size(); i++) {
                        JsonObject jitem = jdata.get(i).getAsJsonObject();
                        int j;
                        ResultEntry item;
                        // resultType must be non-null. "main" gives Open and Close rows per date,
                        // and any other value gives up to twelve numbered rows.
                        if (activity.resultType.equals("main")) {
                            item = new ResultEntry();
                            item.isHeader = true;
                            item.date = jitem.get("date").getAsString();
                            activity.results.add(item);

                            item = new ResultEntry();
                            jitem.get("id").getAsString();
                            item.label = "Open";
                            // A string such as "123-45-678" gives an Open pattern "123" and digit
                            // "4". The substring calls need at least 5 characters, or they throw.
                            String result = jitem.get("result").getAsString();
                            item.digit = result.substring(4, 5);
                            item.pattern = result.substring(0, 3);
                            activity.results.add(item);

                            // With exactly 5 characters only the Open row is added. Anything
                            // longer must reach 10 characters, since the Close pattern is taken
                            // from 7 to 10. The example gives digit "5" and pattern "678".
                            if (result.length() > 5) {
                                item = new ResultEntry();
                                jitem.get("id").getAsString();
                                item.label = "Close";
                                item.digit = result.substring(5, 6);
                                item.pattern = result.substring(7, 10);
                                activity.results.add(item);
                            }
                        } else {
                            item = new ResultEntry();
                            item.isHeader = true;
                            item.date = jitem.get("date").getAsString();
                            activity.results.add(item);

                            // Keys "result1" through "result12" are tried; JsonNull values are
                            // skipped, so a gap leaves no row.
                            for (j =1; j < 13; j++) {
                                // A key missing altogether yields null, which is not a JsonNull,
                                // so getAsString would throw.
                                if (!(jitem.get("result" + j) instanceof JsonNull)) {
                                    item = new ResultEntry();
                                    // The label is the key's number, so "result3" shows as "3".
                                    item.label = "" + j;
                                    String result = jitem.get("result" + j).getAsString();
                                    // Same slicing as the Open row: "123-4" gives pattern "123"
                                    // and digit "4".
                                    item.pattern = result.substring(0, 3);
                                    item.digit = result.substring(4, 5);
                                    activity.results.add(item);
                                }
                            }
                        }
                    }
                }
                Log.d("bhhh", "" + activity.results.size());
                // A new adapter is built on every successful reply, even when no rows were added.
                activity.resultAdapter = new ResultListAdapter(activity.results);
                activity.resultList.setAdapter(activity.resultAdapter);
            } else {
                Log.d("bhhh", "onFailure");
            }
        }
        // Runs for every response, including when response.isSuccessful() is false. An exception from the
        // parsing above skips it.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public final void onFailure (Call<JsonObject> call, Throwable t) {
        // Network failures show a toast, unlike a non-2xx reply, which only closes the dialog.
        Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
        Log.d("bhhh", "onFailure" + t.getMessage());
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
