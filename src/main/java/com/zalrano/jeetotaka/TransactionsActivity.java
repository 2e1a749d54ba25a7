/*
 * Fetches and lists transactions by setting up a vertical list, showing a non-cancelable progress
 * dialog and issuing a GET to the transactions endpoint. A TransactionsCallback built with this
 * activity handles the reply. Back, the up arrow and any menu item close the screen, and onDestroy
 * dismisses the dialog if it is still showing.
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

import java.util.HashMap;

import app.ui.TransactionsCallback;
import api.ApiClient;

public class TransactionsActivity extends BaseActivity {
    public RecyclerView transactionsList;
    public ProgressDialog progressDialog;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactions);
        getSupportActionBar().setTitle("Transactions");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        transactionsList = findViewById(R.id.chat_list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        transactionsList.setLayoutManager(layoutManager);
        progressDialog = new ProgressDialog(TransactionsActivity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Log.d("Satta", "In place Method");
        ApiClient apiClient = JeetotakaApp.createApiService();
        // The map stays empty, so this screen sends no parameters with the request.
        HashMap<String, String> map = new HashMap<>();

        TransactionsCallback callback = new TransactionsCallback(this);
        apiClient.get("api/gettransactions", map).enqueue(callback);
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog still on screen avoids a leaked window once the activity is gone.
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
        finish();
        // Every item, including the up arrow, is marked as handled after the screen closes.
        return true;
    }
}
