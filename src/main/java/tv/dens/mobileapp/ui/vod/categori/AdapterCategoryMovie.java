/*
 * Renders a vertical list of category rows, each with a title, a "view all" area and a nested
 * horizontal list of movies that is filled by its own network request. Rows are maps whose "First"
 * value is a keyword id and whose "Second" value is the shown name, supplied through addData.
 * Binding a row creates a fresh AdapterListMovies, shows a loading indicator tagged with that
 * adapter, and posts a request keyed by the row's id. The response is parsed into string maps and
 * handed to the nested adapter. Tapping "view all" stores the id and name in the "denstvapp"
 * preferences before adding FragmentViewallVOD over the fragment container.
 */
package tv.dens.mobileapp.ui.vod.categori;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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
import tv.dens.mobileapp.ui.viewall.FragmentViewallVOD;

public class AdapterCategoryMovie extends RecyclerView.Adapter<AdapterCategoryMovie.ViewHolder> {
    private Context context;
    /**
     * Row data, replaced by reference in addData and clear, so the adapter and the caller share
     * the same list instance.
     */
    public ArrayList<HashMap<String, Object>> listC = new ArrayList<>();
    Activity activity;
    /**
     * Navigation state, assigned only inside the "view all" click handler and overwritten on each
     * tap.
     */
    FragmentManager mFragmentManager;
    FragmentTransaction transaction;
    Fragment fragment;

    /**
     * The activity is used for inflating and resources and is passed on to the nested adapters;
     * ctx is used for preferences and layout managers.
     */
    public AdapterCategoryMovie(Activity activity, Context ctx) {
        this.activity = activity;
        context = ctx;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, and each rebind sends a fresh movie request
     * for that row.
     */
    public  void addData(ArrayList<HashMap<String, Object>> data){
        listC = data;
        notifyDataSetChanged();
    }

    /**
     * Empties the given list, which is now also listC; no notify call is made here, so the visible
     * rows only change on the next notify or addData.
     */
    public void clear(ArrayList<HashMap<String, Object>> data) {
        listC = data;
        listC.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = activity.getLayoutInflater();
        View view = mInflater.inflate(R.layout.item_homevod, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each row map needs non-null "First" and "Second" values, since toString on a missing
        // value throws a NullPointerException.
        final HashMap<String, Object> map = listC.get(position);
        holder.keywordTitle.setText(map.get("Second").toString());

        // A new layout manager and adapter are made on every bind, so a recycled holder drops the
        // previous row's movies and stays empty until this row's request answers.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false);
        holder.rvVOD.setLayoutManager(layoutManager);
        AdapterListMovies adapterListMovies = new AdapterListMovies(activity, activity);
        holder.rvVOD.setAdapter(adapterListMovies);

        // The logo is decoded from resources again on each bind and drawn inside the spinning arc.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                R.drawable.ic_denslogo);

        holder.pbLoading.setProgressImage(bitmap,17.5f);
        holder.pbLoading.setCircleSize(30);
        holder.pbLoading.setArchSize(32.75f);

        //Set background and arc colors
        holder.pbLoading.setCircleColor(Color.parseColor("#000000"));
        holder.pbLoading.setArchColor(Color.parseColor("#009999"));

        //Set arc length, arc stroke and arc animation speed
        holder.pbLoading.setArchLength(210);
        holder.pbLoading.setArchStroke(8.85f);
        holder.pbLoading.setArchSpeed(5);

        // The tag ties the indicator to this bind's adapter. If the holder is recycled for another
        // row before the response arrives, the tag points at the newer adapter, and the old
        // callback leaves the indicator visible for the new row.
        holder.pbLoading.setTag(adapterListMovies);
        holder.pbLoading.setVisibility(View.VISIBLE);
        // One request per bind: scrolling a row off screen and back sends the same request again.
        getMovieList(map, adapterListMovies, holder.pbLoading);

        holder.rlViewall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preferences are written before the transaction so they are already in memory
                // when the new fragment starts; apply makes the in-memory change at once and
                // writes to disk in the background.
                SharedPreferences sharedPreferences = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("keyword_id", map.get("First").toString());
                edit.putString("keyword_name", map.get("Second").toString());
                edit.apply();

                fragment = new FragmentViewallVOD();
                // Requires the view's context to be a FragmentActivity; any other context makes
                // this cast throw ClassCastException.
                mFragmentManager = ((FragmentActivity)v.getContext()).getSupportFragmentManager();
                transaction = mFragmentManager.beginTransaction();
                // add keeps the current screen beneath the new fragment, and the back stack entry
                // lets Back remove it again.
                transaction.add(R.id.fragment_container, fragment,"viewallcategorimovies");
                transaction.addToBackStack("home").commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return listC.size();
    }

    /**
     * Builds a POST for one category: getby 1, keyid from the row's "First", first position, up to
     * 10 movies, with the email and token from the "LoginData" preferences. Missing credentials
     * are sent as empty strings.
     */
    private void getMovieList(HashMap<String, Object> map, AdapterListMovies adapterListMovies, ArchedImageProgressBar pbLoading) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String email = sharedPreferences.getString("email","");
        String token = sharedPreferences.getString("token", "");

        // Filled only when the response parses; it is passed to the nested adapter even when
        // empty.
        ArrayList<HashMap<String, String>> modelList = new ArrayList<>();

        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", email);
        params.put("getby", "1");
        params.put("keyid", map.get("First").toString());
        params.put("login", "1");
        params.put("position", "1");
        params.put("limit","10");
        params.put("token", token);

        AndroidNetworking.post("https://api.streaming.example:777/index.php/v1090/as002_movieseries_v4/mobile_adr")
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response content keyword = "+ response);
                        // Hidden only if the indicator still belongs to this request's adapter;
                        // see the tag set in onBindViewHolder.
                        if (pbLoading.getTag() == adapterListMovies) {
                            pbLoading.setVisibility(View.GONE);
                        }
                        try {
                            String responFirst = response.getString("response");
                            String msg = response.getString("msg");

                            // matches needs the whole string to equal "0"; any other code, such as
                            // "00" or "1", leaves modelList empty and the row shows no movies.
                            if(responFirst.matches("0")){
                                // Movies are read from data.movies; a missing "data" or "movies"
                                // throws and is caught below.
                                JSONArray data = response.getJSONObject("data").getJSONArray("movies");
                                // Every getString and getJSONObject here throws when its key is
                                // absent, even for values that are never put in the map. The catch
                                // ends the whole loop, so if movie 3 of 5 lacks "right", movies 1
                                // and 2 are shown and 3 to 5 are dropped.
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
                                    // Collects only the keyword ids, in server order, for the
                                    // joined "fourtenth" value.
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

                                    JSONObject jsonObject4 = jsonObject.getJSONObject("url_handle");
                                    String img_port_large = jsonObject4.getString("img_port_large");
                                    String img_land_large = jsonObject4.getString("img_land_large");

                                    JSONObject jsonObject5 = jsonObject.getJSONObject("playlist");
                                    String StatusPlaylist = jsonObject5.getString("status_playlist");

                                    // Keys read by AdapterListMovies: "Third" picks the SINGLE or
                                    // SERIES tile, "Fourth" is the portrait image and "fiftenth"
                                    // the landscape image, each possibly empty.
                                    HashMap<String, String> modelHashMap = new HashMap<>();
                                    modelHashMap.put("First", MOVIE_ID);
                                    modelHashMap.put("Second",MOVIE_SEQ);
                                    modelHashMap.put("Third",MOVIE_TYPE);
                                    modelHashMap.put("Fourth", img_port_large);
                                    modelHashMap.put("fiftenth",img_land_large);
                                    modelHashMap.put("Fifth", TITLE);
                                    modelHashMap.put("Sixth", PRICE);
                                    modelHashMap.put("Seventh", DESCRIPTION);
                                    modelHashMap.put("Eight",CAST);
                                    modelHashMap.put("Ninth", MOVIE_CODE);
                                    modelHashMap.put("Tenth", DIRECTOR);
                                    modelHashMap.put("eleven", YEAR);
                                    modelHashMap.put("thirdtenth", DRM_RIGHT);
                                    modelHashMap.put("twelvth", PLAY_URL);
                                    // ArrayList.toString gives "[12, 34]"; dropping the brackets
                                    // and all spaces leaves "12,34", and an empty keyword list
                                    // becomes "".
                                    modelHashMap.put("fourtenth",listString.toString().replace("[","").replace("]","").replace(" ",""));
                                    modelHashMap.put("sixtenth", StatusPlaylist);
                                    modelHashMap.put("MOVIE_DURASI", DURATION);
                                    modelHashMap.put("ahai",TRAILER);
                                    modelHashMap.put("MOVIE_KEYWORD", MOVIE_KEYWORD);
                                    modelHashMap.put("MOVIE_PARENT_TYPE", MOVIE_PARENTTYPE);
                                    modelHashMap.put("MOVIE_PARENT_ID", MOVIE_PARENT_ID);

                                    modelList.add(modelHashMap);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Called after the try block, so the adapter gets whatever was parsed
                        // before a failure, or an empty list.
                        adapterListMovies.addData(modelList);
                    }

                    @Override
                    public void onError(ANError anError) {
                        // On failure only the indicator is hidden; the nested adapter keeps its
                        // empty list and no retry is made.
                        anError.printStackTrace();
                        if (pbLoading.getTag() == adapterListMovies) {
                            pbLoading.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Caches the row's views once per inflated item so binding needs no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView keywordTitle;
        RelativeLayout rlViewall;
        public RecyclerView rvVOD;
        ArchedImageProgressBar pbLoading;

        public ViewHolder(View itemView) {
            super(itemView);
            keywordTitle = itemView.findViewById(R.id.keywordTitle);
            rlViewall = itemView.findViewById(R.id.rlViewall);
            rvVOD = itemView.findViewById(R.id.rvVOD);
            pbLoading = itemView.findViewById(R.id.pbLoading);
        }

    }
}
