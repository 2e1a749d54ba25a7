/*
 * Lists starline markets with a name, an opening time and a play button that hands the tapped
 * market to StarlineClickListener. The adapter holds the activity and lastDrawNo for that listener
 * to read at tap time.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.jeetotaka.R;
import com.zalrano.jeetotaka.StarlineActivity;

import model.ResultItem;

import java.util.ArrayList;

/**
 * lastDrawNo, the day's last draw, is compared against each item's recNo by StarlineClickListener
 * on tap.
 */
public final class StarlineMarketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Empty by default; the constructor overwrites it.
     */
    public String lastDrawNo = "";
    public final ArrayList<ResultItem> markets;
    public final Activity activity;

    public StarlineMarketAdapter(ArrayList<ResultItem> markets, StarlineActivity act, String lastDrawNo) {
        this.markets = markets;
        this.activity = act;
        this.lastDrawNo = lastDrawNo;
    }

    @Override
    public int getItemCount() {
        return markets.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View itemView = inflater.inflate(R.layout.select_starline_market_single_row, parent, false);

        // Return a new holder instance
        return new StarlineViewHolder(itemView);
    }

    public final class StarlineViewHolder extends RecyclerView.ViewHolder {
        public final TextView openView;

        public TextView nameView = null;
        public final LinearLayout playLayout;

        public StarlineViewHolder(View itemView) {
            super(itemView);

            ImageView logoView = itemView.findViewById(R.id.game_logo);
            nameView = itemView.findViewById(R.id.game_name);
            openView = itemView.findViewById(R.id.txtOpen);
            playLayout = itemView.findViewById(R.id.play_game);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the position argument directly.
        ResultItem item = markets.get(position);

        TextView nameView = ((StarlineViewHolder) holder).nameView;
        nameView.setText(item.name);

        TextView startView = ((StarlineViewHolder) holder).openView;
        // The opening time is shown without a label.
        startView.setText(item.openTime);

        View lin = ((StarlineViewHolder) holder).playLayout;

        // Shown when either session is active; for example openActive false with closeActive true
        // still shows it.
        boolean canView =  (item.openActive || item.closeActive);
        lin.setVisibility(canView ? View.VISIBLE : View.GONE);
        // Set on every bind so a recycled row taps with its new item.
        lin.setOnClickListener(new StarlineClickListener(this, item));
    }
}
