/*
 * Shows a live TV channel in a player screen. The channel's URL, id, name, logo, category and
 * playlist status come from shared preferences, and onCreateView lays out the player, the favorite
 * and share buttons, a category strip, a channel grid and a seven-day schedule pager. Playback
 * goes through playChannel, which swaps an ExoPlayerFragment into the player frame; it runs at
 * creation, on each resume and when a catch-up broadcast arrives, and onPause removes the player.
 * Categories load from the network, and getChannels fills the grid either from a per-category
 * cache of raw responses or from a new request that adds to that cache. A static full-screen flag
 * ties event handling to back handling: the toolbar arrow and onBackPressed first leave full
 * screen, and only on a later press leave the screen.
 */
package tv.dens.mobileapp.ui.tv.livetv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.android.material.tabs.TabLayout;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.MainActivity;
import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.DensPlaylist;
import tv.dens.mobileapp.api.Dentvapp;
import tv.dens.mobileapp.tool.AnalyticUtils;
import tv.dens.mobileapp.tool.Events;
import tv.dens.mobileapp.tool.GlobalBus;
import tv.dens.mobileapp.tool.Methods;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.tool.SessionManager;
import tv.dens.mobileapp.ui.player.tv.ExoPlayerFragment;
import tv.dens.mobileapp.ui.tv.FragmentTV;
import tv.dens.mobileapp.ui.tv.listtv.AdapterTvChannels;
import tv.dens.mobileapp.ui.tv.listtv.ModelTvChannel;
import tv.dens.mobileapp.ui.tv.livetv.schedule.FragmentSchedule;

/**
 * Implements the back-press interfaces of both host activities, so either MainActivity or
 * MainActivityNew can host it; several steps branch on which one getActivity() returns.
 */
public class FragmentLiveTvPlayer extends Fragment implements MainActivityNew.IOnBackPressed, MainActivity.IOnBackPressed {

    View Catch_up, local, premium, inter, fast;
    Calendar cal;

    TextView txtTitle_live, txtScheduleTab, txtChannels, txtLivechat;
    TextView txtCatch_up, txtLocal, txtPremium;
    TextView txtInter, txtFast, txtNamaChan, tvtab1, txtJamAkhir, txtJam;
    /**
     * Channel values copied from the denstvapp preferences in onCreateView. Each falls back to the
     * text Not Available when its key is absent, so the matches checks below see that text rather
     * than null.
     */
    String pindah, namachn, logochn, linkurl, idchannel, categorichannels, drm_right, status_playlist;
    /**
     * Id of the category whose channels were last requested: getCatTv sets it to the first
     * category, and the uncached path of getChannels sets it to the category being fetched.
     */
    String categoriChannels;
    HorizontalScrollView scroll;
    /**
     * Two-digit hour and minute strings and their HH:mm join, taken once when the view is created;
     * getScheduleList compares programme start times against current_time.
     */
    String string_jam, string_menit, current_time;
    String dateString;
    int hours, minute;

    ProgressBar progressBarlocal;

    ViewPager viewPager;
    TabLayout tabLayout;
    FrameLayout videoPlayerlocal;
    FrameLayout frame_gone;
    LinearLayout lnSchedule, lnLivechat, lnTvCahnnels, lnScheduleTab, lnLivechatTab, lnCahnnelsTab, lnGone;
    LinearLayout rlCatch_up, rlLocal, rlPremium, rlFast, rlInter, linearShare, linearAddFavorite, linearRemoveFavorite;
    /**
     * Every schedule entry as a map of string fields. It is recreated with each view, and
     * getScheduleList only appends to it.
     */
    ArrayList<HashMap<String, String>> indexListchannelsch;

    /**
     * Day-of-month labels appended by setupViewPager, seven per call. onCreateView reaches that
     * method twice, once directly and once through setVisibleToUser, and the list is never
     * cleared.
     */
    List<String> fragment_list_tab = new ArrayList<>();
    private FragmentManager fragmentManager;
    RecyclerView rvCategory, rvChannels, rvLivechat;
    SessionManager session;
    String ScdTime;
    Toolbar toolbar;
    ExoPlayerFragment exoPlayerFragment;

    /**
     * Channels shown in the grid. adapterTvChannels holds this same list object, so the list is
     * cleared and refilled in place and never replaced.
     */
    ArrayList<ModelTvChannel> modelTvChannels = new ArrayList<>();
    /**
     * Categories for the horizontal strip, shared in the same way with adapterCatLiveTV and with
     * each adapter that setSelectedCat builds.
     */
    ArrayList<ModelCatLiveTV> modelCatLiveTVS = new ArrayList<>();
    /**
     * Cache with one entry per fetched category: nTvId holds the category id and rawContents holds
     * the whole response text. Lookups use ArrayListContent's id matching.
     */
    ArrayListContent modelContentsTvChannels = new ArrayListContent();

    AdapterTvChannels adapterTvChannels;
    AdapterCatLiveTVPlayer adapterCatLiveTV;

    int i;
    SimpleDateFormat sdf, sdf2, sdf3;
    HashMap<String, String> map;
    /**
     * Static, so the value outlives this fragment and every instance shares it. getFullScreen sets
     * it from events, and the toolbar arrow and onBackPressed reset it to false before restoring
     * portrait.
     */
    public static boolean isFullScreen = false;
    String login_email, login_token;
    String statusLogin;
    /**
     * Player height chosen in onCreateView, kept so that gotoPortraitScreen can restore it after
     * full screen.
     */
    private int playerHeight;


    public FragmentLiveTvPlayer() {
        // Required empty public constructor
    }

    /**
     * Builds the screen in a fixed order. Views are found before the favorite state, the pager and
     * playChannel use them, and both broadcast receivers are registered before the category and
     * schedule requests are sent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_tv_player, container, false);
        // a channel in My Playlist opens this in MainActivity
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).mBottomNav().setVisibility(View.GONE);
        } else {
            ((MainActivityNew) getActivity()).mBottomNav().setVisibility(View.GONE);
            ((MainActivityNew) getActivity()).mGaris().setVisibility(View.GONE);
        }

        indexListchannelsch = new ArrayList<>();

        session = new SessionManager(getContext());
        // Activity-level manager. The player fragment and the FragmentTV replacement go through
        // it, while the schedule pages use the child manager.
        fragmentManager = getActivity().getSupportFragmentManager();

        // EventBus rejects a second registration of the same subscriber, and a fragment can create
        // its view more than once. The check keeps this as a single registration, which
        // onDestroyView's unregister then undoes.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Adapters wrap the shared lists now, before any data arrives, so later network callbacks
        // only add to the lists and notify. The category adapter starts with position 0, the same
        // slot that setSelectedCat fills with position_cat.
        adapterTvChannels = new AdapterTvChannels(modelTvChannels, getActivity());
        adapterCatLiveTV = new AdapterCatLiveTVPlayer(modelCatLiveTVS, getContext(), this, 0);

        SharedPreferences prefpindah = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        pindah = prefpindah.getString("pindah", "Not Available");
        linkurl = prefpindah.getString("link_url", "Not Available");
        idchannel =prefpindah.getString("tvidchannels", "Not Available");
        categorichannels =prefpindah.getString("category", "Not Available");
        drm_right =prefpindah.getString("drm_right", "Not Available");

        status_playlist = prefpindah.getString("statust_playlist_tv", "Not Available");
        namachn = prefpindah.getString("namachannels", "Not Available");
        logochn = prefpindah.getString("imagechannels", "Not Available");
        // Login email and token for the schedule request; both are empty strings when no login is
        // stored.
        SharedPreferences check_log = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        login_email = check_log.getString("email", "");
        login_token = check_log.getString("token", "");

        toolbar = view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The tint reads the arrow that setDisplayHomeAsUpEnabled(true) above placed on the
        // toolbar, so it has to follow that call.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A press while in full screen only leaves full screen: the flag is reset, a
                // FullScreen(false) event is posted on GlobalBus, and the layout and orientation
                // go back to portrait. The screen stays open.
                if(isFullScreen){
                    isFullScreen = false;
                    Events.FullScreen event = new Events.FullScreen();
                    event.setFullScreen(false);
                    GlobalBus.getBus().post(event);
                    gotoPortraitScreen();
                }else{
                    try{
                        // Takes the player fragment out of the manager before leaving. A missing
                        // player or a failed cast is caught and only logged, and leaving
                        // continues.
                        ExoPlayerFragment frg1 = (ExoPlayerFragment) getFragmentManager().findFragmentById(R.id.videoPlayerlocal);
                        fragmentManager.beginTransaction().remove(frg1).commit();
                    }catch (Exception e){
                        Log.e("papsi err", "someError");
                    }

                    // commitNow applies the replacement synchronously, before this listener
                    // returns. MainActivity (opened for a playlist channel) has no TV tab: it closes.
                    if (getActivity() instanceof MainActivity) {
                        getActivity().onBackPressed();
                        return;
                    }
                    getActivity().getSupportFragmentManager().beginTransaction().replace(
                            R.id.fragment_container,
                            new FragmentTV()).commitNow();
                }
            }
        });

        // Today's date as yyyy-MM-dd, sent as the date field of the schedule request.
        long date = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        dateString = sdf.format(date);

        // Hour and minute of the current local time, each padded to two digits. For example, 9
        // hours and 5 minutes become 09 and 05, which gives current_time 09:05, the HH:mm form
        // that getScheduleList parses.
        hours = new Time(System.currentTimeMillis()).getHours();
        string_jam = "" + hours;
        if (string_jam.length() < 2) {
            string_jam = "0" + hours;
        }
        minute = new Time(System.currentTimeMillis()).getMinutes();
        string_menit = "" + minute;
        if (string_menit.length() < 2) {
            string_menit = "0" + minute;
        }

        Log.d("SEND JAM MENIT", string_jam+":"+string_menit);

        current_time = string_jam + ":" + string_menit;

        Log.d("INT SEND JAM MENIT", current_time+"");

        lnScheduleTab = view.findViewById(R.id.lnScheduleTab);
        lnLivechatTab = view.findViewById(R.id.lnLivechatTab);
        lnCahnnelsTab = view.findViewById(R.id.lnCahnnelsTab);

        txtScheduleTab = view.findViewById(R.id.txtScheduleTab);
        txtLivechat = view.findViewById(R.id.txtLivechat);
        txtChannels = view.findViewById(R.id.txtChannels);

        lnSchedule = view.findViewById(R.id.lnSchedule);
        lnLivechat = view.findViewById(R.id.lnLivechat);
        lnTvCahnnels = view.findViewById(R.id.lnTvCahnnels);
        linearShare = view.findViewById(R.id.linearShare);
        linearAddFavorite = view.findViewById(R.id.linearAddFavorite);
        linearRemoveFavorite = view.findViewById(R.id.linearRemoveFavorite);
        scroll = view.findViewById(R.id.scroll);
        txtNamaChan = view.findViewById(R.id.txtNamaChan);
        txtJam = view.findViewById(R.id.txtJammulai);
        txtJamAkhir = view.findViewById(R.id.txtJamAkhir);
        txtTitle_live = view.findViewById(R.id.txtTitle_live);

        progressBarlocal = view.findViewById(R.id.progressBarlocallive);
        videoPlayerlocal = view.findViewById(R.id.videoPlayerlocal);
        lnGone = view.findViewById(R.id.lnGone);

        // Screen width from Methods.getScreenWidth; it sizes the player below.
        int width = Methods.getScreenWidth(getActivity()) ;

        // matches with a plain digit acts as an exact comparison, so only 0 shows the add button
        // and only 1 shows the remove button. Any other value, including Not Available, leaves
        // both buttons as the layout set them.
        if (status_playlist.matches("0")) {
            linearRemoveFavorite.setVisibility(View.GONE);
            linearAddFavorite.setVisibility(View.VISIBLE);
        } else if (status_playlist.matches("1")) {
            linearRemoveFavorite.setVisibility(View.VISIBLE);
            linearAddFavorite.setVisibility(View.GONE);
        }

        linearAddFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding needs a logged-in session; a guest gets a toast and no request is sent.
                // The playlist entry is built from the channel id, logo and name read from
                // preferences.
                if (session.isLoggedIn()) {
                    ProgressDiolog.show(getActivity());
                    DensPlaylist.addPlaylist(getActivity(), idchannel, logochn, namachn, "CHN", "TvURL", namachn, "CHN", new DensPlaylist.AddPlaylistListener() {
                        @Override
                        public void onAddSuccess(JSONObject jsonObject) {
                            ProgressDiolog.dismiss();
                            linearRemoveFavorite.setVisibility(View.VISIBLE);
                            linearAddFavorite.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "success added", Toast.LENGTH_SHORT).show();
                        }

                        // Only success switches to the remove button and shows a toast. Both
                        // failures keep the add button.
                        @Override
                        public void onAddFailure(JSONObject jsonObject) {
                            ProgressDiolog.dismiss();
                            linearRemoveFavorite.setVisibility(View.GONE);
                            linearAddFavorite.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNetworkFailure(JSONException e) {
                            ProgressDiolog.dismiss();
                            linearRemoveFavorite.setVisibility(View.GONE);
                            linearAddFavorite.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    Toast.makeText(getActivity(), "Please login", Toast.LENGTH_SHORT).show();
                }
            }
        });

        linearRemoveFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing has no login check. Only success swaps the buttons back; both failure
                // callbacks just close the dialog and leave the remove button visible.
                ProgressDiolog.show(getActivity());
                DensPlaylist.removePlaylist(getActivity(), idchannel, "CHN", new DensPlaylist.RemovePlaylistListener() {
                    @Override
                    public void onRemoveSuccess(JSONObject jsonObject) {
                        ProgressDiolog.dismiss();
                        linearRemoveFavorite.setVisibility(View.GONE);
                        linearAddFavorite.setVisibility(View.VISIBLE);
                        Toast.makeText(getContext(), "success remove", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRemoveFailure(JSONObject jsonObject) {
                        ProgressDiolog.dismiss();
                    }

                    @Override
                    public void onNetworkFailure(JSONException e) {
                        ProgressDiolog.dismiss();
                    }
                });
            }
        });

        linearShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares a plain-text link that ends with idchannel, offered through the system
                // chooser.
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "http://www.tvportal.example/channels?watch#play_tv-2-"+idchannel+"-view");
                startActivity(Intent.createChooser(shareIntent, "Share via"));

            }
        });

        rlCatch_up = view.findViewById(R.id.rlCatch_up);
        rlLocal = view.findViewById(R.id.rlLocal);
        rlPremium = (LinearLayout) view.findViewById(R.id.rlPremium);
        rlInter = view.findViewById(R.id.rlInter);
        rlFast = view.findViewById(R.id.rlFast);
        Catch_up = view.findViewById(R.id.Catch_up);
        local = view.findViewById(R.id.local);
        premium = view.findViewById(R.id.premium);
        inter = view.findViewById(R.id.inter);
        fast = view.findViewById(R.id.fast);
        txtCatch_up = view.findViewById(R.id.txtCatch_up);
        txtLocal = view.findViewById(R.id.txtLocal);
        txtPremium = view.findViewById(R.id.txtPremium);
        txtInter = view.findViewById(R.id.txtInter);
        txtFast = view.findViewById(R.id.txtFast);

        // Categories scroll sideways, channels sit in four grid columns and live chat items in
        // three, with nested scrolling turned off on all three lists.
        rvCategory = view.findViewById(R.id.rvCategory);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvCategory.setLayoutManager(linearLayoutManager);
        rvCategory.setNestedScrollingEnabled(false);

        rvChannels = view.findViewById(R.id.rvChannels);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        rvChannels.setLayoutManager(gridLayoutManager);
        rvChannels.setNestedScrollingEnabled(false);

        rvLivechat = view.findViewById(R.id.rvLivechat);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 3);
        rvLivechat.setLayoutManager(gridLayoutManager2);
        rvLivechat.setNestedScrollingEnabled(false);

        // The player is as wide as the screen and width/1.7 tall, cast down to whole pixels: a
        // width of 1080 gives 635. That height is saved in playerHeight for gotoPortraitScreen.
        videoPlayerlocal.setLayoutParams(new RelativeLayout.LayoutParams(width, (int) (width / 1.7)));
        playerHeight = videoPlayerlocal.getLayoutParams().height;

        fragmentManager = getActivity().getSupportFragmentManager();
        viewPager = view.findViewById(R.id.viewpager_schedulle_baru);
        // The pager gets its seven day pages here and again inside setVisibleToUser below.
        setupViewPager(viewPager);
        tabLayout = (TabLayout) view.findViewById(R.id.sliding_tab_schedulle_baru);
        tabLayout.setupWithViewPager(viewPager);
        // Inflate the custom tab layout
        LayoutInflater tabInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View tabOne = tabInflater.inflate(R.layout.custom_tab, null, false);
        LinearLayout linearLayout = (LinearLayout) tabOne.findViewById(R.id.ll);
        tvtab1 = (TextView) tabOne.findViewById(R.id.tvtab1);
        // setupViewPager always adds exactly seven pages, so tabs 0 to 6 exist for getTabAt.
        for (int i = 0; i < 7; i++) {
            tabLayout.getTabAt(i).setCustomView(linearLayout);
        }
        // Selects today's tab, then starts the live stream from the stored URL.
        setVisibleToUser(true);
        playChannel(linkurl,"liveTv");
        // Both receivers stay registered until onDestroyView. The title receiver only updates
        // labels; the click receiver also switches playback to catch-up.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mRandomTitleReceiver, new IntentFilter("BROADCAST_TITLE_NUMBER"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mClickIntentReceiver, new IntentFilter("BROADCAST_CLICK_INTENT"));

        // The category request goes on to load the first category's channels, and the schedule
        // request fills the now-playing labels.
        settablayout();
        getCatTv();
        getScheduleList();
        return view;
    }

    /**
     * Fetches the category list and uses only a response whose error field is exactly 0.
     * Categories are appended to modelCatLiveTVS without clearing it. The first category then
     * becomes categoriChannels and its channels load through getChannels, so data must hold at
     * least one category.
     */
    public void getCatTv() {
        AndroidNetworking.get(Dentvapp.catlivetv)
                .setPriority(Priority.HIGH).build()
                .getAsJSONObject(new JSONObjectRequestListener() {

                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Response cat tvchannels = " + response);
                        try {
                            String error = response.getString("error");
                            String message = response.getString("message");
                            if (error.matches("0")) {
                                JSONArray arr = response.getJSONArray("data");

                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject obj = arr.getJSONObject(i);

                                    ModelCatLiveTV item = new ModelCatLiveTV();
                                    item.setIdCategory(obj.getString("id_category"));
                                    item.setSlug(obj.getString("slug"));
                                    item.setTitle(obj.getString("title"));
                                    item.setType(obj.getString("type"));

                                    modelCatLiveTVS.add(item);
                                }
                                // The adapter is attached only after the list is filled, so until
                                // then the strip has no adapter.
                                adapterCatLiveTV.notifyDataSetChanged();
                                rvCategory.setAdapter(adapterCatLiveTV);

                                categoriChannels = modelCatLiveTVS.get(0).getIdCategory();
                                getChannels(modelCatLiveTVS.get(0).getIdCategory());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Network errors are ignored, and the strip and grid stay empty.
                    @Override
                    public void onError(ANError error) {
                    }
                });
    }

    /**
     * Shows the channels of one category. It reads from modelContentsTvChannels when the category
     * was fetched before and from the network otherwise. Both paths clear modelTvChannels, parse
     * data.contents into ModelTvChannel items tagged with idCategory, attach adapterTvChannels and
     * notify it.
     */
    public void getChannels(final String idCategory) {
        // ArrayListContent matches by category id, so this index and the contains check below
        // agree: an uncached id gives -1 and false.
        int contentsindex = modelContentsTvChannels.indexOf(idCategory);

        if (modelContentsTvChannels.contains(idCategory)) {
            String xx = modelContentsTvChannels.get(contentsindex).getnTvId();
            // A match means nTvId equals idCategory, so this test passes for every cached entry
            // and the cached response is always replayed.
            if (!xx.equals("") || xx.equals(idCategory)) {
                System.out.println("contain sudah = " + idCategory+" || "+modelContentsTvChannels.get(contentsindex).getnTvId());
                modelTvChannels.clear();

                try {
                    // The cache holds the full response string, so it is parsed again and read
                    // through the same data.contents path as a fresh response.
                    JSONObject response = new JSONObject(modelContentsTvChannels.get(contentsindex).getRawContents());
                    System.out.println("silv = " + response);
                    JSONObject result = response.getJSONObject("data");
                    JSONArray contents = result.getJSONArray("contents");

                    for (int i = 0; i < contents.length(); i++) {
                        JSONObject obj = contents.getJSONObject(i);

                        ModelTvChannel item = new ModelTvChannel();
                        item.setnTvId(obj.getString("id_channel"));
                        item.setnTvName(obj.getString("title_channel"));
                        item.setnTvDesc(obj.getString("description_channel"));
                        item.setnTvLogo(obj.getString("logo_channel"));
                        // drm_right is read as an int while the other fields are read as strings.
                        // A JSONException from any field skips the rest of the loop and also the
                        // adapter refresh.
                        item.setnTvDrmRight(obj.getInt("drm_right"));
                        item.setnTvURL(obj.getString("url_live_tv"));
                        item.setStatusPlaylist(obj.getString("status_playlist"));
                        item.setnTvGenreNo(idCategory);
                        modelTvChannels.add(item);

                    }
                    rvChannels.setAdapter(adapterTvChannels);
                    adapterTvChannels.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        } else {
            System.out.println("not contain = "+idCategory);
            // Recorded before the request is sent, so categoriChannels names the category in
            // flight.
            categoriChannels = idCategory;
            System.out.println("vjldsm = " + categoriChannels);
            // The progress dialog closes in both onResponse and onError.
            ProgressDiolog.show(getContext());
            modelTvChannels.clear();


            // The email is read again from preferences here instead of using login_email, and a
            // guest sends an empty email. Uri.encode escapes characters such as @ and + so the
            // address stays one query value. The request asks for at most 100 channels from page
            // 1.
            SharedPreferences sh = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
            String login_email = sh.getString("email", "");
            String login_token = sh.getString("token", "");

            String url = Dentvapp.livetv + "app_type=30&id_category=" + idCategory + "&page=1&limit=100&email=" + Uri.encode(login_email);

            AndroidNetworking.get(url)
                    .setPriority(Priority.HIGH).build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println("Response content tvchannels = " + response);
                            ProgressDiolog.dismiss();
                            try {
                                String error = response.getString("error");
                                String message = response.getString("message");
                                if (error.matches("0")) {
                                    // Cache the raw response so this category is not fetched again
                                    ModelTvChannel itemC = new ModelTvChannel();
                                    // The response is cached only when error is 0, so a failed
                                    // request is made again the next time this category is chosen.
                                    itemC.setnTvId(idCategory);
                                    itemC.setRawContents(String.valueOf(response));
                                    modelContentsTvChannels.add(itemC);

                                    JSONObject result = response.getJSONObject("data");
                                    JSONArray contents = result.getJSONArray("contents");

                                    for (int i = 0; i < contents.length(); i++) {
                                        JSONObject obj = contents.getJSONObject(i);

                                        ModelTvChannel item = new ModelTvChannel();
                                        item.setnTvId(obj.getString("id_channel"));
                                        item.setnTvName(obj.getString("title_channel"));
                                        item.setnTvDesc(obj.getString("description_channel"));
                                        item.setnTvLogo(obj.getString("logo_channel"));
                                        item.setnTvDrmRight(obj.getInt("drm_right"));
                                        item.setnTvURL(obj.getString("url_live_tv"));
                                        item.setStatusPlaylist(obj.getString("status_playlist"));
                                        item.setnTvGenreNo(idCategory);
                                        modelTvChannels.add(item);

                                    }
                                    rvChannels.setAdapter(adapterTvChannels);
                                    adapterTvChannels.notifyDataSetChanged();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            ProgressDiolog.dismiss();
                        }
                    });
        }
    }

    /**
     * Builds a new category adapter with position_cat instead of updating the existing one, then
     * scrolls the strip so that position is on screen. The channel grid is not changed here;
     * loading channels is done by getChannels.
     */
    public void setSelectedCat(int position_cat) {
        adapterCatLiveTV = new AdapterCatLiveTVPlayer(modelCatLiveTVS, getContext(), this, position_cat);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvCategory.setLayoutManager(linearLayoutManager);
        rvCategory.setNestedScrollingEnabled(false);
        rvCategory.setAdapter(adapterCatLiveTV);
        adapterCatLiveTV.notifyDataSetChanged();
        rvCategory.scrollToPosition(position_cat);
    }

    /**
     * Passes the flag on to setUserVisibleHint. When the flag is true, it rebuilds the seven-day
     * pager, reattaches the tabs and selects tab 6, which is today in the order setupViewPager
     * uses. Each true call also adds another tab listener.
     */
    public void setVisibleToUser(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            setupViewPager(viewPager);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.getTabAt(6).select();
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    tab.getPosition();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    /**
     * Makes one FragmentSchedule for each of the six days before today and one for today. The
     * calendar first steps back seven days and then moves forward one day at the top of each pass.
     * On the 10th of a month the pages are the 4th through the 10th, with today last at index 6.
     * Each page gets its yyyy-MM-dd date as the page argument, and its tab title is the weekday
     * name, a line break and the day of the month.
     */
    private void setupViewPager(ViewPager viewPager) {
        // Pages belong to the child fragment manager, so they are tied to this fragment rather
        // than to the activity.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf2 = new SimpleDateFormat("d");
        sdf3 = new SimpleDateFormat("EEEE");
        cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, -7);
        for (i = 0; i <= 6; i++) {
            cal.add(Calendar.DAY_OF_YEAR, 1);
            Log.e("TANGGAL AHAI", "" + sdf.format(cal.getTime()).toString());
            Log.e("TANGGAL AHAI 2", "" + sdf2.format(cal.getTime()).toString());
            Log.e("TANGGAL AHAI 3", "" + sdf3.format(cal.getTime()).toString());
            Bundle bundle = new Bundle();
            bundle.putString("page", ""+ sdf.format(cal.getTime()).toString());
            FragmentSchedule fragment = new FragmentSchedule();
            fragment.setArguments(bundle);
            adapter.addFrag(fragment, sdf3.format(cal.getTime()).toString() + "\n" + sdf2.format(cal.getTime()).toString());
            fragment_list_tab.add(sdf2.format(cal.getTime()).toString());
        }
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFrag appends to both, so index n gives
     * page n and its title.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Plays url in a new ExoPlayerFragment placed in videoPlayerlocal. type is liveTv for the
     * stored channel and catchup for a programme picked from the schedule. Before that, it stops
     * the podcast when the host is MainActivityNew and sends an analytics event with the category
     * label, channel name and login state.
     */
    public void playChannel(String url, String type) {
        if (getActivity() instanceof MainActivityNew) {
            ((MainActivityNew) getActivity()).stoppodcast();
        }

        if(session.isLoggedIn()){
            statusLogin = "logged_in";
        }else{
            statusLogin = "guest";
        }
        // Turns category ids 1, 2, 3 and 13 into labels for the event name. The field itself is
        // overwritten, so later calls such as onResume or catch-up clicks find the label, match no
        // branch and reuse it. Other ids go into the event unchanged: 5 gives FTA 5 Channels.
        if(categorichannels.matches("1")){
            categorichannels = "Local";
        }else if(categorichannels.matches("2")){
            categorichannels = "Premium";
        }else if(categorichannels.matches("3")){
            categorichannels = "Int";
        } else if(categorichannels.matches("13")){
            categorichannels = "FASTT";
        }
        AnalyticUtils.sendEvent(getContext(), "FTA "+categorichannels+" Channels", namachn, "channel_click", statusLogin);

        progressBarlocal.setVisibility(View.GONE);
        // replace drops any player already in the frame, so the call from onCreateView followed by
        // the one from onResume leaves a single player. Allowing state loss lets this commit run
        // from a broadcast even after the activity has saved its state.
        exoPlayerFragment = ExoPlayerFragment.newInstance(url, type);
        fragmentManager
                .beginTransaction ()
                .replace (R.id.videoPlayerlocal, exoPlayerFragment)
                .disallowAddToBackStack()
                .commitAllowingStateLoss ();

        fragmentManager.beginTransaction().commitAllowingStateLoss ();
    }

    // List whose lookups match on the cached category id instead of element equality
    private class ArrayListContent extends ArrayList<ModelTvChannel> {
        @Override
        public boolean contains(Object obj) {
            return indexOf(obj) >= 0;
        }

        @Override
        public int indexOf(Object obj) {
            if (obj == null) {
                // The null branch looks for a null element. The other branch calls getnTvId on
                // each element, so the list must hold no null elements when it runs.
                for (int i = 0, s = size(); i < s; i++)
                    if (get(i) == null)
                        return i;
            } else {
                // An element matches when its nTvId equals the string form of obj. contains() goes
                // through this too, so the list works as a cache keyed by category id.
                for (int i = 0, s = size(); i < s; i++)
                    if (get(i).getnTvId().equals("" + obj))
                        return i;
            }
            return -1;
        }
    }

    /**
     * Updates the now-playing labels from a BROADCAST_TITLE_NUMBER intent without touching
     * playback. The awal and akhir extras fill the start and end time labels; a missing extra
     * makes getStringExtra return null, and setText(null) shows an empty label.
     */
    private BroadcastReceiver mRandomTitleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String title = intent.getStringExtra("title");
            String time_start = intent.getStringExtra("time_start");
            String time_end = intent.getStringExtra("time_end");
            String tv_name = intent.getStringExtra("tvname");
            String tv_url = intent.getStringExtra("awal");
            String catch_upurl = intent.getStringExtra("akhir");

            txtTitle_live.setText(title);
            txtJam.setText(tv_url);
            txtJamAkhir.setText(catch_upurl);
            txtNamaChan.setText(tv_name);
        }
    };

    /**
     * Handles BROADCAST_CLICK_INTENT by filling the same labels and then playing the tvurl extra
     * as catch-up. linkurl is left as it was, so the next onResume goes back to the live stream.
     */
    private BroadcastReceiver mClickIntentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String title = intent.getStringExtra("title");
            String time_start = intent.getStringExtra("time_start");
            String time_end = intent.getStringExtra("time_end");
            String tv_name = intent.getStringExtra("tvname");
            String tv_url = intent.getStringExtra("tvurl");
            String tv_awal = intent.getStringExtra("awal");
            String catch_upurl = intent.getStringExtra("akhir");

            txtTitle_live.setText(title);
            txtJam.setText(tv_awal);
            txtJamAkhir.setText(catch_upurl);
            txtNamaChan.setText(tv_name);

            playChannel(tv_url, "catchup");
            System.out.println("odfvhndf = "+linkurl);


        }
    };

    /**
     * Posts the channel id, today's date, a fixed device id of 30, and the login email and token
     * to the URL stored under URLRequestCatcUpSchedule. A response field of exactly 0 means
     * success, and each schedule entry is then stored in indexListchannelsch and compared against
     * current_time. Any other status is shown as a toast with msg.
     */
    public void getScheduleList() {
        String url = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE).getString("URLRequestCatcUpSchedule", "Not Available");

        HashMap<String, String> postParam = new HashMap<String, String>();
        postParam.put("userid", login_email);
        postParam.put("devid", "30");

        postParam.put("tvid", idchannel);
        postParam.put("date", dateString);
        postParam.put("token", login_token);

        AndroidNetworking.post(url)
                .setPriority(Priority.HIGH)
                .addBodyParameter(postParam)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response scedhule = "+response);
                        try {
                            String status = response.getString("response");
                            String msg = response.getString("msg");

                            if (status.matches("0")) {

                                JSONObject data = response.getJSONObject("data");
                                String countschedule = data.getString("countschedule");
                                JSONArray schedule = data.getJSONArray("schedule");
                                Log.d("DIBACA PERTAMA", "1");

                                for (int i = 0; i < schedule.length(); i++) {
                                    JSONObject finalobj = schedule.getJSONObject(i);
                                            String ScdId = finalobj.getString("ScdId");
                                            String TvName = finalobj.getString("TvName");
                                            String TvId = finalobj.getString("TvId");
                                            String ScdTitle = finalobj.getString("ScdTitle");
                                            ScdTime = finalobj.getString("ScdTime");
                                            String ScdStart = finalobj.getString("ScdStart");
                                            String ScdEnd = finalobj.getString("ScdEnd");
                                            String TvUrl = finalobj.getString("CatchURL");

                                            // The keys First through Sixth and then Eight (there
                                            // is no Seventh) hold the index, start time, title,
                                            // catch-up URL, start, end and channel name. kali and
                                            // bagi hold the parts of ScdStart and ScdEnd after the
                                            // first space.
                                            map = new HashMap<String, String>();
                                            map.put("First", String.valueOf(i));
                                            map.put("Second", ScdTime);
                                            map.put("Third", ScdTitle);
                                            map.put("Fourth", TvUrl);
                                            map.put("Fifth", ScdStart);
                                            map.put("Sixth", ScdEnd);
                                            map.put("Eight", TvName);

                                            // ScdStart and ScdEnd must each contain a space. For a
                                            // value shaped like day, space, time, index 1 is the
                                            // time part.
                                            String firstWord = ScdStart.split(" ")[1];
                                            String secondWord = ScdEnd.split(" ")[1];

                                            map.put("kali", firstWord);
                                            map.put("bagi", secondWord);

                                            indexListchannelsch.add(map);

                                    Log.d("TESTING TV ID PERTAMA", TvId);

                                    Log.d("INDEXLIST 1", map.get("First"));

                                    // Both times are parsed with the same HH:mm pattern and no
                                    // date, so only the time of day is compared. At 09:30, entries
                                    // at 08:00 and 09:00 pass and an entry at 10:00 does not.
                                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                                    Date date1 = null, date2 = null;
                                    try {
                                        date1 = format.parse(map.get("Second"));
                                        date2 = format.parse(current_time);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    System.out.println("Milliseconds==" + date1.getTime());


                                    Log.d("INDEXLIST 2", date1.getTime()+"");
                                    Log.d("INDEXLIST 2.1", date2.getTime()+"");

                                    // Show the latest programme that has already started
                                    if (date1.getTime() < date2.getTime()) {
                                        // Labels are overwritten for each passing entry, so the
                                        // last earlier entry in response order is the one left on
                                        // screen. An entry whose start equals the current minute
                                        // does not pass.
                                        txtTitle_live.setText(map.get("Third").toString());
                                        txtJam.setText(map.get("kali").toString());
                                        txtJamAkhir.setText(map.get("bagi").toString());
                                        txtNamaChan.setText(map.get("Eight").toString());
                                    }
                                    Log.d("JUDUL ACARA", map.toString()+"");

                                }

                            } else {
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                Log.d("SEND CHECK 2", msg);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // Errors only print a stack trace; the labels keep the values set by the
                        // layout or by a broadcast.
                        error.printStackTrace();
                    }

                });
    }

    /**
     * Mirrors the toolbar arrow. Full screen is left first and the screen stays. Otherwise the
     * player is removed, and then either MainActivity takes over and the method returns true, or
     * the TV screen replaces this one and it returns false. commitNow finishes that replacement
     * before the method returns.
     */
    @Override
    public boolean onBackPressed() {
        if(isFullScreen){
            isFullScreen = false;
            Events.FullScreen event = new Events.FullScreen();
            event.setFullScreen(false);
            GlobalBus.getBus().post(event);
            gotoPortraitScreen();
        }else{
            try{
                ExoPlayerFragment frg1 = (ExoPlayerFragment) getFragmentManager().findFragmentById(R.id.videoPlayervod);
                fragmentManager.beginTransaction().remove(frg1).commit();
            }catch (Exception e){
                Log.e("papsi err", "someError");
            }

            if (getActivity() instanceof MainActivity) return true;   // MainActivity pops or closes
            getActivity().getSupportFragmentManager().beginTransaction().replace(
                    R.id.fragment_container,
                    new FragmentTV()).commitNow();
        }
        return false;
    }

    /**
     * The player is removed on each pause, and onResume creates a new one, so playback starts
     * again from linkurl after the screen returns.
     */
    @Override
    public void onPause() {
        try{
            ExoPlayerFragment frg1 = (ExoPlayerFragment) getFragmentManager().findFragmentById(R.id.videoPlayerlocal);
            fragmentManager.beginTransaction().remove(frg1).commit();
        }catch (Exception e){
            Log.e("papsi err", "someError");
        }
        super.onPause();
    }

    /**
     * Undoes the EventBus and broadcast registrations made in onCreateView, so a new view can
     * register again and the old labels receive no more updates.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mRandomTitleReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mClickIntentReceiver);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        playChannel(linkurl,"liveTv");
        super.onResume();
    }

    /**
     * EventBus handler: stores the requested state in the static flag and switches the layout to
     * match it.
     */
    @Subscribe
    public void getFullScreen(Events.FullScreen event){
        isFullScreen = event.isFullScreen();
        if(event.isFullScreen()){
            gotoFullScreen();
        }else{
            gotoPortraitScreen();
        }

    }


    /**
     * Restores the toolbar, the player height saved in onCreateView, portrait orientation and the
     * system bars.
     */
    public void gotoPortraitScreen(){
        toolbar.setVisibility(View.VISIBLE);
        videoPlayerlocal.setLayoutParams(new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, playerHeight));
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        showSystemUI(getActivity().getWindow());

    }

    /**
     * Hides the toolbar, stretches the player to fill its parent, forces landscape and hides the
     * system bars.
     */
    public void gotoFullScreen(){
        toolbar.setVisibility(View.GONE);
        videoPlayerlocal.setLayoutParams(new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        hideSystemUI(getActivity().getWindow());
    }

    /**
     * On API 30 and above, the bars are hidden through the window's insets controller. Older
     * releases OR the low-profile, hide-navigation, fullscreen, immersive and immersive-sticky
     * flags into the decor view's current flags, keeping any others already set.
     */
    public void hideSystemUI(Window window) {

        if ( Build.VERSION.SDK_INT >= 30 ) {
            window.getInsetsController().hide(
                    WindowInsets.Type.systemBars());
        } else {
            // versions older than 11
            View decorView = window.getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | uiOptions);
        }
    }

    /**
     * Clears exactly the flags that hideSystemUI adds, by ANDing with their complement, so other
     * flags on the decor view are kept. API 30 and above show the bars through the insets
     * controller.
     */
    public void showSystemUI(Window window) {

        if ( Build.VERSION.SDK_INT >= 30 ) {
            // Show both the status bar and the navigation bar
            window.getInsetsController().show(
                    WindowInsets.Type.systemBars());
        } else {
            View decorView = window.getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~uiOptions);
        }
    }

    /**
     * Wires the schedule and channels tab headers. Each one shows its own panel and hides the
     * other two, then sets its text to the app colour with the background drawable, while the
     * other header gets the player colour with background1.
     */
    private void settablayout(){
        lnScheduleTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnSchedule.setVisibility(View.VISIBLE);
                lnLivechat.setVisibility(View.GONE);
                lnTvCahnnels.setVisibility(View.GONE);

                txtScheduleTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.app));
                lnScheduleTab.setBackgroundResource(R.drawable.background);

                txtChannels.setTextColor(ContextCompat.getColor(getActivity(), R.color.player));
                lnCahnnelsTab.setBackgroundResource(R.drawable.background1);
            }
        });

        lnCahnnelsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnSchedule.setVisibility(View.GONE);
                lnLivechat.setVisibility(View.GONE);
                lnTvCahnnels.setVisibility(View.VISIBLE);

                txtChannels.setTextColor(getResources().getColor(R.color.app));
                lnCahnnelsTab.setBackgroundResource(R.drawable.background);

                txtScheduleTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.player));
                lnScheduleTab.setBackgroundResource(R.drawable.background1);
            }
        });
    }

}
