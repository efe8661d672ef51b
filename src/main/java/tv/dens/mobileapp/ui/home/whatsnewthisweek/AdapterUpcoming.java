/*
 * Shows a list of ModelUpcoming items as cover images, one item_vod cell each, loading every
 * cell's getBanner_image URL with Glide. The adapter works straight from the list passed to its
 * constructor, so the owner must call the notify methods after changing that list.
 */
package tv.dens.mobileapp.ui.home.whatsnewthisweek;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import tv.dens.mobileapp.R;

public class AdapterUpcoming extends RecyclerView.Adapter<AdapterUpcoming.DataObjectHolder>{

    private Context context;
    private ArrayList<ModelUpcoming> modelUpcomings;

    public AdapterUpcoming(ArrayList<ModelUpcoming> modelUpcomings, Context context) {
        this.context = context;
        this.modelUpcomings = modelUpcomings;
    }

    @Override
    public AdapterUpcoming.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterUpcoming.DataObjectHolder dataObjectHolder;
        // Passing the parent with attachToRoot false keeps the root's layout_ attributes, and
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vod, parent, false);
        dataObjectHolder = new AdapterUpcoming.DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(AdapterUpcoming.DataObjectHolder holder, int position) {
        // A 20%-size thumbnail shows first, and both the source and the resized image are cached
        // on disk. The same context is used for every load.
        Glide.with(context)
                .load(modelUpcomings.get(position).getBanner_image())
                .thumbnail(0.2f)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(holder.imgCoverVod);
    }

    @Override
    public int getItemCount() {
        return modelUpcomings.size();
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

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
