/*
 * Sets up a vertical list and a non-cancelable progress dialog, then posts the market type and
 * starline id from PlayState to the starline endpoint. A StarlineCallback built with this activity
 * gets the reply. Back first sets RESULT_OK for the caller and then leaves, while a menu item
 * finishes the screen and then lets the superclass decide the return value.
 */
package com.zalrano.jeetotaka;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.activity.PlayState;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.jeetotaka.helpers.JeetotakaApp;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.StarlineCallback;
import api.ApiClient;
import model.ResultItem;

/**
 * Lists today's starline games for the market in PlayState.marketType and PlayState.starlineId.
 * StarlineCallback receives the reply.
 */
public class StarlineActivity extends BaseActivity {
    public RecyclerView starlineList;
    public ProgressDialog progressDialog;
    public ArrayList<ResultItem> results;
    public TextView gameNameView;
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline);
        getSupportActionBar().setTitle("Select Bazi");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        starlineList = findViewById(R.id.chat_list_view);
        gameNameView = findViewById(R.id.games_name);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        starlineList.setLayoutManager(layoutManager);

        progressDialog = new ProgressDialog(StarlineActivity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Log.d("Satta", "In place Method");
        ApiClient apiClient = JeetotakaApp.createApiService();
        HashMap<String, String> map = new HashMap<>();
        // Concatenating with "" turns a null marketType into the text "null" instead of a null
        // value; starlineId is put as it is, null included.
        map.put("market_type",""+PlayState.marketType);
        map.put("market_id",PlayState.starlineId);
        StarlineCallback callback = new StarlineCallback(this);
        apiClient.post("api/getstarlinefortoday", map).enqueue(callback);
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing a still-showing dialog prevents its window from leaking once the activity is
        // destroyed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
    @Override
    public final void onBackPressed(){
        // setResult has to come before super.onBackPressed, which finishes the activity; this is
        // what the starting screen receives as the result.
        setResult(RESULT_OK);
        super.onBackPressed();
        this.finish();
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Unlike the results and transactions screens, this returns whatever the superclass
        // returns instead of always true.
        finish();

        return super.onOptionsItemSelected(item);
    }
}
