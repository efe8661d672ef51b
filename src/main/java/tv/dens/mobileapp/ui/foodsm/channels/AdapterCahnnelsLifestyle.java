/*
 * Binds a list of lifestyle channel models to a RecyclerView, inflating one item_channels row per
 * entry and loading that entry's channel logo into the row's image with Glide. The list and
 * context given to the constructor are kept as references and read on every bind and count.
 */
package tv.dens.mobileapp.ui.foodsm.channels;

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

public class AdapterCahnnelsLifestyle extends RecyclerView.Adapter<AdapterCahnnelsLifestyle.DataObjectHolder> {

    private ArrayList<ModelChannelsLifestyle> modelChannelsLifestyles;
    private Context context;


    /**
     * The list is stored as given, so items added or removed later show up only after the adapter
     * is notified of the change.
     */
    public AdapterCahnnelsLifestyle(ArrayList<ModelChannelsLifestyle> modelChannelsLifestyles, Context context){
        this.context = context;
        this.modelChannelsLifestyles = modelChannelsLifestyles;

    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_channels, parent, false);
        DataObjectHolder holderContacts = new DataObjectHolder(view);
        return holderContacts;
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {
        // A copy at 20 percent of full size is shown while the full logo loads, and Glide caches
        // both original and transformed images on disk.
        Glide.with(context)
                .load(modelChannelsLifestyles.get(position).getLogochannel())
                .thumbnail(0.2f)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(holder.imgTopten);


    }

    @Override
    public int getItemCount() {
        // The row count follows the stored list's current size.
        return modelChannelsLifestyles.size();
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        ImageView imgTopten;

        public DataObjectHolder(View itemView) {
            super(itemView);
            imgTopten= itemView.findViewById(R.id.imgTopten);

        }

        @Override
        public void onClick(View view) {

        }
    }
}
