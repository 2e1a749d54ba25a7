/*
 * Handles the transaction-history reply for TransactionsActivity. When the HTTP call succeeds with
 * a body and a success status, each row of "data" is copied field by field into a TransactionItem,
 * and the list goes to a new TransactionAdapter. A non-success status shows a toast, while an HTTP
 * error only logs. Every path ends by dismissing the activity's progress dialog.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import com.zalrano.jeetotaka.TransactionsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import app.adapters.TransactionAdapter;
import model.TransactionItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns the reply's "data" rows into TransactionItems for TransactionAdapter.
 */
public final class TransactionsCallback implements Callback<JsonObject> {
    public final TransactionsActivity activity;

    public TransactionsCallback(TransactionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // The body is checked for null before it is read.
        if (response.isSuccessful() && response.body() != null) {
            JsonObject reply = response.body();
            if (reply.get("status").getAsString().equals("success")) {
                ArrayList<TransactionItem> transactions = new ArrayList<>();
                JsonArray rows = reply.get("data").getAsJsonArray();
                for (int i = 0; i < rows.size(); i++) {
                    JsonObject row = rows.get(i).getAsJsonObject();
                    TransactionItem item = new TransactionItem();
                    // All four values are read as strings, including points and balance, so no
                    // number parsing happens here.
                    item.date = row.get("date").getAsString();
                    item.type = row.get("type").getAsString();
                    item.points = row.get("points").getAsString();
                    item.balance = row.get("balance").getAsString();
                    transactions.add(item);
                }
                activity.transactionsList.setAdapter(new TransactionAdapter(transactions, activity));
            } else {
                Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.d("Satta", "Responce fail");
        }
        // The dialog is dismissed after both success and error replies, so the non-cancelable
        // dialog comes down.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        // A failure of the call itself also shows a toast and dismisses the dialog.
        Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
        Log.d("Satta", "onFailure" + t.getMessage());
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
