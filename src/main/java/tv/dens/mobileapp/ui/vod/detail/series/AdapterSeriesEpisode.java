/*
 * Lists a series' episodes in a RecyclerView, using maps of String keys to String values handed in
 * through addData. Each bound row shows an episode picture, an episode label, the "Fifth" value
 * and the "Seventh" text. Tapping the picture starts PlayerActivityVod with values from the map,
 * and tapping the share view opens a chooser with text built from the map. Binding compares the
 * "fiftenth" value with equals, so each map is expected to carry that entry.
 */
package tv.dens.mobileapp.ui.vod.detail.series;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.player.vod.PlayerActivityVod;
import tv.dens.mobileapp.ui.vod.detail.FragmentDetailVOD;

public class AdapterSeriesEpisode extends RecyclerView.Adapter<AdapterSeriesEpisode.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until addData is called.
     */
    public ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
    Activity activity;
    FragmentDetailVOD fragmentEpisode;
    private Context context;

    public AdapterSeriesEpisode(Activity activity, Context context) {
        this.activity = activity;
        this.context=context;

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgSeries;
        TextView txtEpisode, txtDurasi, txtDesc;
        LinearLayout lnEpisode, imgShare;

        public ViewHolder(View itemView) {
            super(itemView);
            imgSeries = itemView.findViewById(R.id.imgSeries);
            txtEpisode = itemView.findViewById(R.id.txtEpisode);
            txtDurasi = itemView.findViewById(R.id.txtDurasi);
            txtDesc= itemView.findViewById(R.id.txtDesc);
            lnEpisode = itemView.findViewById(R.id.lnEpisode);
            imgShare =itemView.findViewById(R.id.imgShare);
        }
    }


    /**
     * Replaces the list with the caller's own instance rather than appending or copying it, then
     * notifyDataSetChanged rebinds every visible row.
     */
    public void addData(ArrayList<HashMap<String, String>> list) {
        this.list=list;

        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root layout params from item_episode, so the
        // width and height are set explicitly below.
        View view = activity.getLayoutInflater().inflate(R.layout.item_episode, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        ViewHolder holder = new ViewHolder(view);


        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HashMap<String, String> map = list.get(position);
        // An empty "fiftenth" value loads a fixed fallback image URL instead. Both branches show
        // ic_portrait while loading and when loading fails.
        if (map.get("fiftenth").equals("")){
            Picasso
                    .get()
                    .load("https://pbs.twimg.com/profile_images/882896684233113600/cGuDBDKl.jpg")
                    .error(R.drawable.ic_portrait)
                    .placeholder(R.drawable.ic_portrait)
                    .into(holder.imgSeries);
        }else {
            Picasso
                    .get()
                    .load(map.get("fiftenth"))
                    .error(R.drawable.ic_portrait)
                    .placeholder(R.drawable.ic_portrait)
                    .into(holder.imgSeries);
        }

        // For example, a "Second" value of 3 gives the label "Episode - 3".
        holder.txtEpisode.setText("Episode - " + map.get("Second"));
        holder.txtDurasi.setText(map.get("Fifth"));
        holder.txtDesc.setText(map.get("Seventh"));

        holder.imgSeries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("dlskncd = "+map.get("Fifth"));
                System.out.println("dlskncd = "+map.get("Third"));
                System.out.println("dlskncd = "+map.get("twelvth"));


                // The player gets the "twelvth" value as tvurl, the fixed tag SERIES, "Fifth" as
                // title and "thirdtenth" as drm. The adapter's stored context starts it, not the
                // context of the clicked view.
                Intent in = new Intent(context, PlayerActivityVod.class);
                in.putExtra("tvurl", map.get("twelvth"));
                in.putExtra("tagvod", "SERIES");
                in.putExtra("title", map.get("Fifth"));
                in.putExtra("drm", map.get("thirdtenth"));
                context.startActivity(in);
            }
        });


        holder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "Hey Im watching " + map.get("Fifth") + " http://www.streaming.example/movie/" + map.get("First") + "/" + map.get("Fifth").replace(" ", "-").toLowerCase());
                sendIntent.setType("text/plain");
                // createChooser lets the user pick the target app each time instead of going
                // straight to a saved default.
                context.startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
