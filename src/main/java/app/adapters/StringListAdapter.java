/*
 * Pager adapter whose page count is the size of the name list it holds, along with a context.
 */
package app.adapters;

import android.content.Context;

import pager.BasePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class StringListAdapter extends BasePagerAdapter {
    public final List<String> names;
    public final Context context;

    public StringListAdapter(Context context, ArrayList<String> names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.size();
    }
}
