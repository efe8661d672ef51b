/*
 * Binds a horizontal strip of top TV shows, each a string map whose "twentyone" entry is the
 * banner URL and whose other numbered keys hold the show's details. addData swaps in the whole
 * list, and each bind loads the banner with Picasso and sets a click listener. A click copies the
 * show's fields into the "denstvapp" preferences under movie_* keys, then passes the same map to
 * MainActivity's hidewekkly. The context given to the constructor serves the preferences and must
 * be a MainActivity for a click to work.
 */
package tv.dens.mobileapp.ui.home.toptvshow.listcontent;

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
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import tv.dens.mobileapp.MainActivity;
import tv.dens.mobileapp.R;

public class AdapterListTopTvshow extends RecyclerView.Adapter<AdapterListTopTvshow.ViewHolder> {
    public ArrayList<HashMap<String, String>> list = new ArrayList<>();
    Activity activity;
    private Context context;


    public AdapterListTopTvshow(Activity act, Context cn) {
        activity = act;
        context = cn;
    }

    /**
     * Keeps the caller's list object itself and redraws all rows.
     */
    public void addData(ArrayList<HashMap<String, String>> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = activity.getLayoutInflater().inflate(R.layout.item_top_tvshow, null);
        ViewHolder rcv = new ViewHolder(v);
        return rcv;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final HashMap<String,String> map  = list.get(position);
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        holder.txtNum.setText(map.get("twenty"));
        String gonen = map.get("twentytwo");
        // matches compares the whole string, so only a value of exactly "N" hides the number; the
        // value must be non-null.
        if(gonen.matches("N")){
            holder.txtNum.setVisibility(View.GONE);
        }
        getcategory(map,holder);
        // The listener captures this bind's map, so a click acts on the item shown in this row.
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
     * Unlike the channel strip, the banner comes from "twentyone"; an empty value falls back to
     * the stored portrait background URL, or the literal "Not Available" when none is stored, and
     * ic_portrait covers loading and failure.
     */
    public void getcategory(HashMap<String, String> map, ViewHolder holder) {
        final SharedPreferences sp = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        String backgroundurl = sp.getString("BackgroundMoviePortrait", "Not Available");
        String banner_img = map.get("twentyone");
        if (banner_img.equals("")){
            Picasso.get()
                    .load(backgroundurl)
                    .error(R.drawable.ic_portrait)
                    .placeholder(R.drawable.ic_portrait)
                    .into(holder.imgToptvshow);
        }else {
            Picasso.get()
                    .load(map.get("twentyone"))
                    .error(R.drawable.ic_portrait)
                    .placeholder(R.drawable.ic_portrait)
                    .into(holder.imgToptvshow);
        }
    }
    /**
     * Each movie_* key is filled from one map entry; a missing entry passes null, which the editor
     * treats as removing that key.
     */
    public void savedata(final HashMap<String, String> map) {
        final SharedPreferences setfirst = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setfirst.edit();
        editor.putString("movie_id", map.get("Third"));
        editor.putString("movie_seq", map.get("Fifth"));
        editor.putString("movie_type", map.get("Sixth"));
        editor.putString("img_port_small", map.get("Fourth"));
        editor.putString("img_port_medl", map.get("Seventh"));
        editor.putString("movie_title", map.get("Eight"));
        editor.putString("movie_price", map.get("Ninth"));
        editor.putString("movie_description", map.get("Tenth"));
        editor.putString("movie_cast", map.get("eleven"));
        editor.putString("movie_code", map.get("thirdtenth"));
        editor.putString("movie_director", map.get("twelvth"));
        editor.putString("movie_year", map.get("fiftenth"));
        editor.putString("movie_drm_right", map.get("duapuluh"));
        // Repeated puts to one key in a single editor keep only the last, so movie_play_url ends
        // up holding the "fourtenth" entry, the show's stream URL.
        editor.putString("movie_play_url", map.get("fourtenth"));
        editor.putString("movie_play_url", map.get("tujuhbelas"));
        editor.putString("movie_play_url", map.get("delapanbelas"));
        editor.putString("movie_play_url", map.get("sembilanbelas"));
        editor.putString("movie_play_url", map.get("sembilanbelas"));
        editor.putString("movie_play_url", map.get("fourtenth"));
        editor.putString("status_playlist", map.get("duapuluhsatu"));
        // apply makes the values visible in memory at once, before hidewekkly runs, while the disk
        // write happens later.
        editor.apply();
        showdialoginfo(map);
    }

    /**
     * The cast throws unless the context is a MainActivity.
     */
    private void showdialoginfo(HashMap<String, String> map){
        ((MainActivity) context).hidewekkly(map);
    }
}
