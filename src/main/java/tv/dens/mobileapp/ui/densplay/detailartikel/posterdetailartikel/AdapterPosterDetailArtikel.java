/*
 * Lists the media of an article detail as poster thumbnails, with a play overlay on each entry
 * whose type is not exactly "image". Each holder keeps its image view and its overlay. On each
 * bind the overlay visibility is chosen from the item's type, and the thumbnail is loaded through
 * Glide. The adapter reads the caller's list object directly.
 */
package tv.dens.mobileapp.ui.densplay.detailartikel.posterdetailartikel;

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

public class AdapterPosterDetailArtikel extends RecyclerView.Adapter<AdapterPosterDetailArtikel.DataObjectHolder> {

    private ArrayList<ModelPosterDetailArtikel> modelPosterDetailArtikels;
    private Context context;

    public AdapterPosterDetailArtikel(ArrayList<ModelPosterDetailArtikel> modelPosterDetailArtikels, Context context) {
        this.context = context;
        this.modelPosterDetailArtikels = modelPosterDetailArtikels;

    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        ImageView imgTopten;
        /**
         * This is the overlay layer laid over the thumbnail; it is shown or hidden on each bind.
         */
        RelativeLayout rlPlay;


        public DataObjectHolder(View itemView) {
            super(itemView);
            imgTopten = (ImageView) itemView.findViewById(R.id.imgTopten);
            rlPlay = (RelativeLayout) itemView.findViewById(R.id.rlPlay);


        }

        @Override
        public void onClick(View v) {

        }
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // This inflates item_posterdetail without attaching it, since RecyclerView adds the row to
        // the parent itself.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_posterdetail, parent, false);


        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {

        // Images have no play overlay
        if (modelPosterDetailArtikels.get(position).getType().matches("image")) {

            holder.rlPlay.setVisibility(View.GONE);

        } else {
            // Holders are recycled, so this branch is needed: a holder last bound to an image
            // would otherwise keep its overlay hidden when it is reused for another type.
            holder.rlPlay.setVisibility(View.VISIBLE);
        }

        // Loads the item's thumbnail URL into the poster view, shows a preview at 0.2 scale first,
        // and caches both the source and the resized image on disk.
        Glide.with(context)
                .load(modelPosterDetailArtikels.get(position).getThumbnail_url())
                .thumbnail(0.2f)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.imgTopten);

    }

    @Override
    public int getItemCount() {
        return modelPosterDetailArtikels.size();
    }
}
