/*
 * Opens DisplayResultActivity for one result row, passing the item's market type as "type" and its
 * id as "id".
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.zalrano.jeetotaka.DisplayResultActivity;

import model.ResultItem;

public final class DisplayResultClickListener implements View.OnClickListener {
    public final ResultItem item;
    public final ResultAdapter adapter;

    public DisplayResultClickListener(ResultAdapter adapter, ResultItem item) {
        super();

        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity.getApplicationContext(), DisplayResultActivity.class);

        intent.putExtra("type", item.marketType);
        // The id is turned into text, so the receiver must read it as a String extra.
        intent.putExtra("id", "" + item.id);

        adapter.activity.startActivity(intent);
    }
}
