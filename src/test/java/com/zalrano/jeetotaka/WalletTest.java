/*
 * Tests for the wallet screens: adding money, withdrawing, the transaction list and bank details.
 * Each test registers a new user, sends a form, and waits for the screen to finish on success or
 * checks the toast on refusal. Later screens then read back what was saved.
 */
package com.zalrano.jeetotaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends AppTestBase {

    @Test
    public void addMoneyThenWithdrawShowInTransactions() {
        register("9300000001", "pw");
        CreditRequestActivity credit = launch(CreditRequestActivity.class);
        type(credit, R.id.edt_amount, "500");
        type(credit, R.id.edt_tid, "9876543210");
        credit.paymentTypeGroup.check(R.id.googlepay);
        // Checking the Google Pay radio button sets paymentType to "4" through the group's change
        // handling.
        assertEquals("4", credit.paymentType);
        click(credit, R.id.btn_add);
        waitFor(credit::isFinishing);
        // A successful credit request finishes the screen and opens Home.
        next(credit, HomeActivity.class);

        DebitRequestActivity debit = launch(DebitRequestActivity.class);
        type(debit, R.id.edit_money, "200");
        click(debit, R.id.btn_add);
        waitFor(debit::isFinishing);

        TransactionsActivity transactions = launch(TransactionsActivity.class);
        waitFor(() -> !transactions.progressDialog.isShowing());
        RecyclerView rows = layoutAll(transactions.transactionsList);
        // Transactions come newest first: the debit of 200 at row 0, the credit of 500 at row 1.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Debited", ((TextView) row(rows, 0, R.id.txttype)).getText().toString());
        // The balance after the debit is 500 − 200 = 300.
        assertEquals("300", ((TextView) row(rows, 0, R.id.txtbal)).getText().toString());
        assertEquals("500", ((TextView) row(rows, 1, R.id.txtpoints)).getText().toString());
        // Debits use playColor and credits winColor as row backgrounds.
        assertEquals(transactions.getColor(R.color.playColor), ((ColorDrawable) rows.findViewHolderForAdapterPosition(0).itemView.getBackground()).getColor());
        assertEquals(transactions.getColor(R.color.winColor), ((ColorDrawable) rows.findViewHolderForAdapterPosition(1).itemView.getBackground()).getColor());
    }

    @Test
    public void withdrawingPastTheBalanceShowsTheError() {
        register("9300000002", "pw");
        DebitRequestActivity debit = launch(DebitRequestActivity.class);
        // The new user has no 50 points yet, so the server refuses and the screen stays open.
        type(debit, R.id.edit_money, "50");
        click(debit, R.id.btn_add);
        waitFor(() -> !debit.progressDialog.isShowing());
        assertEquals("Error : Insufficient balance", ShadowToast.getTextOfLatestToast());
        assertFalse(debit.isFinishing());
    }

    @Test
    public void addMoneyNeedsATenCharacterMobile() {
        register("9300000003", "pw");
        CreditRequestActivity credit = launch(CreditRequestActivity.class);
        type(credit, R.id.edt_amount, "100");
        // Nine characters fail the ten-character check before anything is sent, so no progress
        // dialog is made.
        type(credit, R.id.edt_tid, "987654321");
        click(credit, R.id.btn_add);
        assertEquals("Please enter valid transaction mobile no", ShadowToast.getTextOfLatestToast());
        assertEquals(null, credit.progressDialog);
    }

    @Test
    public void bankDetailsAreSavedAndReadBack() {
        register("9300000004", "pw");
        BankAccountActivity bank = launch(BankAccountActivity.class);
        waitFor(() -> !bank.progressDialog.isShowing());
        // A user who never saved bank details sees empty fields.
        assertEquals("", bank.bankNameField.getText().toString());
        type(bank, R.id.edt_bank_name, "State Bank");
        type(bank, R.id.edt_ifsc, "SBIN0000001");
        type(bank, R.id.edit_acc_number, "12345678");
        type(bank, R.id.edt_google_pe, "9000000001");
        type(bank, R.id.edt_phone_pe, "9000000002");
        type(bank, R.id.edt_paytm, "9000000003");
        click(bank, R.id.btn_update);
        waitFor(bank::isFinishing);

        BankAccountActivity again = launch(BankAccountActivity.class);
        waitFor(() -> !again.progressDialog.isShowing());
        assertEquals("State Bank", again.bankNameField.getText().toString());
        assertEquals("SBIN0000001", again.ifscField.getText().toString());
        assertEquals("12345678", again.accountNumberField.getText().toString());
        // A fresh screen must show the saved values, which proves they came back from the server.
        assertEquals("9000000003", again.paytmField.getText().toString());
    }
}
