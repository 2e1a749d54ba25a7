package app.ui;

import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.jeetotaka.HowToPlayActivity;

import y7.d0_2;

public final class HowToPlayCallback implements y7.f_2<j6.o_2> {

    public final HowToPlayActivity activity;

    public HowToPlayCallback (HowToPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a (y7.d<j6.o_2> call, d0_2<j6.o_2> response) {
        if (response.a()) {
            Log.d("Satta", "Responce Regisert");
            j6.o_2 jsonObject = response.b;
            String statDt = jsonObject.g("status").f();
            if (statDt.equals("success")) {
                String html = jsonObject.g("data").f();
                try {
                    // The two-argument Html.fromHtml needs API 24. The catch traps only Exception,
                    // so an Error from this call passes through.
                    activity.contentText.setText(Html.fromHtml(html, 0));
                } catch (Exception e) {
                    e.toString();
                }
            } else if (statDt.equals("error")) {
                Toast.makeText(activity.getApplicationContext(), "Error !!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
            }
            // The dialog is dismissed after every status.
            if (activity.loadingDialog != null) {
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                    return;
                }
                return;
            }
            return;
        }
        // A failed response shows "Error" and dismisses loadingDialog without a null check.
        Log.d("Satta", "Login Fail");
        Toast.makeText(activity.getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
        activity.loadingDialog.dismiss();
    }

    @Override
    public final void b (y7.d<j6.o_2> call, Throwable t) {
        Log.d("Satta", "Responce fail");
        activity.loadingDialog.dismiss();
    }
}
