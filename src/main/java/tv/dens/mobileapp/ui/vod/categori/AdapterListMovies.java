/*
 * Shows one category's movies as poster tiles and opens a movie's detail screen when a tile is
 * tapped. Each item is a string map built by AdapterCategoryMovie; its "Third" value picks a
 * portrait tile for "SINGLE" or a separate series tile for "SERIES", and Picasso loads the
 * matching image with a fallback address from preferences. A tap posts a detail request with getby
 * 5 and the item's "First" id while a progress dialog is shown. On success the movie's fields are
 * written to the "DataDetalVOD" preferences and FragmnetDetailNewVOD is added over the fragment
 * container.
 */
package tv.dens.mobileapp.ui.vod.categori;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.ui.detailvodnew.FragmnetDetailNewVOD;

public class AdapterListMovies extends RecyclerView.Adapter<AdapterListMovies.ViewHolder> {
    private Context context;
    /**
     * Starts empty so getItemCount is 0 until addData supplies the parsed movies.
     */
    public ArrayList<HashMap<String, String>> list = new ArrayList<>();
    Activity activity;
    FragmentManager mFragmentManager;
    FragmentTransaction transaction;
    Fragment fragment;

    /**
     * ctx must be a FragmentActivity, because getDetailvod casts it to reach the fragment manager;
     * AdapterCategoryMovie passes its activity for both arguments.
     */
    public AdapterListMovies(Activity activity, Context ctx) {
        this.activity = activity;
        context = ctx;
    }

    /**
     * Takes the caller's list by reference and redraws all tiles.
     */
    public  void addData(ArrayList<HashMap<String, String>> data){
        list = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = activity.getLayoutInflater();
        // The item layout holds both tiles; getcategory shows one and hides the other.
        View view = mInflater.inflate(R.layout.item_vod, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HashMap<String, String> map = list.get(position);

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // All per-item view setup happens in getcategory.
        getcategory(map, holder);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Reads a fallback image address from "denstvapp", defaulting to "Not Available". When an item
     * has no image the fallback is loaded instead, and Picasso shows the ic_portrait error
     * drawable when it cannot load that address.
     */
    public void getcategory(HashMap<String, String> map, ViewHolder holder) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        String BackgroundMoviePortrait = sharedPreferences.getString("BackgroundMoviePortrait" , "Not Available");

        // Only "SINGLE" and "SERIES" are handled. Any other type changes no visibility and sets no
        // listener, so a recycled holder keeps the previous item's tile and tap action. A null
        // "Third" throws here.
        if (map.get("Third").equals("SINGLE")){
            // Only the visible tile gets a listener; the hidden series tile is left with whatever
            // listener a previous bind gave it.
            holder.rlVod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("id Single = " + map.get("First"));
                    getDetailvod(map.get("First").toString());
                }
            });
            holder.rlVod.setVisibility(View.VISIBLE);
            holder.rlVodseries.setVisibility(View.GONE);

            // An empty string means the server sent no portrait image for this movie.
            if (map.get("Fourth").equals("")){
                Picasso.get()
                        .load(BackgroundMoviePortrait)
                        .error(R.drawable.ic_portrait)
                        .placeholder(R.drawable.ic_portrait)
                        .into(holder.imgCoverVod);
            } else {
                Picasso.get()
                        .load(map.get("Fourth"))
                        .error(R.drawable.ic_portrait)
                        .placeholder(R.drawable.ic_portrait)
                        .into(holder.imgCoverVod);
            }

        } else if (map.get("Third").equals("SERIES")){
            holder.rlVodseries.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("id Series = " + map.get("First"));
                    getDetailvod(map.get("First"));
                }
            });
            holder.rlVod.setVisibility(View.GONE);
            holder.rlVodseries.setVisibility(View.VISIBLE);

            // Series tiles use the landscape image, yet they fall back to the same portrait
            // fallback address.
            if (map.get("fiftenth").equals("")){
                Picasso.get()
                        .load(BackgroundMoviePortrait)
                        .error(R.drawable.ic_portrait)
                        .placeholder(R.drawable.ic_portrait)
                        .into(holder.imgCoverVodSeries);
            } else {
                Picasso.get()
                        .load(map.get("fiftenth"))
                        .error(R.drawable.ic_portrait)
                        .placeholder(R.drawable.ic_portrait)
                        .into(holder.imgCoverVodSeries);
            }

        }
    }

    /**
     * Uses the same endpoint as the category rows but with getby 5, so keyid is a single movie id
     * rather than a keyword id.
     */
    private void getDetailvod(String key_id) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String email = sharedPreferences.getString("email","");
        String token = sharedPreferences.getString("token", "");

        // Shown before the request; both callbacks dismiss it first, so it closes whether parsing
        // succeeds or not.
        ProgressDiolog.show(context);

        Map<String, String> params = new HashMap<>();
        params.put("userid", email);
        params.put("getby", "5");
        params.put("keyid", key_id);
        params.put("login", "1");
        params.put("position", "1");
        params.put("limit", "10");
        params.put("token", token);

        AndroidNetworking.post("https://api.streaming.example:777/index.php/v1090/as002_movieseries_v4/mobile_adr")
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response detial dens original = " + response);
                        ProgressDiolog.dismiss();
                        try {
                            String responFirst = response.getString("response");
                            String msg = response.getString("msg");

                            // Any code other than exactly "0" closes the dialog without a message;
                            // only a network error shows a toast.
                            if(responFirst.matches("0")){
                                JSONArray data = response.getJSONObject("data").getJSONArray("movies");
                                // Each movie in the array overwrites the same preference keys and
                                // adds its own fragment. With two movies, two detail fragments are
                                // stacked and the preferences hold the second movie's values.
                                for (int i=0; i<data.length(); i++) {
                                    JSONObject jsonObject = data.getJSONObject(i);
                                    String MOVIE_ID = jsonObject.getString("movie_id");
                                    String MOVIE_PARENT_ID = jsonObject.getString("movie_parent_id");
                                    String MOVIE_SEQ = jsonObject.getString("movie_seq");
                                    String MOVIE_TYPE = jsonObject.getString("movie_type");
                                    String MOVIE_CODE = jsonObject.getString("movie_code");
                                    String TITLE = jsonObject.getString("title");
                                    String PRICE = jsonObject.getString("price");
                                    String DESCRIPTION = jsonObject.getString("description");
                                    String CAST = jsonObject.getString("cast");
                                    String DIRECTOR = jsonObject.getString("director");
                                    String YEAR = jsonObject.getString("year");
                                    String MOVIE_KEYWORD = jsonObject.getString("movie_keywords");

                                    String MOVIE_PARENTTYPE = jsonObject.getString("movie_parentype");
                                    String MOVIE_CHILDTYPE = jsonObject.getString("movie_childtype");

                                    String MOVIE_UPDATE = jsonObject.getString("movie_update");
                                    String MOVIE_PAYABLE = jsonObject.getString("movie_payable");
                                    String TRAILER = jsonObject.getString("trailer_url");
                                    String STREAM_STAT = jsonObject.getString("stream_stat");

                                    ArrayList<String> listString = new ArrayList<>();

                                    JSONArray array = jsonObject.getJSONArray("keywords");
                                    for (int a = 0 ; a <array.length(); a++){
                                        JSONObject jsonObject1 = array.getJSONObject(a);
                                        String keywords = jsonObject1.getString("keyword_id");
                                        String keywordname = jsonObject1.getString("keyword_name");
                                        String keywordtype = jsonObject1.getString("keyword_type");
                                        listString.add(keywords);
                                    }

                                    JSONObject jsonObject2 = jsonObject.getJSONObject("right");
                                    String IS_FAVE = jsonObject2.getString("is_fave");
                                    String CONDITION = jsonObject2.getString("cond");
                                    String REQUEST = jsonObject2.getString("request");
                                    String DRM_SUBS = jsonObject2.getString("drm_subs");
                                    String DRM_RIGHT = jsonObject2.getString("drm_right");
                                    String DRM_DUE = jsonObject2.getString("drm_due");

                                    JSONObject jsonObject3 = jsonObject.getJSONObject("extra");
                                    String Childtype = jsonObject3.getString("childtype");

                                    JSONObject jsonObject3Stream = jsonObject3.getJSONObject("stream");
                                    String PLAY_URL = jsonObject3Stream.getString("play_url");
                                    String OCTOPAS = jsonObject3Stream.getString("octopass");
                                    String DURATION = jsonObject3Stream.getString("duration");
                                    String DOWNLOAD = jsonObject3Stream.getString("download");

                                    // The detail screen gets the smaller images: img_port_small is
                                    // read but only the medium landscape image is stored, as
                                    // "Thumbnail".
                                    JSONObject jsonObject4 = jsonObject.getJSONObject("url_handle");
                                    String img_port_small = jsonObject4.getString("img_port_small");
                                    String img_land_small = jsonObject4.getString("img_land_medium");

                                    JSONObject jsonObject5 = jsonObject.getJSONObject("playlist");
                                    String StatusPlaylist = jsonObject5.getString("status_playlist");

                                    // apply makes the values visible in memory at once, before the
                                    // fragment below is added, and writes them to disk in the
                                    // background.
                                    SharedPreferences sharedPreferences = context.getSharedPreferences("DataDetalVOD", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor edit = sharedPreferences.edit();
                                    edit.putString("Judul",TITLE);
                                    edit.putString("Thumbnail", img_land_small);
                                    edit.putString("Trailer" , TRAILER);
                                    edit.putString("Deskripsi", DESCRIPTION);
                                    edit.putString("Id", MOVIE_ID);
                                    edit.putString("Type", MOVIE_TYPE);
                                    edit.putString("Play_url", PLAY_URL);
                                    edit.putString("drmright" , DRM_RIGHT);
                                    edit.putString("movie_parentype" , MOVIE_PARENTTYPE);
                                    // Stores the raw movie_keywords string, not the comma-joined
                                    // keyword id list that the category adapter builds.
                                    edit.putString("key_id_clicked" , MOVIE_KEYWORD);
                                    edit.putString("stattusplaylist", StatusPlaylist);
                                    edit.putString("movie_parent_id" , MOVIE_PARENT_ID);
                                    edit.putString("year", YEAR);
                                    edit.putString("duration", DURATION);
                                    edit.apply();

                                    fragment = new FragmnetDetailNewVOD();
                                    // Requires context to be a FragmentActivity; any other context
                                    // makes this cast throw ClassCastException.
                                    mFragmentManager = ((FragmentActivity)context).getSupportFragmentManager();
                                    transaction = mFragmentManager.beginTransaction();
                                    transaction.add(R.id.fragment_container, fragment,"detailvod");
                                    // The response can arrive after the activity has saved its
                                    // state; a plain commit would then throw
                                    // IllegalStateException, while this form goes ahead and the
                                    // change may be lost if the activity is later restored.
                                    transaction.addToBackStack("home").commitAllowingStateLoss();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Dismissed before the toast so the dialog does not stay over the error
                        // message.
                        ProgressDiolog.dismiss();
                        anError.printStackTrace();
                        Toast.makeText(context, "Failed to load details", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Holds both tile variants so one inflated item can show either a single movie or a series.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgCoverVod, imgCoverVodSeries;
        RelativeLayout rlVod, rlVodseries;

        public ViewHolder(View itemView) {
            super(itemView);
            imgCoverVod = itemView.findViewById(R.id.imgCoverVod);
            imgCoverVodSeries = itemView.findViewById(R.id.imgCoverVodSeries);
            rlVod = itemView.findViewById(R.id.rlVod);
            rlVodseries = itemView.findViewById(R.id.rlVodseries);
        }

    }
}
