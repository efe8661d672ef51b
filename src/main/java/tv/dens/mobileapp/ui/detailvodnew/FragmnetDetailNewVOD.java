/*
 * Shows the detail page of one video item. onCreateView reads the item from the "DataDetalVOD"
 * preferences and the login email and token from "LoginData", fills the header, and either plays a
 * trailer in an embedded player fragment or shows a thumbnail. Two form POSTs to the same endpoint
 * fill the page's lists: getRekomendasi (getby "1") fills a two-column recommendation grid, and
 * getSeries (getby "2") fills the episode list, which is shown only for series items. The item's
 * values live in fields that click handlers read at click time, so refreshPage can swap the shown
 * item in place. Pressing play or tapping an episode writes the chosen item back into
 * "DataDetalVOD" under lowercase keys and adds a FragmentDetailNewVODPlayer on top of this
 * fragment.
 */
package tv.dens.mobileapp.ui.detailvodnew;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.DensPlaylist;
import tv.dens.mobileapp.tool.Methods;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.tool.RecyclerItemClickListener;
import tv.dens.mobileapp.tool.SessionManager;
import tv.dens.mobileapp.ui.detailvodnew.episode.AdapterEpisode;
import tv.dens.mobileapp.ui.detailvodnew.episode.ModelEpisode;
import tv.dens.mobileapp.ui.detailvodnew.rekomendasi.AdapterRekomendasi;
import tv.dens.mobileapp.ui.detailvodnew.rekomendasi.ModelRekomendasi;
import tv.dens.mobileapp.ui.player.PlayerVODNewTrailer;

/**
 * Implements MainActivityNew.IOnBackPressed through onBackPressed below, which removes the trailer
 * player and returns true on every path.
 */
public class FragmnetDetailNewVOD extends Fragment implements MainActivityNew.IOnBackPressed {
    /**
     * fragment, mFragmentManager and transaction are reassigned on every episode tap or play press
     * to add the player page. fragmentManager is the activity's manager, and the trailer is placed
     * through it.
     */
    Fragment fragment;
    FragmentManager fragmentManager,mFragmentManager;
    FragmentTransaction transaction;
    /**
     * The trailer player currently in videoPlayertriler. It stays null until playChannel runs, so
     * every call that forwards to it checks for null first.
     */
    PlayerVODNewTrailer exoPlayerFragment;
    RecyclerView rvEpisode, rvRekomendasi;
    AdapterEpisode adapterEpisode;
    AdapterRekomendasi adapterRekomendasi;
    TextView txtdescription,txtsubtitle,txtEpisode,txtRekomendasi;
    View garisEpisode,garisRekomendasi;
    ImageView img_thumbnail;
    RelativeLayout baseLayout;
    NestedScrollView nestedCheck;
    FrameLayout videoPlayertriler;
    CollapsingToolbarLayout collapsingToolbar;
    AppBarLayout appBarLayout;
    LinearLayout imgShare, lnr_episode,lnr_episodeContent,lnr_rekomendasi,lnr_rekomendasiContent,lnrRoot,btnPlay;
    View topElement;
    LinearLayout imgKoleksiadd, imgKoleksiremove;
    /**
     * Values of the item on screen. onCreateView fills them from preferences, using "" for any
     * missing key, and refreshPage overwrites them. Click handlers read these fields when clicked,
     * not when they are registered, so they always see the latest item.
     */
    String description,
            title,
            thumbnail,
            trailer_url,
            subtitle,
            type,
            idSeriesdetail,
            key_id_clicked,
            stattusplaylist,
            slug,
            play_url,
            duration,
            drmRight,
            year,
            movie_parentype,
            movie_parent_id,
            login_email,
            login_token;
    ProgressBar progressBarlocallive;
    RelativeLayout rl_trailer,rlPembantu;
    SessionManager session;
    TextView buttonSeeMore;
    /**
     * True while the description is shown at full length. It flips after each see-more press.
     */
    private boolean isExpanded = false;
    /**
     * Copy of the trailer frame height in pixels, as set in onCreateView.
     */
    int playerHeight;
    /**
     * Backing lists handed to the two adapters in onCreateView. getRekomendasi and getSeries clear
     * them before each request and refill them from the response.
     */
    ArrayList<ModelRekomendasi> modelRekomendasis = new ArrayList<>();
    ArrayList<ModelEpisode> modelEpisodes = new ArrayList<>();

    /**
     * Builds the page in a fixed order: read preferences, bind views, set button states and
     * listeners, then start the trailer or thumbnail and the network loads. The preference reads
     * must come first, because the series check, the playlist buttons and the request keys all
     * depend on them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_vod_new, group, false);
        session = new SessionManager(getActivity());
        // Keeps the display from sleeping while this window is shown, so a playing trailer is not
        // interrupted by the screen timeout.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation icon exists only because setDisplayHomeAsUpEnabled ran just above, so
        // this tint must stay after it. The tint uses the white color resource with SRC_ATOP.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        // The toolbar arrow routes to the activity's back handling, which is the same path the
        // system back key takes.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AppCompatActivity) getActivity()).onBackPressed();
            }
        });
        ((MainActivityNew) getActivity()).mBottomNav().setVisibility(View.GONE);
        ((MainActivityNew) getActivity()).mGaris().setVisibility(View.GONE);
        // AdapterRekomendasi receives this fragment as well as the list and the context, while
        // AdapterEpisode gets only the list and the context.
        adapterRekomendasi = new AdapterRekomendasi(modelRekomendasis, getActivity(), FragmnetDetailNewVOD.this);
        adapterEpisode = new AdapterEpisode(modelEpisodes, getActivity());
        // Every item value comes from this preferences file with "" as the default. The
        // matches("") checks further down therefore treat a missing key exactly like an empty one.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("DataDetalVOD", Context.MODE_PRIVATE);
        title = sharedPreferences.getString("Judul", "");
        thumbnail = sharedPreferences.getString("Thumbnail", "");
        trailer_url = sharedPreferences.getString("Trailer", "");
        description = sharedPreferences.getString("Deskripsi", "");
        subtitle = sharedPreferences.getString("Subtitle", "");
        type = sharedPreferences.getString("Type", "");
        key_id_clicked = sharedPreferences.getString("key_id_clicked", "");
        idSeriesdetail = sharedPreferences.getString("Id", "");
        stattusplaylist = sharedPreferences.getString("stattusplaylist", "");
        slug = sharedPreferences.getString("slug", "");
        play_url = sharedPreferences.getString("Play_url", "");
        movie_parentype = sharedPreferences.getString("movie_parentype", "");
        movie_parent_id = sharedPreferences.getString("movie_parent_id", "");
        duration = sharedPreferences.getString("duration", "");
        drmRight = sharedPreferences.getString("drmright", "");
        year = sharedPreferences.getString("year", "");
        // The stored email and token are sent as "userid" and "token" in both list requests.
        SharedPreferences sharedPreferences1 = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        login_email = sharedPreferences1.getString("email", "");
        login_token = sharedPreferences1.getString("token", "");
        imgShare = view.findViewById(R.id.imgShare);
        lnr_episodeContent = view.findViewById(R.id.lnr_episodeContent);
        lnr_rekomendasiContent = view.findViewById(R.id.lnr_rekomendasiContent);
        garisEpisode=view.findViewById(R.id.garisEpisode);
        garisRekomendasi=view.findViewById(R.id.garisRekomendasi);
        txtEpisode = view.findViewById(R.id.txtEpisode);
        txtRekomendasi = view.findViewById(R.id.txtRekomendasi);
        rvEpisode = view.findViewById(R.id.rvEpisode);
        rvRekomendasi = view.findViewById(R.id.rvRekomendasi);
        lnrRoot=view.findViewById(R.id.lnrRoot);
        lnr_episode=view.findViewById(R.id.lnr_episode);
        lnr_rekomendasi=view.findViewById(R.id.lnr_rekomendasi);
        txtdescription = view.findViewById(R.id.txtdescription);
        txtsubtitle = view.findViewById(R.id.txtsubtitle);
        collapsingToolbar = view.findViewById(R.id.collapsingToolbar);
        img_thumbnail = view.findViewById(R.id.img_thumbnail);
        rl_trailer = view.findViewById(R.id.rl_trailer);
        rlPembantu = view.findViewById(R.id.rlPembantu);
        progressBarlocallive = view.findViewById(R.id.progressBarlocallive);
        videoPlayertriler = (FrameLayout) view.findViewById(R.id.videoPlayertriler);
        appBarLayout = view.findViewById(R.id.appBarLayout);
        buttonSeeMore = view.findViewById(R.id.buttonSeeMore);
        imgKoleksiadd = view.findViewById(R.id.imgKoleksiadd);
        imgKoleksiremove = view.findViewById(R.id.imgKoleksiremove);
        btnPlay = view.findViewById(R.id.btnPlay);
        baseLayout = view.findViewById(R.id.baseLayout);
        topElement = view.findViewById(R.id.topElement);
        nestedCheck = view.findViewById(R.id.nestedCheck);

        // String.matches tests the whole string as a pattern, so only exactly "1" marks the item
        // as saved and shows the remove button. Values such as "", "0" or "11" show the add button
        // instead.
        if (stattusplaylist.matches("1")) {
            imgKoleksiadd.setVisibility(View.GONE);
            imgKoleksiremove.setVisibility(View.VISIBLE);
        } else {
            imgKoleksiadd.setVisibility(View.VISIBLE);
            imgKoleksiremove.setVisibility(View.GONE);
        }
        // Two-column grid. Nested scrolling is turned off so the list moves with the outer
        // NestedScrollView instead of scrolling on its own.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        rvRekomendasi.setLayoutManager(mLayoutManager);
        rvRekomendasi.setNestedScrollingEnabled(false);

        // The trailer frame takes the full screen width and width / 1.7 as its height, truncated
        // to an int. For example, a 1080 px wide screen gives 1080 / 1.7 = 635.29, so the frame is
        // 635 px tall.
        int width = Methods.getScreenWidth(getActivity());
        videoPlayertriler.setLayoutParams(new RelativeLayout.LayoutParams(width, (int) (width / 1.7)));
        playerHeight = videoPlayertriler.getLayoutParams().height;
        fragmentManager = getActivity().getSupportFragmentManager();
        txtdescription.setText(description);
        collapsingToolbar.setTitle(title);
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.HeaderTitleStyle);
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.HeaderTitleStyle);
        // Pauses the trailer once the app bar is fully collapsed and resumes it otherwise. With a
        // total scroll range of 500, an offset of -500 pauses and -499 resumes. The check runs on
        // every offset change, so onResume is called again and again while the bar moves.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                if (Math.abs(verticalOffset) >= totalScrollRange) {
                    if (exoPlayerFragment != null) {
                        exoPlayerFragment.onPause();
                    }
                } else {
                    if (exoPlayerFragment != null) {
                        exoPlayerFragment.onResume();
                    }
                }
            }
        });

        // The episode tab shows when movie_parentype is "SER" or type is "SERIES". Episodes are
        // loaded by this item's own id when type is "SERIES" or the parent type is "STD", and by
        // movie_parent_id otherwise. For example, parent type "SER" with type "MOVIE" loads the
        // episodes of movie_parent_id.
        if (movie_parentype.matches("SER") || type.matches("SERIES")){
            lnr_episode.setVisibility(View.VISIBLE);
            lnr_rekomendasi.setVisibility(View.VISIBLE);
            lnr_rekomendasiContent.setVisibility(View.GONE);
            lnr_episodeContent.setVisibility(View.VISIBLE);
            if (movie_parentype.matches("STD") || type.matches("SERIES")){
                getSeries(idSeriesdetail);
            } else {
                getSeries(movie_parent_id);
            }
        } else {
            // Items outside a series get only the recommendation tab, styled as the active tab.
            lnr_episode.setVisibility(View.GONE);
            lnr_episodeContent.setVisibility(View.GONE);
            lnr_rekomendasi.setVisibility(View.VISIBLE);
            txtRekomendasi.setTextColor(Color.parseColor("#ffffff"));
            garisRekomendasi.setBackgroundColor(Color.parseColor("#009999"));
            rvRekomendasi.setVisibility(View.VISIBLE);
        }

        // play_url is checked once here, so refreshPage changing it later does not change which
        // set of handlers is installed. The two branches register the same add and remove handlers
        // and differ only in the play URL argument passed to addPlaylist.
        if (play_url.matches("")){
            System.out.println("play_url Detail VOD Ksoang= "+play_url);
            imgKoleksiadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adding requires a login. The progress dialog is dismissed on every outcome,
                    // and only onAddSuccess switches to the remove button.
                    if (session.isLoggedIn()) {
                        ProgressDiolog.show(getActivity());
                        DensPlaylist.addPlaylist(getActivity(), idSeriesdetail, thumbnail, title, "VOD", "play_url", description, "VOD", new DensPlaylist.AddPlaylistListener() {
                            @Override
                            public void onAddSuccess(JSONObject response) {
                                ProgressDiolog.dismiss();
                                imgKoleksiadd.setVisibility(View.GONE);
                                imgKoleksiremove.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAddFailure(JSONObject response) {
                                ProgressDiolog.dismiss();
                                imgKoleksiadd.setVisibility(View.VISIBLE);
                                imgKoleksiremove.setVisibility(View.GONE);
                            }

                            @Override
                            public void onNetworkFailure(JSONException e) {
                                ProgressDiolog.dismiss();
                                imgKoleksiadd.setVisibility(View.VISIBLE);
                                imgKoleksiremove.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        Toast.makeText(getActivity(), "please login", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Removal shows the progress dialog and calls removePlaylist with this item's id. Only
            // onRemoveSuccess switches back to the add button; both failure callbacks keep the
            // current buttons and show a toast.
            imgKoleksiremove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProgressDiolog.show(getActivity());
                    DensPlaylist.removePlaylist(getActivity(), idSeriesdetail, "VOD", new DensPlaylist.RemovePlaylistListener() {
                        @Override
                        public void onRemoveSuccess(JSONObject response) {
                            ProgressDiolog.dismiss();
                            imgKoleksiremove.setVisibility(View.GONE);
                            imgKoleksiadd.setVisibility(View.VISIBLE);
                            Toast.makeText(getActivity(), "success remove", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRemoveFailure(JSONObject response) {
                            ProgressDiolog.dismiss();
                            Toast.makeText(getActivity(), "failed remove", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNetworkFailure(JSONException e) {
                            ProgressDiolog.dismiss();
                            Toast.makeText(getActivity(), "failed remove", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        } else {
            System.out.println("play_url Detail VOD url ada= "+play_url);
            imgKoleksiadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (session.isLoggedIn()) {
                        ProgressDiolog.show(getActivity());
                        // This branch reads the play_url field when the button is pressed, so a
                        // value set by refreshPage is the one that gets sent.
                        DensPlaylist.addPlaylist(getActivity(), idSeriesdetail, thumbnail, title, "VOD", play_url, description, "VOD", new DensPlaylist.AddPlaylistListener() {
                            @Override
                            public void onAddSuccess(JSONObject response) {
                                ProgressDiolog.dismiss();
                                imgKoleksiadd.setVisibility(View.GONE);
                                imgKoleksiremove.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAddFailure(JSONObject response) {
                                ProgressDiolog.dismiss();
                                imgKoleksiadd.setVisibility(View.VISIBLE);
                                imgKoleksiremove.setVisibility(View.GONE);
                            }

                            @Override
                            public void onNetworkFailure(JSONException e) {
                                ProgressDiolog.dismiss();
                                imgKoleksiadd.setVisibility(View.VISIBLE);
                                imgKoleksiremove.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        Toast.makeText(getActivity(), "please login", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            imgKoleksiremove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProgressDiolog.show(getActivity());
                    DensPlaylist.removePlaylist(getActivity(), idSeriesdetail, "VOD", new DensPlaylist.RemovePlaylistListener() {
                        @Override
                        public void onRemoveSuccess(JSONObject response) {
                            ProgressDiolog.dismiss();
                            imgKoleksiremove.setVisibility(View.GONE);
                            imgKoleksiadd.setVisibility(View.VISIBLE);
                            Toast.makeText(getActivity(), "success remove", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRemoveFailure(JSONObject response) {
                            ProgressDiolog.dismiss();
                            Toast.makeText(getActivity(), "failed remove", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNetworkFailure(JSONException e) {
                            ProgressDiolog.dismiss();
                            Toast.makeText(getActivity(), "failed remove", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }

        // Vertical episode list, also with nested scrolling off so the whole page scrolls as one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvEpisode.setLayoutManager(linearLayoutManager);
        rvEpisode.setNestedScrollingEnabled(false);

        // Episode taps come through a touch listener rather than adapter callbacks. The position
        // indexes straight into modelEpisodes, so that list must match what the adapter is
        // showing.
        rvEpisode.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), rvEpisode, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The chosen episode is written under lowercase keys. Most of these differ from
                // the keys onCreateView reads, but "duration", "drmright" and "stattusplaylist"
                // are the same keys, so they overwrite what this page reads if it is created
                // again.
                SharedPreferences.Editor sharedPreferences = getActivity().getSharedPreferences("DataDetalVOD", Context.MODE_PRIVATE).edit();
                sharedPreferences.putString("judul", modelEpisodes.get(position).getTitle());
                sharedPreferences.putString("deskripsi", modelEpisodes.get(position).getDescription());
                sharedPreferences.putString("idmovie", modelEpisodes.get(position).getMovieId());
                sharedPreferences.putString("type", modelEpisodes.get(position).getMovieType());
                sharedPreferences.putString("playurl", modelEpisodes.get(position).getPlay_url());
                sharedPreferences.putString("duration", modelEpisodes.get(position).getDuration());
                sharedPreferences.putString("keyidclicked", modelEpisodes.get(position).getMovieKeywords());
                sharedPreferences.putString("stattusplaylist", modelEpisodes.get(position).getStatus_playlist());
                sharedPreferences.putString("drmright", modelEpisodes.get(position).getDrmRight());
                sharedPreferences.putString("movieparentype", modelEpisodes.get(position).getMovieParentType());
                sharedPreferences.putString("movieparentid", modelEpisodes.get(position).getMovieParentId());
                sharedPreferences.putString("tahun", modelEpisodes.get(position).getYear());
                sharedPreferences.putString("imagelandscape", modelEpisodes.get(position).getImg_land_large());
                // commit blocks until the write has finished, unlike apply, so the stored values
                // are complete before the player fragment is created.
                sharedPreferences.commit();
                fragment= new FragmentDetailNewVODPlayer();
                mFragmentManager= getActivity().getSupportFragmentManager();
                transaction = mFragmentManager.beginTransaction();
                // add, not replace, keeps this fragment and its trailer alive underneath the
                // player. The back stack entry "home" lets back remove the player again.
                transaction.add(R.id.fragment_container, fragment,"detailvodplayer");
                transaction.addToBackStack("home").commit();
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));

        // Play needs either this item's own play URL or an episode list that has already loaded.
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor sharedPreferences = getActivity().getSharedPreferences("DataDetalVOD", Context.MODE_PRIVATE).edit();
                // With no play URL of its own, play starts the first loaded episode. This needs
                // getSeries to have filled modelEpisodes already; with an empty list nothing is
                // played.
                if (play_url.matches("") && modelEpisodes.isEmpty()) {
                    return;
                }
                // For a series item without its own URL, the first episode's values are written.
                // Otherwise the item's own fields are written, with the thumbnail stored as the
                // landscape image.
                if (play_url.matches("")) {
                    sharedPreferences.putString("playurl", modelEpisodes.get(0).getPlay_url());
                    sharedPreferences.putString("judul", modelEpisodes.get(0).getTitle());
                    sharedPreferences.putString("deskripsi", modelEpisodes.get(0).getDescription());
                    sharedPreferences.putString("idmovie", modelEpisodes.get(0).getMovieId());
                    sharedPreferences.putString("type", modelEpisodes.get(0).getMovieType());
                    sharedPreferences.putString("duration", modelEpisodes.get(0).getDuration());
                    sharedPreferences.putString("keyidclicked", modelEpisodes.get(0).getMovieKeywords());
                    sharedPreferences.putString("stattusplaylist", modelEpisodes.get(0).getStatus_playlist());
                    sharedPreferences.putString("drmright", modelEpisodes.get(0).getDrmRight());
                    sharedPreferences.putString("movieparentype", modelEpisodes.get(0).getMovieParentType());
                    sharedPreferences.putString("movieparentid", modelEpisodes.get(0).getMovieParentId());
                    sharedPreferences.putString("tahun", modelEpisodes.get(0).getYear());
                    sharedPreferences.putString("imagelandscape", modelEpisodes.get(0).getImg_land_large());
                } else {
                    sharedPreferences.putString("judul", title);
                    sharedPreferences.putString("deskripsi", description);
                    sharedPreferences.putString("idmovie", idSeriesdetail);
                    sharedPreferences.putString("type", type);
                    sharedPreferences.putString("playurl", play_url);
                    sharedPreferences.putString("duration", duration);
                    sharedPreferences.putString("keyidclicked", key_id_clicked);
                    sharedPreferences.putString("stattusplaylist", stattusplaylist);
                    sharedPreferences.putString("drmright", drmRight);
                    sharedPreferences.putString("tahun", year);
                    sharedPreferences.putString("movieparentype", movie_parentype);
                    sharedPreferences.putString("movieparentid", movie_parent_id);
                    sharedPreferences.putString("imagelandscape", thumbnail);
                }
                sharedPreferences.commit();
                fragment= new FragmentDetailNewVODPlayer();
                mFragmentManager= getActivity().getSupportFragmentManager();
                transaction = mFragmentManager.beginTransaction();
                transaction.add(R.id.fragment_container, fragment,"detailvodplayer");
                transaction.addToBackStack("home").commit();
            }
        });

        // Builds a plain-text share message from the title, id and slug, then lets the user choose
        // the target app through a chooser.
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,  "Hey check out this content "+title + " " +"https://www.streamapp.example/movie/watch/" + idSeriesdetail + "/"+slug + " #StreamApp");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        });

        // Shows the episode content, hides the recommendations and swaps the active and inactive
        // colors. The recommendation handler below mirrors it.
        lnr_episode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnr_episodeContent.setVisibility(View.VISIBLE);
                lnr_rekomendasiContent.setVisibility(View.GONE);
                txtEpisode.setTextColor(Color.parseColor("#ffffff"));
                garisEpisode.setBackgroundColor(Color.parseColor("#009999"));
                txtRekomendasi.setTextColor(Color.parseColor("#868686"));
                garisRekomendasi.setBackgroundColor(Color.parseColor("#0F1014"));
            }
        });

        lnr_rekomendasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnr_episodeContent.setVisibility(View.GONE);
                lnr_rekomendasiContent.setVisibility(View.VISIBLE);
                txtRekomendasi.setTextColor(Color.parseColor("#ffffff"));
                garisRekomendasi.setBackgroundColor(Color.parseColor("#009999"));
                txtEpisode.setTextColor(Color.parseColor("#868686"));
                garisEpisode.setBackgroundColor(Color.parseColor("#0F1014"));
            }
        });

        // Toggles the description between four lines with an ellipsis and its full length. The
        // height is animated first, then the same line limit is set again, and the button label is
        // swapped to match.
        buttonSeeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExpanded) {
                    animateTextViewCollapse(txtdescription);
                    txtdescription.setMaxLines(4);  // Limit to 4 lines
                    txtdescription.setEllipsize(TextUtils.TruncateAt.END);  // Add ellipsis

                    buttonSeeMore.setText("Lihat Selengkapnya");
                } else {
                    animateTextViewExpand(txtdescription);
                    txtdescription.setMaxLines(Integer.MAX_VALUE);  // Expand fully
                    txtdescription.setEllipsize(null);  // Remove ellipsis
                    buttonSeeMore.setText("Lebih Sedikit");
                }
                isExpanded = !isExpanded;
            }
        });

        // Without a trailer URL the thumbnail is shown, loading a 0.2-scale version first and
        // caching both the source and the transformed image on disk. With a URL the trailer player
        // is started instead.
        if (trailer_url.matches("")) {
            rl_trailer.setVisibility(View.GONE);
            img_thumbnail.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(thumbnail).thumbnail(0.2f).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(img_thumbnail);
        } else {
            playChannel(trailer_url);
            rl_trailer.setVisibility(View.VISIBLE);
            img_thumbnail.setVisibility(View.GONE);
        }
        // Recommendations are loaded for every item, so a series page sends both requests. The two
        // callbacks fill separate lists and can arrive in either order.
        getRekomendasi(key_id_clicked);
        return view;
    }

    /**
     * Animates the text view from its current height to its full height. The line limit is lifted
     * first, then the view is measured at its current width with an unbounded height to get the
     * target. Over 300 ms each frame writes the value into the layout params, so the view ends
     * with an explicit pixel height. For example, growing from 160 px to 480 px passes through 320
     * px at 150 ms.
     */
    private void animateTextViewExpand(TextView textView) {
        int startHeight = textView.getHeight();
        textView.setMaxLines(Integer.MAX_VALUE);
        textView.setEllipsize(null);

        textView.measure(View.MeasureSpec.makeMeasureSpec(textView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int endHeight = textView.getMeasuredHeight();

        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.setDuration(300);  // Animation duration
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            int val = (Integer) animation.getAnimatedValue();
            textView.getLayoutParams().height = val;
            textView.requestLayout();  // Update the layout
        });
        animator.start();
    }

    // Method to collapse the TextView
    private void animateTextViewCollapse(TextView textView) {
        // Works like animateTextViewExpand in reverse. The four-line limit and the ellipsis are
        // applied before measuring, so the measured height is the clamped one and the animation
        // shrinks down to it.
        int startHeight = textView.getHeight();
        textView.setMaxLines(4);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        textView.measure(View.MeasureSpec.makeMeasureSpec(textView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int endHeight = textView.getMeasuredHeight();

        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.setDuration(300);  // Animation duration
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            int val = (Integer) animation.getAnimatedValue();
            textView.getLayoutParams().height = val;
            textView.requestLayout();  // Update the layout
        });
        animator.start();
    }
    /**
     * Loads up to 10 recommendations for keyid with getby "1". The list is cleared at once, before
     * the request goes out, so it holds no items until the callback refills it.
     */
    public void getRekomendasi(String keyid) {
        modelRekomendasis.clear();
        Map<String, String> map = new HashMap<>();
        map.put("userid", login_email);
        map.put("getby", "1");
        map.put("keyid", keyid);
        map.put("login", "1");
        map.put("position", "1");
        map.put("limit", "10");
        map.put("token", login_token);
        // Keep the session token out of the log
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        System.out.println("Param More Like This = "+logMap);
        // Sends the parameters as a form-encoded POST at high priority, and the reply is handed to
        // the listener below as a JSON object.
        AndroidNetworking.post("https://pp.streamapp.example:777/index.php/v1090/as002_movieseries_v4/mobile_adr")
                .setPriority(Priority.HIGH)
                .addBodyParameter(map)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Response More Like This = "+response);
                        try {
                            // The movies are read only when "response" is exactly "0"; any other
                            // value leaves the list empty. "msg" is read only so that a reply
                            // without it throws and skips the parsing.
                            String status = response.getString("response");
                            response.getString("msg");
                            if (status.matches("0")){
                                JSONObject rootObject = response.getJSONObject("data");
                                JSONArray Jsonarray = rootObject.getJSONArray("movies");
                                // Every listed key, including the nested "right", "extra.stream",
                                // "url_handle" and "playlist" objects, is required. One missing
                                // key aborts the loop: items added before it stay in the list and
                                // are still bound and shown.
                                for (int i = 0; i < Jsonarray.length(); i++) {
                                    JSONObject object = Jsonarray.getJSONObject(i);
                                    ModelRekomendasi model = new ModelRekomendasi();
                                    model.setMovieId(object.getString("movie_id"));
                                    model.setMovieParentId(object.getString("movie_parent_id"));
                                    model.setMovieType(object.getString("movie_type"));
                                    model.setMovieParentType(object.getString("movie_parentype"));
                                    model.setTitle(object.getString("title"));
                                    model.setDescription(object.getString("description"));
                                    model.setMovieKeywords(object.getString("movie_keywords"));
                                    model.setTrailerUrl(object.getString("trailer_url"));
                                    model.setYear(object.getString("year"));
                                    JSONObject rightobject = object.getJSONObject("right");
                                    model.setDrmRight(rightobject.getString("drm_right"));
                                    JSONObject extraobject = object.getJSONObject("extra");
                                    JSONObject streamobject = extraobject.getJSONObject("stream");
                                    model.setPlay_url(streamobject.getString("play_url"));
                                    JSONObject urlobject = object.getJSONObject("url_handle");
                                    model.setImg_port_large(urlobject.getString("img_port_large"));
                                    model.setImg_land_large(urlobject.getString("img_land_large"));
                                    model.setDuration(streamobject.getString("duration"));
                                    JSONObject playlistobject = object.getJSONObject("playlist");
                                    model.setStatus_playlist(playlistobject.getString("status_playlist"));
                                    modelRekomendasis.add(model);
                                }
                            }
                            // Setting the adapter again on each load rebinds the grid. The catch
                            // block does the same, so a parse failure still shows whatever was
                            // read before it.
                            rvRekomendasi.setAdapter(adapterRekomendasi);
                            adapterRekomendasi.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            rvRekomendasi.setAdapter(adapterRekomendasi);
                            adapterRekomendasi.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onError(ANError error) {
                        // On a network error the error is only printed.
                        error.printStackTrace();
                    }
                });
    }

    /**
     * Loads up to 10 episodes for keyid with getby "2", using the same endpoint, parameters and
     * response shape as getRekomendasi. The cleared list is rebound on success, on a parse error
     * and on a network error, so a failed load shows whatever was read, possibly nothing.
     */
    public void getSeries(String keyid) {
        modelEpisodes.clear();
        Map<String, String> map = new HashMap<>();
        map.put("userid", login_email);
        map.put("getby", "2");
        map.put("keyid", keyid);
        map.put("login", "1");
        map.put("position", "1");
        map.put("limit", "10");
        map.put("token", login_token);
        // Keep the session token out of the log
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        System.out.println("Param Series Video = "+logMap);
        AndroidNetworking.post("https://pp.streamapp.example:777/index.php/v1090/as002_movieseries_v4/mobile_adr")
                .setPriority(Priority.HIGH)
                .addBodyParameter(map)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Response Series Video = "+response);
                        try {
                            String status = response.getString("response");
                            response.getString("msg");
                            if (status.matches("0")){
                                JSONObject rootObject = response.getJSONObject("data");
                                JSONArray Jsonarray = rootObject.getJSONArray("movies");
                                // The required keys are the same as in getRekomendasi. A missing
                                // key likewise stops the loop and keeps the episodes already
                                // added.
                                for (int i = 0; i < Jsonarray.length(); i++) {
                                    JSONObject object = Jsonarray.getJSONObject(i);
                                    ModelEpisode model = new ModelEpisode();
                                    model.setMovieId(object.getString("movie_id"));
                                    model.setMovieParentId(object.getString("movie_parent_id"));
                                    model.setMovieParentType(object.getString("movie_parentype"));
                                    model.setMovieType(object.getString("movie_type"));
                                    model.setTitle(object.getString("title"));
                                    model.setYear(object.getString("year"));
                                    model.setDescription(object.getString("description"));
                                    model.setMovieKeywords(object.getString("movie_keywords"));
                                    model.setTrailerUrl(object.getString("trailer_url"));
                                    JSONObject rightobject = object.getJSONObject("right");
                                    model.setDrmRight(rightobject.getString("drm_right"));
                                    JSONObject extraobject = object.getJSONObject("extra");
                                    JSONObject streamobject = extraobject.getJSONObject("stream");
                                    model.setPlay_url(streamobject.getString("play_url"));
                                    model.setDuration(streamobject.getString("duration"));
                                    JSONObject urlobject = object.getJSONObject("url_handle");
                                    model.setImg_port_large(urlobject.getString("img_port_large"));
                                    model.setImg_land_large(urlobject.getString("img_land_large"));
                                    JSONObject playlistobject = object.getJSONObject("playlist");
                                    model.setStatus_playlist(playlistobject.getString("status_playlist"));
                                    modelEpisodes.add(model);
                                }
                            }
                            rvEpisode.setAdapter(adapterEpisode);
                            adapterEpisode.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            rvEpisode.setAdapter(adapterEpisode);
                            adapterEpisode.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onError(ANError error) {
                        error.printStackTrace();
                        rvEpisode.setAdapter(adapterEpisode);
                        adapterEpisode.notifyDataSetChanged();
                    }
                });
    }
    /**
     * Starts a trailer for link in the trailer frame. replace drops any trailer already there, so
     * refreshPage can call this again. The transaction stays off the back stack, and
     * commitAllowingStateLoss does not throw if the activity state has already been saved. This
     * needs fragmentManager, which is set in onCreateView.
     */
    public void playChannel(String link) {
        progressBarlocallive.setVisibility(View.GONE);
        // Kept in a field so that pause, resume and the app bar listener can forward to this
        // player.
        exoPlayerFragment = PlayerVODNewTrailer.newInstance(link);
        fragmentManager.beginTransaction().replace(R.id.videoPlayertriler, exoPlayerFragment).disallowAddToBackStack().commitAllowingStateLoss();
        fragmentManager.beginTransaction().commit();
    }

    /**
     * Shows another item in place without recreating the fragment. Its values are stored back into
     * the fields that btnPlay, the collection buttons and share read at click time.
     */
    public void refreshPage(String titleLoc, String thumbnailLoc, String trailer_urlLoc, String descriptionLoc, String idLoc, String typeLoc, String playurlLoc, String drmRightLoc, String movie_parentypeLoc, String keyidloc, String stattusplaylistLoc, String movie_parent_idLoc, String durationLoc, String yearLoc) {
        // trailer_url is not stored. movie_parentype, type and play_url are set further down, in
        // whichever series branch runs.
        title = titleLoc; thumbnail = thumbnailLoc; description = descriptionLoc; idSeriesdetail = idLoc;
        drmRight = drmRightLoc; key_id_clicked = keyidloc; stattusplaylist = stattusplaylistLoc; movie_parent_id = movie_parent_idLoc;
        duration = durationLoc; year = yearLoc; slug = "";   // a recommendation carries no slug
        // Scrolls the page back to the top so the new item's header is in view.
        nestedCheck.fullScroll(View.FOCUS_UP);
        txtdescription.setText(descriptionLoc);
        collapsingToolbar.setTitle(titleLoc);
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.HeaderTitleStyle);
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.HeaderTitleStyle);
        // Makes the same trailer-or-thumbnail choice as onCreateView, using the new item's values.
        if (trailer_urlLoc.matches("")) {
            rl_trailer.setVisibility(View.GONE);
            img_thumbnail.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(thumbnailLoc).thumbnail(0.2f).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(img_thumbnail);
        } else {
            playChannel(trailer_urlLoc);
            rl_trailer.setVisibility(View.VISIBLE);
            img_thumbnail.setVisibility(View.GONE);
        }
        // The playlist buttons follow the new item's status.
        if (stattusplaylistLoc.matches("1")) {
            imgKoleksiadd.setVisibility(View.GONE);
            imgKoleksiremove.setVisibility(View.VISIBLE);
        } else {
            imgKoleksiadd.setVisibility(View.VISIBLE);
            imgKoleksiremove.setVisibility(View.GONE);
        }
        // For a series, episodes are loaded as in onCreateView, keyed by idLoc or by the
        // just-updated movie_parent_id, and the recommendation list keeps its current items.
        // Otherwise only the recommendations are reloaded, by keyidloc.
        if (movie_parentypeLoc.matches("SER") || typeLoc.matches("SERIES")){
            lnr_episode.setVisibility(View.VISIBLE);
            lnr_rekomendasi.setVisibility(View.VISIBLE);
            lnr_rekomendasiContent.setVisibility(View.GONE);
            lnr_episodeContent.setVisibility(View.VISIBLE);
            movie_parentype=movie_parentypeLoc;
            type=typeLoc;
            play_url=playurlLoc;
            // Resets the tab colors to episode-active, since an earlier tab choice may still be
            // showing.
            txtEpisode.setTextColor(Color.parseColor("#ffffff"));
            garisEpisode.setBackgroundColor(Color.parseColor("#009999"));
            txtRekomendasi.setTextColor(Color.parseColor("#868686"));
            garisRekomendasi.setBackgroundColor(Color.parseColor("#2F3035"));
            if (movie_parentypeLoc.matches("STD") || typeLoc.matches("SERIES")){
                getSeries(idLoc);
            } else {
                getSeries(movie_parent_id);
            }
        } else {
            lnr_episode.setVisibility(View.GONE);
            lnr_episodeContent.setVisibility(View.GONE);
            lnr_rekomendasi.setVisibility(View.VISIBLE);
            rvRekomendasi.setVisibility(View.VISIBLE);
            txtRekomendasi.setTextColor(Color.parseColor("#ffffff"));
            garisRekomendasi.setBackgroundColor(Color.parseColor("#009999"));
            movie_parentype=movie_parentypeLoc;
            type=typeLoc;
            play_url=playurlLoc;
            getRekomendasi(keyidloc);
        }
    }

    /**
     * Removes the trailer player found in videoPlayertriler. Any exception from the lookup, the
     * cast or the removal is logged and ignored, and true is returned on every path.
     */
    @Override
    public boolean onBackPressed() {
        try{
            Fragment detail = (PlayerVODNewTrailer) getFragmentManager().findFragmentById(R.id.videoPlayertriler);
            fragmentManager.beginTransaction().remove(detail).commit();
        }catch (Exception e){
            Log.e("papsi err", "someError");
        }
        return true;
    }

    /**
     * Forwards the pause to the trailer player, if there is one, by calling its lifecycle method
     * directly.
     */
    @Override
    public void onPause() {
        super.onPause();
        System.out.println("Fragment Detail Pause");
        if (exoPlayerFragment != null) {
            exoPlayerFragment.onPause();
        }
    }

    /**
     * Forwards the resume to the trailer player, if there is one, the same way onPause forwards
     * the pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        System.out.println("Fragment Detail Resume");
        if (exoPlayerFragment != null) {
            exoPlayerFragment.onResume();
        }
    }

    /**
     * Only prints a log line after the normal destroy handling.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("Fragment Detail Destroy");
    }
}
