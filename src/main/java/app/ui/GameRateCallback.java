package app.ui;

import android.util.Log;
import android.widget.Toast;

import com.zalrano.jeetotaka.GameRateActivity;

import y7.d0_2;

public final class GameRateCallback implements y7.f_2<j6.o_2> {

    public final GameRateActivity activity;

    public GameRateCallback (GameRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a (y7.d<j6.o_2> call, d0_2<j6.o_2> response) {
        if (response.a()) {
            Log.d("Satta", "Responce Regisert");
            j6.o_2 jsonObject = response.b;
            String statDt = jsonObject.g("status").f();
            if (statDt.equals("success")) {
                try {
                    // Groups render in the order stm, jkm, mm. An exception in one skips the rest
                    // and is discarded, so earlier groups stay rendered.
                    activity.renderRates(jsonObject.g("stm").d(), jsonObject.g("stm_data").d());
                    activity.renderRates(jsonObject.g("jkm").d(), jsonObject.g("jkm_data").d());
                    activity.renderRates(jsonObject.g("mm").d(), jsonObject.g("mm_data").d());
                } catch (Exception e) {
                    e.toString();
                }
            } else if (statDt.equals("error")) {
                Toast.makeText(activity.getApplicationContext(), "Error !!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
            }
            // The dialog is dismissed after every status.
            if (activity.progressDialog != null) {
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                    return;
                }
                return;
            }
            return;
        }
        // A failed response shows "Error" and dismisses progressDialog with no null check.
        Log.d("Satta", "Login Fail");
        Toast.makeText(activity.getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
        activity.progressDialog.dismiss();
    }

    @Override
    public final void b (y7.d<j6.o_2> call, Throwable t) {
        Log.d("Satta", "Responce fail");
        activity.progressDialog.dismiss();
    }

}
