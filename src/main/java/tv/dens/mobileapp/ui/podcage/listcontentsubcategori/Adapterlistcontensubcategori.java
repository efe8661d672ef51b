/*
 * Shows a list of string maps as grid cells, each with a Picasso-loaded image and a title. When
 * the map's image is empty, the cell loads the default portrait URL stored in the "denstvapp"
 * preferences instead. Tapping an image saves that item's "satu" value as "podcast_id" in the same
 * preferences, then swaps FragmentListenDetail into fragment_container on the back stack. addData
 * swaps in the caller's list and redraws, so the grid stays empty until it is called.
 */
package tv.dens.mobileapp.ui.podcage.listcontentsubcategori;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.podcage.detail.FragmentListenDetail;

public class Adapterlistcontensubcategori extends RecyclerView.Adapter<Adapterlistcontensubcategori.ViewHolder>{
    /**
     * These three are reassigned on every tap, so they only ever hold the most recent navigation.
     */
    FragmentManager mFragmentManager;
    Fragment fragment;
    FragmentTransaction transaction;
    /**
     * Starts empty so getItemCount returns 0 before addData, and it is replaced wholesale rather
     * than appended to.
     */
    public ArrayList<HashMap<String, String>> list = new ArrayList<>();
    Activity activity;
    private Context context;

    public Adapterlistcontensubcategori(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public void addData(ArrayList<HashMap<String, String>> list) {
        // Keeps the caller's list itself, not a copy, so items the caller adds to that same list
        // show after the next notifyDataSetChanged.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Adapterlistcontensubcategori.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the RecyclerView's layout params are not applied to
        // the item root.
        View view = activity.getLayoutInflater().inflate(R.layout.item_listen, null);
        return new Adapterlistcontensubcategori.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Adapterlistcontensubcategori.ViewHolder holder, int position) {
        // Declared final so the click listener below captures this position's map, not whatever
        // the holder is later rebound to.
        final HashMap<String, String> map = list.get(position);

        SharedPreferences prfsBackgroundMoviePortrait = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        // When the key was never stored, the literal "Not Available" is what reaches Picasso, and
        // the ic_portrait error drawable is then shown.
        String bgMoviePortrait   = prfsBackgroundMoviePortrait.getString("BackgroundMoviePortrait", "Not Available");

        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);

        System.out.println("BackgroundMoviePortrait = "+map.get("enam"));
        // Fall back to the stored default portrait when the item has no image
        if (map.get("enam").equals("")) {
            Picasso.get().load(bgMoviePortrait)
                    .error(R.drawable.ic_portrait)
                    .placeholder(R.drawable.ic_portrait)
                    .into(holder.imgGambarpodcast);
        }else{
            Picasso.get().load(map.get("enam"))
                    .error(R.drawable.ic_portrait)
                    .placeholder(R.drawable.ic_portrait)
                    .into(holder.imgGambarpodcast);
        }

        holder.txtjudul.setText(map.get("dua"));

        holder.imgGambarpodcast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit() writes synchronously, so podcast_id is stored before the fragment
                // transaction starts.
                SharedPreferences prfsVideoID = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
                SharedPreferences.Editor edditVideoID = prfsVideoID.edit();
                edditVideoID.putString("podcast_id", map.get("satu"));
                edditVideoID.commit();

                fragment = new FragmentListenDetail();
                // The context must be a FragmentActivity or this cast throws ClassCastException on
                // tap.
                mFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                transaction = mFragmentManager.beginTransaction();
                transaction.replace(R.id.fragment_container, fragment, "listendetail");
                // Adding to the back stack under "home" lets Back pop the detail fragment and
                // return to this list.
                transaction.addToBackStack("home").commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the three views once per inflated item, so binding avoids repeated findViewById
     * lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgGambarpodcast;
        TextView txtjudul,txtdesc;

        public ViewHolder(View itemView) {
            super(itemView);
            imgGambarpodcast   = itemView.findViewById(R.id.imgGambarpodcast);
            txtjudul           = itemView.findViewById(R.id.txtjudul);
            txtdesc            = itemView.findViewById(R.id.txtdesc);
        }
    }
}
