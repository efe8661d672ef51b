/*
 * Adapter over a list of string maps, where "Second" is the title, "Fourth" the image address and
 * "First" the id sent in the detail request. Tapping a row's lnDetail area shows the progress
 * dialog and posts that id to the address stored under "URLRequestMovies" in the "denstvapp"
 * preferences. Each returned movie's fields are then written back into those same preferences. The
 * dialog is dismissed whether parsing succeeds, fails, or the request errors. Callers supply rows
 * through addData and empty them through clear.
 */
package tv.dens.mobileapp.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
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

public class AdapterSearch1 extends RecyclerView.Adapter<AdapterSearch1.ViewHolder> {

    /**
     * Public and replaced wholesale by addData and clear, so it can point to a list owned by the
     * caller.
     */
    public ArrayList<HashMap<String, String>> list = new ArrayList<>();
    /**
     * The activity provides the layout inflater; context is used for preferences and the progress
     * dialog.
     */
    Activity activity;
    private Context context;

    FragmentManager mFragmentManager;
    FragmentTransaction transaction;
    Fragment fragment;

    public AdapterSearch1(Activity act, Context context) {
        activity = act;
        this.context = context;
    }

    /**
     * Adopts the caller's list instead of copying it, then refreshes. Later changes the caller
     * makes to that list show up only after another notify.
     */
    public void addData(ArrayList<HashMap<String, String>> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Adopts the given list and then empties it, so the caller's list is emptied as well. No
     * notify is sent, so the view refreshes only when the caller triggers it.
     */
    public void clear(ArrayList<HashMap<String, String>> list) {
        this.list = list;
        this.list.clear();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater view = activity.getLayoutInflater();
        // With a null parent, the layout_ attributes on the item's root view are not applied, and
        // RecyclerView supplies default layout params for the row.
        View itemView = view.inflate(R.layout.item_search, null);
        final ViewHolder viewHolder = new ViewHolder(itemView);

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        final HashMap<String, String> item = list.get(i);

        // ic_faq is shown while the image loads and again if loading fails.
        Picasso.get()
                .load(item.get("Fourth"))
                .error(R.drawable.ic_faq)
                .placeholder(R.drawable.ic_faq)
                .into(holder.imgSearch);
        holder.txtJudul.setText(item.get("Second"));

        // A new listener is set on every bind; it captures the map of the row bound at that
        // moment.
        holder.lnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               ProgressDiolog.show(context);

                // Login values and the request address are read from "denstvapp", not from
                // "LoginData". Each one defaults to "Not Available" when absent.
                SharedPreferences sharedPreferences = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
                String profil_email = sharedPreferences.getString("profil_email", "Not Available");
                String Dens_login_token = sharedPreferences.getString("Dens_login_token", "Not Available");
                String UrlDetaiPlaylist = sharedPreferences.getString("URLRequestMovies", "Not Available");

                ArrayList<String> listDetailKeyword = new ArrayList<>();

                Map<String, String> params_dens = new HashMap<String, String>();
                params_dens.put("userid", profil_email);
                params_dens.put("getby", "5");
                // The map must contain "First". Otherwise get returns null and toString throws
                // before the request is sent, with the progress dialog already showing.
                params_dens.put("keyid", item.get("First").toString());
                params_dens.put("login", "1");
                params_dens.put("position", "1");
                params_dens.put("limit", "10");
                params_dens.put("token", Dens_login_token);

                System.out.println("url = " + UrlDetaiPlaylist);

                AndroidNetworking.post(UrlDetaiPlaylist)
                        .setPriority(Priority.HIGH)
                        .addBodyParameter(params_dens)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {

                                System.out.println("Respon Data Detail = " + response);

                                try {
                                    String result;
                                    String msg;
                                    // getString throws if either key is missing; the finally block
                                    // still closes the dialog.
                                    result = response.getString("response");
                                    msg = response.getString("msg");

                                    // Only an exact "0" proceeds; any other value writes nothing
                                    // and just closes the dialog.
                                    if (result.matches("0")) {
                                        JSONObject data = response.getJSONObject("data");

                                        JSONArray studentsecond = data.getJSONArray("movies");
                                        // Every movie writes to the same preference keys, so the
                                        // last one wins. For example, with three movies the stored
                                        // values are those of the third.
                                        for (int i = 0; i < studentsecond.length(); i++) {
                                            JSONObject jdash = studentsecond.getJSONObject(i);
                                            String movie_id = jdash.getString("movie_id");
                                            String movie_seq = jdash.getString("movie_seq");
                                            String movie_type = jdash.getString("movie_type");
                                            String movie_code = jdash.getString("movie_code");
                                            String movie_title = jdash.getString("title");
                                            String movie_price = jdash.getString("price");
                                            String movie_description = jdash.getString("description");
                                            String movie_cast = jdash.getString("cast");
                                            String movie_director = jdash.getString("director");
                                            String movie_year = jdash.getString("year");
                                            String movie_keywords = jdash.getString("movie_keywords");
                                            String movie_parentype = jdash.getString("movie_parentype");
                                            String movie_childtype = jdash.getString("movie_childtype");
                                            String movie_update = jdash.getString("movie_update");
                                            String movie_payable = jdash.getString("movie_payable");
                                            String stream_stat = jdash.getString("stream_stat");

                                            //keyword_id
                                            ArrayList<String> mtrxDetailKeyword = new ArrayList<String>();
                                            mtrxDetailKeyword.clear();
                                            // Every keyword entry needs keyword_id, keyword_name
                                            // and keyword_type, or the whole reply is abandoned.
                                            JSONArray keyword_id = jdash.getJSONArray("keywords");
                                            for (int j = 0; j < keyword_id.length(); j++) {
                                                JSONObject jdata = keyword_id.getJSONObject(j);
                                                //menggunakan mztrx list buat nyimpen sementara
                                                String getIdKeyword = jdata.getString("keyword_id");
                                                String getIdKeywordName = jdata.getString("keyword_name");
                                                String getIdKeywordType = jdata.getString("keyword_type");
                                                mtrxDetailKeyword.add(getIdKeyword);
                                            }

                                            //rights
                                            JSONObject rights = jdash.getJSONObject("right");
                                            String is_fave = rights.getString("is_fave");
                                            String cond = rights.getString("cond");
                                            String request = rights.getString("request");
                                            String drm_subs = rights.getString("drm_subs");
                                            String drm_right = rights.getString("drm_right");
                                            String drm_due = rights.getString("drm_due");

                                            // This parser also requires "playlist", the array
                                            // "get_reward", "code_reward" and "payable" inside
                                            // "right". Any missing one throws and stops all writes
                                            // for this and later movies.
                                            String playlist = rights.getString("playlist");
                                            JSONArray get_reward = rights.getJSONArray("get_reward");
                                            for (int d = 0; d < get_reward.length(); d++) {
                                            }
                                            String code_reward = rights.getString("code_reward");
                                            String payable = rights.getString("payable");

                                            //extra
                                            JSONObject extra = jdash.getJSONObject("extra");
                                            String childtype = extra.getString("childtype");

                                            //stream
                                            JSONObject stream = extra.getJSONObject("stream");
                                            String play_url = stream.getString("play_url");
                                            String octopass = stream.getString("octopass");
                                            String duration = stream.getString("duration");
                                            String download = stream.getString("download");

                                            //urlhundle
                                            JSONObject url_hundle = jdash.getJSONObject("url_handle");
                                            // The stored keys img_port_small and img_port_medl
                                            // receive the img_port_large and img_land_large
                                            // values. The trailer address also comes from
                                            // url_handle.
                                            String img_port_small = url_hundle.getString("img_port_large");
                                            String img_port_medl = url_hundle.getString("img_land_large");
                                            String trailer = url_hundle.getString("trailer");


                                            // Writes go into the same preferences file that
                                            // supplies the login values and request address. None
                                            // of the keys written here overlap with those read
                                            // above.
                                            SharedPreferences sharedPreferences = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putString("movie_id", movie_id);
                                            editor.putString("movie_seq", movie_seq);
                                            editor.putString("movie_type", movie_type);
                                            editor.putString("img_port_small", img_port_small);
                                            editor.putString("img_port_medl", img_port_medl);
                                            editor.putString("movie_title", movie_title);
                                            editor.putString("movie_price", movie_price);
                                            editor.putString("movie_description", movie_description);
                                            editor.putString("movie_cast", movie_cast);
                                            editor.putString("movie_code", movie_code);
                                            editor.putString("movie_director", movie_director);
                                            editor.putString("movie_year", movie_year);
                                            editor.putString("movie_drm_right", drm_right);
                                            editor.putString("movie_play_url", play_url);
                                            editor.putString("playlist", playlist);
                                            editor.putString("download_movie", download);
                                            editor.putString("trailer_movie", trailer);

                                            // apply() updates memory at once and writes to disk in
                                            // the background, so readers in the same process see
                                            // the values immediately.
                                            editor.apply();

                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } finally {
                                    // The finally block runs after success or a JSONException, so
                                    // the dialog is always closed once a reply arrives.
                                    ProgressDiolog.dismiss();
                                }
                            }

                            @Override
                            public void onError(ANError anError) {
                                anError.printStackTrace();
                                // A network failure only logs and closes the dialog; no
                                // preferences are written.
                                ProgressDiolog.dismiss();
                            }
                        });

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void getMovieList(HashMap<String, String> data, View viewitem){

    }

    /**
     * Caches the row's image, detail area and text views; txtCategory is looked up but never set
     * by this adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgSearch;
        LinearLayout lnDetail;
        TextView txtCategory, txtJudul;

        public ViewHolder(@NonNull View view) {
            super(view);

            imgSearch = view.findViewById(R.id.imgSearch);
            txtJudul = view.findViewById(R.id.txtJudul);
            txtCategory = view.findViewById(R.id.txtCategory);
            lnDetail = view.findViewById(R.id.lnDetail);
        }
    }
}
