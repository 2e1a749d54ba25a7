/*
 * Retrofit callback for HowToPlayActivity's instructions. On "success" the HTML string in "data"
 * is rendered into contentText. Other statuses show a toast, and loadingDialog is then closed if
 * it exists and is showing.
 */
package app.ui;

import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.jeetotaka.HowToPlayActivity;

import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class HowToPlayCallback implements Callback<JsonObject> {

    public final HowToPlayActivity activity;

    public HowToPlayCallback (HowToPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse (Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            Log.d("Satta", "Responce Regisert");
            JsonObject jsonObject = response.body();
            String status = jsonObject.get("status").getAsString();
            if (status.equals("success")) {
                // "data" must be a string; a missing key or a non-primitive value throws here,
                // outside the try.
                String html = jsonObject.get("data").getAsString();
                try {
                    // FROM_HTML_MODE_LEGACY needs the two-argument fromHtml overload.
                    activity.contentText.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
                } catch (Exception e) {
                }
            } else if (status.equals("error")) {
                Toast.makeText(activity.getApplicationContext(), "Error !!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
            }
            // The dialog is closed whatever the status; the returns are all equivalent.
            if (activity.loadingDialog != null) {
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                    return;
                }
                return;
            }
            return;
        }
        Log.d("Satta", "Login Fail");
        Toast.makeText(activity.getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
        // Non-2xx replies close loadingDialog unchecked, so it must exist.
        activity.loadingDialog.dismiss();
    }

    @Override
    public final void onFailure (Call<JsonObject> call, Throwable t) {
        Log.d("Satta", "Responce fail");
        // Network failure closes the dialog without telling the user.
        activity.loadingDialog.dismiss();
    }
}
