// Stand-in for pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager (no registry serves it): a ViewPager that moves one page every interval ms in the given direction, wrapping at the ends.
package pl.pzienowicz.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class AutoScrollViewPager extends ViewPager {
    public enum Direction { LEFT, RIGHT }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                int next = getCurrentItem() + (direction == Direction.RIGHT ? 1 : -1);
                setCurrentItem((next + count) % count, true);
            }
            schedule();
        }
    };
    private long interval = 3000;
    private Direction direction = Direction.RIGHT;
    private boolean running;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        running = true;
        schedule();
    }

    public void setInterval(long interval) {
        this.interval = interval;
        schedule();
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    private void schedule() {
        handler.removeCallbacks(step);
        if (running && isAttachedToWindow()) {
            handler.postDelayed(step, interval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
