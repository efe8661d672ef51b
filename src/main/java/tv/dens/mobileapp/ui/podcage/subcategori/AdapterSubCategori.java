/*
 * Renders one section per keyword map, each with a title and a nested three-column grid of
 * podcasts fetched for that keyword. Binding a row builds a fresh Adapterlistcontensubcategori,
 * styles the loading spinner, and calls getconten. getconten POSTs the keyword id, plus the email
 * and token from "LoginData", to Dentvapp.listcontentlisten. The JSON podcasts are turned into
 * string maps keyed "satu" through "enam" and handed to the child adapter. Because each bind
 * creates a new child adapter and request, scrolling a row back into view fetches its content
 * again.
 */
package tv.dens.mobileapp.ui.podcage.subcategori;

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

import androidx.recyclerview.widget.GridLayoutManager;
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
import tv.dens.mobileapp.ui.podcage.listcontentsubcategori.Adapterlistcontensubcategori;

public class AdapterSubCategori extends RecyclerView.Adapter<AdapterSubCategori.ViewHolder> {
    /**
     * Each map must hold non-null "keyword_name" and "keyword_id", since both are read with
     * toString().
     */
    public ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    Activity activity;
    private Context context;

    /**
     * Caches the section's views; rvVOD is reused across binds but gets a new adapter every time.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout keywordRoot, rlViewall;
        TextView keywordTitle;
        public RecyclerView rvVOD;
        ArchedImageProgressBar pbLoading;

        public ViewHolder(View itemView) {
            super(itemView);
            keywordTitle = (TextView) itemView.findViewById(R.id.keywordTitle);
            rlViewall = (RelativeLayout) itemView.findViewById(R.id.rlViewall);
            rvVOD = (RecyclerView) itemView.findViewById(R.id.rvVOD);
            pbLoading = (ArchedImageProgressBar) itemView.findViewById(R.id.pbLoading);
            keywordRoot = (RelativeLayout) itemView.findViewById(R.id.keywordRoot);
        }
    }

    public void addData(ArrayList<HashMap<String, Object>> hashMapArrayList) {
        list = hashMapArrayList;
        notifyDataSetChanged();
    }

    @Override
    public AdapterSubCategori.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // A null parent means the RecyclerView's layout params are not applied to item_homevod's
        // root.
        View view = activity.getLayoutInflater().inflate(R.layout.item_homevod, null);
        return new AdapterSubCategori.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterSubCategori.ViewHolder viewHolder, int i) {
        final HashMap<String, Object> map = list.get(i);
        viewHolder.keywordTitle.setText(map.get("keyword_name").toString());
        // Three columns; the child adapter's items fill rows left to right.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        viewHolder.rvVOD.setLayoutManager(layoutManager);

        // The activity is passed as both arguments because the child casts its context to
        // FragmentActivity on tap, so this activity must be one.
        Adapterlistcontensubcategori adapter = new Adapterlistcontensubcategori(activity, activity);

        viewHolder.rvVOD.setAdapter(adapter);

        // The logo is decoded from resources on every bind, not cached.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_denslogo);
        // The spinner is styled at bind time, not in the ViewHolder, so every bind reapplies the
        // same settings.
        viewHolder.pbLoading.setProgressImage(bitmap, 17.5f);
        viewHolder.pbLoading.setCircleSize(30.0f);
        viewHolder.pbLoading.setArchSize(32.75f);
        viewHolder.pbLoading.setCircleColor(Color.parseColor("#000000"));
        viewHolder.pbLoading.setArchColor(Color.parseColor("#009999"));
        viewHolder.pbLoading.setArchLength(210);
        viewHolder.pbLoading.setArchStroke(8.85f);
        viewHolder.pbLoading.setArchSpeed(5);

        // Returns immediately; the child grid fills later when the request answers.
        getconten(map, adapter, viewHolder.pbLoading);

        // Hidden unconditionally, whatever the keyword.
        viewHolder.rlViewall.setVisibility(View.GONE);
    }

    public AdapterSubCategori(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public int getItemCount() {
        return list.size();
    }

    // Loads the podcasts of a keyword into the given adapter
    private void getconten(HashMap<String, Object> s, Adapterlistcontensubcategori adapter,
                           ArchedImageProgressBar pbLoading) {
        // If nothing is stored, both email and token fall back to empty strings and are still
        // sent.
        SharedPreferences prfsLoginData = context.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String prefuser   = prfsLoginData.getString("email", "");
        String preftoken   = prfsLoginData.getString("token", "");

        // Built per call and handed to the child adapter, which keeps this same list object.
        ArrayList<HashMap<String, String>> indexcontent = new ArrayList<>();

        Map<String, String> postParam = new HashMap<String, String>();

        postParam.put("user_id", prefuser);
        postParam.put("token", preftoken);
        postParam.put("app_type", "30");
        // The keyword id goes in get_by; only the first page of at most 20 podcasts is requested.
        postParam.put("get_by", s.get("keyword_id").toString());
        postParam.put("limit", "20");
        postParam.put("page", "1");

        AndroidNetworking.post(Dentvapp.listcontentlisten)
                .setPriority(Priority.HIGH)
                .addBodyParameter(postParam)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        System.out.println("Response Data Subcategori Content Podcast = "+response);

                        try {
                            // A missing "error" or "message" key throws JSONException, which skips
                            // straight to the catch.
                            String error = response.getString("error");
                            String message = response.getString("message");
                            // matches needs the whole string to equal "0", so values like "00" or
                            // " 0" take no branch and leave the spinner visible.
                            if (error.matches("0")) {
                                pbLoading.setVisibility(View.GONE);
                                JSONObject data = response.getJSONObject("data");
                                JSONArray podcasts = data.getJSONArray("podcasts");

                                // Each podcast needs all six string fields; one missing throws,
                                // keeping the podcasts already added and dropping the rest.
                                for (int j = 0; j < podcasts.length(); j++) {
                                    JSONObject podcast = podcasts.getJSONObject(j);
                                    String id = podcast.getString("id");
                                    String title = podcast.getString("title");
                                    String description = podcast.getString("description");
                                    String author = podcast.getString("author");
                                    String language = podcast.getString("language");
                                    String image = podcast.getString("image");

                                    HashMap<String, String> usermap = new HashMap<>();
                                    usermap.put("satu", id);
                                    usermap.put("dua", title);
                                    usermap.put("tiga", description);
                                    usermap.put("empat", author);
                                    usermap.put("lima", language);
                                    usermap.put("enam", image);

                                    indexcontent.add(usermap);
                                    adapter.addData(indexcontent);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after both the success path and a caught JSONException, so the grid
                        // receives whatever was collected, which may be empty.
                        adapter.addData(indexcontent);
                    }

                    @Override
                    public void onError(ANError anError) {
                        // The spinner is hidden and no rows are added.
                        anError.printStackTrace();
                        // On failure the spinner is hidden and the row is fetched again on its
                        // next bind.
                        pbLoading.setVisibility(View.GONE);
                    }
                });
    }

}
