/*
 * Builds the home screen: onCreateView inflates one layout holding an auto-scrolling banner pager
 * and several lists, wires their tap handlers, caches the root view and starts the banner and
 * home-page requests. The loader methods post form parameters with AndroidNetworking, mostly
 * app_type 30 plus credentials read from SharedPreferences. Most of them, on a reply whose error
 * field is "0", turn the JSON entries into model objects held in lists the adapters share by
 * reference. Tapping an item opens a BottomSheetDialog that reads the same list by position and
 * leads to players, article screens, other fragments or DensPlaylist favorite calls.
 */
package tv.dens.mobileapp.ui.home;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.FacebookSdk;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

import tv.dens.mobileapp.MainActivity;
import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.DensPlaylist;
import tv.dens.mobileapp.api.Dentvapp;
import tv.dens.mobileapp.tool.ImageBitmap;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.tool.RecyclerItemClickListener;
import tv.dens.mobileapp.tool.SessionManager;
import tv.dens.mobileapp.ui.ReadActivity;
import tv.dens.mobileapp.ui.account.AkunActivity;
import tv.dens.mobileapp.ui.densplay.FragmentDensplay;
import tv.dens.mobileapp.ui.densplay.detailartikel.DetailArtikelActivity;
import tv.dens.mobileapp.ui.foodsm.FragmentLifestyle;
import tv.dens.mobileapp.ui.home.adss.ModelAdsHomePage;
import tv.dens.mobileapp.ui.home.bannerhome.AdapterBanner;
import tv.dens.mobileapp.ui.home.bannerhome.ModelBanner;
import tv.dens.mobileapp.ui.home.datahome.title.Adapterdatahome;
import tv.dens.mobileapp.ui.home.datahome.title.Modeldatahome;
import tv.dens.mobileapp.ui.home.densorigin.AdapterDensorigin;
import tv.dens.mobileapp.ui.home.densorigin.ModelDensorigin;
import tv.dens.mobileapp.ui.home.densplay.AdapterWatchEsportArena;
import tv.dens.mobileapp.ui.home.densplay.ModelWatchEsportarena;
import tv.dens.mobileapp.ui.home.lifestyle.AdapterWatchLifestyle;
import tv.dens.mobileapp.ui.home.lifestyle.ModelWatchLifestyle;
import tv.dens.mobileapp.ui.home.movipopuler.AdapterPopular;
import tv.dens.mobileapp.ui.home.movipopuler.FragmentViewAll;
import tv.dens.mobileapp.ui.home.movipopuler.ModelPopular;
import tv.dens.mobileapp.ui.home.podcage.AdapterPodcage;
import tv.dens.mobileapp.ui.home.podcage.ModelPodcage;
import tv.dens.mobileapp.ui.home.shortmovie.AdapterShortMovie;
import tv.dens.mobileapp.ui.home.shortmovie.ModelShortMovie;
import tv.dens.mobileapp.ui.home.topchannel.listkategori.AdapterTopChannels;
import tv.dens.mobileapp.ui.home.toptvshow.listkategori.AdapterTopTvshow;
import tv.dens.mobileapp.ui.home.vod.listkategori.AdapterKategoriVODHome;
import tv.dens.mobileapp.ui.home.whatsnewthisweek.AdapterUpcoming;
import tv.dens.mobileapp.ui.home.whatsnewthisweek.ModelUpcoming;
import tv.dens.mobileapp.ui.player.vod.PlayerActivityVod;
import tv.dens.mobileapp.ui.podcage.FragmentListen;
import tv.dens.mobileapp.ui.podcage.detail.FragmentListenDetail;
import tv.dens.mobileapp.ui.search.ActivitySearch;
import tv.dens.mobileapp.ui.shortmovie.FragmentShortMovie;
import tv.dens.mobileapp.ui.signin.SigninActivity;
import tv.dens.mobileapp.ui.tv.livetv.FragmentLiveTvPlayer;
import tv.dens.mobileapp.ui.vod.detail.DetailVODActivity;

/**
 * Implements the back-press interface of both possible host activities, so whichever of them shows
 * this fragment can ask it through onBackPressed.
 */
public class FragmentWatch extends Fragment implements MainActivityNew.IOnBackPressed, MainActivity.IOnBackPressed {
    /**
     * Bottom-sheet view with id bottom inside this fragment's own layout. Its behavior is
     * collapsed before each info dialog opens, and this view, not the dialog's content, is what
     * hidebanner and getinfopopularmovies return.
     */
    private View bottom_sheet;
    /**
     * Created in onCreateView with BottomSheetBehavior.from, so it exists before any info method
     * can run; those methods only read its state and collapse it when it is expanded.
     */
    private BottomSheetBehavior mBehavior;
    /**
     * The info sheet most recently opened. Each info method replaces it with a new dialog and
     * installs a dismiss listener that sets it back to null, so the field is non-null only from
     * the sheet's creation until it is dismissed. Handlers that call dismiss() on it depend on
     * their own sheet still being the open one.
     */
    private BottomSheetDialog mBottomSheetDialog;

    /**
     * Banner carousel. It auto-scrolls from setup on, but it has no adapter until getBanner parses
     * its first reply, and the shimmer view covers its area until then.
     */
    private AutoScrollViewPager rvBanner;
    private RecyclerView rvHomeTop10;
    private RecyclerView rvHomeToptvshow;
    private RecyclerView rvHomeVOD;
    private RecyclerView rvHomeDensorigin;
    private RecyclerView rvHomeupcoming;
    private RecyclerView rvHomepopular;
    private RecyclerView rvHomesportarena;
    private RecyclerView rvHomelifestyle;
    private RecyclerView rvShortMovies;
    private RecyclerView rvHomepodcage;
    private RelativeLayout rlViewalldensorigin;
    private RelativeLayout rlViewallupcoming;
    private RelativeLayout rlViewallpopular;
    private RelativeLayout rlViewallsportarena;
    private RelativeLayout rlViewalllifestyle;
    private RelativeLayout rlViewallsportmania;
    private RelativeLayout rlViewallpodcage;
    /**
     * Ad entries in response order, appended by getadds. Index 0 and 1 go to the two ad image
     * views, and index 2 becomes the ad row inside the genre list built by getKeywordList.
     */
    ArrayList<ModelAdsHomePage> modelAdsHomePages = new ArrayList<>();
    /**
     * Shared by reference with adapterBanners. getBanner clears and refills it, and hidebanner
     * plus its favorite callbacks read and update entries in it by pager position.
     */
    ArrayList<ModelBanner> modelBanners = new ArrayList<>();
    /**
     * Each content list below is handed to its adapter at construction and then changed in place
     * by its loader, so the adapter rows and the info sheets read the same objects at the same
     * index. Most loaders clear their list as soon as a reply arrives and then refill it.
     */
    ArrayList<ModelDensorigin> modelDensorigins= new ArrayList<>();
    ArrayList<ModelUpcoming> modelUpcomings = new ArrayList<>();
    ArrayList<ModelPopular> modelPopulars = new ArrayList<>();
    ArrayList<ModelWatchEsportarena> modelEsportarenas = new ArrayList<>();
    ArrayList<ModelWatchLifestyle> modelWatchLifestyles = new ArrayList<>();
    ArrayList<ModelShortMovie> modelShortMovies = new ArrayList<>();
    ArrayList<ModelPodcage> modelPodcages = new ArrayList<>();
    /**
     * Rows of the vertical VOD list; getdatahomapage appends to it without clearing first.
     */
    ArrayList<Modeldatahome> modeldatahomes = new ArrayList<>();
    /**
     * Row lists for the three map-based adapters, created in onCreateView. Their loaders append
     * one HashMap per row and pass the whole accumulated list to addData after each row, and
     * nothing here ever clears them.
     */
    ArrayList<HashMap<String, Object>> indexListopchannels;
    ArrayList<HashMap<String, Object>> indexListvshow;
    ArrayList<HashMap<String, Object>> indexListmovie1;
    /**
     * Loading shimmer over the banner area. It is started during setup and stopped and hidden by
     * the first banner reply, before that reply is parsed.
     */
    ShimmerFrameLayout shimmebannerhome;


    /**
     * All built once in onCreateView. The top-channel, top-tvshow and home-page adapters are
     * attached to their lists during setup, while the adapters of the horizontal rows are attached
     * only inside the matching response handler.
     */
    AdapterBanner adapterBanners;
    AdapterDensorigin adapterDensorigin;
    AdapterUpcoming adapterUpcoming;
    AdapterPopular adapterPopular;
    AdapterWatchEsportArena adapterEsportArena;
    AdapterWatchLifestyle adapterWatchLifestyle;
    AdapterShortMovie adapterShortMovie;
    AdapterPodcage adapterPodcage;
    AdapterTopChannels adapterTopChannels;
    AdapterTopTvshow adapterTopTvshow;
    AdapterKategoriVODHome adapter_vod;
    Adapterdatahome adapterdatahome;
    /**
     * Ad image views filled by getadds from the first and the second ad entry.
     */
    ImageView adds1, adds2;
    /**
     * Container of the originals row; getDensorigin hides it when the server returns an empty
     * list.
     */
    LinearLayout lnDensOrigin;
    /**
     * Scratch fields shared by every navigation handler. Each handler assigns them right before
     * use, so nothing from one click's transaction carries over to the next.
     */
    FragmentTransaction transaction;
    FragmentManager mFragmentManager;
    ImageView logoHome, img_search;
    ImageView img_profil;
    /**
     * Created with the view; the profile button asks it whether a user is logged in to choose
     * between the account and the sign-in screens.
     */
    private SessionManager session;

    /**
     * Root view cached across onCreateView calls. A non-null value skips the whole setup block,
     * which keeps lists, listeners and loaded data alive when the fragment comes back from the
     * back stack.
     */
    View v;
    /**
     * Most recent fragment built by a navigation handler; overwritten on every navigation.
     */
    Fragment fragment;

    /**
     * Hosted by MainActivityNew, or by MainActivity when that opens home. Bottom-navigation item 0 is marked checked on
     * every call, including when the cached view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        (getActivity() instanceof MainActivity ? ((MainActivity) getActivity()).mBottomNav() : ((MainActivityNew) getActivity()).mBottomNav()).getMenu().getItem(0).setChecked(true);

        // Setup runs only when no view is cached, so adapters, click listeners and the two initial
        // requests happen once per fragment instance. A later call, for example after Back from a
        // screen pushed with the back-stack name home, returns the same view with its lists as
        // they were, and nothing is fetched again.
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_watch, container, false);
            session = new SessionManager(getContext());
            // Adapters receive the model lists by reference, so a loader only has to change the
            // list and call notifyDataSetChanged; no list is copied into an adapter.
            adapterDensorigin = new AdapterDensorigin(modelDensorigins, getActivity());
            adapterUpcoming = new AdapterUpcoming(modelUpcomings, getActivity());
            adapterPopular = new AdapterPopular(modelPopulars, getActivity());
            adapterEsportArena = new AdapterWatchEsportArena(modelEsportarenas, getActivity());
            adapterWatchLifestyle = new AdapterWatchLifestyle(modelWatchLifestyles, getActivity());
            adapterShortMovie = new AdapterShortMovie(modelShortMovies, getActivity());
            adapterPodcage = new AdapterPodcage(modelPodcages, getActivity());
            // These three adapters get no list at construction; their rows arrive later through
            // addData from getTopchannel, getToptvshow and getKeywordList.
            adapterTopChannels = new AdapterTopChannels(getActivity(), getActivity());
            adapterdatahome = new Adapterdatahome(modeldatahomes, getActivity());
            // The banner adapter is built over the still empty modelBanners list, but it is
            // attached to the pager only after getBanner has filled that list.
            adapterBanners = new AdapterBanner(modelBanners, getActivity(), null);
            indexListopchannels = new ArrayList<HashMap<String, Object>>();
            adapterTopTvshow = new AdapterTopTvshow(getActivity(), getActivity());
            indexListvshow = new ArrayList<HashMap<String, Object>>();
            indexListmovie1 = new ArrayList<HashMap<String, Object>>();
            adapter_vod = new AdapterKategoriVODHome(getActivity(), getActivity());
            adds1 = (ImageView) v.findViewById(R.id.adds1);
            adds2 = (ImageView) v.findViewById(R.id.adds2);

            lnDensOrigin = (LinearLayout) v.findViewById(R.id.lnDensOrigin);

            // BottomSheetBehavior.from throws IllegalArgumentException unless the view's layout
            // params carry a BottomSheetBehavior, so the layout must give the bottom view that
            // behavior inside a CoordinatorLayout.
            bottom_sheet = v.findViewById(R.id.bottom);
            mBehavior = BottomSheetBehavior.from(bottom_sheet);

            rlViewallpopular = (RelativeLayout) v.findViewById(R.id.rlViewallpopular);

            logoHome = (ImageView) v.findViewById(R.id.logoHome);
            // The logo URL is read from the ConfigData preferences; when the key is missing, Glide
            // receives the text "Not Available" as its load model instead of a URL.
            SharedPreferences configdata = getActivity().getSharedPreferences("ConfigData", Context.MODE_PRIVATE);
            String logohome = configdata.getString("logohome", "Not Available");
            // thumbnail(0.2f) first shows a copy at one fifth of the target size while the full
            // image loads, and DiskCacheStrategy.ALL keeps both the original data and the resized
            // result in Glide's disk cache.
            Glide.with(getActivity()).load(logohome)
                    .thumbnail(0.2f)
                    .apply(new RequestOptions().diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(logoHome);

            shimmebannerhome = (ShimmerFrameLayout) v.findViewById(R.id.shimmebannerhome);
            // The shimmer is stopped only by getBanner's onResponse; if the banner request fails,
            // onError does nothing and the shimmer keeps running.
            shimmebannerhome.startShimmerAnimation();

            // Opens FragmentViewAll in place of this screen. container is the onCreateView
            // parameter captured by the listener, so the replacement goes into the view group this
            // fragment was first inflated into.
            rlViewallpopular.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment = new FragmentViewAll();
                    mFragmentManager = getActivity().getSupportFragmentManager();
                    transaction = mFragmentManager.beginTransaction();
                    transaction.replace(container.getId(), fragment, "viewallpopularmovie");
                    // addToBackStack("home") records the replace, so Back undoes it and shows this
                    // fragment's cached view again.
                    transaction.addToBackStack("home")
                            .commit();
                }
            });

            // Auto-scroll is started before the pager has an adapter. The interval is 10000 ms, so
            // once getBanner supplies pages the carousel advances every ten seconds, in the RIGHT
            // direction.
            rvBanner = (AutoScrollViewPager) v.findViewById(R.id.rvBanner);
            rvBanner.startAutoScroll();
            rvBanner.setInterval(10000);
            rvBanner.setDirection(AutoScrollViewPager.Direction.RIGHT);

            // Nested scrolling is turned off on every list here, so none of them dispatches nested
            // scroll events to a scrolling parent. The two vertical lists get their adapters at
            // once because their rows are delivered later through addData.
            rvHomeTop10 = (RecyclerView) v.findViewById(R.id.rvHomeTop10);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager
                    (getContext(), LinearLayoutManager.VERTICAL, false);
            rvHomeTop10.setLayoutManager(linearLayoutManager);
            rvHomeTop10.setNestedScrollingEnabled(false);
            rvHomeTop10.setAdapter(adapterTopChannels);

            rvHomeToptvshow = (RecyclerView) v.findViewById(R.id.rvHomeToptvshow);
            LinearLayoutManager linearLayoutManagertvshow = new LinearLayoutManager
                    (getContext(), LinearLayoutManager.VERTICAL, false);
            rvHomeToptvshow.setLayoutManager(linearLayoutManagertvshow);
            rvHomeToptvshow.setNestedScrollingEnabled(false);
            rvHomeToptvshow.setAdapter(adapterTopTvshow);

            // The originals row gets no click listener and no adapter here; getDensorigin attaches
            // adapterDensorigin when its reply arrives.
            rvHomeDensorigin = (RecyclerView) v.findViewById(R.id.rvHomeDensorigin);
            LinearLayoutManager linearLayoutManagerdensorigin = new LinearLayoutManager
                    (getContext(), LinearLayoutManager.HORIZONTAL, false);
            rvHomeDensorigin.setLayoutManager(linearLayoutManagerdensorigin);
            rvHomeDensorigin.setNestedScrollingEnabled(false);

            // Each horizontal row stays without an adapter, and so empty, until its loader's
            // response handler calls setAdapter.
            rvHomeupcoming = (RecyclerView) v.findViewById(R.id.rvHomeupcoming);
            LinearLayoutManager linearLayoutManagerupcoming = new LinearLayoutManager
                    (getContext(), LinearLayoutManager.HORIZONTAL, false);
            rvHomeupcoming.setLayoutManager(linearLayoutManagerupcoming);
            rvHomeupcoming.setNestedScrollingEnabled(false);

            // RecyclerItemClickListener reports the adapter position, which is used directly as
            // the index into modelUpcomings because the adapter was built over that same list.
            // Long presses are ignored on every row.
            rvHomeupcoming.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), rvHomeupcoming, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    getinfoupcoming(position);
                }

                @Override
                public void onLongItemClick(View view, int position) {

                }
            }));

            rvHomepopular = (RecyclerView) v.findViewById(R.id.rvHomepopular);
            LinearLayoutManager linearLayoutManagerpopular = new LinearLayoutManager
                    (getContext(), LinearLayoutManager.HORIZONTAL, false);
            rvHomepopular.setLayoutManager(linearLayoutManagerpopular);
            rvHomepopular.setNestedScrollingEnabled(false);

            // A tap opens the VOD info sheet for the entry of modelPopulars at the tapped
            // position.
            rvHomepopular.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), rvHomepopular, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    getinfopopularmovies(position);
                }

                @Override
                public void onLongItemClick(View view, int position) {

                }
            }));


            rvHomesportarena = (RecyclerView) v.findViewById(R.id.rvHomesportarena);
            LinearLayoutManager linearLayoutManagersportarena = new LinearLayoutManager
                    (getContext(), LinearLayoutManager.HORIZONTAL, false);
            rvHomesportarena.setLayoutManager(linearLayoutManagersportarena);
            rvHomesportarena.setNestedScrollingEnabled(false);

            // A tap opens the article sheet for the entry of modelEsportarenas at the tapped
            // position.
            rvHomesportarena.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), rvHomesportarena, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    getinfodensplay(position);
                }

                @Override
                public void onLongItemClick(View view, int position) {

                }
            }));

            rvHomelifestyle = (RecyclerView) v.findViewById(R.id.rvHomelifestyle);
            LinearLayoutManager linearLayoutManagerlifestyle = new LinearLayoutManager
                    (getContext(), LinearLayoutManager.HORIZONTAL, false);
            rvHomelifestyle.setLayoutManager(linearLayoutManagerlifestyle);
            rvHomelifestyle.setNestedScrollingEnabled(false);

            // A tap opens the article sheet for the entry of modelWatchLifestyles at the tapped
            // position.
            rvHomelifestyle.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), rvHomelifestyle, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    getinfolifestyle(position);
                }

                @Override
                public void onLongItemClick(View view, int position) {

                }
            }));

            rvShortMovies = (RecyclerView) v.findViewById(R.id.rvShortMovies);
            LinearLayoutManager linearLayoutManagershortmovie = new LinearLayoutManager
                    (getContext(), LinearLayoutManager.HORIZONTAL, false);
            rvShortMovies.setLayoutManager(linearLayoutManagershortmovie);
            rvShortMovies.setNestedScrollingEnabled(false);

            // A tap opens the short-movie sheet for the entry of modelShortMovies at the tapped
            // position.
            rvShortMovies.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), rvShortMovies, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    getinfoshortmovie(position);


                }

                @Override
                public void onLongItemClick(View view, int position) {

                }
            }));

            rvHomepodcage = (RecyclerView) v.findViewById(R.id.rvHomepodcage);
            LinearLayoutManager linearLayoutManagerpodcage = new LinearLayoutManager
                    (getContext(), LinearLayoutManager.HORIZONTAL, false);
            rvHomepodcage.setLayoutManager(linearLayoutManagerpodcage);
            rvHomepodcage.setNestedScrollingEnabled(false);

            // A podcast tap stores the podcast id in the denstvapp preferences under podcast_id
            // and then opens FragmentListenDetail over this screen.
            rvHomepodcage.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), rvHomepodcage, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("podcast_id", modelPodcages.get(position).getId());
                    // commit() writes the id synchronously, so it is in the preferences before the
                    // detail fragment is created in the transaction below.
                    editor.commit();

                    fragment = new FragmentListenDetail();
                    mFragmentManager = getActivity().getSupportFragmentManager();
                    transaction = mFragmentManager.beginTransaction();
                    // The detail fragment replaces this screen in the captured container under the
                    // tag "listendetailrecomen", with a back-stack entry named home so that Back
                    // returns here.
                    transaction.replace(container.getId(), fragment, "listendetailrecomen");
                    transaction.addToBackStack("home")
                            .commit();
                }

                @Override
                public void onLongItemClick(View view, int position) {

                }
            }));

            // The vertical VOD list is attached to adapterdatahome at once; getdatahomapage,
            // started at the end of setup, fills modeldatahomes and notifies that adapter.
            rvHomeVOD = (RecyclerView) v.findViewById(R.id.rvHomeVOD);
            LinearLayoutManager linearLayoutManagervod = new LinearLayoutManager
                    (getContext(), LinearLayoutManager.VERTICAL, false);
            rvHomeVOD.setLayoutManager(linearLayoutManagervod);
            rvHomeVOD.setNestedScrollingEnabled(false);
            rvHomeVOD.setAdapter(adapterdatahome);

            img_profil = (ImageView) v.findViewById(R.id.img_profil);
            img_search = (ImageView) v.findViewById(R.id.img_search);


            img_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ActivitySearch is committed here as a fragment under the tag "eSprot Arena",
                    // the same tag string the eSport view-all handler below looks up.
                    fragment = new ActivitySearch();
                    mFragmentManager = getActivity().getSupportFragmentManager();
                    transaction = mFragmentManager.beginTransaction();
                    transaction.replace(container.getId(), fragment, "eSprot Arena");
                    transaction.addToBackStack("home")
                            .commit();
                }
            });

            img_profil.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The session decides the target: a logged-in user goes to AkunActivity,
                    // anyone else to SigninActivity.
                    Boolean b = session.isLoggedIn();

                    if (b == true) {
                        Intent intent = new Intent(getActivity(), AkunActivity.class);
                        // CLEAR_TOP with SINGLE_TOP means that if the target activity is already
                        // in the task, the activities above it are finished and the existing
                        // instance receives this intent through onNewIntent instead of a new
                        // instance being created.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), SigninActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                }
            });

            rlViewallsportarena = (RelativeLayout) v.findViewById(R.id.rlViewallsportarena);
            rlViewallsportarena.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Looks up the fragment tagged "eSprot Arena" and casts it to
                    // FragmentDensplay. If one is already visible, the tap only logs "norefresh";
                    // otherwise a new FragmentDensplay replaces the content of the captured
                    // container under that tag, with a back-stack entry named home.
                    FragmentDensplay fragment1 = (FragmentDensplay)
                            getActivity().getSupportFragmentManager().findFragmentByTag("eSprot Arena");
                    if(fragment1 != null && fragment1.isVisible()){
                        System.out.println("norefresh");
                    } else {
                        fragment = new FragmentDensplay();
                        mFragmentManager = getActivity().getSupportFragmentManager();
                        transaction = mFragmentManager.beginTransaction();
                        transaction.replace(container.getId(), fragment, "eSprot Arena");
                        transaction.addToBackStack("home")
                                .commit();
                    }
                }
            });
            rlViewalllifestyle = (RelativeLayout) v.findViewById(R.id.rlViewalllifestyle);
            rlViewalllifestyle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same guard for the lifestyle screen: the new FragmentLifestyle is committed
                    // under the tag "lifestyle", the one the lookup uses, so a visible instance
                    // blocks a second copy.
                    FragmentLifestyle fragment1 = (FragmentLifestyle)
                            getActivity().getSupportFragmentManager().findFragmentByTag("lifestyle");
                    if(fragment1 != null && fragment1.isVisible()){
                        System.out.println("norefresh");
                    } else {
                        fragment = new FragmentLifestyle();
                        mFragmentManager = getActivity().getSupportFragmentManager();
                        transaction = mFragmentManager.beginTransaction();
                        transaction.replace(container.getId(), fragment, "lifestyle");
                        transaction.addToBackStack("home")
                                .commit();
                    }
                }
            });

            rlViewallsportmania = (RelativeLayout) v.findViewById(R.id.rlViewallsportmania);
            rlViewallsportmania.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens FragmentShortMovie in the captured container with a back-stack entry
                    // named home, unless the tag lookup finds a visible FragmentShortMovie, in
                    // which case the tap only logs.
                    FragmentShortMovie fragment1 = (FragmentShortMovie)
                            getActivity().getSupportFragmentManager().findFragmentByTag("sportmania");
                    if(fragment1 != null && fragment1.isVisible()){
                        System.out.println("norefresh");
                    } else {
                        fragment = new FragmentShortMovie();
                        mFragmentManager = getActivity().getSupportFragmentManager();
                        transaction = mFragmentManager.beginTransaction();
                        transaction.replace(container.getId(), fragment, "shortmovie" );
                        transaction.addToBackStack("home")
                                .commit();
                    }

                }
            });

            rlViewallpodcage = (RelativeLayout) v.findViewById(R.id.rlViewallpodcage);
            rlViewallpodcage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens FragmentListen in the captured container with a back-stack entry named
                    // home, unless the tag lookup finds a visible FragmentListen, in which case
                    // the tap only logs.
                    FragmentListen fragment1 = (FragmentListen)
                            getActivity().getSupportFragmentManager().findFragmentByTag("sportmania");
                    if(fragment1 != null && fragment1.isVisible()){
                        System.out.println("norefresh");
                    } else {
                        fragment = new FragmentListen();
                        mFragmentManager = getActivity().getSupportFragmentManager();
                        transaction = mFragmentManager.beginTransaction();
                        transaction.replace(container.getId(), fragment, "shortmovie");
                        transaction.addToBackStack("home")
                                .commit();
                    }

                }
            });

            // Only these two loads start from setup. Both run asynchronously, so onCreateView
            // returns before any list has data; getBanner also runs again after a channel is
            // removed from the playlist in hidebanner.
            getBanner();
            getdatahomapage();
        }

        return v;
    }

    /**
     * Loads the home page rows with a GET request that carries no parameters. On a reply whose
     * error is "0", each entry of data.contents becomes a Modeldatahome appended to
     * modeldatahomes, and the vertical list is notified once after the loop.
     */
    private void getdatahomapage(){

        AndroidNetworking.get(Dentvapp.homeapi)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        System.out.println("Response Home Page = " + response);

                        try {

                            // getString throws JSONException when error or message is missing,
                            // which sends the reply to the catch block and leaves the list
                            // untouched.
                            String error = response.getString("error");
                            String message = response.getString("message");


                            // matches() tests the whole string against the pattern, so only the
                            // exact text "0" passes; "00" or " 0" fall through, and such replies
                            // change nothing.
                            if (error.matches("0")){

                                JSONObject str = response.getJSONObject("data");

                                JSONArray jsonArray1 = str.getJSONArray("contents");

                                // A missing key in any entry throws JSONException and ends the
                                // loop; rows added before it stay in modeldatahomes, but
                                // notifyDataSetChanged below is not reached.
                                for (int i = 0; i < jsonArray1.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                                    Modeldatahome modeldatahome = new Modeldatahome();

                                    modeldatahome.setId(jsonObject1.getString("id"));
                                    modeldatahome.setTitle(jsonObject1.getString("title"));
                                    modeldatahome.setId_type(jsonObject1.getString("id_type"));
                                    modeldatahome.setName_type(jsonObject1.getString("name_type"));
                                    modeldatahome.setShow_number(jsonObject1.getString("show_number"));
                                    modeldatahome.setImage_type(jsonObject1.getString("image_type"));
                                    modeldatahome.setContent(jsonObject1.getString("content"));

                                    modeldatahomes.add(modeldatahome);
                                }

                                // Notified once after the whole loop rather than once per row, so
                                // the list redraws a single time per reply.
                                adapterdatahome.notifyDataSetChanged();

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // Network and HTTP failures are ignored; the list keeps whatever it held
                    // before the request.
                    @Override
                    public void onError(ANError anError) {

                    }
                });

    }

    /**
     * Posts the stored email and token from the denstvapp preferences with app_type 30 and reads
     * data.banners into modelAdsHomePages. A missing preference is sent as the text "Not
     * Available". After showing the first two ads it starts getKeywordList, so the genre rows load
     * only after the ads that one of those rows needs.
     */
    private void getadds() {

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        String token = sharedPreferences.getString("Dens_login_token", "Not Available");
        String email = sharedPreferences.getString("profil_email", "Not Available");

        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", email);
        params.put("token", token);
        params.put("app_type", "30");

        // addBodyParameter sends the map as form fields of the POST body; every POST loader here
        // passes its parameters this way.
        AndroidNetworking.post(Dentvapp.addhome)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        System.out.println("Response Adds Home Page = " + response);

                        try {

                            String error = response.getString("error");
                            String message = response.getString("message");


                            if (error.matches("0")){

                                JSONObject str = response.getJSONObject("data");

                                JSONArray jsonArray = str.getJSONArray("banners");

                                // Ads are appended without clearing, so a second call adds a new
                                // set after the first while indexes 0, 1 and 2 keep pointing at
                                // the first set.
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    ModelAdsHomePage modelAdsHomePage = new ModelAdsHomePage();

                                    // Only image_url is read from each ad entry.
                                    modelAdsHomePage.setImage_url(jsonObject.getString("image_url"));

                                    modelAdsHomePages.add(modelAdsHomePage);

                                }


                                // This step needs at least two ad entries: with fewer, get(0) or
                                // get(1) throws IndexOutOfBoundsException, which is not a
                                // JSONException and so is not caught below.
                                Glide.with(getActivity()).load(modelAdsHomePages.get(0).getImage_url())
                                        .thumbnail(0.2f)
                                        .apply(new RequestOptions().diskCacheStrategyOf(DiskCacheStrategy.ALL))
                                        .into(adds1);

                                Glide.with(getActivity()).load(modelAdsHomePages.get(1).getImage_url())
                                        .thumbnail(0.2f)
                                        .apply(new RequestOptions().diskCacheStrategyOf(DiskCacheStrategy.ALL))
                                        .into(adds2);

                                // Chained here rather than started in parallel, because
                                // getKeywordList reads the third ad entry and so depends on this
                                // list being filled first.
                                getKeywordList();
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
     * Posts the email and token from the LoginData preferences, empty strings when absent, with
     * app_type 30 and an App-Token header, then rebuilds modelBanners from the top-level DATA
     * array. It is public and may run more than once; hidebanner calls it again after removing a
     * channel from the playlist.
     */
    public void getBanner() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String email = sharedPreferences.getString("email", "");
        String token = sharedPreferences.getString("token", "");
        Map<String, String> params = new HashMap<>();
        params.put("user_id", email);
        params.put("token", token);
        params.put("app_type", "30");

        // only the parameter names are logged, the token stays out of the log
        System.out.println("Param Banner = " + params.keySet());

        AndroidNetworking.post(Dentvapp.banner)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .addHeaders("App-Token","YOUR_APP_TOKEN")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        System.out.println("Response Data Banner = " + response);
                        // The shimmer is removed and the pager shown before parsing, so even a
                        // reply that fails to parse ends the loading state, leaving an empty pager
                        // once the list has been cleared.
                        shimmebannerhome.stopShimmerAnimation();
                        shimmebannerhome.setVisibility(View.GONE);
                        rvBanner.setVisibility(View.VISIBLE);
                        // Clearing first makes a repeated call replace the banners instead of
                        // appending a second copy.
                        modelBanners.clear();
                        try {

                            // Unlike the other loaders this one checks no error field; a reply
                            // without a DATA array throws JSONException and leaves modelBanners
                            // empty.
                            JSONArray jsonArray = response.getJSONArray("DATA");

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                ModelBanner modelBanner = new ModelBanner();
                                // Every banner key read here is required: one missing key aborts
                                // parsing, and banners added before it stay in the list without
                                // the adapter being notified.
                                modelBanner.setCONTENT_URL_IMAGE(jsonObject.getString("CONTENT_URL_IMAGE"));
                                modelBanner.setCONTENT_ID(jsonObject.getString("CONTENT_ID"));
                                modelBanner.setSUBCATEGORY_WHATSON_ID(jsonObject.getString("SUBCATEGORY_WHATSON_ID"));
                                modelBanner.setWHATSON_ID(jsonObject.getString("WHATSON_ID"));
                                modelBanner.setWHATSON_DESCRIPTION(jsonObject.getString("WHATSON_DESCRIPTION"));
                                modelBanner.setSUBCATEGORY_WHATSON_NAME(jsonObject.getString("WHATSON_DESCRIPTION"));
                                modelBanner.setWHATSON_TITLE(jsonObject.getString("WHATSON_TITLE"));
                                modelBanner.setCHANNEL_WHATSON_NAME(jsonObject.getString("CHANNEL_WHATSON_NAME"));
                                modelBanner.setWHATSON_IMAGE_POTRAIT(jsonObject.getString("WHATSON_IMAGE_POTRAIT"));
                                modelBanner.setCHANNEL_WHATSON_LOGO(jsonObject.getString("CHANNEL_WHATSON_LOGO"));
                                modelBanner.setSTATUS_PLAYLIST(jsonObject.getString("STATUS_PLAYLIST"));
                                modelBanner.setCATEGORY_CHANNELS(jsonObject.getString("CATEGORY_CHANNELS"));
                                modelBanner.setLINK_GOTO(jsonObject.getString("LINK_GOTO"));

                                modelBanners.add(modelBanner);

                            }

                            // setAdapter after notifyDataSetChanged attaches the adapter on the
                            // first reply and re-attaches the same adapter on later ones, so the
                            // pager is built from the refilled list either way.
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
     * Posts the profile credentials with limit 10 and page 1 and turns each category in
     * data.contents into a HashMap holding id_category, title_category and show_number under the
     * keys "twentyfive", "twentyfour" and "twentythree". indexListopchannels is never cleared, so
     * each call appends to the rows of earlier calls.
     */
    private void getTopchannel(){

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        String email = sharedPreferences.getString("profil_email", "Not Available");
        String token = sharedPreferences.getString("Dens_login_token", "Not Available");

        Map<String, String> params = new HashMap<String, String>();
        params.put("app_type", "30");
        params.put("userid", email);
        params.put("token", token);
        params.put("limit", "10");
        params.put("page", "1");

        AndroidNetworking.post(Dentvapp.kategoritopchannel)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        System.out.println("Response Data Category Tvshow = " + response);
                        try {

                            String error = response.getString("error");
                            String message = response.getString("message");
                            if (error.matches("0")){

                                JSONObject data = response.getJSONObject("data");

                                JSONArray contents = data.getJSONArray("contents");
                                for (int i = 0; i < contents.length(); i++) {
                                    JSONObject contenthome = contents.getJSONObject(i);

                                    String id_category = contenthome.getString("id_category");
                                    String title_category = contenthome.getString("title_category");
                                    String show_number = contenthome.getString("show_number");

                                    HashMap<String, Object> IndexDataintoMovie = new HashMap<String, Object>();
                                    IndexDataintoMovie.put("twentyfive", id_category);
                                    IndexDataintoMovie.put("twentyfour", title_category);
                                    IndexDataintoMovie.put("twentythree", show_number);

                                    indexListopchannels.add(IndexDataintoMovie);
                                    // addData is given the whole accumulated list after every row,
                                    // not just the new map: with three categories it runs three
                                    // times, with lists of one, two and then three maps.
                                    adapterTopChannels.addData(indexListopchannels);



                                }

                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(ANError anError) {

                    }
                });

    }

    /**
     * Same flow and key names as getTopchannel against the categorytvshow endpoint, appending to
     * indexListvshow and passing it to adapterTopTvshow after each row.
     */
    private void getToptvshow() {

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        String email = sharedPreferences.getString("profil_email", "Not Available");
        String token = sharedPreferences.getString("Dens_login_token", "Not Available");

        Map<String, String> params = new HashMap<String, String>();
        params.put("app_type", "30");
        params.put("userid", email);
        params.put("token", token);
        params.put("limit", "10");
        params.put("page", "1");

        AndroidNetworking.post(Dentvapp.categorytvshow)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        System.out.println("Response Data Category Tvshow = " + response);
                        try {

                            String error = response.getString("error");
                            String message = response.getString("message");
                            if (error.matches("0")){

                                JSONObject data = response.getJSONObject("data");

                                JSONArray contents = data.getJSONArray("contents");
                                for (int i = 0; i < contents.length(); i++) {
                                    JSONObject contenthome = contents.getJSONObject(i);

                                    String id_category = contenthome.getString("id_category");
                                    String title_category = contenthome.getString("title_category");
                                    String show_number = contenthome.getString("show_number");

                                    HashMap<String, Object> IndexDataintoMovie = new HashMap<String, Object>();
                                    IndexDataintoMovie.put("twentyfive", id_category);
                                    IndexDataintoMovie.put("twentyfour", title_category);
                                    IndexDataintoMovie.put("twentythree", show_number);

                                    indexListvshow.add(IndexDataintoMovie);
                                    adapterTopTvshow.addData(indexListvshow);



                                }

                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(ANError anError) {

                    }
                });

    }

    /**
     * Loads up to 10 originals, page 1, sending the profile email as user_id with the login token.
     * Each entry becomes a ModelDensorigin with its poster and stream fields, and an empty reply
     * hides the whole section instead of showing an empty row.
     */
    private void getDensorigin(){

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        String token = sharedPreferences.getString("Dens_login_token", "Not Available");
        String email = sharedPreferences.getString("profil_email", "Not Available");


        Map<String, String> params = new HashMap<String, String>();
        params.put("app_type", "30");
        params.put("limit", "10");
        params.put("page", "1");
        params.put("user_id", email);
        params.put("token", token);

        AndroidNetworking.post(Dentvapp.densorigin)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // The list is cleared as soon as any reply arrives, before the error
                        // check, so a reply whose error is not "0" also leaves it empty.
                        modelDensorigins.clear();
                        System.out.println("Response Data Originals = " + response);
                        try {
                            String error = response.getString("error");
                            String message = response.getString("message");
                            if (error.matches("0")){
                                JSONObject data = response.getJSONObject("data");
                                JSONArray contents = data.getJSONArray("contents");


                                    // An empty contents array hides lnDensOrigin; the adapter is
                                    // still notified and attached below, over the empty list.
                                    if (contents != null && contents.length() > 0) {


                                            for (int j = 0; j < contents.length(); j++) {
                                                JSONObject densorigin = contents.getJSONObject(j);

                                                ModelDensorigin modelDensorigin = new ModelDensorigin();
                                                modelDensorigin.setMovie_id(densorigin.getString("movie_id"));
                                                modelDensorigin.setMovie_seq(densorigin.getString("movie_seq"));
                                                modelDensorigin.setMovie_type(densorigin.getString("movie_type"));
                                                modelDensorigin.setMovie_code(densorigin.getString("movie_code"));
                                                modelDensorigin.setTitle(densorigin.getString("title"));
                                                modelDensorigin.setPrice(densorigin.getString("price"));
                                                modelDensorigin.setDescription(densorigin.getString("description"));
                                                modelDensorigin.setCast(densorigin.getString("cast"));
                                                modelDensorigin.setDirector(densorigin.getString("director"));
                                                modelDensorigin.setYear(densorigin.getString("year"));
                                                modelDensorigin.setMovie_keywords(densorigin.getString("movie_keywords"));
                                                modelDensorigin.setMovie_parentype(densorigin.getString("movie_parentype"));
                                                modelDensorigin.setMovie_childtype(densorigin.getString("movie_childtype"));
                                                modelDensorigin.setMovie_update(densorigin.getString("movie_update"));
                                                modelDensorigin.setMovie_payable(densorigin.getString("movie_payable"));
                                                modelDensorigin.setStream_stat(densorigin.getString("stream_stat"));

                                                JSONArray posters = densorigin.getJSONArray("posters");
                                                // Each poster overwrites the previous one, so the
                                                // model keeps the URL and type of the last poster;
                                                // with no posters both stay unset.
                                                for (int l = 0; l < posters.length(); l++) {
                                                    JSONObject postersobj = posters.getJSONObject(l);
                                                    modelDensorigin.setPoster_url(postersobj.getString("poster_url"));
                                                    modelDensorigin.setPoster_type(postersobj.getString("poster_type"));
                                                }

                                                // stream must be an object with play_url, octopass
                                                // and duration. If any is missing, the JSONException
                                                // stops parsing with the earlier entries already in
                                                // the list, and the notify and setAdapter calls
                                                // below are skipped.
                                                JSONObject stream = densorigin.getJSONObject("stream");
                                                modelDensorigin.setPlay_url(stream.getString("play_url"));
                                                modelDensorigin.setOctopass(stream.getString("octopass"));
                                                modelDensorigin.setDuration(stream.getString("duration"));

                                                modelDensorigins.add(modelDensorigin);


                                            }

                                    }else{
                                        lnDensOrigin.setVisibility(View.GONE);
                                    }

                                adapterDensorigin.notifyDataSetChanged();
                                rvHomeDensorigin.setAdapter(adapterDensorigin);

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
     * Loads up to 10 upcoming titles, page 1, with no user credentials. Each entry becomes a
     * ModelUpcoming whose url_trailer, banner_image and text fields feed the upcoming info sheet.
     */
    private void getUpcoming(){

        Map<String, String> params = new HashMap<String, String>();
        params.put("app_type", "30");
        params.put("limit", "10");
        params.put("page", "1");

        AndroidNetworking.post(Dentvapp.upcoming)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // Cleared before the error check, as in the other clearing loaders, so a
                        // reply with an error other than "0" leaves the row's data empty.
                        modelUpcomings.clear();
                        System.out.println("Response Data Upcoming = " + response);
                        try {
                            String error = response.getString("error");
                            String message = response.getString("message");
                            if (error.matches("0")){
                                JSONObject data = response.getJSONObject("data");
                                JSONArray contents = data.getJSONArray("contents");
                                for (int i = 0; i < contents.length(); i++) {
                                    JSONObject upcoming = contents.getJSONObject(i);

                                    ModelUpcoming modelUpcoming = new ModelUpcoming();
                                    modelUpcoming.setId_upcoming(upcoming.getString("id_upcoming"));
                                    modelUpcoming.setTitle(upcoming.getString("title"));
                                    modelUpcoming.setDescription(upcoming.getString("description"));
                                    modelUpcoming.setId_genre(upcoming.getString("id_genre"));
                                    modelUpcoming.setName_genre(upcoming.getString("name_genre"));
                                    modelUpcoming.setYear(upcoming.getString("year"));
                                    modelUpcoming.setRated(upcoming.getString("rated"));
                                    modelUpcoming.setDirector(upcoming.getString("director"));
                                    modelUpcoming.setCast(upcoming.getString("cast"));
                                    modelUpcoming.setDuration(upcoming.getString("duration"));
                                    modelUpcoming.setUrl_trailer(upcoming.getString("url_trailer"));
                                    modelUpcoming.setBanner_image(upcoming.getString("banner_image"));
                                    modelUpcoming.setPopup_image(upcoming.getString("popup_image"));

                                    modelUpcomings.add(modelUpcoming);


                                }

                                adapterUpcoming.notifyDataSetChanged();
                                rvHomeupcoming.setAdapter(adapterUpcoming);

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
     * Loads up to 10 popular movies, page 1, with the profile email and login token. Besides the
     * plain fields it picks two poster sizes out of the posters array and reads the playlist
     * status that decides which favorite button the info sheet shows first.
     */
    private void getMoviepopular(){
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        String token = sharedPreferences.getString("Dens_login_token", "Not Available");
        String email = sharedPreferences.getString("profil_email", "Not Available");


        Map<String, String> params = new HashMap<String, String>();
        params.put("app_type", "30");
        params.put("limit", "10");
        params.put("page", "1");
        params.put("user_id", email);
        params.put("token", token);

        AndroidNetworking.post(Dentvapp.popularmovies)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        modelPopulars.clear();
                        System.out.println("Response Data Popular Movies = " + response);
                        try {
                            String error = response.getString("error");
                            String message = response.getString("message");

                            if (error.matches("0")){
                                JSONObject data = response.getJSONObject("data");
                                JSONArray contents = data.getJSONArray("contents");
                                for (int i = 0; i < contents.length(); i++) {
                                    JSONObject popular = contents.getJSONObject(i);

                                    ModelPopular modelPopular = new ModelPopular();
                                    modelPopular.setId_popular_movies(popular.getString("id_popular_movies"));
                                    modelPopular.setId_movie(popular.getString("id_movie"));
                                    modelPopular.setSort(popular.getString("sort"));
                                    modelPopular.setMovie_id(popular.getString("movie_id"));
                                    modelPopular.setMovie_seq(popular.getString("movie_seq"));
                                    modelPopular.setMovie_type(popular.getString("movie_type"));
                                    modelPopular.setMovie_code(popular.getString("movie_code"));
                                    modelPopular.setTitle(popular.getString("title"));
                                    modelPopular.setPrice(popular.getString("price"));
                                    modelPopular.setDescription(popular.getString("description"));
                                    modelPopular.setCast(popular.getString("cast"));
                                    modelPopular.setDirector(popular.getString("director"));
                                    modelPopular.setYear(popular.getString("year"));
                                    modelPopular.setMovie_keywords(popular.getString("movie_keywords"));
                                    modelPopular.setMovie_parentype(popular.getString("movie_parentype"));
                                    modelPopular.setMovie_childtype(popular.getString("movie_childtype"));
                                    modelPopular.setMovie_update(popular.getString("movie_update"));
                                    modelPopular.setMovie_payable(popular.getString("movie_payable"));
                                    modelPopular.setStream_stat(popular.getString("stream_stat"));
                                    modelPopular.setStream_url(popular.getString("stream_url"));

                                    JSONArray posters = popular.getJSONArray("posters");
                                    for (int h = 0; h < posters.length(); h++) {
                                        JSONObject postersobje = posters.getJSONObject(h);
                                        String posterstype = postersobje.getString("poster_type");

                                        // Posters are chosen by type: "vod_183x275" fills
                                        // poster_url, used for the sheet cover and the playlist
                                        // call, and "vod_410x230" fills posterland. Other types
                                        // are skipped, and if a type appears twice the later entry
                                        // wins.
                                        if (posterstype.matches("vod_183x275")) {
                                            modelPopular.setPoster_url(postersobje.getString("poster_url"));
                                        }

                                        if (posterstype.matches("vod_410x230")){
                                            modelPopular.setPosterland(postersobje.getString("poster_url"));
                                        }


                                    }
                                    // The info sheet handles status_playlist values "0" and "1",
                                    // and switches the stored value after successful add and
                                    // remove calls.
                                    JSONObject playlist = popular.getJSONObject("playlist");
                                    modelPopular.setStatus_playlist(playlist.getString("status_playlist"));


                                    modelPopulars.add(modelPopular);


                                }

                                adapterPopular.notifyDataSetChanged();
                                rvHomepopular.setAdapter(adapterPopular);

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
     * Loads up to 10 eSport articles, page 1, sending an empty user_id and no token. Each entry
     * carries the id used to open DetailArtikelActivity and to build the share link in
     * getinfodensplay.
     */
    private void getesportarena(){

        Map<String, String> params = new HashMap<String, String>();
        params.put("app_type", "30");
        params.put("limit", "10");
        params.put("page", "1");
        params.put("user_id", "");

        AndroidNetworking.post(Dentvapp.esportarena)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        modelEsportarenas.clear();
                        System.out.println("Response Data eSport Arena = " + response);
                        try {
                            String error = response.getString("error");
                            String message = response.getString("message");
                            if (error.matches("0")){
                                JSONObject data = response.getJSONObject("data");
                                JSONArray contents = data.getJSONArray("contents");
                                for (int i = 0; i < contents.length(); i++) {
                                    JSONObject subcategory = contents.getJSONObject(i);

                                    ModelWatchEsportarena modelWatchEsportarena = new ModelWatchEsportarena();
                                    modelWatchEsportarena.setId(subcategory.getString("id"));
                                    modelWatchEsportarena.setTitle(subcategory.getString("title"));
                                    modelWatchEsportarena.setSummary(subcategory.getString("summary"));
                                    modelWatchEsportarena.setDuration(subcategory.getString("duration"));
                                    modelWatchEsportarena.setPoster_thumbnail(subcategory.getString("poster_thumbnail"));
                                    modelWatchEsportarena.setPoster_url(subcategory.getString("poster_url"));
                                    modelWatchEsportarena.setUrl_article(subcategory.getString("url_article"));

                                    modelEsportarenas.add(modelWatchEsportarena);

                                }

                                adapterEsportArena.notifyDataSetChanged();
                                rvHomesportarena.setAdapter(adapterEsportArena);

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
     * Same request and parsing as getesportarena against the lifestyle endpoint, filling
     * modelWatchLifestyles for getinfolifestyle.
     */
    private void getlifestyle(){

        Map<String, String> params = new HashMap<String, String>();
        params.put("app_type", "30");
        params.put("limit", "10");
        params.put("page", "1");
        params.put("user_id", "");

        AndroidNetworking.post(Dentvapp.lifestyle)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        modelWatchLifestyles.clear();
                        System.out.println("Response Data Life & Style = " + response);
                        try {
                            String error = response.getString("error");
                            String message = response.getString("message");
                            if (error.matches("0")){
                                JSONObject data = response.getJSONObject("data");
                                JSONArray contents = data.getJSONArray("contents");
                                for (int i = 0; i < contents.length(); i++) {
                                    JSONObject subcategory = contents.getJSONObject(i);

                                    ModelWatchLifestyle modelWatchLifestyle = new ModelWatchLifestyle();
                                    modelWatchLifestyle.setId(subcategory.getString("id"));
                                    modelWatchLifestyle.setTitle(subcategory.getString("title"));
                                    modelWatchLifestyle.setSummary(subcategory.getString("summary"));
                                    modelWatchLifestyle.setDuration(subcategory.getString("duration"));
                                    modelWatchLifestyle.setPoster_thumbnail(subcategory.getString("poster_thumbnail"));
                                    modelWatchLifestyle.setPoster_url(subcategory.getString("poster_url"));
                                    modelWatchLifestyle.setUrl_article(subcategory.getString("url_article"));

                                    modelWatchLifestyles.add(modelWatchLifestyle);

                                }

                                adapterWatchLifestyle.notifyDataSetChanged();
                                rvHomelifestyle.setAdapter(adapterWatchLifestyle);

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
     * Loads up to 10 short movies, page 1, with the profile email and login token, filling
     * modelShortMovies with the stream, poster, right and playlist fields that getinfoshortmovie
     * reads.
     */
    private void getshortmovie(){

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        String token = sharedPreferences.getString("Dens_login_token", "Not Available");
        String email = sharedPreferences.getString("profil_email", "Not Available");

        Map<String, String> params = new HashMap<String, String>();
        params.put("app_type", "30");
        params.put("limit", "10");
        params.put("page", "1");
        params.put("user_id", email);
        params.put("token", token);

        // only the parameter names are logged, the token stays out of the log
        System.out.println("Param Short Movie = " + params.keySet());

        AndroidNetworking.post(Dentvapp.shortmovie)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        modelShortMovies.clear();
                        System.out.println("Response Data Short Movie = " + response);
                        try {
                            String error = response.getString("error");
                            String message = response.getString("message");

                            if (error.matches("0")){

                                JSONObject data = response.getJSONObject("data");
                                JSONArray contents = data.getJSONArray("contents");
                                for (int i = 0; i < contents.length(); i++) {
                                    JSONObject shorties = contents.getJSONObject(i);

                                    ModelShortMovie modelShortMovie = new ModelShortMovie();
                                    modelShortMovie.setMovie_id(shorties.getString("movie_id"));
                                    modelShortMovie.setMovie_seq(shorties.getString("movie_seq"));
                                    modelShortMovie.setMovie_type(shorties.getString("movie_type"));
                                    modelShortMovie.setMovie_code(shorties.getString("movie_code"));
                                    modelShortMovie.setTitle(shorties.getString("title"));
                                    modelShortMovie.setPrice(shorties.getString("price"));
                                    modelShortMovie.setDescription(shorties.getString("description"));
                                    modelShortMovie.setCast(shorties.getString("cast"));
                                    modelShortMovie.setDirector(shorties.getString("director"));
                                    modelShortMovie.setYear(shorties.getString("year"));
                                    modelShortMovie.setMovie_keywords(shorties.getString("movie_keywords"));
                                    modelShortMovie.setMovie_parentype(shorties.getString("movie_parentype"));
                                    modelShortMovie.setMovie_childtype(shorties.getString("movie_childtype"));
                                    modelShortMovie.setMovie_update(shorties.getString("movie_update"));
                                    modelShortMovie.setMovie_payable(shorties.getString("movie_payable"));
                                    modelShortMovie.setStream_stat(shorties.getString("stream_stat"));
                                    modelShortMovie.setStream_url(shorties.getString("stream_url"));

                                    JSONArray posters = shorties.getJSONArray("posters");
                                    // Each poster overwrites the previous one, so the model keeps
                                    // the last poster's URL and type; with no posters the URL
                                    // stays unset, which getinfoshortmovie handles with its null
                                    // check.
                                    for (int j = 0; j < posters.length(); j++) {

                                        JSONObject postersadd = posters.getJSONObject(j);
                                        modelShortMovie.setPoster_url(postersadd.getString("poster_url"));
                                        modelShortMovie.setPoster_type(postersadd.getString("poster_type"));

                                    }

                                    // The right and playlist objects are required: if either is
                                    // missing, JSONException stops the loop and the adapter is not
                                    // refreshed.
                                    JSONObject right = shorties.getJSONObject("right");
                                    modelShortMovie.setIs_fave(right.getString("is_fave"));
                                    modelShortMovie.setCond(right.getString("is_fave"));
                                    modelShortMovie.setRequest(right.getString("is_fave"));
                                    modelShortMovie.setDrm_subs(right.getString("is_fave"));
                                    modelShortMovie.setDrm_right(right.getString("is_fave"));
                                    modelShortMovie.setDrm_due(right.getString("is_fave"));
                                    modelShortMovie.setPkg_rel(right.getString("is_fave"));
                                    modelShortMovie.setGet_reward(right.getString("is_fave"));
                                    modelShortMovie.setCode_reward(right.getString("is_fave"));
                                    modelShortMovie.setPayable(right.getString("is_fave"));
                                    modelShortMovie.setPlaylist(right.getString("is_fave"));

                                    JSONObject playlist = shorties.getJSONObject("playlist");
                                    modelShortMovie.setStatus_playlist(playlist.getString("status_playlist"));

                                    modelShortMovies.add(modelShortMovie);

                                }

                                adapterShortMovie.notifyDataSetChanged();
                                rvShortMovies.setAdapter(adapterShortMovie);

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
     * Public loader for up to 10 podcasts, sending the profile email as userid, the token and an
     * empty page value, and reading the data.podcasts array rather than data.contents.
     */
    public void getPodcage() {

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        String email = sharedPreferences.getString("profil_email", "Not Available");
        String token = sharedPreferences.getString("Dens_login_token", "Not Available");

        final Map<String, String> params = new HashMap<String, String>();
        params.put("userid", email);
        params.put("token", token);
        params.put("app_type", "30");
        params.put("limit", "10");
        params.put("page", "");


        AndroidNetworking.post(Dentvapp.podcage)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // Cleared at once, before the error check, like the other clearing
                        // loaders.
                        modelPodcages.clear();
                        System.out.println("Response Data Podcage = " + response);

                        try {

                            String error = response.getString("error");
                            String message = response.getString("message");


                            if (error.matches("0")) {

                                JSONObject data = response.getJSONObject("data");
                                JSONArray podcasts = data.getJSONArray("podcasts");

                                // An empty podcasts array adds nothing, and since the list was
                                // cleared at the start, the refresh below shows the row empty.
                                if (podcasts != null) {
                                    if (podcasts.length() > 0) {

                                        for (int i = 0; i < podcasts.length(); i++) {
                                            JSONObject podcage = podcasts.getJSONObject(i);

                                            ModelPodcage modelPodcage = new ModelPodcage();
                                            modelPodcage.setId(podcage.getString("id"));
                                            modelPodcage.setTitle(podcage.getString("title"));
                                            modelPodcage.setDescription(podcage.getString("description"));
                                            modelPodcage.setAuthor(podcage.getString("author"));
                                            modelPodcage.setLanguage(podcage.getString("language"));
                                            modelPodcage.setImage(podcage.getString("image"));

                                            modelPodcages.add(modelPodcage);

                                        }

                                    }

                                }
                                adapterPodcage.notifyDataSetChanged();
                                rvHomepodcage.setAdapter(adapterPodcage);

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
     * Loads the genre rows of the VOD section with only app_type 30 and marks one row, near the
     * middle of the list, to show the third ad. getadds starts it after filling modelAdsHomePages,
     * which that row needs.
     */
    private void getKeywordList() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("app_type", "30");

        AndroidNetworking.post(Dentvapp.genremovie)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        System.out.println("response genre = "+response);
                        try {
                            String error = response.getString("error");
                            String message = response.getString("message");
                            if (error.matches("0")) {
                                JSONObject data = response.getJSONObject("data");
                                JSONArray contents = data.getJSONArray("contents");

                                // contents.length()/2 is integer division, done before Math.round,
                                // so the value is already whole: 7 genres give 3, 8 give 4, 1
                                // gives 0.
                                float totalseparo = Math.round(( contents.length()/2));

                                for (int i = 0; i < contents.length(); i++) {
                                    JSONObject json = contents.getJSONObject(i);

                                    String id_category = json.getString("id_genre_homepage");
                                    String sort = json.getString("sort");
                                    String category = json.getString("id_genre");
                                    String title_category = json.getString("title_genre");

                                    HashMap<String, Object> IndexDataintoMovie = new HashMap<String, Object>();

                                    float total = totalseparo;

                                    // the third ad banner goes into the row in the middle of the genre list
                                    int total1 = (int) (total -1);
                                    // Worked example: with 7 genres totalseparo is 3 and total1 is
                                    // 2, so the row at index 2 gets imgAds "show" and bannerUrl
                                    // from the third ad, while the other six get "hide". With one
                                    // genre total1 is -1, no index matches, and the ad list is not
                                    // read.
                                    if (i ==total1) {
                                        IndexDataintoMovie.put("imgAds", "show");
                                        // Reaching this row needs at least three ad entries,
                                        // otherwise get(2) throws IndexOutOfBoundsException, which
                                        // the JSONException handler does not catch.
                                        IndexDataintoMovie.put("bannerUrl", modelAdsHomePages.get(2).getImage_url());

                                    } else {
                                        IndexDataintoMovie.put("imgAds", "hide");

                                    }

                                    // Every row map carries id_genre_homepage, sort, id_genre and
                                    // title_genre under the keys First, Second, Third and Fourth,
                                    // next to its imgAds flag.
                                    IndexDataintoMovie.put("First", id_category);
                                    IndexDataintoMovie.put("Second", sort);
                                    IndexDataintoMovie.put("Third", category);
                                    IndexDataintoMovie.put("Fourth", title_category);


                                    indexListmovie1.add(IndexDataintoMovie);
                                    // As in getTopchannel, addData gets the whole accumulated list
                                    // after each row; indexListmovie1 is never cleared, so a
                                    // second call appends another set of genres.
                                    adapter_vod.addData(indexListmovie1);

                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Failures are printed with their stack trace and the genre list is left
                        // unchanged.
                        anError.printStackTrace();

                    }
                });
    }

    /**
     * Opens the info sheet for the banner at position, with status_playlist choosing which
     * favorite button starts visible. SUBCATEGORY_WHATSON_ID picks the rest of the behaviour; a
     * value other than 7, 8, 11 or 9 gets only the shared title, description, cover and close
     * handling. Returns the fragment's bottom_sheet view, not the inflated dialog layout.
     */
    public View hidebanner(int position, String status_playlist) {

        // The fragment's own bottom sheet is collapsed if it is expanded, so it does not stay open
        // behind the dialog.
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        // The layout is inflated without a parent and put into a new dialog; setContentView places
        // it in the dialog's sheet container, whose background is then made transparent so only
        // the inflated layout's own background shows.
        final View view = getLayoutInflater().inflate(R.layout.dialog_info_vod, null);
        mBottomSheetDialog = new BottomSheetDialog(getContext());
        mBottomSheetDialog.setContentView(view);
        // FLAG_TRANSLUCENT_STATUS lets the dialog window draw with a translucent status bar.
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // Clearing the field on dismiss means the next info method starts from null, and any
        // handler that calls dismiss() on the field after this point finds null there.
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mBottomSheetDialog = null;
            }
        });

        ImageView imgCover = (ImageView) view.findViewById(R.id.imgCover);
        ImageView addToFavorite = (ImageView) view.findViewById(R.id.addToFavorite);
        TextView txtMyPlaylist = (TextView) view.findViewById(R.id.txtMyplayslist);
        TextView txtJudul = (TextView) view.findViewById(R.id.txtJudul);
        LinearLayout btnWatch = (LinearLayout) view.findViewById(R.id.btn_whatc);
        TextView txtCategory = (TextView) view.findViewById(R.id.txtCategory);
        TextView txtTahun = (TextView) view.findViewById(R.id.txtTahun);
        TextView txtDurasi = (TextView) view.findViewById(R.id.txtDurasi);
        TextView txtDesc = (TextView) view.findViewById(R.id.txtDesc);
        TextView txtPlayButton = (TextView) view.findViewById(R.id.PlayButtonIcon);
        LinearLayout linearTrailer = (LinearLayout) view.findViewById(R.id.linearTriler);
        LinearLayout movieDetail = (LinearLayout) view.findViewById(R.id.movieDdetail);
        LinearLayout linearRemoveFavorite = (LinearLayout) view.findViewById(R.id.linearRemoveFavorite);
        LinearLayout linearAddFavorite = (LinearLayout) view.findViewById(R.id.linearAddFavorite);

        // Only "0" and "1" set the favorite layouts; any other value leaves them as the layout
        // file defines them.
        if (status_playlist.matches("0")) {
            linearAddFavorite.setVisibility(View.VISIBLE);
            linearRemoveFavorite.setVisibility(View.GONE);
        } else if (status_playlist.matches("1")) {
            linearAddFavorite.setVisibility(View.GONE);
            linearRemoveFavorite.setVisibility(View.VISIBLE);
        }
        // Banners carry no year or duration, so those two fields are hidden.
        txtTahun.setVisibility(View.GONE);
        txtDurasi.setVisibility(View.GONE);
        // position is captured by every handler below, so each click reads modelBanners at that
        // index at click time; if getBanner has refilled the list meanwhile, the handler sees
        // whichever banner now sits there.
        txtJudul.setText(modelBanners.get(position).getWHATSON_TITLE());
        txtDesc.setText(modelBanners.get(position).getWHATSON_DESCRIPTION());
        txtCategory.setText(modelBanners.get(position).getCHANNEL_WHATSON_NAME());

            // subcategory 7: VOD, 8: live channel, 11: external link, 9: article
            if (modelBanners.get(position).getSUBCATEGORY_WHATSON_ID().matches("7")) {

                // VOD banner: the detail button keeps the sheet open while getDetailVod loads, and
                // that method dismisses it once the reply arrives, whereas Watch dismisses first
                // and then starts the play request.
                movieDetail.setVisibility(View.VISIBLE);
                movieDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getDetailVod(modelBanners.get(position).getCONTENT_ID(),"detail");
                    }
                });


                btnWatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Dismissing first clears mBottomSheetDialog through the dismiss listener;
                        // the play path of getDetailVod never touches that field.
                        mBottomSheetDialog.dismiss();
                        getDetailVod(modelBanners.get(position).getCONTENT_ID(),"play");


                    }
                });

                linearTrailer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        // The share text is the title plus a player link built from CONTENT_ID;
                        // the sheet stays open behind the chooser.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey Im watching " + modelBanners.get(position).getWHATSON_TITLE() + " http://www.streamhub.example/movie/player_default/"+ modelBanners.get(position).getCONTENT_ID() + " #StreamHub");
                        startActivity(Intent.createChooser(shareIntent, "Share via"));
                    }
                });

                linearAddFavorite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Accounts whose stored LoginData email starts with "guest-" get a "Please
                        // login" toast and no request is sent.
                        if (getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE).getString("email", "").startsWith("guest-")) {
                            Toast.makeText(getActivity(), "Please login", Toast.LENGTH_SHORT).show();
                        } else {
                            // The progress dialog shown here is dismissed in each of the three
                            // callbacks.
                            ProgressDiolog.show(getActivity());

                            DensPlaylist.addPlaylist(getActivity(), modelBanners.get(position).getCONTENT_ID(),modelBanners.get(position).getWHATSON_IMAGE_POTRAIT(),
                                    modelBanners.get(position).getWHATSON_TITLE(), "VOD", "stream", modelBanners.get(position).getWHATSON_DESCRIPTION(), "VOD", new DensPlaylist.AddPlaylistListener() {
                                        @Override
                                        public void onAddSuccess(JSONObject response) {

                                            ProgressDiolog.dismiss();

                                            // On success the banner's STATUS_PLAYLIST becomes "1",
                                            // the buttons swap and the adapter is notified, so the
                                            // model matches what the sheet shows.
                                            modelBanners.get(position).setSTATUS_PLAYLIST("1");
                                            linearRemoveFavorite.setVisibility(View.VISIBLE);
                                            linearAddFavorite.setVisibility(View.GONE);
                                            adapterBanners.notifyDataSetChanged();
                                            Toast.makeText(getActivity(), "success added", Toast.LENGTH_SHORT).show();

                                        }

                                        @Override
                                        public void onAddFailure(JSONObject response) {
                                            ProgressDiolog.dismiss();
                                            // On add failure the add option stays shown and the
                                            // remove option hidden, while STATUS_PLAYLIST stays
                                            // unchanged.
                                            linearRemoveFavorite.setVisibility(View.GONE);
                                            linearAddFavorite.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onNetworkFailure(JSONException error) {
                                            ProgressDiolog.dismiss();
                                            linearRemoveFavorite.setVisibility(View.GONE);
                                            linearAddFavorite.setVisibility(View.VISIBLE);
                                        }
                                    });
                        }
                    }
                });

                // Removing a VOD keeps the sheet open; on success STATUS_PLAYLIST becomes "0" and
                // the buttons swap back, while a failure only closes the progress dialog and
                // leaves the buttons as they were.
                linearRemoveFavorite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ProgressDiolog.show(getContext());

                        DensPlaylist.removePlaylist(getContext(),  modelBanners.get(position).getCONTENT_ID(), "VOD", new DensPlaylist.RemovePlaylistListener() {
                            @Override
                            public void onRemoveSuccess(JSONObject response) {

                                modelBanners.get(position).setSTATUS_PLAYLIST("0");
                                ProgressDiolog.dismiss();
                                linearRemoveFavorite.setVisibility(View.GONE);
                                linearAddFavorite.setVisibility(View.VISIBLE);
                                adapterBanners.notifyDataSetChanged();

                            }
                            @Override
                            public void onRemoveFailure(JSONObject response) {
                                ProgressDiolog.dismiss();
                            }

                            @Override
                            public void onNetworkFailure(JSONException error) {
                                ProgressDiolog.dismiss();
                            }
                        });
                    }
                });


            }else if (modelBanners.get(position).getSUBCATEGORY_WHATSON_ID().matches("8")){

                // Live channel banner: no detail button, and Watch closes the sheet before
                // getDetailLivetv swaps the container to the live player.
                movieDetail.setVisibility(View.GONE);

                btnWatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mBottomSheetDialog.dismiss();
                        getDetailLivetv(modelBanners.get(position).getCONTENT_ID(),modelBanners.get(position).getCATEGORY_CHANNELS());


                    }
                });

                linearTrailer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mBottomSheetDialog.dismiss();
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        // Unlike the VOD share, this one closes the sheet before the chooser
                        // opens; the link is built from CONTENT_ID.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "http://www.streamhub.example/channels?watch#play_tv-2-" + modelBanners.get(position).getCONTENT_ID() + "-view");
                        startActivity(Intent.createChooser(shareIntent, "Share via"));
                    }
                });

                linearRemoveFavorite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The sheet is dismissed before the request, so the visibility changes in
                        // the success callback act on views no longer shown; the visible outcome
                        // is the banner list reloaded by getBanner.
                        mBottomSheetDialog.dismiss();
                        ProgressDiolog.show(getContext());

                        DensPlaylist.removePlaylist(getContext(),  modelBanners.get(position).getCONTENT_ID(), "CHN", new DensPlaylist.RemovePlaylistListener() {
                            @Override
                            public void onRemoveSuccess(JSONObject response) {
                                ProgressDiolog.dismiss();

                                modelBanners.get(position).setSTATUS_PLAYLIST("0");
                                linearRemoveFavorite.setVisibility(View.GONE);
                                linearAddFavorite.setVisibility(View.VISIBLE);
                                adapterBanners.notifyDataSetChanged();
                                // Reloading makes getBanner clear and refill modelBanners, so the
                                // pager is rebuilt from a fresh server reply.
                                getBanner();

                            }
                            @Override
                            public void onRemoveFailure(JSONObject response) {
                                ProgressDiolog.dismiss();
                            }

                            @Override
                            public void onNetworkFailure(JSONException error) {
                                ProgressDiolog.dismiss();
                            }
                        });
                    }
                });
                linearAddFavorite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE).getString("email", "").startsWith("guest-")) {
                            Toast.makeText(getActivity(), "Please login", Toast.LENGTH_SHORT).show();
                        } else {
                            // Adding a channel sends the channel logo and name rather than the
                            // portrait image and title used for VOD banners; on success only the
                            // model and the sheet's buttons change.
                            ProgressDiolog.show(getActivity());

                            DensPlaylist.addPlaylist(getActivity(), modelBanners.get(position).getCONTENT_ID(),modelBanners.get(position).getCHANNEL_WHATSON_LOGO(),
                                    modelBanners.get(position).getCHANNEL_WHATSON_NAME(), "CHN", "TvURL", modelBanners.get(position).getCHANNEL_WHATSON_NAME(), "CHN", new DensPlaylist.AddPlaylistListener() {
                                        @Override
                                        public void onAddSuccess(JSONObject response) {
                                            ProgressDiolog.dismiss();
                                            modelBanners.get(position).setSTATUS_PLAYLIST("1");
                                            linearRemoveFavorite.setVisibility(View.VISIBLE);
                                            linearAddFavorite.setVisibility(View.GONE);

                                        }

                                        @Override
                                        public void onAddFailure(JSONObject response) {
                                            ProgressDiolog.dismiss();
                                            linearRemoveFavorite.setVisibility(View.GONE);
                                            linearAddFavorite.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onNetworkFailure(JSONException error) {
                                            ProgressDiolog.dismiss();
                                            linearRemoveFavorite.setVisibility(View.GONE);
                                            linearAddFavorite.setVisibility(View.VISIBLE);
                                        }
                                    });
                        }
                    }
                });


            }else if (modelBanners.get(position).getSUBCATEGORY_WHATSON_ID().matches("11")){

                // External link banner: favorites are greyed out with no handler attached, and the
                // play label becomes "GO TO", opening LINK_GOTO with ACTION_VIEW in whatever app
                // handles that URI.
                movieDetail.setVisibility(View.GONE);
                addToFavorite.setColorFilter(ContextCompat.getColor(getActivity(), R.color.greyhome), android.graphics.PorterDuff.Mode.MULTIPLY);
                txtMyPlaylist.setTextColor(getActivity().getResources().getColor(R.color.greyhome));
                txtPlayButton.setText("GO TO");
                txtPlayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(modelBanners.get(position).getLINK_GOTO()));
                        getActivity().startActivity(i);

                    }
                });

                linearTrailer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mBottomSheetDialog.dismiss();

                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, modelBanners.get(position).getLINK_GOTO());
                        startActivity(Intent.createChooser(shareIntent, "Share via"));
                    }
                });


            }else if (modelBanners.get(position).getSUBCATEGORY_WHATSON_ID().matches("9")){

                // Article banner: favorites are greyed out, and the play label becomes "Read",
                // opening ReadActivity with the banner's title, description and image URL.
                movieDetail.setVisibility(View.GONE);
                addToFavorite.setColorFilter(ContextCompat.getColor(getActivity(), R.color.greyhome), android.graphics.PorterDuff.Mode.MULTIPLY);
                txtMyPlaylist.setTextColor(getActivity().getResources().getColor(R.color.greyhome));
                txtPlayButton.setText("Read");
                txtPlayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(getActivity(), ReadActivity.class);
                        //sent data with intent
                        intent.putExtra("judul",  modelBanners.get(position).getWHATSON_TITLE());//judul
                        intent.putExtra("desc", modelBanners.get(position).getWHATSON_DESCRIPTION()); //description
                        intent.putExtra("gambar", modelBanners.get(position).getCONTENT_URL_IMAGE());
                        // With FLAG_ACTIVITY_CLEAR_TOP, if a ReadActivity is already in the task,
                        // the activities above it are finished before this intent is delivered.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        //start activity
                        startActivity(intent);

                    }
                });

                linearTrailer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mBottomSheetDialog.dismiss();

                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        // The article share sends the description text itself rather than a link.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, modelBanners.get(position).getWHATSON_DESCRIPTION());
                        startActivity(Intent.createChooser(shareIntent, "Share via"));
                    }
                });


            }

        // Picasso rejects an empty path with IllegalArgumentException, which is why an empty
        // portrait URL takes this branch and loads a fixed text instead; ic_portrait is the
        // placeholder and error image either way.
        if (modelBanners.get(position).getWHATSON_IMAGE_POTRAIT().equals("")) {
            Picasso.get()
                    .load("BackgroundMoviePortrait")
                    .error(R.drawable.ic_portrait)
                    .placeholder(R.drawable.ic_portrait)
                    .into(imgCover);
        } else {
            Picasso.get()
                    .load(modelBanners.get(position).getWHATSON_IMAGE_POTRAIT())
                    .error(R.drawable.ic_portrait)
                    .placeholder(R.drawable.ic_portrait)
                    .into(imgCover);
        }

        // Close dismisses the sheet, which runs the dismiss listener and clears
        // mBottomSheetDialog.
        ImageView imgClose = (ImageView) view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        mBottomSheetDialog.show();
        // The sheet is shown before returning; the caller receives the fragment's own bottom_sheet
        // view.
        return bottom_sheet;
    }

    /**
     * Shows the upcoming-title sheet for the entry of modelUpcomings at position. Watch plays
     * url_trailer in PlayerActivityVod with tagvod "SINGLE", favorites are greyed out with no
     * handler attached, and the detail button is hidden.
     */
    public void getinfoupcoming(int position) {

        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        final View view = getLayoutInflater().inflate(R.layout.dialog_info_upcoming, null);

        mBottomSheetDialog = new BottomSheetDialog(getActivity());
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mBottomSheetDialog = null;
            }
        });

        ImageView imgCover = (ImageView) view.findViewById(R.id.imgCover);
        TextView txtJudul = (TextView) view.findViewById(R.id.txtJudul);
        TextView txtDesc = (TextView) view.findViewById(R.id.txtDesc);
        TextView txtCategory = (TextView) view.findViewById(R.id.txtCategory);
        TextView txtTahun = (TextView) view.findViewById(R.id.txtTahun);
        TextView txtDurasi = (TextView) view.findViewById(R.id.txtDurasi);
        LinearLayout movieDetail = (LinearLayout) view.findViewById(R.id.movieDdetail);
        LinearLayout btnWatch = (LinearLayout) view.findViewById(R.id.btn_whatc);
        LinearLayout linearTrailer = (LinearLayout) view.findViewById(R.id.linearTriler);
        ImageView addToFavorite = (ImageView) view.findViewById(R.id.addToFavorite);
        TextView txtPlaylist = (TextView) view.findViewById(R.id.txtPlaylist);

        // MULTIPLY with grey_60 tints the favorite icon grey, and the label gets the same colour,
        // marking favorites as unavailable for upcoming titles.
        addToFavorite.setColorFilter(ContextCompat.getColor(getActivity(), R.color.grey_60), android.graphics.PorterDuff.Mode.MULTIPLY);
        txtPlaylist.setTextColor(getActivity().getResources().getColor(R.color.grey_60));

        String banner_image = modelUpcomings.get(position).getBanner_image();

        btnWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() also runs the dismiss listener, which clears mBottomSheetDialog.
                mBottomSheetDialog.dismiss();
                Intent intent = new Intent(getActivity(), PlayerActivityVod.class);
                // The trailer URL is what is passed as tvurl for an upcoming title.
                intent.putExtra("tvurl", modelUpcomings.get(position).getUrl_trailer());
                intent.putExtra("title", modelUpcomings.get(position).getTitle());
                intent.putExtra("tagvod", "SINGLE");
                getActivity().startActivity(intent);

            }
        });

        txtJudul.setText(modelUpcomings.get(position).getTitle());
        txtDesc.setText(modelUpcomings.get(position).getDescription());
        txtCategory.setText(modelUpcomings.get(position).getName_genre());
        txtTahun.setText(modelUpcomings.get(position).getYear());
        // The rated value is shown in the duration field.
        txtDurasi.setText(modelUpcomings.get(position).getRated());

        // matches("") is true only for the empty string; since Picasso throws on an empty path,
        // that case loads the landscape drawable directly.
        if (banner_image.matches("")) {
            Picasso.get()
                    .load(R.drawable.ic_lanscape)
                    .error(R.drawable.ic_lanscape)
                    .placeholder(R.drawable.ic_lanscape)
                    .into(imgCover);
        } else {
            Picasso.get()
                    .load(banner_image)
                    .error(R.drawable.ic_lanscape)
                    .placeholder(R.drawable.ic_lanscape)
                    .into(imgCover);
        }

        linearTrailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The share link uses id_upcoming in the movie id position.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey Im watching " + modelUpcomings.get(position).getTitle() + " http://www.streamhub.example/movie/player_default/"+ modelUpcomings.get(position).getId_upcoming() + " #StreamHub");
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        });

        movieDetail.setVisibility(View.GONE);

        ImageView imgClose = (ImageView) view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        mBottomSheetDialog.show();
    }

    /**
     * Opens the VOD info sheet for the entry of modelPopulars at position, with favorite add and
     * remove through DensPlaylist, a text-and-image share, play, and a detail button that stores
     * the movie in preferences. Returns the fragment's bottom_sheet view.
     */
    public View getinfopopularmovies(int position) {

        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        final View view = getLayoutInflater().inflate(R.layout.dialog_info_vod, null);
        mBottomSheetDialog = new BottomSheetDialog(getActivity());
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mBottomSheetDialog = null;
            }
        });

        ImageView imgCover = (ImageView) view.findViewById(R.id.imgCover);
        TextView txtJudul = (TextView) view.findViewById(R.id.txtJudul);
        LinearLayout btnWatch = (LinearLayout) view.findViewById(R.id.btn_whatc);
        TextView txtCategory = (TextView) view.findViewById(R.id.txtCategory);
        TextView txtTahun = (TextView) view.findViewById(R.id.txtTahun);
        TextView txtDurasi = (TextView) view.findViewById(R.id.txtDurasi);
        TextView txtDesc = (TextView) view.findViewById(R.id.txtDesc);
        LinearLayout linearRemoveFavorite = (LinearLayout) view.findViewById(R.id.linearRemoveFavorite);
        LinearLayout linearAddFavorite = (LinearLayout) view.findViewById(R.id.linearAddFavorite);
        LinearLayout linearTrailer = (LinearLayout) view.findViewById(R.id.linearTriler);

        // Prints the status that decides the starting favorite buttons.
        System.out.println("laskc = "+modelPopulars.get(position).getStatus_playlist() );
        // Only "0" and "1" set the favorite layouts. The add handler is attached in every case, so
        // a title removed in this sheet can be added again.
        if (modelPopulars.get(position).getStatus_playlist().matches("0")){
            linearAddFavorite.setVisibility(View.VISIBLE);
            linearRemoveFavorite.setVisibility(View.GONE);
        }
        linearAddFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ProgressDiolog.show(getActivity());

                DensPlaylist.addPlaylist(getActivity(),  modelPopulars.get(position).getMovie_id(), modelPopulars.get(position).getPoster_url(),
                        modelPopulars.get(position).getTitle(), "VOD", modelPopulars.get(position).getStream_url(), modelPopulars.get(position).getDescription(), "VOD", new DensPlaylist.AddPlaylistListener() {
                            @Override
                            public void onAddSuccess(JSONObject response) {
                                ProgressDiolog.dismiss();

                                // On success the model's status becomes "1" and the adapter is
                                // notified, so the sheet, the row and the stored model agree.
                                modelPopulars.get(position).setStatus_playlist("1");
                                linearRemoveFavorite.setVisibility(View.VISIBLE);
                                linearAddFavorite.setVisibility(View.GONE);
                                adapterPopular.notifyDataSetChanged();

                                System.out.println("Success Add To My playlist = " + response);

                            }

                            @Override
                            public void onAddFailure(JSONObject response) {
                                ProgressDiolog.dismiss();
                                // As on the banner and short-movie paths, a failed add here
                                // restores the add option.
                                linearRemoveFavorite.setVisibility(View.GONE);
                                linearAddFavorite.setVisibility(View.VISIBLE);
                                System.out.println("Gagal Add To My playlist = " + response);
                            }

                            @Override
                            public void onNetworkFailure(JSONException error) {
                                ProgressDiolog.dismiss();
                                linearRemoveFavorite.setVisibility(View.GONE);
                                linearAddFavorite.setVisibility(View.VISIBLE);
                                System.out.println("Network Add To My playlist = " + error);
                            }
                        });

            }
        });
        // Checked after the add handler is attached; together with the "0" check above it sets the
        // starting buttons for both known values.
        if (modelPopulars.get(position).getStatus_playlist().matches("1")) {
            linearAddFavorite.setVisibility(View.GONE);
            linearRemoveFavorite.setVisibility(View.VISIBLE);
        }

        linearRemoveFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProgressDiolog.show(getActivity());
                DensPlaylist.removePlaylist(getActivity(),  modelPopulars.get(position).getMovie_id(), "VOD", new DensPlaylist.RemovePlaylistListener() {
                    @Override
                    public void onRemoveSuccess(JSONObject response) {
                        ProgressDiolog.dismiss();
                        // A removal success sets the status to "0" and swaps the buttons; a
                        // failure only closes the progress dialog.
                        modelPopulars.get(position).setStatus_playlist("0");
                        linearRemoveFavorite.setVisibility(View.GONE);
                        linearAddFavorite.setVisibility(View.VISIBLE);
                        adapterPopular.notifyDataSetChanged();
                    }
                    @Override
                    public void onRemoveFailure(JSONObject response) {
                        ProgressDiolog.dismiss();
                    }

                    @Override
                    public void onNetworkFailure(JSONException error) {
                        ProgressDiolog.dismiss();
                    }
                });
            }
        });


        txtJudul.setText(modelPopulars.get(position).getTitle());
        txtTahun.setText(modelPopulars.get(position).getYear());
        txtDesc.setText(modelPopulars.get(position).getDescription());
        txtCategory.setText(modelPopulars.get(position).getMovie_type());

        String poster_url = modelPopulars.get(position).getPoster_url();
        // The bitmap is fetched here by ImageBitmap on the calling thread, before the sheet is
        // shown, and captured for the share action below.
        final Bitmap imgbit = ImageBitmap.getBitmapFromURL(poster_url);

        // Stored fallback cover used when the movie has no poster URL; "Not Available" is the
        // default text when the key is missing.
        String backgroundPortrait = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE).getString("BackgroundMoviePortrait", "Not Available");

        if (poster_url != null && !poster_url.equals("")) {
            // Glide takes the URL string directly; the empty check only chooses between it and the
            // stored fallback cover.
            Glide.with(getActivity()).load(poster_url).thumbnail(0.2f).apply(new RequestOptions().diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(imgCover);
        } else {
            Glide.with(getActivity()).load(backgroundPortrait).thumbnail(0.2f).apply(new RequestOptions().diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(imgCover);
        }

        linearTrailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey Im watching " + modelPopulars.get(position).getTitle() +" http://www.streamhub.example/movie/player_default/" + modelPopulars.get(position).getId_movie() + " #StreamHub");

                startActivity(Intent.createChooser(shareIntent, "Share via"));

                Context context = FacebookSdk.getApplicationContext();
                ContextWrapper cw = new ContextWrapper(context);
                // getDir creates the private directory imageDir if it does not exist yet.
                File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
                File mypath = new File(directory, "/shareimage.jpeg");

                Intent shareIntent1 = new Intent();
                shareIntent1.setAction(Intent.ACTION_SEND);
                // FLAG_GRANT_READ_URI_PERMISSION grants the receiving app read access to the
                // attached image URI.
                shareIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent1.putExtra(Intent.EXTRA_TEXT, "Hey Im watching " + modelPopulars.get(position).getTitle() +" http://www.streamhub.example/movie/player_default/" + modelPopulars.get(position).getId_movie() + " #StreamHub");
                shareIntent1.putExtra(Intent.EXTRA_STREAM, ImageBitmap.getImageUri(getContext(), imgbit, modelPopulars.get(position).getTitle()));
                shareIntent1.setType("image/*");
                startActivity(Intent.createChooser(shareIntent1, "Share images..."));

            }
        });


        // Watch closes the sheet and plays stream_url, passing the movie type as tagvod.
        btnWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mBottomSheetDialog.dismiss();
                Intent intent = new Intent(getActivity(), PlayerActivityVod.class);
                intent.putExtra("tvurl", modelPopulars.get(position).getStream_url());
                intent.putExtra("tagvod", modelPopulars.get(position).getMovie_type());
                intent.putExtra("title", modelPopulars.get(position).getTitle());
                getActivity().startActivity(intent);


            }
        });

        ImageView imgClose = (ImageView) view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        LinearLayout movieDetail = (LinearLayout) view.findViewById(R.id.movieDdetail);
        movieDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail button writes the movie's fields to the denstvapp preferences under
                // these keys and closes the sheet; apply() updates the in-memory preferences at
                // once and writes to disk in the background.
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("movie_id", modelPopulars.get(position).getMovie_id());
                editor.putString("movie_seq", modelPopulars.get(position).getMovie_seq());
                editor.putString("movie_type", modelPopulars.get(position).getMovie_type());
                editor.putString("img_port_small", modelPopulars.get(position).getPoster_url());
                editor.putString("img_port_medl", modelPopulars.get(position).getPosterland());
                editor.putString("movie_title", modelPopulars.get(position).getTitle());
                editor.putString("movie_price", modelPopulars.get(position).getPrice());
                editor.putString("movie_description", modelPopulars.get(position).getDescription());
                editor.putString("movie_cast", modelPopulars.get(position).getCast());
                editor.putString("movie_code", modelPopulars.get(position).getMovie_code());
                editor.putString("movie_director", modelPopulars.get(position).getDirector());
                editor.putString("movie_year", modelPopulars.get(position).getYear());
                editor.putString("movie_drm_right", modelPopulars.get(position).getDrm_right());
                editor.putString("movie_play_url", modelPopulars.get(position).getStream_url());
                editor.putString("keyword_clicked", modelPopulars.get(position).getMovie_keywords());
                editor.putString("playlist", modelPopulars.get(position).getPlaylist());

                editor.apply();

                mBottomSheetDialog.dismiss();

            }
        });


        mBottomSheetDialog.show();
        return bottom_sheet;
    }


    /**
     * Shows an eSport article sheet for the entry of modelEsportarenas at position. Read More
     * opens DetailArtikelActivity with the article id as idartikel and "dpl" as ID; favorites are
     * greyed out with no handler and the detail button is hidden.
     */
    public void getinfodensplay(int position) {

        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        final View view = getLayoutInflater().inflate(R.layout.dialog_info_densplay, null);
        mBottomSheetDialog = new BottomSheetDialog(getActivity());
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mBottomSheetDialog = null;
            }
        });

        ImageView imgCover = (ImageView) view.findViewById(R.id.imgCover);
        TextView txtJudul = (TextView) view.findViewById(R.id.txtJudul);
        TextView txtDesc = (TextView) view.findViewById(R.id.txtDesc);
        TextView txtButton = (TextView) view.findViewById(R.id.btn);
        LinearLayout movieDetail = (LinearLayout) view.findViewById(R.id.movieDdetail);
        LinearLayout playButtonIcon = (LinearLayout) view.findViewById(R.id.PlayButtonIcon);
        LinearLayout linearTrailer = (LinearLayout) view.findViewById(R.id.linearTriler);
        ImageView addToFavorite = (ImageView) view.findViewById(R.id.addToFavorite);
        TextView txtPlaylist = (TextView) view.findViewById(R.id.txtPlaylist);

        addToFavorite.setColorFilter(ContextCompat.getColor(getActivity(), R.color.grey_60), android.graphics.PorterDuff.Mode.MULTIPLY);
        txtPlaylist.setTextColor(getActivity().getResources().getColor(R.color.grey_60));
        txtButton.setText("Read More");

        String poster_url = modelEsportarenas.get(position).getPoster_url();

        // The play area, relabelled Read More above, closes the sheet and then opens the article
        // screen.
        playButtonIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mBottomSheetDialog.dismiss();
                Intent intent = new Intent(getActivity(), DetailArtikelActivity.class);
                intent.putExtra("idartikel", modelEsportarenas.get(position).getId());
                intent.putExtra("ID", "dpl");
                getActivity().startActivity(intent);

            }
        });



        txtJudul.setText(modelEsportarenas.get(position).getTitle());
        txtDesc.setText(modelEsportarenas.get(position).getSummary());

        // Empty poster URLs use the drawable, since Picasso rejects an empty path.
        if (poster_url.matches("")) {
            Picasso.get()
                    .load(R.drawable.ic_lanscape)
                    .error(R.drawable.ic_lanscape)
                    .placeholder(R.drawable.ic_lanscape)
                    .into(imgCover);
        } else {
            Picasso.get()
                    .load(poster_url)
                    .error(R.drawable.ic_lanscape)
                    .placeholder(R.drawable.ic_lanscape)
                    .into(imgCover);
        }

        linearTrailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The share link joins the id and the raw title; the title is not URL-encoded.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "http://www.streamhub.example/play/article/" + modelEsportarenas.get(position).getId()+ "/" + modelEsportarenas.get(position).getTitle());
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        });

        // Articles have no movie detail, so that button is hidden.
        movieDetail.setVisibility(View.GONE);

        ImageView imgClose = (ImageView) view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        mBottomSheetDialog.show();
    }

    /**
     * Same sheet as getinfodensplay for the entry of modelWatchLifestyles at position, passing
     * "dls" as ID to DetailArtikelActivity and sharing a lifestyle article link.
     */
    public void getinfolifestyle(int position) {

        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        final View view = getLayoutInflater().inflate(R.layout.dialog_info_densplay, null);
        mBottomSheetDialog = new BottomSheetDialog(getActivity());
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mBottomSheetDialog = null;
            }
        });

        ImageView imgCover = (ImageView) view.findViewById(R.id.imgCover);
        TextView txtJudul = (TextView) view.findViewById(R.id.txtJudul);
        TextView txtDesc = (TextView) view.findViewById(R.id.txtDesc);
        TextView txtButton = (TextView) view.findViewById(R.id.btn);
        LinearLayout movieDetail = (LinearLayout) view.findViewById(R.id.movieDdetail);
        LinearLayout playButtonIcon = (LinearLayout) view.findViewById(R.id.PlayButtonIcon);
        LinearLayout linearTrailer = (LinearLayout) view.findViewById(R.id.linearTriler);
        ImageView addToFavorite = (ImageView) view.findViewById(R.id.addToFavorite);
        TextView txtPlaylist = (TextView) view.findViewById(R.id.txtPlaylist);

        addToFavorite.setColorFilter(ContextCompat.getColor(getActivity(), R.color.grey_60), android.graphics.PorterDuff.Mode.MULTIPLY);
        txtPlaylist.setTextColor(getActivity().getResources().getColor(R.color.grey_60));
        txtButton.setText("Read More");

        String poster_url = modelWatchLifestyles.get(position).getPoster_url();

        playButtonIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mBottomSheetDialog.dismiss();
                Intent intent = new Intent(getActivity(), DetailArtikelActivity.class);
                intent.putExtra("idartikel", modelWatchLifestyles.get(position).getId());
                intent.putExtra("ID", "dls");
                getActivity().startActivity(intent);


            }
        });


        txtJudul.setText(modelWatchLifestyles.get(position).getTitle());
        txtDesc.setText(modelWatchLifestyles.get(position).getSummary());

        if (poster_url.matches("")) {
            Picasso.get()
                    .load(R.drawable.ic_lanscape)
                    .error(R.drawable.ic_lanscape)
                    .placeholder(R.drawable.ic_lanscape)
                    .into(imgCover);
        } else {
            Picasso.get()
                    .load(poster_url)
                    .error(R.drawable.ic_lanscape)
                    .placeholder(R.drawable.ic_lanscape)
                    .into(imgCover);
        }

        linearTrailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "http://www.streamhub.example/lifestyle/article/" + modelWatchLifestyles.get(position).getId()+ "/" + modelWatchLifestyles.get(position).getTitle());
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        });

        movieDetail.setVisibility(View.GONE);

        ImageView imgClose = (ImageView) view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        mBottomSheetDialog.show();
    }

    /**
     * Shows the short-movie sheet for the entry of modelShortMovies at position, with favorite
     * toggling, play in PlayerActivityVod and a share link.
     */
    public void getinfoshortmovie(int position) {

        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        final View view = getLayoutInflater().inflate(R.layout.dialog_info_densplay, null);
        mBottomSheetDialog = new BottomSheetDialog(getActivity());
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mBottomSheetDialog = null;
            }
        });

        ImageView imgCover = (ImageView) view.findViewById(R.id.imgCover);
        TextView txtJudul = (TextView) view.findViewById(R.id.txtJudul);
        TextView txtDesc = (TextView) view.findViewById(R.id.txtDesc);
        TextView txtButton = (TextView) view.findViewById(R.id.btn);
        LinearLayout movieDetail = (LinearLayout) view.findViewById(R.id.movieDdetail);
        LinearLayout playButtonIcon = (LinearLayout) view.findViewById(R.id.PlayButtonIcon);
        LinearLayout linearRemoveFavorite = (LinearLayout) view.findViewById(R.id.linearRemoveFavorite);
        LinearLayout linearAddFavorite = (LinearLayout) view.findViewById(R.id.linearAddFavorite);
        LinearLayout linearTrailer = (LinearLayout) view.findViewById(R.id.linearTriler);

        linearTrailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey Im watching " + modelShortMovies.get(position).getTitle() +" http://www.streamhub.example/movie/player_default/" + modelShortMovies.get(position).getId_movie() +" #StreamHub");
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        });

        // The detail button is shown for short movies, but its click handler below only closes the
        // sheet.
        movieDetail.setVisibility(View.VISIBLE);

        String poster_url = modelShortMovies.get(position).getPoster_url();

        // Only "0" and "1" set the favorite buttons; other values keep the layout's defaults.
        if (modelShortMovies.get(position).getStatus_playlist().matches("0")) {
            linearRemoveFavorite.setVisibility(View.GONE);
            linearAddFavorite.setVisibility(View.VISIBLE);
        } else if (modelShortMovies.get(position).getStatus_playlist().matches("1")) {
            linearRemoveFavorite.setVisibility(View.VISIBLE);
            linearAddFavorite.setVisibility(View.GONE);
        }

        linearAddFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ProgressDiolog.show(getActivity());

                DensPlaylist.addPlaylist(getActivity(), modelShortMovies.get(position).getMovie_id(),
                        modelShortMovies.get(position).getPoster_url(), modelShortMovies.get(position).getTitle(),
                        "VOD", modelShortMovies.get(position).getStream_url(), modelShortMovies.get(position).getDescription(), "VOD", new DensPlaylist.AddPlaylistListener() {
                            @Override
                            public void onAddSuccess(JSONObject response) {
                                ProgressDiolog.dismiss();
                                // Success sets the status to "1", swaps the buttons and notifies
                                // the short-movie adapter; add failures restore the add option.
                                modelShortMovies.get(position).setStatus_playlist("1");
                                linearRemoveFavorite.setVisibility(View.VISIBLE);
                                linearAddFavorite.setVisibility(View.GONE);
                                adapterShortMovie.notifyDataSetChanged();

                            }

                            @Override
                            public void onAddFailure(JSONObject response) {
                                ProgressDiolog.dismiss();
                                linearRemoveFavorite.setVisibility(View.GONE);
                                linearAddFavorite.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onNetworkFailure(JSONException error) {
                                ProgressDiolog.dismiss();
                                linearRemoveFavorite.setVisibility(View.GONE);
                                linearAddFavorite.setVisibility(View.VISIBLE);
                            }
                        });

            }
        });

        linearRemoveFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProgressDiolog.show(getActivity());
                DensPlaylist.removePlaylist(getActivity(), modelShortMovies.get(position).getMovie_id(), "VOD", new DensPlaylist.RemovePlaylistListener() {
                    @Override
                    public void onRemoveSuccess(JSONObject response) {
                        ProgressDiolog.dismiss();
                        // A removal success sets the status to "0" and swaps the buttons; a
                        // failure only closes the progress dialog.
                        modelShortMovies.get(position).setStatus_playlist("0");
                        linearRemoveFavorite.setVisibility(View.GONE);
                        linearAddFavorite.setVisibility(View.VISIBLE);
                        adapterShortMovie.notifyDataSetChanged();
                    }
                    @Override
                    public void onRemoveFailure(JSONObject response) {
                        ProgressDiolog.dismiss();
                    }

                    @Override
                    public void onNetworkFailure(JSONException error) {
                        ProgressDiolog.dismiss();
                    }
                });
            }
        });

        movieDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        playButtonIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Play closes the sheet and starts PlayerActivityVod with the stream URL, title
                // and movie type.
                mBottomSheetDialog.dismiss();
                Intent intent = new Intent(getActivity(), PlayerActivityVod.class);
                intent.putExtra("tvurl", modelShortMovies.get(position).getStream_url());
                intent.putExtra("title", modelShortMovies.get(position).getTitle());
                intent.putExtra("tagvod", modelShortMovies.get(position).getMovie_type());
                getActivity().startActivity(intent);


            }
        });


        txtJudul.setText(modelShortMovies.get(position).getTitle());
        txtDesc.setText(modelShortMovies.get(position).getDescription());

        // A short movie with no posters has no poster URL at all.
        if (poster_url == null || poster_url.matches("")) {
            Picasso.get()
                    .load(R.drawable.ic_lanscape)
                    .error(R.drawable.ic_lanscape)
                    .placeholder(R.drawable.ic_lanscape)
                    .into(imgCover);
        } else {
            Picasso.get()
                    .load(poster_url)
                    .error(R.drawable.ic_lanscape)
                    .placeholder(R.drawable.ic_lanscape)
                    .into(imgCover);
        }

        ImageView imgClose = (ImageView) view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        mBottomSheetDialog.show();
    }

    /**
     * Fetches one channel by id with a GET request, stores its id, live URL and drm_right together
     * with the passed category and the value "fragmenthome" under pindah in the denstvapp
     * preferences, then swaps the host container to FragmentLiveTvPlayer.
     */
    private void getDetailLivetv(String idvideo, final String category) {

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String email = sharedPreferences.getString("email", "");
        String token = sharedPreferences.getString("token", "");

        // The email is URL-encoded, the channel id is appended unencoded, and
        // Dentvapp.content_tvchannels is used as the prefix of the query string as is.
        AndroidNetworking.get(Dentvapp.content_tvchannels + "email="+Uri.encode(email)+"&id_channel="+ idvideo)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        System.out.println("Response detail content_tvchannels = " + response);

                        try {
                            String error = response.getString("error");
                            String message = response.getString("message");

                            // Only a reply whose error is exactly "0" stores anything or opens the
                            // player; otherwise nothing changes on screen.
                            if (error.matches("0")){

                                JSONObject data = response.getJSONObject("data");

                                JSONArray contents = data.getJSONArray("contents");

                                for (int i = 0; i < contents.length(); i++) {
                                    JSONObject catpic = contents.getJSONObject(i);

                                    // apply() updates the in-memory preferences immediately, so
                                    // these values are already in place when the fragment
                                    // committed synchronously right after is created.
                                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("tvidchannels", catpic.getString("id_channel"));
                                    editor.putString("link_url", catpic.getString("url_live_tv"));
                                    editor.putString("drm_right", catpic.getString("drm_right"));
                                    editor.putString("category", category);
                                    editor.putString("pindah", "fragmenthome");
                                    editor.apply();

                                    // The container id depends on the host activity.
                                    // commitNowAllowingStateLoss runs the replace synchronously
                                    // and still goes through if the activity has already saved its
                                    // state, which can happen because the reply arrives
                                    // asynchronously. With several entries each one replaces the
                                    // previous player, so the last entry wins.
                                    getActivity().getSupportFragmentManager().beginTransaction()
                                            .replace(getActivity() instanceof MainActivity ? R.id.Container : R.id.fragment_container, new FragmentLiveTvPlayer())
                                            .commitNowAllowingStateLoss();

                                }

                            }

                        }catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                    }
                });

    }

    /**
     * Fetches one VOD item and either plays it, for aksi "play", or stores it and opens the detail
     * screen, for aksi "detail"; any other aksi parses the reply and does nothing. A progress
     * dialog covers the request and is dismissed in both callbacks.
     */
    private void getDetailVod(String idvideo, String aksi) {

        ProgressDiolog.show(getActivity());

        String email = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE).getString("email", "");
        System.out.println("ksdlfv = " +Dentvapp.URLVodSingle + "?app_type=30&id=" + idvideo +  "&email=" + email);

        // idvideo is concatenated without URL encoding, so it must not contain
        // reserved characters such as '&', '#' or spaces.
        AndroidNetworking.get( Dentvapp.URLVodSingle + "?app_type=30&id=" + idvideo +  "&user_id=" + Uri.encode(email))
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        System.out.println("Response detail content_vod = " + response);
                        // The progress dialog is closed as soon as any reply arrives, before
                        // parsing, so a reply that fails to parse still removes it.
                        ProgressDiolog.dismiss();
                        try {
                            String error = response.getString("error");
                            String message = response.getString("message");

                            if (error.matches("0")){

                                JSONObject data = response.getJSONObject("data");

                                JSONArray contents = data.getJSONArray("contents");

                                // Values start empty and each entry in contents overwrites them,
                                // so with several entries the last one wins and with none the play
                                // intent carries empty strings.
                                String movieplayurl = "";
                                String movie_type = "";
                                String movie_title = "";
                                String drm_right = "";
                                String movie_description = "";
                                String img_land = "";
                                String movie_id = "";
                                String movie_director = "";
                                String movie_cast = "";
                                String movie_year = "";
                                String keyword_clicked = "";
                                String statusplaylisat = "";



                                for (int i = 0; i < contents.length(); i++) {
                                    JSONObject datavod = contents.getJSONObject(i);

                                    movie_id = datavod.getString("movie_id");
                                    String movie_seq = datavod.getString("movie_seq");
                                    movie_type = datavod.getString("movie_type");
                                    String movie_code = datavod.getString("movie_code");
                                    movie_title = datavod.getString("title");
                                    String movie_price = datavod.getString("price");
                                    movie_description = datavod.getString("description");
                                    movie_cast = datavod.getString("cast");
                                    movie_director = datavod.getString("director");
                                    movie_year = datavod.getString("year");
                                    keyword_clicked = datavod.getString("movie_keywords");
                                    String movie_parentype = datavod.getString("movie_parentype");
                                    String movie_childtype = datavod.getString("movie_childtype");
                                    String movie_update = datavod.getString("movie_update");
                                    String movie_payable = datavod.getString("movie_payable");
                                    String stream_stat = datavod.getString("stream_stat");
                                    movieplayurl = datavod.getString("stream_url");

                                    JSONArray posters = datavod.getJSONArray("posters");
                                    // Only the third poster, index 2, is kept, as img_land; with
                                    // fewer than three posters img_land stays empty.
                                    for (int j = 0; j < posters.length(); j++) {
                                        JSONObject postersad = posters.getJSONObject(j);

                                        if (j==1) {
                                            String poster_url = postersad.getString("poster_url");
                                        }

                                        if (j==2) {
                                            img_land = postersad.getString("poster_url");
                                        }

                                    }

                                    // right and playlist must be objects in every entry; missing
                                    // either aborts the parse, after the progress dialog has
                                    // already been closed above.
                                    JSONObject right = datavod.getJSONObject("right");
                                    String is_fave = right.getString("is_fave");
                                    String cond = right.getString("cond");
                                    String request = right.getString("request");
                                    String drm_subs = right.getString("drm_subs");
                                    drm_right = right.getString("drm_right");
                                    String drm_due = right.getString("drm_due");

                                    JSONObject playlist = datavod.getJSONObject("playlist");
                                    // This status goes to the DataVOD preferences on the detail
                                    // path; the play path does not pass it on.
                                    statusplaylisat = playlist.getString("status_playlist");

                                }


                                // Play passes the stream URL, type, title and drm_right as extras
                                // to PlayerActivityVod.
                                if (aksi.matches("play")) {
                                    Intent intent = new Intent(getActivity(), PlayerActivityVod.class);
                                    intent.putExtra("tvurl", movieplayurl);
                                    intent.putExtra("tagvod", movie_type);
                                    intent.putExtra("title", movie_title);
                                    intent.putExtra("drm", drm_right);
                                    getActivity().startActivity(intent);
                                }else if (aksi.matches("detail")){
                                    // Detail writes the fields to the DataVOD preferences under
                                    // these keys; apply() makes them available in memory at once,
                                    // before the detail screen is added below.
                                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("DataVOD", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("tvurl", movieplayurl);
                                    editor.putString("tagvod", movie_type);
                                    editor.putString("title", movie_title);
                                    editor.putString("drm", drm_right);
                                    editor.putString("desc", movie_description);
                                    editor.putString("imgland", img_land);
                                    editor.putString("idvod", movie_id);
                                    editor.putString("director", movie_director);
                                    editor.putString("cast", movie_cast);
                                    editor.putString("year", movie_year);
                                    editor.putString("key_id_clicked", keyword_clicked);
                                    editor.putString("stattusplaylist", statusplaylisat);
                                    editor.apply();

                                    // Closes the sheet that asked for the detail, which stayed
                                    // open during the request.
                                    mBottomSheetDialog.dismiss();

                                    fragment = new DetailVODActivity();
                                    mFragmentManager = getActivity().getSupportFragmentManager();
                                    transaction = mFragmentManager.beginTransaction();
                                    // add keeps this fragment's view beneath the detail screen,
                                    // under the tag "tv" with a back-stack entry named home;
                                    // commitAllowingStateLoss lets the commit go through even if
                                    // the activity has saved its state by the time the reply
                                    // arrives.
                                    transaction.add(getActivity() instanceof MainActivity ? R.id.Container : R.id.fragment_container, fragment, "tv");
                                    transaction.addToBackStack("home")
                                            .commitAllowingStateLoss();
                                }



                            }

                        }catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        ProgressDiolog.dismiss();
                    }
                });

    }


    /**
     * Returns true on every back press and does nothing else.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }
}
