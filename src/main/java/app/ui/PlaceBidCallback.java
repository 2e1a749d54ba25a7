/*
 * Handles the server's reply to placing bids from the play screen. On "success", it shows a toast,
 * copies the points left in PlayState into HelpLineConfig.balance, clears the bids and game code
 * held in PlayState, and closes the play screen. On "error", it shows the server's message, and
 * any other status shows a retry toast. The loading dialog is dismissed once the reply has been
 * handled, and also in onFailure.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import com.zalrano.jeetotaka.PlayActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import config.HelpLineConfig;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PlaceBidCallback implements Callback<JsonObject> {
    public final PlayActivity activity;

    public PlaceBidCallback(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            JsonObject reply = response.body();
            Log.d("bhhh", "Responce Regisert");
        String status = reply.get("status").getAsString();

            if(status.equals("success")){

                try {
                    Toast.makeText(activity,"Bid Place Successfully",Toast.LENGTH_SHORT).show();
                    // The balance comes from the client-side pointsLeft value, not from the reply.
                    HelpLineConfig.balance = androidx.activity.PlayState.pointsLeft;
                    // PlayState is static, so clearing it here means a later play screen starts
                    // with no bids and an empty game code.
                    androidx.activity.PlayState.bids = new ArrayList<>();
                    androidx.activity.PlayState.gameCode = "";
                    activity.finish();

                }catch (Exception e){
                }

            }else if(status.equals("error")){
                // An error reply must carry a message field; its text is shown after "Error : ".
                Toast.makeText(activity.getApplicationContext(),"Error : "+reply.get("message").getAsString(),Toast.LENGTH_SHORT).show();

            }else{
                Toast.makeText(activity.getApplicationContext(),"Try again",Toast.LENGTH_SHORT).show();
            }
            // Nothing left to dismiss
            if (activity.loadingDialog == null || !activity.loadingDialog.isShowing()) {
                return;
            }
        } else {
            Log.d("bhhh", "Login Fail");
            Toast.makeText(activity.getApplicationContext(),"Fail",Toast.LENGTH_SHORT).show();
        }

        activity.loadingDialog.dismiss();
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        Log.d("bhhh", "Responce fail");
        activity.loadingDialog.dismiss();
    }
}
