/*
 * RecyclerView adapter that turns a list of ModelEpisodePlayer items into item_episode_player
 * rows, showing a Picasso-loaded thumbnail, an episode label, the title and the description. The
 * list is held by reference, so the row count follows the caller's list, and the caller must
 * notify the adapter when it changes.
 */
package tv.dens.mobileapp.ui.player.vod.series;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.player.vod.ExoPlayerVOD;

public class AdapterSeriesEpisodeplayer extends RecyclerView.Adapter<AdapterSeriesEpisodeplayer.DataObjectHolder> {

    private Context context;
    private ArrayList<ModelEpisodePlayer> modelEpisodePlayers;
    ExoPlayerVOD fragmentEpisode;
    Activity activity;

    public AdapterSeriesEpisodeplayer(ArrayList<ModelEpisodePlayer> dataModel, Context context) {
        this.context = context;
        this.modelEpisodePlayers = dataModel;
    }

    /**
     * Looks up the row's child views once per inflated row, so binding can reuse them without
     * searching again.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        ImageView imgSeries;
        TextView txtEpisode;
        TextView txtDurasi;
        TextView txtDesc;
        LinearLayout lnEpisode;

        public DataObjectHolder(View itemView) {
            super(itemView);

            imgSeries = (ImageView) itemView.findViewById(R.id.imgSeries);
            txtEpisode = (TextView) itemView.findViewById(R.id.txtEpisode);
            txtDurasi = (TextView) itemView.findViewById(R.id.txtDurasi);
            txtDesc = (TextView) itemView.findViewById(R.id.txtDesc);
            lnEpisode = (LinearLayout) itemView.findViewById(R.id.lnEpisode);
        }

        @Override
        public void onClick(View v) {

        }
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still resolves the row's layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_episode_player, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int listPosition) {

        // getImg_land_small must not be null, since equals is called on it; an empty string loads
        // a fixed placeholder URL instead.
        if (modelEpisodePlayers.get(listPosition).getImg_land_small().equals("")){
            // ic_portrait is shown while loading and also if the load fails.
            Picasso.get().load("https://images.example/profile_placeholder.jpg")
                    .error(R.drawable.ic_portrait)
                    .placeholder(R.drawable.ic_portrait)
                    .into(holder.imgSeries);
        }else {
            Picasso.get().load(modelEpisodePlayers.get(listPosition).getImg_land_small())
                    .error(R.drawable.ic_portrait)
                    .placeholder(R.drawable.ic_portrait)
                    .into(holder.imgSeries);
        }

        // With a sequence value of "3" the label reads "Episode - 3".
        holder.txtEpisode.setText("Episode - "+ modelEpisodePlayers.get(listPosition).getTitmovie_seqle());
        holder.txtDurasi.setText(modelEpisodePlayers.get(listPosition).getTitle());
        holder.txtDesc.setText(modelEpisodePlayers.get(listPosition).getDescription());
    }

    @Override
    public int getItemCount() {
        return modelEpisodePlayers.size();
    }

    /**
     * Depends on fragmentEpisode being assigned first. Fragment.getId returns the container or
     * layout id the fragment was added with.
     */
    public int currentepisode(){
        return fragmentEpisode.getId();
    }


}
