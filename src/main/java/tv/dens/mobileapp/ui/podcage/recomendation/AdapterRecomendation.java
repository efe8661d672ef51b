/*
 * Displays a fixed list of ModelRecomendation items as cells that each show a title and an image
 * loaded with Picasso. When an item's image is empty, the cell loads the default portrait URL
 * saved under "BackgroundMoviePortrait" in the "denstvapp" preferences instead. The list comes
 * only through the constructor, and no method here replaces it.
 */
package tv.dens.mobileapp.ui.podcage.recomendation;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import tv.dens.mobileapp.R;

public class AdapterRecomendation extends RecyclerView.Adapter<AdapterRecomendation.DataObjectHolder> {
    private Context context;
    private ArrayList<ModelRecomendation> modelRecomendations;

    /**
     * Stores the caller's list reference, so getItemCount reflects its current size whenever the
     * RecyclerView asks.
     */
    public AdapterRecomendation(ArrayList<ModelRecomendation> arrayList,Context context1) {
        this.context = context1;
        this.modelRecomendations = arrayList;
    }

    public AdapterRecomendation.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // Inflating against the parent with attachToRoot false applies RecyclerView layout params
       // without adding the view twice.
       View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_listen_recomen, parent, false);

        AdapterRecomendation.DataObjectHolder dataObjectHolder = new AdapterRecomendation.DataObjectHolder(v);
        return dataObjectHolder;
    }

    public void onBindViewHolder(DataObjectHolder holder, int position) {

        SharedPreferences prfsBackgroundMoviePortrait = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        // Read on each bind, so a newly stored default takes effect for cells bound afterwards.
        String bgMoviePortrait   = prfsBackgroundMoviePortrait.getString("BackgroundMoviePortrait", "Not Available");

        holder.txtjudul.setText(modelRecomendations.get(position).getTitle());
        // getImage() must not return null, or equals throws; only an exact empty string selects
        // the fallback.
        if (modelRecomendations.get(position).getImage().equals("")) {
            Picasso.get().load(bgMoviePortrait)
                    .error(R.drawable.ic_portrait)
                    .placeholder(R.drawable.ic_portrait)
                    .into(holder.imgGambarpodcast);
        }else{
            Picasso.get().load(modelRecomendations.get(position).getImage())
                    .error(R.drawable.ic_portrait)
                    .placeholder(R.drawable.ic_portrait)
                    .into(holder.imgGambarpodcast);
        }
    }

    public int getItemCount() {
        return this.modelRecomendations.size();
    }


    /**
     * Holds the title and image views found once at creation and reused across binds.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtjudul;
        ImageView imgGambarpodcast;
        public DataObjectHolder(View itemView) {
            super(itemView);
            txtjudul         = itemView.findViewById(R.id.txtjudul);
            imgGambarpodcast = itemView.findViewById(R.id.imgGambarpodcast);

        }

        public void onClick(View v) {
        }
    }
}
