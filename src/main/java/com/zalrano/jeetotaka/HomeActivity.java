/*
 * Home screen that shows the market list, the points balance and a scrolling banner text saved in
 * the default SharedPreferences, and wires buttons to the other screens. onCreate shows a
 * non-cancelable loading dialog and posts the device's FCM token to api/getlotteryfortoday.
 * HomeCallback then fills markets, sets the adapter, calls showPoints and dismisses the dialog.
 * When the token differs from the one saved under fcm_token2, it is also posted to api/updatefcm.
 */
package com.zalrano.jeetotaka;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.jeetotaka.helpers.JeetotakaApp;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import api.ApiClient;
import app.ui.BankAccountClickListener;
import app.ui.FcmTokenCallback;
import app.ui.HomeCallback;
import app.ui.ProfileClickListener;
import app.ui.TransactionsClickListener;
import config.HelpLineConfig;
import core.FcmTokenHelper;
import model.ResultItem;

/**
 * Home screen: today's markets, the points balance, the banner line and the way to every other
 * screen. HomeCallback receives the markets.
 */
public class HomeActivity extends BaseActivity {
    public RecyclerView marketsList;
    /**
     * Shared with HomeCallback, which dismisses it; onDestroy also dismisses it and then clears
     * it.
     */
    public ProgressDialog loadingDialog;
    /**
     * Filled by HomeCallback and null until the first successful reply.
     */
    public ArrayList<ResultItem> markets;
    public TextView pointsText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        pointsText = findViewById(R.id.txtPoints);
        TextView marqueeText = findViewById(R.id.txtMarquee);
        marqueeText.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("banner_marque", ""));
        // A marquee-ellipsized TextView scrolls only while it is selected.
        marqueeText.setSelected(true);
        marketsList = findViewById(R.id.chat_list_view);
        marketsList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        findViewById(R.id.btn_profile).setOnClickListener(new ProfileClickListener(this));
        findViewById(R.id.btn_bank).setOnClickListener(new BankAccountClickListener(this));
        findViewById(R.id.btn_transactions).setOnClickListener(new TransactionsClickListener(this));
        // Each of these buttons opens its screen with no extras; the three buttons above use
        // listener classes instead.
        open(R.id.btn_add_money, CreditRequestActivity.class);
        open(R.id.btn_withdraw, DebitRequestActivity.class);
        open(R.id.btn_results, ResultsActivity.class);
        open(R.id.btn_rates, GameRateActivity.class);
        open(R.id.btn_how_to_play, HowToPlayActivity.class);
        open(R.id.btn_helpline, HelpLineActivity.class);
        open(R.id.btn_notifications, NotificationsActivity.class);
        open(R.id.btn_change_pwd, ChangePwdActivity.class);

        loadingDialog = new ProgressDialog(HomeActivity.this);
        loadingDialog.setMessage("Loading...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        ApiClient apiClient = JeetotakaApp.createApiService();
        // This is an empty string when no token has been stored yet, and it is still sent as
        // fcm_id.
        String token = FcmTokenHelper.getFcmId(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("fcm_id", token);
        apiClient.post("api/getlotteryfortoday", map).enqueue(new HomeCallback(this));

        // A token that changed since it was last sent goes to the server.
        if (!token.equals(PreferenceManager.getDefaultSharedPreferences(this).getString("fcm_token2", ""))) {
            HashMap<String, String> tokenMap = new HashMap<>();
            tokenMap.put("fcm_id", token);
            apiClient.post("api/updatefcm", tokenMap).enqueue(new FcmTokenCallback(this));
        }
    }

    /**
     * Binds a button so that a tap starts the given activity from the application context.
     */
    public final void open(int buttonId, Class<?> screen) {
        findViewById(buttonId).setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), screen)));
    }

    /**
     * The balance is shown again on each return, as a bid or a payment may have changed it.
     */
    @Override
    public final void onResume() {
        super.onResume();
        showPoints();
    }

    /**
     * Reads HelpLineConfig.balance, which HomeCallback sets from the reply; before any reply sets
     * it, the line shows its starting value of 0.
     */
    public final void showPoints() {
        pointsText.setText("Points: " + HelpLineConfig.balance);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // HomeCallback can still arrive after this point, and it checks the field for null, which
        // is why the field is cleared.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
