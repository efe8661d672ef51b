/*
 * Shows a list of ModelWatchLifestyle items as poster tiles in a RecyclerView, using the shared
 * item_top_ten layout and its imgTopten view. onCreateViewHolder inflates the row and the holder
 * keeps the ImageView it found. onBindViewHolder loads each item's thumbnail URL into that view
 * with Glide. The constructor keeps the owner's list itself, so changes to that list must be
 * followed by a notify call on this adapter.
 */
package tv.dens.mobileapp.ui.home.lifestyle;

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

public class AdapterWatchLifestyle  extends RecyclerView.Adapter<AdapterWatchLifestyle.DataObjectHolder> {
    private ArrayList<ModelWatchLifestyle> modelWatchLifestyles ;
    private Context context;
    public AdapterWatchLifestyle(ArrayList<ModelWatchLifestyle> modelTopTens, Context context) {
        this.context  = context;
        this.modelWatchLifestyles = modelTopTens;
    }

    @NonNull
    @Override
    public DataObjectHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_top_ten,viewGroup,false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataObjectHolder holder, int position) {
        // Glide shows a copy at 0.2 of the full size while the full thumbnail loads, and
        // DiskCacheStrategy.ALL stores both forms on disk for later binds.
        Glide.with(context)
                .load(modelWatchLifestyles.get(position).getPoster_thumbnail())
                .thumbnail(0.2f)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(holder.imgTopten);
    }

    @Override
    public int getItemCount() {
        // The count comes directly from the owner's list, so it reflects items the owner adds or
        // removes.
        return modelWatchLifestyles.size();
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
