/*
 * Lists the signed-in user's playlists and opens one when its row is tapped. onCreate sets up the
 * toolbar and a vertical RecyclerView, then calls getPlaylists once. getPlaylists posts the
 * session values from "LoginData" and appends each parsed entry of data.playlists to
 * playlistModel. The adapter holds that same list. The adapter is notified and attached only after
 * a reply with status_code "200", so the list stays empty on any failure. A tap reads the model at
 * the tapped position and passes its id and title to ItemPlaylistActivity.
 */
package tv.dens.mobileapp.ui.account.myplaylists;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.Dentvapp;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.tool.RecyclerItemClickListener;
import tv.dens.mobileapp.ui.account.myplaylists.itemplaylist.ItemPlaylistActivity;

public class PlaylistsActivity extends AppCompatActivity {

    PlaylistsAdapter adapterplaylists;
    RecyclerView playlistsRecycle;
    /**
     * The adapter is given this same list object, so entries appended here become its rows. The
     * click handler also indexes this list by row position.
     */
    ArrayList<PlaylistsModel> playlistModel = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);

        // The adapter is built before any data arrives and is attached to the RecyclerView only
        // after a successful fetch.
        adapterplaylists = new PlaylistsAdapter(playlistModel, this);

        playlistsRecycle = findViewById(R.id.playlistsRecycle);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        playlistsRecycle.setLayoutManager(layoutManager);
        playlistsRecycle.setNestedScrollingEnabled(false);
        // The position is used directly as an index into playlistModel. This works because the
        // adapter shows the same list in the same order.
        playlistsRecycle.addOnItemTouchListener(new RecyclerItemClickListener(this, playlistsRecycle, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(PlaylistsActivity.this, ItemPlaylistActivity.class);
                // The id goes in as an int under "idplaylist" and the title under
                // "playlist_title".
                intent.putExtra("idplaylist", playlistModel.get(position).getId_playlist());
                intent.putExtra("playlist_title", playlistModel.get(position).getPlaylist_title());
                startActivity(intent);
                System.out.println("ndsl = " + playlistModel.get(position).getId_playlist());
                System.out.println("ndsl = " + playlistModel.get(position).getPlaylist_title());

            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        // getPlaylists never clears the list, so each call appends its results after any entries
        // already there.
        getPlaylists();
    }

    public void getPlaylists() {

        ProgressDiolog.show(this);

        SharedPreferences sharedPreferences = getSharedPreferences("LoginData", MODE_PRIVATE);
        String token = sharedPreferences.getString("token", "");
        String userid = sharedPreferences.getString("email", "");

        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("token", token);
        params.put("app_type", "30");
        // Only page 1 with limit 10 is requested; nothing in this class asks for a later page.
        params.put("limit", "10");
        params.put("page", "1");

        // Keep the session token out of the log
        Map<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("token");
        System.out.println("Param Data Playlist = " + loggedParams);

        AndroidNetworking.post(Dentvapp.playlistFetchUrl)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Respon Data Playlist = " + response);
                        ProgressDiolog.dismiss();
                        try {
                            String statusCode = response.getString("status_code");
                            // The status is read as a string and must match "200" exactly. Any
                            // other value leaves the list empty and unattached.
                            if (statusCode.matches("200")) {
                                // A reply without "data" or "playlists" throws to the outer catch,
                                // so nothing is added and the adapter is not attached.
                                JSONObject object = response.getJSONObject("data");
                                JSONArray array = object.getJSONArray("playlists");
                                for (int i = 0; i < array.length(); i++) {
                                    try {
                                    JSONObject object2 = array.getJSONObject(i);
                                    PlaylistsModel model = new PlaylistsModel();
                                    // A missing or non-numeric id_playlist, title, desc or
                                    // is_privacy throws here. That entry is then skipped and
                                    // the other playlists are still shown.
                                    model.setId_playlist(object2.getInt("id_playlist"));
                                    // isNull() is true both for an absent key and for JSON null.
                                    // Either case becomes "Custom", which the adapter shows with
                                    // the layout's default label.
                                    if (!object2.isNull("playlist_type")) {
                                        model.setPlaylist_type(object2.getString("playlist_type"));
                                    } else {
                                        model.setPlaylist_type("Custom");
                                    }
                                    model.setPlaylist_title(object2.getString("playlist_title"));
                                    model.setPlaylist_desc(object2.getString("playlist_desc"));
                                    model.setIs_privacy(object2.getInt("is_privacy"));

                                    playlistModel.add(model);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // setAdapter on the next line binds the rows from the list as
                                // well.
                                adapterplaylists.notifyDataSetChanged();
                                playlistsRecycle.setAdapter(adapterplaylists);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // On a network failure only the dialog is closed and the list stays empty.
                        ProgressDiolog.dismiss();
                        anError.printStackTrace();
                    }
                });
    }
}
