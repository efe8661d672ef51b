/*
 * Builds the pages of a ViewPager banner, one page per ModelBannerShortMovie in the list handed to
 * the constructor, with each page's poster loaded by Glide. The pager reads getCount, calls
 * instantiateItem to create and attach a page, and calls destroyItem to detach it.
 * isViewFromObject can compare by identity because instantiateItem returns the page view itself as
 * the page's key. The list is held by reference, so it is the caller's list that sets the count.
 */
package tv.dens.mobileapp.ui.shortmovie.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import tv.dens.mobileapp.R;

public class AdapterBannerShortMovie extends PagerAdapter {

    /**
     * Reassigned on every instantiateItem call from the same context, so its value between calls
     * carries no state.
     */
    LayoutInflater mLayoutInflater;
    private Context context;
    private ArrayList<ModelBannerShortMovie> modelBannerShortMovies;

    @Override
    public int getCount() {
        return modelBannerShortMovies.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        mLayoutInflater = LayoutInflater.from(context);
        View view = mLayoutInflater.inflate(R.layout.item_slider_videos, container, false);
        final ImageView poster = (ImageView)view.findViewById(R.id.item_movie_image);
        LinearLayout linearAddFavorite = view.findViewById(R.id.linearAddFavorite);
        LinearLayout linearInfoTrailer = view.findViewById(R.id.linearInfoTrailer);
        TextView icPlayNow = view.findViewById(R.id.PlayButtonIcon);
        // thumbnail(0.2f) first shows the image at a fifth of its size while the full one loads,
        // and DiskCacheStrategy.ALL caches both the source and the resized result on disk.
        Glide.with(context)
                .load(modelBannerShortMovies.get(position).getPoster_url())
                .thumbnail(0.2f)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
                ).into(poster);
        // The page must be in the container before it is returned, because the pager only lays out
        // views that the adapter has added.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the view returned by instantiateItem, so removing it undoes the addView there.
        container.removeView((View) object);
    }

    public AdapterBannerShortMovie(ArrayList<ModelBannerShortMovie> modelBannerShortMovies, Context context) {
        this.context = context;
        this.modelBannerShortMovies = modelBannerShortMovies;
    }
}
