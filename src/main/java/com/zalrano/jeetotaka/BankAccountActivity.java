/*
 * Shows and edits the user's payout details: bank name, IFSC, account number and three wallet
 * fields. On creation it binds the six inputs and wires the update button. It then immediately
 * posts an empty request to api/getuser, with a BankAccountCallback holding this activity.
 * Pressing update posts the six trimmed values to api/updatebank with a BankAccountUpdateCallback.
 * Both requests show a non-cancelable progress dialog stored in the shared progressDialog field,
 * and onDestroy dismisses that dialog if it is still showing.
 */
package com.zalrano.jeetotaka;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.BankAccountCallback;
import app.ui.BankAccountUpdateCallback;

import com.zalrano.jeetotaka.helpers.JeetotakaApp;

import base.BaseActivity;

import api.ApiClient;

import java.util.HashMap;

public class BankAccountActivity extends BaseActivity {
    public final static int DEFAULT_VALUE = 0;
    /**
     * Holds the most recently created dialog, because each request replaces it.
     */
    public ProgressDialog progressDialog;

    public EditText bankNameField;
    public EditText ifscField;
    public EditText accountNumberField;
    public EditText googlePayField, phonePeField, paytmField;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_account);
        getSupportActionBar().setTitle("Bank Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        bankNameField = findViewById(R.id.edt_bank_name);
        ifscField = findViewById(R.id.edt_ifsc);
        accountNumberField = findViewById(R.id.edit_acc_number);

        googlePayField = findViewById(R.id.edt_google_pe);
        phonePeField = findViewById(R.id.edt_phone_pe);
        paytmField = findViewById(R.id.edt_paytm);

        TextView btn_update = findViewById(R.id.btn_update);
        // Each tap builds a fresh dialog and request, and values are trimmed, so a field holding
        // only spaces is sent as an empty string.
        btn_update.setOnClickListener(view -> {
            progressDialog = new ProgressDialog(BankAccountActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            Log.d("Satta", "In place Method");
            ApiClient apiInterface = JeetotakaApp.createApiService();
            HashMap<String, String> params = new HashMap<>();
            params.put("googlepay", googlePayField.getText().toString().trim());
            params.put("phonepe", phonePeField.getText().toString().trim());
            params.put("paytm", paytmField.getText().toString().trim());
            params.put("bank_name", bankNameField.getText().toString().trim());
            params.put("ifsc_code", ifscField.getText().toString().trim());
            params.put("account_no", accountNumberField.getText().toString().trim());
            apiInterface.post("api/updatebank", params).enqueue(new BankAccountUpdateCallback(BankAccountActivity.this));
        });
        // Load the current user's saved payment details
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiClient apiInterface = JeetotakaApp.createApiService();
        // The lookup sends no parameters, but the empty map still goes through the same post call
        // that the update uses.
        HashMap<String, String> params = new HashMap<>();
        apiInterface.post("api/getuser", params).enqueue(new BankAccountCallback(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Finishes for any menu item, including the home-up arrow, because the item is never
        // inspected.
        BankAccountActivity.this.finish();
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
        // A dialog still showing when the activity is destroyed would outlive its window, so it is
        // dismissed first; the field is then cleared to drop the reference.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
