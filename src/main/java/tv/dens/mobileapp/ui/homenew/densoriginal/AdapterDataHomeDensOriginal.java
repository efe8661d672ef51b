/*
 * Binds a list of home items into one card layout, showing each as a small poster, a big poster or
 * an ad banner depending on its type and size fields. Poster taps, the play button and vod banners
 * lead to one of two private methods. Both post the same detail request with credentials taken
 * from the "LoginData" preferences, copy each returned movie's fields into the "DataDetalVOD"
 * preferences, and then add a detail fragment over fragment_container on the back stack. The
 * collection buttons call DensPlaylist to add or remove the item, swap which of the two buttons is
 * visible and record the result in the item's status_playlist, so later binds show the same
 * button.
 */
package tv.dens.mobileapp.ui.homenew.densoriginal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.DensPlaylist;
import tv.dens.mobileapp.tool.AnalyticUtils;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.tool.SessionManager;
import tv.dens.mobileapp.ui.detailvodnew.FragmentDetailNewVODPlayer;
import tv.dens.mobileapp.ui.detailvodnew.FragmnetDetailNewVOD;

/**
 * Keeps the caller's list reference as its dataset, so row positions index straight into that list
 * and getItemCount reflects its current size.
 */
public class AdapterDataHomeDensOriginal extends RecyclerView.Adapter<AdapterDataHomeDensOriginal.DataObjectHolder> {

    /**
     * Used for inflating, Glide, toasts and preferences, and cast to FragmentActivity when a
     * detail screen opens, so it must be an activity of that kind.
     */
    private Context context;
    private ArrayList<ModelDataHomeDensOriginal> modelDataHomeDensOriginals;
    /**
     * fragment, mFragmentManager and transaction are scratch fields that each successful detail
     * response overwrites; nothing reads them between calls.
     */
    Fragment fragment;
    private FirebaseAnalytics mFirebaseAnalytics;
    FragmentManager mFragmentManager;
    FragmentTransaction transaction;
    /**
     * Recomputed from the session right before each analytics event, so the label reflects the
     * login state at click time rather than at bind time.
     */
    String statusLogin;
    SessionManager session;


    /**
     * Caches the view lookups for one card; its own onClick is empty and it is never registered as
     * a listener, so every click is wired per view in onBindViewHolder.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Bind logic shows exactly one of these three containers for "banner_ads" items and for
         * vod items sized "small" or "big".
         */
        RelativeLayout rlGambar_big, rl_small,rl_ads;
        ImageView img_big, img_small,img_ads;
        TextView txt_Judullistepisodes;
        /**
         * btn_koleksiku (add) and btn_koleksikuremove (remove) are toggled as a pair, so for vod
         * rows only one of them is visible after a bind or a finished request.
         */
        LinearLayout btn_play_new, btn_koleksiku;
        ImageView img_koleksiku, img_koleksikuberhasil;
        LinearLayout btn_koleksikuremove;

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
         * Empty; taps are handled by the listeners attached in onBindViewHolder instead.
         */
        @Override
        public void onClick(View v) {

        }
    }


    /**
     * Stores the list by reference, gets the analytics instance used by getDetailvodplayer, and
     * creates the session that is queried at each click to pick the analytics login label.
     */
    public AdapterDataHomeDensOriginal(ArrayList<ModelDataHomeDensOriginal> myDataset, Context context) {
        this.context = context;
        this.modelDataHomeDensOriginals = myDataset;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        session = new SessionManager(context);

    }


    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_densoriginal, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }


    /**
     * The lint suppression allows the position parameter to be captured by the click listeners
     * below; they look up the item at that index when the click happens.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final DataObjectHolder holder, int position) {

        // Selects the branch at the bottom of this method: "vod" or "banner_ads"; any other type
        // sets no container visibility and loads no image, though the listeners below are still
        // attached.
        String typecategory = modelDataHomeDensOriginals.get(position).getType();
        // The subtitle is set for every row whatever its type.
        holder.txt_Judullistepisodes.setText(modelDataHomeDensOriginals.get(position).getSubtitle());


        // When the item id equals its portrait movie id, the tap logs an analytics event and opens
        // getDetailvod with the item id; otherwise it opens getDetailvodplayer with the portrait
        // movie id. For example, id "120" with movie id "120" calls getDetailvod("120"), while id
        // "120" with movie id "345" calls getDetailvodplayer("345").
        holder.img_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyID = modelDataHomeDensOriginals.get(position).getId();
                String ids = modelDataHomeDensOriginals.get(position).getMovieidimagePortrait();
                // matches tests the whole of keyID against ids read as a regular expression; for
                // plain digit ids this amounts to string equality.
                if (keyID.matches(ids)) {
                    if (session.isLoggedIn()) {
                        statusLogin = "logged_in";
                    } else {
                        statusLogin = "guest";
                    }
                    // Only the detail branch sends this event; the player branch logs its own
                    // Firebase event after its response arrives.
                    AnalyticUtils.sendEvent(context, "VOD", "Nova Original Detail " + modelDataHomeDensOriginals.get(position).getTitle(), "vod_click_detail", statusLogin);
                    getDetailvod(keyID, position);
                } else {
                    getDetailvodplayer(ids, position);
                }
            }
        });

        // Same decision as the big poster; only the analytics label differs.
        holder.img_small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyID = modelDataHomeDensOriginals.get(position).getId();
                String ids = modelDataHomeDensOriginals.get(position).getMovieidimagePortrait();
                if (keyID.matches(ids)) {
                    if (session.isLoggedIn()) {
                        statusLogin = "logged_in";
                    } else {
                        statusLogin = "guest";
                    }
                    AnalyticUtils.sendEvent(context, "VOD", "Nova Video " + modelDataHomeDensOriginals.get(position).getTitle(), "vod_click_detail", statusLogin);
                    getDetailvod(keyID, position);
                } else {
                    getDetailvodplayer(ids, position);
                }
            }
        });

        // Shows the progress dialog before the request; each of the three callbacks dismisses it,
        // so it closes whichever way the request ends.
        holder.btn_koleksiku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressDiolog.show(context);
                DensPlaylist.addPlaylist(context,
                        modelDataHomeDensOriginals.get(position).getId(),
                        modelDataHomeDensOriginals.get(position).getImageLandscape(),
                        modelDataHomeDensOriginals.get(position).getTitle(),
                        "VOD",
                        "play_url",
                        modelDataHomeDensOriginals.get(position).getDescription(),
                        "VOD",
                        new DensPlaylist.AddPlaylistListener() {
                            @Override
                            public void onAddSuccess(JSONObject response) {

                                // On success the remove button replaces the add button, and status
                                // "1" is stored so the rebind triggered by notifyDataSetChanged,
                                // like any later bind, keeps showing remove.
                                ProgressDiolog.dismiss();
                                holder.btn_koleksikuremove.setVisibility(View.VISIBLE);
                                holder.btn_koleksiku.setVisibility(View.GONE);
                                modelDataHomeDensOriginals.get(position).setStatus_playlist("1");
                                notifyDataSetChanged();
                                Toast.makeText(context, "success added" , Toast.LENGTH_SHORT).show();

                            }

                            @Override
                            public void onAddFailure(JSONObject response) {


                                ProgressDiolog.dismiss();

                                // Failure restores the add button so the user can tap it again;
                                // status_playlist is left unchanged.
                                holder.btn_koleksiku.setVisibility(View.VISIBLE);
                                holder.btn_koleksikuremove.setVisibility(View.GONE);

                                Toast.makeText(context, "failed added" , Toast.LENGTH_SHORT).show();

                            }

                            @Override
                            public void onNetworkFailure(JSONException response) {


                                ProgressDiolog.dismiss();


                                // A JSON parse failure is handled exactly like a rejected add.
                                holder.btn_koleksiku.setVisibility(View.VISIBLE);
                                holder.btn_koleksikuremove.setVisibility(View.GONE);

                                Toast.makeText(context, "network error" , Toast.LENGTH_SHORT).show();

                            }
                        }
                );
            }
        });

        holder.btn_koleksikuremove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog follows the same show-then-dismiss-in-every-callback pattern as the
                // add flow.
                ProgressDiolog.show(context);
                // This mirrors the add flow. The add button is shown again on success, and the
                // remove button stays on both failures.
                DensPlaylist.removePlaylist(context,
                        modelDataHomeDensOriginals.get(position).getId(),
                        "VOD",
                        new DensPlaylist.RemovePlaylistListener() {
                            @Override
                            public void onRemoveSuccess(JSONObject response) {


                                ProgressDiolog.dismiss();


                                // Success stores "0" so later binds show the add button; this
                                // row's buttons are switched directly and no notify call is made.
                                holder.btn_koleksiku.setVisibility(View.VISIBLE);
                                holder.btn_koleksikuremove.setVisibility(View.GONE);
                                modelDataHomeDensOriginals.get(position).setStatus_playlist("0");

                                Toast.makeText(context, "success remove" , Toast.LENGTH_SHORT).show();

                            }

                            @Override
                            public void onRemoveFailure(JSONObject response) {


                                ProgressDiolog.dismiss();


                                holder.btn_koleksikuremove.setVisibility(View.VISIBLE);
                                holder.btn_koleksiku.setVisibility(View.GONE);

                                Toast.makeText(context, "failed remove" , Toast.LENGTH_SHORT).show();

                            }

                            @Override
                            public void onNetworkFailure(JSONException response) {


                                ProgressDiolog.dismiss();


                                holder.btn_koleksikuremove.setVisibility(View.VISIBLE);
                                holder.btn_koleksiku.setVisibility(View.GONE);

                                Toast.makeText(context, "network error" , Toast.LENGTH_SHORT).show();

                            }
                        }
                );
            }
        });

        // The play button skips the id comparison and the analytics event and always opens the
        // player detail keyed by the portrait movie id.
        holder.btn_play_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ids = modelDataHomeDensOriginals.get(position).getMovieidimagePortrait();
                getDetailvodplayer(ids, position);

            }
        });

        // Only vod rows get their collection buttons and poster containers set here.
        if (typecategory.equals("vod")) {

            String cekstatusplaylist = modelDataHomeDensOriginals.get(position).getStatus_playlist();
            // Status "1" shows the remove button; any other value, including "0", shows the add
            // button.
            if (cekstatusplaylist.matches("1")) {
                holder.btn_koleksikuremove.setVisibility(View.VISIBLE);
                holder.btn_koleksiku.setVisibility(View.GONE);
            } else {
                holder.btn_koleksikuremove.setVisibility(View.GONE);
                holder.btn_koleksiku.setVisibility(View.VISIBLE);
            }

            String typeitem = modelDataHomeDensOriginals.get(position).getSize();
            // Sizes other than "small" and "big" change none of the three containers and load no
            // image.
            if (typeitem.equals("small")) {
                holder.rlGambar_big.setVisibility(View.GONE);
                holder.rl_small.setVisibility(View.VISIBLE);
                holder.rl_ads.setVisibility(View.GONE);
                // thumbnail(0.2f) loads a version at 20% of the full size first, so a placeholder
                // appears quickly; DiskCacheStrategy.ALL caches both the source and the resized
                // image.
                Glide.with(context).load(modelDataHomeDensOriginals.get(position).getImagePortrait()).thumbnail(0.2f).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(holder.img_small);

            } else if (typeitem.equals("big")) {
                holder.rlGambar_big.setVisibility(View.VISIBLE);
                holder.rl_small.setVisibility(View.GONE);
                holder.rl_ads.setVisibility(View.GONE);
                // Big cards load the same portrait image as small ones, only into the larger view.
                Glide.with(context).load(modelDataHomeDensOriginals.get(position).getImagePortrait()).thumbnail(0.2f).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(holder.img_big);

            }

        } else if (typecategory.equals("banner_ads")) {
            // Banner rows show only the ad container and load the banner image URL instead of the
            // poster.
            holder.rlGambar_big.setVisibility(View.GONE);
            holder.rl_small.setVisibility(View.GONE);
            holder.rl_ads.setVisibility(View.VISIBLE);
            Glide.with(context).load(modelDataHomeDensOriginals.get(position).getBanner_ads_url()).thumbnail(0.2f).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(holder.img_ads);

            String category_content = modelDataHomeDensOriginals.get(position).getCategory_content();
            // Only banners whose category is "vod" are clickable, and they open the detail using
            // content_id rather than the item id.
            if (category_content.matches("vod")){
                holder.img_ads.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (session.isLoggedIn()) {
                            statusLogin = "logged_in";
                        } else {
                            statusLogin = "guest";
                        }
                        AnalyticUtils.sendEvent(context, "VOD", "banner_ads detail " + modelDataHomeDensOriginals.get(position).getTitle(), "banner_ads_click_detail", statusLogin);
                        getDetailvod(modelDataHomeDensOriginals.get(position).getContent_id(), position);
                    }
                });
            } else {
                // The listener is cleared because holders are recycled; without this, a row that
                // last showed a vod banner would keep its old click target.
                holder.img_ads.setOnClickListener(null);
            }

        }

    }


    //get detail vod
    private void getDetailvod(String keyID, int position) {
        // Credentials are read at call time; missing values default to empty strings and are sent
        // as such.
        SharedPreferences loginpreferences = context.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String email = loginpreferences.getString("email", "");
        String token = loginpreferences.getString("token", "");

        // Dismissed first thing in both onResponse and onError, so a bad response body cannot
        // leave the dialog open.
        ProgressDiolog.show(context);
        String secure_base_url = "https://api.video.example:777/";
        String url = "index.php/v1090/as002_movieseries_v4/mobile_adr";

        String nativeParams = secure_base_url + url;
        // Every body parameter except keyid is fixed or comes from the stored login, so the two
        // detail methods send identical requests apart from the key they pass.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", email);
        params.put("getby", "5");
        params.put("keyid", keyID);
        params.put("login", "1");
        params.put("position", "1");
        params.put("limit", "10");
        params.put("token", token);

        // The request runs asynchronously; this method returns at once and all later work happens
        // in the listener.
        AndroidNetworking.post(nativeParams)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Prints the whole response body to standard output.
                        System.out.println("response detial nova original = " + response);
                        ProgressDiolog.dismiss();

                        // Any missing key throws JSONException, which is caught below; that
                        // abandons the remaining entries and the screen change, but the dialog has
                        // already been dismissed.
                        try {
                            String resp = response.getString("response");
                            String msg = response.getString("msg");

                            // Only a response value of "0" leads anywhere; any other value ends
                            // silently, with no message shown.
                            if (resp.matches("0")) {
                                JSONObject data = response.getJSONObject("data");
                                JSONArray movies = data.getJSONArray("movies");
                                // Each movie entry must carry every key read below, including the
                                // nested right, extra.stream, url_handle and playlist objects.
                                for (int i = 0; i < movies.length(); i++) {
                                    JSONObject jsonObject = movies.getJSONObject(i);
                                    String movie_id = jsonObject.getString("movie_id");
                                    String movie_parent_id = jsonObject.getString("movie_parent_id");
                                    String movie_seq = jsonObject.getString("movie_seq");
                                    String movie_type = jsonObject.getString("movie_type");
                                    String movie_code = jsonObject.getString("movie_code");
                                    String title = jsonObject.getString("title");
                                    String price = jsonObject.getString("price");
                                    String description = jsonObject.getString("description");
                                    String cast = jsonObject.getString("cast");
                                    String director = jsonObject.getString("director");
                                    String year = jsonObject.getString("year");
                                    String movie_keywords = jsonObject.getString("movie_keywords");
                                    String movie_parentype = jsonObject.getString("movie_parentype");
                                    String movie_childtype = jsonObject.getString("movie_childtype");
                                    String movie_update = jsonObject.getString("movie_update");
                                    String movie_payable = jsonObject.getString("movie_payable");
                                    String trailer_url = jsonObject.getString("trailer_url");
                                    String stream_stat = jsonObject.getString("stream_stat");

                                    JSONArray keywordsArray = jsonObject.getJSONArray("keywords");
                                    ArrayList<String> keyword_idlist = new ArrayList<String>();
                                    // Every keyword entry needs keyword_id, keyword_name and
                                    // keyword_type, or the parse stops here.
                                    for (int j = 0; j < keywordsArray.length(); j++) {
                                        JSONObject keywordsObject = keywordsArray.getJSONObject(j);
                                        String keyword_id = keywordsObject.getString("keyword_id");
                                        String keyword_name = keywordsObject.getString("keyword_name");
                                        String keyword_type = keywordsObject.getString("keyword_type");
                                        keyword_idlist.add(keyword_id);

                                    }


                                    JSONObject right = jsonObject.getJSONObject("right");
                                    String is_fave = right.getString("is_fave");
                                    String cond = right.getString("cond");
                                    String request = right.getString("request");
                                    String drm_subs = right.getString("drm_subs");
                                    String drm_right = right.getString("drm_right");
                                    String drm_due = right.getString("drm_due");


                                    JSONObject extra = jsonObject.getJSONObject("extra");
                                    String childtype = extra.getString("childtype");
                                    JSONObject stream = extra.getJSONObject("stream");
                                    String play_url = stream.getString("play_url");
                                    String octopass = stream.getString("octopass");
                                    String duration = stream.getString("duration");
                                    String download = stream.getString("download");

                                    JSONObject url_handle = jsonObject.getJSONObject("url_handle");
                                    String img_port_small = url_handle.getString("img_port_small");
                                    String img_land_medium = url_handle.getString("img_land_medium");


                                    JSONObject playlist = jsonObject.getJSONObject("playlist");
                                    String status_playlist = playlist.getString("status_playlist");


                                    //simpan ke sharepreference
                                    SharedPreferences preferences = context.getSharedPreferences("DataDetalVOD",
                                            Context.MODE_PRIVATE);
                                    // The detail fragment is created with no arguments, so this
                                    // preferences file is the only data this method hands it.
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putString("Judul", title);
                                    editor.putString("Thumbnail", img_land_medium);
                                    editor.putString("Trailer", trailer_url);
                                    editor.putString("Deskripsi", description);
                                    editor.putString("Id", movie_id);
                                    editor.putString("Type", movie_type);
                                    editor.putString("Play_url", play_url);
                                    editor.putString("drmright", drm_right);
                                    editor.putString("movie_parentype", movie_parentype);
                                    // The movie_keywords string from the response is stored under
                                    // key_id_clicked.
                                    editor.putString("key_id_clicked", movie_keywords);
                                    editor.putString("stattusplaylist", status_playlist);
                                    editor.putString("movie_parent_id", movie_parent_id);
                                    editor.putString("year", year);
                                    editor.putString("duration", duration);
                                    // The slug comes from the adapter item at the captured
                                    // position, not from the response.
                                    editor.putString("slug", modelDataHomeDensOriginals.get(position).getSlug());
                                    // apply updates the in-memory preferences at once and writes
                                    // to disk in the background, so the fragment added next sees
                                    // the new values.
                                    editor.apply();

                                    fragment = new FragmnetDetailNewVOD();
                                    // Throws ClassCastException if the adapter was built with a
                                    // context that is not a FragmentActivity.
                                    mFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                                    transaction = mFragmentManager.beginTransaction();
                                    // add, not replace, keeps the home fragment beneath the
                                    // detail; the "home" back stack entry lets the back key remove
                                    // the detail again.
                                    transaction.add(R.id.fragment_container, fragment, "detailvod");
                                    // commitAllowingStateLoss lets the transaction run even if the
                                    // activity saved its state while the request was in flight, at
                                    // the cost of the transaction not being restored with that
                                    // state.
                                    transaction.addToBackStack("home").commitAllowingStateLoss();


                                }


                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError error) {
                        // Network errors only close the dialog and print the trace; no message is
                        // shown and no screen opens.
                        ProgressDiolog.dismiss();
                        error.printStackTrace();
                    }

                });


    }


    /**
     * Sends the same request as getDetailvod but with the portrait movie id as keyid. It also
     * requires url_handle.trailer, writes a different key set, logs a Firebase SELECT_CONTENT
     * event and opens FragmentDetailNewVODPlayer under the tag "detailvodplayer".
     */
    private void getDetailvodplayer(String keyID, int position) {
        SharedPreferences loginpreferences = context.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String email = loginpreferences.getString("email", "");
        String token = loginpreferences.getString("token", "");

        ProgressDiolog.show(context);
        String secure_base_url = "https://api.video.example:777/";
        String url = "index.php/v1090/as002_movieseries_v4/mobile_adr";

        String nativeParams = secure_base_url + url;
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", email);
        params.put("getby", "5");
        params.put("keyid", keyID);
        params.put("login", "1");
        params.put("position", "1");
        params.put("limit", "10");
        params.put("token", token);

        AndroidNetworking.post(nativeParams)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        System.out.println("response detial nova original = " + response);
                        ProgressDiolog.dismiss();

                        try {
                            String resp = response.getString("response");
                            String msg = response.getString("msg");

                            // As in getDetailvod, any response value other than "0" ends without
                            // feedback.
                            if (resp.matches("0")) {
                                JSONObject data = response.getJSONObject("data");
                                JSONArray movies = data.getJSONArray("movies");
                                for (int i = 0; i < movies.length(); i++) {
                                    JSONObject jsonObject = movies.getJSONObject(i);
                                    String movie_id = jsonObject.getString("movie_id");
                                    String movie_parent_id = jsonObject.getString("movie_parent_id");
                                    String movie_seq = jsonObject.getString("movie_seq");
                                    String movie_type = jsonObject.getString("movie_type");
                                    String movie_code = jsonObject.getString("movie_code");
                                    String title = jsonObject.getString("title");
                                    String price = jsonObject.getString("price");
                                    String description = jsonObject.getString("description");
                                    String cast = jsonObject.getString("cast");
                                    String director = jsonObject.getString("director");
                                    String year = jsonObject.getString("year");
                                    String movie_keywords = jsonObject.getString("movie_keywords");
                                    String movie_parentype = jsonObject.getString("movie_parentype");
                                    String movie_childtype = jsonObject.getString("movie_childtype");
                                    String movie_update = jsonObject.getString("movie_update");
                                    String movie_payable = jsonObject.getString("movie_payable");
                                    String trailer_url = jsonObject.getString("trailer_url");
                                    String stream_stat = jsonObject.getString("stream_stat");

                                    JSONArray keywordsArray = jsonObject.getJSONArray("keywords");
                                    ArrayList<String> keyword_idlist = new ArrayList<String>();
                                    for (int j = 0; j < keywordsArray.length(); j++) {
                                        JSONObject keywordsObject = keywordsArray.getJSONObject(j);
                                        String keyword_id = keywordsObject.getString("keyword_id");
                                        String keyword_name = keywordsObject.getString("keyword_name");
                                        String keyword_type = keywordsObject.getString("keyword_type");
                                        keyword_idlist.add(keyword_id);

                                    }


                                    JSONObject right = jsonObject.getJSONObject("right");
                                    String is_fave = right.getString("is_fave");
                                    String cond = right.getString("cond");
                                    String request = right.getString("request");
                                    String drm_subs = right.getString("drm_subs");
                                    String drm_right = right.getString("drm_right");
                                    String drm_due = right.getString("drm_due");


                                    JSONObject extra = jsonObject.getJSONObject("extra");
                                    String childtype = extra.getString("childtype");
                                    JSONObject stream = extra.getJSONObject("stream");
                                    String play_url = stream.getString("play_url");
                                    String octopass = stream.getString("octopass");
                                    // Stored below under "duration", the same key getDetailvod
                                    // uses, so the value from whichever method ran last is kept.
                                    String durationmovie = stream.getString("duration");
                                    String download = stream.getString("download");

                                    JSONObject url_handle = jsonObject.getJSONObject("url_handle");
                                    String img_port_small = url_handle.getString("img_port_small");
                                    String img_land_medium = url_handle.getString("img_land_medium");
                                    // This key is required here but never read in getDetailvod, so
                                    // an entry without it fails only on the player path.
                                    String trailer = url_handle.getString("trailer");


                                    JSONObject playlist = jsonObject.getJSONObject("playlist");
                                    String status_playlist = playlist.getString("status_playlist");


                                    //simpan ke sharepreference
                                    SharedPreferences preferences = context.getSharedPreferences("DataDetalVOD",
                                            Context.MODE_PRIVATE);
                                    // This uses the same file as getDetailvod but its own
                                    // lower-case key set ("judul", "idmovie", "playurl", ...).
                                    // Only "stattusplaylist", "drmright" and "duration" are written
                                    // by both methods, so renaming a key here changes only this set.
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putString("judul", title);
                                    editor.putString("deskripsi", description);
                                    editor.putString("idmovie", movie_id);
                                    editor.putString("type", movie_type);
                                    editor.putString("playurl", play_url);
                                    editor.putString("duration", durationmovie);
                                    editor.putString("keyidclicked", movie_keywords);
                                    editor.putString("stattusplaylist", status_playlist);
                                    editor.putString("drmright", drm_right);
                                    editor.putString("movieparentype", movie_parentype);
                                    editor.putString("movieparentid", movie_parent_id);
                                    editor.putString("tahun",year);
                                    editor.putString("imagelandscape",img_land_medium);
                                    editor.apply();



                                    //send data
                                    Bundle bundle = new Bundle();
                                    // The event carries the title as item name, the play URL as
                                    // content, the fixed category VOD_SERIES, the platform
                                    // "ANDROID" and the year as start_date.
                                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, title);
                                    bundle.putString("content", play_url);
                                    bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "VOD_SERIES");
                                    bundle.putString("source", "ANDROID");
                                    bundle.putString("start_date", year);
                                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                                    // The same add-on-back-stack pattern as the detail method, so
                                    // back returns to the home list.
                                    fragment = new FragmentDetailNewVODPlayer();
                                    mFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                                    transaction = mFragmentManager.beginTransaction();
                                    transaction.add(R.id.fragment_container, fragment, "detailvodplayer");
                                    transaction.addToBackStack("home").commitAllowingStateLoss();


                                }


                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError error) {
                        // As in getDetailvod, a failed request only closes the dialog and prints
                        // the trace.
                        ProgressDiolog.dismiss();
                        error.printStackTrace();
                    }

                });


    }



    @Override
    public int getItemCount() {
        // Read from the shared list on every call, so items added to or removed from the caller's
        // list count once a notify call triggers a rebind.
        return modelDataHomeDensOriginals.size();
    }

}
