/*
 * Binds a list of ModelPodcage items to RecyclerView rows inflated from item_listen_recomen,
 * showing each title and loading its image with Picasso. The adapter stores the list reference it
 * is given, and getItemCount reads its size on every call, so a caller that changes the list must
 * notify the adapter. For an item whose image string is empty, onBindViewHolder falls back to a
 * portrait background URL read from the denstvapp shared preferences.
 */
package tv.dens.mobileapp.ui.home.podcage;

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

public class AdapterPodcage extends RecyclerView.Adapter<AdapterPodcage.DataObjectHolder> {

    private ArrayList<ModelPodcage> modelPodcages;
    private Context context;

    /**
     * The context is kept for the shared preferences lookup done on every bind.
     */
    public AdapterPodcage(ArrayList<ModelPodcage> getmodelPodcages, Context context) {
        this.context = context;
        this.modelPodcages = getmodelPodcages;
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtjudul;
        ImageView imgGambarpodcast;

        /**
         * Views are looked up once per holder, and later binds reuse them without further lookups.
         */
        public DataObjectHolder(View itemView) {
            super(itemView);
            txtjudul = (TextView) itemView.findViewById(R.id.txtjudul);
            imgGambarpodcast = (ImageView) itemView.findViewById(R.id.imgGambarpodcast);
        }

        @Override
        public void onClick(View v) {

        }
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listen_recomen, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, final int position) {

        // Preferences are read again on each bind; if the key is missing, the fallback is the text
        // "Not Available", and if Picasso cannot load that, ic_portrait stays shown through
        // error().
        SharedPreferences sp2 = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        String Backgroundportrait = sp2.getString("BackgroundMoviePortrait", "Not Available");

        holder.txtjudul.setText(modelPodcages.get(position).getTitle());

        // Only an exactly empty string selects the fallback; any other value, blank spaces
        // included, goes to Picasso as the image address.
        if (modelPodcages.get(position).getImage().equals("")) {
            Picasso.get()
                    .load(Backgroundportrait)
                    .error(R.drawable.ic_portrait)
                    .placeholder(R.drawable.ic_portrait)
                    .into(holder.imgGambarpodcast);
        } else {
            // While loading, placeholder shows ic_portrait, and error keeps it on failure; because
            // holders are recycled, into() replaces any earlier request for this same ImageView.
            Picasso.get()
                    .load(modelPodcages.get(position).getImage())
                    .error(R.drawable.ic_portrait)
                    .placeholder(R.drawable.ic_portrait)
                    .into(holder.imgGambarpodcast);
        }

    }

    @Override
    public int getItemCount() {
        return modelPodcages.size();
    }
}
