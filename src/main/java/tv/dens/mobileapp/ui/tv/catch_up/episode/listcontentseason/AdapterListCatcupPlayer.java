/*
 * Binds a list of catch-up episode items into rows that show a thumbnail, a title and a date line.
 * The wording of the date line, and whether the row can be tapped, depend on each item's visible
 * flag. The adapter holds the item list, a Context for Glide and the player fragment. Only rows
 * flagged "Y" get a click listener, which passes the item's content URL to the fragment's
 * playadapter method. Rows are inflated from item_listcatcupplayer, and their views are looked up
 * once in DataObjectHolder.
 */
package tv.dens.mobileapp.ui.tv.catch_up.episode.listcontentseason;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.tv.catch_up.Fragment_player_catch_up;

public class AdapterListCatcupPlayer extends RecyclerView.Adapter<AdapterListCatcupPlayer.DataObjectHolder> {
    private ArrayList<ModelListCatcupPlayer> modelListCatcupPlayers;
    private Context context;
    Fragment_player_catch_up farFragment_player_catch_up;

    public AdapterListCatcupPlayer(ArrayList<ModelListCatcupPlayer> item, Context ctx, Fragment_player_catch_up fc) {
        context        = ctx;
        modelListCatcupPlayers = item;
        farFragment_player_catch_up = fc;
    }

    @Override
    public void onBindViewHolder (final DataObjectHolder holder, final int position) {
        // split(" ")[0] keeps the text before the first space, so a value "a b" becomes "a", and a
        // value with no space is kept whole. Both dates are computed for every row, so start_date
        // and available_until must be non-null even when only one of them is shown.
        String txt_tgl_mulai = modelListCatcupPlayers.get(position).getStart_date().split(" ")[0];
        String txt_tgl= modelListCatcupPlayers.get(position).getAvailable_until().split(" ")[0];
        // Holders are recycled, so a listener left over from an earlier "Y" row is cleared first.
        // Only the "Y" branch sets a new one.
        holder.imgSeries.setOnClickListener(null);
        // matches takes a regex that must cover the whole string, so only a visible value of
        // exactly "C" counts here.
        if (modelListCatcupPlayers.get(position).getVisible().matches("C")){
            holder.rl_Comingsoon.setVisibility(View.VISIBLE);
            holder.txttgl.setText("Coming soon "+txt_tgl_mulai);
        }else
        if (modelListCatcupPlayers.get(position).getVisible().matches("Y")) {
            holder.rl_Comingsoon.setVisibility(View.GONE);
            holder.txttgl.setText("Available until "+txt_tgl);
            holder.imgSeries.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    farFragment_player_catch_up.playadapter(modelListCatcupPlayers.get(position).getUrl_content_catchup());
                }
            });
        }else
        if (modelListCatcupPlayers.get(position).getVisible().matches("N")) {
            holder.rl_Comingsoon.setVisibility(View.GONE);
            holder.txttgl.setText("Not Available");
        }

        // thumbnail(0.2f) shows a fifth-size version while the full image loads.
        // DiskCacheStrategy.ALL keeps both the source and the resized image in Glide's disk cache.
        Glide.with(context).load(modelListCatcupPlayers.get(position).getThumbnail_content_catchup()).thumbnail(0.2f).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(holder.imgSeries);

        holder.txtJudul.setText(modelListCatcupPlayers.get(position).getTitle_content_catchup());
    }

    @Override
    public int getItemCount() {
        return modelListCatcupPlayers.size();
    }
    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imgSeries;
        TextView txtJudul, txttgl;
        RelativeLayout rl_Comingsoon;

        public DataObjectHolder(View view) {
            super(view);
            imgSeries = (ImageView) view.findViewById(R.id.imgSeries);
            txtJudul = (TextView) view.findViewById(R.id.txtJudul);
            txttgl = (TextView) view.findViewById(R.id.txttgl);
            rl_Comingsoon = (RelativeLayout) view.findViewById(R.id.rl_Comingsoon);
        }

        @Override
        public void onClick(View view) { }
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listcatcupplayer, parent, false);
        return new DataObjectHolder(view);
    }
}
