/*
 * Shows related articles in a RecyclerView, with one row per ModelOtherArtikel showing its title
 * and a poster image. onCreateViewHolder inflates a row layout and caches its views in a
 * DataObjectHolder, and onBindViewHolder fills that holder from the list entry at the given
 * position. The adapter stores the caller's list reference, so changes the caller makes to that
 * list show up after a notify call.
 */
package tv.dens.mobileapp.ui.densplay.detailartikel.otehrartikel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import tv.dens.mobileapp.R;

public class AdapterOtherArtikel extends RecyclerView.Adapter<AdapterOtherArtikel.DataObjectHolder> {

    /**
     * This is the same list object passed to the constructor; getItemCount and onBindViewHolder
     * both read it live.
     */
    private ArrayList<ModelOtherArtikel> modelOtherArtikels;
    /**
     * Passed to Glide.with, so image loads follow this Context's lifecycle.
     */
    private Context context;

    public AdapterOtherArtikel(ArrayList<ModelOtherArtikel> modelOtherArtikels, Context context){
        this.context=context;
        this.modelOtherArtikels = modelOtherArtikels;
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        ImageView imgTopten;
        TextView txtDesc;


        public DataObjectHolder(View itemView) {
            super(itemView);

            // The lookups run once per holder; recycled rows reuse these references instead of
            // searching the view tree on every bind.
            imgTopten = (ImageView)itemView.findViewById(R.id.imgTopten);
            txtDesc = (TextView)itemView.findViewById(R.id.txtDesc);


        }

        @Override
        public void onClick(View v) {

        }
    }
    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With attachToRoot false, the row gets the parent's layout params but is not added to it,
        // because RecyclerView attaches rows itself.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_artikel_recomendation, parent, false);


        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {

        // The position must be a valid index in the list; if the list shrinks without a notify
        // call, get throws IndexOutOfBoundsException.
        holder.txtDesc.setText(modelOtherArtikels.get(position).getTitle());

        // Glide first shows a copy at 0.2 of full size, then the full image, and
        // DiskCacheStrategy.ALL caches both the source and the resized result on disk.
        Glide.with(context)
                .load(modelOtherArtikels.get(position).getPoster_thumbnail())
                .thumbnail(0.2f)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.imgTopten);


    }

    @Override
    public int getItemCount() {
        return modelOtherArtikels.size();
    }

}
