/*
 * Builds the open/close game picker for the market held in the shared PlayState. It uses two
 * single-column lists of game tiles, one adapter tagged 1 for the open session and one tagged 2
 * for close. The open list gets four games and the close list three, as close has no Jodi. A list
 * and its heading are hidden when PlayState marks that session inactive, and the headings read
 * differently for the main market type than for any other. PlayState.market must be set before
 * this screen starts, since onCreate reads it directly.
 */
package com.zalrano.jeetotaka;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.PlayState;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import java.util.ArrayList;

import app.adapters.GameIconAdapter;
import model.GameItem;

public class SelectGameActivity extends BaseActivity {
    public GameIconAdapter openAdapter;
    public GameIconAdapter closeAdapter;
    public ArrayList<GameItem> openItems;
    public ArrayList<GameItem> closeItems;
    public TextView openName;
    public TextView closeName;
    public RecyclerView openRecycler;
    public RecyclerView closeRecycler;
    public GridLayoutManager openLayoutManager;
    public GridLayoutManager closeLayoutManager;
    /**
     * Copied once from PlayState.market in onCreate and passed to both adapters.
     */
    public String marketName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_game);
        getSupportActionBar().setTitle("Select Open/Close");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        openName = findViewById(R.id.openName);
        closeName = findViewById(R.id.closeName);
        marketName = PlayState.market.name;
        openItems = new ArrayList<>();
        openRecycler = findViewById(R.id.recyclerOpen);
        // A span count of 1 makes the grid lay tiles out as a single column.
        openLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        openRecycler.setHasFixedSize(true);
        openRecycler.setNestedScrollingEnabled(false);
        openRecycler.setLayoutManager(openLayoutManager);
        openAdapter = new GameIconAdapter(SelectGameActivity.this, openItems, marketName, 1);
        openRecycler.setAdapter(openAdapter);

        closeItems = new ArrayList<>();
        closeRecycler = findViewById(R.id.recyclerClose);
        closeLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        closeRecycler.setHasFixedSize(true);
        closeRecycler.setNestedScrollingEnabled(false);
        closeRecycler.setLayoutManager(closeLayoutManager);
        closeAdapter = new GameIconAdapter(SelectGameActivity.this, closeItems, marketName, 2);
        closeRecycler.setAdapter(closeAdapter);

        // The lists were already handed to the adapters, so they are filled here and notifyDataSetChanged() is
        // called afterwards to redraw them.
        openItems.clear();
        closeItems.clear();
        openItems.add(new GameItem(R.drawable.cards_spade_icon, "Single", "single"));
        openItems.add(new GameItem(R.drawable.jodi, "Jodi", "jodi"));
        // The third argument is the code carried by each game; "Patti" and "CP Patti" share an
        // icon and differ only in this code and their label.
        openItems.add(new GameItem(R.drawable.patti, "Patti", "sp"));
        openItems.add(new GameItem(R.drawable.patti, "CP Patti", "cp"));
        // Close omits Jodi, giving it three entries against open's four.
        closeItems.add(new GameItem(R.drawable.cards_spade_icon, "Single", "single"));
        closeItems.add(new GameItem(R.drawable.patti, "Patti", "sp"));
        closeItems.add(new GameItem(R.drawable.patti, "CP Patti", "cp"));

        openAdapter.notifyDataSetChanged();
        closeAdapter.notifyDataSetChanged();

        // GONE rather than INVISIBLE, so a hidden section takes no space and the other section
        // moves up.
        if (!PlayState.market.openActive) {
            openName.setVisibility(View.GONE);
            openRecycler.setVisibility(View.GONE);
        }
        if (!PlayState.market.closeActive) {
            closeName.setVisibility(View.GONE);
            closeRecycler.setVisibility(View.GONE);
        }

        closeRecycler.setAdapter(closeAdapter);
        // equals is called on PlayState.marketType, so it must be non-null here. Only "main" gets
        // the plain Open/Close labels; any other type sets both headings to the same starline text
        // with the open time, including the close heading.
        if (PlayState.marketType.equals("main")) {
            openName.setText(marketName + " Open");
            closeName.setText(marketName + " Close");
        }else {
            closeName.setText(PlayState.starlineName + " " + marketName + " \n(" + PlayState.market.openTime + ")");
            openName.setText(PlayState.starlineName + " " + marketName + " \n(" + PlayState.market.openTime + ")");
        }
    }

    @Override
    public final void onBackPressed(){
        super.onBackPressed();
        this.finish();
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
