/*
 * Lists episodes for the player screen and marks the one currently playing. It works like
 * AdapterEpisode, using the item_list_episode_player_new layout. Its bind only toggles the play
 * indicator and leaves the row background unchanged. The caller sends the playing id through
 * setCurrentPlayingId, which stores it and rebinds all rows so the marker moves to the matching
 * movieId.
 */
package tv.dens.mobileapp.ui.detailvodnew.episode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import tv.dens.mobileapp.R;

public class AdapterEpisodePlayer extends RecyclerView.Adapter<AdapterEpisodePlayer.DataObjectHolder> {
    private ArrayList<ModelEpisode> modelEpisodes;
    private Context context;
    /**
     * Must stay non-null, because each bind calls equals on it.
     */
    private String currentPlayingId = "";

    public AdapterEpisodePlayer(ArrayList<ModelEpisode> modelEpisodes, Context context){
        this.context=context;
        this.modelEpisodes = modelEpisodes;
    }

    public void setCurrentPlayingId(String id) {
        this.currentPlayingId = id;
        // Rebinding every row clears the old indicator and shows the new one, without the adapter
        // having to track which position held the previous id.
        notifyDataSetChanged();
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder{
        ImageView imgSeries;
        TextView txtJudul, txtTahun, txtMenit, txtDeskrip;
        LinearLayout lnrRoot;
        RelativeLayout playIndicator;

        public DataObjectHolder(View itemView) {
            super(itemView);

            imgSeries = (ImageView)itemView.findViewById(R.id.imgSeries);
            txtJudul = (TextView)itemView.findViewById(R.id.txtJudul);
            txtTahun = (TextView)itemView.findViewById(R.id.txtTahun);
            txtMenit = (TextView)itemView.findViewById(R.id.txtMenit);
            txtDeskrip = (TextView)itemView.findViewById(R.id.txtDeskrip);
            lnrRoot = (LinearLayout)itemView.findViewById(R.id.lnrRoot);
            playIndicator = itemView.findViewById(R.id.playIndicator);

        }

        /**
         * Only the indicator follows the current state here; lnrRoot is looked up but keeps
         * whatever background the layout gives it.
         */
        public void bind(ModelEpisode episode, boolean isCurrent) {
            // Visibility is set in both cases, because a recycled holder would otherwise keep the
            // indicator from the row it showed before.
            playIndicator.setVisibility(isCurrent ? View.VISIBLE : View.GONE);
        }
    }
    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_list_episode_player_new, parent, false);


        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {
        ModelEpisode episode = modelEpisodes.get(position);
        // A row is marked only when getMovieId equals the stored id exactly; a null movieId never
        // matches.
        holder.bind(episode, currentPlayingId.equals(episode.getMovieId()));

        holder.txtJudul.setText(modelEpisodes.get(position).getTitle());
        holder.txtTahun.setText(modelEpisodes.get(position).getYear());
        holder.txtMenit.setText(modelEpisodes.get(position).getDuration());
        holder.txtDeskrip.setText(modelEpisodes.get(position).getDescription());

        // This uses the same Glide setup as AdapterEpisode: a 0.2-scale preview, then the full
        // landscape image, both cached on disk.
        Glide.with(context)
                .load(modelEpisodes.get(position).getImg_land_large())
                .thumbnail(0.2f)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.imgSeries);
    }

    @Override
    public int getItemCount() {
        return modelEpisodes.size();
    }
}
