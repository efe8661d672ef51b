/*
 * Binds a list of ModelShortMovie items to RecyclerView rows inflated from item_top_ten, where
 * each row shows only the poster image loaded with Glide. Item data is read only at bind time, and
 * the item count comes from the list's current size, so a caller that changes the list must then
 * notify the adapter.
 */
package tv.dens.mobileapp.ui.home.shortmovie;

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

public class AdapterShortMovie extends RecyclerView.Adapter<AdapterShortMovie.DataObjectHolder> {

    private ArrayList<ModelShortMovie> modelShortMovies;
    private Context context;

    /**
     * The list reference is stored as given, not copied, so getItemCount reflects later changes to
     * it.
     */
    public AdapterShortMovie(ArrayList<ModelShortMovie> getmodelShortMovies, Context context) {
        this.context = context;
        this.modelShortMovies = getmodelShortMovies;
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imgTopten;

        public DataObjectHolder(View itemView) {
            super(itemView);
            imgTopten = (ImageView) itemView.findViewById(R.id.imgTopten);
        }

        @Override
        public void onClick(View v) {

        }
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_ten, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, final int position) {
        // thumbnail(0.2f) first shows a version at a fifth of the full size while the full image
        // loads, and DiskCacheStrategy.ALL caches both the source data and the resized result, so
        // a row scrolled back into view can load from disk; Glide.with(context) ties the request
        // to the lifecycle Glide finds for that context.
        Glide.with(context)
                .load(modelShortMovies.get(position).getPoster_url())
                .thumbnail(0.2f)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(holder.imgTopten);
    }

    @Override
    public int getItemCount() {
        // Reads the size of the current list each time, so it is zero for an empty list and no
        // rows are bound.
        return modelShortMovies.size();
    }
}
