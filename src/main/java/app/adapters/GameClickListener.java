/*
 * On a game icon tap, resets the shared PlayState for a new play with an empty bid list, the
 * adapter's session and this icon's game type, then starts PlayActivity, which reads that state.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.PlayState;

import com.zalrano.jeetotaka.PlayActivity;

import java.util.ArrayList;

public final class GameClickListener implements View.OnClickListener {
    public final String gameType;

    public final GameIconAdapter adapter;

    public GameClickListener(GameIconAdapter adapter, String gameType) {
        super();
        this.adapter = adapter;
        this.gameType = gameType;
    }

    @Override
    public void onClick(View view) {
        // Earlier bids are dropped by assigning a fresh list rather than clearing the old one.
        PlayState.bids = new ArrayList<>();
        PlayState.gameCode = "";
        // Every icon passes the adapter's session, not its own row position.
        PlayState.session = adapter.session;
        PlayState.gameCode  = gameType;

        Activity act = adapter.activity;

        // PlayState is filled before this start, so the new screen sees the values.
        Intent myIntent = new Intent(act.getApplicationContext(), PlayActivity.class);
        act.startActivity(myIntent);
    }
}
