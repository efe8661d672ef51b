/*
 * Shows a video-on-demand detail screen: an embedded player at the top, with the title, year,
 * duration, a collapsible description, a collection add/remove toggle, a share action and tabs for
 * an episode list and a recommendation grid below it. onCreateView reads the selected item from
 * the "DataDetalVOD" preferences and the login data from "LoginData". It then either starts
 * playback directly for a single title or calls getSeries, whose response picks the episode to
 * show and play. Every playback path ends in playChannel, which swaps a new PlayerVODNew into the
 * videoPlayervod container. Episode taps, playNextVideo and reloadFragment first update the shared
 * movieid and related fields, so later collection, share and next-episode actions act on the
 * current item. Full-screen changes arrive as EventBus events and are undone in onBackPressed,
 * while lifecycle and hide/show callbacks pause and resume the current player.
 */
package tv.dens.mobileapp.ui.detailvodnew;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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

import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.DensPlaylist;
import tv.dens.mobileapp.tool.AnalyticUtils;
import tv.dens.mobileapp.tool.Events;
import tv.dens.mobileapp.tool.GlobalBus;
import tv.dens.mobileapp.tool.Methods;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.tool.RecyclerItemClickListener;
import tv.dens.mobileapp.tool.SessionManager;
import tv.dens.mobileapp.ui.detailvodnew.episode.AdapterEpisode;
import tv.dens.mobileapp.ui.detailvodnew.episode.ModelEpisode;
import tv.dens.mobileapp.ui.detailvodnew.rekomendasi.AdapterRekomendasiPlayer;
import tv.dens.mobileapp.ui.detailvodnew.rekomendasi.ModelRekomendasi;
import tv.dens.mobileapp.ui.player.PlayerVODNew;

/**
 * Implements MainActivityNew.IOnBackPressed so the hosting activity can hand back presses to
 * onBackPressed below, which either leaves full screen or removes the player.
 */
public class FragmentDetailNewVODPlayer extends Fragment implements MainActivityNew.IOnBackPressed {
    /**
     * Holds the activity's decor view; hideSystemUI and showSystemUI take the decor view from the
     * window they are given instead of reading this field.
     */
    View sysview;
    FrameLayout videoPlayervod;
    TextView txtdescription, txtTitle, txtMenit, txtTahun, txtEpisode, txtRekomendasi, buttonSeeMore;
    RecyclerView rvRekomendasiplayer, rvEpisodeplayer;
    /**
     * Backing lists shared by reference with the two adapters, so getRekomendasi and getSeries
     * clear and refill them in place and then notify the adapters; modelEpisodes is also the index
     * space used by getMoviePosition and playNextVideo.
     */
    ArrayList<ModelRekomendasi> modelRekomendasis = new ArrayList<>();
    ArrayList<ModelEpisode> modelEpisodes = new ArrayList<>();
    AdapterRekomendasiPlayer adapterRekomendasi;
    AdapterEpisode adapterEpisode;
    LinearLayout lnr_episode, lnr_rekomendasi, lnr_episodeContent, lnr_rekomendasiContent;
    /**
     * All values start as strings from preferences, with "" for a missing key. movieid tracks the
     * item currently shown, and episode taps, getSeries, playNextVideo, reloadFragment and
     * syncPlaylist change it. movieidseries is read from the same "idmovie" key but is never
     * reassigned, so it keeps the id the screen was opened with. stattusplaylist equal to "1"
     * means the item is in the collection, and the remove button is shown.
     */
    String title, description, movieid, type, tahun, key_id_clicked, stattusplaylist,
            login_email, login_token, statusLogin, play_url, movie_parentype, movie_parent_id, duration, drmright,
            imagelandscape, movieidseries;
    /**
     * Static, so the flag is shared by every instance of this class; getFullScreen sets it from
     * events and onBackPressed clears it.
     */
    static boolean isFullScreen;
    SessionManager session;
    View garisRekomendasi, garisEpisode;
    FragmentManager fragmentManager;
    /**
     * The player most recently created by playChannel; it stays null until the first playChannel
     * call, which is why the lifecycle callbacks check it before pausing or resuming.
     */
    PlayerVODNew playerVODNew;
    LinearLayout imgShare, imgKoleksiadd, imgKoleksiremove;
    /**
     * playerHeight is the portrait player height saved in onCreateView, so gotoPortraitScreen can
     * restore it after full screen; currentIndex is the episode position found by playNextVideo.
     */
    int playerHeight, currentIndex;
    ProgressBar progressBarlocallive;
    /**
     * Tracks whether the description is currently expanded, so each tap of buttonSeeMore flips
     * between expand and collapse.
     */
    private boolean isExpanded = false;

    Toolbar toolbar;
    NestedScrollView scrollview;
    LinearLayout lnrRoot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_detail_vod_player_new, container, false);

        ((MainActivityNew) getActivity()).mBottomNav().setVisibility(View.GONE);
        ((MainActivityNew) getActivity()).mGaris().setVisibility(View.GONE);
        session = new SessionManager(getActivity());

        // The guard stops a second registration when the view is recreated while this instance is
        // still registered; onDestroy unregisters it again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        sysview = getActivity().getWindow().getDecorView();

//        keep screen awake
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // The toolbar becomes the support action bar with an up button, and its click is routed to
        // the activity's onBackPressed so the arrow behaves like the system back key.
        toolbar = (Toolbar) root.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle("");
        // The navigation icon is read only after the up button has been enabled, because that call
        // is what gives the toolbar an icon to tint white here.
        Drawable upArrow = toolbar.getNavigationIcon();
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AppCompatActivity) getActivity()).onBackPressed();
            }
        });

        // Both adapters wrap the same list objects held in the fields, so later clear/add calls
        // followed by notifyDataSetChanged are enough to refresh them; the recommendation adapter
        // also receives this fragment.
        adapterRekomendasi = new AdapterRekomendasiPlayer(modelRekomendasis, getActivity(), this);
        adapterEpisode = new AdapterEpisode(modelEpisodes, getActivity());

        // The item to display is handed over through these preferences; any missing key becomes
        // "", and for drmright that later makes Integer.parseInt throw NumberFormatException.
        SharedPreferences pref_detail = getActivity().getSharedPreferences("DataDetalVOD", Context.MODE_PRIVATE);
        title = pref_detail.getString("judul", "");
        description = pref_detail.getString("deskripsi", "");
        movieid = pref_detail.getString("idmovie", "");
        // Same key as movieid on purpose: movieid moves as episodes change, while movieidseries
        // keeps the opened id for the series lookup and as the parent id passed by getSeries.
        movieidseries = pref_detail.getString("idmovie", "");
        type = pref_detail.getString("type", "");
        key_id_clicked = pref_detail.getString("keyidclicked", "");
        stattusplaylist = pref_detail.getString("stattusplaylist", "");
        play_url = pref_detail.getString("playurl", "");
        movie_parentype = pref_detail.getString("movieparentype", "");
        movie_parent_id = pref_detail.getString("movieparentid", "");
        tahun = pref_detail.getString("tahun", "");
        duration = pref_detail.getString("duration", "");
        drmright = pref_detail.getString("drmright", "");
        imagelandscape = pref_detail.getString("imagelandscape", "");

        // The stored email and token are sent as the userid and token parameters of both list
        // requests.
        SharedPreferences spLogin = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        login_email = spLogin.getString("email", "");
        login_token = spLogin.getString("token", "");

        txtTitle = root.findViewById(R.id.txtTitle);
        txtTahun = root.findViewById(R.id.txtTahun);
        txtMenit = root.findViewById(R.id.txtMenit);
        txtdescription = root.findViewById(R.id.txtdescription);
        rvRekomendasiplayer = root.findViewById(R.id.rvRekomendasiplayer);
        rvEpisodeplayer = root.findViewById(R.id.rvEpisodeplayer);

        lnr_episode = root.findViewById(R.id.lnr_episode);
        lnr_rekomendasi = root.findViewById(R.id.lnr_rekomendasi);
        lnrRoot = root.findViewById(R.id.lnrRoot);
        lnr_episodeContent = root.findViewById(R.id.lnr_episodeContent);
        lnr_rekomendasiContent = root.findViewById(R.id.lnr_rekomendasiContent);
        imgShare = root.findViewById(R.id.imgShare);
        txtEpisode = root.findViewById(R.id.txtEpisode);
        txtRekomendasi = root.findViewById(R.id.txtRekomendasi);
        garisEpisode = root.findViewById(R.id.garisEpisode);
        garisRekomendasi = root.findViewById(R.id.garisRekomendasi);
        videoPlayervod = root.findViewById(R.id.videoPlayervod);
        progressBarlocallive = root.findViewById(R.id.progressBarlocallive);
        scrollview = root.findViewById(R.id.scrollview);
        imgKoleksiadd = root.findViewById(R.id.imgKoleksiadd);
        imgKoleksiremove = root.findViewById(R.id.imgKoleksiremove);
        buttonSeeMore = root.findViewById(R.id.buttonSeeMore);

        // The player keeps a fixed 1 : 1.7 height-to-width ratio; for example a 1080 px wide
        // screen gives 1080 / 1.7 = 635.29, truncated to a 635 px tall player.
        int widthLayout = Methods.getScreenWidth(getActivity());
        RelativeLayout.LayoutParams idRel = new RelativeLayout.LayoutParams(widthLayout, (int) (widthLayout / 1.7));
        videoPlayervod.setLayoutParams(idRel);
        // Saved now because full screen later replaces the layout params with MATCH_PARENT, and
        // portrait mode needs this value back.
        playerHeight = videoPlayervod.getLayoutParams().height;

        fragmentManager = getActivity().getSupportFragmentManager();

        // Recommendations are shown in two columns, with nested scrolling turned off so the grid
        // scrolls together with the surrounding NestedScrollView instead of on its own.
        GridLayoutManager mGrid = new GridLayoutManager(getActivity(), 2);
        rvRekomendasiplayer.setLayoutManager(mGrid);
        rvRekomendasiplayer.setNestedScrollingEnabled(false);

        // The initial toggle state comes from the opened item; the branches below and getSeries
        // may set it again for the episode that is actually played.
        if (stattusplaylist.matches("1")) {
            imgKoleksiadd.setVisibility(View.GONE);
            imgKoleksiremove.setVisibility(View.VISIBLE);
        } else {
            imgKoleksiadd.setVisibility(View.VISIBLE);
            imgKoleksiremove.setVisibility(View.GONE);
        }

        // Adding needs a logged-in session; a guest only gets a toast. The request uses the
        // current field values, so after an episode tap it adds that episode, not the opened item.
        imgKoleksiadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (session.isLoggedIn()) {
                    ProgressDiolog.show(getActivity());
                    String modulescr = "VOD";
                    // The same "VOD" value fills both module arguments of addPlaylist; the
                    // progress dialog shown just above is dismissed in each of the three
                    // callbacks.
                    DensPlaylist.addPlaylist(getActivity(), movieid, imagelandscape, title, modulescr, play_url, description, modulescr, new DensPlaylist.AddPlaylistListener() {
                        @Override
                        public void onAddSuccess(JSONObject response) {
                            ProgressDiolog.dismiss();
                            imgKoleksiremove.setVisibility(View.VISIBLE);
                            imgKoleksiadd.setVisibility(View.GONE);
                            adapterEpisode.notifyDataSetChanged();
                            Toast.makeText(getContext(), "success added", Toast.LENGTH_SHORT).show();
                        }

                        // A rejected add leaves the add button visible, so the user can try again.
                        @Override
                        public void onAddFailure(JSONObject response) {
                            ProgressDiolog.dismiss();
                            imgKoleksiremove.setVisibility(View.GONE);
                            imgKoleksiadd.setVisibility(View.VISIBLE);
                            adapterEpisode.notifyDataSetChanged();
                            Toast.makeText(getContext(), "failed added", Toast.LENGTH_SHORT).show();
                        }

                        // A network failure also restores the add button, so the toggle never
                        // shows a state the server did not confirm.
                        @Override
                        public void onNetworkFailure(JSONException error) {
                            ProgressDiolog.dismiss();
                            imgKoleksiremove.setVisibility(View.GONE);
                            imgKoleksiadd.setVisibility(View.VISIBLE);
                            adapterEpisode.notifyDataSetChanged();
                            Toast.makeText(getContext(), "network error", Toast.LENGTH_SHORT).show();

                        }

                    });
                } else {
                    Toast.makeText(getActivity(), "please login", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Removes the current movieid from the "VOD" collection; success shows the add button
        // again, while a rejected request and a network failure both keep the remove button.
        imgKoleksiremove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressDiolog.show(getActivity());
                DensPlaylist.removePlaylist(getActivity(), movieid, "VOD", new DensPlaylist.RemovePlaylistListener() {
                    @Override
                    public void onRemoveSuccess(JSONObject response) {
                        ProgressDiolog.dismiss();
                        imgKoleksiremove.setVisibility(View.GONE);
                        imgKoleksiadd.setVisibility(View.VISIBLE);
                        adapterEpisode.notifyDataSetChanged();
                        Toast.makeText(getActivity(), "success remove", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onRemoveFailure(JSONObject response) {
                        ProgressDiolog.dismiss();
                        imgKoleksiremove.setVisibility(View.VISIBLE);
                        imgKoleksiadd.setVisibility(View.GONE);
                        adapterEpisode.notifyDataSetChanged();
                        Toast.makeText(getActivity(), "failed remove", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onNetworkFailure(JSONException error) {
                        ProgressDiolog.dismiss();
                        imgKoleksiremove.setVisibility(View.VISIBLE);
                        imgKoleksiadd.setVisibility(View.GONE);
                        adapterEpisode.notifyDataSetChanged();
                        Toast.makeText(getActivity(), "network error", Toast.LENGTH_SHORT).show();

                    }

                });
            }
        });

        // The shared text joins the title with a watch link made from movieid and a slug of the
        // title: spaces become hyphens, parentheses are dropped and the result is lowercased, so
        // "My Film (2020)" becomes "my-film-2020".
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_TEXT, "Hey check out this content " + title + " https://www.vod-portal.example/movie/watch/" + movieid + "/" + title.replace(" ", "-").replace("(", "").replace(")", "").toLowerCase() + " #Vod_Portal");
                startActivity(Intent.createChooser(i, "Share via"));
            }
        });

        // An item counts as a series when either its parent type is "SER" or its own type is
        // "SERIES"; in that case playback does not start here but in the getSeries response, which
        // decides which episode to play.
        if (movie_parentype.matches("SER") || type.matches("SERIES")) {
            lnr_episode.setVisibility(View.VISIBLE);
            lnr_episodeContent.setVisibility(View.VISIBLE);
            lnr_rekomendasiContent.setVisibility(View.GONE);

            LinearLayoutManager mEpiode = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rvEpisodeplayer.setLayoutManager(mEpiode);
            rvEpisodeplayer.setNestedScrollingEnabled(false);
            // Tapping an episode makes it current: the highlight moves, movieid, image, title and
            // description are copied into the fields, the header and collection toggle follow the
            // episode, and the episode is played with its own parent id.
            rvEpisodeplayer.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), rvEpisodeplayer, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    adapterEpisode.setCurrentPlayingId(modelEpisodes.get(position).getMovieId());
                    movieid = modelEpisodes.get(position).getMovieId();
                    imagelandscape = modelEpisodes.get(position).getImg_land_large();
                    title = modelEpisodes.get(position).getTitle();
                    description = modelEpisodes.get(position).getDescription();

                    txtTitle.setText(modelEpisodes.get(position).getTitle());
                    txtTahun.setText(modelEpisodes.get(position).getYear());
                    txtMenit.setText(modelEpisodes.get(position).getDuration());
                    txtdescription.setText(modelEpisodes.get(position).getDescription());

                    if (modelEpisodes.get(position).getStatus_playlist().matches("1")) {
                        imgKoleksiremove.setVisibility(View.VISIBLE);
                        imgKoleksiadd.setVisibility(View.GONE);
                    } else {
                        imgKoleksiremove.setVisibility(View.GONE);
                        imgKoleksiadd.setVisibility(View.VISIBLE);
                    }

                    // Integer.parseInt throws NumberFormatException if the episode's DRM right is
                    // not a plain integer string.
                    playChannel(modelEpisodes.get(position).getPlay_url(), modelEpisodes.get(position).getMovieType(),
                            modelEpisodes.get(position).getMovieParentType(), modelEpisodes.get(position).getTitle(), Integer.parseInt(modelEpisodes.get(position).getDrmRight()),
                            modelEpisodes.get(position).getMovieId(), modelEpisodes.get(position).getStatus_playlist(), modelEpisodes.get(position).getImg_land_large(), modelEpisodes.get(position).getDescription(), modelEpisodes.get(position).getMovieParentId());
                }

                @Override
                public void onLongItemClick(View view, int position) {

                }
            }));

            // An empty play URL means the opened item is the series entry itself, so its own id
            // lists its episodes; a non-empty URL means an episode was opened, so its parent id
            // lists the sibling episodes.
            if (play_url.matches("")) {
                getSeries(movieidseries);
            } else {
                getSeries(movie_parent_id);
            }
        } else {
            // A single title has no episode tab: the recommendation tab is drawn as active, the
            // header is filled from preferences and playback starts at once.
            lnr_episode.setVisibility(View.GONE);
            lnr_episodeContent.setVisibility(View.GONE);
            txtRekomendasi.setTextColor(Color.parseColor("#ffffff"));
            garisRekomendasi.setBackgroundColor(Color.parseColor("#009999"));
            rvRekomendasiplayer.setVisibility(View.VISIBLE);

            txtTitle.setText(title);
            txtTahun.setText(tahun);
            txtMenit.setText(duration);
            txtdescription.setText(description);
            if (stattusplaylist.matches("1")) {
                imgKoleksiremove.setVisibility(View.VISIBLE);
                imgKoleksiadd.setVisibility(View.GONE);
            } else {
                imgKoleksiremove.setVisibility(View.GONE);
                imgKoleksiadd.setVisibility(View.VISIBLE);
            }

            // drmright comes straight from preferences, so an empty or non-numeric stored value
            // fails here before any player is created.
            playChannel(play_url, type, movie_parentype, title, Integer.parseInt(drmright), movieid,
                    stattusplaylist, imagelandscape, description, movie_parent_id);

        }

        // Tab switch: shows the episode content, hides recommendations and draws the episode tab
        // as active while resetting the recommendation tab to the inactive colors.
        lnr_episode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnr_episodeContent.setVisibility(View.VISIBLE);
                lnr_rekomendasiContent.setVisibility(View.GONE);
                txtEpisode.setTextColor(Color.parseColor("#ffffff"));
                garisEpisode.setBackgroundColor(Color.parseColor("#009999"));

                txtRekomendasi.setTextColor(Color.parseColor("#868686"));
                garisRekomendasi.setBackgroundColor(Color.parseColor("#0F1014"));
            }
        });

        // Mirror of the episode tab: shows the recommendation content and resets the episode tab
        // to the inactive colors.
        lnr_rekomendasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnr_episodeContent.setVisibility(View.GONE);
                lnr_rekomendasiContent.setVisibility(View.VISIBLE);
                txtRekomendasi.setTextColor(Color.parseColor("#ffffff"));
                garisRekomendasi.setBackgroundColor(Color.parseColor("#009999"));

                txtEpisode.setTextColor(Color.parseColor("#868686"));
                garisEpisode.setBackgroundColor(Color.parseColor("#0F1014"));
            }
        });

        // Toggles between the four-line ellipsized description and the full text; isExpanded is
        // flipped only after the branch runs, so the branch always acts on the state before the
        // tap.
        buttonSeeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExpanded) {
                    animateTextViewCollapse(txtdescription);
                    txtdescription.setMaxLines(4);
                    txtdescription.setEllipsize(TextUtils.TruncateAt.END);
                    buttonSeeMore.setText("Lihat Selengkapnya");
                } else {
                    animateTextViewExpand(txtdescription);
                    txtdescription.setMaxLines(Integer.MAX_VALUE);
                    txtdescription.setEllipsize(null);
                    buttonSeeMore.setText("Lebih Sedikit");
                }
                isExpanded = !isExpanded;
            }
        });

        // Recommendations are loaded for every item type, keyed by the clicked key id from
        // preferences.
        getRekomendasi(key_id_clicked);

        return root;
    }

    /**
     * The start height is the current laid-out height; the line limit is lifted before measuring
     * so the target is the full text height, and the layout height is then animated linearly over
     * 300 ms. For example, a 200 px four-line view whose full text measures 600 px grows 200 to
     * 600 px. The height stays fixed at the final value after the animation ends.
     */
    private void animateTextViewExpand(TextView textView) {
        final int startHeight = textView.getHeight();
        final int endHeight;

        textView.setMaxLines(Integer.MAX_VALUE);
        textView.setEllipsize(null);

        // An EXACTLY spec with the current width and an UNSPECIFIED height makes the view report
        // the height it needs for its text at that width.
        textView.measure(View.MeasureSpec.makeMeasureSpec(textView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        endHeight = textView.getMeasuredHeight();

        ValueAnimator valueAnimator = ValueAnimator.ofInt(startHeight, endHeight);
        valueAnimator.setDuration(300);
        valueAnimator.setInterpolator(new LinearInterpolator());
        // Each animation frame writes the interpolated value into the layout height and requests a
        // new layout, so the surrounding scroll content moves along with the text.
        valueAnimator.addUpdateListener(animation -> {
            int animatedValue = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.height = animatedValue;
            textView.requestLayout();
        });
        valueAnimator.start();
    }

    /**
     * Mirror of the expand animation: the limit is set back to four lines with an end ellipsis
     * before measuring, so for example the view shrinks from 600 px to the four-line height of 200
     * px.
     */
    private void animateTextViewCollapse(TextView textView) {
        final int startHeight = textView.getHeight();
        final int endHeight;

        textView.setMaxLines(4);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        textView.measure(View.MeasureSpec.makeMeasureSpec(textView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        endHeight = textView.getMeasuredHeight();

        ValueAnimator valueAnimator = ValueAnimator.ofInt(startHeight, endHeight);
        valueAnimator.setDuration(300);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(animation -> {
            int animatedValue = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.height = animatedValue;
            textView.requestLayout();
        });
        valueAnimator.start();
    }


    /**
     * Requests up to 10 items with getby "1" for the given key id. The list is cleared at once,
     * but the adapter is only notified when the response arrives.
     */
    public void getRekomendasi(String keyId) {
        modelRekomendasis.clear();

        Map<String, String> param = new HashMap<>();
        param.put("userid", login_email);
        param.put("getby", "1");
        param.put("keyid", keyId);
        param.put("login", "1");
        param.put("position", "1");
        param.put("limit", "10");
        param.put("token", login_token);

        // log the request without the session token
        Map<String, String> logParam = new HashMap<>(param);
        logParam.remove("token");
        System.out.println("Param Rekomendasi Player = " + logParam);

        AndroidNetworking.post("https://api.vod-portal.example:777/index.php/v1090/as002_movieseries_v4/mobile_adr")
                .setPriority(Priority.HIGH)
                .addBodyParameter(param)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Response Rekomendasi Player = " + response);
                        try {
                            // A "response" value of "0" is treated as success. The "msg" value is
                            // read and dropped, but if the key is missing the JSONException jumps
                            // to the catch block, and the adapter is not updated.
                            String status = response.getString("response");
                            response.getString("msg");
                            if (status.matches("0")) {
                                JSONObject objData = response.getJSONObject("data");
                                JSONArray arrMovies = objData.getJSONArray("movies");
                                // Every listed key is required: a missing one throws inside the
                                // loop, so items parsed so far stay in the list but this response
                                // never sets or notifies the adapter.
                                for (int i = 0; i < arrMovies.length(); i++) {
                                    JSONObject objMovies = arrMovies.getJSONObject(i);
                                    ModelRekomendasi modelRekomendasi = new ModelRekomendasi();
                                    modelRekomendasi.setMovieId(objMovies.getString("movie_id"));
                                    modelRekomendasi.setMovieType(objMovies.getString("movie_type"));
                                    modelRekomendasi.setMovieParentType(objMovies.getString("movie_parentype"));
                                    modelRekomendasi.setMovieParentId(objMovies.getString("movie_parent_id"));
                                    modelRekomendasi.setTitle(objMovies.getString("title"));
                                    modelRekomendasi.setDescription(objMovies.getString("description"));
                                    modelRekomendasi.setMovieKeywords(objMovies.getString("movie_keywords"));
                                    modelRekomendasi.setTrailerUrl(objMovies.getString("trailer_url"));
                                    modelRekomendasi.setYear(objMovies.getString("year"));

                                    JSONObject objRight = objMovies.getJSONObject("right");
                                    modelRekomendasi.setDrmRight(objRight.getString("drm_right"));

                                    JSONObject objExtra = objMovies.getJSONObject("extra");
                                    JSONObject objStream = objExtra.getJSONObject("stream");
                                    modelRekomendasi.setPlay_url(objStream.getString("play_url"));
                                    modelRekomendasi.setDuration(objStream.getString("duration"));

                                    JSONObject objUrl = objMovies.getJSONObject("url_handle");
                                    modelRekomendasi.setImg_port_large(objUrl.getString("img_port_large"));
                                    modelRekomendasi.setImg_land_large(objUrl.getString("img_land_large"));

                                    JSONObject objPlaylist = objMovies.getJSONObject("playlist");
                                    modelRekomendasi.setStatus_playlist(objPlaylist.getString("status_playlist"));
                                    modelRekomendasis.add(modelRekomendasi);

                                }
                            }
                            // The adapter is attached and notified even when the status is not
                            // "0", in which case the grid shows the list that was cleared at the
                            // start of the request.
                            rvRekomendasiplayer.setAdapter(adapterRekomendasi);
                            adapterRekomendasi.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        anError.printStackTrace();
                    }
                });

    }

    /**
     * Requests up to 50 episodes with getby "2"; unlike getRekomendasi, it notifies the adapter
     * straight after clearing, so the old episodes disappear before the request is sent.
     */
    public void getSeries(String keyId) {
        modelEpisodes.clear();
        adapterEpisode.notifyDataSetChanged();

        Map<String, String> param = new HashMap<>();
        param.put("userid", login_email);
        param.put("getby", "2");
        param.put("keyid", keyId);
        param.put("login", "1");
        param.put("position", "1");
        param.put("limit", "50");
        param.put("token", login_token);

        // log the request without the session token
        Map<String, String> logParam = new HashMap<>(param);
        logParam.remove("token");
        System.out.println("Param Series Video = " + logParam);

        AndroidNetworking.post("https://api.vod-portal.example:777/index.php/v1090/as002_movieseries_v4/mobile_adr")
                .setPriority(Priority.HIGH)
                .addBodyParameter(param)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Response Series Video = " + response);
                        try {
                            String status = response.getString("response");
                            response.getString("msg");
                            // Outside status "0" no episode is chosen and nothing is played; only
                            // the adapter is reattached below.
                            if (status.matches("0")) {
                                JSONObject objData = response.getJSONObject("data");
                                JSONArray arrMovies = objData.getJSONArray("movies");
                                for (int i = 0; i < arrMovies.length(); i++) {
                                    JSONObject objMovies = arrMovies.getJSONObject(i);
                                    ModelEpisode modelEpisode = new ModelEpisode();
                                    modelEpisode.setMovieId(objMovies.getString("movie_id"));
                                    modelEpisode.setMovieType(objMovies.getString("movie_type"));
                                    modelEpisode.setMovieParentType(objMovies.getString("movie_parentype"));
                                    modelEpisode.setMovieParentId(objMovies.getString("movie_parent_id"));
                                    modelEpisode.setTitle(objMovies.getString("title"));
                                    modelEpisode.setYear(objMovies.getString("year"));
                                    modelEpisode.setDescription(objMovies.getString("description"));
                                    modelEpisode.setMovieKeywords(objMovies.getString("movie_keywords"));
                                    modelEpisode.setTrailerUrl(objMovies.getString("trailer_url"));

                                    JSONObject objRight = objMovies.getJSONObject("right");
                                    modelEpisode.setDrmRight(objRight.getString("drm_right"));

                                    JSONObject objExtra = objMovies.getJSONObject("extra");
                                    JSONObject objStream = objExtra.getJSONObject("stream");
                                    modelEpisode.setPlay_url(objStream.getString("play_url"));
                                    modelEpisode.setDuration(objStream.getString("duration"));

                                    JSONObject objUrl = objMovies.getJSONObject("url_handle");
                                    modelEpisode.setImg_port_large(objUrl.getString("img_port_large"));
                                    modelEpisode.setImg_land_large(objUrl.getString("img_land_large"));

                                    JSONObject objPlaylist = objMovies.getJSONObject("playlist");
                                    modelEpisode.setStatus_playlist(objPlaylist.getString("status_playlist"));
                                    modelEpisodes.add(modelEpisode);

                                }

                                // Three outcomes: with no play URL and no episodes, only a toast
                                // is shown; with no play URL, the first episode becomes current
                                // and is played; otherwise the opened episode is highlighted and
                                // played with the stored values.
                                if (play_url.matches("") && modelEpisodes.isEmpty()) {
                                    Toast.makeText(getActivity(), "Video tidak ditemukan", Toast.LENGTH_SHORT).show();
                                } else if (play_url.matches("")) {
                                    // The header, the collection toggle and the shared fields all
                                    // take episode 0's values. Because play_url is overwritten
                                    // too, it is no longer empty once this branch has run.
                                    txtTitle.setText(modelEpisodes.get(0).getTitle());
                                    txtTahun.setText(modelEpisodes.get(0).getYear());
                                    txtMenit.setText(modelEpisodes.get(0).getDuration());
                                    txtdescription.setText(modelEpisodes.get(0).getDescription());
                                    if (modelEpisodes.get(0).getStatus_playlist().matches("1")) {
                                        imgKoleksiremove.setVisibility(View.VISIBLE);
                                        imgKoleksiadd.setVisibility(View.GONE);
                                    } else {
                                        imgKoleksiremove.setVisibility(View.GONE);
                                        imgKoleksiadd.setVisibility(View.VISIBLE);
                                    }

                                    movieid = modelEpisodes.get(0).getMovieId();
                                    imagelandscape = modelEpisodes.get(0).getImg_land_large();
                                    title = modelEpisodes.get(0).getTitle();
                                    play_url = modelEpisodes.get(0).getPlay_url();
                                    description = modelEpisodes.get(0).getDescription();
                                    adapterEpisode.setCurrentPlayingId(modelEpisodes.get(0).getMovieId());
                                    movieid = modelEpisodes.get(0).getMovieId();
                                    // The scroll target is looked up by episode 0's own id, so it
                                    // leads back to the top of the list.
                                    int position = getMoviePosition(modelEpisodes.get(0).getMovieId());
                                    if (position != -1) {
                                        rvEpisodeplayer.smoothScrollToPosition(position);
                                    }

                                    // The parent id passed here is movieidseries, the id the
                                    // screen was opened with, rather than the episode's parent id
                                    // field.
                                    playChannel(modelEpisodes.get(0).getPlay_url(), modelEpisodes.get(0).getMovieType(),
                                            modelEpisodes.get(0).getMovieParentType(), modelEpisodes.get(0).getTitle(), Integer.parseInt(modelEpisodes.get(0).getDrmRight()),
                                            modelEpisodes.get(0).getMovieId(), modelEpisodes.get(0).getStatus_playlist(), modelEpisodes.get(0).getImg_land_large(),
                                            modelEpisodes.get(0).getDescription(), movieidseries);
                                } else {
                                    // An episode was opened directly, so the header and toggle
                                    // come from the stored preference values. If movieid is not in
                                    // the returned list, no row is highlighted and no scroll
                                    // happens, but the episode still plays.
                                    txtTitle.setText(title);
                                    txtTahun.setText(tahun);
                                    txtMenit.setText(duration);
                                    txtdescription.setText(description);
                                    if (stattusplaylist.matches("1")) {
                                        imgKoleksiremove.setVisibility(View.VISIBLE);
                                        imgKoleksiadd.setVisibility(View.GONE);
                                    } else {
                                        imgKoleksiremove.setVisibility(View.GONE);
                                        imgKoleksiadd.setVisibility(View.VISIBLE);
                                    }

                                    adapterEpisode.setCurrentPlayingId(movieid);
                                    int position = getMoviePosition(movieid);
                                    if (position != -1) {
                                        rvEpisodeplayer.scrollToPosition(position);
                                    }
                                    // Integer.parseInt on the stored drmright throws
                                    // NumberFormatException if that value is empty.
                                    playChannel(play_url, type, movie_parentype, title, Integer.parseInt(drmright), movieid, stattusplaylist, imagelandscape, description, movie_parent_id);

                                }
                            }

                            // Attached after every branch, including statuses other than "0", so
                            // the episode list always reflects modelEpisodes once a response has
                            // been parsed.
                            rvEpisodeplayer.setAdapter(adapterEpisode);
                            adapterEpisode.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        anError.printStackTrace();
                    }
                });

    }

    /**
     * The parameters shadow the fields of the same names, and this method writes none of the
     * shared item fields, so callers update movieid and the others themselves before or after
     * calling it.
     */
    public void playChannel(String play_url, String typevideo, String movieparentype, String title, int drmright, String movieid, String stattusplaylist, String imagelandscape, String deskripsi, String movieparentid) {
        /*
         * jika user memutar channel maka babcast di stop*/
        ((MainActivityNew) getActivity()).stoppodcast();

        // The login state is turned into a label only for the analytics event below.
        if (session.isLoggedIn()) {
            statusLogin = "logged_in";
        } else {
            statusLogin = "guest";
        }
        String modulescr = "VOD";
        // Every playback start sends one analytics event with the "VOD" module, the title, the
        // video type and the login label.
        AnalyticUtils.sendEvent(getContext(), modulescr, title, typevideo, statusLogin);

        progressBarlocallive.setVisibility(View.GONE);
        // A new player instance replaces whatever is in the container. disallowAddToBackStack
        // keeps back presses from bringing the previous player back. commitAllowingStateLoss lets
        // the swap run from a network callback even after the activity state has been saved, where
        // commit would throw.
        playerVODNew = PlayerVODNew.newInstance(play_url, typevideo, movieparentype, title, drmright, movieid, stattusplaylist, imagelandscape, deskripsi, movieparentid);
        fragmentManager.beginTransaction().replace(R.id.videoPlayervod, playerVODNew)
                .disallowAddToBackStack()
                .commitAllowingStateLoss();
        fragmentManager.beginTransaction().commitAllowingStateLoss();
    }

    /**
     * Linear search that returns the first index whose episode id fully matches the given id, or
     * -1 when none does or the list is empty. String.matches treats the argument as a regular
     * expression. For ids "11", "12", "13", searching "12" returns 1.
     */
    private int getMoviePosition(String movieid) {
        System.out.println("MovieId = " + movieid);
        for (int i = 0; i < modelEpisodes.size(); i++) {
            if (modelEpisodes.get(i).getMovieId().matches(movieid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Receives full-screen changes on the default EventBus; the flag is stored before switching,
     * so onBackPressed later knows whether it must leave full screen first.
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
     * Restores the portrait layout: the scroll content and toolbar come back, the player returns
     * to full width at the saved playerHeight, the no-limits window flag is cleared, portrait
     * orientation is requested and the system bars are shown again.
     */
    public void gotoPortraitScreen() {
        scrollview.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams idRel = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, playerHeight);
        videoPlayervod.setLayoutParams(idRel);
        // clears the window flag set for full screen
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        showSystemUI(getActivity().getWindow());

    }

    /**
     * The scroll content and toolbar are hidden so the player can fill the screen.
     * FLAG_LAYOUT_NO_LIMITS lets the window extend under the system bars, which are then hidden
     * after landscape orientation is requested.
     */
    public void gotoFullScreen() {
        scrollview.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        RelativeLayout.LayoutParams idRel = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        videoPlayervod.setLayoutParams(idRel);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        hideSystemUI(getActivity().getWindow());
    }

    /**
     * From API 30 the insets controller hides both system bars; older versions OR the legacy
     * immersive and fullscreen flags into the current visibility, so other flags already set are
     * kept.
     */
    public void hideSystemUI(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.getInsetsController().hide(WindowInsets.Type.systemBars());
        } else {
            View decorView = window.getDecorView();
            int uiOptions =
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            // Hide the status bar.
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            // Hide the navigation bar.
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LOW_PROFILE;
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | uiOptions);
        }
    }

    /**
     * Reverses hideSystemUI: from API 30 the bars are shown through the insets controller, and
     * older versions clear only the five flags set there by ANDing with their complement, leaving
     * any other visibility bits untouched.
     */
    public void showSystemUI(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.getInsetsController().show(WindowInsets.Type.systemBars());
        } else {
            View decorView = window.getDecorView();
            int uiOptions =
                    ~(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LOW_PROFILE);
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & uiOptions);
        }
    }

    /**
     * Switches this screen to another item without recreating the fragment: it scrolls to the top,
     * refetches recommendations for the new key id, and then either reloads the episode list or
     * plays the single title directly.
     */
    public void reloadFragment(String title, String description, String movieId, String contentType,
                               String playURL, String duration, String keyIdClicked, String statusPlaylist,
                               String drmRight, String movieParentType, String movieParentId, String year, String imageLandscape) {

        scrollview.fullScroll(View.FOCUS_UP);
        adapterRekomendasi.notifyDataSetChanged();

        getRekomendasi(keyIdClicked);

        // In the series branch every field is replaced and the episode tab is drawn as active; the
        // header text, toggle and playback are left to the getSeries response, which picks the
        // episode.
        if (movieParentType.matches("SER") || contentType.matches("SERIES")) {
            lnr_episode.setVisibility(View.VISIBLE);
            lnr_episodeContent.setVisibility(View.VISIBLE);
            lnr_rekomendasiContent.setVisibility(View.GONE);

            this.title = title;
            this.description = description;
            this.play_url = playURL;
            this.duration = duration;
            this.tahun = year;
            this.movieid = movieId;
            this.drmright = drmRight;
            this.type = contentType;
            this.movie_parentype = movieParentType;
            this.movie_parent_id = movieParentId;
            this.stattusplaylist = statusPlaylist;
            this.imagelandscape = imageLandscape;
            txtEpisode.setTextColor(Color.parseColor("#ffffff"));
            garisEpisode.setBackgroundColor(Color.parseColor("#009999"));
            txtRekomendasi.setTextColor(Color.parseColor("#868686"));
            garisRekomendasi.setBackgroundColor(Color.parseColor("#0F1014"));

            adapterEpisode.notifyDataSetChanged();
            // Same rule as in onCreateView: an empty play URL means the series entry itself was
            // chosen, and a non-empty one means an episode whose parent id lists its siblings.
            if (playURL.matches("")) {
                getSeries(movieId);
            } else {
                getSeries(movieParentId);
            }
        } else {
            lnr_episode.setVisibility(View.GONE);
            lnr_episodeContent.setVisibility(View.GONE);
            rvRekomendasiplayer.setVisibility(View.VISIBLE);

            // For a single title the header and toggle are set from the arguments. Only movieid,
            // imagelandscape, title, play_url and description are copied into the fields; the
            // other fields keep their previous values.
            txtTitle.setText(title);
            txtTahun.setText(year);
            txtMenit.setText(duration);
            txtdescription.setText(description);
            if (statusPlaylist.matches("1")) {
                imgKoleksiremove.setVisibility(View.VISIBLE);
                imgKoleksiadd.setVisibility(View.GONE);
            } else {
                imgKoleksiremove.setVisibility(View.GONE);
                imgKoleksiadd.setVisibility(View.VISIBLE);
            }
            this.movieid = movieId;
            this.imagelandscape = imageLandscape;
            this.title = title;
            this.play_url = playURL;
            this.description = description;
            playChannel(playURL, contentType, movieParentType, title, Integer.parseInt(drmRight), movieId,
                    statusPlaylist, imageLandscape, description, movieParentId);
        }
    }

    /**
     * Moves to the episode after the current movieid. With five episodes and the current one at
     * index 2, index 3 is played. At index 4 the "last video" toast shows. With an empty list, -1
     * equals size - 1, so that same toast shows. A missing id in a non-empty list gives the
     * not-found toast.
     */
    public void playNextVideo() {
        int position = getMoviePosition(movieid);
        currentIndex = position;
        //        cek posisi playlist
        if (currentIndex != -1 && currentIndex < modelEpisodes.size() - 1) {
            try {
                // The current player is removed first; a missing or differently typed fragment
                // throws, is caught and logged, and playChannel below then puts a new player in
                // the container in any case.
                PlayerVODNew pf = (PlayerVODNew) getFragmentManager().findFragmentById(R.id.videoPlayervod);
                fragmentManager.beginTransaction().remove(pf).commit();
            } catch (Exception ignored) {
                Log.e("papsi err", "someError");
            }

            int nextTrackIndex = currentIndex + 1;
            ModelEpisode nextTrack = modelEpisodes.get(nextTrackIndex);
            Log.d("DEBUG", "Next Movie ID: " + nextTrack.getMovieId());
            // movieid and the related fields are moved to the next episode, so a further call
            // continues from it and collection actions target it.
            movieid = nextTrack.getMovieId();

            txtTitle.setText(nextTrack.getTitle());
            txtTahun.setText(nextTrack.getYear());
            txtMenit.setText(nextTrack.getDuration());
            txtdescription.setText(nextTrack.getDescription());
            play_url = nextTrack.getPlay_url();
            tahun = nextTrack.getYear();
            duration = nextTrack.getDuration();
            stattusplaylist = nextTrack.getStatus_playlist();
            type = nextTrack.getMovieType();
            movie_parentype = nextTrack.getMovieParentType();
            movie_parent_id = nextTrack.getMovieParentId();
            drmright = nextTrack.getDrmRight();
            imagelandscape = nextTrack.getImg_land_large();

            playChannel(nextTrack.getPlay_url(), nextTrack.getMovieType(),
                    nextTrack.getMovieParentType(), nextTrack.getTitle(), Integer.parseInt(nextTrack.getDrmRight()),
                    nextTrack.getMovieId(), nextTrack.getStatus_playlist(), nextTrack.getImg_land_large(), nextTrack.getDescription(), nextTrack.getMovieParentId());

            if (nextTrack.getStatus_playlist().matches("1")) {
                imgKoleksiremove.setVisibility(View.VISIBLE);
                imgKoleksiadd.setVisibility(View.GONE);
            } else {
                imgKoleksiremove.setVisibility(View.GONE);
                imgKoleksiadd.setVisibility(View.VISIBLE);
            }
            // The highlight follows the new movieid, and the list scrolls smoothly to the new row.
            adapterEpisode.setCurrentPlayingId(movieid);
            adapterEpisode.notifyDataSetChanged();
            rvEpisodeplayer.smoothScrollToPosition(nextTrackIndex);
        } else if (currentIndex == modelEpisodes.size() - 1) {
//            video terakhir
            Toast.makeText(getActivity(), "Ini adalah video terakhir", Toast.LENGTH_SHORT).show();
        } else {

            Toast.makeText(getActivity(), "Video tidak ditemukan", Toast.LENGTH_SHORT).show();
        }
    }

    public void syncPlaylist(String movieId, String title, String desc, String year, String duration) {
        // Moves the episode highlight and the header text to movieId without starting playback.
        // The collection buttons follow the listed playlist status of movieId when it is found.
        adapterEpisode.setCurrentPlayingId(movieId);
        // movieid is updated, so playNextVideo and the collection buttons continue from this
        // episode.
        this.movieid = movieId;
        int position = getMoviePosition(movieId);
        if (position != -1) {
            stattusplaylist = modelEpisodes.get(position).getStatus_playlist();
        }
        adapterEpisode.notifyDataSetChanged();

        txtTitle.setText(title);
        txtTahun.setText(year);
        txtdescription.setText(desc);
        txtMenit.setText(duration);
        // When movieId is not in the episode list, the toggle uses the stattusplaylist value left
        // from the previous item.
        if (stattusplaylist.matches("1")) {
            imgKoleksiremove.setVisibility(View.VISIBLE);
            imgKoleksiadd.setVisibility(View.GONE);
        } else {
            imgKoleksiremove.setVisibility(View.GONE);
            imgKoleksiadd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In full screen the flag is cleared, a non-full-screen event is posted through GlobalBus, the
     * portrait layout is restored directly and the player is called before false is returned.
     * Otherwise the player fragment is removed from the container, any failure is logged, and true
     * is returned.
     */
    @Override
    public boolean onBackPressed() {
        if (isFullScreen) {
            isFullScreen = false;
            Events.FullScreen fullScreen = new Events.FullScreen();
            fullScreen.setFullScreen(false);
            GlobalBus.getBus().post(fullScreen);
            gotoPortraitScreen();
            playerVODNew.getImgFullScreen();
            return false;
        } else {
            try {
                PlayerVODNew pf = (PlayerVODNew) getFragmentManager().findFragmentById(R.id.videoPlayervod);
                fragmentManager.beginTransaction().remove(pf).commit();
            } catch (Exception ignored) {
                Log.e("papsi err", "someError");
            }
            return true;
        }
    }

    /**
     * Hide and show transactions do not pause or resume the fragment, so the player is paused and
     * restarted here; it is skipped while no player has been created yet.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Fragment disembunyikan
            if (playerVODNew != null) {
                playerVODNew.pauseVideo(); // Pause video jika fragment disembunyikan
            }
        } else {
            // Fragment ditampilkan kembali
            if (playerVODNew != null) {
                playerVODNew.playVideo(); // Mulai video jika fragment ditampilkan kembali
            }
        }
    }

    /**
     * Pauses playback whenever the fragment pauses, for example when the app goes to the
     * background; nothing happens if no player has been created yet.
     */
    @Override
    public void onPause() {
        super.onPause();
        System.out.println("Fragment Detail Pause");
        // Pause video jika fragmen dijeda
        if (playerVODNew != null) {
            playerVODNew.pauseVideo();
        }
    }

    /**
     * Restarts the current player when the fragment resumes, pairing with the pause in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        System.out.println("Fragment Detail Resume");
        // Resume video jika fragmen dilanjutkan
        if (playerVODNew != null) {
            playerVODNew.playVideo();
        }
    }

    /**
     * Unregisters from the default EventBus, pairing with the guarded registration in
     * onCreateView, so no further full-screen events reach this destroyed instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("Fragment Detail Destroy");
        EventBus.getDefault().unregister(this);

    }
}
