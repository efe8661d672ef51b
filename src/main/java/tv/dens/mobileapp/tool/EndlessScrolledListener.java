/*
 * Calls onLoadMore with the next page number as a grid nears its end, then waits until the item
 * count grows before asking again.
 */
package tv.dens.mobileapp.tool;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

// Asks for the next page (2, 3, ...) when a grid scrolls near its end, once per page that arrives.
public abstract class EndlessScrolledListener extends RecyclerView.OnScrollListener {
    public static final String TAG = "EndlessScrolledListener";
    private static final int VISIBLE_THRESHOLD = 3;
    private final GridLayoutManager layoutManager;
    private int previousTotal = 0;
    /**
     * Starts true so the first batch of items is taken as page 1 before any request is made.
     */
    private boolean loading = true;
    private int current_page = 1;

    public EndlessScrolledListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // Fires when the last visible position plus three reaches the last index: with 20 items,
        // position 16 or later (16+3 >= 19) requests page 2. If the count never grows, loading
        // stays true and no more pages are requested.
        if (!loading && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= totalItemCount - 1) {
            loading = true;
            current_page++;
            onLoadMore(current_page);
        }
    }

    public abstract void onLoadMore(int current_page);
}
