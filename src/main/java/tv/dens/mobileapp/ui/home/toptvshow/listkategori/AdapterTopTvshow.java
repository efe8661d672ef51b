/*
 * Fills a list of category rows for top TV shows. Each row shows a title from its map and holds a
 * horizontal inner list whose items are loaded from the server separately for each row. Rows
 * arrive through addData, which swaps in the caller's list and redraws. Each bind builds a fresh
 * AdapterListTopTvshow for the row and calls getTvShowList. That method posts the row's category
 * with the user id and token from shared preferences, turns the JSON contents into keyed maps and
 * hands them to the inner adapter. The response also decides whether the row's view-all control
 * and the row itself stay visible.
 */
package tv.dens.mobileapp.ui.home.toptvshow.listkategori;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import tv.dens.mobileapp.ui.home.toptvshow.listcontent.AdapterListTopTvshow;

public class AdapterTopTvshow extends RecyclerView.Adapter<AdapterTopTvshow.ViewHolder> {
    Activity activity;
    /**
     * Row data, one map per category. Each map must hold "twentyfour" (shown as the title) and
     * "twentyfive" (sent as the category); both are read with toString(), so a missing key throws
     * NullPointerException.
     */
    public ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private Context context;
    String poster_type, poster_url,posterland,keywordRoot;

    public AdapterTopTvshow(Activity activity, Context context){
        this.activity = activity;
        this.context = context;
    }


    /**
     * Stores the caller's list reference rather than a copy and rebinds every row; since each bind
     * posts a request, this starts one request again for every row that gets bound.
     */
    public void addData(ArrayList<HashMap<String, Object>> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AdapterTopTvshow.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = activity.getLayoutInflater().inflate(R.layout.item_homevod, null);

        return new AdapterTopTvshow.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterTopTvshow.ViewHolder holder, int position) {
        final HashMap<String, Object> items = list.get(position);
        holder.keywordTitle.setText(items.get("twentyfour").toString());
        // Row and spinner are reset to visible on every bind because a recycled holder may still
        // carry GONE from an earlier row's response.
        holder.keywordRoot.setVisibility(View.VISIBLE);
        holder.pbLoading.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false);
        holder.rvVOD.setLayoutManager(layoutManager);
        // A new, empty inner adapter is created on each bind, so a recycled row does not show the
        // previous row's items while its own request is pending.
        final AdapterListTopTvshow adapterListContentVOD = new AdapterListTopTvshow(activity, activity);
        holder.rvVOD.setAdapter(adapterListContentVOD);


        getTvShowList(items, adapterListContentVOD, holder.pbLoading, holder.keywordRoot, holder.rlViewall);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout keywordRoot;
        TextView keywordTitle;
        public RelativeLayout rlViewall;
        public RecyclerView rvVOD;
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


/**
 * Requests page 1 with at most 10 items for the row's category and fills the given inner adapter.
 * The views passed in belong to the holder being bound and are changed from the response callback.
 */
private void getTvShowList(final HashMap<String, Object> item, final AdapterListTopTvshow adapterListtopTvShow, final ArchedImageProgressBar pbLoading, final RelativeLayout keywordRoot, final RelativeLayout rlViewall) {
    // User id and token come from the "denstvapp" preferences; if either is absent, the literal
    // "Not Available" is sent in its place.
    SharedPreferences sharedPreferences = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
    String emailU = sharedPreferences.getString("profil_email", "Not Available");
    String iden = sharedPreferences.getString("Dens_login_token", "Not Available");

    // Filled inside the callback and passed to the inner adapter even when it is empty or only
    // partly parsed.
    final ArrayList<HashMap<String, Object>> parsedResults1 = new ArrayList<>();
    Map<String, String> params1 = new HashMap<String, String>();
    params1.put("app_type", "30");
    params1.put("userid", emailU);
    params1.put("token", iden);
    params1.put("limit", "10");
    params1.put("page", "1");
    params1.put("category", item.get("twentyfive").toString());

    AndroidNetworking.post(Dentvapp.contentvshow)
            .setPriority(Priority.HIGH)
            .addBodyParameter(params1)
            .build()
            .getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    System.out.println("response content TV show = " + response);
                    // The spinner is hidden before parsing, so it goes away on every response,
                    // including ones with an error code or bad JSON.
                    pbLoading.setVisibility(View.GONE);
                    try {
                        String error = response.getString("error");
                        String message = response.getString("message");

                        // matches tests a regular expression against the whole string, so only an
                        // error value of exactly "0" counts as success; any other value leaves the
                        // row visible with an empty inner list.
                        if (error.matches("0")) {
                            JSONObject data = response.getJSONObject("data");
                            String show_number = data.getString("show_number");
                            // A show_number of exactly "N" shows the view-all control and any
                            // other value hides it; the same value is also copied into every item
                            // map under "twentytwo".
                            if (show_number.matches("N")) {
                                rlViewall.setVisibility(View.VISIBLE);

                            }else {
                                rlViewall.setVisibility(View.GONE);
                            }
                            JSONArray contents = data.getJSONArray("contents");
                            // Only an empty contents array hides the whole row; getJSONArray
                            // throws rather than returning null, so a missing array lands in the
                            // catch instead.
                            if (contents != null && contents.length() > 0) {
                                Integer no = 1;
                                for (int j = 0; j < contents.length(); j++) {
                                    JSONObject detailResponse = contents.getJSONObject(j);
                                    // Every field is read with getString, which throws when a key
                                    // is missing; one incomplete item ends the loop, and the items
                                    // parsed before it are still shown.
                                    String banner_image = detailResponse.getString("banner_image");
                                    String id_top_tvshow = detailResponse.getString("id_top_tvshow");
                                    String category_tvshow_id = detailResponse.getString("category_tvshow_id");
                                    String category_tvshow_title = detailResponse.getString("category_tvshow_title");
                                    String id_category = detailResponse.getString("id_category");
                                    String title_category = detailResponse.getString("title_category");
                                    String id_channel = detailResponse.getString("id_channel");
                                    String title_channel = detailResponse.getString("title_channel");
                                    String logo_channel = detailResponse.getString("logo_channel");
                                    String title_tvshow = detailResponse.getString("title_tvshow");
                                    String description_tvshow = detailResponse.getString("description_tvshow");
                                    String popup_image = detailResponse.getString("popup_image");
                                    String starttime = detailResponse.getString("starttime");
                                    String endtime = detailResponse.getString("endtime");
                                    String stream_url = detailResponse.getString("stream_url");
                                    String playurl = detailResponse.getString("playurl");
                                    String catchup_day_limit = detailResponse.getString("catchup_day_limit");
                                    String drm_stat = detailResponse.getString("drm_stat");
                                    String drm_rght = detailResponse.getString("drm_rght");
                                    String status_playlist = detailResponse.getString("status_playlist");


                                    HashMap<String, Object> map = new HashMap<String, Object>();
                                    map.put("twentyone", banner_image);
                                    // "twenty" holds the 1-based position as text, counting only
                                    // items parsed so far: the first item gets "1", the third gets
                                    // "3".
                                    map.put("twenty", String.valueOf(no));
                                    no = no + 1;
                                    map.put("twentytwo", show_number);
                                    map.put("Third", id_top_tvshow);
                                    map.put("Fourth", id_category);
                                    map.put("Fifth", category_tvshow_id);
                                    map.put("Sixth", category_tvshow_title);
                                    map.put("Seventh", title_category);
                                    map.put("Eight", id_channel);
                                    map.put("Ninth", title_channel);
                                    map.put("Tenth", logo_channel);
                                    map.put("eleven", title_tvshow);
                                    map.put("thirdtenth", description_tvshow);
                                    map.put("twelvth", popup_image);
                                    map.put("fiftenth", starttime);
                                    map.put("sixtenth", endtime);
                                    map.put("fourtenth", stream_url);
                                    map.put("tujuhbelas", playurl);
                                    map.put("delapanbelas", catchup_day_limit);
                                    map.put("sembilanbelas", drm_stat);
                                    map.put("duapuluh", drm_rght);
                                    map.put("duapuluhsatu", status_playlist);


                                    parsedResults1.add(map);
                                }

                            } else {
                                keywordRoot.setVisibility(View.GONE);
                            }

                        }
                    } catch (JSONException e) {
                        // Parsing errors are only printed; execution falls through to addData
                        // below with whatever was collected up to that point.
                        e.printStackTrace();
                    }
                    // The raw cast lets this list of Object-valued maps be passed to the inner
                    // adapter's addData.
                    adapterListtopTvShow.addData((ArrayList) parsedResults1);

                }

                @Override
                public void onError(ANError ANError) {
                    // On failure the spinner is hidden and the row is fetched again on its
                    // next bind.
                    ANError.printStackTrace();
                    pbLoading.setVisibility(View.GONE);
                }
            });
}
}
