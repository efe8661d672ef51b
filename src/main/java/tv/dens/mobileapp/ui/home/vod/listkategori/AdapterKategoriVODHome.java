/*
 * Shows the home screen's video-on-demand section as a vertical list of genre rows, each with a
 * title, an optional banner and its own horizontal list of titles. The host hands the rows to
 * addData. Each bind builds a fresh AdapterListContentVOD for the row, shows a spinner tagged with
 * that adapter and calls getMovieList. getMovieList POSTs for the genre's first page and fills the
 * adapter from the JSON reply. Tapping a row's view-all area saves the genre's id and name to the
 * "denstvapp" preferences and stacks a FragmentViewallVOD over the home screen.
 */
package tv.dens.mobileapp.ui.home.vod.listkategori;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mrtyvz.archedimageprogress.ArchedImageProgressBar;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.Dentvapp;
import tv.dens.mobileapp.ui.home.vod.listcontent.AdapterListContentVOD;
import tv.dens.mobileapp.ui.viewall.FragmentViewallVOD;

public class AdapterKategoriVODHome extends RecyclerView.Adapter<AdapterKategoriVODHome.ViewHolder> {
    /**
     * Each row map must hold "Third" (genre id, sent as the request's genre and saved as
     * keyword_id), "Fourth" (title), "imgAds" and, when "imgAds" is "show", "bannerUrl". A missing
     * key makes toString throw a NullPointerException during bind.
     */
    public ArrayList<HashMap<String, Object>> list = new ArrayList<>();

    Fragment fragment;
    FragmentTransaction transaction;
    FragmentManager mFragmentManager;

    private Context context;
    Activity activity;
    String poster_url, poster_type, posterpotret, posterland;

    public AdapterKategoriVODHome(Activity act, Context context) {
        activity = act;
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself rather than a copy. notifyDataSetChanged rebinds every
     * visible row, and each rebind starts a new network request.
     */
    public void addData(ArrayList<HashMap<String, Object>> arraylist) {
        this.list = arraylist;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // With no parent passed, the layout_ attributes on the XML root are not applied.
        View view = layoutInflater.inflate(R.layout.item_homevod, null);

        viewHolder = new AdapterKategoriVODHome.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final HashMap<String, Object> keywordItem = list.get(position);
        holder.keywordTitle.setText(keywordItem.get("Fourth").toString());

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.rvVOD.setLayoutManager(layoutManager);

        // A new child adapter is made on every bind, so a recycled holder drops the previous
        // genre's items and starts empty until its own response arrives.
        AdapterListContentVOD adapterListContentVOD = new AdapterListContentVOD(activity, activity);
        holder.rvVOD.setAdapter(adapterListContentVOD);

        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_denslogo);
        holder.pbLoading.setProgressImage(bitmap, 17.5f);
        holder.pbLoading.setCircleSize(30f);
        holder.pbLoading.setArchSize(32.75f);
        holder.pbLoading.setCircleColor(Color.parseColor("#000000"));
        holder.pbLoading.setArchColor(Color.parseColor("#009999"));
        holder.pbLoading.setArchLength(210);
        holder.pbLoading.setArchStroke(8.85f);
        holder.pbLoading.setArchSpeed(5);
        holder.pbLoading.setVisibility(View.VISIBLE);
        // The tag marks which bind owns the spinner. A response from an older bind finds a
        // different adapter in the tag, so it cannot hide the spinner of the row now shown in this
        // holder.
        holder.pbLoading.setTag(adapterListContentVOD);

        System.out.println("dkjvb = " + keywordItem.get("imgAds").toString());

        // Only the exact string "show" reveals the banner container. Any other value collapses it
        // with GONE, so it takes no space.
        if (keywordItem.get("imgAds").toString().equals("show")) {
            holder.img_adds.setVisibility(View.VISIBLE);
            // thumbnail(0.2f) first shows a 20%-size version of the image. DiskCacheStrategy.ALL
            // keeps both the source and the resized image on disk.
            Glide.with(context)
                    .load(list.get(position).get("bannerUrl").toString())
                    .thumbnail(0.2f)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(holder.adds1);
        } else {
            holder.img_adds.setVisibility(View.GONE);
        }

        // Runs on every bind, so scrolling a row off and back on fetches its genre again.
        getMovieList(keywordItem, adapterListContentVOD, holder.pbLoading);

        holder.rlViewall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background. The values are stored before the fragment transaction is committed.
                SharedPreferences prefsET = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefsET.edit();
                editor.putString("keyword_id", keywordItem.get("Third").toString());
                editor.putString("keyword_name", keywordItem.get("Fourth").toString());
                editor.apply();

                fragment = new FragmentViewallVOD();
                // The view's context must be a FragmentActivity, otherwise this cast throws
                // ClassCastException.
                mFragmentManager = ((FragmentActivity) view.getContext()).getSupportFragmentManager();
                transaction = mFragmentManager.beginTransaction();
                // add() keeps the home fragment underneath in R.id.fragment_container. Because the
                // transaction goes on the back stack as "home", Back removes the view-all fragment
                // again.
                transaction.add(R.id.fragment_container, fragment, "viewallVOD");
                transaction.addToBackStack("home").commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's views once per inflated item so binds do not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout keywordRoot, rlViewall;
        TextView keywordTitle;
        ArchedImageProgressBar pbLoading;
        public RecyclerView rvVOD;
        ImageView adds1;
        LinearLayout img_adds;

        public ViewHolder(View view) {
            super(view);
            keywordTitle = view.findViewById(R.id.keywordTitle);
            rlViewall = view.findViewById(R.id.rlViewall);
            rvVOD = view.findViewById(R.id.rvVOD);
            pbLoading = view.findViewById(R.id.pbLoading);
            keywordRoot = view.findViewById(R.id.keywordRoot);
            img_adds = itemView.findViewById(R.id.img_adds);
            adds1 = itemView.findViewById(R.id.adds1);
        }
    }

    /**
     * Sends the saved "profil_email", or "Not Available" when none is stored, as user_id. It
     * requests page 1 with a limit of 10, and never asks for later pages. The spinner is hidden
     * only if its tag still names this call's adapter.
     */
    private void getMovieList(final HashMap<String, Object> keywordItem, final AdapterListContentVOD adapterListContentVOD, final ArchedImageProgressBar pbLoading) {

        SharedPreferences prefsET = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        String emailCrypt = prefsET.getString("profil_email", "Not Available");

        // Filled inside the callback and always handed to the adapter at the end. On an error code
        // or a parse failure the row gets an empty or partial list.
        ArrayList<HashMap<String, Object>> arraylist = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", emailCrypt);
        params.put("genre", keywordItem.get("Third").toString());
        params.put("app_type", "30");
        params.put("page", "1");
        params.put("limit", "10");

        AndroidNetworking.post(Dentvapp.content_genremovie).setPriority(Priority.HIGH).addBodyParameter(params).build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("response content genre = " + response);
                if (pbLoading.getTag() == adapterListContentVOD) {
                    pbLoading.setVisibility(View.GONE);
                }

                try {
                    // Both keys are required. If either is missing, getString throws and the catch
                    // is reached before any item is parsed.
                    String error = response.getString("error");
                    String msg = response.getString("message");

                    // matches is a whole-string regex test here, so only an exact "0" counts as
                    // success.
                    if (error.matches("0")) {
                        JSONObject jsonObject1 = response.getJSONObject("data");

                        JSONArray jsonArray = jsonObject1.getJSONArray("contents");
                        // Each field below is read with getString or getJSONObject, which throw
                        // when a key is absent. One incomplete item ends the loop, but the items
                        // parsed before it are still delivered.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            String movie_id = jsonObject.getString("movie_id");
                            String movie_seq = jsonObject.getString("movie_seq");
                            String movie_type = jsonObject.getString("movie_type");
                            String movie_code = jsonObject.getString("movie_code");
                            String movie_title = jsonObject.getString("title");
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

                            // These locals hide the same-named fields and reset for every movie,
                            // so a movie with no matching poster stores "".
                            String posterpotret = "", posterland = "";
                            JSONArray jsonArrayPoster = jsonObject.getJSONArray("posters");
                            for (int j = 0; j < jsonArrayPoster.length(); j++) {
                                JSONObject jsonObjectPoster = jsonArrayPoster.getJSONObject(j);
                                poster_url = jsonObjectPoster.getString("poster_url");
                                poster_type = jsonObjectPoster.getString("poster_type");

                                // The last poster of each type wins, and other types are ignored.
                                // For example, posters [vod_183x275 → a, vod_1280x720 → b,
                                // vod_183x275 → c] give portrait c and landscape b.
                                if (poster_type.matches("vod_1280x720")) {
                                    posterland = poster_url;
                                } else if (poster_type.matches("vod_183x275")) {
                                    posterpotret = poster_url;
                                }
                            }

                            JSONObject jsonObjectStreams = jsonObject.getJSONObject("streams");
                            String play_url = jsonObjectStreams.getString("play_url");

                            JSONObject jsonObjectRight = jsonObject.getJSONObject("right");
                            String is_fave = jsonObjectRight.getString("is_fave");
                            String con = jsonObjectRight.getString("cond");
                            String request = jsonObjectRight.getString("request");
                            String drm_subs = jsonObjectRight.getString("drm_subs");
                            String drm_right = jsonObjectRight.getString("drm_right");
                            String drm_due = jsonObjectRight.getString("drm_due");

                            JSONObject jsonObjectPlaylist = jsonObject.getJSONObject("playlist");
                            String status_playlist = jsonObjectPlaylist.getString("status_playlist");

                            // These keys are what AdapterListContentVOD receives: movie_type under
                            // "Third", the portrait poster under "Fourth", the landscape poster
                            // under "fiftenth", and drm_right under "thirdtenth".
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("First", movie_id);
                            hashMap.put("Second", movie_seq);
                            hashMap.put("Third", movie_type);
                            hashMap.put("Fourth", posterpotret);
                            hashMap.put("Fifth", movie_title);
                            hashMap.put("Sixth", price);
                            hashMap.put("Seventh", description);
                            hashMap.put("Eight", cast);
                            hashMap.put("Ninth", movie_code);
                            hashMap.put("Tenth", director);
                            hashMap.put("eleven", year);
                            hashMap.put("thirdtenth", drm_right);
                            hashMap.put("twelvth", play_url);
                            hashMap.put("fiftenth", posterland);
                            hashMap.put("sixtenth", status_playlist);
                            hashMap.put("fourtenth", movie_keywords);
                            arraylist.add(hashMap);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after success, an error code or a JSONException alike. It replaces the
                // child adapter's data even if the holder has since been rebound to another
                // adapter.
                adapterListContentVOD.addData((ArrayList) arraylist);
            }

            @Override
            public void onError(ANError anError) {
                // The row loads its genre again on its next bind. The spinner is hidden here.
                anError.printStackTrace();
                if (pbLoading.getTag() == adapterListContentVOD) {
                    pbLoading.setVisibility(View.GONE);
                }
            }
        });
    }
}
