/*
 * Shows today's lottery results by setting up a vertical list, putting up a non-cancelable
 * progress dialog and posting the device's FCM id to the results endpoint. A ResultsCallback built
 * with this activity receives the reply, and the list and dialog are public fields on that
 * activity. Back, the up arrow and any menu item all close the screen, and onDestroy dismisses the
 * dialog if it is still up.
 */
package com.zalrano.jeetotaka;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.jeetotaka.helpers.JeetotakaApp;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.ResultsCallback;
import api.ApiClient;
import core.FcmTokenHelper;
import model.ResultItem;

public class ResultsActivity extends BaseActivity {
    public RecyclerView resultsList;
    public ProgressDialog progressDialog;
    public ArrayList<ResultItem> results;
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results);
        getSupportActionBar().setTitle("Results");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        resultsList = findViewById(R.id.chat_list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        resultsList.setLayoutManager(layoutManager);

        progressDialog = new ProgressDialog(ResultsActivity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Log.d("Satta", "In place Method");
        ApiClient apiClient = JeetotakaApp.createApiService();
        HashMap<String, String> map = new HashMap<>();
        // The request body holds only the FCM id read through FcmTokenHelper for this context.
        map.put("fcm_id", FcmTokenHelper.getFcmId(this));
        ResultsCallback callback = new ResultsCallback(this);
        apiClient.post("api/getlotteryfortoday",map).enqueue(callback);
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing avoids leaking its window after the activity
        // is gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
    @Override
    public final void onBackPressed(){
        super.onBackPressed();
        this.finish();
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the up arrow, closes the screen and is reported as handled.
        finish();
        return true;
    }
}
