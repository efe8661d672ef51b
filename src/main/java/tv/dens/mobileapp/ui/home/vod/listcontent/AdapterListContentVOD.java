/*
 * Shows a list of movie covers and, on tap, records the chosen item in shared preferences and
 * hands it to MainActivity. addData swaps in the caller's list. Each bind loads the cover through
 * getcategory and wires both click areas to savedata. savedata writes the item's fields under
 * fixed preference keys and then calls showdialoginfo.
 */
package tv.dens.mobileapp.ui.home.vod.listcontent;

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

public class AdapterListContentVOD extends RecyclerView.Adapter<AdapterListContentVOD.ViewHolder> {
    Activity activity;
    /**
     * Each map needs a "Fourth" entry holding the cover URL, which may be empty; getcategory calls
     * equals on it, so a missing key throws NullPointerException.
     */
    public ArrayList<HashMap<String, String>> list = new ArrayList<>();
    private Context context;

    public AdapterListContentVOD(Activity activity, Context context){
        this.activity = activity;
        this.context = context;
    }


    /**
     * Keeps the caller's list reference rather than a copy and rebinds every item.
     */
    public void addData(ArrayList<HashMap<String, String>> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = activity.getLayoutInflater().inflate(R.layout.item_vod, null);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final HashMap<String, String> items = list.get(position);

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        getcategory(items,holder);
        // Both click areas save the same item; getcategory leaves only rlVod visible.
        holder.rlVod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savedata(items);
            }
        });
        holder.rlVodseries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savedata(items);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgCoverVod;
        ImageView imgCoverVodSeries;
        RelativeLayout rlVod;
        RelativeLayout rlVodseries;

        public ViewHolder(View itemView) {
            super(itemView);
            imgCoverVod = itemView.findViewById(R.id.imgCoverVod);
            imgCoverVodSeries = itemView.findViewById(R.id.imgCoverVodSeries);
            rlVod = itemView.findViewById(R.id.rlVod);
            rlVodseries = itemView.findViewById(R.id.rlVodseries);
        }
    }
    /**
     * Always shows the single-cover views and hides the series ones. It then loads the cover with
     * Picasso, using the portrait drawable both as placeholder and on error.
     */
    public void getcategory(final HashMap<String, String> dataitems, ViewHolder holder) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
       // URL of the default portrait background; when the preference is absent, the string "Not
       // Available" is what gets passed to Picasso.
       String backgroundVod = sharedPreferences.getString("BackgroundMoviePortrait", "Not Available");

        holder.rlVod.setVisibility(View.VISIBLE);
        holder.imgCoverVod.setVisibility(View.VISIBLE);
        holder.rlVodseries.setVisibility(View.GONE);
        holder.imgCoverVodSeries.setVisibility(View.GONE);
        // Fall back to the default portrait background when the item has no cover
        if (dataitems.get("Fourth").equals("")) {
            Picasso.get()
                    .load(backgroundVod)
                    .error(R.drawable.ic_portrait)
                    .placeholder(R.drawable.ic_portrait)
                    .into(holder.imgCoverVod);

        } else {
            Picasso.get()
                    .load(dataitems.get("Fourth"))
                    .error(R.drawable.ic_portrait)
                    .placeholder(R.drawable.ic_portrait)
                    .into(holder.imgCoverVod);
        }
    }


    /**
     * Copies item fields into preference keys one by one; a key missing from the map yields null,
     * and putString with null removes that preference.
     */
    public  void savedata(HashMap<String, String> items) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("movie_id", items.get("First"));
        editor.putString("movie_seq", items.get("Second"));
        editor.putString("movie_type", items.get("Third"));
        editor.putString("img_port_small", items.get("Fourth"));
        editor.putString("img_port_medl", items.get("fiftenth"));
        editor.putString("movie_title", items.get("Fifth"));
        editor.putString("movie_price", items.get("Sixth"));
        editor.putString("movie_description", items.get("Seventh"));
        editor.putString("movie_cast", items.get("Eight"));
        editor.putString("movie_code", items.get("Ninth"));
        editor.putString("movie_director", items.get("Tenth"));
        editor.putString("movie_year", items.get("eleven"));
        editor.putString("movie_drm_right", items.get("thirdtenth"));
        editor.putString("movie_play_url", items.get("twelvth"));
        editor.putString("keyword_clicked", items.get("fourtenth"));
        editor.putString("playlist", items.get("sixtenth"));
        editor.putString("download_movie", items.get("download_movie"));
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the values are already readable when showdialoginfo runs next.
        editor.apply();

        showdialoginfo(items);

    }
    /**
     * The cast requires the adapter to be built with a MainActivity; any other Activity throws
     * ClassCastException on the first tap.
     */
    private void showdialoginfo(HashMap<String, String> items) {
        MainActivity act = (MainActivity) activity;
        act.hidevod(items);
    }


}
