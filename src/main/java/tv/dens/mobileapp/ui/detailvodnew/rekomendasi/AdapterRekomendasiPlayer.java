/*
 * Binds the same recommendation grid for the player detail screen: each cover is loaded from the
 * portrait image URL, and a tap passes that title's fields to
 * FragmentDetailNewVODPlayer.reloadFragment. The class also holds getDetailvod, which posts a
 * detail request for one movie id, parses every movie in the JSON reply, saves its fields to the
 * DataDetalVOD preferences and swaps a fresh FragmentDetailNewVODPlayer into fragment_container.
 * The stored context is shared by Glide, SharedPreferences, the progress dialog and the fragment
 * manager lookup, so it has to be a FragmentActivity for the fragment swap to work.
 */
package tv.dens.mobileapp.ui.detailvodnew.rekomendasi;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.ui.detailvodnew.FragmentDetailNewVODPlayer;

public class AdapterRekomendasiPlayer extends RecyclerView.Adapter<AdapterRekomendasiPlayer.DataObjectHolder> {
    /**
     * fragment, mFragmentManager and transaction are overwritten on each pass of getDetailvod's
     * response loop and hold the last swap made.
     */
    Fragment fragment;
    FragmentDetailNewVODPlayer fragmentDetailNewVODPlayer;
    FragmentManager mFragmentManager;
    FragmentTransaction transaction;
    /**
     * Used for Glide, SharedPreferences, ProgressDiolog and, by cast, the support fragment
     * manager; a context that is not a FragmentActivity throws ClassCastException at that cast.
     */
    private Context context;
    private ArrayList<ModelRekomendasi> modelRekomendasis;

    public AdapterRekomendasiPlayer(ArrayList<ModelRekomendasi> data, Context context, FragmentDetailNewVODPlayer fragmentDetailNewVODPlayer) {
        this.context = context;
        this.modelRekomendasis = data;
        this.fragmentDetailNewVODPlayer = fragmentDetailNewVODPlayer;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Same item layout as AdapterRekomendasi; attachToRoot is false because RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rekomendasi_new, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;


    }


    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {


        // Shows a 20% size thumbnail while the full portrait image loads; DiskCacheStrategy.ALL
        // caches both source and resized data on disk.
        Glide.with(context)
                .load(modelRekomendasis.get(position).getImg_port_large())
                .thumbnail(0.2f)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(holder.imgCoverVod);


        holder.imgCoverVod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Thirteen arguments in the order reloadFragment expects, which differs from
                // AdapterRekomendasi's refreshPage: description follows title, duration comes
                // right after the play URL, and the last argument is an empty String. Unlike that
                // adapter, no onPause call on the host comes first.
                fragmentDetailNewVODPlayer.reloadFragment(modelRekomendasis.get(position).getTitle(),
                        modelRekomendasis.get(position).getDescription(),
                        modelRekomendasis.get(position).getMovieId(),
                        modelRekomendasis.get(position).getMovieType(),
                        modelRekomendasis.get(position).getPlay_url(),
                        modelRekomendasis.get(position).getDuration(),
                        modelRekomendasis.get(position).getMovieKeywords(),
                        modelRekomendasis.get(position).getStatus_playlist(),
                        modelRekomendasis.get(position).getDrmRight(),
                        modelRekomendasis.get(position).getMovieParentType(),
                        modelRekomendasis.get(position).getMovieParentId(),
                        modelRekomendasis.get(position).getYear(),
                        ""
                );


            }
        });


    }


    /**
     * Reads the e-mail and token saved under LoginData; if no login was stored, both are sent as
     * empty strings.
     */
    private void getDetailvod(String movie_id, int position) {
        SharedPreferences loginDetail = context.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String emailuser = loginDetail.getString("email", "");
        String token = loginDetail.getString("token", "");


        // The dialog is shown before the request and dismissed first thing in both onResponse and
        // onError, so a reply that later fails JSON parsing still closes it.
        ProgressDiolog.show(context);
        // Form body: the user's e-mail as userid, the requested id as keyid, the token, plus fixed
        // getby, login, position and limit values sent exactly as written.
        final Map<String, String> paramsLogin = new HashMap<>();
        paramsLogin.put("userid", emailuser);
        paramsLogin.put("getby", "5");
        paramsLogin.put("keyid", movie_id);
        paramsLogin.put("login", "1");
        paramsLogin.put("position", "1");
        paramsLogin.put("limit", "10");
        paramsLogin.put("token", token);

        // Sent as a POST with HIGH priority; the reply is parsed into one JSONObject before either
        // callback runs.
        AndroidNetworking.post("https://vod.example:777/index.php/v1090/as002_movieseries_v4/mobile_adr")
                .setPriority(Priority.HIGH)
                .addBodyParameter(paramsLogin)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject vod_mobile) {

                        System.out.println("response detial vod original = " + vod_mobile);

                        ProgressDiolog.dismiss();
                        try {
                            // getString throws JSONException when a key is missing; the catch
                            // below then drops the whole reply, including any movies after the one
                            // that failed.
                            String response = vod_mobile.getString("response");
                            String msges = vod_mobile.getString("msg");

                            // matches uses a whole-string regex, so only exactly "0" proceeds; a
                            // value such as "00" or " 0" skips parsing, and nothing happens beyond
                            // the already dismissed dialog.
                            if (response.matches("0")) {
                                JSONObject main_objectOrigin = vod_mobile.getJSONObject("data");

                                JSONArray array_dtArry = main_objectOrigin.getJSONArray("movies");

                                // Every movie in the array triggers its own preference write and
                                // fragment replace. With two movies, the preferences end with the
                                // second one's values and two back stack entries are added.
                                for (int i = 0; i < array_dtArry.length(); i++) {
                                    JSONObject object = array_dtArry.getJSONObject(i);
                                    // This movie_id comes from the reply and shadows the method
                                    // parameter inside the listener.
                                    String movie_id = object.getString("movie_id");

                                    // Every key read here must be present in the movie object; one
                                    // missing key ends the loop through the JSONException.
                                    String movie_parent_id = object.getString("movie_parent_id");
                                    String movie_seq = object.getString("movie_seq");
                                    String movie_type = object.getString("movie_type");
                                    String movie_code = object.getString("movie_code");
                                    String title = object.getString("title");
                                    String price = object.getString("price");
                                    String description = object.getString("description");
                                    String cast = object.getString("cast");
                                    String director = object.getString("director");
                                    String year = object.getString("year");
                                    String movie_keywords = object.getString("movie_keywords");
                                    String movie_parentype = object.getString("movie_parentype");
                                    String movie_childtype = object.getString("movie_childtype");
                                    String movie_update = object.getString("movie_update");
                                    String movie_payable = object.getString("movie_payable");
                                    String trailer_url = object.getString("trailer_url");
                                    String streamstat = object.getString("stream_stat");

                                    JSONArray array_keywords = object.getJSONArray("keywords");
                                    ArrayList<String> keyidlist = new ArrayList<>();

                                    // keyword_id values are gathered into keyidlist for each
                                    // movie; each entry must carry keyword_id, keyword_name and
                                    // keyword_type, or parsing stops.
                                    for (int k = 0; k < array_keywords.length(); k++) {
                                        JSONObject object_key = array_keywords.getJSONObject(k);
                                        String keyword_id = object_key.getString("keyword_id");
                                        String keyword_name = object_key.getString("keyword_name");
                                        String keyword_type = object_key.getString("keyword_type");

                                        keyidlist.add(keyword_id);
                                    }

                                    // The nested right object carries the favourite and DRM
                                    // fields; of these, only drm_right is written to preferences
                                    // below.
                                    JSONObject jsonObject_

                                            = object.getJSONObject("right");
                                    String is_fave = jsonObject_
                                            .getString("is_fave");
                                    String cond = jsonObject_
                                            .getString("cond");
                                    String request = jsonObject_
                                            .getString("request");
                                    String drm_subs = jsonObject_
                                            .getString("drm_subs");
                                    String drm_right = jsonObject_
                                            .getString("drm_right");
                                    String drm_due = jsonObject_
                                            .getString("drm_due");

                                    JSONObject object_extra = object.getJSONObject("extra");
                                    String childtype_extra = object_extra.getString("childtype");


                                    // Play URL and duration come from extra.stream, not from the
                                    // movie object's top level.
                                    JSONObject object_stream = object_extra
                                            .getJSONObject("stream");
                                    String play_url = object_stream
                                            .getString("play_url");
                                    String octopass = object_stream
                                            .getString("octopass");
                                    String duration = object_stream
                                            .getString("duration");
                                    String play_url_down = object_stream
                                            .getString("download");

                                    // The landscape image saved below is img_land_medium taken
                                    // from url_handle.
                                    JSONObject object_url_handle = object.getJSONObject("url_handle");
                                    String img_port_small = object_url_handle
                                            .getString("img_port_small");
                                    String img_land_medium = object_url_handle
                                            .getString("img_land_medium");
                                    String trailer_handle = object_url_handle
                                            .getString("trailer");

                                    JSONObject object_playlist = object.getJSONObject("playlist");
                                    String status_playlist = object_playlist
                                            .getString("status_playlist");


                                    // Fields are stored under the keys shown, e.g. judul for
                                    // title, deskripsi for description, tahun for year and
                                    // keyidclicked for movie_keywords. apply updates the in-memory
                                    // copy at once and writes to disk in the background, so a read
                                    // of the same preferences right after sees the new values.
                                    SharedPreferences.Editor editor = context.getSharedPreferences("DataDetalVOD", Context.MODE_PRIVATE).edit();

                                    editor.putString("judul", title);
                                    editor.putString("deskripsi", description);
                                    editor.putString("idmovie", movie_id);
                                    editor.putString("type", movie_type);
                                    editor.putString("playurl", play_url);
                                    editor.putString("duration", duration);
                                    editor.putString("keyidclicked", movie_keywords);
                                    editor.putString("stattusplaylist", status_playlist);
                                    editor.putString("drmright", drm_right);
                                    editor.putString("movieparentype", movie_parentype);
                                    editor.putString("movieparentid", movie_parent_id);
                                    editor.putString("tahun", year);
                                    editor.putString("imagelandscape", img_land_medium);
                                    editor.apply();


                                    // No arguments are set on the new fragment; within this
                                    // method, the title's values are passed only through the
                                    // preferences written above.
                                    fragment = new FragmentDetailNewVODPlayer();

                                    mFragmentManager = ((FragmentActivity)context).getSupportFragmentManager();
                                    transaction = mFragmentManager.beginTransaction();

                                    // replace removes whatever is in fragment_container and tags
                                    // the new fragment detailvodplayer, so it can be found later
                                    // by that tag.
                                    transaction.replace(R.id.fragment_container, fragment, "detailvodplayer");
                                    // addToBackStack(null) lets Back return to the previous page.
                                    // commitAllowingStateLoss lets the swap go through even if the
                                    // activity has already saved its state when the response arrives.
                                    transaction.addToBackStack(null).commitAllowingStateLoss();


                                }


                            }


                        } catch (JSONException e) {
                            // A parse failure is only printed; no message is shown, and the dialog
                            // was already dismissed above.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {

                        // Network or HTTP errors also just dismiss the dialog and print the stack
                        // trace; there is no retry.
                        ProgressDiolog.dismiss();
                        anError.printStackTrace();


                    }
                });


    }


    @Override
    public int getItemCount() {
        return modelRekomendasis.size();
    }


    /**
     * Holds only the cover ImageView, looked up once per holder; taps go to the listener the
     * adapter sets on that image while binding.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imgCoverVod;

        public DataObjectHolder(View itemView) {
            super(itemView);


            imgCoverVod = (ImageView) itemView.findViewById(R.id.imgCoverVod);


        }

        @Override
        public void onClick(View v) {

        }


    }
}
