/*
 * Shows a list of ModelDensorigin items as poster tiles in a RecyclerView, one item_top_ten row
 * per item. onCreateViewHolder inflates a row, and DataObjectHolder finds its ImageView once so
 * rebinding does not search the view tree again. onBindViewHolder then loads the poster URL of the
 * item at that position with Glide. The constructor keeps the caller's list itself, so the caller
 * must notify the adapter after it changes that list.
 */
package tv.dens.mobileapp.ui.home.densorigin;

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

public class AdapterDensorigin extends RecyclerView.Adapter<AdapterDensorigin.DataObjectHolder> {
    private ArrayList<ModelDensorigin> modelDensorigins ;
    private Context context;
    public AdapterDensorigin(ArrayList<ModelDensorigin> modelTopTens, Context context) {
        this.context  = context;
        this.modelDensorigins = modelTopTens;
    }
    @NonNull
    @Override
    public DataObjectHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_top_ten,viewGroup,false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataObjectHolder holder, int position) {
       // Glide first shows a copy at 0.2 of the full size and then the full image, and
       // DiskCacheStrategy.ALL keeps both the downloaded and the decoded image on disk. Scrolling
       // back to a tile is then served from the cache. A null poster URL is passed to Glide
       // unchanged.
       Glide.with(context)
                .load(modelDensorigins.get(position).getPoster_url())
                .thumbnail(0.2f)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
               .into(holder.imgTopten);
    }


    @Override
    public int getItemCount() {
        // The count is read live from the shared list, so it changes whenever the caller edits
        // that list.
        return modelDensorigins.size();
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
