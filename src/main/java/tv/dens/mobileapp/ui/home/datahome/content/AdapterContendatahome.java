/*
 * Shows a row of home content thumbnails, optionally numbered, and on tap fetches the tapped
 * item's details from a backend before opening a player or detail screen. onBindViewHolder picks
 * which of the item's images to load from image_type and the item type, then sets a click listener
 * that switches on the type and calls one of the private fetch methods. Each fetch reads the saved
 * login email (and the token for VOD) from the LoginData preferences and sends an
 * AndroidNetworking request. When the reply's status field is "0", it copies selected fields into
 * a preferences file and then swaps in a fragment or starts PlayerActivityVod. Where a progress
 * dialog is shown before a request, it is dismissed in both the response and error callbacks.
 */
package tv.dens.mobileapp.ui.home.datahome.content;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.Dentvapp;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.ui.detailvodnew.FragmnetDetailNewVOD;
import tv.dens.mobileapp.ui.player.vod.PlayerActivityVod;
import tv.dens.mobileapp.ui.tv.livetv.FragmentLiveTvPlayer;

/**
 * Binds each home content item to one of three image views (square, landscape or portrait) and
 * routes taps by the item's type. The context must be an AppCompatActivity, because the click
 * handlers cast it.
 */
public class AdapterContendatahome extends RecyclerView.Adapter<AdapterContendatahome.DataObjectHolder> {
    /**
     * Kept for the adapter's lifetime and used for image loading, preferences, toasts, the
     * progress dialog and starting activities.
     */
    private Context context;
    /**
     * The caller's list reference is stored as is, so the caller must notify the adapter after
     * changing it. Bind and click code index it directly by adapter position.
     */
    private ArrayList<ModelContendatahome> modeldatahomes;
    /**
     * These three fields are assigned only inside getDetailvod's response callback, and each later
     * tap on a VOD item overwrites them.
     */
    Fragment fragment;
    FragmentTransaction transaction;
    FragmentManager mFragmentManager;
    /**
     * image_type selects "landscape", "potrait" or, for any other value, square images.
     * show_number "Y" shows the rank badge. Both must be non-null, because every bind calls equals
     * on them.
     */
    String image_type, show_number;
    /**
     * Stores the arguments without checking them; the strings are only compared during binding.
     */
    public AdapterContendatahome(ArrayList<ModelContendatahome> modeldatahomes, Context context, String image_type, String show_number) {
        this.context = context;
        this.modeldatahomes = modeldatahomes;
        this.image_type = image_type;
        this.show_number = show_number;
    }

    @Override

    public AdapterContendatahome.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is used for inflation so the item picks up the RecyclerView's
        // theme. attachToRoot is false because RecyclerView attaches the view itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is ignored: every item uses one layout that holds all three image views, and
        // binding toggles which one is visible.
        View view = inflater.inflate(R.layout.item_contentsectionhomevod, parent, false);
        return new DataObjectHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull AdapterContendatahome.DataObjectHolder holder, final int position) {
        // The badge number is 1-based. Position 0 shows "1" and position 4 shows "5".
        int number;
        number=position+1;
        // Decision table: landscape plus live_tv shows square, landscape plus any other type shows
        // landscape, potrait plus live_tv shows square, potrait plus any other type shows
        // portrait, and any other image_type shows square for every type.
        if(image_type.equals("landscape")){
            if(modeldatahomes.get(position).getType().equals("live_tv")){
                // All three visibilities are set in every branch because holders are recycled. A
                // holder that last showed a landscape image would otherwise keep it visible under
                // the square one.
                holder.img_landscape.setVisibility(View.GONE);
                holder.img_portrait.setVisibility(View.GONE);
                holder.img_square.setVisibility(View.VISIBLE);
                if(show_number.equals("Y")){
                    holder.rlNumber.setVisibility(View.VISIBLE);
                    // The int is joined to an empty string so setText gets a String. Passing the
                    // int alone would select the setText(int) overload, which treats it as a
                    // string resource id.
                    holder.txtNum.setText(""+number);
                }else{
                    holder.rlNumber.setVisibility(View.GONE);
                    // The text is cleared as well as hidden, so a recycled holder that is shown
                    // again later does not carry an old rank.
                    holder.txtNum.setText("");
                }
                // thumbnail(0.2f) first shows a copy at 20% of the target size while the full
                // image loads. DiskCacheStrategy.ALL caches both the source and the resized
                // result, so scrolling back does not download again.
                Glide.with(context).load(modeldatahomes.get(position).getImage_square()).thumbnail(0.2f).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(holder.img_square);
            }else {
                holder.img_landscape.setVisibility(View.VISIBLE);
                holder.img_portrait.setVisibility(View.GONE);
                holder.img_square.setVisibility(View.GONE);
                if(show_number.equals("Y")){
                    holder.rlNumber.setVisibility(View.VISIBLE);
                    holder.txtNum.setText(""+number);
                }else{
                    holder.rlNumber.setVisibility(View.GONE);
                    holder.txtNum.setText("");
                }
                // Non-live items in a landscape row load the landscape image into the landscape
                // view.
                Glide.with(context).load(modeldatahomes.get(position).getImage_landscape()).thumbnail(0.2f).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(holder.img_landscape);
            }
        }else if(image_type.equals("potrait")){
            // Live TV items stay square even in a potrait row, matching the landscape branch.
            if(modeldatahomes.get(position).getType().equals("live_tv")){
                holder.img_landscape.setVisibility(View.GONE);
                holder.img_portrait.setVisibility(View.GONE);
                holder.img_square.setVisibility(View.VISIBLE);
                if(show_number.equals("Y")){
                    holder.rlNumber.setVisibility(View.VISIBLE);
                    holder.txtNum.setText(""+number);
                }else{
                    holder.rlNumber.setVisibility(View.GONE);
                    holder.txtNum.setText("");
                }
                Glide.with(context).load(modeldatahomes.get(position).getImage_square()).thumbnail(0.2f).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(holder.img_square);
            }else {
                // Here the badge is set before the visibilities. The order has no effect because
                // the two steps touch separate views.
                if(show_number.equals("Y")){
                    holder.rlNumber.setVisibility(View.VISIBLE);
                    holder.txtNum.setText(""+number);
                }else{
                    holder.rlNumber.setVisibility(View.GONE);
                    holder.txtNum.setText("");
                }
                holder.img_landscape.setVisibility(View.GONE);
                holder.img_portrait.setVisibility(View.VISIBLE);
                holder.img_square.setVisibility(View.GONE);
                // Loads the portrait image through the same thumbnail and cache options as the
                // other branches.
                Glide.with(context).load(modeldatahomes.get(position).getImage_potrait()).thumbnail(0.2f).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(holder.img_portrait);
            }
        }else{
            // Fallback for any image_type other than "landscape" or "potrait": the square image is
            // shown whatever the item type.
            holder.img_landscape.setVisibility(View.GONE);
            holder.img_portrait.setVisibility(View.GONE);
            holder.img_square.setVisibility(View.VISIBLE);
            if(show_number.equals("Y")){
                holder.rlNumber.setVisibility(View.VISIBLE);
                holder.txtNum.setText(""+number);
            }else{
                holder.rlNumber.setVisibility(View.GONE);
                holder.txtNum.setText("");
            }
            // The square image is used for every item type in this branch, including VOD and
            // trailer items.
            Glide.with(context).load(modeldatahomes.get(position).getImage_square()).thumbnail(0.2f).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(holder.img_square);
        }
        // The listener is replaced on each bind. It captures the position passed to this bind, so
        // a tap reads the list entry that was at that index when the holder was last bound.
        holder.linearImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A String switch compares with equals, so a null type throws
                // NullPointerException. Types not listed here, such as any unknown value, make the
                // tap do nothing.
                switch (modeldatahomes.get(position).getType()){
                    case "live_tv":
                        // Live TV items pass their own category through to the player preferences.
                        getDetailLivetv(modeldatahomes.get(position).getId(),modeldatahomes.get(position).getCategory());
                        break;
                    case "catchup_selection":
                        // catchup_selection items only show a short toast and open no screen.
                        Toast.makeText(context, "NOTE : Belum ada sample", Toast.LENGTH_SHORT).show();
                        break;
                    case "catchup_schedule":
                        // Catchup schedule items look up by the item id. The reply then decides
                        // between the live player and the catchup stream.
                        getCatchupSchedule(modeldatahomes.get(position).getId());
                        break;
                    case "trailer":
                        getTrailer(modeldatahomes.get(position).getId());
                        break;
                    case "vod":
                        getDetailvod(modeldatahomes.get(position).getId());
                        break;
                    case "banner_ads":
                        // Banner ads route by category_content and use content_id rather than id.
                        // "vod" opens the VOD detail, "tv" opens live TV with a fixed category
                        // "1", and any other value does nothing.
                        if(modeldatahomes.get(position).getCategory_content().equals("vod")){
                            getDetailvod(modeldatahomes.get(position).getContent_id());
                        }else if(modeldatahomes.get(position).getCategory_content().equals("tv")){
                            getDetailLivetv(modeldatahomes.get(position).getContent_id(),"1");
                        }
                        break;
                }
            }
        });
    }

    /**
     * Fetches one channel's live stream data by id, stores it in the denstvapp preferences and
     * replaces the main container with FragmentLiveTvPlayer. category is only passed through into
     * the preferences.
     */
    private void getDetailLivetv(final String id_channel, final String category) {
        ProgressDiolog.show(context);
        //Get data preferen untuk disimpan ke variable
        SharedPreferences Preferen = context.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        // The email defaults to an empty string when nothing is saved. Uri.encode escapes
        // characters such as @ and + for the query string. id_channel is appended unencoded.
        String email = Preferen.getString("email", "");

        //Mengirim data ke URL API
        AndroidNetworking.get(Dentvapp.content_tvchannels + "email=" + Uri.encode(email) + "&id_channel="+id_channel).setPriority(Priority.HIGH).build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("Response detail content_tvchannels = " + response);
                // The dialog is dismissed before parsing, so it closes even when a JSON key is
                // missing and the catch block runs.
                ProgressDiolog.dismiss();
                try {
                    String error = response.getString("error");
                    String message = response.getString("message");

                    // String.matches treats "0" as a regular expression that must match the whole
                    // string, so only exactly "0" passes. "00" or " 0" do not. Any other value
                    // opens nothing.
                    if (error.matches("0")) {
                        JSONObject dataarray = response.getJSONObject("data");
                        JSONArray content_items = dataarray.getJSONArray("contents");
                        // Each content entry overwrites the same preference keys and replaces the
                        // container again. With several entries the last one's values remain, and
                        // an empty array opens nothing.
                        for (int i = 0; i < content_items.length(); i++) {
                            JSONObject item = content_items.getJSONObject(i);
                            String id_channels = item.getString("id_channel");
                            String link_url = item.getString("url_live_tv");
                            String drm_right = item.getString("drm_right");

                            //Set shared preference data detail livetv
                            SharedPreferences.Editor editor = context.getSharedPreferences("denstvapp", context.MODE_PRIVATE).edit();
                            editor.putString("tvidchannels", id_channels);
                            editor.putString("link_url", link_url);
                            editor.putString("drm_right", drm_right);
                            editor.putString("category", category);
                            editor.putString("pindah","fragmentwhatson");
                            // apply writes to disk in the background, but the in-memory
                            // preferences change at once. The player fragment created on the next
                            // line can therefore read the new values.
                            editor.apply();

                            AppCompatActivity activity = (AppCompatActivity) context;
                            // replace removes whatever fragment holds the container, and no back
                            // stack entry is added. commitNowAllowingStateLoss runs synchronously
                            // and does not throw if the activity's state was already saved.
                            activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new FragmentLiveTvPlayer()).commitNowAllowingStateLoss();
                        }
                    }
                } catch (JSONException e) {
                    // Parsing errors are only printed; the user sees the dialog close and nothing
                    // else.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ANError ANError) {
                // On a network error the dialog is closed and no message is shown.
                ProgressDiolog.dismiss();
            }
        });
    }

    private void getDetailArticle(final String id) {
        //Get data preferen untuk disimpan ke variable
        SharedPreferences Preferen = context.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String user_id = Preferen.getString("email", "");

        //Mengirim data ke URL API
        AndroidNetworking.get(Dentvapp.detailartikelhome + "id=" + id + "&user_id=" + Uri.encode(user_id)).setPriority(Priority.HIGH).build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("Response detail artickle = " + response);
                try {
                    String error = response.getString("error");
                    String message = response.getString("message");
                    if (error.matches("0")) {
                        JSONObject dataobj = response.getJSONObject("data");
                        JSONArray dtcntntaray = dataobj.getJSONArray("content");
                        for (int i = 0; i < dtcntntaray.length(); i++) {
                            JSONObject arraycontent = dtcntntaray.getJSONObject(i);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ANError ANError) {
            }
        });
    }

    /**
     * Posts a form request for a movie or series by the clicked id, stores the returned details in
     * the DataDetalVOD preferences and adds FragmnetDetailNewVOD over the home screen.
     */
    private void getDetailvod(String key_id_clicked) {
        //Get data preferen untuk disimpan ke variable
        SharedPreferences Preferen = context.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        final String user_id = Preferen.getString("email", "");
        // The session token comes from the same LoginData file as the email and is sent as a form
        // field. Both default to an empty string.
        final String token = Preferen.getString("token", "");
        ProgressDiolog.show(context);

        //Mengirim data ke URL API
        Map<String, String> params = new HashMap<>();
        // getby, login, position and limit are fixed values sent as they stand. Only userid, keyid
        // and token vary per call.
        params.put("userid", user_id);
        params.put("getby", "5");
        params.put("keyid", key_id_clicked);
        params.put("login", "1");
        params.put("position", "1");
        params.put("limit", "10");
        params.put("token", token);

        // This endpoint is called with POST body parameters, and its reply uses "response" and
        // "msg" as status keys instead of "error" and "message".
        AndroidNetworking.post("https://pp.streaming.example:777/index.php/v1090/as002_movieseries_v4/mobile_adr").setPriority(Priority.HIGH).addBodyParameter(params).build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("response detial dens original = " + response);
                ProgressDiolog.dismiss();
                try {
                    String error = response.getString("response");
                    String message = response.getString("msg");
                    // Same whole-string regex check as the other fetches: only a status of exactly
                    // "0" proceeds.
                    if (error.matches("0")) {
                        JSONObject dataobj = response.getJSONObject("data");
                        JSONArray dtcntntaray = dataobj.getJSONArray("movies");
                        // Every key read below must be present. getString and getJSONObject throw
                        // JSONException on a missing key, which aborts the whole loop, even for
                        // values that are never stored.
                        for (int i = 0; i < dtcntntaray.length(); i++) {
                            String status_playlist = "";
                            JSONObject arraycontent = dtcntntaray.getJSONObject(i);
                            String id_vod = arraycontent.getString("movie_id");
                            String movie_parent_id = arraycontent.getString("movie_parent_id");
                            String movie_seq = arraycontent.getString("movie_seq");
                            String type = arraycontent.getString("movie_type");
                            String movie_code = arraycontent.getString("movie_code");
                            String title = arraycontent.getString("title");
                            String price = arraycontent.getString("price");
                            String description_arraycontent = arraycontent.getString("description");
                            String cast = arraycontent.getString("cast");
                            String director = arraycontent.getString("director");
                            String year = arraycontent.getString("year");
                            String key_id = arraycontent.getString("movie_keywords");
                            String movie_parentype = arraycontent.getString("movie_parentype");
                            String movie_childtype = arraycontent.getString("movie_childtype");
                            String movie_update = arraycontent.getString("movie_update");
                            String movie_payable = arraycontent.getString("movie_payable");
                            String trailer_url = arraycontent.getString("trailer_url");
                            String stream_stat = arraycontent.getString("stream_stat");

                            JSONArray dtkeyworksaray = arraycontent.getJSONArray("keywords");
                            final ArrayList<String> keywords = new ArrayList<>();
                            for (int j = 0; j < dtkeyworksaray.length(); j++) {
                                JSONObject arrykyword = dtkeyworksaray.getJSONObject(j);
                                String keyword_id = arrykyword.getString("keyword_id");
                                String keyword_name = arrykyword.getString("keyword_name");
                                String keyword_type = arrykyword.getString("keyword_type");
                                keywords.add(keyword_id);
                            }

                            JSONObject right = arraycontent.getJSONObject("right");
                            String is_fave = right.getString("is_fave");
                            String cond = right.getString("cond");
                            String request = right.getString("request");
                            String drmss = right.getString("drm_subs");
                            String drm_right = right.getString("drm_right");
                            String drm_due = right.getString("drm_due");

                            JSONObject post = arraycontent.getJSONObject("extra");
                            String childtype = post.getString("childtype");
                            JSONObject stream = post.getJSONObject("stream");
                            String play_url = stream.getString("play_url");
                            String octopass = stream.getString("octopass");
                            String duration = stream.getString("duration");
                            String download = stream.getString("download");

                            JSONObject url_handle = arraycontent.getJSONObject("url_handle");
                            String img_port_small = url_handle.getString("img_port_small");
                            String img_land_medium = url_handle.getString("img_land_medium");

                            JSONObject playlist = arraycontent.getJSONObject("playlist");
                            // status_playlist starts empty for each movie and is replaced here by
                            // the playlist object's value before being stored.
                            status_playlist = playlist.getString("status_playlist");


                            //Set shared preference data detail livevod
                            SharedPreferences.Editor editor = context.getSharedPreferences("DataDetalVOD", context.MODE_PRIVATE).edit();
                            editor.putString("Judul", title);
                            editor.putString("Thumbnail", img_land_medium);
                            editor.putString("Trailer", trailer_url);
                            editor.putString("Deskripsi", description_arraycontent);
                            editor.putString("Id", id_vod);
                            editor.putString("Type", type);
                            editor.putString("Play_url", play_url);
                            editor.putString("drmright", drm_right);
                            editor.putString("movie_parentype", movie_parentype);
                            editor.putString("key_id_clicked", key_id);
                            editor.putString("stattusplaylist", status_playlist);
                            editor.putString("movie_parent_id", movie_parent_id);
                            editor.putString("year", year);
                            editor.putString("duration", duration);
                            editor.apply();
                            // add keeps the home fragment under the detail. The "detailvod" tag
                            // and the "home" back stack entry let Back pop the detail and return
                            // to the list.
                            fragment = new FragmnetDetailNewVOD();
                            mFragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                            transaction = mFragmentManager.beginTransaction();
                            transaction.add(R.id.fragment_container, fragment, "detailvod");
                            transaction.addToBackStack("home");
                            // This commit is asynchronous. If the reply holds several movies, one
                            // detail fragment is stacked per movie, with the last one on top.
                            transaction.commitAllowingStateLoss();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ANError ANError) {
                ProgressDiolog.dismiss();
                // The error is printed after the dialog closes; the user gets no message.
                ANError.printStackTrace();
            }
        });
    }

    /**
     * Fetches a single trailer by id and plays the first returned entry in PlayerActivityVod.
     */
    private void getTrailer(final String id_trailer) {

        ProgressDiolog.show(context);
        //Blok kode Trailer
        System.out.println("sdkv = " + id_trailer);
        //Get data preferen untuk disimpan ke variable
        SharedPreferences Preferen = context.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        // The email is read from LoginData and sent as user_id, escaped with Uri.encode like the
        // other calls.
        String user_id = Preferen.getString("email", "");

        //Mengirim data ke URL API
        AndroidNetworking.get(Dentvapp.URLTrailerSingle + "?app_type=30&id=" + id_trailer + "&user_id=" + Uri.encode(user_id)).setPriority(Priority.HIGH).build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("Response home trailer = " + response);
                ProgressDiolog.dismiss();
                try {
                    String error = response.getString("error");
                    String message = response.getString("message");

                    if (error.matches("0")) {
                        JSONObject objdata1 = response.getJSONObject("data");
                        JSONArray arrycontends = objdata1.getJSONArray("contents");
                        // Only the first entry is used. An empty contents array closes the dialog
                        // and opens nothing.
                        if (arrycontends != null && arrycontends.length() > 0) {

                            // Every field below must exist, or JSONException skips the launch,
                            // even though only title and url_trailer are passed on.
                            JSONObject objdata2 = arrycontends.getJSONObject(0);
                            String id_upcoming = objdata2.getString("id_upcoming");
                            String title = objdata2.getString("title");
                            String description = objdata2.getString("description");
                            String id_genre = objdata2.getString("id_genre");
                            String name_genre = objdata2.getString("name_genre");
                            String year = objdata2.getString("year");
                            String rated = objdata2.getString("rated");
                            String director = objdata2.getString("director");
                            String cast = objdata2.getString("cast");
                            String duration = objdata2.getString("duration");
                            String url_trailer = objdata2.getString("url_trailer");
                            String banner_image = objdata2.getString("banner_image");
                            String popup_image = objdata2.getString("popup_image");
                            String create_date = objdata2.getString("create_date");
                            String update_date = objdata2.getString("update_date");

                            // The player receives the trailer URL, the tag "SINGLE", the title and
                            // the int 1 as its drm extra, whatever the reply holds.
                            Intent i = new Intent(context, PlayerActivityVod.class);
                            i.putExtra("tvurl", url_trailer);
                            i.putExtra("tagvod", "SINGLE");
                            i.putExtra("title", title);
                            i.putExtra("drm", 1);
                            context.startActivity(i);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ANError ANError) {
                ProgressDiolog.dismiss();
            }
        });
        //Akhir blok kode Trailer
    }

    /**
     * Fetches one catchup schedule entry. It then plays the recorded stream while the catchup
     * window is still open, and the live channel after the window has passed.
     */
    private void getCatchupSchedule(final String id) {
        //Blok kode Catchup Schedule
        ProgressDiolog.show(context);

        //Get data preferen untuk disimpan ke variable
        SharedPreferences Preferen = context.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        // The same LoginData email is sent as user_id. The schedule id is appended to the query
        // without encoding.
        String user_id = Preferen.getString("email", "");

        //Mengirim data ke URL API
        AndroidNetworking.get(Dentvapp.URLCatchupSchedule + "?app_type=30&id=" + id + "&user_id=" + Uri.encode(user_id)).setPriority(Priority.HIGH).build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("Response getCatchupSchedule = " + response);
                // The dialog closes before parsing, so a failed parse still leaves the screen
                // usable.
                ProgressDiolog.dismiss();
                try {
                    String error = response.getString("error");
                    String message = response.getString("message");

                    if (error.matches("0")) {
                        JSONObject objdata1 = response.getJSONObject("data");
                        JSONArray arrycontends = objdata1.getJSONArray("contents");
                        if (arrycontends != null && arrycontends.length() > 0) {

                            // As in getTrailer, only the first entry is read, and all 21 keys must
                            // be present for anything to open.
                            JSONObject objdata2 = arrycontends.getJSONObject(0);
                            String id_top_tvshow = objdata2.getString("id_top_tvshow");//0
                            String category_tvshow_id = objdata2.getString("category_tvshow_id");//1
                            String category_tvshow_title = objdata2.getString("category_tvshow_title");//2
                            String id_category = objdata2.getString("id_category");//3
                            String title_category = objdata2.getString("title_category");//4
                            String id_channel = objdata2.getString("id_channel");//5
                            String title_channel = objdata2.getString("title_channel");//6
                            String logo_channel = objdata2.getString("logo_channel");//7
                            String title_tvshow = objdata2.getString("title_tvshow");//8
                            String description_tvshow = objdata2.getString("description_tvshow");//9
                            String banner_image = objdata2.getString("banner_image");//10
                            String popup_image = objdata2.getString("popup_image");//11
                            String schedule_id = objdata2.getString("schedule_id");//12
                            String starttime = objdata2.getString("starttime");//13
                            String endtime = objdata2.getString("endtime");//14
                            String stream_url = objdata2.getString("stream_url");//15
                            String playurl = objdata2.getString("playurl");//16
                            String catchup_day_limit = objdata2.getString("catchup_day_limit");//17
                            String drm_stat = objdata2.getString("drm_stat");//18
                            String drm_rght = objdata2.getString("drm_rght");//19
                            String status_playlist = objdata2.getString("status_playlist");//20

                            Date date;
                            // starttime is in Unix seconds and Date takes milliseconds, so it is
                            // multiplied by 1000. For example, 1000 becomes 1,000,000 ms. A
                            // non-numeric value throws NumberFormatException, which the
                            // catch below also handles.
                            date = new Date(Long.parseLong(starttime) * 1000L);

                            // The Calendar is set to the programme start time in the device's
                            // default time zone, so adding days follows that zone's calendar.
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date);
                            //Jika +1, berarti menambahkan 1 hari.
                            cal.add(Calendar.DATE, Integer.parseInt(catchup_day_limit));
                            // The window end is the start plus catchup_day_limit days. For
                            // example, a start at 20:00 on day 1 with a limit of 7 gives 20:00 on
                            // day 8. A non-numeric limit throws NumberFormatException, like
                            // starttime.
                            Date tambahAwal = cal.getTime();
                            // The current device time is compared with the window end. A tap at
                            // 21:00 on day 8 in the example is after the end, so the live channel
                            // opens. A tap on day 5 plays the catchup stream.
                            Date dateNow = new Date();

//                            Jika tanggal hari ini setelah tanggal catchup maka live tv baru diputar
//                            Jika tanggal hari ini sebelum tanggal catchup maka catchup baru diputar
                            if (dateNow.after(tambahAwal)) {
                                //Set shared preference data detail livetv
                                SharedPreferences.Editor editor = context.getSharedPreferences("denstvapp", context.MODE_PRIVATE).edit();
                                // Uses the same denstvapp keys as getDetailLivetv, but with the
                                // channel's playurl, the entry's id_category and "fragmenthome" as
                                // the pindah value.
                                editor.putString("tvidchannels", id_channel);
                                editor.putString("link_url", playurl);
                                editor.putString("drm_right", drm_rght);
                                editor.putString("category", id_category);
                                editor.putString("pindah","fragmenthome");
                                editor.apply();

                                AppCompatActivity activity = (AppCompatActivity) context;
                                // As in the live TV path, the player replaces the container
                                // synchronously and no back stack entry is added.
                                activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new FragmentLiveTvPlayer()).commitNowAllowingStateLoss();
                            } else {
                                // Inside the window the recorded stream_url opens in
                                // PlayerActivityVod. drm is put as a String extra here, whereas
                                // getTrailer puts an int.
                                Intent i = new Intent(context, PlayerActivityVod.class);
                                i.putExtra("tvurl", stream_url);
                                i.putExtra("tagvod", "SINGLE");
                                i.putExtra("title", title_tvshow);
                                i.putExtra("drm", drm_rght);
                                context.startActivity(i);
                            }
                        }

                    }
                } catch (JSONException | NumberFormatException e) {
                    // The multi-catch covers both bad JSON and a non-numeric starttime or
                    // catchup_day_limit. In either case nothing opens and the error is only
                    // printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ANError ANError) {
                ProgressDiolog.dismiss();
            }
        });
        //Akhir Blok kode Catchup Schedule
    }

    @Override
    public int getItemCount() {
        // Returns the list size read directly, so an empty list shows no items.
        return modeldatahomes.size();
    }


    /**
     * Caches the item layout's views so binding does not search the view tree on every scroll.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView img_square, img_landscape, img_portrait,img_ads;
        RelativeLayout rlNumber;
        LinearLayout linearImg,lnim;
        TextView txtNum;

        /**
         * Views are looked up once per holder. An id missing from item_contentsectionhomevod
         * leaves that field null, and the first bind that touches it throws NullPointerException.
         */
        public DataObjectHolder(View itemView) {
            super(itemView);
            img_square = itemView.findViewById(R.id.img_square);
            img_landscape = itemView.findViewById(R.id.img_landscape);
            img_portrait = itemView.findViewById(R.id.img_portrait);
            rlNumber = itemView.findViewById(R.id.rlNumber);
            // linearImg is the view the click listener is attached to during binding, so taps
            // register only on that part of the item.
            linearImg = itemView.findViewById(R.id.linearImg);
            lnim = itemView.findViewById(R.id.lnim);
            txtNum = itemView.findViewById(R.id.txtNum);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
