/*
 * Shows a catch-up programme screen: a video player on top and, below it, tabs for episodes by
 * season, trailers and a grid of TV channels. onCreateView reads the chosen programme from the
 * "denstvapp" preferences, uses the stored seasons JSON to decide which lists to fetch, starts
 * playback of the stored link and wires the tab clicks. The episode, trailer and channel lists are
 * filled by asynchronous HTTP requests whose callbacks refill shared ArrayLists and then notify
 * their adapters. Playback is an ExoPlayerFragment swapped into the player container. Fullscreen
 * changes arrive as EventBus events that resize that container, rotate the activity and hide or
 * show the system bars. The player is removed on pause and rebuilt on resume from the last URL and
 * type.
 */
package tv.dens.mobileapp.ui.tv.catch_up;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.MainActivity;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.Dentvapp;
import tv.dens.mobileapp.tool.Events;
import tv.dens.mobileapp.tool.Methods;
import tv.dens.mobileapp.ui.player.tv.ExoPlayerFragment;
import tv.dens.mobileapp.ui.tv.catch_up.episode.listcontentseason.AdapterListCatcupPlayer;
import tv.dens.mobileapp.ui.tv.catch_up.episode.listcontentseason.ModelListCatcupPlayer;
import tv.dens.mobileapp.ui.tv.catch_up.episode.listseason.AdapterSeasonCatchUp;
import tv.dens.mobileapp.ui.tv.catch_up.episode.listseason.ModelSeasonCatchUp;
import tv.dens.mobileapp.ui.tv.catch_up.listccatchup.FragmentCatchupContent;
import tv.dens.mobileapp.ui.tv.catch_up.trailer.AdapterTrailerCatchup;
import tv.dens.mobileapp.ui.tv.catch_up.trailer.ModelTrailerCatchup;
import tv.dens.mobileapp.ui.tv.listtv.AdapterTvChannels;
import tv.dens.mobileapp.ui.tv.listtv.ModelTvChannel;

/**
 * Registered with EventBus for fullscreen events, and answers the activity's back presses through
 * MainActivity.IOnBackPressed. The toolbar arrow and onBackPressed share the same way back to the
 * catch-up list.
 */
public class Fragment_player_catch_up extends Fragment implements MainActivity.IOnBackPressed {
    /**
     * Colour strips of the four channel sub-tabs. The selected strip gets the app colour and the
     * other three get paket1.
     */
    View Catch_up,inter,local,premium;
    /**
     * Player container height computed in onCreateView. It is kept so gotoPortraitScreen can
     * restore it after gotoFullScreen sets the height to MATCH_PARENT.
     */
    private int playerHeight;
    LinearLayout lnEpisode,lnTrailerContent,lnTvCahnnels,lnGone,lnLabel, lnSeason, rlLocal, rlPremium, rlInter, rlCatch_up, lnTrailer, lnCahnnels,cat_catup1;
    TextView txtTitle_catchup, txtSubtitle,txtEpisode,txtTrailer,txtChannels,season,episode;


    /**
     * Static, so the last fullscreen state received from an event is shared by every instance of
     * this class and outlives any one fragment.
     */
    public static boolean isFullScreen;
    ExoPlayerFragment exoPlayerFragment;
    ProgressBar progressBarlocal;
    FrameLayout videoPlayerlocal;
    private FragmentManager fragmentManager;
    RecyclerView rvChannels;
    RecyclerView rvSeries,rvSeriesContent,rvtrailer;
    AdapterListCatcupPlayer adapterListCatcupPlayer;
    AdapterTrailerCatchup adapterTrailerCatchup;
    /**
     * Backing lists for the season, episode and trailer adapters, passed to them when they are
     * built. Each fetch clears and refills a list in place and then notifies its adapter.
     */
    ArrayList<ModelSeasonCatchUp> modelSeasonCatchUps = new ArrayList<>();
    ArrayList<ModelListCatcupPlayer> modelListCatcupPlayers = new ArrayList<>();
    ArrayList<ModelTrailerCatchup> modelTrailerCatchups = new ArrayList<>();
    AdapterSeasonCatchUp adapterSeasonCatchUp;
    AdapterTvChannels adapterListTvLocal;
    /**
     * Filled by getTVList by category_id: 1 into modelTvLocal, 2 into modelTvPremium, 3 into
     * modelTvInter and 4 into modelTvCatchUp. settablayoutTV builds an adapter over whichever list
     * is selected.
     */
    ArrayList<ModelTvChannel> modelTvPremium = new ArrayList<>();
    ArrayList<ModelTvChannel> modelTvInter = new ArrayList<>();
    ArrayList<ModelTvChannel> modelTvLocal = new ArrayList<>();
    ArrayList<ModelTvChannel> modelTvCatchUp = new ArrayList<>();
    TextView txtCatch_up, txtLocal, txtPremium, txtInter;
    HorizontalScrollView scroll;
    String title, subtitle, category_catchup;
    /**
     * jsonarray is the raw stored seasons JSON text, or "Not Available" when the key is absent.
     * pindah decides whether back navigation returns to the catch-up list. player is the stream
     * type handed to ExoPlayerFragment.
     */
    String jsonarray,pindah,player;
    String id_catchup;
    String seasonplay,episodeplay;
    String login_email, login_token, linkurl;
    /**
     * URL and type from the latest playChannel call. onResume replays them after onPause has
     * removed the player.
     */
    String lastUrl, lastType;
    /**
     * Becomes true only after onPause has removed the player without an exception, so onResume
     * rebuilds playback only in that case.
     */
    boolean playerRemoved;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_catchup_live_tv, container, false);
        if (!EventBus.getDefault().isRegistered(this))//kalo blum terdaftar, di register dlu
            EventBus.getDefault().register(this);
        // Each value is read once here. A missing key yields the literal "Not Available", which
        // later code compares against for the seasons and passes on unchanged for the link, email
        // and token.
        SharedPreferences preferences = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        title = preferences.getString("title_catchup", "Not Available");
        subtitle = preferences.getString("subtitle", "Not Available");
        jsonarray = preferences.getString("seasons", "Not Available");
        id_catchup=preferences.getString("id_catchup", "Not Available");
        category_catchup=preferences.getString("category_catchup", "Not Available");
        login_email = preferences.getString("profil_email", "Not Available");
        login_token = preferences.getString("Dens_login_token", "Not Available");
        // Stream address that playChannel starts once the lists below have been requested.
        linkurl = preferences.getString("link_url", "Not Available");
        seasonplay = preferences.getString("seasonplay", "Not Available");
        episodeplay = preferences.getString("episode", "Not Available");
        // Tested by the toolbar listener and by onBackPressed. Only "fragmentcontencathup" leads
        // back to FragmentCatchupContent.
        pindah = preferences.getString("pindah", "Not Available");
        player = preferences.getString("player", "Not Available");
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Runs after the up button is enabled, so the toolbar has a navigation icon to tint.
        // SRC_ATOP paints the icon's opaque pixels white.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only acts when the screen was opened with "fragmentcontencathup": it goes back to
                // the catch-up list. The flag is rewritten first, so the list reads "fragmenttv"
                // in onCreateView and its own back arrow returns to the TV tab. commit() writes
                // synchronously, and commitNow() runs the replace at once without a back stack
                // entry.
                if (pindah.matches("fragmentcontencathup")) {
                    SharedPreferences preferences = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("pindah", "fragmenttv");
                    editor.commit();
                    FragmentTransaction transaction = ((MainActivity) getContext()).getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.Container, new FragmentCatchupContent()).commitNow();
                }
            }
        });

            // The adapters are built before the seasons JSON is parsed below. getlistseason and
            // getlisttriler call notifyDataSetChanged on them as their first step, so a null
            // adapter at that point would throw.
            adapterSeasonCatchUp = new AdapterSeasonCatchUp(modelSeasonCatchUps, getActivity(), this);
            adapterListCatcupPlayer = new AdapterListCatcupPlayer(modelListCatcupPlayers, getActivity(), this);
            adapterTrailerCatchup = new AdapterTrailerCatchup(modelTrailerCatchups, getActivity());

            txtTitle_catchup = view.findViewById(R.id.txtTitle_catchup);
        txtSubtitle = view.findViewById(R.id.txtSubtitle);
        lnLabel = view.findViewById(R.id.lnLabelCatchup);
        lnEpisode = view.findViewById(R.id.lnEpisode);
        lnTrailer = view.findViewById(R.id.lnTrailer);
        lnCahnnels = view.findViewById(R.id.lnCahnnels);
        txtEpisode = view.findViewById(R.id.txtEpisode);
        txtTrailer = view.findViewById(R.id.txtTrailer);
        season = view.findViewById(R.id.season);
        episode = view.findViewById(R.id.episode);
        txtChannels = view.findViewById(R.id.txtChannels);
        lnSeason = view.findViewById(R.id.lnSeason);
        lnTrailerContent = view.findViewById(R.id.lnTrailerContent);
        lnTvCahnnels = view.findViewById(R.id.lnTvCahnnels);
        progressBarlocal = view.findViewById(R.id.progressBarlocal);
        videoPlayerlocal = view.findViewById(R.id.videoPlayerlocal);
        cat_catup1=view.findViewById(R.id.cat_catup1);
        lnGone = view.findViewById(R.id.lnGone);

        // The player height follows a width/1.7 ratio. For example, a 1080-pixel-wide screen gives
        // 1080 / 1.7 = 635.29, which the int cast truncates to 635.
        int width = Methods.getScreenWidth(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, (int) (width / 1.7));
        videoPlayerlocal.setLayoutParams(layoutParams);
        // Read back from the params just set, so playerHeight equals the computed height.
        playerHeight = videoPlayerlocal.getLayoutParams().height;
        // This is the activity's fragment manager, not the child manager. playChannel uses it to
        // place the ExoPlayerFragment in videoPlayerlocal.
        fragmentManager = getActivity().getSupportFragmentManager();
        txtTitle_catchup.setText(title);
        txtSubtitle.setText(subtitle);
        // The season and episode labels are shown as stored, including "Not Available" when the
        // keys are absent.
        season.setText(seasonplay);
        episode.setText(episodeplay);
        //catch up
        scroll = view.findViewById(R.id.scroll);
        rlCatch_up = view.findViewById(R.id.rlCatch_up);
        rlLocal = view.findViewById(R.id.rlLocal);
        rlPremium = view.findViewById(R.id.rlPremium);
        rlInter = view.findViewById(R.id.rlInter);

        Catch_up = view.findViewById(R.id.Catch_up);
        local = view.findViewById(R.id.local);
        premium = view.findViewById(R.id.premium);
        inter = view.findViewById(R.id.inter);

        txtCatch_up = view.findViewById(R.id.txtCatch_up);
        txtLocal = view.findViewById(R.id.txtLocal);
        txtPremium = view.findViewById(R.id.txtPremium);
        txtInter = view.findViewById(R.id.txtInter);

        rvSeries = view.findViewById(R.id.rvSeries);
        // Seasons scroll horizontally, episodes and trailers stack vertically, and channels use a
        // three-column grid. Nested scrolling is turned off on each list so it does not dispatch
        // nested scroll events to a parent.
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvSeries.setLayoutManager(horizontalLayoutManagaer);
        rvSeries.setNestedScrollingEnabled(false);

        rvSeriesContent = view.findViewById(R.id.rvSeriesContent);
        LinearLayoutManager seriescontent = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvSeriesContent.setLayoutManager(seriescontent);
        rvSeriesContent.setNestedScrollingEnabled(false);

        rvtrailer = view.findViewById(R.id.rvtrailer);
        LinearLayoutManager trailercontent = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvtrailer.setLayoutManager(trailercontent);
        rvtrailer.setNestedScrollingEnabled(false);

        rvChannels = view.findViewById(R.id.rvChannels);
        GridLayoutManager gridLayoutManagerlocal = new GridLayoutManager(getContext(), 3);
        rvChannels.setLayoutManager(gridLayoutManagerlocal);
        rvChannels.setNestedScrollingEnabled(false);

        // With no stored seasons, the episode area cat_catup1 is hidden and the channel panel is
        // shown instead. matches() is a full regex match, so only the exact text "Not Available"
        // takes this branch.
        if (jsonarray.matches("Not Available")) {
            cat_catup1.setVisibility(View.GONE);
            lnTvCahnnels.setVisibility(View.VISIBLE);
        }else {
            JSONArray jsonArray1=null ;
            try {
                jsonArray1 = new JSONArray(jsonarray);
                // Each entry's id picks what to load. "2" loads the season strip and the first
                // season's episodes, "3" loads trailers, and "4" renames the episode tab and loads
                // that entry's season directly; other ids are ignored. For example,
                // [{"id":"3"},{"id":"4","season":"1"}] fetches the trailers and season 1's list.
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject jsonObject = jsonArray1.getJSONObject(i);
                    String id= jsonObject.getString("id");
                    if (id.matches("2")){
                            // getdataseason reparses the whole array, so once any entry has id
                            // "2", every entry must carry season, id and label.
                            getdataseason();
                    }else if (id.matches("3")){
                            getlisttriler();
                    }else if (id.matches("4")){
                        // The tab is renamed before the request, so it reads "Sequels" even if
                        // loading fails.
                        txtEpisode.setText("Sequels");
                        String season=jsonObject.getString("season");
                            getlistseason(season);
                    }

                }
            } catch (JSONException e) {
                // Malformed JSON or a missing id is rethrown unchecked, so onCreateView fails
                // instead of showing a partly built screen.
                throw new RuntimeException(e);
            }

        }
        // Playback starts whichever lists were requested. The requests above are asynchronous and
        // complete later on their callbacks.
        playChannel(linkurl,player);
        // Tab listeners are attached last, after the views they toggle have been found.
        settablayout();

        return view;
    }
    /**
     * Rebuilds the season strip from the stored array and then loads the first season's episodes.
     * It is reached only from the loop in onCreateView, which runs only when the array has at
     * least one element, so get(0) always finds an entry. A missing season, id or label key
     * becomes a RuntimeException.
     */
    private void getdataseason() {
        modelSeasonCatchUps.clear();
        try {
            JSONArray jsonSeason = new JSONArray(jsonarray);
            for (int i = 0; i < jsonSeason.length(); i++) {
                JSONObject jsonObj = jsonSeason.getJSONObject(i);
                jsonObj.getString("label");
                    ModelSeasonCatchUp modelSeasonCatchUp = new ModelSeasonCatchUp();
                    modelSeasonCatchUp.setSeason(jsonObj.getString("season"));
                    modelSeasonCatchUp.setId(jsonObj.getString("id"));
                    modelSeasonCatchUp.setLabel(jsonObj.getString("label"));
                    modelSeasonCatchUps.add(modelSeasonCatchUp);

            }
            adapterSeasonCatchUp.notifyDataSetChanged();
            // The adapter is attached only here, so rvSeries stays empty unless an entry with id
            // "2" was present.
            rvSeries.setAdapter(adapterSeasonCatchUp);

            // The first entry's season is loaded by default. For [{"id":"2","season":"5",...},
            // ...] the episode list requests season=5.
            getlistseason(modelSeasonCatchUps.get(0).getSeason());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Clears the episode list and refreshes the view at once, then requests page 1 with a limit of
     * 10 episodes for the given season. The list is refilled when the response arrives. Only the
     * email parameter is URL-encoded; id_catchup, category_catchup and the season id are appended
     * as stored.
     */
    public void getlistseason(String seasone_id) {
        modelListCatcupPlayers.clear();
        adapterListCatcupPlayer.notifyDataSetChanged();

        SharedPreferences preferences = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        preferences.getString("Dens_login_token", "Not Available");
        String login_email = preferences.getString("profil_email", "Not Available");
        System.out.println("Url = " + Dentvapp.listseriescatchup+"app_type=30&id_catchup="+ id_catchup+"&category_catchup="+category_catchup+"&page=1&limit=10&email="+login_email+"&season="+seasone_id);
        AndroidNetworking.get(Dentvapp.listseriescatchup+"app_type=30&id_catchup="+ id_catchup+"&category_catchup="+category_catchup+"&page=1&limit=10&email="+Uri.encode(login_email)+"&season="+seasone_id)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Response List Season Content= " + response);
                        try {
                            // Success is the string "0" in error, and any other value leaves the
                            // list empty. getString and getJSONObject throw if error, message,
                            // data or episodes is missing, and that lands in the catch below.
                            String error = response.getString("error");
                            response.getString("message");
                            if (error.matches("0")) {
                                JSONObject dataarray=response.getJSONObject("data");
                                JSONArray listepisode=dataarray.getJSONArray("episodes");
                                // Every key read below must be present in each episode. The first
                                // missing key ends parsing, and the episodes added before it
                                // remain in the list.
                                for (int i = 0; i < listepisode.length(); i++) {
                                    JSONObject jsonObject = listepisode.getJSONObject(i);
                                    ModelListCatcupPlayer modelListCatcupPlayer = new ModelListCatcupPlayer();
                                    modelListCatcupPlayer.setId_content_catchup(jsonObject.getString("id_content_catchup"));
                                    modelListCatcupPlayer.setId_catchup(jsonObject.getString("id_catchup"));
                                    modelListCatcupPlayer.setId_channel(jsonObject.getString("id_channel"));
                                    modelListCatcupPlayer.setTitle_content_catchup(jsonObject.getString("title_content_catchup"));
                                    modelListCatcupPlayer.setSlug(jsonObject.getString("slug"));
                                    modelListCatcupPlayer.setDescription_content_catchup(jsonObject.getString("description_content_catchup"));
                                    modelListCatcupPlayer.setSeason(jsonObject.getString("season"));
                                    modelListCatcupPlayer.setEpisode(jsonObject.getString("episode"));
                                    modelListCatcupPlayer.setSubtitle_content_catchup(jsonObject.getString("subtitle_content_catchup"));
                                    modelListCatcupPlayer.setThumbnail_content_catchup(jsonObject.getString("thumbnail_content_catchup"));
                                    modelListCatcupPlayer.setBanner_content_catchup(jsonObject.getString("banner_content_catchup"));
                                    modelListCatcupPlayer.setVisible(jsonObject.getString("visible"));
                                    modelListCatcupPlayer.setStart_date(jsonObject.getString("start_date"));
                                    modelListCatcupPlayer.setEnd_date(jsonObject.getString("end_date"));
                                    modelListCatcupPlayer.setUrl_content_catchup(jsonObject.getString("url_content_catchup"));
                                    modelListCatcupPlayer.setAvailable_until(jsonObject.getString("available_until"));
                                    modelListCatcupPlayers.add(modelListCatcupPlayer);
                                }
                                adapterListCatcupPlayer.notifyDataSetChanged();
                                // The adapter is attached only after the data is in. Later calls
                                // attach the same adapter object again.
                                rvSeriesContent.setAdapter(adapterListCatcupPlayer);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onError(ANError anError) {
                        anError.printStackTrace();
                        // After a network failure the list stays as cleared at the start of the
                        // call, and the notify redraws it empty.
                        adapterListCatcupPlayer.notifyDataSetChanged();
                    }


                });

    }
    /**
     * Follows the same pattern as getlistseason for trailers: it clears the list, requests page 1
     * with limit 10 from Dentvapp.triler, and refills from data.contents. The request sends
     * category_catchup=3 whatever category is stored.
     */
    public void getlisttriler() {
        modelTrailerCatchups.clear();
        adapterTrailerCatchup.notifyDataSetChanged();

        SharedPreferences preferences = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        preferences.getString("Dens_login_token", "Not Available");
        String login_email = preferences.getString("profil_email", "Not Available");
        System.out.println("Url = " + Dentvapp.triler+"app_type=30&id_catchup="+ id_catchup+"&category_catchup="+category_catchup+"&page=1&limit=10&email="+login_email);
        AndroidNetworking.get(Dentvapp.triler+"app_type=30&id_catchup="+ id_catchup+"&category_catchup=3&page=1&limit=10&email="+Uri.encode(login_email))
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Response List Triler Content= " + response);
                        try {
                            String error = response.getString("error");
                            response.getString("message");
                            // error must be the string "0". Trailer entries are read without the
                            // season, episode and available_until fields that episodes carry.
                            if (error.matches("0")) {
                                JSONObject dataarray=response.getJSONObject("data");
                                JSONArray listepisode=dataarray.getJSONArray("contents");
                                for (int i = 0; i < listepisode.length(); i++) {
                                    JSONObject jsonObject = listepisode.getJSONObject(i);
                                    ModelTrailerCatchup modelTrailerCatchup = new ModelTrailerCatchup();
                                    modelTrailerCatchup.setId_content_catchup(jsonObject.getString("id_content_catchup"));
                                    modelTrailerCatchup.setId_catchup(jsonObject.getString("id_catchup"));
                                    modelTrailerCatchup.setId_channel(jsonObject.getString("id_channel"));
                                    modelTrailerCatchup.setTitle_content_catchup(jsonObject.getString("title_content_catchup"));
                                    modelTrailerCatchup.setSlug(jsonObject.getString("slug"));
                                    modelTrailerCatchup.setDescription_content_catchup(jsonObject.getString("description_content_catchup"));
                                    modelTrailerCatchup.setSubtitle_content_catchup(jsonObject.getString("subtitle_content_catchup"));
                                    modelTrailerCatchup.setThumbnail_content_catchup(jsonObject.getString("thumbnail_content_catchup"));
                                    modelTrailerCatchup.setBanner_content_catchup(jsonObject.getString("banner_content_catchup"));
                                    modelTrailerCatchup.setVisible(jsonObject.getString("visible"));
                                    modelTrailerCatchup.setStart_date(jsonObject.getString("start_date"));
                                    modelTrailerCatchup.setEnd_date(jsonObject.getString("end_date"));
                                    modelTrailerCatchup.setUrl_content_catchup(jsonObject.getString("url_content_catchup"));
                                    modelTrailerCatchups.add(modelTrailerCatchup);
                                }
                                adapterTrailerCatchup.notifyDataSetChanged();
                                rvtrailer.setAdapter(adapterTrailerCatchup);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    // A failed request changes nothing further, and the trailer list stays as
                    // cleared at the start of this call.
                    @Override
                    public void onError(ANError anError) {
                    }


                });

    }
    /**
     * Wires the three tabs. Each click shows one panel, hides the other two, gives its own label
     * the app colour and background, and resets the others to player and background1. The trailer
     * and channel tabs fetch again on every click, while the episode tab only toggles visibility
     * and keeps the list already loaded.
     */
    private void settablayout() {
        lnEpisode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnSeason.setVisibility(View.VISIBLE);
                lnTrailerContent.setVisibility(View.GONE);
                lnTvCahnnels.setVisibility(View.GONE);
                txtEpisode.setTextColor(getResources().getColor(R.color.app));
                lnEpisode.setBackground(getResources().getDrawable(R.drawable.background));
                txtChannels.setTextColor(getResources().getColor(R.color.player));
                txtTrailer.setTextColor(getResources().getColor(R.color.player));
                lnCahnnels.setBackground(getResources().getDrawable(R.drawable.background1));
                lnTrailer.setBackground(getResources().getDrawable(R.drawable.background1));

            }
        });
        lnTrailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnTrailerContent.setVisibility(View.VISIBLE);
                lnSeason.setVisibility(View.GONE);
                lnTvCahnnels.setVisibility(View.GONE);
                // Each click fetches again, so the trailer list empties and then refills when the
                // response arrives.
                getlisttriler();
                txtTrailer.setTextColor(getResources().getColor(R.color.app));
                lnTrailer.setBackground(getResources().getDrawable(R.drawable.background));
                txtEpisode.setTextColor(getResources().getColor(R.color.player));
                txtChannels.setTextColor(getResources().getColor(R.color.player));
                lnCahnnels.setBackground(getResources().getDrawable(R.drawable.background1));
                lnEpisode.setBackground(getResources().getDrawable(R.drawable.background1));

            }
        });
        lnCahnnels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnTrailerContent.setVisibility(View.GONE);
                lnSeason.setVisibility(View.GONE);
                lnTvCahnnels.setVisibility(View.VISIBLE);
                // settablayoutTV must run before getTVList. It creates adapterListTvLocal, which
                // the category 4 branch of the getTVList callback notifies and attaches.
                settablayoutTV();
                getTVList();
                txtChannels.setTextColor(getResources().getColor(R.color.app));
                lnCahnnels.setBackground(getResources().getDrawable(R.drawable.background));
                txtEpisode.setTextColor(getResources().getColor(R.color.player));
                txtTrailer.setTextColor(getResources().getColor(R.color.player));
                lnEpisode.setBackground(getResources().getDrawable(R.drawable.background1));
                lnTrailer.setBackground(getResources().getDrawable(R.drawable.background1));

            }
        });

    }
    /**
     * Posts the user email, device type 30, genre 0 and the token as form fields, then sorts the
     * returned channels into four lists by category_id. All four lists are cleared when the
     * request is made, so they stay empty if it fails.
     */
    public void getTVList() {
        modelTvCatchUp.clear();
        modelTvInter.clear();
        modelTvLocal.clear();
        modelTvPremium.clear();
        Map<String, String> params = new HashMap<>();
        params.put("userid", login_email);
        // "30" is the same app type that the catch-up GET requests send as app_type=30.
        params.put("devid", "30");
        params.put("genid", "0");
        params.put("token", login_token);
        // the session token is masked in the log output
        Map<String, String> logParams = new HashMap<>(params);
        logParams.put("token", "***");
        System.out.println("Param Tv = " + logParams);
        AndroidNetworking.post(Dentvapp.channel)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Respone List TV = " + response);
                        try {
                            String response_status = response.getString("response");
                            response.getString("msg");
                            // This endpoint reports success as "0" under the response key rather
                            // than under error.
                            if (response_status.matches("0")) {
                                JSONObject jsonObject = response.getJSONObject("data");
                                JSONArray jsonArray = jsonObject.getJSONArray("content");
                                // Each element is one category holding a contents array. equals
                                // gives an exact match, and categories other than "1" to "4" are
                                // skipped.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                                    jsonObj.getString("category_name");
                                    String category_id = jsonObj.getString("category_id");
                                    JSONArray jsonArray1 = jsonObj.getJSONArray("contents");
                                    if (category_id.equals("1")) {
                                        System.out.println("Local" + jsonArray1);
                                        for (int a = 0; a < jsonArray1.length(); a++) {
                                            JSONObject jsonObj1 = jsonArray1.getJSONObject(a);
                                            ModelTvChannel modelTvChannel = new ModelTvChannel();
                                            modelTvChannel.setnTvId(jsonObj1.getString("TvId"));
                                            modelTvChannel.setnSortId(jsonObj1.getString("SortId"));
                                            modelTvChannel.setnTvGenreNo(jsonObj1.getString("TvGenreNo"));
                                            modelTvChannel.setnTvGenreName(jsonObj1.getString("TvGenreName"));
                                            modelTvChannel.setnTvName(jsonObj1.getString("TvName"));
                                            modelTvChannel.setnTvDesc(jsonObj1.getString("TvDesc"));
                                            modelTvChannel.setnTvLogo(jsonObj1.getString("TvLogo"));
                                            modelTvChannel.setnTvThumbnail(jsonObj1.getString("TvThumbnail"));
                                            // TvDrmRight and TvDrmSubs are read with getInt, which
                                            // also accepts numeric strings. A non-numeric value
                                            // throws and ends parsing for all later channels.
                                            modelTvChannel.setnTvDrmRight(jsonObj1.getInt("TvDrmRight"));
                                            modelTvChannel.setnTvDrmDue(jsonObj1.getString("TvDrmDue"));
                                            modelTvChannel.setnTvDrmSubs(jsonObj1.getInt("TvDrmSubs"));
                                            modelTvChannel.setnTvURL(jsonObj1.getString("TvURL"));
                                            modelTvChannel.setnIsFav(jsonObj1.getString("IsFav"));
                                            modelTvChannel.setnCatchUp(jsonObj1.getString("CatchUp"));
                                            modelTvChannel.setnOctPass(jsonObj1.getString("OctPass"));
                                            modelTvChannel.setCategory_id(category_id);
                                            modelTvLocal.add(modelTvChannel);
                                        }
                                    } else if (category_id.equals("2")) {
                                        System.out.println("Premium" + jsonArray1);
                                        for (int b = 0; b < jsonArray1.length(); b++) {
                                            JSONObject jsonObj2 = jsonArray1.getJSONObject(b);
                                            ModelTvChannel modelTvChannel = new ModelTvChannel();
                                            modelTvChannel.setnTvId(jsonObj2.getString("TvId"));
                                            modelTvChannel.setnSortId(jsonObj2.getString("SortId"));
                                            modelTvChannel.setnTvGenreNo(jsonObj2.getString("TvGenreNo"));
                                            modelTvChannel.setnTvGenreName(jsonObj2.getString("TvGenreName"));
                                            modelTvChannel.setnTvName(jsonObj2.getString("TvName"));
                                            modelTvChannel.setnTvDesc(jsonObj2.getString("TvDesc"));
                                            modelTvChannel.setnTvLogo(jsonObj2.getString("TvLogo"));
                                            modelTvChannel.setnTvThumbnail(jsonObj2.getString("TvThumbnail"));
                                            modelTvChannel.setnTvDrmRight(jsonObj2.getInt("TvDrmRight"));
                                            modelTvChannel.setnTvDrmDue(jsonObj2.getString("TvDrmDue"));
                                            modelTvChannel.setnTvDrmSubs(jsonObj2.getInt("TvDrmSubs"));
                                            modelTvChannel.setnTvURL(jsonObj2.getString("TvURL"));
                                            modelTvChannel.setnIsFav(jsonObj2.getString("IsFav"));
                                            modelTvChannel.setnCatchUp(jsonObj2.getString("CatchUp"));
                                            modelTvChannel.setnOctPass(jsonObj2.getString("OctPass"));
                                            modelTvChannel.setCategory_id(category_id);
                                            modelTvPremium.add(modelTvChannel);
                                        }
                                    } else if (category_id.equals("3")) {
                                        System.out.println("International" + jsonArray1);
                                        for (int c = 0; c < jsonArray1.length(); c++) {
                                            JSONObject jsonObj3 = jsonArray1.getJSONObject(c);
                                            ModelTvChannel modelTvChannel = new ModelTvChannel();
                                            modelTvChannel.setnTvId(jsonObj3.getString("TvId"));
                                            modelTvChannel.setnSortId(jsonObj3.getString("SortId"));
                                            modelTvChannel.setnTvGenreNo(jsonObj3.getString("TvGenreNo"));
                                            modelTvChannel.setnTvGenreName(jsonObj3.getString("TvGenreName"));
                                            modelTvChannel.setnTvName(jsonObj3.getString("TvName"));
                                            modelTvChannel.setnTvDesc(jsonObj3.getString("TvDesc"));
                                            modelTvChannel.setnTvLogo(jsonObj3.getString("TvLogo"));
                                            modelTvChannel.setnTvThumbnail(jsonObj3.getString("TvThumbnail"));
                                            modelTvChannel.setnTvDrmRight(jsonObj3.getInt("TvDrmRight"));
                                            modelTvChannel.setnTvDrmDue(jsonObj3.getString("TvDrmDue"));
                                            modelTvChannel.setnTvDrmSubs(jsonObj3.getInt("TvDrmSubs"));
                                            modelTvChannel.setnTvURL(jsonObj3.getString("TvURL"));
                                            modelTvChannel.setnIsFav(jsonObj3.getString("IsFav"));
                                            modelTvChannel.setnCatchUp(jsonObj3.getString("CatchUp"));
                                            modelTvChannel.setnOctPass(jsonObj3.getString("OctPass"));
                                            modelTvChannel.setCategory_id(category_id);
                                            modelTvInter.add(modelTvChannel);
                                        }
                                    } else if (category_id.equals("4")) {
                                        System.out.println("Cath Up" + jsonArray1);
                                        for (int d = 0; d < jsonArray1.length(); d++) {
                                            JSONObject jsonObj4 = jsonArray1.getJSONObject(d);
                                            ModelTvChannel modelTvChannel = new ModelTvChannel();
                                            modelTvChannel.setnTvId(jsonObj4.getString("TvId"));
                                            modelTvChannel.setnSortId(jsonObj4.getString("SortId"));
                                            modelTvChannel.setnTvGenreNo(jsonObj4.getString("TvGenreNo"));
                                            modelTvChannel.setnTvGenreName(jsonObj4.getString("TvGenreName"));
                                            modelTvChannel.setnTvName(jsonObj4.getString("TvName"));
                                            modelTvChannel.setnTvDesc(jsonObj4.getString("TvDesc"));
                                            modelTvChannel.setnTvLogo(jsonObj4.getString("TvLogo"));
                                            modelTvChannel.setnTvThumbnail(jsonObj4.getString("TvThumbnail"));
                                            modelTvChannel.setnTvDrmRight(jsonObj4.getInt("TvDrmRight"));
                                            modelTvChannel.setnTvDrmDue(jsonObj4.getString("TvDrmDue"));
                                            modelTvChannel.setnTvDrmSubs(jsonObj4.getInt("TvDrmSubs"));
                                            modelTvChannel.setnTvURL(jsonObj4.getString("TvURL"));
                                            modelTvChannel.setnIsFav(jsonObj4.getString("IsFav"));
                                            modelTvChannel.setnCatchUp(jsonObj4.getString("CatchUp"));
                                            modelTvChannel.setnOctPass(jsonObj4.getString("OctPass"));
                                            modelTvChannel.setCategory_id(category_id);
                                            modelTvCatchUp.add(modelTvChannel);
                                        }
                                        // Only the category 4 branch refreshes the view, so the
                                        // grid shows catch-up channels by default. The other three
                                        // lists are displayed only when their sub-tab builds an
                                        // adapter over them.
                                        adapterListTvLocal.notifyDataSetChanged();
                                        rvChannels.setAdapter(adapterListTvLocal);
                                    }

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // On failure the four lists stay as cleared at the start of getTVList.
                        anError.printStackTrace();
                    }
                });
    }
    /**
     * Creates the default adapter over the catch-up list and wires the four sub-tabs. Each click
     * builds a new AdapterTvChannels over its list, attaches it, and recolours the strips and
     * labels so only the chosen one uses the app colour with white text. Calling this again
     * replaces the earlier listeners, because setOnClickListener keeps one listener per view.
     */
    private void settablayoutTV() {
        adapterListTvLocal = new AdapterTvChannels(modelTvCatchUp, getActivity());
                rlCatch_up.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Catch-up, local and premium scroll the tab strip to its left end.
                        scroll.fullScroll(View.FOCUS_LEFT);
                        adapterListTvLocal = new AdapterTvChannels(modelTvCatchUp, getActivity());
                        rvChannels.setAdapter(adapterListTvLocal);
                        adapterListTvLocal.notifyDataSetChanged();
                        Catch_up.setBackgroundColor(getResources().getColor(R.color.app));
                        txtCatch_up.setTextColor(getResources().getColor(R.color.white));
                        local.setBackgroundColor(getResources().getColor(R.color.paket1));
                        txtLocal.setTextColor(getResources().getColor(R.color.grey_active));
                        premium.setBackgroundColor(getResources().getColor(R.color.paket1));
                        txtPremium.setTextColor(getResources().getColor(R.color.grey_active));
                        inter.setBackgroundColor(getResources().getColor(R.color.paket1));
                        txtInter.setTextColor(getResources().getColor(R.color.grey_active));
                    }
                });
        rlLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scroll.fullScroll(View.FOCUS_LEFT);
                adapterListTvLocal = new AdapterTvChannels(modelTvLocal, getActivity());
                rvChannels.setAdapter(adapterListTvLocal);
                adapterListTvLocal.notifyDataSetChanged();
                local.setBackgroundColor(getResources().getColor(R.color.app));
                txtLocal.setTextColor(getResources().getColor(R.color.white));
                Catch_up.setBackgroundColor(getResources().getColor(R.color.paket1));
                txtCatch_up.setTextColor(getResources().getColor(R.color.grey_active));
                premium.setBackgroundColor(getResources().getColor(R.color.paket1));
                txtPremium.setTextColor(getResources().getColor(R.color.grey_active));
                inter.setBackgroundColor(getResources().getColor(R.color.paket1));
                txtInter.setTextColor(getResources().getColor(R.color.grey_active));
            }
        });
        rlPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scroll.fullScroll(View.FOCUS_LEFT);
                adapterListTvLocal = new AdapterTvChannels(modelTvPremium, getActivity());
                rvChannels.setAdapter(adapterListTvLocal);
                adapterListTvLocal.notifyDataSetChanged();
                premium.setBackgroundColor(getResources().getColor(R.color.app));
                txtPremium.setTextColor(getResources().getColor(R.color.white));
                Catch_up.setBackgroundColor(getResources().getColor(R.color.paket1));
                txtCatch_up.setTextColor(getResources().getColor(R.color.grey_active));
                local.setBackgroundColor(getResources().getColor(R.color.paket1));
                txtLocal.setTextColor(getResources().getColor(R.color.grey_active));
                inter.setBackgroundColor(getResources().getColor(R.color.paket1));
                txtInter.setTextColor(getResources().getColor(R.color.grey_active));
            }
        });
        rlInter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // International is the only sub-tab that scrolls the strip to its right end.
                scroll.fullScroll(View.FOCUS_RIGHT);
                adapterListTvLocal = new AdapterTvChannels(modelTvInter, getActivity());
                rvChannels.setAdapter(adapterListTvLocal);
                adapterListTvLocal.notifyDataSetChanged();
                inter.setBackgroundColor(getResources().getColor(R.color.app));
                txtInter.setTextColor(getResources().getColor(R.color.white));
                Catch_up.setBackgroundColor(getResources().getColor(R.color.paket1));
                txtCatch_up.setTextColor(getResources().getColor(R.color.grey_active));
                local.setBackgroundColor(getResources().getColor(R.color.paket1));
                txtLocal.setTextColor(getResources().getColor(R.color.grey_active));
                premium.setBackgroundColor(getResources().getColor(R.color.paket1));
                txtPremium.setTextColor(getResources().getColor(R.color.grey_active));
            }
        });
    }

    /**
     * Hides the spinner, saves url and type for onResume, and swaps a new ExoPlayerFragment for
     * that url and type into videoPlayerlocal. commitAllowingStateLoss lets the replace go ahead
     * even after the activity has saved its state. Keeping it off the back stack means Back does
     * not undo the replace.
     */
    public void playChannel(String url, String type) {
        progressBarlocal.setVisibility(View.GONE);
        lastUrl = url;
        lastType = type;
        exoPlayerFragment = ExoPlayerFragment.newInstance(url, type);
        fragmentManager.beginTransaction()
                .replace(R.id.videoPlayerlocal, exoPlayerFragment)
                .disallowAddToBackStack()
                .commitAllowingStateLoss();
        fragmentManager.beginTransaction().commit();
        ExoPlayerFragment frag = (ExoPlayerFragment) getFragmentManager().findFragmentById(R.id.videoPlayerlocal);
        if (frag != null) {
            fragmentManager
                    .beginTransaction()
                    .remove(frag)
                    .commit();
        }
    }
    /**
     * Plays an item with the fixed type "catchup". Going through playChannel keeps lastUrl and
     * lastType current for resume.
     */
    public void playadapter(String url) {
        playChannel(url, "catchup");
    }

    /**
     * EventBus subscriber with the default posting thread mode, so it runs on the thread that
     * posted the event; the view changes here need that to be the main thread. The flag is stored
     * in the static isFullScreen before the layout changes.
     */
    @Subscribe
    public void getFullScreen(Events.FullScreen fullScreen) {
        isFullScreen = fullScreen.isFullScreen();
        if (fullScreen.isFullScreen()) {
            gotoFullScreen();
        } else {
            gotoPortraitScreen();
        }
    }

    /**
     * Undoes gotoFullScreen. It shows the lower content and the activity's bottom bar, restores
     * the saved playerHeight at full parent width, locks portrait and shows the system bars.
     */
    public void gotoPortraitScreen() {

        lnGone.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).getBottombar().setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, playerHeight);
        videoPlayerlocal.setLayoutParams(layoutParams);

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        showSystemUI(getActivity().getWindow());
    }

    /**
     * Hides everything except the player, lets the container fill its parent, forces landscape and
     * hides the system bars. Each step has a counterpart in gotoPortraitScreen.
     */
    public void gotoFullScreen() {

        lnGone.setVisibility(View.GONE);
        ((MainActivity) getActivity()).getBottombar().setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoPlayerlocal.setLayoutParams(layoutParams);

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        hideSystemUI(getActivity().getWindow());
    }
    public void hideSystemUI(Window w) {
        // Android 11 (API level R) and later use WindowInsetsController. Older versions OR the
        // legacy immersive flags into the current ones, so other flags already set are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            w.getInsetsController().hide(WindowInsets.Type.systemBars());
        } else {
            View decorView = w.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }

    public void showSystemUI(Window w) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            w.getInsetsController().show(WindowInsets.Type.systemBars());
        } else {
            View decorView = w.getDecorView();
            // Clears exactly the flags that hideSystemUI sets and leaves any other visibility
            // flags as they were.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE));
        }
    }

    /**
     * Removes the player fragment each time this fragment pauses, and onResume rebuilds it.
     */
    @Override
    public void onPause() {
        try {
            ExoPlayerFragment frag = (ExoPlayerFragment) getFragmentManager().findFragmentById(R.id.videoPlayerlocal);
            // If the lookup finds no fragment or the removal throws, the catch logs it and
            // playerRemoved stays false, so onResume does not rebuild the player.
            fragmentManager.beginTransaction().remove(frag).commit();
            playerRemoved = true;
        } catch (Exception e) {
            Log.e("papsi err", "someError");
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds only after an onPause that removed the player. The first resume after
        // onCreateView, which has already started playback, therefore does not start a second
        // player.
        if (playerRemoved) {
            playerRemoved = false;
            playChannel(lastUrl, lastType);
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration made in onCreateView, so events stop reaching this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
        SharedPreferences preferences = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        // Dropping the stored seasons here and in onStop means that the next time this screen is
        // created without fresh seasons, jsonarray reads "Not Available" and the channel panel is
        // shown. apply() writes to disk in the background.
        preferences.edit().remove("seasons").apply();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        SharedPreferences preferences = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        // onStop also runs when the app only goes to the background. The existing fragment keeps
        // its jsonarray field, but an instance created later no longer finds the seasons.
        preferences.edit().remove("seasons").apply();
        super.onStop();
    }

    @Override
    public boolean onBackPressed() {
        // In landscape, Back first returns to portrait. Otherwise it takes the same way back to
        // the catch-up list as the toolbar arrow. false is returned in every case.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            gotoPortraitScreen();
        }else if (pindah.matches("fragmentcontencathup")) {
            SharedPreferences preferences = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("pindah", "fragmenttv");
            // commit() writes synchronously, so the list already reads "fragmenttv" when commitNow
            // below creates it.
            editor.commit();
            FragmentTransaction transaction = ((MainActivity) getContext()).getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.Container, new FragmentCatchupContent()).commitNow();
        }
        return false;
    }
}
