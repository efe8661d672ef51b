/*
 * Builds the video-on-demand home screen. onCreateView inflates the layout, wires the listeners
 * and starts three POST requests, for banners, keyword rows and genres; their callbacks fill model
 * lists and adapters and replace the shimmer placeholders with content. A genre dialog is built
 * once per view and reused. Choosing a new genre requests that genre's subgenres, while "All"
 * resets the choice and reloads the keyword rows. The field curpost holds the chosen genre index
 * across these handlers, and every request reads the user email and token from the "LoginData"
 * preferences.
 */
package tv.dens.mobileapp.ui.vod;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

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
import tv.dens.mobileapp.api.Dentvapp;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.tool.RecyclerItemClickListener;
import tv.dens.mobileapp.tool.SessionManager;
import tv.dens.mobileapp.ui.account.AkunActivity;
import tv.dens.mobileapp.ui.densplay.FragmentDensplay;
import tv.dens.mobileapp.ui.foodsm.FragmentLifestyle;
import tv.dens.mobileapp.ui.search.ActivitySearch;
import tv.dens.mobileapp.ui.shortmovie.FragmentShortMovie;
import tv.dens.mobileapp.ui.signin.SigninActivity;
import tv.dens.mobileapp.ui.vod.banner.AdapterBannerVIdeos;
import tv.dens.mobileapp.ui.vod.banner.ModelBannerVideos;
import tv.dens.mobileapp.ui.vod.categori.AdapterCategoryMovie;
import tv.dens.mobileapp.ui.vod.genre.AdapterGenre;
import tv.dens.mobileapp.ui.vod.genre.ModelGenre;
import tv.dens.mobileapp.ui.vod.subgenre.AdapterSubgenrevideos;

/**
 * Fragment for the video home tab, whose onBackPressed, from the activity's back-press interface,
 * returns true unconditionally.
 */
public class FragmentVOD extends Fragment implements MainActivity.IOnBackPressed {
    private RecyclerView rvVideosVOD, rvVideosubcategori;
    RecyclerView rvGenres;
    private AutoScrollViewPager rvBannerVideos;
    private LinearLayout lnGenre;
    AdapterCategoryMovie adapterKeywordmovie;
    AdapterSubgenrevideos adapterSubgenrevideos;
    AdapterGenre adapterGenre;
    AdapterBannerVIdeos adapterBannerVIdeos;
    RelativeLayout rlClose, imgDatakosong;
    private RelativeLayout rlKategory;
    private RelativeLayout subgenres;
    private RelativeLayout vod;
    Dialog dialog;
    private View bottom_sheet;
    View view;
    /**
     * Passed to the banner adapter's constructor; getBannervideos appends to this same list and
     * then notifies that adapter.
     */
    ArrayList<ModelBannerVideos> modelBannerVideos = new ArrayList<>();
    /**
     * Filled by getGenre and read by position in the genre click handler, so a row's position must
     * match its index here.
     */
    ArrayList<ModelGenre> modelGenres = new ArrayList<>();
    private BottomSheetBehavior mBehavior;
    private BottomSheetDialog mBottomSheetDialog;
    private SessionManager session;
    Fragment fragment;
    FragmentManager mFragmentManager;
    /**
     * Row lists of string maps: keyword rows use the keys "First" to "Fourth", and subgenre rows
     * use "sevententh" and "eightenth".
     */
    ArrayList<HashMap<String, Object>> indexListmovie1, indexSubgenres;
    FragmentTransaction transaction;
    ImageView img_profil, img_search;
    private TextView txtGenre, txtShortMovie, txtDensplay, txtFoodsm, txtAll;
    private RelativeLayout rlBanner;
    ShimmerFrameLayout shimmebanner, shimmkategori, shimmkategori1, shimmkategori2;
    Typeface typeface, typeface1;
    AppBarLayout app_bar_layout;

    /**
     * Index into modelGenres of the genre currently chosen, or -1 when none is chosen (the "All
     * Genres" state set at start and by txtAll).
     */
    int curpost = -1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_videos, container, false);
        ((MainActivityNew) getActivity()).mBottomNav().getMenu().getItem(1).setChecked(true);
        session = new SessionManager(getContext());
        // The genre dialog's view is inflated without a parent and kept in the field view, because
        // rlClose, txtAll and rvGenres are all looked up inside it further down.
        view = getLayoutInflater().inflate(R.layout.dialog_categori_all, null);
        dialog = new Dialog(getActivity(), R.style.ThemeTransparent);
        dialog.setContentView(view);
        adapterBannerVIdeos = new AdapterBannerVIdeos(modelBannerVideos, getActivity());
        adapterKeywordmovie = new AdapterCategoryMovie(getActivity(), getActivity());
        indexListmovie1 = new ArrayList<>();
        adapterGenre = new AdapterGenre(modelGenres, getActivity());
        adapterSubgenrevideos = new AdapterSubgenrevideos(getActivity(), getActivity());
        indexSubgenres = new ArrayList<>();
        txtGenre = root.findViewById(R.id.txtGenre);
        txtShortMovie = root.findViewById(R.id.txtShortMovie);
        txtDensplay = root.findViewById(R.id.txtDensplay);
        txtFoodsm = root.findViewById(R.id.txtFoodsm);
        lnGenre = root.findViewById(R.id.lnGenre);
        imgDatakosong = root.findViewById(R.id.imgDatakosong);
        bottom_sheet = root.findViewById(R.id.bottomCategoryvideos);
        mBehavior = BottomSheetBehavior.from(bottom_sheet);
        rlBanner = root.findViewById(R.id.rlBanner);
        rlKategory = root.findViewById(R.id.rlKategory);
        vod = root.findViewById(R.id.vod);
        subgenres = root.findViewById(R.id.subgenres);
        app_bar_layout = root.findViewById(R.id.app_bar_layout);
        // Resources.getFont(int) exists only from API 26, so on older devices typeface and
        // typeface1 stay null and txtAll gets a null typeface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            typeface = getResources().getFont(R.font.poppinsbold);
            typeface1 = getResources().getFont(R.font.poppinslight);
        }
        shimmebanner = root.findViewById(R.id.shimmebanner);
        // Each placeholder animates until its request answers: banner shimmer in getBannervideos,
        // the three category shimmers in getKeywordList.
        shimmebanner.startShimmerAnimation();
        shimmkategori = root.findViewById(R.id.shimmkategori);
        shimmkategori.startShimmerAnimation();
        shimmkategori1 = root.findViewById(R.id.shimmkategori1);
        shimmkategori1.startShimmerAnimation();
        shimmkategori2 = root.findViewById(R.id.shimmkategori2);
        shimmkategori2.startShimmerAnimation();
        rlBanner = root.findViewById(R.id.rlBanner);
        rlKategory = root.findViewById(R.id.rlKategory);
        img_profil = root.findViewById(R.id.img_profil);
        img_search = root.findViewById(R.id.img_search);
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds the fragment on top of R.id.Container rather than replacing the current
                // one, and records it on the "home" back stack so Back pops it and shows this
                // screen again.
                fragment = new ActivitySearch();
                mFragmentManager = getActivity().getSupportFragmentManager();
                transaction = mFragmentManager.beginTransaction();
                transaction.add(R.id.Container, fragment, "eSprot Arena");
                transaction.addToBackStack("home").commit();
            }
        });
        img_profil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in session opens the account screen, otherwise sign-in; CLEAR_TOP with
                // SINGLE_TOP reuses an existing instance of that activity instead of stacking a
                // new one.
                if (session.isLoggedIn()) {
                    Intent i = new Intent(getActivity(), AkunActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                } else {
                    Intent i = new Intent(getActivity(), SigninActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            }
        });
        rlClose = view.findViewById(R.id.rlClose);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        lnGenre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
        txtAll = view.findViewById(R.id.txtAll);
        txtAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the choice to -1 so the next genre tap takes the first branch of the
                // click handler, and shows the shimmers again because getKeywordList hides them
                // only when its answer arrives.
                curpost = -1;
                shimmkategori.setVisibility(View.VISIBLE);
                shimmkategori1.setVisibility(View.VISIBLE);
                shimmkategori2.setVisibility(View.VISIBLE);
                getKeywordList();
                txtGenre.setText("All Genres");
                txtAll.setTypeface(typeface);
                // Both result areas are hidden here; rlKategory reappears in the keyword response,
                // and subgenres reappears only after a later genre choice.
                rlKategory.setVisibility(View.GONE);
                subgenres.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        rvBannerVideos = root.findViewById(R.id.rvBannerVideos);
        // Scrolls the banner pager to the right every 10000 ms (10 seconds); it has no adapter
        // until the banner response sets one.
        rvBannerVideos.startAutoScroll();
        rvBannerVideos.setInterval(10000);
        rvBannerVideos.setDirection(AutoScrollViewPager.Direction.RIGHT);
        //recycler keyword
        rvVideosVOD = root.findViewById(R.id.rvVideosVOD);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvVideosVOD.setLayoutManager(mLayoutManager);
        // With nested scrolling off, the list leaves scrolling to its enclosing scroll parent
        // rather than scrolling on its own.
        rvVideosVOD.setNestedScrollingEnabled(false);
        rvVideosVOD.setAdapter(adapterKeywordmovie);
        //recycler genres
        rvGenres = view.findViewById(R.id.rvGenres);
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvGenres.setLayoutManager(mLayoutManager1);
        rvGenres.setNestedScrollingEnabled(false);
        rvGenres.setAdapter(adapterGenre);
        // Genre taps are caught through a touch listener on rvGenres, since the genre adapter gets
        // no click callback here.
        rvGenres.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), rvGenres, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Three cases. With nothing chosen (curpost -1) any tap loads, since a position is
                // never -1. With a genre chosen, a different tap loads: curpost 2, tap 5, curpost
                // becomes 5. Tapping the chosen row again (curpost 2, tap 2) only logs, and the
                // dialog stays open.
                if ((curpost == -1) && (position != curpost)){
                    System.out.println("Posisi sama atas= "+curpost);
                    txtGenre.setText(modelGenres.get(position).getTitle_genre());
                    curpost = position;
                    dialog.dismiss();
                    rlKategory.setVisibility(View.GONE);
                    subgenres.setVisibility(View.GONE);
                    System.out.println("Posisi sama atas updated= "+curpost);
                    // The subgenre adapter's clear receives the shared row list before
                    // getsubgenres appends the new genre's rows to that same list.
                    adapterSubgenrevideos.clear(indexSubgenres);
                    getsubgenres(modelGenres.get(position).getId_genre());
                }else if ((curpost != -1) && (position != curpost)) {
                    System.out.println("Posisi sama tengah= "+curpost);
                    txtGenre.setText(modelGenres.get(position).getTitle_genre());
                    curpost = position;
                    dialog.dismiss();
                    rlKategory.setVisibility(View.GONE);
                    subgenres.setVisibility(View.GONE);
                    System.out.println("Posisi sama tebah updated= "+curpost);
                    adapterSubgenrevideos.clear(indexSubgenres);
                    getsubgenres(modelGenres.get(position).getId_genre());
                }else {
                    System.out.println("Posisi sama = "+curpost);
                }
            }
            @Override public void onLongItemClick(View view, int position) {

            }
        }));
        //recycler subgenres
        rvVideosubcategori = root.findViewById(R.id.rvVideosubcategori);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvVideosubcategori.setLayoutManager(mLayoutManager2);
        rvVideosubcategori.setNestedScrollingEnabled(false);
        rvVideosubcategori.setAdapter(adapterSubgenrevideos);
        // The three category entries below push their own fragments the same way as search, each
        // under its own tag but on the same "home" back stack.
        txtDensplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment = new FragmentDensplay();
                mFragmentManager = getActivity().getSupportFragmentManager();
                transaction = mFragmentManager.beginTransaction();
                transaction.add(R.id.Container, fragment, "eSprot Arena");
                transaction.addToBackStack("home").commit();
            }
        });
        txtFoodsm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment = new FragmentLifestyle();
                mFragmentManager = getActivity().getSupportFragmentManager();
                transaction = mFragmentManager.beginTransaction();
                transaction.add(R.id.Container, fragment, "lifestyle");
                transaction.addToBackStack("home").commit();
            }
        });
        txtShortMovie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment = new FragmentShortMovie();
                mFragmentManager = getActivity().getSupportFragmentManager();
                transaction = mFragmentManager.beginTransaction();
                transaction.add(R.id.Container, fragment, "shortmovie");
                transaction.addToBackStack("home").commit();
            }
        });
        // The three requests run at the same time and their callbacks arrive in no fixed order;
        // the genre dialog can be opened before getGenre has filled modelGenres.
        getBannervideos();
        getKeywordList();
        getGenre();
        return root;

        }
    private void getBannervideos() {
        // Missing preferences become empty strings, so the request is still sent with an empty
        // userid and token.
        SharedPreferences preference = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String token = preference.getString("token", "");
        String EmailProfil = preference.getString("email", "");
        Map<String, String> parameter = new HashMap<>();
        parameter.put("app_type", "30");
        parameter.put("content_type", "movies");
        parameter.put("userid", EmailProfil);
        parameter.put("token", token);
        AndroidNetworking.post(Dentvapp.bannervideos).setPriority(Priority.HIGH).addBodyParameter(parameter).addHeaders("App-Token", "YOUR_APP_TOKEN").build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                // The shimmer is hidden and the banner area shown on every parsed response, before
                // the error code is checked, so a failed result leaves an empty banner area.
                shimmebanner.setVisibility(View.GONE);
                rlBanner.setVisibility(View.VISIBLE);
                System.out.println("Response Data Banner Videos = " + response);
                try {
                    String error = response.getString("error");
                    String message = response.getString("message");
                    // String.matches treats "0" as a regex that must match the whole string, so
                    // only exactly "0" passes; "00" or " 0" does not.
                    if (error.matches("0")) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        // An empty data array takes the else branch, which only logs and hides the
                        // shimmer that is already hidden.
                        if (jsonArray.length() > 0){
                        System.out.println("Response Data Banner Videosatas");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject data = jsonArray.getJSONObject(i);
                            ModelBannerVideos bannervideos = new ModelBannerVideos();
                            bannervideos.setPoster_url(data.getString("poster_url"));
                            bannervideos.setId_goto(data.getString("id_goto"));
                            modelBannerVideos.add(bannervideos);
                        }
                        // Rows are appended and never cleared here, so each call adds its banners
                        // after those already in the list; the pager gets the adapter only once
                        // data exists.
                        adapterBannerVIdeos.notifyDataSetChanged();
                        rvBannerVideos.setAdapter(adapterBannerVIdeos);
                    } else {
                            System.out.println("Response Data Banner Videosatasbawah");
                            shimmebanner.setVisibility(View.GONE);
                        }
                }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Network failures are ignored: the shimmer keeps running and rlBanner keeps its
            // layout visibility.
            @Override
            public void onError(ANError error) {

            }
        });
    }

    private void getKeywordList() {
        // Only the request URL comes from the "denstvapp" preferences, with "Not Available" as the
        // URL when none is stored; the email and token read here are replaced by the "LoginData"
        // values below.
        SharedPreferences settings1 = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        String EmailProfil = settings1.getString("profil_email", "Not Available");
        String denvtoken = settings1.getString("Dens_login_token", "Not Available");
        String urlKeyword = settings1.getString("URLRequestKeyword", "Not Available");

        SharedPreferences preference = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        EmailProfil = preference.getString("email", "");
        denvtoken = preference.getString("token", "");
        final Map<String, String> parameter = new HashMap<>();
        parameter.put("keyword_type", "1");
        parameter.put("userid", EmailProfil);
        parameter.put("token", denvtoken);
        AndroidNetworking.post(urlKeyword).setPriority(Priority.HIGH).addBodyParameter(parameter).build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                // Runs at the top of every response, parsed or not, so both the first load and a
                // reload through "All" reach the adapter's clear before new rows are appended.
                adapterKeywordmovie.clear(indexListmovie1);
                shimmkategori.setVisibility(View.GONE);
                shimmkategori1.setVisibility(View.GONE);
                shimmkategori2.setVisibility(View.GONE);
                // Hiding the shimmers and showing rlKategory come before the status check, so a
                // failed response still shows the category area.
                rlKategory.setVisibility(View.VISIBLE);
                System.out.println("Response Keyword Movie = " + response);
                try {
                    // This endpoint reports its status under "response" and "msg", whereas the
                    // banner, genre and subgenre endpoints use "error" and "message".
                    String responses = response.getString("response");
                    String msg = response.getString("msg");
                    if (responses.matches("0")) {
                        JSONObject data = response.getJSONObject("data");
                        JSONArray keyword = data.getJSONArray("keyword");
                        // Each keyword object becomes one map keyed by position, holding id, name,
                        // sub and type in that order; a missing key throws, ending the loop with
                        // the earlier rows kept.
                        for (int i = 0; i < keyword.length(); i++) {
                            JSONObject jsonObject = keyword.getJSONObject(i);
                            String keyword_id = jsonObject.getString("keyword_id");
                            String keyword_name = jsonObject.getString("keyword_name");
                            String keyword_sub = jsonObject.getString("keyword_sub");
                            String keyword_type = jsonObject.getString("keyword_type");
                            keyword_sub = jsonObject.getString("keyword_sub");
                            keyword_type = jsonObject.getString("keyword_type");
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("First", keyword_id);
                            map.put("Second", keyword_name);
                            map.put("Third", keyword_sub);
                            map.put("Fourth", keyword_type);
                            indexListmovie1.add(map);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Outside the try, so the adapter receives the list on every response, even when
                // the status is not "0" or parsing stopped partway.
                adapterKeywordmovie.addData(indexListmovie1);
            }

            @Override
            public void onError(ANError anError) {
                // On a network failure the shimmers stay visible and rlKategory stays as it was,
                // hidden when the call came from "All".
                anError.printStackTrace();
            }
        });
    }

    private void getGenre() {
        SharedPreferences preference = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String userid = preference.getString("email", "");
        String token = preference.getString("token", "");
        Map<String, String> parameter = new HashMap<>();
        // This endpoint takes the user as "user_id", whereas the banner and keyword requests send
        // "userid".
        parameter.put("user_id", userid);
        parameter.put("token", token);
        parameter.put("app_type", "30");
        AndroidNetworking.post(Dentvapp.genrevideos).setPriority(Priority.HIGH).addBodyParameter(parameter).build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("Response genres Movie = " + response);
                try {
                    String error = response.getString("error");
                    String message = response.getString("message");
                    if (error.matches("0")) {
                        // Cleared only after a "0" status, so a failed or unparsable response
                        // keeps the previous genre list that the click handler indexes into.
                        modelGenres.clear();
                        JSONObject data = response.getJSONObject("data");
                        JSONArray contents = data.getJSONArray("contents");
                        // Each content object yields a ModelGenre with its id, used for
                        // getsubgenres, and its title, shown in txtGenre.
                        for (int i = 0; i < contents.length(); i++) {
                            JSONObject jsonObject = contents.getJSONObject(i);
                            ModelGenre modelGenre = new ModelGenre();
                            modelGenre.setId_genre(jsonObject.getString("id_genre"));
                            modelGenre.setTitle_genre(jsonObject.getString("title_genre"));

                            modelGenres.add(modelGenre);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ANError error) {
                error.printStackTrace();
            }
        });
    }

    private void getsubgenres(String id_genre) {
        // A blocking progress dialog covers the screen for the whole request; each outcome below
        // dismisses it, including onError.
        ProgressDiolog.show(getActivity());
        SharedPreferences preference = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String useridProfil = preference.getString("email", "");
        String tokenkProfil = preference.getString("token", "");
        Map<String, String> parameter = new HashMap<>();
        parameter.put("app_type", "30");
        parameter.put("user_id", useridProfil);
        parameter.put("token", tokenkProfil);
        // The genre id comes from modelGenres at the tapped position, so the list order must not
        // change between display and tap.
        parameter.put("genre", id_genre);
        AndroidNetworking.post(Dentvapp.subgenres).setPriority(Priority.HIGH).addBodyParameter(parameter).build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("Response Data Subgenre Videos = " + response);
                try {
                    String error = response.getString("error");
                    String message = response.getString("message");
                    if (error.matches("0")) {
                        ProgressDiolog.dismiss();
                        // The subgenre area is shown only on a "0" status; on any other status it
                        // stays hidden, as the click handler left it.
                        subgenres.setVisibility(View.VISIBLE);
                        JSONObject data = response.getJSONObject("data");
                        String totalreturn = data.getString("totalreturn");
                        JSONArray contents = data.getJSONArray("contents");
                        // The empty image depends on the totalreturn field, not on the array
                        // length: totalreturn "0" shows the image and skips the rows even if
                        // contents has entries, while "3" with an empty array hides the image and
                        // adds nothing.
                        if (totalreturn.matches("0")) {
                            imgDatakosong.setVisibility(View.VISIBLE);
                        } else {
                            imgDatakosong.setVisibility(View.GONE);
                            for (int i = 0; i < contents.length(); i++) {
                                JSONObject jsonObject = contents.getJSONObject(i);
                                String id_sub_genre = jsonObject.getString("id_sub_genre");
                                String title_sub_genre = jsonObject.getString("title_sub_genre");
                                HashMap<String, Object> map = new HashMap<>();
                                // Subgenre rows use the keys "sevententh" and "eightenth" for id
                                // and title; AdapterSubgenrevideos reads rows back by these keys.
                                map.put("sevententh", id_sub_genre);
                                map.put("eightenth", title_sub_genre);
                                indexSubgenres.add(map);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Outside the try, so the adapter is handed indexSubgenres even when error is not
                // "0" or parsing stops partway; it then holds only the rows appended before that
                // point. The progress dialog is closed on every answer.
                adapterSubgenrevideos.addData(indexSubgenres);
                ProgressDiolog.dismiss();
            }
            @Override
            public void onError(ANError error) {
                // A network failure only closes the progress dialog; curpost and txtGenre already
                // show the new genre, and the subgenre area stays hidden.
                ProgressDiolog.dismiss();
            }
        });
    }

    /**
     * Always returns true, whatever this screen shows.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }
}
