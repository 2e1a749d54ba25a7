/*
 * Shows results grouped by date, where each row is either a header holding a date or an entry
 * holding a label, a single digit and a patti. getItemViewType marks headers 1 and entries 0,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts by the same isHeader
 * flag, so all three must agree.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.jeetotaka.R;

import model.ResultEntry;

import java.util.ArrayList;

public final class ResultListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Headers and entries mixed in display order, for example a date header followed by that
     * date's entries.
     */
    public final ArrayList<ResultEntry> rows;

    public ResultListAdapter(ArrayList<ResultEntry> rows) {
        this.rows = rows;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * Entry rows reuse the txtheader id for their label.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView headerView;
        public final TextView singleView;
        public final TextView pattiView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            headerView = itemView.findViewById(R.id.txtheader);
            singleView = itemView.findViewById(R.id.single);
            pattiView= itemView.findViewById(R.id.patti);
        }
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView headerView;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            headerView = itemView.findViewById(R.id.txtheader);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast below assumes the holder was built for this row's type; changing isHeader on a
        // shown row without notifying would break it.
        ResultEntry result = rows.get(position);

        if (result.isHeader) {
            ((HeaderViewHolder) holder).headerView.setText(result.date);
        } else {
            ((ItemViewHolder) holder).singleView.setText(result.digit);
            ((ItemViewHolder) holder).pattiView.setText(result.pattern);
            ((ItemViewHolder) holder).headerView.setText(result.label);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 0 gets the header layout.
        if (viewType == 0) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.resultlist_single_item, parent, false);

            return new ItemViewHolder(view);
        } else {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.result_header, parent, false);

            return new HeaderViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        ResultEntry result = rows.get(position);

        // For rows [header, entry, entry] this gives 1, 0, 0.
        return result.isHeader ? 1 : 0;
    }
}
