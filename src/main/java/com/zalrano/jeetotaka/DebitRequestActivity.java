/*
 * Submits a withdrawal request. The button handler requires a non-empty point amount, then shows a
 * non-cancelable progress dialog. It posts points and the current payment type code to
 * api/debitrequest, with a DebitRequestCallback holding this activity. A radio-group listener
 * updates paymentType from the chosen method, and onDestroy dismisses any dialog still showing.
 */
package com.zalrano.jeetotaka;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.DebitRequestCallback;

import com.zalrano.jeetotaka.helpers.JeetotakaApp;

import base.BaseActivity;

import api.ApiClient;

import java.util.HashMap;

public class DebitRequestActivity extends BaseActivity {
    /**
     * Defaults to "3", the phonePe code below, which is the code sent when the selection is never
     * changed.
     */
    public String paymentType = "3";
    public EditText amountField;
    public TextView withdrawButton;
    public ProgressDialog progressDialog;
    public RadioGroup paymentTypeGroup;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debit_request);
        getSupportActionBar().setTitle("Withdraw Money");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        amountField = findViewById(R.id.edit_money);
        withdrawButton = findViewById(R.id.btn_add);
        paymentTypeGroup = findViewById(R.id.radioGroup);

        withdrawButton.setOnClickListener(view -> {
            // This check does not trim, so an amount of only spaces passes and is posted exactly
            // as typed.
            if (amountField.getText().toString().equals(""))
                Toast.makeText(getApplicationContext(), "Please enter no of points", Toast.LENGTH_SHORT).show();
            else {
                progressDialog = new ProgressDialog(DebitRequestActivity.this);
                progressDialog.setMessage("Loading...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                Log.d("Satta", paymentType + "");
                ApiClient apiInterface = JeetotakaApp.createApiService();
                HashMap<String, String> params = new HashMap<>();
                params.put("points", amountField.getText().toString());
                params.put("type", paymentType);
                // No mobile number is included here; the callback gets this activity because the
                // lambda keeps the enclosing this.
                apiInterface.post("api/debitrequest", params).enqueue(new DebitRequestCallback(this));
            }
        });
        // Maps the selected payment method to its request type code
        paymentTypeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            String typeCode;
            switch (checkedId) {
                case R.id.bankTransfer:
                    typeCode = "1";
                    break;
                case R.id.payTM:
                    typeCode = "2";
                    break;
                case R.id.phonePe:
                    typeCode = "3";
                    break;
                case R.id.googlepay:
                    typeCode = "4";
                    break;
                default:
                    // Any other id, such as -1 after the group is cleared, leaves paymentType at
                    // its previous code.
                    return;
            }
            paymentType = typeCode;
        });
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        DebitRequestActivity.this.finish();
        return true;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        DebitRequestActivity.this.finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The field is null if the button never sent a request; a still-showing dialog is
        // dismissed so it does not outlive the window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
