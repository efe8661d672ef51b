/*
 * Shows a vertical list of keyword rows, each with a title, a horizontal RecyclerView of movies
 * and a loader. addData swaps in the row maps, in which "First" is the keyword id and "Second" its
 * name. onBindViewHolder gives each row a fresh AdapterListMovies and calls getMovieList.
 * getMovieList posts that keyword to Dentvapp.listcategoriavod and fills the row's adapter from
 * the JSON reply. Tapping a row's view-all area saves the keyword in the "denstvapp" shared
 * preferences, the same file the request reads the user's email and token from.
 */
package tv.dens.mobileapp.ui.shortmovie.categorishortmovie;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.mrtyvz.archedimageprogress.ArchedImageProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.Dentvapp;
import tv.dens.mobileapp.ui.vod.categori.AdapterListMovies;

public class AdapterCategoriShortMovie extends RecyclerView.Adapter<AdapterCategoriShortMovie.ViewHolder> {
    /**
     * Each map needs non-null "First" and "Second" values, since both are read with toString
     * during binding and requesting.
     */
    public ArrayList<HashMap<String,Object>> listC = new ArrayList<>();
    Activity activity;
    private Context context;
    Fragment fragment;
    FragmentManager mFragmentManager;
    FragmentTransaction transaction;
    /**
     * Written by every row's response loop; it is a single field, so all requests share it rather
     * than each row keeping its own.
     */
    String poster_url;

    public AdapterCategoriShortMovie(Activity act, Context ctx){
        activity=act;
        context=ctx;
    }

    /**
     * Keeps the caller's list rather than a copy. notifyDataSetChanged rebinds every visible row,
     * and each rebind sends that row's request again.
     */
    public void addData(ArrayList<HashMap<String,Object>> data){
        listC=data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.item_homevod,null);
        ViewHolder rcv = new ViewHolder(view);
        return rcv;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener below can still read this row's map after the bind returns.
        final HashMap<String, Object> map =  listC.get(position);
        holder.keywordTitle.setText(map.get("Second").toString());
        // A new layout manager and inner adapter are made on every bind, so a recycled row drops
        // the movies of its previous keyword and stays empty until its own reply arrives.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        holder.rvVOD.setLayoutManager(layoutManager);
        final AdapterListMovies aDapter = new AdapterListMovies(activity,activity);
        holder.rvVOD.setAdapter(aDapter);

        Bitmap centerImage = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_denslogo);
        holder.pbLoading.setProgressImage(centerImage,17.5f);
        holder.pbLoading.setCircleSize(30);
        holder.pbLoading.setArchSize(32.75f);
        holder.pbLoading.setCircleColor(Color.parseColor("#000000"));
        holder.pbLoading.setArchColor(Color.parseColor("#009999"));
        holder.pbLoading.setArchLength(210);
        holder.pbLoading.setArchStroke(8.85f);
        holder.pbLoading.setArchSpeed(5);
        // Shown again on each bind because a reused holder may still carry the GONE state set by
        // an earlier reply.
        holder.pbLoading.setVisibility(View.VISIBLE);

        holder.rlViewall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the id and name under keyword_id and keyword_name; apply queues the disk
                // write and returns at once.
                SharedPreferences.Editor editor = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE).edit();
                editor.putString("keyword_id", map.get("First").toString());
                editor.putString("keyword_name", map.get("Second").toString());
                editor.apply();
            }
        });

        // The reply fills this bind's adapter and hides this holder's loader.
        getMovieList(map, aDapter, holder.pbLoading);
    }

    @Override
    public int getItemCount() {
        return listC.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView keywordTitle;
        RelativeLayout rlViewall;
        public RecyclerView rvVOD;
        ArchedImageProgressBar pbLoading;

        public ViewHolder(View v){
            super(v);
            keywordTitle=(TextView)v.findViewById(R.id.keywordTitle);
            rlViewall=(RelativeLayout)v.findViewById(R.id.rlViewall);
            rvVOD=(RecyclerView)v.findViewById(R.id.rvVOD);
            pbLoading=(ArchedImageProgressBar)v.findViewById(R.id.pbLoading);
        }
    }

    /**
     * The user id and token come from shared preferences, and when either key is missing the
     * literal default "Not Available" is sent in its place.
     */
    private void getMovieList(final HashMap<String,Object> keywordlist, final AdapterListMovies adapter, final ArchedImageProgressBar progressBar) {
        SharedPreferences prefs = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        String user_id = prefs.getString("profil_email", "Not Available");
        String tk = prefs.getString("Dens_login_token", "Not Available");
        final ArrayList<HashMap<String,Object>> index_user = new ArrayList<>();
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("get_by", keywordlist.get("First").toString());
        // Only the first page is requested, with a limit of 10.
        params.put("page", "1");
        params.put("limit", "10");
        params.put("token", tk);
        params.put("app_type", "30");
        params.put("content_type", "dsm");
        // Sent as a POST with the params as form fields at high priority, and the body is parsed
        // as a JSONObject before onResponse runs.
        AndroidNetworking.post(Dentvapp.listcategoriavod)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response content short movie = "+response);
                        // Hidden before parsing, so the loader goes away even when the reply holds
                        // an error or cannot be parsed.
                        progressBar.setVisibility(View.GONE);
                        try {
                            JSONObject js = response;
                            String err = js.getString("error");
                            String msg = js.getString("message");
                            // matches needs the whole string to equal "0". A reply with "0" is
                            // read, while "1" or "00" skips parsing and leaves the row empty.
                            if(err.matches("0")){
                                JSONObject list_data = js.getJSONObject("data");
                                JSONArray list_content_array = list_data.getJSONArray("contents");
                                // Each content becomes one map. Because the catch sits outside the
                                // loop, a missing key stops it, and the movies built so far are
                                // still handed to the adapter.
                                for(int x = 0;x < list_content_array.length();x++){
                                    JSONObject list_content = list_content_array.getJSONObject(x);
                                    String movie_id = list_content.getString("movie_id");
                                    String movie_title = list_content.getString("movie_title");
                                    String movie_type = list_content.getString("movie_type");
                                    String movie_code = list_content.getString("movie_code");
                                    String movie_description = list_content.getString("movie_description");
                                    String actors = list_content.getString("actors");
                                    String director = list_content.getString("director");
                                    String language = list_content.getString("language");
                                    String year = list_content.getString("year");
                                    String movie_payable = list_content.getString("movie_payable");
                                    String movie_keywords = list_content.getString("movie_keywords");
                                    JSONArray poster_array = list_content.getJSONArray("posters");
                                    // Each pass overwrites poster_url, so it ends with the last
                                    // poster; with two posters, the second one's URL is kept.
                                    for(int i = 0; i < poster_array.length(); i++) {
                                        JSONObject object = poster_array.getJSONObject(i);
                                        poster_url = object.getString("poster_url");
                                        String poster_type = object.getString("poster_type");
                                    }
                                    // Every key read from here on must be present even when its
                                    // value is not stored, or getString throws and parsing stops.
                                    JSONObject list_stream = list_content.getJSONObject("streams");
                                    String play_url = list_stream.getString("play_url");
                                    String duration = list_stream.getString("duration");
                                    JSONObject list_right = list_content.getJSONObject("right");
                                    String is_fave = list_right.getString("is_fave");
                                    String cond = list_right.getString("cond");
                                    String request = list_right.getString("request");
                                    String drm_subs = list_right.getString("drm_subs");
                                    String drm_right = list_right.getString("drm_right");
                                    String drm_due = list_right.getString("drm_due");
                                    JSONObject playlist = list_content.getJSONObject("playlist");
                                    String playlist_status = playlist.getString("status_playlist");
                                    // Both "Fourth" and "fiftenth" get the same poster URL.
                                    HashMap<String,Object> index_list = new HashMap<>();
                                    index_list.put("First", movie_id);
                                    index_list.put("fourtenth", movie_keywords);
                                    index_list.put("Third", movie_type);
                                    index_list.put("Fourth", poster_url);
                                    index_list.put("fiftenth", poster_url);
                                    index_list.put("Fifth", movie_title);
                                    index_list.put("Seventh", movie_description);
                                    index_list.put("Eight", actors);
                                    index_list.put("Tenth", director);
                                    index_list.put("eleven", year);
                                    index_list.put("twelvth", play_url);
                                    index_list.put("sixtenth", playlist_status);
                                    index_user.add(index_list);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after the try, so the adapter receives a list in every case. The
                        // list is empty when error is not "0" or the first content fails to parse.
                        adapter.addData((ArrayList) index_user);
                    }

                    @Override
                    public void onError(ANError anError) {
                        // The loader is hidden and the row gets an empty list, as after a failed
                        // parse. Rebinding the row sends the request again.
                        anError.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        adapter.addData((ArrayList) index_user);
                    }
                });
    }
}
