/*
 * Builds a home screen with three tabbed content grids, a rotating banner, a genre picker dialog
 * and popup ads, all filled from server JSON. onCreateView inflates the layout once and binds the
 * list fields to their adapters and views. It then starts seven requests, and each callback parses
 * its response into one of those lists and notifies or attaches the matching adapter. The tab
 * labels switch which scroll container and header are visible. The genre dialog swaps the video
 * lists for a sub-genre list that getsubgenres loads. Tapping a popup ad can lead to getDetailvod
 * or getDetailLivetv, which save the chosen item in SharedPreferences and then open a detail or
 * player fragment.
 */
package tv.dens.mobileapp.ui.homenew;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.Dentvapp;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.tool.RecyclerItemClickListener;
import tv.dens.mobileapp.tool.SessionManager;
import tv.dens.mobileapp.ui.account.AkunActivity;
import tv.dens.mobileapp.ui.detailvodnew.FragmnetDetailNewVOD;
import tv.dens.mobileapp.ui.home.bannerhome.AdapterBanner;
import tv.dens.mobileapp.ui.home.bannerhome.ModelBanner;
import tv.dens.mobileapp.ui.home.datahome.title.Adapterdatahome;
import tv.dens.mobileapp.ui.home.datahome.title.Modeldatahome;
import tv.dens.mobileapp.ui.homenew.densoriginal.AdapterDataHomeDensOriginal;
import tv.dens.mobileapp.ui.homenew.densoriginal.ModelDataHomeDensOriginal;
import tv.dens.mobileapp.ui.homenew.video.AdapterDataHomeDensVideo;
import tv.dens.mobileapp.ui.homenew.video.ModelDataHomeVideo;
import tv.dens.mobileapp.ui.search.ActivitySearch;
import tv.dens.mobileapp.ui.signin.SigninActivity;
import tv.dens.mobileapp.ui.tv.livetv.FragmentLiveTvPlayer;
import tv.dens.mobileapp.ui.vod.categori.AdapterCategoryMovie;
import tv.dens.mobileapp.ui.vod.genre.AdapterGenre;
import tv.dens.mobileapp.ui.vod.genre.ModelGenre;
import tv.dens.mobileapp.ui.vod.subgenre.AdapterSubgenrevideos;

/**
 * Implements MainActivityNew.IOnBackPressed so the host activity can query this fragment on back
 * presses; see onBackPressed at the end of the class.
 */
public class FragmentDensOriginal extends Fragment implements MainActivityNew.IOnBackPressed {
    /**
     * Image URL and link of the latest popup ad. addspopup writes both just before each call to
     * showadds.
     */
    String contenAdds,urladds;
/**
 * v is the fragment's root view and is kept across onCreateView calls so setup runs only once.
 * view is the root of the genre dialog layout, and the dialog's own views (txtAll, rvGenres,
 * rlClose) are looked up on it, not on v.
 */
View v,view;
/**
 * These three are shared by both search buttons and by getDetailvod to hold the fragment and
 * transaction being pushed; each use overwrites the previous values.
 */
Fragment fragment;
FragmentManager mFragmentManager;
FragmentTransaction transaction;
/**
 * Tab labels. Tapping one gives it the highlight colour and gives the other two a second shared
 * colour, and the same click sets which content container is visible.
 */
TextView bottom_navigation_densoriginal,bottom_navigation_video,bottom_navigation_xplor;
/**
 * Read once in onCreateView from the LoginData and ConfigData preferences. getDensorigin, getVideo
 * and getGenre send these fields, so they must be set before those calls; the other request
 * methods read the preferences again themselves.
 */
String login_email, login_token, logo;
/**
 * There are two header sets: the plain names and the names ending in 1. Both get the same logo
 * from Glide and the same search and profile click behaviour.
 */
ImageView img_profil, logoHome,img_search,img_profil1,logoHome1,img_search1,adds1,adds2;
    /**
     * Pager that scrolls the banners by itself. Its adapter is attached only after getBanner has
     * parsed the banner list.
     */
    private AutoScrollViewPager rvBanner;
    CoordinatorLayout app_bar_layout;
    /**
     * Genre picker dialog, built once in onCreateView with a transparent theme and opened from
     * lnGenre.
     */
    Dialog dialog;
    /**
     * txtGenre shows either the chosen genre title or the all-genres label; txtAll lives inside
     * the dialog.
     */
    TextView txtAll,txtGenre;
    RelativeLayout subgenres,rlClose;
    LinearLayout lnGenre;
    /**
     * rvHomeVOD is assigned twice in onCreateView: first to the rvHomeVODexplore list, then to the
     * rvHomeVOD list. Click handlers read the field when they run, so they act on the second list.
     */
    RecyclerView rvHomeVODexplore,rvHomeVOD;
    RecyclerView rvVideosubcategori;
    NestedScrollView nestedScrollViewxplore, nested_scroll_original, nested_scroll_video;
    Toolbar toolbar;
//Dataset untuk Variable di Header Dens Original
    RecyclerView rv_densorigin;
    AdapterDataHomeDensOriginal adapterDataHomeDensOriginal;
    /**
     * Backing list for rv_densorigin. getDensorigin appends to it, and the span lookup reads it by
     * adapter position, so the list must stay in step with what the adapter shows.
     */
    ArrayList<ModelDataHomeDensOriginal> modelDataHomeDensOriginals = new ArrayList<>();
    //Dataset untuk Variable di Header Video
    RecyclerView rv_Video;
    AdapterDataHomeDensVideo adapterDataHomeDensVideo;
    /**
     * Backing list for rv_Video, filled by getVideo and read by position in the video grid's span
     * lookup.
     */
    ArrayList<ModelDataHomeVideo> modelDataHomeVideos = new ArrayList<>();
    //Dataset untuk Variable di Header Xplore
    AdapterCategoryMovie adapterKeywordmovie;
    /**
     * Keyword rows stored as maps with the keys First to Fourth, built by getKeywordList and
     * passed to adapterKeywordmovie.
     */
    ArrayList<HashMap<String, Object>> indexListmovie1;
    //Data Home Page
    Adapterdatahome adapterdatahome;
    /**
     * Home page sections appended by getdatahomapage and shown through adapterdatahome.
     */
    ArrayList<Modeldatahome> modeldatahomes = new ArrayList<>();
    //Data Banner Home Page
    AdapterBanner adapterBanners;
    /**
     * Banner pages. getBanner clears this list and refills it on each successful response.
     */
    ArrayList<ModelBanner> modelBanners = new ArrayList<>();
    RecyclerView rvGenres;

    //Dataset untuk Variable Genre
    AdapterGenre adapterGenre;
    /**
     * Genres listed in the picker dialog. A tapped position indexes this list directly.
     */
    ArrayList<ModelGenre> modelGenres = new ArrayList<>();
    //Data Variable Sub Genre
    AdapterSubgenrevideos adapterSubgenrevideos;
    /**
     * Sub-genre rows for the chosen genre as maps with two keys. The genre click clears the list
     * and getsubgenres refills it.
     */
    ArrayList<HashMap<String, Object>> indexSubgenres;
    private SessionManager session;
    /**
     * Scroll direction flag and last offset, both updated by the video tab's scroll listener.
     */
    private boolean isVisible = true;
    private int lastScrollY = 0;
    /**
     * Only the first call builds anything. Later calls return the cached v, so listeners are
     * attached and the seven loads are requested once per fragment instance. The first bottom
     * navigation item is checked on every call, before the cache test. The login fields are read
     * before the loads start because several of the requests send them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivityNew) getActivity()).mBottomNav().getMenu().getItem(0).setChecked(true);
        if (v == null) {
            v = inflater.inflate(R.layout.fragmnet_densoriginal, container, false);
            session = new SessionManager(getContext());
            ((MainActivityNew) getActivity()).mBottomNav().getMenu().getItem(0).setChecked(true);
            // The dialog gets its content view here, once. Its inner views are found on view
            // further down.
            view = getLayoutInflater().inflate(R.layout.dialog_categori_all, null);
            dialog = new Dialog(getActivity(), R.style.ThemeTransparent);
            dialog.setContentView(view);
            // Adapters are created over the list fields up front, so the network callbacks only
            // have to fill the lists and notify or attach.
            adapterDataHomeDensOriginal = new AdapterDataHomeDensOriginal(modelDataHomeDensOriginals, getActivity());
            adapterDataHomeDensVideo = new AdapterDataHomeDensVideo(modelDataHomeVideos, getActivity());
            adapterdatahome = new Adapterdatahome(modeldatahomes, getActivity());
            adapterBanners = new AdapterBanner(modelBanners, getActivity(), this);
            adapterKeywordmovie = new AdapterCategoryMovie(getActivity(), getActivity());
            indexListmovie1 = new ArrayList<>();

            adapterGenre = new AdapterGenre(modelGenres, getActivity());
            adapterSubgenrevideos = new AdapterSubgenrevideos(getActivity(), getActivity());
            indexSubgenres = new ArrayList<>();

            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("ConfigData", Context.MODE_PRIVATE);
            // The value is passed unchanged to Glide for both logo views below; "Not Available" is
            // what comes back when the key is absent.
            logo = sharedPreferences.getString("logohome", "Not Available");

            SharedPreferences sharedPrefs = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
            login_email = sharedPrefs.getString("email", "");
            login_token = sharedPrefs.getString("token", "");

            logoHome = v.findViewById(R.id.logoHome);
            toolbar = (Toolbar) v.findViewById(R.id.toolbarOriginal);
            rv_densorigin = (RecyclerView) v.findViewById(R.id.rv_densorigin);
            // Two-column grid. The span lookup below lets each item take one column or both.
            GridLayoutManager categoryGridLayoutManager1 = new GridLayoutManager(getActivity(), 2);
            rv_densorigin.setLayoutManager(categoryGridLayoutManager1);
            rv_densorigin.setNestedScrollingEnabled(false);
            categoryGridLayoutManager1.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                // Looks up the size of the item at this position, and a null size counts as big.
                // Example: sizes big, small, small give one full-width row, then a row of two
                // half-width items. Any value other than big takes one column. getDensorigin never
                // calls setSize on entries whose type is not vod, so those items depend on what
                // getSize returns for them.
                @Override
                public int getSpanSize(int position) {
                    String size = modelDataHomeDensOriginals.get(position).getSize();
                    if (size == null) {
                        size = "big";
                    }
                    if (size.equals("big")) {
                        return 2; // this item occupies 2 grid columns
                    } else {
                        return 1; // this item occupies 1 grid columns
                    }
                }
            });

            rv_Video = v.findViewById(R.id.rv_Video);
            // Two-column grid for the video tab. Its span rule is set further down, after the
            // header listeners.
            GridLayoutManager categoryGridLayoutManager3 = new GridLayoutManager(getActivity(), 2);
            rv_Video.setLayoutManager(categoryGridLayoutManager3);
            rv_Video.setNestedScrollingEnabled(false);

            app_bar_layout = v.findViewById(R.id.app_bar_layout);
            logoHome1 = v.findViewById(R.id.logoHome1);
            img_search1 = v.findViewById(R.id.img_search1);
            img_profil1 = v.findViewById(R.id.img_profil1);
            rvBanner = (AutoScrollViewPager) v.findViewById(R.id.rvBanner);
            // The interval is 10000 ms, so the banner page changes every ten seconds, moving in
            // Direction.RIGHT.
            rvBanner.startAutoScroll();
            rvBanner.setInterval(10000);
            rvBanner.setDirection(AutoScrollViewPager.Direction.RIGHT);
            // This first assignment binds the rvHomeVODexplore list to adapterdatahome. The field
            // is reassigned later, but this RecyclerView keeps its adapter.
            rvHomeVOD = v.findViewById(R.id.rvHomeVODexplore);
            RecyclerView.LayoutManager layoutManagerHome = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rvHomeVOD.setLayoutManager(layoutManagerHome);
            rvHomeVOD.setNestedScrollingEnabled(false);
            rvHomeVOD.setAdapter(adapterdatahome);

            // thumbnail(0.2f) first shows a copy at 20% of full size while the full image loads.
            // DiskCacheStrategy.ALL caches both the source image and the resized result.
            Glide.with(getActivity()).load(logo).thumbnail(0.2f).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(logoHome1);

            img_search1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ActivitySearch is added on top of fragment_container with the tag search
                    // instead of replacing its content. This fragment stays underneath and comes
                    // back when the home back stack entry is popped.
                    fragment = new ActivitySearch();
                    mFragmentManager = getActivity().getSupportFragmentManager();
                    transaction = mFragmentManager.beginTransaction();
                    transaction.add(R.id.fragment_container, fragment, "search");
                    transaction.addToBackStack("home").commit();
                }
            });

            img_profil1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-in users go to the account screen and everyone else goes to sign-in.
                    // CLEAR_TOP together with SINGLE_TOP reuses an instance already on the task's
                    // stack instead of stacking a new one.
                    if (session.isLoggedIn()){
                        Intent i = new Intent(getActivity(), AkunActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(i);
                    } else {
                        Intent moveInt = new Intent(getActivity(), SigninActivity.class);
                        moveInt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(moveInt);
                    }
                }
            });

            categoryGridLayoutManager3.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Same rule as the first grid: a null size or big spans both columns, and any
                    // other value takes one.
                    String sizev = modelDataHomeVideos.get(position).getSize();
                    if (sizev == null) {
                        sizev = "big";
                    }
                    if (sizev.equals("big")) {
                        return 2; // this item occupies 2 grid columns
                    } else {
                        return 1; // this item occupies 1 grid columns
                    }
                }
            });

            subgenres = v.findViewById(R.id.subgenres);
            txtGenre = v.findViewById(R.id.txtGenre);
            //berdasarkan sub genre
            rvVideosubcategori = v.findViewById(R.id.rvVideosubcategori);
            RecyclerView.LayoutManager layoutManagersub = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rvVideosubcategori.setLayoutManager(layoutManagersub);
            rvVideosubcategori.setNestedScrollingEnabled(false);
            rvVideosubcategori.setAdapter(adapterSubgenrevideos);

            // Resets to all genres. It hides the sub-genre list and shows both video lists again,
            // which is the reverse of what a genre pick does.
            txtAll = view.findViewById(R.id.txtAll);
            txtAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txtGenre.setText("Semua Genre");
                    subgenres.setVisibility(View.GONE);
                    rv_Video.setVisibility(View.VISIBLE);
                    rvHomeVOD.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                }
            });
            //berdasarkan Genre
            rvGenres = (RecyclerView) view.findViewById(R.id.rvGenres);
            RecyclerView.LayoutManager layoutManagerGenre = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvGenres.setLayoutManager(layoutManagerGenre);
            rvGenres.setNestedScrollingEnabled(false);
            rvGenres.setAdapter(adapterGenre);
            // RecyclerItemClickListener turns a touch into an adapter position, and that position
            // indexes modelGenres directly.
            rvGenres.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), rvGenres, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Cleared first so that rows from the previously chosen genre do not remain;
                    // getsubgenres appends to this same list.
                    indexSubgenres.clear();
                    txtGenre.setText(modelGenres.get(position).getTitle_genre());
                    subgenres.setVisibility(View.VISIBLE);
                    rv_Video.setVisibility(View.GONE);
                    rvHomeVOD.setVisibility(View.GONE);
                    // The title and the visible lists change at once. The sub-genre rows appear
                    // only when the response arrives.
                    getsubgenres(modelGenres.get(position).getId_genre());
                    dialog.dismiss();
                }

                @Override
                public void onLongItemClick(View view, int position) {

                }
            }));

            // Closes the dialog without changing the genre or which lists are visible.
            rlClose = (RelativeLayout) view.findViewById(R.id.rlClose);
            rlClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Opens the genre picker. lnGenre is visible only while the video tab is selected.
            lnGenre = v.findViewById(R.id.lnGenre);
            lnGenre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.show();
                }
            });
            // Reassigns rvHomeVOD to the keyword list. From this point the txtAll and genre
            // handlers show and hide this list.
            rvHomeVOD = v.findViewById(R.id.rvHomeVOD);
            RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rvHomeVOD.setLayoutManager(layoutManager2);
            rvHomeVOD.setNestedScrollingEnabled(false);
            rvHomeVOD.setAdapter(adapterKeywordmovie);
            bottom_navigation_densoriginal = (TextView) v.findViewById(R.id.bottom_navigation_densoriginal);
            bottom_navigation_video = (TextView) v.findViewById(R.id.bottom_navigation_video);
            bottom_navigation_xplor = (TextView) v.findViewById(R.id.bottom_navigation_xplor);
            nested_scroll_original = (NestedScrollView) v.findViewById(R.id.nested_scroll_original);
            nested_scroll_video = (NestedScrollView)v.findViewById(R.id.nested_scroll_video);
            nestedScrollViewxplore = (NestedScrollView)v.findViewById(R.id.nestedScrollViewxplore);
            // Tracks scroll direction only. A larger scrollY means scrolling down and sets
            // isVisible to false, a smaller one sets it to true, and an unchanged offset leaves it
            // as it is.
            nested_scroll_video.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY > oldScrollY) {
                        if (isVisible) {
                            isVisible = false;
                        }
                    } else if (scrollY < oldScrollY) {
                        if (!isVisible) {
                            isVisible = true;
                        }
                    }
                    lastScrollY = scrollY;
                }
            });

            // Each tab handler sets every container explicitly, so the result does not depend on
            // which tab was shown before. This tab shows its own scroll view under the toolbar and
            // hides the genre bar.
            bottom_navigation_densoriginal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottom_navigation_densoriginal.setTextColor(Color.parseColor("#8C2788"));
                    bottom_navigation_video.setTextColor(Color.parseColor("#868686"));
                    bottom_navigation_xplor.setTextColor(Color.parseColor("#868686"));
                    nested_scroll_original.setVisibility(View.VISIBLE);
                    toolbar.setVisibility(View.VISIBLE);
                    app_bar_layout.setVisibility(View.GONE);
                    nestedScrollViewxplore.setVisibility(View.GONE);
                    lnGenre.setVisibility(View.GONE);
                    nested_scroll_video.setVisibility(View.GONE);
                }
            });
            // The video tab is the only one that shows lnGenre, so the genre picker can be reached
            // only from here.
            bottom_navigation_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottom_navigation_densoriginal.setTextColor(Color.parseColor("#868686"));
                    bottom_navigation_xplor.setTextColor(Color.parseColor("#868686"));
                    bottom_navigation_video.setTextColor(Color.parseColor("#8C2788"));
                    nested_scroll_original.setVisibility(View.GONE);
                    app_bar_layout.setVisibility(View.GONE);
                    nestedScrollViewxplore.setVisibility(View.GONE);
                    toolbar.setVisibility(View.VISIBLE);
                    lnGenre.setVisibility(View.VISIBLE);
                    nested_scroll_video.setVisibility(View.VISIBLE);
                }
            });
            // The explore tab hides the toolbar and shows app_bar_layout instead, which holds the
            // second header set.
            bottom_navigation_xplor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottom_navigation_densoriginal.setTextColor(Color.parseColor("#868686"));
                    bottom_navigation_video.setTextColor(Color.parseColor("#868686"));
                    bottom_navigation_xplor.setTextColor(Color.parseColor("#8C2788"));
                    app_bar_layout.setVisibility(View.VISIBLE);
                    nestedScrollViewxplore.setVisibility(View.VISIBLE);
                    toolbar.setVisibility(View.GONE);
                    nested_scroll_original.setVisibility(View.GONE);
                    lnGenre.setVisibility(View.GONE);
                    nested_scroll_video.setVisibility(View.GONE);
                }
            });
            // The toolbar logo uses the same URL and caching as logoHome1.
            Glide.with(getActivity()).load(logo).thumbnail(0.2f).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(logoHome);
            img_profil = v.findViewById(R.id.img_profil);
            img_search = v.findViewById(R.id.img_search);
            img_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment = new ActivitySearch();
                    mFragmentManager = getActivity().getSupportFragmentManager();
                    transaction = mFragmentManager.beginTransaction();
                    transaction.add(R.id.fragment_container, fragment, "search");
                    transaction.addToBackStack("home").commit();
                }
            });

            img_profil.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (session.isLoggedIn()){
                        Intent i = new Intent(getActivity(), AkunActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(i);
                    } else {
                        Intent moveInt = new Intent(getActivity(), SigninActivity.class);
                        moveInt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(moveInt);
                    }
                }
            });

            // AndroidNetworking runs these requests asynchronously. This order only sets the order
            // in which they start; each callback fills its own list and none waits for another.
            getDensorigin();
            getVideo();
            getKeywordList();
            getGenre();
            addspopup();
            getdatahomapage();
            getBanner();

        }
        return v;
    }

    /**
     * Posts the login email, token and app type, then rebuilds modelBanners from the DATA array.
     * The list is cleared first, so a repeated call does not duplicate banners. A JSONException
     * partway through keeps the rows parsed so far but skips the notify and the adapter attach.
     * Network errors are ignored, which leaves the pager without an adapter.
     */
    public void getBanner(){
        SharedPreferences sharedPrefs = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String login_email = sharedPrefs.getString("email", "");
        String login_token = sharedPrefs.getString("token", "");
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", login_email);
        params.put("token", login_token);
        params.put("app_type", "30");
        // The logged line contains the email and app type but not the token.
        System.out.println("Param Banner = user_id=" + login_email + ", app_type=30");
        AndroidNetworking.post(Dentvapp.banner)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .addHeaders("App-Token", "YOUR_APP_TOKEN")
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("Response Data Banner = " + response);

                modelBanners.clear();
                try {
                    // Each field below is read with getString, which throws if the key is missing,
                    // so every banner object needs all thirteen keys.
                    JSONArray jsonArray = response.getJSONArray("DATA");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        ModelBanner modelBanner = new ModelBanner();
                        modelBanner.setCONTENT_URL_IMAGE(jsonObject.getString("CONTENT_URL_IMAGE"));
                        modelBanner.setCONTENT_ID(jsonObject.getString("CONTENT_ID"));
                        modelBanner.setSUBCATEGORY_WHATSON_ID(jsonObject.getString("SUBCATEGORY_WHATSON_ID"));
                        modelBanner.setWHATSON_ID(jsonObject.getString("WHATSON_ID"));
                        modelBanner.setWHATSON_DESCRIPTION(jsonObject.getString("WHATSON_DESCRIPTION"));
                        modelBanner.setSUBCATEGORY_WHATSON_NAME(jsonObject.getString("SUBCATEGORY_WHATSON_NAME"));
                        modelBanner.setWHATSON_TITLE(jsonObject.getString("WHATSON_TITLE"));
                        modelBanner.setCHANNEL_WHATSON_NAME(jsonObject.getString("CHANNEL_WHATSON_NAME"));
                        modelBanner.setWHATSON_IMAGE_POTRAIT(jsonObject.getString("WHATSON_IMAGE_POTRAIT"));
                        modelBanner.setCHANNEL_WHATSON_LOGO(jsonObject.getString("CHANNEL_WHATSON_LOGO"));
                        modelBanner.setSTATUS_PLAYLIST(jsonObject.getString("STATUS_PLAYLIST"));
                        modelBanner.setCATEGORY_CHANNELS(jsonObject.getString("CATEGORY_CHANNELS"));
                        modelBanner.setLINK_GOTO(jsonObject.getString("LINK_GOTO"));
                        modelBanners.add(modelBanner);
                    }
                    // The adapter goes onto the pager only after the list is full, so the pager
                    // starts out with the loaded pages.
                    adapterBanners.notifyDataSetChanged();
                    rvBanner.setAdapter(adapterBanners);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ANError anError) {

            }
        });
    }

    /**
     * Sends a GET with no parameters and, when error is 0, appends each entry of data.contents to
     * modeldatahomes. The list is not cleared first; onCreateView calls this once per fragment
     * instance.
     */
    private void getdatahomapage(){
        AndroidNetworking.get(Dentvapp.homeapi)
                .setPriority(Priority.HIGH)
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("Response Home Page = " + response);

                try {
                    String error = response.getString("error");
                    String message = response.getString("message");

                    // String.matches treats its argument as a regular expression that must cover
                    // the whole string. With a plain 0 it is true only when the value is exactly
                    // the string 0, and the same holds for the other literal checks in this class.
                    if (error.matches("0")){
                        JSONObject data = response.getJSONObject("data");
                        JSONArray contents = data.getJSONArray("contents");
                        for (int i = 0; i < contents.length(); i++) {
                            JSONObject jsonObject = contents.getJSONObject(i);
                            Modeldatahome modeldatahome = new Modeldatahome();
                            modeldatahome.setId(jsonObject.getString("id"));
                            modeldatahome.setTitle(jsonObject.getString("title"));
                            modeldatahome.setId_type(jsonObject.getString("id_type"));
                            modeldatahome.setName_type(jsonObject.getString("name_type"));
                            modeldatahome.setShow_number(jsonObject.getString("show_number"));
                            modeldatahome.setImage_type(jsonObject.getString("image_type"));
                            modeldatahome.setContent(jsonObject.getString("content"));
                            modeldatahomes.add(modeldatahome);
                        }
                        adapterdatahome.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ANError anError) {

            }
        });
    }

    /**
     * Shows the progress dialog, posts the user email and app type, and builds
     * modelDataHomeDensOriginals from the data array in server order. Entries whose type is not
     * exactly vod are stored with ad fields. Entries of type vod get a size, a trailer and one
     * portrait and one landscape image. The adapter is attached only after the whole loop
     * succeeds.
     */
    public void getDensorigin() {
        ProgressDiolog.show(getActivity());
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", login_email);
        params.put("app_type", "30");
        System.out.println("Param Dens Original = " + params);
        AndroidNetworking.post(Dentvapp.getDensorigin)
                .setPriority(Priority.HIGH).addBodyParameter(params)
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("Response Data Dens Original = " + response);
                // The dialog is dismissed before parsing, so it closes even when the response
                // later fails to parse.
                ProgressDiolog.dismiss();
                try {
                    String error = response.getString("error");
                    String message = response.getString("message");
                    if (error.matches("0")){
                        JSONArray jsonArray = response.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Entries that are not vod take this branch and read the keys
                            // banner_ads_url, target, location, category_content and content_id.
                            // They never read subtitle or size.
                            if (!jsonArray.getJSONObject(i).getString("type").matches("vod")){
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            ModelDataHomeDensOriginal modelDataHomeDensOriginalads = new ModelDataHomeDensOriginal();
                            modelDataHomeDensOriginalads.setNo(jsonObject.getString("no"));
                            modelDataHomeDensOriginalads.setId(jsonObject.getString("id"));
                            modelDataHomeDensOriginalads.setTitle(jsonObject.getString("title"));
                            modelDataHomeDensOriginalads.setSlug(jsonObject.getString("slug"));
                            modelDataHomeDensOriginalads.setDescription(jsonObject.getString("description"));
                            modelDataHomeDensOriginalads.setType(jsonObject.getString("type"));
                                modelDataHomeDensOriginalads.setBanner_ads_url(jsonObject.getString("banner_ads_url"));
                                modelDataHomeDensOriginalads.setTarget(jsonObject.getString("target"));
                                modelDataHomeDensOriginalads.setLocation(jsonObject.getString("location"));
                                modelDataHomeDensOriginalads.setCategory_content(jsonObject.getString("category_content"));
                                modelDataHomeDensOriginalads.setContent_id(jsonObject.getString("content_id"));
                                modelDataHomeDensOriginals.add(modelDataHomeDensOriginalads);


                        } else {

                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                ModelDataHomeDensOriginal modelDataHomeDensOriginal = new ModelDataHomeDensOriginal();
                                modelDataHomeDensOriginal.setNo(jsonObject.getString("no"));
                                modelDataHomeDensOriginal.setId(jsonObject.getString("id"));
                                modelDataHomeDensOriginal.setTitle(jsonObject.getString("title"));
                                modelDataHomeDensOriginal.setSubtitle(jsonObject.getString("subtitle"));
                                modelDataHomeDensOriginal.setSlug(jsonObject.getString("slug"));
                                modelDataHomeDensOriginal.setDescription(jsonObject.getString("description"));
                                modelDataHomeDensOriginal.setType(jsonObject.getString("type"));
                                modelDataHomeDensOriginal.setSize(jsonObject.getString("size"));
                                modelDataHomeDensOriginal.setTrailerUrl(jsonObject.getString("trailer_url"));
                                modelDataHomeDensOriginal.setStatus_playlist(jsonObject.getString("status_playlist"));

                                // japotrait holds the image_landscape array and jalandscape holds
                                // image_potrait. joland and jopotrait are picked from them and
                                // feed the landscape and portrait setters of the same names.
                                JSONArray japotrait = jsonObject.getJSONArray("image_landscape");
                                // Both image arrays need at least one entry: Random.nextInt(0)
                                // throws IllegalArgumentException, which the handler below catches
                                // with JSONException. Each load picks an image at random, so the same
                                // title can show different artwork each time.
                                JSONObject joland = japotrait.getJSONObject(new Random().nextInt(japotrait.length()));

                                JSONArray jalandscape = jsonObject.getJSONArray("image_potrait");
                                JSONObject jopotrait = jalandscape.getJSONObject(new Random().nextInt(jalandscape.length()));

                                modelDataHomeDensOriginal.setImagePortrait(jopotrait.getString("poster_url"));
                                modelDataHomeDensOriginal.setMovieidimagePortrait(jopotrait.getString("movie_id"));
                                modelDataHomeDensOriginal.setImageLandscape(joland.getString("poster_url"));
                                modelDataHomeDensOriginal.setMovieidimageLandscape(joland.getString("movie_id"));

                                modelDataHomeDensOriginals.add(modelDataHomeDensOriginal);
                            }
                        }
                        // Attaching the adapter here, after the loop, means a parse failure
                        // partway through leaves rv_densorigin without an adapter while the list
                        // keeps the rows already added.
                        rv_densorigin.setAdapter(adapterDataHomeDensOriginal);
                        adapterDataHomeDensOriginal.notifyDataSetChanged();
                    }
                } catch (JSONException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ANError anError) {
                // Only the progress dialog is handled on a network error; the list stays empty.
                ProgressDiolog.dismiss();
            }
        });
    }

    /**
     * Uses the same request shape and parsing as getDensorigin, against the video endpoint and
     * into modelDataHomeVideos, without the progress dialog and without clearing the list first.
     */
    public void getVideo() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", login_email);
        params.put("app_type", "30");
        System.out.println("Param Video Home = " + params);
        AndroidNetworking.post(Dentvapp.getVideohome)
                .setPriority(Priority.HIGH).addBodyParameter(params)
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("Response Data Video Home = " + response);
                try {
                    String error = response.getString("error");
                    String message = response.getString("message");


                    if (error.matches("0")){
                        JSONArray jsonArray = response.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Same type split as in getDensorigin: entries other than vod store
                            // the ad keys, and vod entries store size and images.
                            if (!jsonArray.getJSONObject(i).getString("type").matches("vod")){
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    ModelDataHomeVideo modelDataHomeVideo = new ModelDataHomeVideo();
                                    modelDataHomeVideo.setNo(jsonObject.getString("no"));
                                    modelDataHomeVideo.setId(jsonObject.getString("id"));
                                    modelDataHomeVideo.setTitle(jsonObject.getString("title"));
                                    modelDataHomeVideo.setSlug(jsonObject.getString("slug"));
                                    modelDataHomeVideo.setDescription(jsonObject.getString("description"));
                                    modelDataHomeVideo.setType(jsonObject.getString("type"));
                                    modelDataHomeVideo.setBanner_ads_url(jsonObject.getString("banner_ads_url"));
                                    modelDataHomeVideo.setTarget(jsonObject.getString("target"));
                                    modelDataHomeVideo.setLocation(jsonObject.getString("location"));
                                    modelDataHomeVideo.setCategory_content(jsonObject.getString("category_content"));
                                    modelDataHomeVideo.setContent_id(jsonObject.getString("content_id"));
                                    modelDataHomeVideos.add(modelDataHomeVideo);
                            } else {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                ModelDataHomeVideo modelDataHomeVideo = new ModelDataHomeVideo();
                                modelDataHomeVideo.setNo(jsonObject.getString("no"));
                                modelDataHomeVideo.setId(jsonObject.getString("id"));
                                modelDataHomeVideo.setTitle(jsonObject.getString("title"));
                                modelDataHomeVideo.setSubtitle(jsonObject.getString("subtitle"));
                                modelDataHomeVideo.setSlug(jsonObject.getString("slug"));
                                modelDataHomeVideo.setDescription(jsonObject.getString("description"));
                                modelDataHomeVideo.setType(jsonObject.getString("type"));
                                modelDataHomeVideo.setSize(jsonObject.getString("size"));
                                modelDataHomeVideo.setTrailerUrl(jsonObject.getString("trailer_url"));
                                modelDataHomeVideo.setStatus_playlist(jsonObject.getString("status_playlist"));

                                // Random.nextInt needs a positive bound, so each image array must
                                // hold at least one entry. With three images the index drawn is 0,
                                // 1 or 2.
                                JSONArray japotrait = jsonObject.getJSONArray("image_landscape");
                                JSONObject joland = japotrait.getJSONObject(new Random().nextInt(japotrait.length()));

                                JSONArray jalandscape = jsonObject.getJSONArray("image_potrait");
                                JSONObject jopotrait = jalandscape.getJSONObject(new Random().nextInt(jalandscape.length()));

                                modelDataHomeVideo.setImagePortrait(jopotrait.getString("poster_url"));
                                modelDataHomeVideo.setMovieidimagePortrait(jopotrait.getString("movie_id"));
                                modelDataHomeVideo.setImageLandscape(joland.getString("poster_url"));
                                modelDataHomeVideo.setMovieidimageLandscape(joland.getString("movie_id"));
                                modelDataHomeVideos.add(modelDataHomeVideo);
                            }
                        }
                        // Set after the loop, so the grid gets its adapter only once every entry
                        // has parsed.
                        rv_Video.setAdapter(adapterDataHomeDensVideo);
                        adapterDataHomeDensVideo.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ANError anError) {

            }
        });
    }

    //keyword dataset
    private void getKeywordList(){
        //Set up network request to server.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        // The endpoint comes from the denstvapp preference URLRequestKeyword rather than from
        // Dentvapp, so that preference has to be written before this fragment loads. The request
        // asks for keyword type 1 with the stored email and token.
        String URLRequestKeyword = sharedPreferences.getString("URLRequestKeyword", "Not Available");

        SharedPreferences sharedPrefs = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String login_email = sharedPrefs.getString("email", "");
        String login_token = sharedPrefs.getString("token", "");

        Map<String,String> params = new HashMap<>();
        params.put("keyword_type", "1");
        params.put("userid", login_email);
        params.put("token", login_token);
        AndroidNetworking.post(URLRequestKeyword).setPriority(Priority.HIGH).addBodyParameter(params).
                build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                // adapterKeywordmovie.clear runs with indexListmovie1 before parsing starts, and
                // the rows are then rebuilt into that same list.
                adapterKeywordmovie.clear(indexListmovie1);
                System.out.println("Response Keyword Movie = " + response);
                try {
                    String responses = response.getString("response");
                    String msg	= response.getString("msg");
                    if (responses.matches("0")){
                        JSONObject objdata = response.getJSONObject("data");
                        JSONArray looping = objdata.getJSONArray("keyword");
                        // Each keyword becomes one map: First holds keyword_id, Second
                        // keyword_name, Third keyword_sub and Fourth keyword_type.
                        for (int i = 0 ; i < looping.length() ; i++){
                            JSONObject objloop = looping.getJSONObject(i);
                            String name1 = objloop.getString("keyword_id");
                            String name = objloop.getString("keyword_name");
                            String name2 = objloop.getString("keyword_sub");
                            String name3 = objloop.getString("keyword_type");
                            String name4 = objloop.getString("keyword_sub");
                            String name5 = objloop.getString("keyword_type");
                            HashMap<String, Object> hasil = new HashMap<String, Object>();
                            hasil.put("First", name1);
                            hasil.put("Second",name);
                            hasil.put("Third",name2);
                            hasil.put("Fourth",name3);
                            indexListmovie1.add(hasil);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // addData runs after the try block, so on a response other than 0, or on a parse
                // failure, the adapter still receives whatever the list holds, which may be
                // nothing.
                adapterKeywordmovie.addData(indexListmovie1);
            }

            @Override
            public void onError(ANError anError) {
                anError.printStackTrace();
            }
        });
    }

    //get data genre
    private void getGenre(){
        // Fills modelGenres for the genre dialog. The list is cleared only when error is 0, so a
        // failed response keeps the previous genres. notifyDataSetChanged runs in every case that
        // returns a response.
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", login_email);
        params.put("token", login_token);
        params.put("app_type", "30");
        AndroidNetworking.post(Dentvapp.genrevideos)
                .setPriority(Priority.HIGH).addBodyParameter(params)
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("Response genres Movie = " + response);

                try {
                    String error = response.getString("error");
                    String message = response.getString("message");
                    if (error.matches("0")){
                        modelGenres.clear();
                        JSONObject objdata = response.getJSONObject("data");
                        JSONArray looping = objdata.getJSONArray("contents");
                        for (int i = 0; i < looping.length(); i++) {
                            JSONObject objloop = looping.getJSONObject(i);
                            ModelGenre modelGenre = new ModelGenre();
                            modelGenre.setId_genre(objloop.getString("id_genre"));
                            modelGenre.setTitle_genre(objloop.getString("title_genre"));
                            modelGenres.add(modelGenre);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapterGenre.notifyDataSetChanged();
            }

            @Override
            public void onError(ANError anError) {
                anError.printStackTrace();
            }
        });
    }

    /**
     * Posts device, app type and the location homepage. When message is exactly SUCCESS, each
     * entry in data opens its own dialog through showadds, so three entries stack three popups at
     * once.
     */
    public void addspopup(){
        Map<String, String> params = new HashMap<>();
        params.put("device", "android");
        params.put("app_type", "30");
        params.put("location", "homepage");
        AndroidNetworking.post("https://media.example/adr1035/adp_popup_v3/index")
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    System.out.println("Respons PopUp Ads Home Page = " + response.toString());
                    String message = response.getString("message");

                        if (message.matches("SUCCESS")){
                            JSONArray jsonArray = response.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length() ; i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String img_url = jsonObject.getString("img_url");
                                String link    = jsonObject.getString("link");
                                String category_content    = jsonObject.getString("category_content");
                                String content_id    = jsonObject.getString("content_id");
                                // These fields are shared between popups; showadds reads both
                                // at once, so each popup keeps its own image and link.
                                contenAdds = img_url;
                                urladds = link;
                                // category_content and content_id are passed as arguments, while
                                // the image and link travel through the two fields set just above.
                                showadds(category_content,content_id);
                            }
                        }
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
     * Builds a new Dialog on each call and loads the ad image with Glide. Tapping the image routes
     * on category_content: external opens the link and leaves the popup open, vod and tv close it
     * and load the details, and any other value does nothing. The close button or a tap outside
     * dismisses it.
     */
    private void showadds(String category_content,String content_id) {
        System.out.println("sfl = " + contenAdds);
        final Dialog dialogadds = new Dialog(getActivity());
        final String link = urladds;
        dialogadds.setContentView(R.layout.dialog_adds_popup);
        ImageView imageViewAds = (ImageView) dialogadds.findViewById(R.id.gambaradds);
        ImageButton close = (ImageButton) dialogadds.findViewById(R.id.close);
        Glide.with(this).load(contenAdds).into(imageViewAds);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogadds.dismiss();
            }
        });
        imageViewAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (category_content.matches("external")){
                    // ACTION_VIEW with the parsed link lets the system pick an app that can open
                    // it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    startActivity(intent);
                }else if (category_content.matches("vod")){
                    dialogadds.dismiss();
                    getDetailvod(content_id);
                } else if (category_content.matches("tv")){
                    dialogadds.dismiss();
                    // Live channels opened from a popup always pass category 1.
                    getDetailLivetv(content_id,"1");
                }
            }
        });
        // The transparent window background lets the ad image define the visible shape of the
        // popup.
        dialogadds.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogadds.setCanceledOnTouchOutside(true);
        dialogadds.show();
    }
    /**
     * Fetches one channel by email and channel id. For each returned content it saves the channel
     * id, stream URL, DRM value, the given category and the marker fragmentwhatson in the
     * denstvapp preferences, then replaces the container's content with a new
     * FragmentLiveTvPlayer.
     */
    private void getDetailLivetv(String id_channel, String category) {
        ProgressDiolog.show(getActivity());
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String login_email = sharedPreferences.getString("email", "");
        // The email and channel id are encoded and appended to Dentvapp.content_tvchannels. That
        // base must already end where a query parameter can follow.
        AndroidNetworking.get(Dentvapp.content_tvchannels + "email=" + Uri.encode(login_email) + "&id_channel=" + Uri.encode(id_channel)).setPriority(Priority.HIGH).
                build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("Response detail content_tvchannels = " + response);
                ProgressDiolog.dismiss();

                try {
                    String error = response.getString("error");
                    String message = response.getString("message");

                    if (error.matches("0")){
                        JSONObject objdata = response.getJSONObject("data");
                        JSONArray looping = objdata.getJSONArray("contents");
                        for (int i = 0; i < looping.length(); i++) {
                            JSONObject objloop = looping.getJSONObject(i);
                            // apply updates the in-memory preferences at once and writes to disk
                            // later, so the player created on the next line already sees these
                            // values.
                            SharedPreferences.Editor editor = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE).edit();
                            editor.putString("tvidchannels", objloop.getString("id_channel"));
                            editor.putString("link_url", objloop.getString("url_live_tv"));
                            editor.putString("drm_right", objloop.getString("drm_right"));

                            editor.putString("category", category);
                            editor.putString("pindah", "fragmentwhatson");
                            editor.apply();

                            // replace takes this fragment out of the container.
                            // commitNowAllowingStateLoss runs the transaction immediately and does
                            // not throw if state was already saved. With several entries in
                            // contents, each one repeats the write and the replace, and the last
                            // entry ends up in the player.
                            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new FragmentLiveTvPlayer()).commitNowAllowingStateLoss();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ANError anError) {
                // On a network error only the progress dialog closes and the screen stays as it
                // is.
                ProgressDiolog.dismiss();

            }
        });
    }
    /**
     * Posts a lookup by key id with getby 5, position 1, limit 10 and login 1. For each returned
     * movie it saves the details into the DataDetalVOD preferences, then adds FragmnetDetailNewVOD
     * above this fragment under the tag detailvod.
     */
    private void getDetailvod(String key_id){
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String login_email = sharedPreferences.getString("email", "");
        String login_token = sharedPreferences.getString("token", "");
        ProgressDiolog.show(getActivity());
        //Set up network request to server.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", login_email);
        params.put("getby", "5");
        params.put("keyid", key_id);
        params.put("login", "1");
        params.put("position", "1");
        params.put("limit", "10");
        params.put("token", login_token);

        AndroidNetworking.post("https://media.example:777/index.php/v1090/as002_movieseries_v4/mobile_adr")
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("response detial dens original = " + response);
                ProgressDiolog.dismiss();
                try {
                    String responses = response.getString("response");
                    String msg	= response.getString("msg");

                    if (responses.matches("0")){
                        JSONObject objdata = response.getJSONObject("data");
                        JSONArray looping = objdata.getJSONArray("movies");
                        for (int i = 0; i < looping.length(); i++) {
                            // Every getString and getJSONObject below must succeed, including
                            // reads of values that are never saved, such as price or the keyword
                            // names. One missing key throws and skips the preference write and the
                            // navigation for that movie and for every movie after it.
                            JSONObject objloop = looping.getJSONObject(i);

                            String movie_id = objloop.getString("movie_id");
                            String movie_parent_id = objloop.getString("movie_parent_id");
                            String movie_seq = objloop.getString("movie_seq");
                            String movie_type = objloop.getString("movie_type");
                            String movie_code = objloop.getString("movie_code");

                            String title	= objloop.getString("title");
                            String price = objloop.getString("price");
                            String description = objloop.getString("description");
                            String cast = objloop.getString("cast");
                            String director = objloop.getString("director");
                            String year = objloop.getString("year");
                            String movie_keywords = objloop.getString("movie_keywords");
                            String movie_parentype = objloop.getString("movie_parentype");
                            String movie_childtype = objloop.getString("movie_childtype");
                            String movie_update = objloop.getString("movie_update");
                            String movie_payable = objloop.getString("movie_payable");
                            String trailer_url = objloop.getString("trailer_url");
                            String stream_stat = objloop.getString("stream_stat");

                            JSONArray keywords = objloop.getJSONArray("keywords");
                            ArrayList<String> strArray = new ArrayList<String>();
                            for (int k = 0; k < keywords.length(); k++) {
                                JSONObject objloop1 = keywords.getJSONObject(k);

                                String keyword_id = objloop1.getString("keyword_id");
                                String keyword_name = objloop1.getString("keyword_name");
                                String keyword_type = objloop1.getString("keyword_type");

                                strArray.add(keyword_id);
                            }

                            JSONObject objright = objloop.getJSONObject("right");
                            String is_fave = objright.getString("is_fave");
                            String cond = objright.getString("cond");
                            String request = objright.getString("request");
                            String drm_subs = objright.getString("drm_subs");
                            String drm_right = objright.getString("drm_right");
                            String drm_due = objright.getString("drm_due");

                            //extra
                            JSONObject objextra = objloop.getJSONObject("extra");
                            String childtype = objextra.getString("childtype");
                            JSONObject objstream = objextra.getJSONObject("stream");
                            String play_url = objstream.getString("play_url");
                            String octopass = objstream.getString("octopass");
                            String duration = objstream.getString("duration");
                            String download = objstream.getString("download");

                            //url handle
                            JSONObject objurlhandle = objloop.getJSONObject("url_handle");
                            String img_potrait_small = objurlhandle.getString("img_port_small");
                            String img_land_medium =  objurlhandle.getString("img_land_medium");

                            //playlist
                            JSONObject objplaylist = objloop.getJSONObject("playlist");
                            String status_playlist = objplaylist.getString("status_playlist");

                            // Readers of DataDetalVOD must use these keys exactly as written here,
                            // including Judul, Deskripsi, drmright and stattusplaylist.
                            SharedPreferences.Editor editor = getActivity().getSharedPreferences("DataDetalVOD", Context.MODE_PRIVATE).edit();
                            editor.putString("Judul", title);
                            editor.putString("Thumbnail", img_land_medium);
                            editor.putString("Trailer", trailer_url);
                            editor.putString("Deskripsi", description);
                            editor.putString("Id", movie_id);
                            editor.putString("Type", movie_type);
                            editor.putString("Play_url", play_url);
                            editor.putString("drmright", drm_right);
                            editor .putString("movie_parentype" , movie_parentype);
                            editor .putString("key_id_clicked" , movie_keywords);
                            editor .putString("stattusplaylist" , status_playlist);
                            editor .putString("movie_parent_id" , movie_parent_id);
                            editor.putString("year", year);
                            editor.putString("duration", duration);
                            editor.apply();
                            // add together with addToBackStack places the detail screen above this
                            // fragment, and back pops it and returns here. commitAllowingStateLoss
                            // lets the commit go through even when the response arrives after
                            // state was saved, but the transaction is then not restored with that
                            // state.
                            fragment = new FragmnetDetailNewVOD();
                            mFragmentManager = getActivity().getSupportFragmentManager();
                            transaction = mFragmentManager.beginTransaction();
                            transaction.add(R.id.fragment_container, fragment, "detailvod");
                            transaction.addToBackStack("home").commitAllowingStateLoss();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ANError anError) {
                ProgressDiolog.dismiss();
                anError.printStackTrace();
            }
        });
    }

    /**
     * Loads the sub-genres of one genre into indexSubgenres, which the genre click has already
     * cleared. Rows are added only when error is 0 and totalreturn is not 0. addData and the
     * dismiss run after the try block, so the list reaches the adapter even when the response
     * fails or is empty.
     */
    private void getsubgenres(String id_genre){
        ProgressDiolog.show(getActivity());
        SharedPreferences sharedPrefs = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String login_email = sharedPrefs.getString("email", "");
        String login_token = sharedPrefs.getString("token", "");
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_type", "30");
        params.put("user_id", login_email);
        params.put("token", login_token);
        params.put("genre", id_genre);
        AndroidNetworking.post(Dentvapp.subgenres)
                .setPriority(Priority.HIGH).addBodyParameter(params)
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("Response Data Subgenre Videos = " + response);
                try {
                    String message = null;
                    String error = response.getString("error");
                    message = response.getString("message");
                    if (error.matches("0")){
                        // On success the dialog is dismissed here and again after the try. The
                        // later call is the one that closes it on non-0 or unparsable responses.
                        ProgressDiolog.dismiss();
                        subgenres.setVisibility(View.VISIBLE);
                        JSONObject objloop1 = response.getJSONObject("data");
                        String totalreturn = objloop1.getString("totalreturn");
                        JSONArray looping = objloop1.getJSONArray("contents");
                        if (!totalreturn.matches("0")){
                            for (int i = 0 ; i < looping.length() ; i++){
                                JSONObject objloop = looping.getJSONObject(i);
                                String id_sub_genre = objloop.getString("id_sub_genre");
                                String title_sub_genre = objloop.getString("title_sub_genre");
                                HashMap<String, Object> hasil = new HashMap<String, Object>();
                                hasil.put("sevententh", id_sub_genre);
                                hasil.put("eightenth", title_sub_genre);
                                indexSubgenres.add(hasil);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Passes the whole accumulated list. It holds only this genre's rows because the
                // caller cleared it before the request.
                adapterSubgenrevideos.addData(indexSubgenres);
                ProgressDiolog.dismiss();
            }
            @Override
            public void onError(ANError anError) {
                // On a network error only the progress dialog closes; the sub-genre area stays
                // visible with the rows it had.
                ProgressDiolog.dismiss();

            }
        });
    }

    /**
     * Returns true for every back press. What true means is decided by MainActivityNew through
     * IOnBackPressed.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }
}
