/*
 * Shows game results in an eight-column grid. onCreate reads the type and id extras from the
 * launching intent and shows a progress dialog. It then posts id to api/result/lottery/ followed
 * by the type, handing this activity to a DisplayResultCallback. resultAdapter and results are
 * never assigned in this class, yet the span lookup calls resultAdapter, so the lookup relies on
 * that field being set before the grid lays out items.
 */
package com.zalrano.jeetotaka;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ResultListAdapter;
import app.ui.DisplayResultCallback;

import com.zalrano.jeetotaka.helpers.JeetotakaApp;

import base.BaseActivity;

import api.ApiClient;

import model.ResultEntry;

import java.util.ArrayList;
import java.util.HashMap;

public class DisplayResultActivity extends BaseActivity {

    public String resultType = "";
    public String resultId = "";
    public ProgressDialog progressDialog;
    public RecyclerView resultList;
    public ArrayList<ResultEntry> results;
    public ResultListAdapter resultAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_result);
        getSupportActionBar().setTitle("Game Results");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        resultList = findViewById(R.id.chat_list_view);
        final GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 8);
        // Items of view type 0 take one column, all others span the full row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanSize(int i) {
                // With 8 columns, eight consecutive type-0 items fill one row, and an item of any
                // other type takes a whole row of its own.
                return resultAdapter.getItemViewType(i) == 0 ? 1 : 8;
            }
        });
        resultList.setLayoutManager(layoutManager);

        // Without extras both values stay empty strings, so the request path ends in a slash and
        // id is sent empty.
        if (getIntent().getExtras() != null) {
            resultType = getIntent().getExtras().getString("type");
            resultId = getIntent().getExtras().getString("id");
        }
        progressDialog = new ProgressDialog(DisplayResultActivity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Log.d("bhhh", "In place Method");
        ApiClient apiInterface = JeetotakaApp.createApiService();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", resultId);
        apiInterface.post("api/result/lottery/" + resultType, params).enqueue(new DisplayResultCallback(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        DisplayResultActivity.this.finish();
        // Finishes for any item without checking which one was selected.
        return false;
    }


    @Override
    public final void onBackPressed() {
        // Finishes directly, without calling the superclass handler.
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissed so a showing dialog does not outlive the destroyed window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
