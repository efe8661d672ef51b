/*
 * Shows a vertical list of top-channel categories, each row holding a title and a horizontal strip
 * of channels fetched from the server for that category. Binding a row resets its loading state,
 * attaches a fresh AdapterListTopTvChannel and starts a POST with the user's stored email and
 * token plus the row's category id. The response is flattened into string maps under the keys the
 * inner adapter reads, then handed to it with addData. An empty result hides the row, and the
 * spinner is hidden on both success and failure.
 */
package tv.dens.mobileapp.ui.home.topchannel.listkategori;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import tv.dens.mobileapp.ui.home.topchannel.listcontent.AdapterListTopTvChannel;

public class AdapterTopChannels extends RecyclerView.Adapter<AdapterTopChannels.ViewHolder>{
    public ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    Activity activity;
    private Context context;
    String posterland;
    String keywordRoot;
    String poster_url;
    String poster_type;

    public AdapterTopChannels(Activity act, Context cn) {
        activity= act;
        context = cn;
    }

    /**
     * Replaces the category list by reference and redraws every row, which starts one network
     * request for each row as it is bound.
     */
    public void addData(ArrayList<HashMap<String, Object>> list){
        this.list = list;
        notifyDataSetChanged();


    }

    @Override
    public AdapterTopChannels.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = activity.getLayoutInflater().inflate(R.layout.item_homevod, null);
        AdapterTopChannels.ViewHolder rcv = new AdapterTopChannels.ViewHolder(v);
        return rcv;
    }

    @Override
    public void onBindViewHolder(final AdapterTopChannels.ViewHolder holder, int position) {
        final HashMap<String, Object> map = list.get(position);
        // Visibility is reset on every bind because a recycled holder may still carry the GONE
        // state set by an earlier empty response for another category.
        holder.rlViewall.setVisibility(View.GONE);
        holder.keywordRoot.setVisibility(View.VISIBLE);
        holder.pbLoading.setVisibility(View.VISIBLE);
        // Each category map must hold non-null "twentyfour" and "twentyfive" entries, since both
        // are read through toString; the first is shown as the row title, the second is sent as
        // the category.
        holder.keywordTitle.setText(map.get("twentyfour").toString());
        // A new layout manager and inner adapter are built on every bind, so a row scrolled off
        // and back fetches its channels again rather than reusing earlier data.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.rvVOD.setLayoutManager(layoutManager);
        // The activity is passed as both arguments, so the inner adapter's cast of its context to
        // MainActivity holds only when this activity is a MainActivity.
        AdapterListTopTvChannel adapter = new AdapterListTopTvChannel(activity, activity);
        holder.rvVOD.setAdapter(adapter);
        getTvShowList(map, adapter,holder.pbLoading,holder.keywordRoot,holder.rlViewall);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    private void getTvShowList(final HashMap<String, Object> map, final AdapterListTopTvChannel adapter, final ArchedImageProgressBar pg, final RelativeLayout keywordRoot, final RelativeLayout rlViewall) {
        final SharedPreferences sp = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        // When no credentials are stored, the literal "Not Available" is sent in their place.
        final String UserEmail = sp.getString("profil_email", "Not Available");
        final String token = sp.getString("Dens_login_token", "Not Available");
        final ArrayList<HashMap<String, String>> TvShowList = new ArrayList<>();
        final Map<String, String> params = new HashMap<String, String>();
        // Asks for page one with a limit of ten channels for the row's category.
        params.put("app_type", "30");
        params.put("userid", UserEmail);
        params.put("token", token);
        params.put("limit", "10");
        params.put("page", "1");
        params.put("category",map.get("twentyfive").toString());

        AndroidNetworking.post(Dentvapp.listtopchannel)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response content TV show = " + response);
                        // The spinner is hidden before parsing so it goes away even when the body
                        // cannot be parsed.
                        pg.setVisibility(View.GONE);
                        try {
                            String gd = response.getString("error");
                            String msg = response.getString("message");
                            // Both "error" and "message" must be present or the JSONException
                            // handler runs; only an "error" of exactly "0" is parsed, and any
                            // other value leaves the row shown and gives the inner adapter an
                            // empty list.
                            if (gd.matches("0")) {
                                JSONObject notfound = response.getJSONObject("data");
                                String number_page = notfound.getString("show_number");
                                JSONArray perJson = notfound.getJSONArray("data");
                                Integer color_list = 1;
                                if(perJson != null&& perJson.length()>0){
                                    // Each entry must carry all eleven fields read below;
                                    // getString throws on a missing one, which ends the loop, but
                                    // entries already added stay in TvShowList.
                                    for (int i = 0; i < perJson.length(); i++) {
                                        JSONObject c = perJson.getJSONObject(i);
                                        String id_top_channel = c.getString("id_top_channel");
                                        String id_category = c.getString("id_category");
                                        String title_category = c.getString("title_category");
                                        String id_channel = c.getString("id_channel");
                                        String title_channel = c.getString("title_channel");
                                        String description_channel = c.getString("description_channel");
                                        String banner_image = c.getString("banner_image");
                                        String stream_url = c.getString("stream_url");
                                        String create_date = c.getString("create_date");
                                        String update_date = c.getString("update_date");
                                        String status_playlist = c.getString("status_playlist");
                                        // Key names here must match what AdapterListTopTvChannel
                                        // reads: "Seventh" for the banner, "Fourth" and "Eight"
                                        // for playback, and "twentytwo", which hides the number
                                        // when it is "N". This local shadows the map parameter.
                                        HashMap<String, String> map = new HashMap<>();
                                        map.put("twentyone", id_top_channel);
                                        map.put("twentytwo", id_category);
                                        map.put("Third", title_category);
                                        map.put("Fourth", id_channel);
                                        map.put("Fifth", title_channel);
                                        map.put("Sixth", description_channel);
                                        map.put("Seventh", banner_image);
                                        map.put("Eight", stream_url);
                                        map.put("Ninth", create_date);
                                        map.put("Tenth", update_date);
                                        map.put("eleven", status_playlist);
                                        TvShowList.add(map);
                                    }

                                }else {
                                    // Only an empty array hides the whole category row, title
                                    // included.
                                    keywordRoot.setVisibility(View.GONE);
                                }


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after the try block on every response path, so a parse failure
                        // midway still shows the rows built so far; for example, if the fourth
                        // entry lacks stream_url, the first three appear.
                        adapter.addData(TvShowList);

                    }
                    @Override
                    public void onError(ANError error) {
                        // On failure the spinner is hidden and the row is fetched again on its
                        // next bind.
                        error.printStackTrace();
                        pg.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Looks up the row's views once, when the holder is created, so binds only change their
     * content and visibility.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView keywordTitle;
        public RelativeLayout rlViewall;
        public RecyclerView rvVOD;
        public RelativeLayout keywordRoot;
        ArchedImageProgressBar pbLoading;

        public ViewHolder(View itemView) {
            super(itemView);
            keywordTitle = itemView.findViewById(R.id.keywordTitle);
            rlViewall = itemView.findViewById(R.id.rlViewall);
            rvVOD = itemView.findViewById(R.id.rvVOD);
            pbLoading = itemView.findViewById(R.id.pbLoading);
            keywordRoot = itemView.findViewById(R.id.keywordRoot);
        }
    }
}
