/*
 * Fills a RecyclerView with cover images for related titles. The constructor keeps the caller's
 * list of ModelMoreLikethis items and the Context. onCreateViewHolder inflates one item_vod row
 * for each slot RecyclerView asks for, and onBindViewHolder loads that position's small portrait
 * image URL into the row's cover view through Glide.
 */
package tv.dens.mobileapp.ui.vod.detail.morelikethis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import tv.dens.mobileapp.R;

public class AdapterMoreLikeThis extends RecyclerView.Adapter<AdapterMoreLikeThis.DataObjectHolder> {

    private Context context;
    private ArrayList<ModelMoreLikethis> modelMoreLikethis;

    public AdapterMoreLikeThis (ArrayList<ModelMoreLikethis> modelMoreLikethis, Context context) {
        this.context=context;
        this.modelMoreLikethis=modelMoreLikethis;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vod,parent, false);
        return new DataObjectHolder(view );
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        // thumbnail(0.2f) first shows the same image at a fifth of its size, then swaps in the
        // full one. DiskCacheStrategy.ALL keeps both the source and the resized result on disk, so
        // scrolling back to a row can reuse them.
        Glide.with(context)
                .load(modelMoreLikethis.get(position).getImg_port_small())
                .thumbnail(0.2f)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(holder.imgCoverVod);
    }

    @Override
    public int getItemCount() {
        // Reads the same list object the constructor stored, so items the caller adds or removes
        // count here once the adapter is notified.
        return modelMoreLikethis.size();
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgCoverVod, imgCoverVodSeries;
        RelativeLayout rlVod, rlVodseries;

        public DataObjectHolder(View itemView) {
            super(itemView);
            imgCoverVod =(ImageView) itemView.findViewById(R.id.imgCoverVod);
            imgCoverVodSeries =(ImageView) itemView.findViewById(R.id.imgCoverVodSeries);
            rlVod =(RelativeLayout) itemView.findViewById(R.id.rlVod);
            rlVodseries =(RelativeLayout) itemView.findViewById(R.id.rlVodseries);

        }

        @Override
        public void onClick(View view) {
        }
    }
}
