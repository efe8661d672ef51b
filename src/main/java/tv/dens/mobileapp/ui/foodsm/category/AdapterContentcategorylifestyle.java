/*
 * Shows one poster tile per item map and, on a tap, copies the item's fields into the "denstvapp"
 * preferences before handing the map, tagged with ID "dls", to the hosting activity. Tiles use the
 * map's "lima" image, or a fallback URL kept in preferences when that value is empty.
 */
package tv.dens.mobileapp.ui.foodsm.category;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.R;

/**
 * Horizontal list of poster tiles for one category; tapping a tile stores its fields and passes
 * the item to MainActivityNew.
 */
public class AdapterContentcategorylifestyle extends RecyclerView.Adapter<AdapterContentcategorylifestyle.ViewHolder> {

    private Context context;
    Activity activity;

    /** Untuk menampung data sementara */
    public ArrayList<HashMap<String, String>> list = new ArrayList<>();

    /** Merupakan construcktor dari Adapter yang berparameterkan
     * Activity dan context */
    public AdapterContentcategorylifestyle(Activity a, Context c) {
        activity = a;
        context=c;
    }

    /** Merupakan fungsi untuk menampung data
     * yang diambil dari JSON */
    public void addData(ArrayList<HashMap<String, String>> list) {
        // Replaces the list by reference and redraws every tile; the maps are kept and later
        // changed in place by getinfoartikel.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = activity.getLayoutInflater().inflate(R.layout.item_top_ten, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        String default_logo = null;
        final SharedPreferences settings_temp = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        // Read on every bind; without a stored value the fallback URL is the text "Not Available".
        default_logo = settings_temp.getString("BackgroundMovieLandscape", "Not Available");

        final HashMap<String, String> map = list.get(i);

        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        // An empty "lima" value switches to the stored fallback; either load shows ic_lanscape
        // while loading and if it fails.
        if (map.get("lima").equals("")) {
            Picasso.get().load(default_logo).error(R.drawable.ic_lanscape).placeholder(R.drawable.ic_lanscape).into(viewHolder.imgTopten);
        } else {
            Picasso.get().load(map.get("lima")).error(R.drawable.ic_lanscape).placeholder(R.drawable.ic_lanscape).into(viewHolder.imgTopten);
        }

        viewHolder.imgTopten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map captured at bind time is the same object held in the list, so what
                // savedata and getinfoartikel do to it stays for later taps.
                savedata(map);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgTopten;

        public ViewHolder(View itemView) {
            super(itemView);

            imgTopten = (ImageView) itemView.findViewById(R.id.imgTopten);
        }
    }

    /**
     * Writes each value under a fixed key and then forwards the map; with maps from
     * AdapterCategorylifestyle, movie_seq gets the title, movie_type the summary, img_port_small
     * the duration, img_port_medl the thumbnail and movie_title the poster URL.
     */
    public void savedata(HashMap<String, String> map) {
        SharedPreferences.Editor editor = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE).edit();
        editor.putString("movie_id", map.get("satu"));
        editor.putString("movie_seq", map.get("dua"));
        editor.putString("movie_type", map.get("tiga"));
        editor.putString("img_port_small", map.get("empat"));
        editor.putString("img_port_medl", map.get("lima"));
        editor.putString("movie_title", map.get("enam"));
        editor.apply();

        getinfoartikel(map);
    }

    /**
     * The context given to the constructor must be a MainActivityNew, or this cast throws
     * ClassCastException.
     */
    public void getinfoartikel(HashMap<String, String> map) {
        // Adds the ID key to the list's own map, so a second tap only overwrites the same value.
        map.put("ID", "dls");
        ((MainActivityNew)context).infoartikel(map);
    }

}
