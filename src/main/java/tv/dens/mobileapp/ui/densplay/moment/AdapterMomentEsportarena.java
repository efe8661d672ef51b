/*
 * Shows moment entries as a poster-only list, one image per ModelMomentEsportarena. Rows use the
 * item_top_ten layout, and each holder keeps only its ImageView. Binding reads just getPoster_url
 * from the entry at the given position and hands it to Glide. The list reference passed in is kept
 * and read directly on each bind.
 */
package tv.dens.mobileapp.ui.densplay.moment;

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

public class AdapterMomentEsportarena extends RecyclerView.Adapter<AdapterMomentEsportarena.DataObjectHolder> {

    private ArrayList<ModelMomentEsportarena> modelMomentEsportarenas;
    private Context context;

    public AdapterMomentEsportarena(ArrayList<ModelMomentEsportarena> modelMomentEsportarenas, Context context) {
        this.context = context;
        this.modelMomentEsportarenas = modelMomentEsportarenas;

    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        /**
         * This is the only view bound per row; the other model fields are not shown here.
         */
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

        // The layout is inflated without attaching it, leaving the attach step to RecyclerView.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_top_ten, parent, false);


        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {

        // Each bind starts a new Glide request into the same view, and Glide clears the previous
        // request on that view, so a recycled row does not end up showing an older poster.
        Glide.with(context)
                .load(modelMomentEsportarenas.get(position).getPoster_url())
                .thumbnail(0.2f)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.imgTopten);

    }

    @Override
    public int getItemCount() {
        // The size is read live from the shared list, so the caller must notify the adapter after
        // adding or removing entries.
        return modelMomentEsportarenas.size();
    }
}
