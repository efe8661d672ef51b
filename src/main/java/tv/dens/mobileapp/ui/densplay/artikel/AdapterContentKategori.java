/*
 * Shows one horizontal row of image tiles from a list of string maps, and on a tap copies the
 * tapped entry's six values into the "denstvapp" SharedPreferences before passing the whole map to
 * MainActivityNew.infoartikel. The parent row adapter creates one instance per bound row and fills
 * it through addData once its network request returns, so the row is empty until then. Each tile
 * shows the map's "lima" image, or the stored "BackgroundMovieLandscape" URL when that value is
 * empty.
 */
package tv.dens.mobileapp.ui.densplay.artikel;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.densplay.FragmentDensplay;

/**
 * Adapter for one horizontal row of image tiles. Each entry is a map keyed "satu" to "enam";
 * tapping a tile stores that entry and opens it through MainActivityNew.
 */
public class AdapterContentKategori extends RecyclerView.Adapter<AdapterContentKategori.ViewHolder>{

    FragmentDensplay fragmentEsportarena;
    private Context context;
    /**
     * Starts as an empty list so getItemCount returns zero before addData runs; addData replaces
     * this reference rather than appending to it.
     */
    public ArrayList<HashMap<String,String>> list = new ArrayList<>();
    Activity activity;

    public AdapterContentKategori(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public void addData(ArrayList<HashMap<String,String>> list){
        // Keeps the caller's list object itself, not a copy, and redraws every tile.
        this.list = list;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgTopten;
        public ViewHolder(View itemView) {
            super(itemView);
            imgTopten = (ImageView) itemView.findViewById(R.id.imgTopten);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout_* attributes on the item's root view are not
        // applied against the RecyclerView.
        View view = activity.getLayoutInflater().inflate(R.layout.item_top_ten, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured by the click listener below, so a tap saves the entry that was bound to this
        // holder, not whatever sits at that position later.
        HashMap<String,String> model = list.get(position);
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        getcategory(model,holder);

        holder.imgTopten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savedata(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void getcategory(HashMap<String,String> item, ViewHolder holder) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        String backgroundUrl = sharedpreferences.getString("BackgroundMovieLandscape", "Not Available");
        // A map without a "lima" key makes get return null and this equals call throw
        // NullPointerException; an empty string, as in {"lima": ""}, loads the saved background
        // URL instead.
        if (item.get("lima").equals("")){
            // The same ic_lanscape drawable serves as placeholder while loading and as the image
            // shown on a failed load.
            Picasso.get().load(backgroundUrl).error(R.drawable.ic_lanscape).placeholder(R.drawable.ic_lanscape).into(holder.imgTopten);
        }else {
            Picasso.get().load(item.get("lima")).error(R.drawable.ic_lanscape).placeholder(R.drawable.ic_lanscape).into(holder.imgTopten);
        }
    }

    public void savedata(HashMap<String,String> item){
        SharedPreferences sharedpreferences = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // Each map key is copied to a fixed preference key, for example "satu" to "movie_id" and
        // "lima" to "img_port_medl"; a missing key stores null for that preference.
        editor.putString("movie_id", item.get("satu"));
        editor.putString("movie_seq", item.get("dua"));
        editor.putString("movie_type", item.get("tiga"));
        editor.putString("img_port_small", item.get("empat"));
        editor.putString("img_port_medl", item.get("lima"));
        editor.putString("movie_title", item.get("enam"));
        // apply updates the in-memory preferences at once and writes to disk later, so code
        // reached from getinfoartikel already reads these new values.
        editor.apply();
        getinfoartikel(item);
    }

    /**
     * The context must be a MainActivityNew, or this cast throws ClassCastException. The parent
     * adapter passes the activity as the context for this reason.
     */
    public void getinfoartikel(HashMap<String,String> item){
        ((MainActivityNew)context).infoartikel(item);
    }
}
