/*
 * Lists markets on the results screen with a name and a random logo. A tap anywhere on a row goes
 * to DisplayResultClickListener, which uses this adapter's activity to open the result details.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.jeetotaka.R;
import com.zalrano.jeetotaka.ResultsActivity;

import model.ResultItem;

import java.util.ArrayList;
import java.util.Random;

public final class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by DisplayResultClickListener to start the details screen.
     */
    public final Activity activity;

    public final ArrayList<ResultItem> results;

    public ResultAdapter(ArrayList<ResultItem> results, ResultsActivity activity) {
        this.results = results;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View itemView = inflater.inflate(R.layout.select_market_single_row2, parent, false);

        // Return a new holder instance
        return new ResultViewHolder(itemView);
    }

    public final class ResultViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView = null;
        public ImageView logoView = null;

        public ResultViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.game_logo);
            nameView = itemView.findViewById(R.id.game_name);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's adapter position picks the item.
        int currentPosition = holder.getAdapterPosition();
        ResultItem item = results.get(currentPosition);

        TextView nameView = ((ResultViewHolder) holder).nameView;
        nameView.setText(item.name);

        Random rnd = new Random();
        // nextInt(5) gives 0 to 4, so the resource name runs from m_1 to m_5.
        int logoId = rnd.nextInt(5) + 1;

        String resName = "m_" + logoId;
        Context context = this.activity;
        Resources res = context.getResources();

        String packageName = context.getPackageName();
        // Zero if the name matches no drawable in this package.
        int icoId = res.getIdentifier(resName, "drawable", packageName);

        ImageView logoView = ((ResultViewHolder) holder).logoView;
        logoView.setImageResource(icoId);

        // itemView is the whole row, so any part of it takes the tap.
        View lin = ((ResultViewHolder) holder).itemView;
        lin.setOnClickListener(new DisplayResultClickListener(this, item));
    }
}
