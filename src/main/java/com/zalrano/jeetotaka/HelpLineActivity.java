/*
 * Shows the helpline phone and WhatsApp numbers taken from HelpLineConfig. Tapping the phone icon
 * opens the dialer with the number prefixed by +91. Tapping the WhatsApp icon opens a WhatsApp
 * send link for the other number, and shows a toast if no app can open it.
 */
package com.zalrano.jeetotaka;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;

import config.HelpLineConfig;

public class HelpLineActivity extends BaseActivity {
    public TextView phoneText, whatsappText;
    public ImageView phoneIcon, whatsappIcon;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_line);
        getSupportActionBar().setTitle("Helpline");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        phoneText = findViewById(R.id.mobile);
        whatsappText = findViewById(R.id.wp);
        phoneIcon = findViewById(R.id.imgPhone);
        whatsappIcon = findViewById(R.id.imgWA);

        phoneText.setText(HelpLineConfig.phoneNumber);
        whatsappText.setText(HelpLineConfig.whatsappNumber);

        phoneIcon.setOnClickListener(view -> {
            // ACTION_DIAL only fills in the dialer and needs no call permission; the number
            // follows a +91 country code and a space.
            String ph = "+91 " + HelpLineConfig.phoneNumber;
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + ph));
            startActivity(intent);
        });
        whatsappIcon.setOnClickListener(view -> {
            String url = "https://api.whatsapp.com/send?phone=+91 " + HelpLineConfig.whatsappNumber;
            // startActivity throws when no app handles the view intent, and the catch turns that
            // failure into a toast.
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            } catch (Exception e) {
                Toast.makeText(HelpLineActivity.this, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        });
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home-up arrow, closes the screen.
        this.finish();
        return true;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }
}
