package app.ui;

import android.util.Log;
import android.widget.Toast;

import com.zalrano.jeetotaka.ChangePwdActivity;

import y7.d0_2;

public final class ChangePwdCallback implements y7.f_2<j6.o_2> {

    public final ChangePwdActivity activity;

    public ChangePwdCallback (ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a (y7.d<j6.o_2> call, d0_2<j6.o_2> response) {
        // Nothing runs, not even the dismissal, when response.a() is false or the body is null.
        if (response.a() && response.b != null) {
            Log.d("bhh", "Responce");
            j6.o_2 jsonObject = response.b;
            String statDt = jsonObject.g("status").f();
            if (statDt.equals("success")) {
                Log.d("bhh", "Responce:success");
                if (statDt.equals("success")) {
                    // Finishing here closes the screen, but the dialog check below still runs
                    // after it.
                    Toast.makeText(activity, "Password changed Successfully", Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else if (statDt.equals("error")) {
                    Toast.makeText(activity.getApplicationContext(), "" + jsonObject.g("message").f(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                }
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
            } else {
                // Every status other than "success" shows the "message" value as a toast; "" +
                // turns a null into "null".
                Log.d("bhh", "Responce:eror");
                Toast.makeText(activity.getApplicationContext(), "" + jsonObject.g("message").f(), Toast.LENGTH_SHORT).show();
            }
            // Runs for both branches, after finish() on success.
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        }
    }

    @Override
    public final void b (y7.d<j6.o_2> call, Throwable t) {
        Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
        Log.d("bhh", "onFailure" + t.getMessage());
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
