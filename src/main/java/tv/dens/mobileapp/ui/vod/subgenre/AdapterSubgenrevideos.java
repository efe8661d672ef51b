/*
 * Builds the subgenre screen, where each outer row is one subgenre with a title, a view-all button
 * and a horizontal inner list run by AdapterListContentSubgenre. onBindViewHolder makes a new
 * inner adapter, tags the row root with its item map and calls getContentsubgenres. That method
 * posts the subgenre id and turns each returned content into a string map with the keys the inner
 * adapter reads. Because the request is asynchronous, both callbacks compare the root's tag with
 * their own item and ignore rows that have since been rebound. Tapping view all saves the subgenre
 * id and name to preferences and adds FragmentViewallVOD.
 */
package tv.dens.mobileapp.ui.vod.subgenre;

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
import tv.dens.mobileapp.api.Dentvapp;
import tv.dens.mobileapp.ui.viewall.FragmentViewallVOD;

public class AdapterSubgenrevideos extends RecyclerView.Adapter<AdapterSubgenrevideos.ViewHolder> {

    Activity activity;
    /**
     * Each map must hold "sevententh", sent as the genre id and saved as keyword_id, and
     * "eightenth", shown as the title and saved as keyword_name.
     */
    public ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private Context context;
    /**
     * These fields are shared by all rows' responses; each content's parse resets them before
     * reading its posters, so no value carries from one content to the next.
     */
    String posterland,posterpotrait,poster_type,poster_url;

    FragmentManager mFragmentManager;
    FragmentTransaction transaction;
    Fragment fragment;
    public AdapterSubgenrevideos(Activity act, Context context) {
        this.activity = act;
        this.context = context;
    }


    /**
     * Adopts the caller's list by reference and redraws every row.
     */
    public void addData(ArrayList<HashMap<String, Object>> results) {
        this.list = results;
        notifyDataSetChanged();
    }

    /**
     * Empties the given list in place, which also empties the caller's list, and sends no change
     * notification.
     */
    public void clear(ArrayList<HashMap<String, Object>> results) {
        this.list = results;
        this.list.clear();
    }
    static class ViewHolder extends RecyclerView.ViewHolder {


        TextView keywordTitle;
        public RecyclerView rvVOD;
        public RelativeLayout rlViewall,keywordRoot;
        ArchedImageProgressBar pbLoading;

        public ViewHolder(final View itemView) {
            super(itemView);
            keywordTitle = itemView.findViewById(R.id.keywordTitle);
            rlViewall = itemView.findViewById(R.id.rlViewall);
            rvVOD = (RecyclerView) itemView.findViewById(R.id.rvVOD);
            pbLoading = (ArchedImageProgressBar) itemView.findViewById(R.id.pbLoading);
            keywordRoot=itemView.findViewById(R.id.keywordRoot);


        }

    }

    @Override
    public AdapterSubgenrevideos.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = activity.getLayoutInflater().inflate(R.layout.item_homevod, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterSubgenrevideos.ViewHolder holder, int position) {
        final HashMap<String, Object> item = list.get(position);
        // Calls toString on the value, so "eightenth" must be present.
        holder.keywordTitle.setText(item.get("eightenth").toString());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.rvVOD.setLayoutManager(linearLayoutManager);

        // A new inner adapter starts with an empty list, so a recycled row does not show the
        // previous subgenre's posters while its own request is pending. Passing the activity as
        // the context is what lets the inner adapter's detail tap cast it to FragmentActivity.
        final AdapterListContentSubgenre adapterListContentSubgenre = new AdapterListContentSubgenre(activity, activity);
        holder.rvVOD.setAdapter(adapterListContentSubgenre);

        // Configure the loading indicator
        Bitmap image = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_denslogo);
        holder.pbLoading.setProgressImage(image, 17.5f);
        holder.pbLoading.setCircleSize(30.0f);
        holder.pbLoading.setArchSize(32.75f);
        holder.pbLoading.setCircleColor(Color.parseColor("#000000"));
        holder.pbLoading.setArchColor(Color.parseColor("#009999"));
        holder.pbLoading.setArchLength(210);
        holder.pbLoading.setArchStroke(8.85f);
        holder.pbLoading.setArchSpeed(5);
        // The spinner is shown on every bind and hidden by whichever callback still matches this
        // row.
        holder.pbLoading.setVisibility(View.VISIBLE);

        // The tag records which item the row shows now, and the callbacks compare against it by
        // reference. For example, a row is bound to genre A, then rebound to B before A's response
        // arrives; A's response returns early, and B's own request fills the row.
        holder.keywordRoot.setTag(item);
        getContentsubgenres(item,adapterListContentSubgenre,holder.pbLoading,holder.keywordRoot);
        holder.rlViewall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences sharedPreferencess = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
                SharedPreferences.Editor editorr = sharedPreferencess.edit();
                // The view-all screen gets its subgenre from these two preference keys, written
                // with apply before the fragment is added.
                editorr.putString("keyword_id", item.get("sevententh").toString());
                editorr.putString("keyword_name", item.get("eightenth").toString());
                editorr.apply();

                fragment=new FragmentViewallVOD();
                  // The view's context is cast to FragmentActivity, so the hosting activity must
                  // be one.
                  mFragmentManager = ((FragmentActivity)view.getContext()).getSupportFragmentManager();
                transaction = mFragmentManager.beginTransaction();

                // The view-all screen is added over fragment_container and pushed on the back
                // stack under "home", so Back returns to this screen.
                transaction.add(R.id.fragment_container,fragment,"viewallsubcategorimovies");
                transaction.addToBackStack("home").commit();
            }
        });



    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Asks Dentvapp.contentsubgenrrs for page 1 with a limit of 10, sending app_type "30", the
     * saved email and token, and this item's "sevententh" value as genre.
     */
    private void getContentsubgenres(final HashMap<String, Object> item, final AdapterListContentSubgenre adapterListContentSubgenre, final ArchedImageProgressBar pbLoading, final RelativeLayout keywordRoot) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String userid = sharedPreferences.getString("email", "");
        String token = sharedPreferences.getString("token", "");

        // This list is handed to the inner adapter after parsing in every onResponse that passes
        // the tag check, even when it is still empty.
        final ArrayList<HashMap<String, String>> results = new ArrayList<>();

        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("app_type", "30");
        jsonParams.put("userid", userid);
        jsonParams.put("token", token);
        jsonParams.put("limit", "10");
        jsonParams.put("page", "1");
        jsonParams.put("genre", item.get("sevententh").toString());

        AndroidNetworking.post(Dentvapp.contentsubgenrrs)
                .setPriority(Priority.HIGH)
                .addBodyParameter(jsonParams)
                .build()

                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        System.out.println("response content subgenres = " + response);
                        if (keywordRoot.getTag() != item) {
                            return;
                        }
                        // The spinner is hidden before parsing, so it also goes away when parsing
                        // fails.
                        pbLoading.setVisibility(View.GONE);

                        try {
                            String status = response.getString("error");
                            String msg = response.getString("message");
                            // Only an "error" value of exactly "0" is parsed; otherwise the row's
                            // visibility stays as it was and the inner list is set to empty.
                            if (status.matches("0")) {
                                JSONObject data = response.getJSONObject("data");
                                JSONArray arrayData = data.getJSONArray("contents");
                                // The root is shown explicitly when contents are found, because a
                                // recycled row may have been hidden by an earlier subgenre with no
                                // contents.
                                if (arrayData != null && arrayData.length() > 0) {
                                    keywordRoot.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < arrayData.length(); i++) {
                                        // A missing key throws here and stops the loop, but
                                        // contents already added still reach addData after the
                                        // catch. For example, if the third content lacks "cast",
                                        // the first two are still shown.
                                        JSONObject arrayobj = arrayData.getJSONObject(i);

                                        String movie_id = arrayobj.getString("movie_id");
                                        String movie_seq = arrayobj.getString("movie_seq");
                                        String movie_type = arrayobj.getString("movie_type");
                                        String movie_code = arrayobj.getString("movie_code");
                                        String title = arrayobj.getString("title");
                                        String price = arrayobj.getString("price");
                                        String description = arrayobj.getString("description");
                                        String cast = arrayobj.getString("cast");
                                        String director = arrayobj.getString("director");
                                        String year = arrayobj.getString("year");
                                        String keywords = arrayobj.getString("movie_keywords");
                                        String moviepere = arrayobj.getString("movie_parentype");
                                        String movie_childtyper = arrayobj.getString("movie_childtype");
                                        String movienewup = arrayobj.getString("movie_update");
                                        String movie_payable = arrayobj.getString("movie_payable");


                                        JSONArray arrayData3 = arrayobj.getJSONArray("posters");
                                        poster_url = "";
                                        posterland = "";
                                        posterpotrait = "";
                                        // The last vod_1280x720 poster becomes the landscape image
                                        // and the last vod_183x275 poster becomes the portrait
                                        // image. poster_url ends as the last poster's URL whatever
                                        // its type. For example, posters [vod_183x275 a,
                                        // vod_1280x720 b] give posterpotrait a, fiftenth b and
                                        // Fourth b.
                                        for (int i2 = 0; i2 < arrayData3.length(); i2++) {
                                            JSONObject arrayobj2 = arrayData3.getJSONObject(i2);
                                            poster_url = arrayobj2.getString("poster_url");
                                            poster_type = arrayobj2.getString("poster_type");
                                            if (poster_type.matches("vod_1280x720")) {
                                                posterland = poster_url;
                                            }
                                            if (poster_type.matches("vod_183x275")) {
                                                posterpotrait = poster_url;
                                            }
                                        }

                                        JSONObject arrayobj3 = arrayobj.getJSONObject("streams");
                                        String playurl = arrayobj3.getString("play_url");

                                        JSONObject right = arrayobj.getJSONObject("right");
                                        String is_fave = right.getString("is_fave");
                                        String cond = right.getString("cond");
                                        String request = right.getString("request");
                                        String drm_subs = right.getString("drm_subs");
                                        String drmRight = right.getString("drm_right");
                                        String drm_due = right.getString("drm_due");
                                        String playlist = right.getString("playlist");

                                        // AdapterListContentSubgenre reads "First" for the detail
                                        // request, "Third" to choose the layout, and "fiftenth"
                                        // and "posterpotrait" for the images; "Fourth" is only
                                        // printed there.
                                        HashMap<String, String> map = new HashMap<String, String>();
                                        map.put("First", movie_id);
                                        map.put("Second", movie_seq);
                                        map.put("Third", movie_type);
                                        map.put("Fourth", poster_url);
                                        map.put("Fifth", title);
                                        map.put("Sixth", price);
                                        map.put("Seventh", description);
                                        map.put("Eight", cast);
                                        map.put("Ninth", movie_code);
                                        map.put("Tenth", director);
                                        map.put("eleven", year);
                                        map.put("thirdtenth", drmRight);
                                        map.put("twelvth", playurl);
                                        map.put("fiftenth", posterland);
                                        map.put("posterpotrait", posterpotrait);
                                        map.put("sixtenth", playlist);
                                        map.put("fourtenth", keywords);
                                        results.add(map);

                                    }
                                }else {
                                    keywordRoot.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Replaces the inner list whether parsing succeeded, stopped partway or
                        // returned a non-zero status.
                        adapterListContentSubgenre.addData(results);
                    }

                    @Override
                    public void onError(ANError anError) {
                        anError.printStackTrace();
                        // On error the loading indicator is hidden if the row still shows this genre.
                        if (keywordRoot.getTag() == item) {
                            pbLoading.setVisibility(View.GONE);
                        }
                    }
                });
    }

}
