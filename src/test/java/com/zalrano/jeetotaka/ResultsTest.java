/*
 * Tests for the results screens. ResultsActivity lists markets and starts DisplayResultActivity
 * with "type" and "id" extras; results() builds that screen straight from such an intent. rows()
 * flattens its list into one string so a whole list can be compared at once.
 */
package com.zalrano.jeetotaka;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ResultsTest extends AppTestBase {

    public static DisplayResultActivity results(String type, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayResultActivity.class).putExtra("type", type).putExtra("id", id);
        // setup() runs the full start-up lifecycle so the screen loads its data.
        DisplayResultActivity screen = Robolectric.buildActivity(DisplayResultActivity.class, intent).setup().get();
        // The adapter is set only once data has arrived.
        waitFor(() -> screen.resultAdapter != null);
        // Every row is laid out so that findViewHolderForAdapterPosition returns a holder instead
        // of null for rows off screen.
        layoutAll(screen.resultList);
        return screen;
    }

    /** Each row as "label pattern digit", headers as their date. */
    public static String rows(DisplayResultActivity screen) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < screen.resultAdapter.getItemCount(); i++) {
            android.view.View row = screen.resultList.findViewHolderForAdapterPosition(i).itemView;
            text.append(((TextView) row.findViewById(R.id.txtheader)).getText());
            // Header rows have no patti view, so only their date is added.
            if (row.findViewById(R.id.patti) != null) {
                text.append(' ').append(((TextView) row.findViewById(R.id.patti)).getText()).append(' ').append(((TextView) row.findViewById(R.id.single)).getText());
            }
            // A '|' ends every row, header or result.
            text.append('|');
        }
        return text.toString();
    }

    @Test
    public void resultsListOpensAMarketsPastResults() {
        register("9200000001", "pw");
        ResultsActivity list = launch(ResultsActivity.class);
        waitFor(() -> list.results != null && !list.progressDialog.isShowing());
        RecyclerView rows = list.findViewById(R.id.chat_list_view);
        assertEquals(6, rows.getAdapter().getItemCount());
        // Tapping row 3 must start the result screen for that market with type "main" and id "1".
        layoutAll(rows).findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent intent = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals("main", intent.getStringExtra("type"));
        assertEquals("1", intent.getStringExtra("id"));
    }

    @Test
    public void mainResultsShowOpenAndCloseOnlyWhenTheCloseHalfIsThere() {
        // The first date has both Open and Close rows; the second has only Open because its close
        // half is missing.
        assertEquals("17/12/2026|Open 123 6|Close 890 7|18/12/2026|Open 456 5|", rows(results("main", "1")));
    }

    @Test
    public void starlineResultsShowOneNumberedRowPerDraw() {
        DisplayResultActivity screen = results("starline", "11");
        assertEquals("18/12/2026|1 456 5|3 789 4|", rows(screen));
        // Position 1 is a draw row; a span size of 1 lets several draws share a grid line.
        assertEquals(1, ((androidx.recyclerview.widget.GridLayoutManager) screen.resultList.getLayoutManager()).getSpanSizeLookup().getSpanSize(1));
    }
}
