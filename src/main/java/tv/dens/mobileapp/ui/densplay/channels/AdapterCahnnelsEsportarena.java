/*
 * A RecyclerView adapter that shows one channel logo image per row, taken from the list of channel
 * models. Each row inflates item_channels, and its holder finds the logo ImageView once. Binding
 * hands that row's logo value to Glide, which shows a 20% size thumbnail first and caches on disk.
 * The row count follows the list's size.
 */
package tv.dens.mobileapp.ui.densplay.channels;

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

public class AdapterCahnnelsEsportarena extends RecyclerView.Adapter<AdapterCahnnelsEsportarena.DataObjectHolder> {
    /**
     * The caller's list is kept by reference, so later changes to it only show after the adapter
     * is notified.
     */
    private ArrayList<ModelChannelsEsportarena> modelChannelsEsportarenas;
    private Context context;

    public AdapterCahnnelsEsportarena(ArrayList<ModelChannelsEsportarena> modelChannelsEsportarenas, Context context) {
        this.context=context;
        this.modelChannelsEsportarenas = modelChannelsEsportarenas;
    }


    @NonNull
    @Override
    public DataObjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channels, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterCahnnelsEsportarena.DataObjectHolder holder, final int position) {
        // Glide is tied to the context given to the constructor, not the parent's.
        // DiskCacheStrategy.ALL keeps both the original and the resized image on disk.
        Glide.with(this.context)
                .load(modelChannelsEsportarenas.get(position).getLogochannel())
                .thumbnail(0.2f)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(holder.imgTopten);

    }

    @Override
    public int getItemCount() {
        return modelChannelsEsportarenas.size();
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgTopten;

        public DataObjectHolder(View itemView) {
            super(itemView);
            // The view is looked up once per holder, so each bind reuses it.
            imgTopten = (ImageView) itemView.findViewById(R.id.imgTopten);

        }

        @Override
        public void onClick(View view) {


        }

    }
}
