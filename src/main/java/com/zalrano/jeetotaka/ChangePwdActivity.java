/*
 * Lets the user change their password. The button handler checks the old, new and confirm fields
 * in that order, shows a toast for the first empty one and stops there. Only when all three are
 * filled and new equals confirm does it show a non-cancelable progress dialog. It then posts
 * old_password and password to api/change_password with a ChangePwdCallback holding this activity,
 * and onDestroy dismisses any dialog still showing.
 */
package com.zalrano.jeetotaka;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.ui.ChangePwdCallback;

import com.zalrano.jeetotaka.helpers.JeetotakaApp;

import base.BaseActivity;

import api.ApiClient;

import java.util.HashMap;

public class ChangePwdActivity extends BaseActivity {

    public EditText oldPasswordField, newPasswordField, confirmPasswordField;
    public ProgressDialog progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        getSupportActionBar().setTitle("Change Password");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        newPasswordField = findViewById(R.id.editTextPassword);
        confirmPasswordField = findViewById(R.id.editTextConfPassword);
        oldPasswordField = findViewById(R.id.editTextOldPassword);
        Button button = findViewById(R.id.btn_login);
        button.setOnClickListener(view -> {
            // Emptiness is checked on the raw text, so a field of only spaces passes here and is
            // later sent trimmed to an empty string.
            if (oldPasswordField.getText().toString().equals(""))
                Toast.makeText(getApplicationContext(), "Please enter old password", Toast.LENGTH_SHORT).show();
            else if (newPasswordField.getText().toString().equals(""))
                Toast.makeText(getApplicationContext(), "Please enter new password", Toast.LENGTH_SHORT).show();
            else if (confirmPasswordField.getText().toString().equals(""))
                Toast.makeText(getApplicationContext(), "Please enter confirm password", Toast.LENGTH_SHORT).show();
            else {

                // The match uses untrimmed text while the request sends trimmed values, so for
                // example "abc " and "abc" are rejected as different.
                if (newPasswordField.getText().toString().equals(confirmPasswordField.getText().toString())) {
                    // Inside the lambda, this is still the enclosing activity, so the dialog and
                    // the callback both receive ChangePwdActivity.
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("Loading...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    Log.d("bhh", "In place Method");
                    ApiClient apiInterface = JeetotakaApp.createApiService();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("old_password", oldPasswordField.getText().toString().trim());
                    // Only the old and new passwords are sent; the confirm field serves only the
                    // local check above.
                    params.put("password", newPasswordField.getText().toString().trim());
                    apiInterface.post("api/change_password", params).enqueue(new ChangePwdCallback(this));
                } else {
                    Toast.makeText(getApplicationContext(), "confirm password does not match", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home-up arrow, closes the screen.
        ChangePwdActivity.this.finish();
        return true;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The field is null when the button never got past validation; a showing dialog is
        // dismissed so it does not outlive the destroyed window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
