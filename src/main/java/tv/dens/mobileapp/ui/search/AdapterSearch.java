/*
 * Binds the shared list of ModelSearch results to item_search rows, setting each title and loading
 * its poster with Glide. A row whose poster URL is null or empty falls back to the address saved
 * under "BackgroundMoviePortrait" in the "denstvapp" preferences.
 */
package tv.dens.mobileapp.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import tv.dens.mobileapp.R;

public class AdapterSearch extends RecyclerView.Adapter<AdapterSearch.DataObjectHolder> {

    /**
     * Same instance the fragment fills. The adapter does not copy it, so the caller changes it and
     * then calls notifyDataSetChanged.
     */
    private ArrayList<ModelSearch> modelSearches;
    private Context context;

    /**
     * Caches the row's views so binding avoids repeated findViewById calls.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imgSearch;
        LinearLayout lnDetail;
        TextView txtCategory, txtJudul;

        public DataObjectHolder(@NonNull View itemView) {
            super(itemView);

            imgSearch = itemView.findViewById(R.id.imgSearch);
            txtJudul = itemView.findViewById(R.id.txtJudul);
            txtCategory = itemView.findViewById(R.id.txtCategory);
            lnDetail = itemView.findViewById(R.id.lnDetail);

        }

        @Override
        public void onClick(View view) {

        }
    }

    public AdapterSearch(ArrayList<ModelSearch> modelSearches, Context context) {
        this.context = context;
        this.modelSearches = modelSearches;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());
        View view = mLayoutInflater.inflate(R.layout.item_search, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataObjectHolder holder, int position) {

        holder.txtJudul.setText(modelSearches.get(position).getTitle());
        // The fallback address is read from preferences on every bind. If the key is absent, the
        // text "Not Available" is what Glide receives.
        String Thumb = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE).getString("BackgroundMoviePortrait", "Not Available");

        // For example, a poster_url of "" or null takes the else branch and loads the stored
        // fallback image instead.
        if(modelSearches.get(position).getPoster_url() != null && !modelSearches.get(position).getPoster_url().equals("")){
            // thumbnail(0.2f) shows a copy at 20% of the full size while the full image loads.
            // DiskCacheStrategy.ALL keeps both the source data and the decoded result on disk.
            Glide.with(context)
                    .load(modelSearches.get(position).getPoster_url())
                    .thumbnail(0.2f)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(holder.imgSearch);
        }else{
            Glide.with(context)
                    .load(Thumb)
                    .thumbnail(0.2f)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(holder.imgSearch);
        }
    }

    @Override
    public int getItemCount() {
        return modelSearches.size();
    }
}
