/*
 * Shows a list of ModelTrailerCatchup items in a RecyclerView, with each row inflated from
 * item_listcatcupplayer and showing a thumbnail image and a title. RecyclerView calls
 * onCreateViewHolder to build a DataObjectHolder, which looks up the two views once. It then calls
 * onBindViewHolder to fill them for one position, and getItemCount limits those positions to the
 * list size.
 */
package tv.dens.mobileapp.ui.tv.catch_up.trailer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import tv.dens.mobileapp.R;

public class AdapterTrailerCatchup extends RecyclerView.Adapter<AdapterTrailerCatchup.DataObjectHolder> {
    private Context context;
    /**
     * The constructor keeps the caller's list by reference, not a copy, so later edits to it
     * appear only after the caller notifies the adapter. It must not be null, since getItemCount
     * reads its size.
     */
    private ArrayList<ModelTrailerCatchup> modelTrailerCatchups;

    public AdapterTrailerCatchup(ArrayList<ModelTrailerCatchup> modelTrailerCatchups, Context context) {
        this.context = context;
        this.modelTrailerCatchups = modelTrailerCatchups;
    }

    @NonNull
    @Override
    public DataObjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listcatcupplayer, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final DataObjectHolder holder, final int position) {
        // Glide first shows a copy loaded at 20% of the target size and then the full image.
        // DiskCacheStrategy.ALL keeps both the source data and the resized result on disk, so
        // rebinding the same URL can be served from the disk cache.
        Glide.with(context).load(modelTrailerCatchups.get(position).getThumbnail_content_catchup()). thumbnail(0.2f).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(holder.imgSeries);
        holder.txtJudul.setText(modelTrailerCatchups.get(position).getTitle_content_catchup());

    }

    @Override
    public int getItemCount() {
        return modelTrailerCatchups.size();
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgSeries;
        TextView txtJudul;

        public DataObjectHolder(@NonNull View itemView) {
            super(itemView);
            // Both views are found once per holder, so binding a recycled row does not search the
            // layout again.
            imgSeries = (ImageView) itemView.findViewById(R.id.imgSeries);
            txtJudul = (TextView) itemView.findViewById(R.id.txtJudul);
        }

        @Override
        public void onClick(View view) {

        }
    }
}
