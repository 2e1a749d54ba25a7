package app.ui;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.jeetotaka.DebitRequestActivity;
import com.zalrano.jeetotaka.HomeActivity;

import y7.d0_2;

public final class DebitRequestCallback implements y7.f_2<j6.o_2> {

    public final DebitRequestActivity activity;

    public DebitRequestCallback (DebitRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a (y7.d<j6.o_2> call, d0_2<j6.o_2> response) {
        // When response.a() is false, the code below shows "Login Fail" and dismisses
        // progressDialog unchecked, so it must be non-null.
        if (response.a()) {
            Log.d("Satta", "Responce Regisert");
            j6.o_2 jsonObject = response.b;
            String statDt = jsonObject.g("status").f();
            if (statDt.equals("success")) {
                Toast.makeText(activity, "Request Sent Successfully", Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(activity.getApplicationContext(), HomeActivity.class));
                activity.finish();
            } else if (statDt.equals("error")) {
                Toast.makeText(activity.getApplicationContext(), "Error : " + jsonObject.g("message").f(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
            }
            // The dialog is dismissed only if it exists and is showing, whatever the status was.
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
