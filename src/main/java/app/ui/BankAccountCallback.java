package app.ui;

import android.util.Log;
import android.widget.Toast;

import com.zalrano.jeetotaka.BankAccountActivity;

import y7.d0_2;

public final class BankAccountCallback implements y7.f_2<j6.o_2> {

    public final BankAccountActivity activity;

    public BankAccountCallback (BankAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a (y7.d<j6.o_2> call, d0_2<j6.o_2> response) {
        // When response.a() is false, the "Login Fail" path below dismisses progressDialog with no
        // null check, so the dialog must exist by then.
        if (response.a()) {
            Log.d("Satta", "Responce Regisert");
            j6.o_2 jsonObject = response.b;
            String statDt = jsonObject.g("status").f();
            if (statDt.equals("success")) {
                j6.o_2 msgObj = jsonObject.g("data").e();
                try {
                    // A field is set only when its value is not a j6.n_2; otherwise its current
                    // text stays.
                    if (!(msgObj.g("googlepay") instanceof j6.n_2)) {
                        activity.googlePayField.setText(msgObj.g("googlepay").f());
                    }
                    if (!(msgObj.g("phonepe") instanceof j6.n_2)) {
                        activity.phonePeField.setText(msgObj.g("phonepe").f());
                    }
                    if (!(msgObj.g("paytm") instanceof j6.n_2)) {
                        activity.paytmField.setText(msgObj.g("paytm").f());
                    }
                    if (!(msgObj.g("bank_name") instanceof j6.n_2)) {
                        activity.bankNameField.setText(msgObj.g("bank_name").f());
                    }
                    if (!(msgObj.g("account_no") instanceof j6.n_2)) {
                        activity.accountNumberField.setText(msgObj.g("account_no").f());
                    }
                    if (!(msgObj.g("ifsc_code") instanceof j6.n_2)) {
                        activity.ifscField.setText(msgObj.g("ifsc_code").f());
                    }
                } catch (Exception e) {
                    // An exception stops filling at that field and is discarded. Fields already
                    // set keep their new text, and later ones stay unchanged.
                    e.toString();
                }
            } else if (statDt.equals("error")) {
                Toast.makeText(activity.getApplicationContext(), "Error !!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
            }
            // The dialog is dismissed after every status, including "error" and unknown ones.
            if (activity.progressDialog != null) {
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                    return;
                }
                return;
            }
            return;
        }
        Log.d("Satta", "Login Fail");
        Toast.makeText(activity.getApplicationContext(), "Login Fail", Toast.LENGTH_SHORT).show();
        activity.progressDialog.dismiss();
    }

    @Override
    public final void b (y7.d<j6.o_2> call, Throwable t) {
        Log.d("Satta", "Responce fail");
        activity.progressDialog.dismiss();
    }
}
