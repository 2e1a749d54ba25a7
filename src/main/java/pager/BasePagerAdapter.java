package pager;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A pager adapter whose pages are the views themselves.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
