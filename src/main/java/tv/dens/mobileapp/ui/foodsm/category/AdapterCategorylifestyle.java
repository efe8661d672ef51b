/*
 * Shows a vertical list of category rows, each with a title, a horizontal list of content posters
 * and a loading spinner, and loads each row's contents from the server when the row is bound. A
 * bind creates a fresh AdapterContentcategorylifestyle for the row, tags it on the row's root
 * layout and starts a POST request for that row. The response callback compares the tag with its
 * own adapter to drop results meant for a row that has since been rebound. Parsed items go to the
 * child adapter as string maps, while the View All button stores the row's values in the
 * "denstvapp" preferences.
 */
package tv.dens.mobileapp.ui.foodsm.category;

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

public class AdapterCategorylifestyle extends RecyclerView.Adapter<AdapterCategorylifestyle.ViewHolder> {
    private Context context;
    Activity activity;

    /**
     * Untuk menampung data sementara
     */
    public ArrayList<HashMap<String, Object>> list = new ArrayList<>();

    Fragment fragment;
    FragmentTransaction transaction;
    FragmentManager mFragmentManager;

    /**
     * Merupakan construcktor dari Adapter yang berparameterkan
     * Activity dan context
     */
    public AdapterCategorylifestyle(Activity a, Context c) {
        // The activity inflates rows and supplies resources and the child adapters' context; the
        // plain context is used for preferences and the layout manager.
        activity = a;
        context=c;
    }

    /**
     * Merupakan fungsi untuk menampung data
     * yang diambil dari JSON
     */
    public void addData(ArrayList<HashMap<String, Object>> list) {
        // The given list replaces the current one by reference and every row is redrawn; each map
        // must hold "one", shown as the row title, and "nintenth", sent to the server as get_by,
        // or toString on the missing value throws during bind.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public AdapterCategorylifestyle.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = activity.getLayoutInflater().inflate(R.layout.item_homevod, null);
        return new AdapterCategorylifestyle.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final AdapterCategorylifestyle.ViewHolder holder, int position) {
        // ini untuk mapping data dari list yang di atas dan ambil data sesuai endpoint
        final HashMap<String, Object> map = list.get(position);

        /** Menentukan Nama dari Header Kategory */
        holder.keywordTitle.setText(map.get("one").toString());

        /** Settingan Recycler View Kategory Film */
        LinearLayoutManager listnew = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        holder.rvVOD.setLayoutManager(listnew);
        final AdapterContentcategorylifestyle contentt = new AdapterContentcategorylifestyle(activity,activity);
        holder.rvVOD.setAdapter(contentt);
        // A new child adapter is made on every bind and tagged on the row root, so a recycled
        // row's earlier request can tell that it no longer owns the row.
        holder.keywordRoot.setTag(contentt);
        // Shown again because an earlier empty response may have hidden this recycled row.
        holder.keywordRoot.setVisibility(View.VISIBLE);
        holder.pbLoading.setVisibility(View.VISIBLE);

        /** Settingan Progress Loading + Logo Dens */
        Bitmap b = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_denslogo);
        // The logo bitmap is decoded on every bind and drawn inside the arched spinner set up by
        // the calls below.
        holder.pbLoading.setProgressImage(b,17.5f);
        holder.pbLoading.setCircleSize(30);
        holder.pbLoading.setArchSize(32.75f);
        holder.pbLoading.setCircleColor(Color.parseColor("#000000"));
        holder.pbLoading.setArchColor(Color.parseColor("#009999"));
        holder.pbLoading.setArchLength(210);
        holder.pbLoading.setArchStroke(8.85F);
        holder.pbLoading.setArchSpeed(5);

        /** Action ketika tombol View All / IDARTIKEL click */
        holder.rlViewall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only records the row's "nintenth" and "one" values in preferences; apply writes
                // them in the background.
                SharedPreferences.Editor editor = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE).edit();
                editor.putString("IDARTIKEL", map.get("nintenth").toString());
                editor.putString("CATEGORYARTIKEL", map.get("one").toString());
                editor.apply();
            }
        });

        /** untuk ambil daftar konten kategori */
        getListKategori(map, contentt, holder.pbLoading, holder.keywordRoot);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView keywordTitle;
        RelativeLayout rlViewall, keywordRoot;
        public RecyclerView rvVOD;
        ArchedImageProgressBar pbLoading;

        public ViewHolder(View itemView) {
            super(itemView);

            keywordTitle = (TextView) itemView.findViewById(R.id.keywordTitle);
            rlViewall = (RelativeLayout) itemView.findViewById(R.id.rlViewall);
            keywordRoot = (RelativeLayout) itemView.findViewById(R.id.keywordRoot);
            rvVOD =  (RecyclerView) itemView.findViewById(R.id.rvVOD);
            pbLoading = (ArchedImageProgressBar) itemView.findViewById(R.id.pbLoading);

        }
    }

    /**
     * Fetches the first page of contents for one row and fills the given child adapter; the
     * spinner and root layout belong to the row that adapter was tagged on.
     */
    private void getListKategori(final HashMap<String, Object> map, final AdapterContentcategorylifestyle adapter, final ArchedImageProgressBar pblLoading, final RelativeLayout keywordRoot) {
        final SharedPreferences settings = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        // Missing login values are sent as the literal text "Not Available" rather than left out.
        String userid = settings.getString("profil_email",  "Not Available");
        String dense_token = settings.getString("Dens_login_token", "Not Available");


        // Stays empty unless a success response is parsed, so failures still clear the child list
        // at the end of onResponse.
        final ArrayList<HashMap<String, Object>> data_item = new ArrayList<>();

        Map<String, String> params = new HashMap<>();
        params.put("app_type", "30");
        params.put("userid", userid);
        params.put("token", dense_token);
        // limit 10 with page 1 asks for at most the first ten items.
        params.put("limit", "10");
        params.put("page", "1");
        params.put("get_by", map.get("nintenth").toString());
        params.put("content_type", "dls");

        //  Post Token to Server (API End Point)
        AndroidNetworking.post(Dentvapp.listcategoriartikel).setPriority(Priority.HIGH).addBodyParameter(params).build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("response content kategori lifestyle = " +response);
                // Ignore a response for a row that has since been bound to another category.
                if (keywordRoot.getTag() != adapter) {
                    return;
                }
                // Hidden before parsing so the spinner goes away even when the JSON is malformed.
                pblLoading.setVisibility(View.GONE);

                try {
                    // Retrive "error" and "message" from JSON response in server
                    String error = response.getString("error");
                    String message = response.getString("message");

                    // Tentukan status error dari Response Server
                    if(error.matches("0")){
                        // Ambil JSONObject "Data" dari response
                        JSONObject response_array = response.getJSONObject("data");
                        // Ambil JSONArray "Contents" dari "Data"
                        JSONArray array = response_array.getJSONArray("contents");
                        // An empty contents array hides the whole row; the next bind of this
                        // holder shows it again.
                        if (array != null && array.length() > 0) {
                            for (int a = 0; a < array.length(); a++) {
                                // Ambil JSONObject celement 'array'
                                JSONObject obj = array.getJSONObject(a);

                                // Ambil Nilai images dari JSONObject obj
                                String img = obj.getString("poster_url");
                                // Every field must be present: a missing key throws, ends the loop
                                // and keeps only the items parsed so far, so if the third item
                                // lacks duration the row shows two posters.
                                String id = obj.getString("id");
                                String title = obj.getString("title");
                                String summary = obj.getString("summary");
                                String durasi = obj.getString("duration");
                                String landscape = obj.getString("poster_thumbnail");

                                // Tampung nilai masing masing ke HashMap
                                HashMap<String, Object> item = new HashMap<>();
                                // The child adapter reads these keys: satu id, dua title, tiga
                                // summary, empat duration, lima poster_thumbnail and enam
                                // poster_url.
                                item.put("satu", id);
                                item.put("dua", title);
                                item.put("tiga", summary);
                                item.put("empat", durasi);
                                item.put("lima", landscape);
                                item.put("enam", img);

                                // Tampung Item ke ArrayList
                                data_item.add(item);
                            }
                        } else {
                            // Kalau gak ada data, hide aja Root Layout
                            keywordRoot.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs for every response that passed the tag check, including one whose error is
                // not "0", which passes the empty list; the raw cast is needed because the child
                // expects String values, which holds here since every value came from getString.
                adapter.addData((ArrayList) data_item);
            }

            @Override
            public void onError(ANError anError) {
                // The root stays visible and the child list keeps what it held, which for the
                // fresh adapter made on this bind is empty.
                anError.printStackTrace();

                // On failure the spinner is hidden and the row is fetched again on its next bind.
                pblLoading.setVisibility(View.GONE);
            }
        });
    }


}
