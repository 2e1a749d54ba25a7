package app.ui;

import android.util.Log;
import android.widget.Toast;

import com.zalrano.jeetotaka.BankAccountActivity;

import y7.d0_2;

public final class BankAccountUpdateCallback implements y7.f_2<j6.o_2> {

    public final BankAccountActivity activity;

    public BankAccountUpdateCallback (BankAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a (y7.d<j6.o_2> call, d0_2<j6.o_2> response) {
        // Both response.a() and a non-null body are required; otherwise nothing runs, not even the
        // dialog dismissal.
        if (response.a() && response.b != null) {
            Log.d("Satta", "Responce");
            j6.o_2 jsonObject = response.b;
            String statDt = jsonObject.g("status").f();
            // The activity finishes only on "success". Any other status shows the "message" value,
            // and "" + turns a null into the text "null".
            if (statDt.equals("success")) {
                Toast.makeText(activity, "Updated Successfully", Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                Log.d("Satta", "Responce:eror");
                Toast.makeText(activity.getApplicationContext(), "" + jsonObject.g("message").f(), Toast.LENGTH_SHORT).show();
            }
            // This also runs after finish() on success.
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        }
    }

    @Override
    public final void b (y7.d<j6.o_2> call, Throwable t) {
        Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
        Log.d("Satta", "onFailure" + t.getMessage());
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
