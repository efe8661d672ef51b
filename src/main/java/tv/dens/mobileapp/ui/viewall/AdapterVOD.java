/*
 * Shows a list of string maps as cover tiles in a RecyclerView and, on a tap, copies the tapped
 * map's fields into the "denstvapp" shared preferences before handing the map to the host
 * MainActivity. onBindViewHolder loads each cover through getcategory and wires both tile layouts
 * to savedata, which writes the preferences and then calls showdialoginfo. Rows come only through
 * addData, and each row is read by fixed key names such as "First", "Fourth" and "twelvth".
 */
package tv.dens.mobileapp.ui.viewall;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import tv.dens.mobileapp.MainActivity;
import tv.dens.mobileapp.R;

public class AdapterVOD extends RecyclerView.Adapter<AdapterVOD.ViewHolder>{
    /**
     * Held by reference: addData swaps in the caller's list instead of copying it, so getItemCount
     * and binding follow whatever that list holds at the time.
     */
    public ArrayList<HashMap<String,String>> list = new ArrayList<>();
    /**
     * Used to inflate rows and as the target of the MainActivity cast in showdialoginfo, which
     * throws ClassCastException if another activity type was passed to the constructor.
     */
    Activity activity;
    private Context context;

    public AdapterVOD(Activity act,Context context){
        activity = act;
        this.context=context;
    }

    public void addData(ArrayList<HashMap<String,String>> list){
        this.list = list;
        // Redraws every row, since the adapter is not told which positions changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = activity.getLayoutInflater().inflate(R.layout.item_vod,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        final HashMap<String,String> map = list.get(i);
        Point point = new Point();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getSize(point);
        getcategory(map,viewHolder);
        viewHolder.rlVod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savedata(map);
            }
        });

        viewHolder.rlVodseries.setOnClickListener(new View.OnClickListener() {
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
        ImageView imgCoverVod,imgCoverVodSeries;
        RelativeLayout rlVod,rlVodseries;
        public ViewHolder(@NonNull View v) {
            super(v);
            imgCoverVod = v.findViewById(R.id.imgCoverVod);
            imgCoverVodSeries = v.findViewById(R.id.imgCoverVodSeries);
            rlVod = v.findViewById(R.id.rlVod);
            rlVodseries = v.findViewById(R.id.rlVodseries);
        }
    }

    public void getcategory(HashMap<String,String> map,@NonNull final ViewHolder viewHolder){
        String portrait = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE).getString("BackgroundMoviePortrait", "Not Available");
        // Visibility is set on every bind because holders are recycled: the first layout and image
        // are shown and the second pair hidden, whatever an earlier row left behind.
        viewHolder.rlVod.setVisibility(View.VISIBLE);
        viewHolder.imgCoverVod.setVisibility(View.VISIBLE);
        viewHolder.rlVodseries.setVisibility(View.GONE);
        viewHolder.imgCoverVodSeries.setVisibility(View.GONE);
        // Picasso rejects an empty path, so an empty "Fourth" is replaced by the URL stored under
        // "BackgroundMoviePortrait", or by the default "Not Available" when that key is absent;
        // ic_portrait fills the view while loading and after a failed load.
        if(map.get("Fourth").equals("")){
            Picasso.get().load(portrait).error(R.drawable.ic_portrait).placeholder(R.drawable.ic_portrait).into(viewHolder.imgCoverVod);
        }else {
            Picasso.get().load(map.get("Fourth")).error(R.drawable.ic_portrait).placeholder(R.drawable.ic_portrait).into(viewHolder.imgCoverVod);
        }
    }

    /**
     * Maps row keys to preference names, e.g. "First" to movie_id and "twelvth" to movie_play_url;
     * a key absent from the map is put as null, which SharedPreferences treats as removing that
     * entry.
     */
    public void savedata(HashMap<String,String> map){
        SharedPreferences sharedPreferences1= context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedPreferences1.edit();
        editor1.putString("movie_id", map.get("First"));
        editor1.putString("movie_seq", map.get("Second"));
        editor1.putString("movie_type", map.get("Third"));
        editor1.putString("img_port_small", map.get("Fourth"));
        editor1.putString("img_port_medl", map.get("fiftenth"));
        editor1.putString("movie_title", map.get("Fifth"));
        editor1.putString("movie_price", map.get("Sixth"));
        editor1.putString("movie_description", map.get("Seventh"));
        editor1.putString("movie_cast", map.get("Eight"));
        editor1.putString("movie_code", map.get("Ninth"));
        editor1.putString("movie_director", map.get("Tenth"));
        editor1.putString("movie_year", map.get("eleven"));
        editor1.putString("movie_drm_right", map.get("thirdtenth"));
        editor1.putString("movie_play_url", map.get("twelvth"));
        editor1.putString("keyword_clicked", map.get("fourtenth"));
        editor1.putString("playlist", map.get("sixtenth"));
        editor1.putString("download_movie", map.get("download_movie"));
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // code reached through hidevod that reads this file sees the new values.
        editor1.apply();


        // Preferences are written first so the activity's handler can read them; the same map is
        // passed along as well.
        showdialoginfo(map);
    }

    // open dialog info
    private void showdialoginfo(HashMap<String,String> map) {
        ((MainActivity)activity).hidevod(map);
    }
}
