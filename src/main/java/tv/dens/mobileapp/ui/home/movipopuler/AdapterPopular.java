/*
 * Binds ModelPopular items to item_vod rows in a RecyclerView; FragmentViewAll fills and shares
 * the list. Each bind loads the item's portrait poster into imgCoverVod with Glide. When the item
 * has no poster, it loads a fallback image URL stored under "BackgroundMoviePortrait" in the
 * "denstvapp" preferences. The list is held by reference, so it grows as the fragment appends
 * pages.
 */
package tv.dens.mobileapp.ui.home.movipopuler;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import tv.dens.mobileapp.R;

public class AdapterPopular extends RecyclerView.Adapter<AdapterPopular.DataObjectHolder> {

    private ArrayList<ModelPopular> modelPopulars ;
    private Context context;

    public AdapterPopular(ArrayList<ModelPopular> modelPopulars, Context context) {
        this.context = context;
        this.modelPopulars = modelPopulars;
    }

    @NonNull
    @Override
    public DataObjectHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vod, viewGroup, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataObjectHolder holder, int position) {

        // The preferences are read on every bind, so a new fallback URL saved elsewhere takes
        // effect on the next row that is bound.
        SharedPreferences prefs = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        String backgroundPortrait = prefs.getString("BackgroundMoviePortrait", "Not Available");

        // Both null and "" count as missing. For example, a poster_url of "" takes the else
        // branch, which loads backgroundPortrait instead.
        if (modelPopulars.get(position).getPoster_url() != null && !modelPopulars.get(position).getPoster_url().equals("")) {
            Glide.with(context).load(modelPopulars.get(position).getPoster_url())
                    .thumbnail(0.2f)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(holder.imgCoverVod);
        }else{
            // If the preference was never saved, the model passed to Glide is the default text
            // "Not Available".
            Glide.with(context).load(backgroundPortrait)
                    .thumbnail(0.2f)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(holder.imgCoverVod);
        }
    }

    @Override
    public int getItemCount() {
        return modelPopulars.size();
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView imgCoverVod;
        public DataObjectHolder(View itemView) {
            super(itemView);
            imgCoverVod = itemView.findViewById(R.id.imgCoverVod);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
