/*
 * Feeds a ViewPager with one banner page per item in the supplied list: each page inflates the
 * slider layout, loads the item's poster URL into its image with Glide and is added to the pager's
 * container. The inflated page view is itself returned as the page key, which is why
 * isViewFromObject compares by identity and destroyItem can cast the key straight back to a View
 * to remove it.
 */
package tv.dens.mobileapp.ui.foodsm.banner;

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
import tv.dens.mobileapp.ui.foodsm.FragmentLifestyle;

public class AdapterBannerLifestyle extends PagerAdapter {

    private Context context;
    private ArrayList<ModelBannerlifestyle> modelBannerlifestyles;
    LayoutInflater mLayoutInflater;
    FragmentLifestyle fragmentLifestyle;


    @Override
    public int getCount() {
        // The page count follows the list handed to the constructor, which is held by reference
        // rather than copied.
        return modelBannerlifestyles.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        return v == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final View view;
        mLayoutInflater = LayoutInflater.from(context);
        // Inflated without attaching so it is added exactly once below, since PagerAdapter expects
        // instantiateItem itself to put the view into the container.
        view = mLayoutInflater.inflate(R.layout.item_slider_videos, container, false);

        final ImageView imageChanel = (ImageView) view.findViewById(R.id.item_movie_image);
        LinearLayout linearAddFavorite = (LinearLayout) view.findViewById(R.id.linearAddFavorite);
        LinearLayout linearInfoTrailer = (LinearLayout) view.findViewById(R.id.linearInfoTrailer);
        TextView mPlayButton = (TextView) view.findViewById(R.id.PlayButtonIcon);




        // thumbnail(0.2f) first shows a copy at a fifth of the target size while the full image
        // loads, and DiskCacheStrategy.ALL keeps both the original and the resized image on disk.
        Glide.with(context)
                .load(modelBannerlifestyles.get(position).getPoster_url())
                .thumbnail(0.2f)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(imageChanel) ;

        imageChanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (modelBannerlifestyles.get(position).getType_goto().matches("0")){

                }
            }
        });



        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the view returned by instantiateItem, so removing it undoes the addView made
        // there.
        container.removeView((View) object);
    }


    public AdapterBannerLifestyle(ArrayList<ModelBannerlifestyle> modelBannerlifestyles, Context context, FragmentLifestyle lifestyle) {
        this.context = context;
        this.modelBannerlifestyles = modelBannerlifestyles;
        this.fragmentLifestyle = lifestyle;
    }

}
