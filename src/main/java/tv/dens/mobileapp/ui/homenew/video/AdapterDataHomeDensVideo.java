/*
 * Binds a list of home-screen video items into a RecyclerView, where each item's type and size
 * pick one of three image layouts (big, small or banner ad) and Glide loads the matching image
 * into it. A tap on an item's image or play button posts the stored login email and token, with a
 * key from the item, to a movie-detail endpoint. The reply's movie fields are written into the
 * "DataDetalVOD" preferences, and then a detail or player fragment is added on the host activity's
 * back stack. The add and remove buttons call DensPlaylist, swap which of the two buttons is
 * visible and update the item's playlist status so later binds agree. A progress dialog is shown
 * before each request and dismissed in every callback, and the context must be a FragmentActivity
 * for the fragment steps to work.
 */
package tv.dens.mobileapp.ui.homenew.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.DensPlaylist;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.ui.detailvodnew.FragmentDetailNewVODPlayer;
import tv.dens.mobileapp.ui.detailvodnew.FragmnetDetailNewVOD;

public class AdapterDataHomeDensVideo extends RecyclerView.Adapter<AdapterDataHomeDensVideo.DataObjectHolder> {
    /**
     * The caller's list is kept by reference, so changes made by the caller or by the playlist
     * callbacks below show on the next bind.
     */
    private ArrayList<ModelDataHomeVideo> modelDataHomeVideos;
    /**
     * Used for Glide, preferences, toasts and the progress dialog, and cast to FragmentActivity to
     * reach the fragment manager.
     */
    private Context context;
    /**
     * These three are set anew on each successful detail load and used only between creating the
     * fragment and committing it.
     */
    FragmentManager mFragmentManager;
    FragmentTransaction transaction;
    Fragment fragment;
    /**
     * Caches the views of one item_densoriginal row. Every row carries all three layouts, and
     * onBindViewHolder decides which one shows.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        /**
         * For a vod item of size small or big, and for a banner_ads item, one of these containers
         * is made visible and the other two are hidden.
         */
        RelativeLayout rlGambar_big,rl_small,rl_ads;
        ImageView img_big,img_small;
        TextView txt_Judullistepisodes;
        ImageView img_koleksiku;
        ImageView img_koleksikuberhasil;
        /**
         * btn_koleksiku and btn_koleksikuremove form a pair: wherever the code sets them, one is
         * VISIBLE and the other GONE.
         */
        LinearLayout btn_play_new,btn_koleksiku;
        LinearLayout btn_koleksikuremove;
        ImageView img_ads;
        public DataObjectHolder(View itemView) {
            super(itemView);

            rlGambar_big = (RelativeLayout) itemView.findViewById(R.id.rlGambar_big);
            rl_small = (RelativeLayout) itemView.findViewById(R.id.rl_small);
            rl_ads = (RelativeLayout) itemView.findViewById(R.id.rl_ads);

            img_big = (ImageView) itemView.findViewById(R.id.img_big);
            img_small = (ImageView) itemView.findViewById(R.id.img_small);
            img_ads = (ImageView) itemView.findViewById(R.id.img_ads);

            txt_Judullistepisodes = (TextView) itemView.findViewById(R.id.txt_Judullistepisodes);
            btn_play_new = (LinearLayout) itemView.findViewById(R.id.btn_play_new);
            btn_koleksiku = (LinearLayout) itemView.findViewById(R.id.btn_koleksiku);
            img_koleksiku = (ImageView) itemView.findViewById(R.id.img_koleksiku);
            img_koleksikuberhasil = (ImageView) itemView.findViewById(R.id.img_koleksikuberhasil);
            btn_koleksikuremove = (LinearLayout) itemView.findViewById(R.id.btn_koleksikuremove);

        }

        /**
         * Clicks are handled by the listeners that onBindViewHolder sets on each view, not here.
         */
        @Override
        public void onClick(View v) {
        }
    }
    /**
     * getItemCount reads the list's size each time, so an empty list shows no rows.
     */
    public AdapterDataHomeDensVideo(ArrayList<ModelDataHomeVideo> modelDataHomeVideos, Context context) {
        this.context = context;
        this.modelDataHomeVideos = modelDataHomeVideos;
    }
    /**
     * The same layout is inflated for every view type, and the item type is only read at bind
     * time.
     */
    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_densoriginal, parent, false);
        return new DataObjectHolder(view);
    }
    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {

        // type is compared with equals below, so it must not be null. A value other than vod or
        // banner_ads sets no visibility and loads no image.
        String type = modelDataHomeVideos.get(position).getType();
       holder.txt_Judullistepisodes.setText(modelDataHomeVideos.get(position).getSubtitle());
        // Both image views open the detail screen, so a tap works whichever of the big or small
        // layouts is showing.
        holder.img_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vw) {
                getDetailVideos(modelDataHomeVideos.get(position).getId(),position);
            }
        });
        holder.img_small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vw) {
                getDetailVideos(modelDataHomeVideos.get(position).getId(),position);
            }
        });

        // Adds the item to the playlist, passing its id, landscape image, title and description
        // with the literal strings VOD (twice) and play_url. The dialog shown here is dismissed in
        // each of the three callbacks.
        holder.btn_koleksiku.setOnClickListener(new  View.OnClickListener(){
            @Override
            public void onClick(View vw) {
                ProgressDiolog.show(context);

                DensPlaylist.addPlaylist(context, modelDataHomeVideos.get(position).getId(), modelDataHomeVideos.get(position).getImageLandscape(),
                        modelDataHomeVideos.get(position).getTitle(), "VOD","play_url",
                        modelDataHomeVideos.get(position).getDescription(), "VOD", new DensPlaylist.AddPlaylistListener() {

                            @Override
                            public void onAddSuccess(JSONObject response) {
                                ProgressDiolog.dismiss();
                                // The buttons are swapped on this holder, and the item's status
                                // is kept so that the rebind below shows the same pair.
                                holder.btn_koleksikuremove.setVisibility(View.VISIBLE);
                                holder.btn_koleksiku.setVisibility(View.GONE);
                                modelDataHomeVideos.get(position).setStatus_playlist("1");

                                notifyDataSetChanged();
                                Toast.makeText(context, "success added", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onAddFailure(JSONObject response) {

                                ProgressDiolog.dismiss();
                                // On failure the add button stays showing and the status is left
                                // as it was, so a later bind shows the same pair.
                                holder.btn_koleksiku.setVisibility(View.VISIBLE);
                                holder.btn_koleksikuremove.setVisibility(View.GONE);
                                Toast.makeText(context, "failed added", Toast.LENGTH_SHORT).show();

                            }

                            @Override
                            public void onNetworkFailure(JSONException response) {

                                ProgressDiolog.dismiss();
                                holder.btn_koleksiku.setVisibility(View.VISIBLE);
                                holder.btn_koleksikuremove.setVisibility(View.GONE);
                                Toast.makeText(context, "network error", Toast.LENGTH_SHORT).show();

                            }

                        });


            }
        });
        // Removes the item from the playlist under the "VOD" type. The add button is shown again
        // on success, and the remove button stays on both failures.
        holder.btn_koleksikuremove.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {


                ProgressDiolog.show(context);
                DensPlaylist.removePlaylist(context, modelDataHomeVideos.get(position).getId(),"VOD", new DensPlaylist.RemovePlaylistListener() {
                    @Override
                    public void onRemoveSuccess(JSONObject response) {
                        ProgressDiolog.dismiss();

                        holder.btn_koleksiku.setVisibility(View.VISIBLE);
                        holder.btn_koleksikuremove.setVisibility(View.GONE);
                        // Status 0 makes the kept check false on the next bind. Unlike the add
                        // path, no notifyDataSetChanged runs, so only this holder changes now.
                        modelDataHomeVideos.get(position).setStatus_playlist("0");
                        Toast.makeText(context, "success remove", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRemoveFailure(JSONObject response) {

                        ProgressDiolog.dismiss();
                        holder.btn_koleksikuremove.setVisibility(View.VISIBLE);
                        holder.btn_koleksiku.setVisibility(View.GONE);
                        Toast.makeText(context, "failed remove", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onNetworkFailure(JSONException response) {

                        ProgressDiolog.dismiss();
                        holder.btn_koleksikuremove.setVisibility(View.VISIBLE);
                        holder.btn_koleksiku.setVisibility(View.GONE);
                        Toast.makeText(context, "network error", Toast.LENGTH_SHORT).show();
                    }
                });


            }
        });

        // Play uses getMovieidimagePortrait as the key instead of getId, and it opens the player
        // fragment rather than the detail fragment.
        holder.btn_play_new.setOnClickListener(new View.OnClickListener() {

                                                   @Override
                                                   public void onClick(View v) {
                                                       getDetailvodplayersingle(modelDataHomeVideos.get(position).getMovieidimagePortrait(),position);
                                                   }
                                               }

        );
        // The match is exact and case-sensitive, so only "vod" and "banner_ads" take a branch.
        if(type.equals("vod")){
            // Comparing from the literal side means a null status counts as not kept instead of
            // throwing, so it shows the add button.
            boolean kept = "1".equals(modelDataHomeVideos.get(position).getStatus_playlist());
            holder.btn_koleksikuremove.setVisibility(kept ? View.VISIBLE : View.GONE);
            holder.btn_koleksiku.setVisibility(kept ? View.GONE : View.VISIBLE);

            // size is compared with equals, so it must not be null. small uses rl_small and
            // img_small, big uses rlGambar_big and img_big, and both load the portrait image.
            String size = modelDataHomeVideos.get(position).getSize();
            if(size.equals("small")){
                holder.rlGambar_big.setVisibility(View.GONE);
                holder.rl_small.setVisibility(View.VISIBLE);
                holder.rl_ads.setVisibility(View.GONE);
                // thumbnail(0.2f) makes Glide show a copy at 20 percent of the size first, and
                // DiskCacheStrategy.ALL caches both the source and the resized image on disk.
                Glide.with(context).load(modelDataHomeVideos.get(position).getImagePortrait()).thumbnail(0.2f).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(holder.img_small);

            }else if(size.equals("big")){
                holder.rlGambar_big.setVisibility(View.VISIBLE);
                holder.rl_small.setVisibility(View.GONE);
                holder.rl_ads.setVisibility(View.GONE);
                Glide.with(context).load(modelDataHomeVideos.get(position).getImagePortrait()).thumbnail(0.2f).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(holder.img_big);

            }


        }else if(type.equals("banner_ads")){

            // Ad rows show only rl_ads and load getBanner_ads_url into img_ads.
            holder.rlGambar_big.setVisibility(View.GONE);
            holder.rl_small.setVisibility(View.GONE);
            holder.rl_ads.setVisibility(View.VISIBLE);
            Glide.with(context).load(modelDataHomeVideos.get(position).getBanner_ads_url()).thumbnail(0.2f).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(holder.img_ads);

        }

    }
    // Loads the movie details, stores them in "DataDetalVOD" and opens the detail screen
    private void getDetailVideos (final String keyid, final int position) {

        // If no login data is stored, both values default to empty strings and are still sent.
        SharedPreferences pref = context.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String id_user = pref.getString("email", "");
        String token = pref.getString("token", "");

        // The dialog is dismissed in both callbacks. In onResponse this happens before parsing, so
        // a parse failure still closes it.
        ProgressDiolog.show(context);
        // The map goes out as form body parameters through addBodyParameter.
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("userid", id_user);
        jsonParams.put("getby", "5");
        jsonParams.put("keyid", keyid);
        jsonParams.put("login", "1");
        jsonParams.put("position", "1");
        jsonParams.put("limit", "10");
        jsonParams.put("token", token);

        AndroidNetworking.post("https://api.vod-service.example:777/index.php/v1090/as002_movieseries_v4/mobile_adr")
                .setPriority(Priority.HIGH)
                .addBodyParameter(jsonParams)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response content keyword = "+response);
                        ProgressDiolog.dismiss();
                        try {
                            // getString throws JSONException when a key is missing, so a reply
                            // without response or msg goes to the catch and shows failed load.
                            String responsstring = response.getString("response");
                            String msg = response.getString("msg");
                            // matches() tests the whole string as a pattern, so only a value of
                            // exactly "0" passes. Any other value skips the block and shows a
                            // short message.
                            if (responsstring.matches("0")) {

                                // Each listed movie is handled in turn. For each one the
                                // preferences are overwritten and a new fragment is added, so a
                                // reply with two movies stacks two screens and the stored data
                                // belongs to the last movie. An empty array writes nothing and
                                // opens nothing.
                                JSONObject data = response.getJSONObject("data");
                                JSONArray movies = data.getJSONArray("movies");

                                for (int i = 0; i < movies.length(); i++) {
                                    JSONObject objek = movies.getJSONObject(i);

                                    // Every field is read with getString or getJSONObject, so one
                                    // missing key in a movie sends control to the catch and stops
                                    // the loop. Movies earlier in the same array have already
                                    // opened their screens by then.
                                    String movie_id = objek.getString("movie_id");
                                    String movie_parent_id = objek.getString("movie_parent_id");
                                    String movie_seq = objek.getString("movie_seq");
                                    String movie_type = objek.getString("movie_type");
                                    String movie_code = objek.getString("movie_code");
                                    String title = objek.getString("title");
                                    String price = objek.getString("price");
                                    String description = objek.getString("description");
                                    String cast = objek.getString("cast");
                                    String director = objek.getString("director");
                                    String year = objek.getString("year");
                                    String movie_keywords = objek.getString("movie_keywords");
                                    String movie_parentype = objek.getString("movie_parentype");
                                    String movie_childtype = objek.getString("movie_childtype");
                                    String movie_update = objek.getString("movie_update");
                                    String movie_payable = objek.getString("movie_payable");
                                    String trailer_url = objek.getString("trailer_url");
                                    String stream_stat = objek.getString("stream_stat");
                                    JSONArray keyword = objek.getJSONArray("keywords");
                                    ArrayList<String> keyword_list = new ArrayList<String>();
                                    // Collects each keyword_id. The name and type are read too, so
                                    // both keys must be present in every keyword.
                                    for (int j = 0; j < keyword.length(); j++) {

                                        JSONObject objk = keyword.getJSONObject(j);

                                        String keyword_id = objk.getString("keyword_id");
                                        String keyword_name = objk.getString("keyword_name");
                                        String keyword_type = objk.getString("keyword_type");

                                        keyword_list.add(keyword_id);
                                    }


                                    // Only drm_right from this object is stored, but all six keys
                                    // must exist or the read throws.
                                    JSONObject right = objek.getJSONObject("right");
                                    String is_fav = right.getString("is_fave");
                                    String cond = right.getString("cond");
                                    String request = right.getString("request");
                                    String drm_subs = right.getString("drm_subs");
                                    String drm_right = right.getString("drm_right");
                                    String drm_due = right.getString("drm_due");

                                    // play_url and duration come from the nested extra.stream
                                    // object, and the images come from url_handle.
                                    JSONObject extra = objek.getJSONObject("extra");
                                    String childtype = extra.getString("childtype");

                                    JSONObject stream = extra.getJSONObject("stream");
                                    String play_url = stream.getString("play_url");
                                    String octopass = stream.getString("octopass");

                                    String duration = stream.getString("duration");
                                    String download = stream.getString("download");
                                    JSONObject urlhandler = objek.getJSONObject("url_handle");
                                    String img_port_small = urlhandler.getString("img_port_small");
                                    String img_land = urlhandler.getString("img_land_medium");
                                    JSONObject playlist = objek.getJSONObject("playlist");
                                    String status_playlist = playlist.getString("status_playlist");
                                    // The detail and player paths write different key names to the
                                    // same file, such as Judul or judul and Id or idmovie. Keys
                                    // both paths share, such as duration, drmright and
                                    // stattusplaylist, hold whichever path ran last.
                                    SharedPreferences dataDetailVOD = context.getSharedPreferences("DataDetalVOD", Context.MODE_PRIVATE); // 0 - for private mode
                                    SharedPreferences.Editor editor = dataDetailVOD.edit();
                                    editor.putString("Judul", title);
                                    editor.putString("Thumbnail", img_land);
                                    editor.putString("Trailer", trailer_url);
                                    editor.putString("Deskripsi", description);
                                    editor.putString("duration", duration);
                                    editor.putString("Id", movie_id);
                                    editor.putString("Type", movie_type);
                                    editor.putString("Play_url", play_url);
                                    editor.putString("drmright", drm_right);
                                    editor.putString("movie_parentype", movie_parentype);
                                    editor.putString("key_id_clicked", movie_keywords);
                                    editor.putString("stattusplaylist", status_playlist);
                                    editor.putString("movie_parent_id", movie_parent_id);
                                    editor.putString("year", year);
                                    // slug is the only stored value taken from the tapped list
                                    // item rather than from the reply.
                                    editor.putString("slug", modelDataHomeVideos.get(position).getSlug());
                                    // apply updates the in-memory preferences at once and writes
                                    // to disk in the background, so the fragment created next
                                    // already sees the new values.
                                    editor.apply();
                                    editor.apply();

                                    // add, not replace, keeps the home screen under the new one,
                                    // and the back-stack entry named home lets Back remove it.
                                    fragment = new FragmnetDetailNewVOD();
                                    mFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();

                                    transaction = mFragmentManager.beginTransaction();
                                    transaction.add(R.id.fragment_container, fragment, "detail vod new");

                                    // commitAllowingStateLoss lets the commit run even if the
                                    // reply arrives after the activity has saved its state, but in
                                    // that case the transaction can be lost when the activity is
                                    // restored.
                                    transaction.addToBackStack("home").commitAllowingStateLoss();

                                }
                            } else {
                                // Any response value other than exactly "0" lands here.
                                Toast.makeText(context, "failed load", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "failed load", Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onError(ANError error) {
                        // A request failure only closes the dialog, and no toast is shown.
                        ProgressDiolog.dismiss();
                        error.printStackTrace();
                    }
                });


    }
    // Loads the movie details, stores them in "DataDetalVOD" and opens the player screen
    private void getDetailvodplayersingle (final String keyid, final int position) {

        // The request is built the same way as in getDetailVideos. Only the keyid differs, because
        // the play button passes getMovieidimagePortrait.
        SharedPreferences pref = context.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String id_user = pref.getString("email", "");
        String token = pref.getString("token", "");

        ProgressDiolog.show(context);
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("userid", id_user);
        jsonParams.put("getby", "5");
        jsonParams.put("keyid", keyid);
        jsonParams.put("login", "1");
        jsonParams.put("position", "1");
        jsonParams.put("limit", "10");
        jsonParams.put("token", token);

        AndroidNetworking.post("https://api.vod-service.example:777/index.php/v1090/as002_movieseries_v4/mobile_adr")
                .setPriority(Priority.HIGH)
                .addBodyParameter(jsonParams)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response detial dens original = "+response);
                        ProgressDiolog.dismiss();
                        try {
                            String responsstring = response.getString("response");
                            String msg = response.getString("msg");
                            // This uses the same whole-string match as getDetailVideos, so only a
                            // response of exactly "0" is parsed.
                            if (responsstring.matches("0")) {

                                JSONObject data = response.getJSONObject("data");
                                JSONArray movies = data.getJSONArray("movies");

                                // As in the detail path, each movie overwrites the preferences and
                                // adds its own player fragment, and an empty array opens nothing.
                                for (int i = 0; i < movies.length(); i++) {
                                    JSONObject objek = movies.getJSONObject(i);

                                    String movie_id = objek.getString("movie_id");
                                    String movie_parent_id = objek.getString("movie_parent_id");
                                    String movie_seq = objek.getString("movie_seq");
                                    String movie_type = objek.getString("movie_type");
                                    String movie_code = objek.getString("movie_code");
                                    String title = objek.getString("title");
                                    String price = objek.getString("price");
                                    String description = objek.getString("description");
                                    String cast = objek.getString("cast");
                                    String director = objek.getString("director");
                                    String year = objek.getString("year");
                                    String movie_keywords = objek.getString("movie_keywords");
                                    String movie_parentype = objek.getString("movie_parentype");
                                    String movie_childtype = objek.getString("movie_childtype");
                                    String movie_update = objek.getString("movie_update");
                                    String movie_payable = objek.getString("movie_payable");
                                    String trailer_url = objek.getString("trailer_url");
                                    String stream_stat = objek.getString("stream_stat");
                                    JSONArray keyword = objek.getJSONArray("keywords");
                                    ArrayList<String> keyword_list = new ArrayList<String>();
                                    for (int j = 0; j < keyword.length(); j++) {

                                        JSONObject objk = keyword.getJSONObject(j);

                                        String keyword_id = objk.getString("keyword_id");
                                        String keyword_name = objk.getString("keyword_name");
                                        String keyword_type = objk.getString("keyword_type");

                                        keyword_list.add(keyword_id);
                                    }


                                    JSONObject right = objek.getJSONObject("right");
                                    String is_fav = right.getString("is_fave");
                                    String cond = right.getString("cond");
                                    String request = right.getString("request");
                                    String drm_subs = right.getString("drm_subs");
                                    String drm_right = right.getString("drm_right");
                                    String drm_due = right.getString("drm_due");

                                    JSONObject extra = objek.getJSONObject("extra");
                                    String childtype = extra.getString("childtype");

                                    JSONObject stream = extra.getJSONObject("stream");
                                    String play_url = stream.getString("play_url");
                                    String octopass = stream.getString("octopass");

                                    String duration = stream.getString("duration");
                                    String download = stream.getString("download");
                                    JSONObject urlhandler = objek.getJSONObject("url_handle");
                                    String img_port_small = urlhandler.getString("img_port_small");
                                    String img_land_medium = urlhandler.getString("img_land_medium");
                                    // This path also reads url_handle.trailer, so a movie without
                                    // that key fails here even though the detail path would accept
                                    // it.
                                    String trailer = urlhandler.getString("trailer");
                                    JSONObject playlist = objek.getJSONObject("playlist");
                                    String status_playlist = playlist.getString("status_playlist");
                                    SharedPreferences dataDetailVOD = context.getSharedPreferences("DataDetalVOD", Context.MODE_PRIVATE); // 0 - for private mode
                                    SharedPreferences.Editor editor = dataDetailVOD.edit();
                                    // These lower-case keys differ from the ones the detail path
                                    // writes. No slug is stored here, and the landscape image goes
                                    // under imagelandscape instead of Thumbnail.
                                    editor.putString("judul",title);
                                    editor.putString("deskripsi",description);
                                    editor.putString("idmovie",movie_id);
                                    editor.putString("type",movie_type);
                                    editor.putString("playurl",play_url);
                                    editor.putString("duration",duration);
                                    editor.putString("keyidclicked",movie_keywords);
                                    editor.putString("stattusplaylist",status_playlist);
                                    editor.putString("drmright",drm_right);
                                    editor.putString("movieparentype",movie_parentype);
                                    editor.putString("movieparentid",movie_parent_id);
                                    editor.putString("tahun",year);
                                    editor.putString("imagelandscape",img_land_medium);
                                    // The values are applied before the fragment below is created,
                                    // so the new screen can read them from the in-memory
                                    // preferences.
                                    editor.apply();

                                    // The player fragment is added over the home screen under the
                                    // tag detailvodplayer and shares the home back-stack entry
                                    // name.
                                    fragment = new FragmentDetailNewVODPlayer();
                                    mFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();

                                    transaction = mFragmentManager.beginTransaction();
                                    transaction.add(R.id.fragment_container, fragment, "detailvodplayer");

                                    transaction.addToBackStack("home").commitAllowingStateLoss();

                                }
                            } else {
                                // The user sees the same failed load message for a non-zero
                                // response and for a parse error.
                                Toast.makeText(context, "failed load", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "failed load", Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onError(ANError error) {
                        // As in the detail path, a request failure only closes the dialog.
                        ProgressDiolog.dismiss();
                        error.printStackTrace();
                    }
                });


    }

    @Override
    public int getItemCount() {
        // The size is read from the list passed to the constructor each time it is asked for, so
        // the row count follows that list as it changes.
        return modelDataHomeVideos.size();
    }
}
