/*
 * Shows highlight entries as a grid or strip of images in a RecyclerView, inflating one item view
 * per entry in the list passed to the constructor. Binding takes the entry at the bound position,
 * reads its content image URL and has Glide load it into the holder's ImageView, using the
 * constructor's Context as the request scope. The list is held by reference, so its size at each
 * getItemCount call sets the row count.
 */
package tv.dens.mobileapp.ui.viewall.whatsOn.Adapter;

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
import tv.dens.mobileapp.ui.viewall.whatsOn.FragmentWhatsOn;
import tv.dens.mobileapp.ui.viewall.whatsOn.ModelWhatsonHighlight;

public class AdapterContentWhatson extends RecyclerView.Adapter<AdapterContentWhatson.DataObjectHolder> {
    FragmentWhatsOn fragmentWhatsOn;
    private Context context;
    private ArrayList<ModelWhatsonHighlight> modelWhatsonHighlights;

    public AdapterContentWhatson(ArrayList<ModelWhatsonHighlight> modelWhatsonHighlights, Context context, FragmentWhatsOn fragmentWhatsOn) {
        this.context = context;
        this.modelWhatsonHighlights = modelWhatsonHighlights;
        this.fragmentWhatsOn = fragmentWhatsOn;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_whatsonhightlight, parent, false);

        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {
        // thumbnail(0.2f) first shows a copy at 20% of full size while the full image loads, and
        // DiskCacheStrategy.ALL keeps both the source data and the decoded result on disk, so
        // rebinding a recycled row for the same URL can be served from cache.
        Glide.with(context).load(modelWhatsonHighlights.get(position).getCONTENT_URL_IMAGE())
                .thumbnail(0.2f)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(holder.img_whatson);
    }

    @Override
    public int getItemCount() {
        return modelWhatsonHighlights.size();
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        ImageView img_whatson;

        public DataObjectHolder(View itemView) {
            super(itemView);
            img_whatson = itemView.findViewById(R.id.img_whatson);
        }

        @Override
        public void onClick(View v) {

        }

    }
}
