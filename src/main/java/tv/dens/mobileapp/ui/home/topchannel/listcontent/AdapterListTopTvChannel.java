/*
 * Binds one horizontal strip of top TV channels, where each item is a string map: "Seventh" holds
 * the banner URL, "twentytwo" decides whether the number badge shows, and "Fourth" and "Eight"
 * hold the channel id and stream URL. addData swaps in the whole list, and each bind loads the
 * banner with Picasso and sets a click listener. A click writes the channel's id and URL to the
 * "denstvapp" preferences, then replaces the main container with the live player fragment.
 */
package tv.dens.mobileapp.ui.home.topchannel.listcontent;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import tv.dens.mobileapp.MainActivity;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.tv.livetv.FragmentLiveTvPlayer;

public class AdapterListTopTvChannel extends RecyclerView.Adapter<AdapterListTopTvChannel.ViewHolder> {
    public ArrayList<HashMap<String, String>> list = new ArrayList<>();
    Activity activity;
    private Context context;


    public AdapterListTopTvChannel(Activity act, Context cn) {
        activity = act;
        context = cn;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, and every row is redrawn.
     */
    public void addData(ArrayList<HashMap<String, String>> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public AdapterListTopTvChannel.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = activity.getLayoutInflater().inflate(R.layout.item_top_listchannel, null);
        AdapterListTopTvChannel.ViewHolder rcv = new AdapterListTopTvChannel.ViewHolder(v);
        return rcv;
    }
    @Override
    public void onBindViewHolder(AdapterListTopTvChannel.ViewHolder holder, final int position) {
        final HashMap<String,String> map  = list.get(position);
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        holder.txtNum.setText(map.get("twenty"));
        String gonen = map.get("twentytwo");
        // matches needs the whole value to be exactly "N", so a value like "NO" still shows the
        // badge; the else branch restores visibility because a recycled holder may arrive with the
        // badge hidden, and the value must be non-null.
        if(gonen.matches("N")){
            holder.txtNum.setVisibility(View.GONE);
        }else {
            holder.txtNum.setVisibility(View.VISIBLE);
        }
        getcategory(map,holder);
        // The listener captures this bind's map, and rebinding a recycled holder replaces it with
        // one for the new item.
        holder.imgToptvshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savedata(map);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgToptvshow  = itemView.findViewById(R.id.imgToptvshow);
        TextView txtNum  = itemView.findViewById(R.id.txtNum);
        CardView cvImage      =imgToptvshow.findViewById(R.id.cvImage);
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * An empty banner URL falls back to the portrait background URL stored in preferences, or to
     * the literal "Not Available" when none is stored; ic_portrait shows while loading and when a
     * load fails.
     */
    public void getcategory(HashMap<String, String> map, ViewHolder holder) {
        final SharedPreferences sp = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        String backgroundurl = sp.getString("BackgroundMoviePortrait", "Not Available");
        String banner_img = map.get("Seventh");
        if (banner_img.equals("")){
            Picasso.get()
                    .load(backgroundurl)
                    .error(R.drawable.ic_portrait)
                    .placeholder(R.drawable.ic_portrait)
                    .into(holder.imgToptvshow);
        }else {
            Picasso.get()
                    .load(map.get("Seventh"))
                    .error(R.drawable.ic_portrait)
                    .placeholder(R.drawable.ic_portrait)
                    .into(holder.imgToptvshow);
        }
    }
    /**
     * apply updates the in-memory preferences at once and writes to disk later, so the values are
     * readable by the time the transaction below runs.
     */
    public void savedata(final HashMap<String, String> map) {
        final SharedPreferences setfirst = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setfirst.edit();
        editor.putString("tvidchannels", map.get("Fourth"));
        editor.putString("link_url", map.get("Eight"));
        editor.putString("pindah", "fragmenthome");
        editor.apply();
        // The context must be a MainActivity or this cast throws; commitNow performs the
        // replacement synchronously instead of scheduling it.
        FragmentTransaction fm = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
        fm.replace(R.id.Container, new FragmentLiveTvPlayer());
        fm.commitNow();
    }

    private void showdialoginfo(HashMap<String, String> map){
    }
}
