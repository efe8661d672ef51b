/*
 * Lists the episodes of a series and marks the one being played. The caller passes the playing
 * episode's id to setCurrentPlayingId, which stores it and rebinds every row. During each bind,
 * the row whose movieId equals that id gets its play indicator and highlight background, and every
 * other row gets the default background with the indicator hidden. Text fields and a landscape
 * image are then filled from the same ModelEpisode.
 */
package tv.dens.mobileapp.ui.detailvodnew.episode;

import android.content.Context;
import android.graphics.Color;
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

public class AdapterEpisode extends RecyclerView.Adapter<AdapterEpisode.DataObjectHolder> {
    /**
     * This is the caller's list object, read on every bind and count.
     */
    private ArrayList<ModelEpisode> modelEpisodes;
    private Context context;
    /**
     * It must stay non-null, because onBindViewHolder calls equals on it; passing null to
     * setCurrentPlayingId makes the next bind throw NullPointerException.
     */
    private String currentPlayingId = "";

    public AdapterEpisode(ArrayList<ModelEpisode> modelEpisodes, Context context){
        this.context=context;
        this.modelEpisodes = modelEpisodes;
    }

    public void setCurrentPlayingId(String id) {
        this.currentPlayingId = id;
        // Every row is rebound, so the previously marked row is cleared in the same pass as the
        // new one is marked; only the id is stored, not a position.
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
         * Both states are written on every call because holders are recycled; a reused highlighted
         * holder would otherwise keep its indicator and color.
         */
        public void bind(ModelEpisode episode, boolean isCurrent) {
            // For example, with currentPlayingId "12", the row for movieId "12" shows the
            // indicator, and the row for "13" has it set to GONE.
            playIndicator.setVisibility(isCurrent ? View.VISIBLE : View.GONE);
            if (isCurrent){
                lnrRoot.setBackgroundColor(Color.parseColor("#1D1F23"));
            }else {
                lnrRoot.setBackgroundColor(Color.parseColor("#0F1014"));
            }
        }
    }
    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_list_episode_new, parent, false);


        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {
        ModelEpisode episode = modelEpisodes.get(position);
        // The comparison is exact and case-sensitive; an episode with a null movieId never
        // matches, and its row is drawn as not current.
        holder.bind(episode, currentPlayingId.equals(episode.getMovieId()));

        holder.txtJudul.setText(modelEpisodes.get(position).getTitle());
        holder.txtTahun.setText(modelEpisodes.get(position).getYear());
        holder.txtMenit.setText(modelEpisodes.get(position).getDuration());
        holder.txtDeskrip.setText(modelEpisodes.get(position).getDescription());

        // Loads the landscape image, shows a preview at 0.2 scale first, and caches both the
        // source and the resized image on disk.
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
