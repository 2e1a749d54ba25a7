/*
 * Profile screen. onCreate shows a loading dialog and posts to api/getuser, and
 * ProfileLoadCallback fills the fields from the reply. The update button posts the trimmed name
 * and email to api/updateprofile, with ProfileUpdateCallback handling the reply. Both requests go
 * through showLoading, which replaces loadingDialog with a new non-cancelable dialog each time.
 */
package com.zalrano.jeetotaka;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;

import com.zalrano.jeetotaka.helpers.JeetotakaApp;

import base.BaseActivity;

import java.util.HashMap;

import api.ApiClient;
import app.ui.ProfileLoadCallback;
import app.ui.ProfileUpdateCallback;

/**
 * Shows the user's name, mobile number and email, and saves a changed name and email.
 */
public class ProfileActivity extends BaseActivity {
    public ProgressDialog loadingDialog;
    public EditText nameInput;
    public EditText numberInput;
    public EditText emailInput;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        getSupportActionBar().setTitle("Profile");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        nameInput = findViewById(R.id.editTextName);
        numberInput = findViewById(R.id.editTextMobile);
        emailInput = findViewById(R.id.editTextEmail);
        // The mobile number is the login and is only shown.
        numberInput.setEnabled(false);

        // Only the name and email are sent; the mobile number is not part of the update.
        findViewById(R.id.btn_update).setOnClickListener(view -> {
            showLoading();
            HashMap<String, String> params = new HashMap<>();
            params.put("name", nameInput.getText().toString().trim());
            params.put("email", emailInput.getText().toString().trim());
            JeetotakaApp.createApiService().post("api/updateprofile", params).enqueue(new ProfileUpdateCallback(this));
        });

        // The load request is sent after the listener is set, and the dialog shown here blocks the
        // update button until it is dismissed.
        showLoading();
        ApiClient apiInterface = JeetotakaApp.createApiService();
        apiInterface.post("api/getuser", new HashMap<>()).enqueue(new ProfileLoadCallback(this));
    }

    /**
     * This overwrites the field, so onDestroy dismisses only the latest dialog.
     */
    public final void showLoading() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
