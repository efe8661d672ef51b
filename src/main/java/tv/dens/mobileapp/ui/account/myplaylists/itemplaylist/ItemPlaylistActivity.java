/*
 * Shows the items of one user playlist in a vertical list. The playlist id and title come from the
 * launch intent on first start and from the saved state after recreation. onSaveInstanceState
 * writes both values back, so the restore path always finds them. After the views are bound,
 * getitemPlaylists posts the stored login email and token to the item-playlist endpoint. On a
 * successful reply it appends each returned entry to the list shared with ItemPlaylistAdapter,
 * then attaches that adapter to the RecyclerView.
 */
package tv.dens.mobileapp.ui.account.myplaylists.itemplaylist;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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

public class ItemPlaylistActivity extends AppCompatActivity{
    /**
     * This same list instance is passed to the adapter, so entries appended here become visible
     * after notifyDataSetChanged without copying.
     */
    ArrayList<ItemPlaylistModel> playlistModel = new ArrayList<>();
    ItemPlaylistAdapter adapterplaylists;
    /**
     * Stays 0 when the activity is started without extras, and that 0 is then sent as playlist_id.
     */
    int idplaylist;
    String playlistTitle;
    TextView titlePlaylist;
    RecyclerView itemRecycle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh start, so the values come from the intent; otherwise they
        // come from what onSaveInstanceState stored.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                idplaylist= 0;
                playlistTitle= null;
            } else {
                idplaylist= extras.getInt("idplaylist");
                playlistTitle= extras.getString("playlist_title");
            }
        } else {
            // The key was stored as a boxed Integer, so the cast unboxes it; it is always present
            // because onSaveInstanceState writes it unconditionally.
            idplaylist= (int) savedInstanceState.getSerializable("idplaylist");
            playlistTitle= (String) savedInstanceState.getSerializable("playlist_title");
        }

        setContentView(R.layout.activity_item_playlist);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation icon exists only because home-as-up was enabled on the line before; it is
        // tinted white here.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titlePlaylist = findViewById(R.id.titlePlaylist);
        itemRecycle = findViewById(R.id.itemRecycle);
        // The adapter is built now but attached to itemRecycle only after a successful response,
        // so until then the list shows nothing.
        adapterplaylists = new ItemPlaylistAdapter(playlistModel, ItemPlaylistActivity.this);
        LinearLayoutManager verticalLayoutmanager
                = new LinearLayoutManager(ItemPlaylistActivity.this, LinearLayoutManager.VERTICAL, false);
        itemRecycle.setLayoutManager(verticalLayoutmanager);
        itemRecycle.setNestedScrollingEnabled(false);

        titlePlaylist.setText(playlistTitle);
        // Runs last because the response callback uses itemRecycle and adapterplaylists, which
        // must already be assigned.
        getitemPlaylists();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("idplaylist", idplaylist);
        outState.putSerializable("playlist_title", playlistTitle);
    }

    public void getitemPlaylists(){
        ProgressDiolog.show(ItemPlaylistActivity.this);
        // Reads the same LoginData preferences that the adapter reads; a missing token or email is
        // sent as an empty string.
        SharedPreferences pref = getSharedPreferences("LoginData", Context.MODE_PRIVATE); // 0 - for private mode
        String token = pref.getString("token", "");
        String email = pref.getString("email", "");
        Map<String, String> param = new HashMap<>();
        param.put("userid", email);
        param.put("token", token);
        // Fixed paging values, so only the first page of at most ten items is requested.
        param.put("app_type", "30");
        param.put("limit", "10");
        param.put("page", "1");
        param.put("playlist_id", String.valueOf(idplaylist));

        System.out.println("Param Data item playlist = " + param);

        AndroidNetworking.post(Dentvapp.itemplaylist)
                .setPriority(Priority.HIGH)
                .addBodyParameter(param)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        System.out.println("Respon Data item playlist = "+ response);

                        // The dialog is dismissed before parsing, so a parse failure below cannot
                        // leave it showing.
                        ProgressDiolog.dismiss();
                        String error;
                        try {
                            error = response.getString("error");
                            // matches treats "0" as a pattern for the whole string, so only an
                            // error value of exactly "0" counts as success.
                            if ((error.matches("0"))) {
                                JSONObject result = response.getJSONObject("data");
                                JSONArray jArray = result.getJSONArray("playlists");
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject object = jArray.getJSONObject(i);

                                    ItemPlaylistModel mapi = new ItemPlaylistModel();
                                    mapi.setId_playlist(object.getInt("id_playlist"));
                                    mapi.setPlaylist_type(object.getString("playlist_type"));
                                    mapi.setId_item(object.getInt("id_item"));
                                    mapi.setItem_title(object.getString("item_title"));
                                    mapi.setItem_img(object.getString("item_img"));
                                    mapi.setItem_source_id(object.getString("item_source_id"));
                                    mapi.setItem_url(object.getString("item_url"));
                                    mapi.setItem_type(object.getString("item_type"));
                                    mapi.setItem_desc(object.getString("item_desc"));
                                    // Entries are appended and never cleared, so each call adds to
                                    // whatever the list already holds.
                                    playlistModel.add(mapi);

                                }

                                adapterplaylists.notifyDataSetChanged();
                                itemRecycle.setAdapter(adapterplaylists);

                            }  // end success
                        } catch (JSONException e) {
                            // A missing key stops the loop; entries added before it stay in the
                            // list, but the adapter is neither notified nor attached.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // On a network error the list is left empty and only the dialog is closed.
                        ProgressDiolog.dismiss();
                        anError.printStackTrace();
                    }
                });

    }
}
