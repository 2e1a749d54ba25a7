/*
 * Log-in screen. The login button checks that both fields are filled, shows a non-cancelable
 * loading dialog and posts the trimmed mobile number and password as mobile and pwd to api/login,
 * with LoginCallback handling the reply. The register link opens RegisterActivity and finishes
 * this screen, so back does not return here.
 */
package com.zalrano.jeetotaka;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrano.jeetotaka.helpers.JeetotakaApp;

import base.BaseActivity;

import java.util.HashMap;

import api.ApiClient;
import app.ui.LoginCallback;

/**
 * Log-in screen. It posts the mobile number and password, and LoginCallback handles the reply.
 */
public class LoginActivity extends BaseActivity {

    public ProgressDialog loadingDialog;

    public EditText mobileField;
    public EditText passwordField;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mobileField = findViewById(R.id.editTextMobile);
        passwordField = findViewById(R.id.editTextPassword);
        TextView loginButton = findViewById(R.id.btn_login);
        TextView registerText = findViewById(R.id.register);
        loginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The mobile number is checked first, so each tap shows at most one toast.
                if (mobileField.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please enter mobile number", Toast.LENGTH_SHORT).show();
                } else if (passwordField.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please enter password", Toast.LENGTH_SHORT).show();
                } else {
                    // A new dialog is made on every tap, and because it is non-cancelable it
                    // blocks further taps while the request runs.
                    loadingDialog = new ProgressDialog(LoginActivity.this);
                    loadingDialog.setMessage("Loading...");
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                    ApiClient apiService = JeetotakaApp.createApiService();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("mobile", mobileField.getText().toString().trim());
                    map.put("pwd", passwordField.getText().toString().trim());
                    apiService.post("api/login", map).enqueue(new LoginCallback(LoginActivity.this));
                }
            }
        });
        registerText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
                // Finishing here lets RegisterActivity replace this screen in the back stack.
                finish();
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A login reply can still be pending here, so a showing dialog is dismissed before the
        // window goes away.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
