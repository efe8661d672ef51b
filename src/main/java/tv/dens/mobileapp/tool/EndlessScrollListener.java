/*
 * Asks a ViewPager2 for more pages when the selected page is within two of the adapter's end.
 */
package tv.dens.mobileapp.tool;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

// Runs loadMore once per list length when the pager nears its last page.
public class EndlessScrollListener extends ViewPager2.OnPageChangeCallback {
    private static final int THRESHOLD = 2;
    private final RecyclerView.Adapter<?> adapter;
    private final Runnable loadMore;
    private int loadedAtCount = -1;

    public EndlessScrollListener(RecyclerView.Adapter<?> adapter, Runnable loadMore) {
        this.adapter = adapter;
        this.loadMore = loadMore;
    }

    @Override
    public void onPageSelected(int position) {
        int count = adapter.getItemCount();
        // loadedAtCount blocks a second request until the list grows. With 10 items, selecting
        // page 8 or 9 calls loadMore once; after 10 more arrive, count 20 allows page 18. An empty
        // adapter never triggers.
        if (count > 0 && position >= count - THRESHOLD && count != loadedAtCount) {
            loadedAtCount = count;
            loadMore.run();
        }
    }
}
