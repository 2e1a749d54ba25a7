/*
 * Lists wallet transactions with date, type, points and balance, and colours each row by the words
 * found in its type text. Rows have no click handling.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.jeetotaka.R;
import com.zalrano.jeetotaka.TransactionsActivity;

import model.TransactionItem;

import java.util.ArrayList;

public final class TransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Source of the resources used for the row colours.
     */
    public final Activity activity;

    public final ArrayList<TransactionItem> transactions;

    public TransactionAdapter(ArrayList<TransactionItem> transactions, TransactionsActivity act) {
        this.transactions = transactions;
        this.activity = act;
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View itemView = inflater.inflate(R.layout.transactionlist_single_row, parent, false);

        // Return a new holder instance
        return new TransactionViewHolder(itemView);
    }

    public final class TransactionViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateView;
        public final TextView typeView;
        public final TextView pointsView;
        public final TextView balanceView;

        public TransactionViewHolder(View itemView) {
            super(itemView);

            dateView = itemView.findViewById(R.id.txtdate);
            typeView = itemView.findViewById(R.id.txttype);
            pointsView = itemView.findViewById(R.id.txtpoints);
            balanceView = itemView.findViewById(R.id.txtbal);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's adapter position picks the transaction.
        int currentPosition = holder.getAdapterPosition();

        TransactionItem transaction = transactions.get(currentPosition);

        TextView dateView = ((TransactionViewHolder) holder).dateView;
        dateView.setText(transaction.date);

        TextView typeView = ((TransactionViewHolder) holder).typeView;
        final String typeText = transaction.type;
        typeView.setText(typeText);

        TextView pointView = ((TransactionViewHolder) holder).pointsView;
        // Points and balance go to setText exactly as stored in the item.
        pointView.setText(transaction.points);

        TextView balView = ((TransactionViewHolder) holder).balanceView;
        balView.setText(transaction.balance);

        final Activity act = this.activity;
        final int color;

        // Checks run in order and the first match wins: "Won" and "Credited" use winColor,
        // "Played" and "Debited" use playColor. For example, "Won Played" gets winColor. Any other
        // type clears the colour that a recycled row may still have.
        if (typeText.contains("Won")) {
            // contains is case-sensitive, so a type of "won" falls through to the later checks.
            color = act.getResources().getColor(R.color.winColor);
        } else if (typeText.contains("Played")) {
            color = act.getResources().getColor(R.color.playColor);
        } else if (typeText.contains("Credited")) {
            color = act.getResources().getColor(R.color.winColor);
        } else if (typeText.contains("Debited")) {
            color = act.getResources().getColor(R.color.playColor);
        } else
            color = Color.TRANSPARENT;

        ((TransactionViewHolder) holder).itemView.setBackgroundColor(color);
    }
}
