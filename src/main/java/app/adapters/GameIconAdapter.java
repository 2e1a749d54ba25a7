/*
 * Binds game entries to a grid of icon rows, each showing a name and a logo. Each bind attaches a
 * GameClickListener carrying the row's game type. That listener reads session and activity back
 * from this adapter only when tapped, so changing those fields later changes what later taps use.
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

import model.GameItem;

import java.util.ArrayList;

/**
 * Icon grid for games. Taps carry the row's game type plus the session (1 open, 2 close) given to
 * the constructor.
 */
public final class GameIconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by GameClickListener at tap time, not at bind time.
     */
    public int session = 0;
    public Activity activity = null;

    /**
     * Kept as given; its size is the row count.
     */
    public ArrayList<GameItem> games = null;

    @Override
    public int getItemCount() {
        return games.size();
    }

    public GameIconAdapter(Activity activity, ArrayList<GameItem> games, String marketName, int session) {
        this.activity = activity;
        this.games = games;
        this.session = session;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View itemView = inflater.inflate(R.layout.single_game_icon_item, parent, false);

        // Return a new holder instance
        return new GameIconViewHolder(itemView);
    }

    /**
     * Static, so these holders carry no reference to the adapter.
     */
    public static final class GameIconViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout selectLayout = null;
        public ImageView logoView = null;
        public TextView nameView = null;

        public GameIconViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.game_name);
            logoView = itemView.findViewById(R.id.game_logo);
            selectLayout = itemView.findViewById(R.id.lin_select);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String name = this.games.get(position).name;
        int logoResId = this.games.get(position).logoResId;
        String gameType = this.games.get(position).type;

        TextView nameView = ((GameIconViewHolder) holder).nameView;
        ImageView logoView = ((GameIconViewHolder) holder).logoView;

        // An empty name leaves the view's current text, which on a recycled holder may be another
        // row's name.
        if (!name.isEmpty()) {
            nameView.setText(name);
        }

        // Zero means no logo; the image view then keeps whatever it already shows.
        if (logoResId != 0)
            logoView.setImageResource(logoResId);

        // The whole selection layout takes the tap, not just the logo.
        View.OnClickListener listener = new GameClickListener(this, gameType);
        ((GameIconViewHolder) holder).selectLayout.setOnClickListener(listener);
    }
}
