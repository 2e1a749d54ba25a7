/*
 * Collects a name, mobile number and password, checks them in a fixed order and, only when every
 * check passes, posts them to the registration endpoint while a non-cancelable progress dialog
 * blocks input. The first failing check shows one toast and stops, so each tap produces at most
 * one message. The reply goes to a RegisterCallback built with this activity. The dialog is held
 * in a field so onDestroy can dismiss it if it is still showing, and tapping the login text
 * switches to the login screen and closes this one.
 */
package com.zalrano.jeetotaka;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrano.jeetotaka.helpers.JeetotakaApp;

import base.BaseActivity;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.RegisterCallback;
import api.ApiClient;

public class RegisterActivity extends BaseActivity {

    /**
     * Created fresh on each valid submit; null before the first submit and again after onDestroy.
     */
    public ProgressDialog progressDialog;

    public EditText mobileField;
    public EditText passwordField;
    public EditText confirmPasswordField;
    public EditText nameField;
    public TextView registerButton;
    public TextView registerText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        mobileField = findViewById(R.id.editTextMobile);
        passwordField = findViewById(R.id.editTextPassword);
        confirmPasswordField = findViewById(R.id.editTextConfPassword);
        nameField = findViewById(R.id.editTextName);

        registerButton = findViewById(R.id.btn_register);
        registerText= findViewById(R.id.login);
        registerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Checks run in the order name, mobile, password, confirm, so an empty name is the
                // only thing reported even when other fields are wrong too.
                if(!nameField.getText().toString().equals("")) {
                    // Both the length test and the regex below must pass: "12345abcde" has length
                    // 10 and gets through here, then fails the regex and gets the same toast as a
                    // wrong length.
                    if(!mobileField.getText().toString().equals("") && mobileField.getText().toString().length() == 10) {
                        String mobileNumber = mobileField.getText().toString();
                        Matcher match = Pattern.compile("^[0-9]{10}$").matcher(mobileNumber);
                        if(match.matches()) {
                            if(!passwordField.getText().toString().equals("")) {
                                // The comparison uses the raw text while the value sent is
                                // trimmed, so " abc" typed in both fields matches and "abc" is
                                // what gets posted.
                                if(passwordField.getText().toString().equals(confirmPasswordField.getText().toString())) {
                                    progressDialog = new ProgressDialog(RegisterActivity.this);
                                    progressDialog.setMessage("Loading...");
                                    // Not cancelable, so the user cannot dismiss it and tap
                                    // register again while the request is in flight.
                                    progressDialog.setCancelable(false);
                                    progressDialog.show();
                                    Log.d("Satta", "In place Method");
                                    ApiClient apiService = JeetotakaApp.createApiService();
                                    HashMap<String, String> map = new HashMap();
                                    map.put("name",nameField.getText().toString().trim());
                                    // Sent untrimmed; it has already matched exactly ten digits,
                                    // so it can hold no spaces.
                                    map.put("mobile",mobileField.getText().toString());
                                    map.put("pwd", passwordField.getText().toString().trim());
                                    // The callback receives this activity so it can act on the
                                    // reply; enqueue runs the request asynchronously and onClick
                                    // returns at once.
                                    RegisterCallback callback = new RegisterCallback(RegisterActivity.this);
                                    apiService.post("api/registeruser", map).enqueue(callback);
                                }else {
                                    Toast.makeText(getApplicationContext(), "Confirm password does not match", Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                Toast.makeText(getApplicationContext(), "Please enter password", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(getApplicationContext(), "Please enter 10 digit mobile number", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(getApplicationContext(), "Please enter 10 digit mobile number", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(getApplicationContext(), "Please enter name", Toast.LENGTH_SHORT).show();
                }
            }
        });
        registerText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(),LoginActivity.class);
                startActivity(i);
                // Finishing removes this screen, so pressing back from login does not come back
                // here.
                finish();
            }
        });

    }



    @Override
    public final void onDestroy() {

        super.onDestroy();
        // A dialog still attached when the activity is destroyed would leak its window, so it is
        // dismissed first and the field cleared.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

}
