/*
 * Displays recommended titles as a list of portrait cover images and, when a cover is tapped,
 * makes the hosting FragmnetDetailNewVOD refresh its page with that title's data. The constructor
 * keeps the caller's list and the host fragment. onCreateViewHolder inflates one
 * item_rekomendasi_new view per holder, onBindViewHolder loads the cover and attaches the tap
 * handler, and getItemCount reports the size of that same list. The list must therefore not shrink
 * between a bind and a tap, or get(position) in the handler throws.
 */
package tv.dens.mobileapp.ui.detailvodnew.rekomendasi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.detailvodnew.FragmnetDetailNewVOD;

public class AdapterRekomendasi extends RecyclerView.Adapter<AdapterRekomendasi.DataObjectHolder> {
    Fragment fragment;
    /**
     * Host fragment that is both paused and refreshed on a tap; it is set only by the constructor,
     * so it must be non-null before any click.
     */
    FragmnetDetailNewVOD fragmentDetailvod;
    FragmentManager mFragmentManager;
    FragmentTransaction transaction;
    private Context context;
    /**
     * Stored by reference, not copied, so the caller's later edits show up here; every position
     * given to the bind and click code indexes straight into it.
     */
    private ArrayList<ModelRekomendasi> modelRekomendasis;

    public AdapterRekomendasi(ArrayList<ModelRekomendasi> data, Context context, FragmnetDetailNewVOD fragmentDetailvod) {
        this.context = context;
        this.modelRekomendasis = data;
        this.fragmentDetailvod = fragmentDetailvod;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; parent is still
        // passed so the layout params from the item XML are kept.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rekomendasi_new, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;


    }


    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {


        // thumbnail(0.2f) first shows a copy at 20% of the target size while the full image loads,
        // and DiskCacheStrategy.ALL keeps both the source and the resized image on disk, so a
        // recycled row rebinding the same URL is served from cache.
        Glide.with(context)
                .load(modelRekomendasis.get(position).getImg_port_large())
                .thumbnail(0.2f)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(holder.imgCoverVod);


        // A new listener is set on every bind, replacing the one left on a recycled holder, and it
        // captures the position of this bind.
        holder.imgCoverVod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host is paused before refreshPage, which takes fourteen values in a fixed
                // order: title, landscape image, trailer URL, description, movie id, type, play
                // URL, DRM right, parent type, keywords, playlist status, parent id, duration,
                // year. Every getter returns a String, so the compiler cannot catch a swapped
                // order.
                fragmentDetailvod.onPause();
                fragmentDetailvod.refreshPage(modelRekomendasis.get(position).getTitle(),
                        modelRekomendasis.get(position).getImg_land_large(),
                        modelRekomendasis.get(position).getTrailerUrl(),
                        modelRekomendasis.get(position).getDescription(),
                        modelRekomendasis.get(position).getMovieId(),
                        modelRekomendasis.get(position).getMovieType(),
                        modelRekomendasis.get(position).getPlay_url(),
                        modelRekomendasis.get(position).getDrmRight(),
                        modelRekomendasis.get(position).getMovieParentType(),
                        modelRekomendasis.get(position).getMovieKeywords(),
                        modelRekomendasis.get(position).getStatus_playlist(),
                        modelRekomendasis.get(position).getMovieParentId(),
                        modelRekomendasis.get(position).getDuration(),
                        modelRekomendasis.get(position).getYear()
                );

            }
        });


    }


    @Override
    public int getItemCount() {
        return modelRekomendasis.size();
    }


    /**
     * Holds only the cover ImageView, looked up once per holder; taps are handled by the listener
     * the adapter sets on that image while binding.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imgCoverVod;

        public DataObjectHolder(View itemView) {
            super(itemView);


            imgCoverVod = (ImageView) itemView.findViewById(R.id.imgCoverVod);


        }

        @Override
        public void onClick(View v) {

        }


    }
}
