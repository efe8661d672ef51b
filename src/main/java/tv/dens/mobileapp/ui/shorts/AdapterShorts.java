/*
 * Binds a list of short video clips to RecyclerView pages, and each holder plays its clip in a
 * looping VideoView that a tap pauses or resumes. When a clip's content type is vod or tv, a
 * button fetches the linked content from the backend, copies its fields into SharedPreferences and
 * opens a player fragment that reads them. The adapter reads the caller's list object directly, so
 * items appended to it show up once the caller notifies the adapter. The Context passed to the
 * constructor must be the hosting activity, because both open paths cast it to reach a fragment
 * manager.
 */
package tv.dens.mobileapp.ui.shorts;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.Dentvapp;
import tv.dens.mobileapp.tool.AnalyticUtils;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.tool.SessionManager;
import tv.dens.mobileapp.ui.detailvodnew.FragmentDetailNewVODPlayer;
import tv.dens.mobileapp.ui.tv.livetv.FragmentLiveTvPlayer;

/**
 * RecyclerView adapter whose holders own their VideoView playback. The private fetch methods are
 * reached only from the holders' button listeners.
 */
public class AdapterShorts extends RecyclerView.Adapter<AdapterShorts.VideoViewHolder> {
    /**
     * Built in the constructor from the same context. It is checked on every bind and on every VOD
     * click to label analytics events.
     */
    SessionManager session;
    /**
     * Shared by all holders and rewritten just before each analytics call, so it only holds the
     * label of the most recent event.
     */
    String statusLogin;
    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's. attachToRoot is
        // false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_shorts,
                parent,
                false
        );
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        // Every bind, including one for a recycled holder, goes through setVideoData. That call
        // replaces the holder's listeners and video path with those of the new item.
        ModelShorts videoItem = modelShorts.get(position);
        holder.setVideoData(videoItem);
    }

    @Override
    public int getItemCount() {
        // The count comes from the caller's list. It grows only when the caller appends to that
        // list.
        return modelShorts.size();
    }

    /**
     * Must be the hosting activity: the VOD path casts it to FragmentActivity and the TV path
     * casts it to MainActivityNew.
     */
    private Context context;
    private List<ModelShorts> modelShorts;
    /**
     * These three fields are reassigned on each successful VOD response and are used only inside
     * that response handler.
     */
    FragmentManager mFragmentManager;
    FragmentTransaction transaction;
    Fragment fragment;
    /**
     * Keeps a reference to the list rather than a copy, so getItemCount and onBindViewHolder see
     * whatever the caller later adds.
     */
    public AdapterShorts(Context context, List<ModelShorts> modelShorts) {
        this.context = context;
        this.modelShorts = modelShorts;
        this.session = new SessionManager(context);
    }

    /**
     * Holds the views of one page. Playback state lives in its VideoView, and playVideo is the one
     * toggle used by taps and by the open buttons.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        VideoView mVideoView;
        TextView txtTitle, txtDesc;
        ProgressBar mProgressBar;
        ImageView imagePlay;
        LinearLayout btn_play_new;
        public VideoViewHolder(@NonNull View videoItem) {
            super(videoItem);
            mVideoView = videoItem.findViewById(R.id.videoView);
            txtTitle = videoItem.findViewById(R.id.txtTitle);
            txtDesc = videoItem.findViewById(R.id.txtDesc);
            mProgressBar = videoItem.findViewById(R.id.progressBar);
            imagePlay = videoItem.findViewById(R.id.imagePlay);
            btn_play_new = videoItem.findViewById(R.id.btn_play_new);
        }

        /**
         * Runs on every bind. It sets the description (the title only goes to analytics), logs a
         * page_short event, shows the open button only for content types vod and tv, and then
         * starts loading the clip. content_type must be non-null because equals is called on it;
         * any value other than vod or tv hides the button.
         */
        void setVideoData (ModelShorts videoItem){
            txtDesc.setText(videoItem.getDescription());
            final String content_type = videoItem.getContent_type();

            if (session.isLoggedIn()){
                statusLogin = "logged_in";
            }else {
                statusLogin = "guest";
            }
            // Fires on each bind, so scrolling back to a clip that was already seen sends another
            // page_short event.
            AnalyticUtils.sendEvent(context,"shorts",videoItem.getTitle(),"page_short",statusLogin);
            if (content_type.equals("vod")){
                // Visibility is set in both directions because holders are recycled. A holder that
                // showed the button for a vod item must hide it when it is later bound to an item
                // of another type.
                btn_play_new.setVisibility(View.VISIBLE);
                btn_play_new.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (session.isLoggedIn()){
                            statusLogin = "logged_in";
                        }else {
                            statusLogin = "guest";
                        }
                        // This click event uses the description as its label, while the bind event
                        // uses the title.
                        AnalyticUtils.sendEvent(context,"shorts",videoItem.getDescription(),"vod click",statusLogin);
                        getDetailvodplayer(videoItem.getContent_id());
                        // Pauses the short behind the opened player. A paused clip stays paused.
                        if (mVideoView.isPlaying()){
                            playVideo();
                        }
                    }
                });
            }else if (content_type.equals("tv")){
                btn_play_new.setVisibility(View.VISIBLE);
                btn_play_new.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Category is always passed as "1" from this button. The isPlaying guard
                        // below matches the VOD button, so playVideo can only take its pause
                        // branch here.
                        getDetailLivetv(videoItem.getContent_id(),"1");
                        if (mVideoView.isPlaying()){
                            playVideo();
                        }
                    }
                });
            }else {
                btn_play_new.setVisibility(View.GONE);
            }
            // A tap on the video surface toggles between pause and play through playVideo.
            mVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playVideo();
                }
            });
            System.out.println("video url = " + videoItem.getVideoUrl());
            // Preparation is asynchronous: the spinner and the play icon are hidden, and playback
            // starts, only once onPrepared runs.
            mVideoView.setVideoPath(videoItem.getVideoUrl());
            mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mProgressBar.setVisibility(View.GONE);
                    imagePlay.setVisibility(View.GONE);
                    // Playback starts as soon as the clip is ready, and setLooping(true) makes the
                    // player repeat the clip.
                    mp.start();
                    mp.setLooping(true);
                }
            });

            // Restarts the same MediaPlayer if playback reaches the end, which is a second route
            // to continuous replay alongside setLooping.
            mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.start();
                }
            });
        }

        /**
         * Toggles on the current playing state. A playing clip is paused and the play icon is
         * shown as a cue; otherwise the clip is started and the icon is hidden. A clip that is not
         * yet prepared always takes the start branch.
         */
        public void playVideo(){
            if (mVideoView.isPlaying()){
                mVideoView.pause();
                imagePlay.setVisibility(View.VISIBLE);
            }else {
                mVideoView.start();
                imagePlay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads one VOD entry by its content id. It copies the fields into the "DataDetalVOD"
     * preferences and then opens FragmentDetailNewVODPlayer. The progress dialog is closed in
     * onResponse and onError.
     */
    private void getDetailvodplayer(String keyid) {
        // Email and token come from the LoginData preferences. A guest gets empty strings for
        // both, and the request is still sent.
        SharedPreferences prefs2 = context.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        final String login_email = prefs2.getString("email", "");
        String token = prefs2.getString("token", "");
        String url =  "https://pp.streaming.example:777/index.php/v1090/as002_movieseries_v4/mobile_adr";
        ProgressDiolog.show(context);
        // All values are sent as form body fields. keyid is the content id of the tapped short,
        // and limit is set to 10.
        Map<String, String> params = new HashMap<>();
        params.put("userid", login_email);
        params.put("getby", "5");
        params.put("keyid", keyid);
        params.put("login", "1");
        params.put("position", "1");
        params.put("limit", "10");
        params.put("token", token);
        AndroidNetworking.post(url)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response detial dens original = " +response);
                        // The dialog is dismissed before parsing, so a JSONException in the block
                        // below leaves no dialog on screen.
                        ProgressDiolog.dismiss();

                        try {
                            String res = response.getString("response");
                            String msg = response.getString("msg");
                            // matches requires the whole string to fit the pattern, so only
                            // exactly "0" counts as success. For example, "00" or " 0" fall
                            // through, nothing opens, and no message is shown.
                            if (res.matches("0")) {
                                JSONObject data = response.getJSONObject("data");
                                JSONArray movies = data.getJSONArray("movies");
                                // Only the first entry is used: it fills the preference keys and
                                // adds one player fragment and back-stack entry.
                                for (int i = 0; i < movies.length(); i++) {
                                    // Each getString and getJSONObject below throws JSONException
                                    // when its key is missing. One absent field therefore aborts
                                    // the entry before any preference is written or any fragment
                                    // is opened.
                                    JSONObject ee = movies.getJSONObject(i);
                                    String movie_id = ee.getString("movie_id");
                                    String movie_parent_id = ee.getString("movie_parent_id");
                                    String movie_seq = ee.getString("movie_seq");
                                    String movie_type = ee.getString("movie_type");
                                    String movie_code = ee.getString("movie_code");
                                    String title = ee.getString("title");
                                    String price = ee.getString("price");
                                    String description = ee.getString("description");
                                    String cast = ee.getString("cast");
                                    String director = ee.getString("director");
                                    String tahun = ee.getString("year");
                                    String keyidclicked = ee.getString("movie_keywords");
                                    String movie_parentype = ee.getString("movie_parentype");
                                    String movie_childtype = ee.getString("movie_childtype");
                                    String movie_update = ee.getString("movie_update");
                                    String movie_payable = ee.getString("movie_payable");
                                    String trailer_url = ee.getString("trailer_url");
                                    String stream_stat = ee.getString("stream_stat");
                                    JSONArray keyword = ee.getJSONArray("keywords");
                                    // Only each keyword's id is added to this list, in response
                                    // order.
                                    List<String> Searchkeywords = new ArrayList<String>();

                                    for (int j = 0; j < keyword.length(); j++){
                                        JSONObject eec = keyword.getJSONObject(j);
                                        String keyword_id = eec.getString("keyword_id");
                                        String keyword_name = eec.getString("keyword_name");
                                        String keyword_type = eec.getString("keyword_type");
                                        Searchkeywords.add(keyword_id);
                                    }
                                    JSONObject right = ee.getJSONObject("right");
                                    String is_fave = right.getString("is_fave");
                                    String cond = right.getString("cond");
                                    String request = right.getString("request");
                                    String drm_subs = right.getString("drm_subs");
                                    String drm_right = right.getString("drm_right");
                                    String drm_due = right.getString("drm_due");
                                    JSONObject extra = ee.getJSONObject("extra");
                                    String childtype = extra.getString("childtype");
                                    JSONObject stream = extra.getJSONObject("stream");
                                    String playurl = stream.getString("play_url");
                                    String octopass = stream.getString("octopass");
                                    String duration = stream.getString("duration");
                                    String download = stream.getString("download");
                                    JSONObject url_handle = ee.getJSONObject("url_handle");
                                    String img_port_small = url_handle.getString("img_port_small");
                                    String img_land_medium = url_handle.getString("img_land_medium");
                                    String trailer = url_handle.getString("trailer");
                                    JSONObject playlist = ee.getJSONObject("playlist");
                                    String stattusplaylist = playlist.getString("status_playlist");
                                    // Writes 13 keys into DataDetalVOD. apply saves to disk
                                    // asynchronously but updates the in-memory values at once, so
                                    // the fragment added next already sees them.
                                    SharedPreferences paymentnew = context.getSharedPreferences("DataDetalVOD", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = paymentnew.edit();
                                    editor.putString("judul", title);
                                    editor.putString("deskripsi", description);
                                    editor.putString("idmovie", movie_id);
                                    editor.putString("type", movie_type);
                                    editor.putString("playurl", playurl);
                                    editor.putString("duration", duration);
                                    editor.putString("keyidclicked", keyidclicked);
                                    editor.putString("stattusplaylist", stattusplaylist);
                                    editor.putString("drmright", drm_right);
                                    editor.putString("movieparentype", movie_parentype);
                                    editor.putString("movieparentid", movie_parent_id);
                                    editor.putString("tahun",tahun);
                                    editor.putString("imagelandscape",img_land_medium);
                                    editor.apply();

                                    // add, rather than replace, keeps the shorts fragment under
                                    // the player. The back-stack entry named home lets Back remove
                                    // the player and return to the clip.
                                    fragment = new FragmentDetailNewVODPlayer();
                                    mFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                                    transaction = mFragmentManager.beginTransaction();
                                    transaction.add(R.id.fragment_container, fragment, "detailvodplayer");
                                    // commitAllowingStateLoss lets the transaction go through even
                                    // if the activity has already saved its state when the
                                    // response arrives.
                                    transaction.addToBackStack("home").commitAllowingStateLoss();
                                    break;
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        ProgressDiolog.dismiss();
                        error.printStackTrace();
                    }
                });
    }

    /**
     * Fetches one live channel by id. It stores the channel id, stream URL, drm_right and the
     * given category in the denstvapp preferences, then swaps the container to
     * FragmentLiveTvPlayer. Only the email is sent; no token is sent.
     */
    private void getDetailLivetv(String id_channnels,String kategori) {
        ProgressDiolog.show(context);
        SharedPreferences pref3 = context.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String login_email = pref3.getString("email", "");
        // Email and channel id are URI-encoded and appended as the email and id_channel query
        // parameters to the Dentvapp.content_tvchannels base string.
        AndroidNetworking.get(Dentvapp.content_tvchannels + "email=" + Uri.encode(login_email) + "&id_channel=" + Uri.encode(id_channnels))
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Response detail content_tvchannels = " + response);
                        ProgressDiolog.dismiss();
                        try {
                            String s = response.getString("error");
                            String msg = response.getString(("message"));
                            // Uses the same exact-match rule as the VOD path: only an error value
                            // of exactly "0" proceeds.
                            if (s.matches("0")) {
                                JSONObject data = response.getJSONObject("data");
                                JSONArray content = data.getJSONArray("contents");
                                // Each entry overwrites the same keys and replaces the container
                                // again. With several entries, the last entry's values and player
                                // remain; with none, nothing opens.
                                for (int i = 0; i < content.length(); i++) {
                                    JSONObject content_data = content.getJSONObject(i);
                                    SharedPreferences prefs = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putString("tvidchannels", content_data.getString("id_channel"));
                                    editor.putString("link_url", content_data.getString("url_live_tv"));
                                    editor.putString("drm_right", content_data.getString("drm_right"));
                                    editor.putString("category", kategori );
                                    editor.putString("pindah", "fragmentwhatson");
                                    // apply updates the in-memory preferences at once, so the
                                    // player created right after sees them. The replace that
                                    // follows adds no back-stack entry and runs synchronously,
                                    // which removes the shorts fragment from the container.
                                    editor.apply();
                                    ((MainActivityNew) context).getSupportFragmentManager()
                                            .beginTransaction()
                                            .replace(R.id.fragment_container, new FragmentLiveTvPlayer())
                                            .commitNowAllowingStateLoss();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        ProgressDiolog.dismiss();
                        error.printStackTrace();
                    }
                });

    }
}
