/*
 * Shows a list of ModelWatchEsportarena items as poster tiles in a RecyclerView, using the same
 * item_top_ten layout and imgTopten view as the other home rows. onCreateViewHolder inflates a row
 * and the holder finds its ImageView once. onBindViewHolder then loads the item's thumbnail URL
 * with Glide. The list passed to the constructor is kept by reference, so the owner has to notify
 * the adapter after changing it.
 */
package tv.dens.mobileapp.ui.home.densplay;

import android.content.Context;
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

public class AdapterWatchEsportArena  extends RecyclerView.Adapter<AdapterWatchEsportArena.DataObjectHolder> {
    private ArrayList<ModelWatchEsportarena> modelEsportarenas ;
    private Context context;
    public AdapterWatchEsportArena(ArrayList<ModelWatchEsportarena> modelTopTens, Context context) {
        this.context  = context;
        this.modelEsportarenas = modelTopTens;
    }
    @NonNull
    @Override
    public DataObjectHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_top_ten,viewGroup,false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataObjectHolder holder, int position) {
        // Here the thumbnail URL is loaded, not a full poster. Glide shows a copy at 0.2 of the
        // full size first and caches both the source and the decoded image on disk, so tiles
        // scrolled back into view load from the cache.
        Glide.with(context)
                .load(modelEsportarenas.get(position).getPoster_thumbnail())
                .thumbnail(0.2f)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(holder.imgTopten);
    }

    @Override
    public int getItemCount() {
        // The size is taken from the shared list each time, so it always matches the owner's
        // latest edits.
        return modelEsportarenas.size();
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView imgTopten;
        public DataObjectHolder(View itemView) {
            super(itemView);
            imgTopten = itemView.findViewById(R.id.imgTopten);
        }
        @Override
        public void onClick(View v) {

        }
    }
}
