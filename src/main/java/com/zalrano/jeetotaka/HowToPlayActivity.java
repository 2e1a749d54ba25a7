/*
 * Shows a non-cancelable loading dialog, posts an empty form to api/howtoplay and hands the reply
 * to HowToPlayCallback, which reaches contentText and loadingDialog through the activity it is
 * given.
 */
package com.zalrano.jeetotaka;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.zalrano.jeetotaka.helpers.JeetotakaApp;

import base.BaseActivity;

import java.util.HashMap;

import app.ui.HowToPlayCallback;

/**
 * Shows the server's how-to-play text; HowToPlayCallback fills it.
 */
public class HowToPlayActivity extends BaseActivity {
    public ProgressDialog loadingDialog;
    public TextView contentText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_play);
        getSupportActionBar().setTitle("How to Play");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        contentText = findViewById(R.id.txtContent);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        JeetotakaApp.createApiService().post("api/howtoplay", new HashMap<>()).enqueue(new HowToPlayCallback(this));
    }

    /**
     * Any selected item finishes the screen, so the up arrow enabled in onCreate acts as back.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing dialog from outliving the activity, and the field is
        // nulled afterwards.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
