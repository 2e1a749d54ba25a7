/*
 * Lists markets with a name, start and end times and a random logo, plus a play button whose tap
 * goes to GameSelectClickListener. The listener reaches the launching activity through this
 * adapter's activity field, which the constructor takes as a HomeActivity.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.jeetotaka.HomeActivity;
import com.zalrano.jeetotaka.R;

import model.ResultItem;

import java.util.ArrayList;
import java.util.Random;

public final class MarketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    /**
     * Kept as given, not copied; the row count follows its size.
     */
    public final ArrayList<ResultItem> markets;

    public MarketAdapter(ArrayList<ResultItem> markets, HomeActivity activity) {
        this.markets = markets;
        this.activity = activity;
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
        View itemView = inflater.inflate(R.layout.select_market_single_row, parent, false);

        // Return a new holder instance
        return new MarketViewHolder(itemView);
    }

    public final class MarketViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView = null;
        public ImageView logoView = null;
        public final LinearLayout playLayout;

        public final TextView startView;
        public final TextView endView;

        public MarketViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.game_logo);
            startView = itemView.findViewById(R.id.txtStart);
            endView = itemView.findViewById(R.id.txtEnd);
            nameView = itemView.findViewById(R.id.game_name);
            playLayout = itemView.findViewById(R.id.play_game);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's adapter position picks the market.
        int currentPosition = holder.getAdapterPosition();
        ResultItem item = markets.get(currentPosition);

        TextView nameView = ((MarketViewHolder) holder).nameView;
        nameView.setText(item.name);

        TextView startView = ((MarketViewHolder) holder).startView;
        startView.setText("Start " + item.openTime);

        TextView endView = ((MarketViewHolder) holder).endView;
        endView.setText("End " + item.closeTime);

        // A new Random on each bind picks n from 1 to 5 and loads drawable m_n, so a row's logo
        // can differ each time it is rebound.
        Random rnd = new Random();
        int logoId = rnd.nextInt(5) + 1;

        String resName = "m_" + logoId;
        Context context = this.activity;
        Resources res = context.getResources();

        String packageName = context.getPackageName();
        // getIdentifier returns 0 if no drawable has that name.
        int icoId = res.getIdentifier(resName, "drawable", packageName);

        ImageView logoView = ((MarketViewHolder) holder).logoView;
        logoView.setImageResource(icoId);

        View lin = ((MarketViewHolder) holder).playLayout;

        // Only a "main" market with both open and close inactive hides the button; for example a
        // starline market with both flags false still shows it.
        boolean canView = true;
        if (item.marketType.equals("main") && !item.openActive && !item.closeActive)
            canView = false;

        // A hidden button is GONE, so it takes no space.
        lin.setVisibility(canView ? View.VISIBLE : View.GONE);
        // The listener is set even when the button is hidden, but a GONE view receives no taps.
        lin.setOnClickListener(new GameSelectClickListener(this, item));
    }
}
