/*
 * Shows the detail page of one VOD item whose data arrives through the "DataVOD" SharedPreferences
 * file, as a Fragment hosted by MainActivity. onCreateView reads those keys, fills the header and
 * branches on tagvod: "SINGLE" shows a horizontal strip of related titles and an add-to-favorites
 * button, while any other value shows a two-tab series layout with an episode list and a
 * related-titles grid. getMorelikethis (both modes) and getSeriesList (series only) POST to the
 * URL stored under "URLRequestMovies", then fill the shared related list and the episode maps and
 * stop their shimmer placeholders. Tapping a related title calls getinfosingle, whose bottom-sheet
 * dialog can play, share or favorite that title, or open its own detail page by rewriting the
 * DataVOD keys and replacing this fragment. Toolbar navigation and onBackPressed show the host's
 * bottom bar again and, for a page opened from a deep link, restart MainActivity.
 */
package tv.dens.mobileapp.ui.vod.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.MainActivity;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.DensPlaylist;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.tool.RecyclerItemClickListener;
import tv.dens.mobileapp.tool.SessionManager;
import tv.dens.mobileapp.ui.player.vod.ExoPlayerVOD;
import tv.dens.mobileapp.ui.player.vod.PlayerActivityVod;
import tv.dens.mobileapp.ui.search.ActivitySearch;
import tv.dens.mobileapp.ui.vod.detail.morelikethis.AdapterMoreLikeThis;
import tv.dens.mobileapp.ui.vod.detail.morelikethis.ModelMoreLikethis;
import tv.dens.mobileapp.ui.vod.detail.series.AdapterSeriesEpisode;

/**
 * Views are looked up once in onCreateView, and the item strings are read there too; the click
 * listeners and network callbacks that use these fields run after onCreateView has returned.
 */
public class DetailVODActivity extends Fragment implements MainActivity.IOnBackPressed  {
    ImageView thumbnail, img_search;
    /**
     * The item strings are filled from DataVOD while idvod is still null, so idvod also marks an
     * instance that has already loaded its item. key_id_clicked is sent as keyid in the
     * related-titles request and idvod as keyid in the episode request.
     */
    String url_stream, tagvod, judul, drm, imgland, desc, direct, cast, tahun, idvod, deeplink, stattusplaylist, key_id_clicked;
    LinearLayout lnSeries, lnSingle, PlayButtonIcon, linearTriler, linearRemoveFavorite, linearAddFavorite, linearShare ;
    TextView txtJudul, txtDesc, txtCategory, txtTahun, txtDirect, txtCast;
    FragmentManager mFragmentManager;
    FragmentTransaction transaction;
    /**
     * Shared by the search button and the sheet's detail button; each click assigns all three
     * afresh before it commits.
     */
    Fragment fragment;
    RecyclerView listMovies, rvMorethislike, rvSeries;
    /**
     * Backs every AdapterMoreLikeThis built here (the strip and the series grid), and
     * getinfosingle reads the tapped item from it by position. getMorelikethis clears and refills
     * this same object, so the adapters never need a new list.
     */
    ArrayList<ModelMoreLikethis> modelMoreLikethiss = new ArrayList<>();
    /**
     * Reassigned on each "more like this" tab click; getMorelikethis notifies whichever instance
     * is held here when its response arrives.
     */
    AdapterMoreLikeThis adapterMoreLikeThis;
    AdapterSeriesEpisode adapterSeriesEpisode;
    SessionManager session;
    private ExoPlayerVOD exoPlayerVOD;
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Behavior of the persistent sheet in R.id.bottom; getinfosingle collapses it before opening
     * its dialog.
     */
    private BottomSheetBehavior mBehavior;
    private View bottom_sheet;
    RelativeLayout overviewlayout, morelikelayout, overviewlayout1;
    LinearLayout morelikethislayout;
    TextView overviewtext, moreliketext;
    View morelikeline, overviewline;
    ShimmerFrameLayout shimmeepisode, shimmemorethislike, shimmemorelike;
    /**
     * One map per episode; it is created only in the series branch, so it stays null on a SINGLE
     * page.
     */
    ArrayList<HashMap<String, String>> indexListepisode2;

    /**
     * Builds the page from the DataVOD hand-off and wires every control. The network loads it
     * starts finish later and fill lists that are already attached to views.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false the framework adds the returned view to the container. The
        // host's bottom bar is then hidden, and toolbar navigation and onBackPressed make it
        // visible again.
        View view=inflater.inflate(R.layout.fragment_detail_vod, container,false);
        ((MainActivity) getActivity()).hideBottombar().setVisibility(View.GONE);
        // isLoggedIn gates both add-favorite handlers; the remove handlers make no such check.
        session = new SessionManager(getActivity());
        SharedPreferences preferences = getActivity().getSharedPreferences("DataVOD", Context.MODE_PRIVATE);
        // Read outside the idvod guard below, so it is refreshed every time the view is rebuilt.
        // matches with a pattern that has no special characters is plain equality, so only the
        // exact value "deeplink" changes back navigation; an empty value takes the normal path.
        deeplink = preferences.getString("deeplink", "");

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation icon exists only once home-as-up has been enabled on the line above, so
        // the tint must stay after that call; SRC_ATOP paints the icon's opaque pixels white.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).hideBottombar().setVisibility(View.VISIBLE);

                // From a deep link, a new MainActivity is started and the current one finished, so
                // back never leads to whatever launched the link; otherwise the activity's own
                // back handling runs.
                if (deeplink.matches("deeplink")){
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    ((AppCompatActivity) getActivity()).onBackPressed();
                }
            }
        });

        img_search = (ImageView) view.findViewById(R.id.img_search);
        thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
        linearRemoveFavorite = (LinearLayout) view.findViewById(R.id.linearRemoveFavorite);
        linearAddFavorite = (LinearLayout) view.findViewById(R.id.linearAddFavorite);
        PlayButtonIcon = (LinearLayout) view.findViewById(R.id.PlayButtonIcon);
        linearShare = (LinearLayout) view.findViewById(R.id.linearShare);
        lnSingle = (LinearLayout) view.findViewById(R.id.lnSingle);
        lnSeries = (LinearLayout) view.findViewById(R.id.lnSeries);
        txtJudul = (TextView) view.findViewById(R.id.txtJudul);
        txtCategory = (TextView) view.findViewById(R.id.txtCategory);
        txtTahun = (TextView) view.findViewById(R.id.txtTahun);
        txtDirect = (TextView) view.findViewById(R.id.txtDirect);
        txtCast = (TextView) view.findViewById(R.id.txtCast);
        txtDesc = (TextView) view.findViewById(R.id.txtDesc);
        listMovies = (RecyclerView) view.findViewById(R.id.listMovies);
        rvMorethislike = (RecyclerView) view.findViewById(R.id.rvMorethislike);
        rvSeries = (RecyclerView) view.findViewById(R.id.rvSeries);
        // overviewtab and morelikelayout are the two tabs that settablayout wires, together with
        // their underline views and labels; overviewlayout1 and morelikethislayout are the two
        // panes it swaps.
        overviewlayout = (RelativeLayout) view.findViewById(R.id.overviewtab);
        morelikelayout = (RelativeLayout) view.findViewById(R.id.morelikelayout);
        overviewlayout1 = (RelativeLayout) view.findViewById(R.id.overviewlayout1);
        morelikethislayout = (LinearLayout) view.findViewById(R.id.morelikethislayout);
        overviewline = (View) view.findViewById(R.id.redcolorlineforoverview);
        morelikeline = (View) view.findViewById(R.id.redcolorlineformorelikethis);
        overviewtext = (TextView) view.findViewById(R.id.overviewtext);
        moreliketext = (TextView) view.findViewById(R.id.morelikethistext);
        bottom_sheet = view.findViewById(R.id.bottom);
        // BottomSheetBehavior.from throws IllegalArgumentException unless R.id.bottom is a direct
        // child of a CoordinatorLayout that has a bottom-sheet behavior.
        mBehavior = BottomSheetBehavior.from(bottom_sheet);


        // shimmeepisode covers the episode list, shimmemorethislike the series grid and
        // shimmemorelike the SINGLE strip. On a SINGLE page getSeriesList is never called, so only
        // the two related shimmers are stopped there.
        shimmeepisode = (ShimmerFrameLayout) view.findViewById(R.id.shimmeepisode);
        // The shimmers run until the matching request reaches onResponse or onError.
        shimmeepisode.startShimmerAnimation();
        shimmemorethislike = (ShimmerFrameLayout) view.findViewById(R.id.shimmemorethislike);
        shimmemorethislike.startShimmerAnimation();
        shimmemorelike = (ShimmerFrameLayout) view.findViewById(R.id.shimmemorelike);
        shimmemorelike.startShimmerAnimation();



        // These keys are the hand-off written by whoever opened this page; the sheet's detail
        // button writes the same set. A missing key yields an empty string.
        // They are read once per instance, so a page restored from the back stack keeps its item.
        if (idvod == null) {
        // Each value must be read before the text setters and the branches below, which depend on
        // them; an empty value from a missing key takes the non-matching path in those
        // comparisons.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("DataVOD", Context.MODE_PRIVATE);
        url_stream = sharedPreferences.getString("tvurl", "");
        tagvod = sharedPreferences.getString("tagvod", "");
        judul = sharedPreferences.getString("title", "");
        drm = sharedPreferences.getString("drm", "");
        imgland = sharedPreferences.getString("imgland", "");
        desc = sharedPreferences.getString("desc", "");
        idvod = sharedPreferences.getString("idvod", "");
        direct = sharedPreferences.getString("director", "");
        cast = sharedPreferences.getString("cast", "");
        tahun = sharedPreferences.getString("year", "");
        key_id_clicked = sharedPreferences.getString("key_id_clicked", "");
        stattusplaylist = sharedPreferences.getString("stattusplaylist", "");
        }

        txtJudul.setText(judul);
        txtDesc.setText(desc);
        txtCast.setText(cast);
        txtDirect.setText(direct);

        // "0" shows the add button and "1" shows the remove button; any other value, including an
        // empty one, leaves both at their layout visibility.
        if (stattusplaylist.matches("0")) {
            linearRemoveFavorite.setVisibility(View.GONE);
            linearAddFavorite.setVisibility(View.VISIBLE);
        } else if (stattusplaylist.matches("1")){
            linearRemoveFavorite.setVisibility(View.VISIBLE);
            linearAddFavorite.setVisibility(View.GONE);
        }

        // Only the exact string "SINGLE" takes this branch; "SERIES", an empty tag or any other
        // value gets the series layout.
        if (tagvod.matches("SINGLE")){
            lnSeries.setVisibility(View.GONE);
            lnSingle.setVisibility(View.VISIBLE);

            // The strip starts empty and fills when the getMorelikethis response calls
            // notifyDataSetChanged on this adapter.
            adapterMoreLikeThis = new AdapterMoreLikeThis(modelMoreLikethiss, getActivity());
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listMovies.setLayoutManager(mLayoutManager);
            listMovies.setAdapter(adapterMoreLikeThis);
            // A tap passes the list position to getinfosingle, which indexes modelMoreLikethiss
            // with it; long presses do nothing.
            listMovies.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), listMovies, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    getinfosingle(position);
                }

                @Override
                public void onLongItemClick(View view, int position) {
                }
            }));

            // The add handler is attached only on SINGLE pages; series pages make this button
            // unclickable instead.
            linearAddFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (session.isLoggedIn()) {
                        ProgressDiolog.show(getActivity());
                        // Sends idvod, imgland, judul, url_stream and desc, with "VOD" in two
                        // slots, and lets the listener set the button state from the outcome.
                        DensPlaylist.addPlaylist(getActivity(), idvod, imgland, judul, "VOD", url_stream, desc, "VOD", new DensPlaylist.AddPlaylistListener() {
                            @Override
                            public void onAddSuccess(JSONObject response) {
                                // The progress dialog opened before the call is dismissed in each
                                // of the three callbacks, so it closes on success and on both
                                // kinds of failure.
                                ProgressDiolog.dismiss();
                                linearRemoveFavorite.setVisibility(View.VISIBLE);
                                linearAddFavorite.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), "success added", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onAddFailure(JSONObject response) {
                                ProgressDiolog.dismiss();
                                // On a failure the buttons stay in the "add" state.
                                linearRemoveFavorite.setVisibility(View.GONE);
                                linearAddFavorite.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onNetworkFailure(JSONException response) {
                                // A JSONException reported by DensPlaylist is treated the same way
                                // as a rejected add.
                                ProgressDiolog.dismiss();
                                linearRemoveFavorite.setVisibility(View.GONE);
                                linearAddFavorite.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {

                        // No request is sent and no progress dialog is shown when the user is not
                        // logged in.
                        Toast.makeText(getActivity(), "please login", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Called after the strip's adapter is attached, so the notify in the response reaches
            // a view that already shows the list.
            getMorelikethis();
        } else {
            // settablayout only registers tab listeners. The grid gets an adapter only on the
            // first "more like this" click, so the adapter built on the next line is bound to no
            // view; until then the response's notify goes to that adapter, and the tab click later
            // wraps the list that is already filled.
            settablayout();
            adapterMoreLikeThis = new AdapterMoreLikeThis(modelMoreLikethiss, getActivity());
            adapterSeriesEpisode = new AdapterSeriesEpisode(getActivity(), getActivity());
            indexListepisode2 = new ArrayList<>();
            lnSeries.setVisibility(View.VISIBLE);
            lnSingle.setVisibility(View.GONE);
            // Series pages get no add handler here, and clickability is turned off as well.
            linearAddFavorite.setClickable(false);

            // Episodes show in a vertical list; rows reach adapterSeriesEpisode only through
            // addData in getSeriesList.
            RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvSeries.setLayoutManager(mLayoutManager2);
            rvSeries.setAdapter(adapterSeriesEpisode);
            // Both requests run asynchronously; their callbacks stop different shimmers and fill
            // different lists, so the order in which they return does not matter.
            getMorelikethis();
            getSeriesList();
        }

        // Picasso rejects an empty path with IllegalArgumentException, so an empty imgland loads a
        // fixed name instead; ic_lanscape serves as both the placeholder and the error image.
        if(imgland.equals("")) {
            Picasso.get().load("BackgroundMovieLandscape").error(R.drawable.ic_lanscape).placeholder(R.drawable.ic_lanscape).into(thumbnail);
        } else {
            Picasso.get().load(imgland).error(R.drawable.ic_lanscape).placeholder(R.drawable.ic_lanscape).into(thumbnail);
        }

        // add rather than replace keeps this page's view in the container beneath the search
        // fragment, and the back-stack entry lets back remove the search fragment again.
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment = new ActivitySearch();
                mFragmentManager = getActivity().getSupportFragmentManager();
                transaction = mFragmentManager.beginTransaction();
                transaction.add(R.id.Container, fragment, "eSprot Arena");
                transaction.addToBackStack("home").commit();
            }
        });

        linearShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link ends with idvod and the lowercased judul with spaces turned into
                // hyphens: idvod "123" and judul "Big Fish" give "123/big-fish". Characters other
                // than spaces pass through unchanged.
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey Im watching "+ judul +" https://www.streaming.example/movie/watch/"+idvod+"/"+judul.replace(" ","-").toLowerCase());
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        });


        PlayButtonIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply updates the in-memory preferences at once, so the "darimana" value "vod"
                // is visible to readers in this process before PlayerActivityVod starts, even
                // while the disk write is pending.
                SharedPreferences sharedPref = getActivity().getSharedPreferences("DataVOD", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("darimana", "vod");
                editor.apply();

                // The player gets the stream URL, tag, title and drm as intent extras, not from
                // DataVOD.
                Intent intent = new Intent(getActivity(), PlayerActivityVod.class);
                intent.putExtra("tvurl", url_stream);
                intent.putExtra("tagvod", tagvod);
                intent.putExtra("title", judul);
                intent.putExtra("drm", drm);
                startActivity(intent);
            }
        });


        // The remove handler is attached in both modes and is keyed by idvod. A failure leaves the
        // buttons as they are and only shows a toast.
        linearRemoveFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressDiolog.show(getActivity());
                DensPlaylist.removePlaylist(getActivity(), idvod, "VOD", new DensPlaylist.RemovePlaylistListener() {
                    @Override
                    public void onRemoveSuccess(JSONObject response) {
                        ProgressDiolog.dismiss();
                        linearRemoveFavorite.setVisibility(View.GONE);
                        linearAddFavorite.setVisibility(View.VISIBLE);
                        Toast.makeText(getActivity(), "success remove", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRemoveFailure(JSONObject response) {
                        ProgressDiolog.dismiss();
                        Toast.makeText(getActivity(), "failed remove", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNetworkFailure(JSONException response) {
                        ProgressDiolog.dismiss();
                        Toast.makeText(getActivity(), "failed remove", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        // Returned while the network loads may still be pending; their callbacks update the views
        // later.
        return view;
    }

    /**
     * Each tab click colors its own underline R.color.app and its label white, dims the other tab
     * to black and grey_active, and shows only its own pane.
     */
    private void settablayout() {

        overviewlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                overviewline.setBackgroundColor(getResources().getColor(R.color.app));
                overviewtext.setTextColor(getResources().getColor(R.color.white));
                morelikeline.setBackgroundColor(getResources().getColor(R.color.black));
                moreliketext.setTextColor(getResources().getColor(R.color.grey_active));


                // Switching back to the overview only changes visibility; nothing is reloaded.
                overviewlayout1.setVisibility(View.VISIBLE);
                morelikethislayout.setVisibility(View.GONE);


            }
        });

        morelikelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Each click builds a fresh adapter and a 3-column grid over the shared list, so
                // the grid shows whatever getMorelikethis has loaded so far. The field now refers
                // to this adapter, so later notifications reach the grid.
                adapterMoreLikeThis = new AdapterMoreLikeThis(modelMoreLikethiss, getActivity());
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
                rvMorethislike.setLayoutManager(mLayoutManager);
                rvMorethislike.setAdapter(adapterMoreLikeThis);
                // Grid taps use the same getinfosingle as the strip because both are backed by
                // modelMoreLikethiss, which it indexes by position.
                rvMorethislike.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), rvMorethislike, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        getinfosingle(position);
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {
                    }
                }));

                morelikeline.setBackgroundColor(getResources().getColor(R.color.app));
                moreliketext.setTextColor(getResources().getColor(R.color.white));
                overviewline.setBackgroundColor(getResources().getColor(R.color.black));
                overviewtext.setTextColor(getResources().getColor(R.color.grey_active));


                overviewlayout1.setVisibility(View.GONE);
                morelikethislayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * POSTs to the URL stored under "URLRequestMovies" in "denstvapp", with the email and token
     * from "LoginData", asking with getby "1" for up to 10 titles related to key_id_clicked,
     * starting at position 1. The parsed items replace the contents of modelMoreLikethiss.
     */
    public void getMorelikethis() {
        String URLRequestMovies = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE).getString("URLRequestMovies", "Not Available");
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String email = sharedPreferences.getString("email", "");
        String token = sharedPreferences.getString("token", "");

        ArrayList<ModelMoreLikethis> urlnya = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        map.put("userid", email);
        map.put("getby", "1");
        map.put("keyid", key_id_clicked);
        map.put("login", "1");
        map.put("position", "1");
        map.put("limit", "10");
        // the token is added after logging so it never reaches the log
        System.out.println("Param More Like This = " + map);
        map.put("token", token);

        // Every map entry is sent as a form body parameter, and the reply is parsed as one
        // JSONObject.
        AndroidNetworking.post(URLRequestMovies).setPriority(Priority.HIGH).addBodyParameter(map).build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("Api More Like This = "+URLRequestMovies);
                System.out.println("Response More Like This = "+response);
                // The shimmers are stopped before parsing, so they clear even when parsing throws
                // or the server returns a nonzero code.
                stopMoreLikeThisShimmers();
                try {
                    // Both "response" and "msg" must exist, because getString throws JSONException
                    // on a missing key, and that skips the rest of parsing and the notify. Only
                    // the code "0" counts as success.
                    String responseCode = response.getString("response");
                    String messages = response.getString("msg");
                    if (responseCode.matches("0")) {
                        // Each entry of data.movies needs every key read below, including
                        // right.drm_right, extra.stream.play_url, the two url_handle images and
                        // playlist.status_playlist. One missing key throws and ends the loop, and
                        // the items added before it stay in the list.
                        JSONObject dataObject = response.getJSONObject("data");
                        JSONArray movieArray = dataObject.getJSONArray("movies");
                        // The list is cleared first, so a repeated request replaces the items
                        // instead of appending them again.
                        modelMoreLikethiss.clear();
                        for (int i = 0; i<movieArray.length();i++){
                            JSONObject object = movieArray.getJSONObject(i);
                            ModelMoreLikethis obj = new ModelMoreLikethis();
                            obj.setMovie_id(object.getString("movie_id"));
                            obj.setMovie_seq(object.getString("movie_seq"));
                            obj.setMovie_type(object.getString("movie_type"));
                            obj.setTitle(object.getString("title"));
                            obj.setPrice(object.getString("price"));
                            obj.setDescription(object.getString("description"));
                            obj.setCast(object.getString("cast"));
                            obj.setMovie_code(object.getString("movie_code"));
                            obj.setDirector(object.getString("director"));
                            obj.setYear(object.getString("year"));
                            obj.setMovie_keywords(object.getString("movie_keywords"));

                            JSONObject rightObject = object.getJSONObject("right");
                            obj.setDrm_right(rightObject.getString("drm_right"));

                            JSONObject extraObject = object.getJSONObject("extra");
                            JSONObject streamObject = extraObject.getJSONObject("stream");

                            obj.setPlay_url(streamObject.getString("play_url"));

                            JSONObject urlHandle = object.getJSONObject("url_handle");
                            // The model's "small" image fields receive the "_large" URLs from
                            // url_handle.
                            obj.setImg_port_small(urlHandle.getString("img_port_large"));
                            obj.setImg_land_small(urlHandle.getString("img_land_large"));

                            JSONObject playlistObject = object.getJSONObject("playlist");
                            // The status_playlist value becomes the flag that getinfosingle
                            // compares with "0" and "1" and that the detail hand-off stores as
                            // "stattusplaylist".
                            obj.setPlaylist(playlistObject.getString("status_playlist"));

                            modelMoreLikethiss.add(obj);
                        }
                    }
                    // This runs for every reply that parses, so a nonzero code keeps the previous
                    // items and only refreshes the views.
                    adapterMoreLikeThis.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ANError anError) {
                // On a network error the lists show whatever modelMoreLikethiss already holds,
                // which is empty on a first load.
                anError.printStackTrace();
                stopMoreLikeThisShimmers();
                Toast.makeText(shimmemorelike.getContext(), "failed to load", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Hides both "more like this" shimmers and shows their lists. */
    private void stopMoreLikeThisShimmers() {
        // Each shimmer is hidden and stopped, and the list it covered is made visible in its
        // place.
        shimmemorethislike.setVisibility(View.GONE);
        shimmemorethislike.stopShimmerAnimation();
        rvMorethislike.setVisibility(View.VISIBLE);

        shimmemorelike.setVisibility(View.GONE);
        shimmemorelike.stopShimmerAnimation();
        listMovies.setVisibility(View.VISIBLE);
    }

    /**
     * POSTs to the same endpoint with getby "2" and keyid idvod, asking for up to 30 episodes.
     * Each episode becomes a string map in indexListepisode2, and the whole list is handed to
     * adapterSeriesEpisode.
     */
    private void getSeriesList() {

        String URLRequestMovies = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE).getString("URLRequestMovies", "Not Available");
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String email = sharedPreferences.getString("email", "");
        String token = sharedPreferences.getString("token", "");

        Map<String, String> map = new HashMap<>();
        map.put("userid", email);
        map.put("getby", "2");
        map.put("keyid", idvod);
        map.put("login", "1");
        map.put("position", "1");
        map.put("limit", "30");
        // the token is added after logging so it never reaches the log
        System.out.println("Param Movie Series = " + map);
        map.put("token", token);
        AndroidNetworking.post(URLRequestMovies).setPriority(Priority.HIGH).addBodyParameter(map).build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                // Only the episode shimmer is stopped here; the related-titles shimmers belong to
                // getMorelikethis.
                shimmeepisode.setVisibility(View.GONE);
                shimmeepisode.stopShimmerAnimation();
                rvSeries.setVisibility(View.VISIBLE);
                System.out.println("Respon Data VOD Series = "+response);


                try {
                    String responseCode = response.getString("response");
                    String messages = response.getString("msg");
                    // Any code other than "0" skips parsing, and addData then receives the list
                    // unchanged.
                    if (responseCode.matches("0")) {
                        JSONObject dataObject = response.getJSONObject("data");
                        JSONArray movieArray = dataObject.getJSONArray("movies");

                        // Each entry must carry every key read below, including the nested
                        // keywords array, right with its get_reward array, extra.stream and
                        // url_handle. A missing key throws and ends the loop, and the episodes
                        // added before it are kept.
                        for (int i = 0; i < movieArray.length(); i++) {
                            JSONObject object = movieArray.getJSONObject(i);

                            String movieId = object.getString("movie_id");
                            String movieSeq = object.getString("movie_seq");
                            String movieTypes = object.getString("movie_type");
                            String movieCode = object.getString("movie_code");
                            String title = object.getString("title");
                            String price = object.getString("price");
                            String description = object.getString("description");
                            String cast = object.getString("cast");
                            String director = object.getString("director");
                            String year = object.getString("year");
                            String movieKeywords = object.getString("movie_keywords");
                            String movieParentType = object.getString("movie_parentype");
                            String movieChildType = object.getString("movie_childtype");
                            String movieUpdates = object.getString("movie_update");
                            String moviePayables = object.getString("movie_payable");
                            String streamStat = object.getString("stream_stat");


                            JSONObject seasonObject = movieArray.getJSONObject(0);
                            String seasonData = seasonObject.getString("title");

                            JSONObject extraObject = seasonObject.getJSONObject("extra");
                            JSONObject streamObject = extraObject.getJSONObject("stream");

                            String playUrl = streamObject.getString("play_url");

                            JSONArray keywordsArray = object.getJSONArray("keywords");
                            for (int ii = 0; ii < keywordsArray.length(); ii++) {
                                JSONObject objectasrray = keywordsArray.getJSONObject(ii);


                                String keywordId = objectasrray.getString("keyword_id");
                                String keywordNames = objectasrray.getString("keyword_name");
                                String keywordTypes = objectasrray.getString("keyword_type");
                            }

                            JSONObject rightObject = object.getJSONObject("right");

                            String isFaveRights = rightObject.getString("is_fave");
                            String condRights = rightObject.getString("cond");
                            String requestRights = rightObject.getString("request");
                            String drmSubsRights = rightObject.getString("drm_subs");
                            String drmRights = rightObject.getString("drm_right");
                            String dueRights = rightObject.getString("drm_due");
                            String playlistRights = rightObject.getString("playlist");


                            JSONArray rewardArray = rightObject.getJSONArray("get_reward");
                            for (int a = 0; a < rewardArray.length(); a++) {
                            }
                            String code = rightObject.getString("code_reward");
                            String payables = rightObject.getString("payable");

                            JSONObject extraObject2 = object.getJSONObject("extra");

                            String child_type2 = extraObject2.getString("childtype");

                            JSONObject streamObject2 = extraObject2.getJSONObject("stream");

                            String playUrl2 = streamObject2.getString("play_url");
                            String playOctopass2 = streamObject2.getString("octopass");
                            String playDuration2 = streamObject2.getString("duration");


                            //Ini url handle


                            JSONObject urlHandle = object.getJSONObject("url_handle");


                            String imgPortLarge = urlHandle.getString("img_port_large");
                            String imgLandLarge = urlHandle.getString("img_land_large");

                            // Each row maps fixed keys to id, sequence, type, portrait image,
                            // title, price, description, cast, code, director, year, drm_right,
                            // play URL, landscape image, right.playlist and movie_keywords.
                            HashMap<String, String> indexEpisode = new HashMap<>();
                            indexEpisode.put("First", movieId);
                            indexEpisode.put("Second", movieSeq);
                            indexEpisode.put("Third", movieTypes);
                            indexEpisode.put("Fourth", imgPortLarge);
                            indexEpisode.put("Fifth", title);
                            indexEpisode.put("Sixth", price);
                            indexEpisode.put("Seventh", description);
                            indexEpisode.put("Eight", cast);
                            indexEpisode.put("Ninth", movieCode);
                            indexEpisode.put("Tenth", director);
                            indexEpisode.put("eleven", year);
                            indexEpisode.put("thirdtenth", drmRights);
                            // The play URL comes from this entry's own extra.stream.
                            indexEpisode.put("twelvth", playUrl2);
                            indexEpisode.put("fiftenth", imgLandLarge);
                            indexEpisode.put("sixtenth", playlistRights);
                            indexEpisode.put("MOVIE_KEYWORD", movieKeywords);

                            // Rows are appended and the list is not cleared here; onCreateView
                            // creates it empty once per view, in the series branch.
                            indexListepisode2.add(indexEpisode);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This sits outside the try, so addData runs even after a parse error, with the
                // rows collected up to that point.
                adapterSeriesEpisode.addData(indexListepisode2);
            }

            @Override
            public void onError(ANError anError) {
                // On a network error the episode list is shown empty in place of the shimmer, and
                // a toast reports the failure.
                anError.printStackTrace();
                shimmeepisode.setVisibility(View.GONE);
                shimmeepisode.stopShimmerAnimation();
                rvSeries.setVisibility(View.VISIBLE);
                Toast.makeText(shimmeepisode.getContext(), "failed to load", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens a bottom-sheet dialog for modelMoreLikethiss.get(position); tapping the third card,
     * for example, passes 2. Every button in the dialog acts on that item through the captured
     * position, not on this page's item.
     */
    public void getinfosingle(int position) {
        // The persistent sheet is collapsed first so it does not stay expanded behind the dialog.
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED){
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        // Inflated with no parent because the dialog supplies the container when setContentView
        // runs.
        View view = getLayoutInflater().inflate(R.layout.dialog_info_vod_new_home, null);
        mBottomSheetDialog = new BottomSheetDialog(getActivity());

        mBottomSheetDialog.setContentView(view);

        // The dialog window gets the translucent status flag. The container that setContentView
        // put around the layout is made transparent, so only the layout's own background shows;
        // getParent returns that container only after setContentView, which is why this comes
        // after it.
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        // The field is replaced by each new dialog and cleared on dismiss. The close, watch and
        // detail handlers call dismiss through this field while the dialog is showing.
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetDialog = null;
            }
        });
        ImageView coverimg = (ImageView) view.findViewById(R.id.imgCover);
        TextView txtJudul = (TextView) view.findViewById(R.id.txtJudul);
        LinearLayout btn_whatc = (LinearLayout) view.findViewById(R.id.btn_whatc);
        TextView txtDesc = (TextView) view.findViewById(R.id.txtDesc);
        // The sheet's own buttons; the page's fields keep pointing at the page's buttons.
        LinearLayout linearRemoveFavorite = (LinearLayout) view.findViewById(R.id.linearRemoveFavorite);
        // These locals shadow the page's fields, so the handlers below change only the dialog's
        // buttons.
        LinearLayout linearAddFavorite = (LinearLayout) view.findViewById(R.id.linearAddFavorite);
        // Unlike the buttons above, this is stored in a field; it receives the share handler
        // further down.
        linearTriler = (LinearLayout) view.findViewById(R.id.linearTriler);

        // Uses the same flag mapping as the page header: "0" shows add and "1" shows remove, while
        // any other value leaves the layout defaults.
        if (modelMoreLikethiss.get(position).getPlaylist().matches("0")) {
            //Tampilkan Button favorite
            linearRemoveFavorite.setVisibility(View.GONE);
            linearAddFavorite.setVisibility(View.VISIBLE);
        } else if (modelMoreLikethiss.get(position).getPlaylist().matches("1")) {
            //Tampilkan button remove favorite
            linearRemoveFavorite.setVisibility(View.VISIBLE);
            linearAddFavorite.setVisibility(View.GONE);
        }

        // Only "SINGLE" items get add and watch handlers. "SERIES" items get an unclickable add
        // button and no watch handler, and any other type gets neither.
        if (modelMoreLikethiss.get(position).getMovie_type().matches("SERIES")){
            linearAddFavorite.setClickable(false);
        } else if (modelMoreLikethiss.get(position).getMovie_type().matches("SINGLE")) {
            linearAddFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same login gate as the page's add button; without a login no
                    // request is sent.
                    if (session.isLoggedIn()) {
                        ProgressDiolog.show(getActivity());
                        System.out.println("jdkvns");
                        // Passes this item's movie id, landscape image, title, play URL and
                        // description in the same slots the page's add call uses for its own item.
                        DensPlaylist.addPlaylist(getActivity(), modelMoreLikethiss.get(position).getMovie_id(), modelMoreLikethiss.get(position).getImg_land_small(), modelMoreLikethiss.get(position).getTitle(), "VOD", modelMoreLikethiss.get(position).getPlay_url(), modelMoreLikethiss.get(position).getDescription(), "VOD", new DensPlaylist.AddPlaylistListener() {
                            @Override
                            public void onAddSuccess(JSONObject response) {
                                ProgressDiolog.dismiss();
                                // Only the dialog's buttons are swapped; the page's favorite
                                // buttons keep their state.
                                linearRemoveFavorite.setVisibility(View.VISIBLE);
                                linearAddFavorite.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), "success added", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onAddFailure(JSONObject response) {
                                ProgressDiolog.dismiss();
                                linearRemoveFavorite.setVisibility(View.GONE);
                                linearAddFavorite.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onNetworkFailure(JSONException response) {
                                ProgressDiolog.dismiss();
                                linearRemoveFavorite.setVisibility(View.GONE);
                                linearAddFavorite.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {

                        Toast.makeText(getActivity(), "please login", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            btn_whatc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the player starts, and the extras come from
                    // the tapped item.
                    mBottomSheetDialog.dismiss();
                    Intent intent = new Intent(getActivity(), PlayerActivityVod.class);
                    intent.putExtra("tvurl", modelMoreLikethiss.get(position).getPlay_url());
                    intent.putExtra("tagvod", modelMoreLikethiss.get(position).getMovie_type());
                    intent.putExtra("title", modelMoreLikethiss.get(position).getTitle());
                    intent.putExtra("drm", modelMoreLikethiss.get(position).getDrm_right());
                    startActivity(intent);
                }
            });
        }


        // Title and description come from the tapped item, not from this page's fields.
        txtJudul.setText(modelMoreLikethiss.get(position).getTitle());
        txtDesc.setText(modelMoreLikethiss.get(position).getDescription());
        System.out.println("jsk = "+modelMoreLikethiss.get(position).getTitle());

        // Uses the same empty-path guard as the header, with the portrait image and ic_portrait.
        if (modelMoreLikethiss.get(position).getImg_port_small().equals("")) {
            Picasso.get().load("BackgroundMoviePortrait").error(R.drawable.ic_portrait).placeholder(R.drawable.ic_portrait).into(coverimg);
        } else {
            Picasso.get().load(modelMoreLikethiss.get(position).getImg_port_small()).error(R.drawable.ic_portrait).placeholder(R.drawable.ic_portrait).into(coverimg);
        }

        ImageView btnClose = (ImageView)

                view.findViewById(R.id.imgClose);
        btnClose.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        // Removes by the item's movie_id with no login check; only success swaps the dialog's
        // buttons.
        linearRemoveFavorite.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                ProgressDiolog.show(getActivity());
                DensPlaylist.removePlaylist(getActivity(), modelMoreLikethiss.get(position).getMovie_id(), "VOD", new DensPlaylist.RemovePlaylistListener() {
                    @Override
                    public void onRemoveSuccess(JSONObject response) {
                        ProgressDiolog.dismiss();
                        linearRemoveFavorite.setVisibility(View.GONE);
                        linearAddFavorite.setVisibility(View.VISIBLE);
                        Toast.makeText(getActivity(), "success remove", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRemoveFailure(JSONObject response) {
                        ProgressDiolog.dismiss();
                        Toast.makeText(getActivity(), "failed remove", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNetworkFailure(JSONException response) {
                        ProgressDiolog.dismiss();
                        Toast.makeText(getActivity(), "failed remove", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        linearTriler.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                // The shared link is built from the item's movie_id rather than its title and ends
                // with a hashtag.
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey Im watching " + modelMoreLikethiss.get(position).getTitle() + " http://www.streaming.example/movie/player_default/" + modelMoreLikethiss.get(position).getMovie_id() + " #Streaming_App");
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        });

        LinearLayout videos5 = (LinearLayout)

                view.findViewById(R.id.movieDdetail);
        // Opens the tapped item as a new detail page: the hand-off keys are written first, then a
        // new DetailVODActivity replaces this fragment in Container.
        videos5.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.cancel();

                SharedPreferences sharedPref = getActivity().getSharedPreferences("DataVOD", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();

                // These keys are the ones onCreateView reads. "deeplink" is not written, so the
                // new page inherits the current value.
                editor.putString("tvurl", modelMoreLikethiss.get(position).getPlay_url());
                editor.putString("tagvod", modelMoreLikethiss.get(position).getMovie_type());
                editor.putString("title", modelMoreLikethiss.get(position).getTitle());
                editor.putString("drm", modelMoreLikethiss.get(position).getDrm_right());
                editor.putString("desc", modelMoreLikethiss.get(position).getDescription());
                editor.putString("imgland", modelMoreLikethiss.get(position).getImg_land_small());
                editor.putString("idvod", modelMoreLikethiss.get(position).getMovie_id());


                editor.putString("director", modelMoreLikethiss.get(position).getDirector());
                editor.putString("cast", modelMoreLikethiss.get(position).getCast());
                editor.putString("year", modelMoreLikethiss.get(position).getYear());
                // The item's movie_keywords become the next page's key_id_clicked, so its
                // related-titles request is keyed by this item's keywords.
                editor.putString("key_id_clicked", modelMoreLikethiss.get(position).getMovie_keywords());
                editor.putString("stattusplaylist", modelMoreLikethiss.get(position).getPlaylist());

                // apply updates the in-memory preferences at once, so the new fragment's
                // onCreateView reads these values even while the disk write is pending.
                editor.apply();

                mBottomSheetDialog.dismiss();
                // A new instance starts with idvod null, so its onCreateView reads the values just
                // written.
                fragment = new DetailVODActivity();
                mFragmentManager = getActivity().getSupportFragmentManager();
                transaction = mFragmentManager.beginTransaction();
                // The back-stack entry lets back restore this page, which then shows its own item
                // again.
                transaction.replace(R.id.Container, fragment, "tv");
                transaction.addToBackStack("home").commit();
            }
        });

        // Shown last, once every handler and field of the dialog has been set.
        mBottomSheetDialog.show();
    }

    /**
     * Shows the bottom bar again on both paths; from a deep link it also starts a new MainActivity
     * and finishes the current one. true is returned in every case.
     */
    @Override
    public boolean onBackPressed() {

        if (deeplink.matches("deeplink")){
            ((MainActivity) getActivity()).hideBottombar().setVisibility(View.VISIBLE);
            Intent intent = new Intent(getActivity(), MainActivity.class);
            startActivity(intent);
            getActivity().finish();
        } else {
            ((MainActivity) getActivity()).hideBottombar().setVisibility(View.VISIBLE);
        }


        return true;
    }
}
