/*
 * Binds a list of home-screen sections to RecyclerView rows. Each row either shows one banner ad
 * or a titled horizontal strip of content items parsed from the section's JSON content string. A
 * banner click is routed by its category_content value. "vod" posts a movie lookup, stores the
 * first-level movie fields in "DataDetalVOD" preferences and adds FragmnetDetailNewVOD onto the
 * back stack. "tv" fetches the channel, stores its stream data in "denstvapp" and replaces the
 * container with FragmentLiveTvPlayer. Any other value opens the banner's location with
 * ACTION_VIEW. Both network paths show ProgressDiolog first and dismiss it in both callbacks, and
 * they cast the context to AppCompatActivity, so that context must be an activity.
 */
package tv.dens.mobileapp.ui.home.datahome.title;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.Dentvapp;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.ui.detailvodnew.FragmnetDetailNewVOD;
import tv.dens.mobileapp.ui.home.datahome.content.AdapterContendatahome;
import tv.dens.mobileapp.ui.home.datahome.content.ModelContendatahome;
import tv.dens.mobileapp.ui.tv.livetv.FragmentLiveTvPlayer;

/**
 * Keeps a reference to the caller's section list rather than a copy, and getItemCount reads its
 * size on demand, so a caller that changes the list must notify the adapter itself.
 */
public class Adapterdatahome extends RecyclerView.Adapter<Adapterdatahome.DataObjectHolder> {

    /**
     * Used for Glide loads, SharedPreferences access and starting intents, and cast to
     * AppCompatActivity when a detail fragment is opened.
     */
    private Context context;
    /**
     * Set by getDetailvod each time a movie detail is opened, so these three fields only ever hold
     * the most recent fragment, manager and transaction.
     */
    Fragment fragment;
    private ArrayList<Modeldatahome> modeldatahomes;
    FragmentManager mFragmentManager;
    FragmentTransaction transaction;

    /**
     * Stores both arguments as given; no parsing happens until rows are bound.
     */
    public Adapterdatahome(ArrayList<Modeldatahome> modeldatahomes,Context context){
        this.context=context;
        this.modeldatahomes=modeldatahomes;
    }

    @NonNull
    @Override
    public DataObjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing the
        // parent still lets the layout params of item_sectionhomevod apply.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sectionhomevod,parent,false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Adapterdatahome.DataObjectHolder holder, int position) {

        // A fresh item list and child adapter are made on every bind, so a recycled holder never
        // shows the previous section's items. The child adapter also receives this section's image
        // type and show number.
        ArrayList<ModelContendatahome>modelContendatahomes=new ArrayList<>();
        AdapterContendatahome adapterContendatahome=new AdapterContendatahome(modelContendatahomes,context,modeldatahomes.get(position).getImage_type(),modeldatahomes.get(position).getShow_number());
        LinearLayoutManager manager=new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        holder.rvVOD.setLayoutManager(manager);
        holder.rvVOD.setAdapter(adapterContendatahome);

        // getName_type must not be null, since equals is called on it directly and a null value
        // would throw NullPointerException here.
        if (modeldatahomes.get(position).getName_type().equals("banner_ads")) {
            try {
                // These visibility changes come before parsing, so a malformed banner still leaves
                // the banner area visible, only with its image cleared and no click action.
                holder.rladds.setVisibility(View.VISIBLE);
                holder.keywordRoot.setVisibility(View.GONE);

            // The content string must hold a JSON array; a plain object or non-JSON text makes the
            // JSONArray constructor throw JSONException.
            String contentndadd=modeldatahomes.get(position).getContent();
            JSONArray jsArray=new JSONArray(contentndadd);
            // Only the first element of the banner array is used. An empty array or a missing key
            // throws JSONException, which is logged below and clears the banner image and click.
            JSONObject okry=jsArray.getJSONObject(0);
            // All four keys are required, because getString throws on a missing key, so the
            // listener below is only installed when every one is present.
            String banner_url=okry.getString("banner_url");
            // Declared final because the anonymous click listener captures these values.
            final String category_content=okry.getString("category_content");
            final String  content_id=okry.getString("content_id");
            final String location=okry.getString("location");


                // thumbnail(0.2f) first shows a copy at 20% of the full size while the full image
                // loads, and DiskCacheStrategy.ALL caches both the source and the resized result
                // on disk.
                Glide.with(context)
                        .load(banner_url)
                        .thumbnail(0.2f)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .into(holder.adds);

                // The listener is replaced on every bind, so a recycled row never keeps the
                // previous banner's target.
                holder.rladds.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Example: category_content "vod" with content_id "42" calls
                        // getDetailvod("42"); "tv" with the same id calls getDetailLivetv("42",
                        // "1"); any other value, such as "web", opens the location string instead.
                        if (category_content.equals("vod")){
                            System.out.println("jdkavod = "+category_content);
                            getDetailvod(content_id);
                        }else if (category_content.equals("tv")){
                            System.out.println("jdkachn = "+category_content);
                            getDetailLivetv(content_id,"1");
                        }else {
                            System.out.println("jdkaex = "+category_content);
                            // If no installed app can handle the parsed location, startActivity
                            // throws ActivityNotFoundException, which nothing here catches.
                            Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse(location));
                            context.startActivity(intent);
                        }


                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
                System.out.println("sfkjvld = "+e.getLocalizedMessage());
                // Clearing the target stops a recycled row from showing an earlier banner image
                // after a parse failure.
                Glide.with(context).clear(holder.adds);
                holder.rladds.setOnClickListener(null);
            }

        } else {
            // Ordinary sections hide the banner block and show the title header above the strip.
            holder.rladds.setVisibility(View.GONE);
            holder.keywordRoot.setVisibility(View.VISIBLE);
            holder.keywordTitle.setText(modeldatahomes.get(position).getTitle());

            String isiarray=modeldatahomes.get(position).getContent();

            try {
                // Each array element becomes one ModelContendatahome. Example: an element with
                // type "live_tv" gets the square image and category, while one with type "vod"
                // gets the landscape and portrait images.
                JSONArray jsonArray=new JSONArray(isiarray);
                for (int ingy=0;ingy<jsonArray.length();ingy++){
                    JSONObject jobj=jsonArray.getJSONObject(ingy);

                    ModelContendatahome modelContenthome=new ModelContendatahome();

                    String id_home= modeldatahomes.get(position).getId_type();
                    // type, no, id and title are required on every item. A missing key throws,
                    // ending the loop, and only the items added before the failing one stay in the
                    // list.
                    String type=jobj.getString("type");
                    String no=jobj.getString("no");
                    String id=jobj.getString("id");
                    String title=jobj.getString("title");

                    modelContenthome.setNo(no);
                    modelContenthome.setId(id);
                    modelContenthome.setTitle(title);
                    modelContenthome.setType(type);
                    // Types other than live_tv, vod, trailer, catchup_schedule and article get no
                    // image fields at all.
                    if (type.equals("live_tv")){
                        modelContenthome.setImage_square(jobj.getString("image_square"));
                        modelContenthome.setCategory(jobj.getString("category"));
                    }
                    if (type.equals("vod") || type.equals("trailer") ||type.equals("catchup_schedule")||type.equals("article")){
                        modelContenthome.setImage_landscape(jobj.getString("image_landscape"));
                        modelContenthome.setImage_potrait(jobj.getString("image_potrait"));
                    }

                    if (modeldatahomes.get(position).getName_type().equals("banner_ads")) {
                        modelContenthome.setBanner_url(jobj.getString("banner_url"));
                        modelContenthome.setCategory_content(jobj.getString("category_content"));
                        modelContenthome.setContent_id(jobj.getString("content_id"));
                    } else {
                        // description is also required, so an item without it aborts parsing just
                        // like a missing title would.
                        modelContenthome.setDescription(jobj.getString("description"));
                    }

                    // The item is added only after all of its fields have been read, so a failing
                    // item is never half-added.
                    modelContendatahomes.add(modelContenthome);

                    // The section title is written once per item with the same value. It is also
                    // set before the loop, so a section with an empty content array still shows it.
                    if (!modeldatahomes.get(position).getName_type().equals("banner_ads"))
                    {
                        String title_kw=modeldatahomes.get(position).getTitle();
                        holder.keywordTitle.setText(title_kw);
                    }else {
                        LinearLayoutManager manager1=new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
                        holder.rvVOD.setLayoutManager(manager1);
                        holder.rvVOD.setAdapter(adapterContendatahome);
                        holder.lnJudul.setVisibility(View.GONE);
                    }

                }
            } catch (JSONException e) {
                // A parse failure is only logged; the strip keeps any items parsed before the
                // error.
                e.printStackTrace();
            }

        }

    }

    /**
     * Looks up a live channel by id, stores its stream data in "denstvapp" preferences, then swaps
     * the live player into fragment_container. The email defaults to "" when no login is stored.
     * Both values are URI-encoded into the query string.
     */
    private void getDetailLivetv(final  String isdchannels, final String category) {
        // The dialog is shown before the request goes out and is dismissed in both onResponse and
        // onError, so every request path closes it.
        ProgressDiolog.show(context);
        SharedPreferences sharedPreferences=context.getSharedPreferences("LoginData",Context.MODE_PRIVATE);
        String email=sharedPreferences.getString("email","");
        // The encoded email and channel id are appended directly onto the content_tvchannels
        // prefix string.
        AndroidNetworking.get(Dentvapp.content_tvchannels+"email="+ Uri.encode(email)+"&id_channel="+Uri.encode(isdchannels))
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Response detail content_tvchannels = "+response);
                        ProgressDiolog.dismiss();
                        try {
                            // Both keys must exist or the JSONException path is taken.
                            // matches("0") treats "0" as a regex over the whole string, so only
                            // the exact text "0" counts as success.
                            String error = response.getString("error");
                            String message = response.getString("message");
                            if (error.matches("0")){
                                JSONObject datajsobg = response.getJSONObject("data");
                                JSONArray konten = datajsobg.getJSONArray("contents");
                                // Preferences are written and the player is swapped in once per
                                // returned content. With several contents, the last one's values
                                // remain stored and its player is the one left showing.
                                for (int i=0; i< konten.length(); i++){
                                    JSONObject jsonObject1 = konten.getJSONObject(i);
                                    String id_channels = jsonObject1.getString("id_channel");

                                    // Each value goes into "denstvapp" with apply, which writes to
                                    // memory at once and to disk in the background, so the player
                                    // created next can read them.
                                    SharedPreferences.Editor editor1 = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE).edit();
                                    editor1.putString("tvidchannels",id_channels);
                                    editor1.putString("link_url",jsonObject1.getString("url_live_tv"));
                                    editor1.putString("drm_right",jsonObject1.getString("drm_right"));
                                    editor1.putString("category",category);
                                    editor1.putString("pindah","fragmentwhatson");
                                    editor1.apply();

                                    ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,new FragmentLiveTvPlayer()).commitNowAllowingStateLoss();
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(ANError anError) {
                        // A network failure only closes the dialog; the user sees no message and
                        // nothing is stored.
                        ProgressDiolog.dismiss();
                    }
                });
    }

    /**
     * Posts a form lookup that uses the stored email as userid together with the stored token, the
     * banner's content id as keyid, and the fixed values getby 5, login 1, position 1 and limit
     * 10. On a "0" response it stores each returned movie and opens the detail fragment for it.
     */
    private void getDetailvod(final String isidkeywordclick) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String userid = sharedPreferences.getString("email", "");
        String token = sharedPreferences.getString("token", "");

        ProgressDiolog.show(context);

        // addBodyParameter sends every map entry as a form field, so the HashMap's iteration order
        // does not matter.
        Map<String, String> map = new HashMap<>();
        map.put("userid", userid);
        map.put("getby", "5");
        map.put("keyid", isidkeywordclick);
        map.put("login", "1");
        map.put("position","1");
        map.put("limit","10");
        map.put("token", token);

        AndroidNetworking.post("https://media-api.example:777/index.php/v1090/as002_movieseries_v4/mobile_adr")
                .setPriority(Priority.HIGH)
                .addBodyParameter(map)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response detial dens original = "+response);
                        ProgressDiolog.dismiss();
                        try {
                            // The status is read from "response" rather than "error", and success
                            // again means the exact text "0".
                            String response_code = response.getString("response");
                            String msg = response.getString("msg");
                            if (response_code.matches("0")) {
                                JSONObject databjs = response.getJSONObject("data");
                                JSONArray movies = databjs.getJSONArray("movies");

                                // Every field below is read with getString or getJSONObject, so
                                // any missing key, including ones that are never stored, throws
                                // and skips the preference write and navigation for this movie and
                                // for every later one.
                                for (int k= 0; k<movies.length(); k++) {
                                    JSONObject jsonObject1 = movies.getJSONObject(k);
                                    String movie_id= jsonObject1.getString("movie_id");
                                    String movie_parent_id= jsonObject1.getString("movie_parent_id");
                                    String movie_seq=    jsonObject1.getString("movie_seq");
                                    String movie_type= jsonObject1.getString("movie_type");
                                    String movie_code= jsonObject1.getString("movie_code");
                                    String title= jsonObject1.getString("title");
                                    String price=   jsonObject1.getString("price");
                                    String description= jsonObject1.getString("description");
                                    String cast= jsonObject1.getString("cast");
                                    String director= jsonObject1.getString("director");
                                    String year=jsonObject1.getString("year");
                                    String movie_keywords = jsonObject1.getString("movie_keywords");
                                    String movie_parentype=  jsonObject1.getString("movie_parentype");
                                    String movie_childtype= jsonObject1.getString("movie_childtype");
                                    String movie_update=   jsonObject1.getString("movie_update");
                                    String movie_payable=  jsonObject1.getString("movie_payable");
                                    String trailer=jsonObject1.getString("trailer_url");
                                    String status_stat=  jsonObject1.getString("stream_stat");

                                    // Each keyword object must hold keyword_id, keyword_name and
                                    // keyword_type; only the ids are collected into keywordsarray.
                                    JSONArray keywordsjs= jsonObject1.getJSONArray("keywords");
                                    ArrayList<String> keywordsarray=new ArrayList<>();
                                    for (int i= 0; i<keywordsjs.length(); i++) {
                                        JSONObject doloskot= keywordsjs.getJSONObject(i);
                                        String   keyword_id=    doloskot.getString("keyword_id");
                                        String   keyword_name=  doloskot.getString("keyword_name");
                                        String keyword_type=   doloskot.getString("keyword_type");
                                        keywordsarray.add(keyword_id);
                                    }

                                    JSONObject isi_right=       jsonObject1.getJSONObject("right");
                                    String is_fave=   isi_right.getString("is_fave");
                                    String cond= isi_right.getString("cond");
                                    String request=  isi_right.getString("request");
                                    String drm_subs=    isi_right.getString("drm_subs");
                                    String drm_right=  isi_right.getString("drm_right");
                                    String drm_due=  isi_right.getString("drm_due");

                                    JSONObject isi_extra=        jsonObject1.getJSONObject("extra");
                                    String extra_childtype=  isi_extra.getString("childtype");

                                    // The stream object sits inside "extra", so a movie without
                                    // "extra" fails before play_url is reached.
                                    JSONObject isi_stream=isi_extra.getJSONObject("stream");
                                    String play_url=   isi_stream.getString("play_url");
                                    String octopass= isi_stream.getString("octopass");
                                    String duration=  isi_stream.getString("duration");
                                    String download=   isi_stream.getString("download");

                                    JSONObject isi_url_handle=  jsonObject1.getJSONObject("url_handle");
                                    String img_port_small=  isi_url_handle.getString("img_port_small");
                                    String img_land_medium=   isi_url_handle.getString("img_land_medium");

                                    JSONObject isi_playlist=  jsonObject1.getJSONObject("playlist");
                                    String stattusplay_list= isi_playlist.getString("status_playlist");


                                    // Only a subset of the parsed fields is persisted.
                                    // key_id_clicked receives the movie_keywords string, not the
                                    // ids collected above.
                                    SharedPreferences.Editor editor = context.getSharedPreferences("DataDetalVOD", Context.MODE_PRIVATE).edit();
                                    editor.putString("Judul",title);
                                    editor.putString("Thumbnail",img_land_medium);
                                    editor.putString("Trailer",trailer);
                                    editor.putString("Deskripsi",description);
                                    editor.putString("Id",movie_id);
                                    editor.putString("Type",movie_type);
                                    editor.putString("Play_url",play_url);
                                    editor.putString("drmright",drm_right);
                                    editor.putString("movie_parentype",movie_parentype);
                                    editor.putString("key_id_clicked",movie_keywords);
                                    editor.putString("stattusplaylist",stattusplay_list);
                                    editor.putString("movie_parent_id",movie_parent_id);
                                    editor.putString("year",year);
                                    editor.putString("duration",duration);
                                    editor.apply();

                                    // A new detail fragment is created for each returned movie, so
                                    // a response with several movies adds several fragments.
                                    fragment=new FragmnetDetailNewVOD();
                                    mFragmentManager =  ((AppCompatActivity) context).getSupportFragmentManager();
                                    transaction = mFragmentManager.beginTransaction();
                                    // add keeps the home screen underneath instead of replacing
                                    // it. The tag "detailvod" lets the fragment be found later,
                                    // and the "home" back-stack entry lets Back pop the detail
                                    // view.
                                    transaction.add(R.id.fragment_container, fragment, "detailvod");
                                    // commitAllowingStateLoss schedules the transaction
                                    // asynchronously and does not throw if the activity state has
                                    // been saved.
                                    transaction.addToBackStack("home").commitAllowingStateLoss();

                                } //end array movies count
                            } //end jika statuscode == 0
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Closes the dialog and prints the error; no navigation or preference
                        // write happens.
                        ProgressDiolog.dismiss();
                        anError.printStackTrace();
                    }
                });
    }

    @Override
    public int getItemCount() {
        // One row per section, banner and ordinary sections alike.
        return modeldatahomes.size();
    }

    /**
     * Looks up the row's views once per inflated row, and onBindViewHolder then reuses them across
     * rebinds.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView keywordTitle;
        RelativeLayout rlViewall,keywordRoot,rladds;
        LinearLayout lnJudul,img_adds;
        public RecyclerView rvVOD;
        ArchedImageProgressBar pbLoading;
        ImageView adds;

        public DataObjectHolder(View itemView) {
            super(itemView);
            keywordTitle=itemView.findViewById(R.id.keywordTitle);
            rlViewall=itemView.findViewById(R.id.rlViewall);
            rladds=itemView.findViewById(R.id.rladds);
            rvVOD=itemView.findViewById(R.id.rvVOD);
            pbLoading=itemView.findViewById(R.id.pbLoading);
            keywordRoot=itemView.findViewById(R.id.keywordRoot);
            lnJudul=itemView.findViewById(R.id.lnJudul);
            adds=itemView.findViewById(R.id.adds);


        }

        @Override
        public void onClick(View view) {

        }
    }
}
