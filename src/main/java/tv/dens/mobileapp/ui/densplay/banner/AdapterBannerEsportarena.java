/*
 * Supplies the pages of a banner ViewPager from a list of ModelBannerEsportarena items. Each page
 * inflates item_slider_videos, loads the item's poster with Glide, and on a tap calls the
 * fragment's detailartikel with the page position unless the item's type_goto is "0". The page
 * view itself is the key object, added to the container when created and removed when destroyed.
 */
package tv.dens.mobileapp.ui.densplay.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.densplay.FragmentDensplay;

public class AdapterBannerEsportarena extends PagerAdapter {

    /**
     * Held by reference, so getCount reads the current size each time it is called.
     */
    private ArrayList<ModelBannerEsportarena> modelBannerEsportarenas;
    private Context context;
    LayoutInflater mLayoutInflater;
    FragmentDensplay fragmentEsportarena;

    @Override
    public int getCount() {
        return modelBannerEsportarenas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Correct only because instantiateItem returns the inflated page view itself as the key.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        mLayoutInflater = LayoutInflater.from(context);
        View itemView = mLayoutInflater.inflate(R.layout.item_slider_videos, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.item_movie_image);

        LinearLayout linearLayoutmyfavorite = (LinearLayout) itemView.findViewById(R.id.linearAddFavorite);
        LinearLayout linearinfotrailer = (LinearLayout) itemView.findViewById(R.id.linearInfoTrailer);
        TextView PlayButtonIcon = (TextView) itemView.findViewById(R.id.PlayButtonIcon);

        // thumbnail(0.2f) shows a copy at 20% of the size first, and DiskCacheStrategy.ALL caches
        // both the source and the resized image.
        Glide.with(context).load(modelBannerEsportarenas.get(position).getPoster_url())
                .thumbnail(0.2f)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // matches compares the whole string, so only a type_goto of exactly "0" makes the
                // tap do nothing.
                if (!modelBannerEsportarenas.get(position).getType_goto().matches("0")){
                    fragmentEsportarena.detailartikel(position);
                }
            }
        });

        // PagerAdapter requires the page to be added to the container here; the returned view is
        // the key later passed to destroyItem.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * The fragment must be non-null for taps on pages whose type_goto is not "0".
     */
    public AdapterBannerEsportarena(ArrayList<ModelBannerEsportarena> modelBannerVod, Context context, FragmentDensplay fragmentEsportarena) {
        this.context = context;
        this.modelBannerEsportarenas = modelBannerVod;
        this.fragmentEsportarena = fragmentEsportarena;
    }
}
