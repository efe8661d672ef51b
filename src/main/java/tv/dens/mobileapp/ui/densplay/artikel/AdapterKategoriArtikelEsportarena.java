/*
 * Fills a vertical list of article category rows, each with a title, a "view all" control, a
 * loading spinner and a nested horizontal list of tiles. On each bind the row gets a fresh
 * AdapterContentKategori, tags its root view with that adapter, and posts a request for the first
 * page of that category's content, sending the stored email and login token. When the reply
 * arrives it is applied only if the root view still carries the same adapter, which discards
 * replies meant for a row the holder no longer shows. Rows whose "nintenth" value is "274", and
 * rows whose reply has no contents, are hidden.
 */
package tv.dens.mobileapp.ui.densplay.artikel;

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

public class AdapterKategoriArtikelEsportarena extends RecyclerView.Adapter<AdapterKategoriArtikelEsportarena.ViewHolder>{

    Fragment fragment;
    /**
     * Each row map needs non-null "one" (the title) and "nintenth" (the category id) values,
     * because onBindViewHolder calls toString on both.
     */
    public ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    Activity activity;
    private Context context;
    FragmentManager mFragmentManager;
    FragmentTransaction transaction;

    public AdapterKategoriArtikelEsportarena(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public void addData(ArrayList<HashMap<String, Object>> list){
        this.list = list;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView keywordTitle;
        RelativeLayout keywordRoot;
        RelativeLayout rlViewall;
        public RecyclerView rvVOD;
        ArchedImageProgressBar pbLoading;

        public ViewHolder(View itemView) {
            super(itemView);

            keywordTitle = (TextView) itemView.findViewById(R.id.keywordTitle);
            rlViewall = (RelativeLayout) itemView.findViewById(R.id.rlViewall);
            keywordRoot = (RelativeLayout) itemView.findViewById(R.id.keywordRoot);
            rvVOD = (RecyclerView)itemView.findViewById(R.id.rvVOD);
            pbLoading = (ArchedImageProgressBar) itemView.findViewById(R.id.pbLoading);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.item_homevod, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final HashMap<String, Object> model = list.get(position);

        holder.keywordTitle.setText(model.get("one").toString());
        // matches tests the whole string as a pattern, so only exactly "274" hides the row; "2740"
        // stays visible.
        if (model.get("nintenth").toString().matches("274")){
            holder.keywordRoot.setVisibility(View.GONE);
        } else {
            holder.keywordRoot.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager linearLayoutManager;
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.rvVOD.setLayoutManager(linearLayoutManager);
        AdapterContentKategori adapter;
        // A new inner adapter on every bind means a recycled holder starts empty instead of
        // showing the tiles of the row it held before.
        adapter = new AdapterContentKategori(activity, activity);
        holder.rvVOD.setAdapter(adapter);
        // The tag works as a token for this bind; onResponse compares it with the adapter it was
        // given before touching the row.
        holder.keywordRoot.setTag(adapter);
        holder.pbLoading.setVisibility(View.VISIBLE);
        getListKategori(model, adapter,holder.pbLoading,holder.keywordRoot);

        holder.rlViewall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "view all" tap only writes the category id and title under IDARTIKEL and
                // CATEGORYARTIKEL.
                SharedPreferences sharedpreferences = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("IDARTIKEL", model.get("nintenth").toString());
                editor.putString("CATEGORYARTIKEL", model.get("one").toString());
                editor.apply();
            }
        });

        // The spinner is restyled on every bind, and the logo bitmap is decoded again each time.
        Bitmap bmp_image = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_denslogo);
        holder.pbLoading.setProgressImage(bmp_image , 17.5f);
        holder.pbLoading.setCircleSize(30);
        holder.pbLoading.setArchSize(32.75f);
        holder.pbLoading.setCircleColor(Color.parseColor("#000000"));
        holder.pbLoading.setArchColor(Color.parseColor("#009999"));
        holder.pbLoading.setArchLength(210);
        holder.pbLoading.setArchStroke(8.85f);
        holder.pbLoading.setArchSpeed(5);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void getListKategori(final HashMap<String, Object> item,
                                 AdapterContentKategori adapter,
                                 ArchedImageProgressBar pbLoading,
                                 RelativeLayout keywordRoot) {

        SharedPreferences sharedpreferences = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        // When no user is stored, the literal "Not Available" is sent as both userid and token.
        String email = sharedpreferences.getString("profil_email", "Not Available");
        String logintoken = sharedpreferences.getString("Dens_login_token", "Not Available");

        // A fresh list is built on each call, so a repeated call does not add entries twice.
        final ArrayList<HashMap<String, String>> map = new ArrayList<>();
        Map<String, String> postParam = new HashMap<>();
        postParam.put("app_type","30");
        postParam.put("userid",email);
        postParam.put("token",logintoken);
        // Asks for page 1 with a limit of 10, so a row is filled from at most one page of results.
        postParam.put("limit","10");
        postParam.put("page","1");
        // The row's "nintenth" value selects which category the server returns.
        postParam.put("get_by",item.get("nintenth").toString());
        postParam.put("content_type", "dpl");

        AndroidNetworking.post(Dentvapp.listcategoriartikel)
                .setPriority(Priority.HIGH)
                .addBodyParameter(postParam)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response content kategori eSport Arena = "+response);
                        // Example: a holder bound to row A is scrolled and rebound to row B; A's
                        // late reply finds B's adapter in the tag and returns here, leaving the
                        // spinner for B's own request.
                        if (keywordRoot.getTag() != adapter) {
                            return;
                        }
                        pbLoading.setVisibility(View.GONE);
                        try {
                            // A missing "error" or "message" key throws JSONException, which skips
                            // parsing and still leads to addData with an empty list.
                            String error = response.getString("error");
                            response.getString("message");
                            // Only an error value of exactly "0" is parsed; any other value leaves
                            // the list empty while the row stays visible.
                            if (error.matches("0")){
                                JSONArray jdataarray = response.getJSONObject("data").getJSONArray("contents");
                                if (jdataarray != null && jdataarray.length() > 0) {
                                    for (int a = 0; a < jdataarray.length(); a++) {
                                        // Every field is read with getString, so one content
                                        // object missing a field throws and ends the loop; the
                                        // entries added before it are still shown.
                                        JSONObject c = jdataarray.getJSONObject(a);
                                        String poster_url = c.getString("poster_url");
                                        String id = c.getString("id");
                                        String title = c.getString("title");
                                        String summary = c.getString("summary");
                                        String duration = c.getString("duration");
                                        String poster_thumbnail = c.getString("poster_thumbnail");

                                        HashMap<String, String> contents = new HashMap<>();
                                        contents.put("satu", id); //id
                                        contents.put("dua", title); //title
                                        contents.put("tiga", summary); //summary
                                        contents.put("empat", duration); //duration
                                        // AdapterContentKategori loads its tile image from "lima",
                                        // so each tile shows the poster thumbnail.
                                        contents.put("lima", poster_thumbnail); //poster_thumbnail
                                        contents.put("enam", poster_url); //poster_url
                                        map.add(contents);
                                    }
                                }else {
                                    keywordRoot.setVisibility(View.GONE);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Reached after success, a non-zero error and a JSON exception alike, so
                        // the inner adapter always receives a list, possibly empty.
                        adapter.addData(map);
                    }
                    @Override
                    public void onError(ANError error) {
                        // The inner adapter is not given any data here, so the row keeps its title
                        // with no tiles.
                        error.printStackTrace();
                        // On failure the spinner is hidden and the row is fetched again on its
                        // next bind.
                        pbLoading.setVisibility(View.GONE);
                    }
                });
    }
}
