/*
 * Binds playlist items to rows showing title, description and image, with an overflow menu and a
 * row tap that depends on item type. The Remove menu action calls DensPlaylist.removePlaylist and
 * drops the row from the shared list only on a success callback. A row whose type is "VOD" fetches
 * that video's details and opens PlayerActivityVod. A row whose type is "CHN" fetches the
 * channel's details, stores them in the "denstvapp" preferences and restarts MainActivity as a new
 * task. Both fetches read the login email from the "LoginData" preferences, and each wraps its
 * request in show and dismiss calls on ProgressDiolog.
 */
package tv.dens.mobileapp.ui.account.myplaylists.itemplaylist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.MainActivity;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.DensPlaylist;
import tv.dens.mobileapp.api.Dentvapp;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.ui.player.vod.PlayerActivityVod;

public class ItemPlaylistAdapter  extends RecyclerView.Adapter<ItemPlaylistAdapter.DataObjectHolder>{
    /**
     * This is the list owned by the activity, not a copy, so removals here also change the
     * activity's list.
     */
    private ArrayList<ItemPlaylistModel> itemModel;
    /**
     * Must be an Activity, because getDetailLivetv casts it to finish the current screen.
     */
    private Context context;

    /**
     * Holds the views of one row layout; the click method it declares has an empty body, and rows
     * get their listeners in onBindViewHolder instead.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imagePlaylist, detailPlaylistMenu;
        TextView playlistName, playlistType;

        public DataObjectHolder(View itemView) {
            super(itemView);
            imagePlaylist = itemView.findViewById(R.id.imagePlaylist);
            playlistName = itemView.findViewById(R.id.playlistName);
            playlistType = itemView.findViewById(R.id.playlistType);
            detailPlaylistMenu = itemView.findViewById(R.id.detailPlaylistMenu);
        }

        @Override
        public void onClick(View v) {
        }

    }

    public ItemPlaylistAdapter(ArrayList<ItemPlaylistModel> itemModel, Context context) {

        this.context=context;
        this.itemModel=itemModel;
    }


    @NonNull
    @Override
    public ItemPlaylistAdapter.DataObjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates without attaching to the parent, because the RecyclerView adds the row view
        // itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_detail_playlist, parent,
                        false);

        return new ItemPlaylistAdapter.DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemPlaylistAdapter.DataObjectHolder holder, int position) {

        holder.playlistName.setText(itemModel.get(position).item_title);

        holder.playlistType.setText(itemModel.get(position).item_desc);

        // thumbnail(0.2f) first shows the image at one fifth of its size while the full one loads,
        // and DiskCacheStrategy.ALL caches both the fetched and the resized data on disk.
        Glide.with(context).load(itemModel.get(position).item_img)
                .thumbnail(0.2f)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(holder.imagePlaylist);

        // A new listener is set on each bind, so the popup always acts on the item at the position
        // of that bind.
        holder.detailPlaylistMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wrapping the context applies the popupOverflowMenu style to the popup without
                // changing the row's own theme.
                ContextThemeWrapper ctw = new ContextThemeWrapper(v.getContext(), R.style.popupOverflowMenu);
                PopupMenu popupMenu = new PopupMenu(ctw, holder.detailPlaylistMenu);
                popupMenu.getMenuInflater().inflate(R.menu.menu_detail_playlist, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Dispatches on the visible title text, so the case label has to match the
                        // menu item's title exactly; any other title does nothing but is still
                        // reported as handled.
                        switch (item.getTitle().toString()) {

                            case "Remove":
                                ProgressDiolog.show(context);
                                // The content is identified by its source id and item type, not by
                                // the playlist entry id.
                                DensPlaylist.removePlaylist(context, itemModel.get(position).getItem_source_id(), itemModel.get(position).getItem_type(), new DensPlaylist.RemovePlaylistListener() {
                                    @Override
                                    public void onRemoveSuccess(JSONObject response) {
                                        ProgressDiolog.dismiss();
                                        itemModel.remove(position);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onRemoveFailure(JSONObject response) {
                                        ProgressDiolog.dismiss();
                                    }

                                    @Override
                                    public void onNetworkFailure(JSONException e) {
                                        ProgressDiolog.dismiss();
                                    }
                                });
                                // The row is dropped from the list only when the server confirms
                                // the removal. The other callbacks only close the progress dialog.
                                break;
                        }

                        return true;
                    }
                });

                // The cast relies on the AppCompat popup menu being backed by a MenuBuilder; the
                // helper is used because it can force icons to show, and menuHelper.show displays
                // the popup in place of popupMenu.show.
                MenuPopupHelper menuHelper = new MenuPopupHelper(ctw, (MenuBuilder) popupMenu.getMenu(), holder.detailPlaylistMenu);
                menuHelper.setForceShowIcon(true);
                menuHelper.show();

            }
        });

        // matches requires the whole type string to be exactly "VOD"; items of any type other than
        // "VOD" or "CHN" get no row listener set in this bind.
        if (itemModel.get(position).getItem_type().matches("VOD")) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDetailVod(String.valueOf(itemModel.get(position).getItem_source_id()));
                }
            });

        }else if (itemModel.get(position).getItem_type().matches("CHN")){
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The playlist id is passed along so getDetailLivetv can store it
                            // under "category".
                            getDetailLivetv(itemModel.get(position).getItem_source_id(), itemModel.get(position).getId_playlist());
                        }
                    });

        }


    }

    @Override
    public int getItemCount() {
        return itemModel.size();
    }

    /**
     * Fetches one channel by id and hands it to MainActivity through the "denstvapp" preferences
     * instead of intent extras.
     */
    private void getDetailLivetv(final String idchannel, final int id_playlist){
        ProgressDiolog.show(context);
        SharedPreferences pref = context.getSharedPreferences("LoginData", Context.MODE_PRIVATE); // 0 - for private mode
        String email = pref.getString("email", "");
        String hsah = pref.getString("token", "");
        // The email is URL encoded before it is appended to the query.
        String url =Dentvapp.content_tvchannels+"email="+android.net.Uri.encode(email)+"&id_channel="+idchannel;
        // idchannel is appended to the query without encoding, so it is sent exactly as stored in
        // the item.
        AndroidNetworking.get(url)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Response detail content_tvchannels = "+ response);
                        ProgressDiolog.dismiss();
                        String error;
                        try {
                            error = response.getString("error");
                            String message = response.getString("message");
                            // Any error value other than exactly "0" leaves the current screen
                            // open with nothing stored.
                            if ((error.matches("0"))) {
                                JSONObject result = response.getJSONObject("data");
                                JSONArray jArray = result.getJSONArray("contents");
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject object = jArray.getJSONObject(i);
                                    // Preferences are written and applied before MainActivity
                                    // starts, so it can read the channel id, stream URL, DRM
                                    // value, playlist id and the "pindah" marker.
                                    SharedPreferences.Editor editor = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE).edit();
                                    editor.putString("tvidchannels", object.getString("id_channel"));
                                    editor.putString("link_url", object.getString("url_live_tv"));
                                    editor.putString("drm_right", object.getString("drm_right"));
                                    editor.putString("category", String.valueOf(id_playlist));
                                    editor.putString("pindah", "activityplaylist");
                                    editor.apply();

                                    Intent intent = new Intent(context, MainActivity.class);
                                    // NEW_TASK with CLEAR_TASK removes every activity in the task,
                                    // so MainActivity becomes its only screen; finish ends this
                                    // one explicitly as well.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    context.startActivity(intent);
                                    ((Activity)context).finish();
                                }

                            }  // end success
                        } catch (JSONException e) {
                            // A missing key skips the preference write and the restart for that
                            // entry and for every entry after it.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A network error only closes the dialog; nothing is stored and no screen
                        // changes.
                        ProgressDiolog.dismiss();
                    }
                });

    }

    /**
     * Fetches one video by its source id and opens the VOD player with its stream URL, type, title
     * and DRM value.
     */
    private void getDetailVod(final String id){
        ProgressDiolog.show(context);
        SharedPreferences pref = context.getSharedPreferences("LoginData", Context.MODE_PRIVATE); // 0 - for private mode
        final String email = pref.getString("email", "");
        System.out.println("ksdlfv = "+Dentvapp.URLVodSingle+"?app_type=30&id="+id+"&email="+email);
        // The request sends the encoded email as user_id together with the fixed app_type 30.
        AndroidNetworking.get(Dentvapp.URLVodSingle+"?app_type=30&id="+id+"&user_id="+android.net.Uri.encode(email))
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Response detail content_vod = "+ response);
                        // Dismissed before parsing, so a malformed reply still closes the dialog.
                        ProgressDiolog.dismiss();
                        String error;
                        try {
                            error = response.getString("error");
                            String message = response.getString("message");
                            if ((error.matches("0"))) {
                                JSONObject result = response.getJSONObject("data");
                                JSONArray jArray = result.getJSONArray("contents");
                                // Every field starts as "". An empty contents array opens no
                                // player.
                                String movie_id ="", movie_seq ="", movie_type="", movie_code="", movie_title ="", price ="", desc = "", cast ="", direct ="", year ="", keywords="", movieparentype ="", moviechildtype="", movieupdate ="", moviepayable="", statstream="", streamurl="";
                                String bgurl = "", thumburl = "", mid="", ukh="", drmre="", duedate="";
                                String dram1="", dram2="";
                                // Each field is overwritten on every pass, so with several
                                // contents entries the player receives the values of the last one.
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject object = jArray.getJSONObject(i);
                                    movie_id = object.getString("movie_id");
                                    movie_seq = object.getString("movie_seq");
                                    movie_type = object.getString("movie_type");
                                    movie_code = object.getString("movie_code");
                                    movie_title = object.getString("title");
                                    price = object.getString("price");
                                    desc = object.getString("description");
                                    cast = object.getString("cast");
                                    direct = object.getString("director");
                                    year = object.getString("year");
                                    keywords = object.getString("movie_keywords");
                                    movieparentype = object.getString("movie_parentype");
                                    moviechildtype = object.getString("movie_childtype");
                                    movieupdate = object.getString("movie_update");
                                    moviepayable = object.getString("movie_payable");
                                    statstream = object.getString("stream_stat");
                                    streamurl = object.getString("stream_url");

                                    JSONArray jArray1 = object.getJSONArray("posters");
                                    for (int i1 = 0; i1 < jArray1.length(); i1++) {
                                        JSONObject object1 = jArray1.getJSONObject(i1);
                                        // Index 1 supplies the thumbnail and index 2 the
                                        // background, and index 0 is skipped. For example, with
                                        // only two posters the thumbnail is set and the background
                                        // stays "".
                                        if (i1 == 1){
                                            thumburl =object1.getString("poster_url");
                                        }

                                        if (i1 == 2) {
                                            bgurl = object1.getString("poster_url");
                                        }
                                    }

                                    // A missing "right" or "playlist" object throws JSONException,
                                    // which skips the player launch entirely.
                                    JSONObject object2 = object.getJSONObject("right");
                                    mid = object2.getString("is_fave");
                                    drmre = object2.getString("cond");
                                    dram1 = object2.getString("request");
                                    dram2 = object2.getString("drm_subs");
                                    ukh = object2.getString("drm_right");
                                    duedate = object2.getString("drm_due");

                                    JSONObject object3 = object.getJSONObject("playlist");
                                    String a = object3.getString("status_playlist");

                                }

                                // Opening only when at least one entry was parsed means empty
                                // strings are never passed to the player.
                                if (jArray.length() > 0) {
                                Intent intent = new Intent(context, PlayerActivityVod.class);
                                intent.putExtra("tvurl", streamurl);
                                intent.putExtra("tagvod", movie_type);
                                intent.putExtra("title",movie_title);
                                // The player's "drm" extra is the drm_right value from the entry's
                                // right object.
                                intent.putExtra("drm", ukh);
                                context.startActivity(intent);
                                }

                            }  // end success
                        } catch (JSONException e) {
                            // A parse failure opens no player; the dialog was already dismissed
                            // above.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        ProgressDiolog.dismiss();
                    }
                });

    }
}
