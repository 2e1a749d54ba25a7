package app.ui;

import android.util.Log;
import android.widget.Toast;

import com.zalrano.jeetotaka.DisplayResultActivity;

import java.util.ArrayList;

import app.adapters.ResultListAdapter;
import app.model.ResultEntry;

import y7.d0_2;

/**
 * For "main", each data item yields a header row plus an Open row and an optional Close row. Any
 * other resultType yields a header plus up to twelve numbered rows.
 */
public final class DisplayResultCallback implements y7.f_2<j6.o_2> {

    public final DisplayResultActivity activity;

    public DisplayResultCallback (DisplayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a (y7.d<j6.o_2> call, d0_2<j6.o_2> response) {
        if (response.a()) {
            Log.d("bhhh", "Responce");
            j6.o_2 jsonObject = response.b;
            Log.d("bhhh", "Responce:success");
            // The list is replaced before the status check. On a non-success status, the new empty
            // list is never passed to an adapter.
            activity.results = new ArrayList<>();
            if (jsonObject.g("status").f().equals("success")) {
                // A data value that is a j6.n_2 produces an adapter over an empty list.
                if (!(jsonObject.g("data") instanceof j6.n_2)) {
                    j6.j_2 jdata = jsonObject.g("data").d();
                    for (int i = 0; i < jdata.size(); i++) {
                        j6.o_2 jitem = jdata.g(i).e();
                        int j;
                        ResultEntry item;
                        // resultType is compared for every item, so it must not be null.
                        if (activity.resultType.equals("main")) {
                            item = new ResultEntry();
                            item.isHeader = true;
                            item.date = jitem.g("date").f();
                            activity.results.add(item);

                            item = new ResultEntry();
                            jitem.g("id").f();
                            item.label = "Open";
                            String result = jitem.g("result").f();
                            // Fixed offsets are used, for example "123-67-890" gives an Open
                            // pattern of "123" and digit "6". A result shorter than 5 chars
                            // throws.
                            item.digit = result.substring(4, 5);
                            item.pattern = result.substring(0, 3);
                            activity.results.add(item);

                            // With "123-67-890", the Close row gets digit "7" and pattern "890".
                            // Any result longer than 5 must reach 10 chars, or substring(7, 10)
                            // throws.
                            if (result.length() > 5) {
                                item = new ResultEntry();
                                jitem.g("id").f();
                                item.label = "Close";
                                item.digit = result.substring(5, 6);
                                item.pattern = result.substring(7, 10);
                                activity.results.add(item);
                            }
                        } else {
                            item = new ResultEntry();
                            item.isHeader = true;
                            item.date = jitem.g("date").f();
                            activity.results.add(item);

                            // Keys "result1" through "result12" are tried; j6.n_2 values are
                            // skipped, so a gap leaves no row.
                            for (j =1; j < 13; j++) {
                                if (!(jitem.g("result" + j) instanceof j6.n_2)) {
                                    item = new ResultEntry();
                                    item.label = androidx.activity.result.c_2.c("", j);
                                    String result = jitem.g("result" + j).f();
                                    // This uses the same layout as the Open half: "456-5" gives
                                    // pattern "456" and digit "5".
                                    item.pattern = result.substring(0, 3);
                                    item.digit = result.substring(4, 5);
                                    activity.results.add(item);
                                }
                            }
                        }
                    }
                }
                Log.d("bhhh", "" + activity.results.size());
                activity.resultAdapter = new ResultListAdapter(activity.results);
                activity.resultList.setAdapter(activity.resultAdapter);
            } else {
                Log.d("bhhh", "onFailure");
            }
        }
        // Runs for every response, including when response.a() is false. An exception from the
        // parsing above skips it.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public final void b (y7.d<j6.o_2> call, Throwable t) {
        Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
        Log.d("bhhh", "onFailure" + t.getMessage());
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
