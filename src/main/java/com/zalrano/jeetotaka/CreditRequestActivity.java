/*
 * Submits an add-money request. The add button requires a non-blank point amount and a mobile
 * number of exactly ten characters. It then posts points, mobile and the current payment type code
 * to api/creditrequest, with a CreditRequestCallback holding this activity. A radio-group listener
 * keeps paymentType in step with the chosen method, and onDestroy dismisses any dialog still
 * showing.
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

import app.ui.CreditRequestCallback;

import com.zalrano.jeetotaka.helpers.JeetotakaApp;

import base.BaseActivity;

import api.ApiClient;

import java.util.HashMap;

public class CreditRequestActivity extends BaseActivity {
    public TextView addButton;
    public ProgressDialog progressDialog;
    /**
     * Starts as "3", the code the radio listener gives phonePe, so that code is sent if the user
     * never changes the selection.
     */
    public String paymentType = "3";
    public EditText amountField;
    public EditText mobileField;
    public RadioGroup paymentTypeGroup;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_request);
        getSupportActionBar().setTitle("Add Money");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        amountField = findViewById(R.id.edt_amount);
        mobileField = findViewById(R.id.edt_tid);
        addButton = findViewById(R.id.btn_add);
        paymentTypeGroup = findViewById(R.id.radioGroup);
        addButton.setOnClickListener(view -> {
            // Blankness is judged on the trimmed text, but the value posted below is the raw text,
            // so surrounding spaces reach the server.
            if (amountField.getText().toString().trim().equals("")) {
                Toast.makeText(getApplicationContext(), "Please enter no of points", Toast.LENGTH_SHORT).show();
            } else {
                // Only the length is tested, so any ten characters pass; "98765 4321" is accepted
                // while a nine-digit number gets the toast.
                if (mobileField.getText().toString().equals("") || mobileField.getText().toString().length() != 10)
                    Toast.makeText(getApplicationContext(), "Please enter valid transaction mobile no", Toast.LENGTH_SHORT).show();
                else {
                    // The dialog is created only once validation passes, so a rejected tap leaves
                    // progressDialog as it was.
                    progressDialog = new ProgressDialog(CreditRequestActivity.this);
                    progressDialog.setMessage("Loading...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    Log.d("Satta", paymentType + "");
                    ApiClient apiInterface = JeetotakaApp.createApiService();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("points", amountField.getText().toString());
                    params.put("mobile", mobileField.getText().toString());
                    params.put("type", paymentType);
                    apiInterface.post("api/creditrequest", params).enqueue(new CreditRequestCallback(this));
                }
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
                // An id outside the four, such as -1 when the selection is cleared, returns early
                // and leaves the previous code in place.
                default:
                    return;
            }
            paymentType = typeCode;
        });
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        CreditRequestActivity.this.finish();
        return true;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        CreditRequestActivity.this.finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The field is null when no request was ever sent; a showing dialog is dismissed so it
        // does not outlive the window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
