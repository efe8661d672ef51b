/*
 * Shows the detail page for one video title whose data is read from shared preferences, and lets
 * the user play it, share it, add it to or remove it from a playlist, and browse related titles.
 * onCreateView copies every stored value into fields, binds views and click listeners, and
 * prepares the episode and related-title lists. It then calls typemovie and settablayout.
 * typemovie picks the SINGLE or SERIES layout and starts getMovieList or getSeriesList, and
 * tapping the second tab starts getMorelikethis. Each loader posts form parameters to the stored
 * URLRequestMovies endpoint, turns the movie entries of the JSON reply into string maps and hands
 * the list to an adapter, while getSeriesList also rewrites the title and play URL fields that the
 * play button reads when tapped.
 */
package tv.dens.mobileapp.ui.vod.detail;

import static android.content.Context.MODE_PRIVATE;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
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
import tv.dens.mobileapp.ui.home.vod.listcontent.AdapterListContentVOD;
import tv.dens.mobileapp.ui.player.vod.PlayerActivityVod;
import tv.dens.mobileapp.ui.search.FragmentSearch;
import tv.dens.mobileapp.ui.vod.detail.series.AdapterSeriesEpisode;

/**
 * Hosted by MainActivity through its IOnBackPressed hook. Its state lives in package-private
 * fields that are written in onCreateView and then read or rewritten later by click listeners and
 * network callbacks.
 */
public class FragmentDetailVOD extends Fragment implements MainActivity.IOnBackPressed {

    LinearLayout PlayButtonIcon;
    TextView txtJudul, txtCategory, txtDesc, txtDurasi, txtTahun, txtCast, txtDirect, txtaddToFavorite;
    ImageView img_search, addToFavorite, thumbnail;
    RecyclerView listMovies,rvSeries,rvMorethislike;
    LinearLayout linearAddFavorite, linearRemoveFavorite, linearDownload;
    LinearLayout lnSeries, lnSingle;
    TabLayout tabSeries;
    ArrayList<HashMap<String, String>> indexListepisode;
    /**
     * Collects every parsed episode row and is the list handed to adapterSeriesEpisode. It is
     * created once in onCreateView, so rows from any later getSeriesList call would be appended
     * after the earlier ones.
     */
    ArrayList<HashMap<String, String>> indexListepisode2;
    AdapterSeriesEpisode adapterSeriesEpisode;
    AdapterListContentVOD adapter,adaptermorelikethis;
    /**
     * One loading placeholder per list: shimmeepisode covers rvSeries, shimmemorelike covers
     * listMovies and shimmemorethislike covers rvMorethislike. Each one is hidden only in its own
     * loader's onResponse.
     */
    ShimmerFrameLayout shimmeepisode,shimmemorelike,shimmemorethislike;
    ArrayList<HashMap<String, String>> indexListmorelikethis;
    RelativeLayout morelikelayout,overviewlayout,overviewlayout1;
    TextView moreliketext,overviewtext;
    View morelikeline,overviewline;
    LinearLayout morelikethislayout;
    NestedScrollView nestedScrollView;
    ViewPager viewpager;
    // Login user profile
    String login_email,Login_token,movie_id;
    //movie data detail
    String movie_title, movie_seq,movie_type,movie_price,movie_description,movie_cast,movie_code,movie_director,movie_year,movie_play_url,movie_drm_right,movie_trailer,movie_image,movie_image_land,key_id_clicked;
    /**
     * Like the fields above, these hold raw preference strings. playlist decides which favorite
     * row starts visible, and movie_title and movie_id also feed the share text.
     */
    String playlist,URLRequestMovies,URLMoviesPlaylist,movie_download,dens_id,URLShareMovieSocialMedia,ShareCaptionText;
    /**
     * Set only inside the search click listener and overwritten on each tap. Nothing else in the
     * class reads them.
     */
    Fragment fragment;
    FragmentManager mFragmentManager;
    FragmentTransaction transaction;

    /**
     * Builds the whole page synchronously. The network loaders started at the end fill the lists
     * only after this method has returned the view.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view =  inflater.inflate(R.layout.fragment_detail_vod, container, false);

        //Tool Bar
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // This screen's toolbar replaces the activity's support action bar, so the up arrow and
        // title shown belong to this page.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The white tint is applied after the up button is enabled, since that is what gives the
        // toolbar a navigation icon to tint.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        // The up arrow goes through the activity's normal back handling, the same path as the
        // device back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AppCompatActivity)getActivity()).onBackPressed();
            }
        });


        // All detail data comes from the "denstvapp" preferences file. Every missing key falls
        // back to the literal "Not Available", which then appears as on-screen text or is sent as
        // a request value.
        SharedPreferences mySP = getActivity().getSharedPreferences("denstvapp", MODE_PRIVATE);
        //movie data detail
        movie_id = mySP.getString("movie_id","Not Available");
        movie_seq = mySP.getString("movie_seq","Not Available");
        movie_type = mySP.getString("movie_type","Not Available");
        movie_title = mySP.getString("movie_title","Not Available");
        movie_price = mySP.getString("movie_price","Not Available");
        movie_description = mySP.getString("movie_description","Not Available");
        movie_cast = mySP.getString("movie_cast","Not Available");
        movie_code = mySP.getString("movie_code","Not Available");
        movie_director = mySP.getString("movie_director","Not Available");
        movie_year = mySP.getString("movie_year","Not Available");
        movie_drm_right = mySP.getString("movie_drm_right","Not Available");
        movie_play_url = mySP.getString("movie_play_url","Not Available");
        // movie_image is read here, but the thumbnail below is loaded from movie_image_land, which
        // comes from the key "img_port_medl".
        movie_image   = mySP.getString("img_port_small","Not Available");
        movie_image_land   = mySP.getString("img_port_medl","Not Available");
        // Login user profile
        login_email = mySP.getString("profil_email","Not Available");
        // The loaders read the email, token and request URL from preferences again when they run,
        // rather than using these fields.
        Login_token = mySP.getString("Dens_login_token","Not Available");
        //More like this
        key_id_clicked = mySP.getString("keyword_clicked","Not Available");

        //Movies Playlist
        URLMoviesPlaylist = mySP.getString("URLMoviesPlaylist","Not Available");
        URLRequestMovies = mySP.getString("URLRequestMovies","Not Available");


        movie_download = mySP.getString("download_movie","Not Available");
        movie_trailer = mySP.getString("trailer_movie","Not Available");

        dens_id = mySP.getString("dens_id","Not Available");
        playlist = mySP.getString("playlist","Not Available");

        //share
        URLShareMovieSocialMedia = mySP.getString("URLShareMovieSocialMedia","Not Available");
        ShareCaptionText = mySP.getString("ShareCaptionText","Not Available");

        //type detail page

        txtJudul = view.findViewById(R.id.txtJudul);
        txtCategory = view.findViewById(R.id.txtCategory);
        txtDesc = view.findViewById(R.id.txtDesc);
        txtDurasi = view.findViewById(R.id.txtDurasi);
        txtTahun = view.findViewById(R.id.txtTahun);
        txtCast = view.findViewById(R.id.txtCast);
        txtDirect = view.findViewById(R.id.txtDirect);
        thumbnail = view.findViewById(R.id.thumbnail);
        listMovies = (RecyclerView) view.findViewById(R.id.listMovies);
        lnSeries = view.findViewById(R.id.lnSeries);
        lnSingle = view.findViewById(R.id.lnSingle);
        tabSeries = (TabLayout) view.findViewById(R.id.tabSeries);
        viewpager = view.findViewById(R.id.viewpager);
        PlayButtonIcon = view.findViewById(R.id.PlayButtonIcon);
        addToFavorite = view.findViewById(R.id.addToFavorite);
        txtaddToFavorite = view.findViewById(R.id.txtaddToFavorite);
        linearAddFavorite = view.findViewById(R.id.linearAddFavorite);
        linearRemoveFavorite = view.findViewById(R.id.linearRemoveFavorite);
        linearDownload = view.findViewById(R.id.linearShare);
        nestedScrollView = (NestedScrollView) view.findViewById(R.id.nestedScrollView);
        nestedScrollView.setFillViewport(true);
        overviewline = (View) view.findViewById(R.id.redcolorlineforoverview);
        morelikeline = (View) view.findViewById(R.id.redcolorlineformorelikethis);
        overviewtext = (TextView) view.findViewById(R.id.overviewtext);
        moreliketext = (TextView) view.findViewById(R.id.morelikethistext);
        overviewlayout =(RelativeLayout) view.findViewById(R.id.overviewtab);
        morelikelayout = (RelativeLayout) view.findViewById(R.id.morelikelayout);
        overviewlayout1 = (RelativeLayout) view.findViewById(R.id.overviewlayout1);
        morelikethislayout = (LinearLayout) view.findViewById(R.id.morelikethislayout);

        //Set text
        txtJudul.setText(movie_title);
        txtDesc.setText(movie_description);
        txtTahun.setText(movie_year);
        txtDirect.setText(movie_director);
        txtCast.setText(movie_cast);
        txtCategory.setText(movie_type);

        // String.matches takes a regex that must match the whole string, so "0" matches only
        // exactly "0". Any other value, including the "Not Available" default, hits neither branch
        // and leaves both favorite rows with the visibility set in the layout.
        if (playlist.matches("0")){

            linearRemoveFavorite.setVisibility(View.GONE);
            linearAddFavorite.setVisibility(View.VISIBLE);

        }else if(playlist.matches("1")){
            linearRemoveFavorite.setVisibility(View.VISIBLE);
            linearAddFavorite.setVisibility(View.GONE);
        }


        img_search = view.findViewById(R.id.img_search);

        // Adds the search fragment on top of R.id.Container instead of replacing, so this page
        // stays alive beneath it. The back stack entry makes Back pop the search and reveal this
        // page again.
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment = new FragmentSearch();
                mFragmentManager = getActivity().getSupportFragmentManager();
                transaction = mFragmentManager.beginTransaction();
                transaction.add(R.id.Container, fragment, "search");
                transaction.addToBackStack("home").commit();
            }
        });

        // The extras are read from the fields at tap time, not when the listener is set. After
        // getSeriesList overwrites movie_title and movie_play_url, a tap sends those newer values,
        // and "tagvod" carries the raw type string.
        PlayButtonIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PlayerActivityVod.class);
                intent.putExtra("tvurl", movie_play_url);
                intent.putExtra("tagvod", movie_type);
                intent.putExtra("title", movie_title);
                getActivity().startActivity(intent);
            }
        });

        // Only SINGLE titles get an add listener. SERIES titles get a greyed, unclickable add row,
        // and any other type string leaves the row without a listener.
        if(movie_type.matches("SINGLE")){

            linearAddFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addtoplaylist();
                }
            });

        }else if(movie_type.matches("SERIES")){

            linearAddFavorite.setClickable(false);
            // MULTIPLY with grey_60 darkens the icon, and the label below gets the same grey, so
            // the row reads as disabled.
            addToFavorite.setColorFilter(ContextCompat.getColor(getActivity(), R.color.grey_60),
                    android.graphics.PorterDuff.Mode.MULTIPLY);
            txtaddToFavorite.setTextColor(getActivity().getResources().getColor(R.color.grey_60));

        }

        // Unlike adding, removal is wired for every movie type.
        linearRemoveFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeplaylist();
            }
        });

        // The row bound from R.id.linearShare is stored as linearDownload and opens a text share
        // chooser.
        linearDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent shareIntent =  new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
               // The link ends in id and slug. For example, id "42" and title "The Big Day" give
               // "/42/the-big-day". Only spaces are replaced, so other punctuation stays, and
               // toLowerCase follows the device's default locale.
               shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey Im watching "+movie_title+ " http://www.videoapp.example/movie/" + movie_id+"/"+movie_title.replace(" ","-").toLowerCase());
                // createChooser makes the system ask the user for a target app each time instead
                // of using a remembered default.
                startActivity(Intent.createChooser(shareIntent, "Share via"));

            }
        });

        // Picasso loads asynchronously, so the thumbnail fills in after the view is returned. A
        // "Not Available" value gives Picasso a string that is not a usable image address.
        Picasso.get()
                .load(movie_image_land)
                .into(thumbnail);

        //episod VOD//

        indexListepisode2 = new ArrayList<>();
        // The episode list is set up for every title type, even though typemovie only requests
        // episodes for SERIES.
        rvSeries = (RecyclerView) view.findViewById(R.id.rvSeries);
        shimmeepisode =(ShimmerFrameLayout) view.findViewById(R.id.shimmeepisode);
        // The shimmer starts before any request is sent and runs until getSeriesList's onResponse
        // hides it.
        shimmeepisode.startShimmerAnimation();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvSeries.setLayoutManager(linearLayoutManager);
        // Starts empty. Rows arrive only through addData in getSeriesList.
        adapterSeriesEpisode = new AdapterSeriesEpisode(getActivity(), getActivity());
        rvSeries.setAdapter(adapterSeriesEpisode);

        //more like this//

        indexListmorelikethis = new ArrayList<>();
        rvMorethislike = (RecyclerView) view.findViewById(R.id.rvMorethislike);
        // Three-column grid for related titles. It stays empty until the second tab is tapped.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rvMorethislike.setLayoutManager(gridLayoutManager);
        shimmemorethislike =(ShimmerFrameLayout) view.findViewById(R.id.shimmemorethislike);
        shimmemorethislike.startShimmerAnimation();
        // A separate adapter from the one typemovie creates for listMovies, so the two related
        // lists never share rows.
        adaptermorelikethis = new AdapterListContentVOD(getActivity(), getActivity());
        rvMorethislike.setAdapter(adaptermorelikethis);

        //more like this//
        shimmemorelike = (ShimmerFrameLayout) view.findViewById(R.id.shimmemorelike);
        // Started here but hidden only by getMovieList's response, which runs for SINGLE titles.
        shimmemorelike.startShimmerAnimation();

        // Runs after every view, shimmer and adapter above is bound, because the loader callbacks
        // update those objects once the reply comes in.
        typemovie();
        settablayout();
        return view;

    }

    /**
     * Sends the current title to the playlist service with "VOD" for both type arguments. The
     * progress dialog is dismissed in every callback so it cannot stay open. Only a success
     * response shows the remove option; both failure paths keep the add option shown.
     */
    public void addtoplaylist(){
        ProgressDiolog.show(getActivity());
        DensPlaylist.addPlaylist(getActivity(), movie_id, movie_image_land, movie_title,"VOD",movie_play_url,movie_description,"VOD",new DensPlaylist.AddPlaylistListener() {
            @Override
            public void onAddSuccess(JSONObject result) {

                ProgressDiolog.dismiss();

                linearRemoveFavorite.setVisibility(View.VISIBLE);
                linearAddFavorite.setVisibility(View.GONE);

            }

            @Override
            public void onAddFailure(JSONObject result) {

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
    }

    /**
     * Asks the playlist service to drop this title. Only a success flips back to the add row; both
     * failure callbacks just close the progress dialog and leave the remove row showing.
     */
    public void removeplaylist(){
        ProgressDiolog.show(getActivity());
        // Unlike addtoplaylist, only the id and the literal "VOD" are sent.
        DensPlaylist.removePlaylist(getActivity(), movie_id,"VOD",new DensPlaylist.RemovePlaylistListener() {
            @Override
            public void onRemoveSuccess(JSONObject result) {

                ProgressDiolog.dismiss();

                // Same visibility pair as the failure paths of addtoplaylist, so after a removal
                // the add row is offered again.
                linearRemoveFavorite.setVisibility(View.GONE);
                linearAddFavorite.setVisibility(View.VISIBLE);

            }

            @Override
            public void onRemoveFailure(JSONObject result) {

                ProgressDiolog.dismiss();

            }

            @Override
            public void onNetworkFailure(JSONException e) {

                ProgressDiolog.dismiss();

            }
        });
    }

    /**
     * Switches between the two layouts and starts the matching loader. A type string other than
     * "SINGLE" or "SERIES" shows neither section change and sends no request.
     */
    public void typemovie(){
        if(movie_type.matches("SINGLE")){
            lnSeries.setVisibility(View.GONE);
            lnSingle.setVisibility(View.VISIBLE);

            // Horizontal strip. A new adapter is created on every call, so any earlier rows would
            // be dropped with the old adapter.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listMovies.setLayoutManager(linearLayoutManager);
            adapter = new AdapterListContentVOD(getActivity(), getActivity());
            listMovies.setAdapter(adapter);
            getMovieList();


        }else if(movie_type.matches("SERIES")){

            lnSeries.setVisibility(View.VISIBLE);
            lnSingle.setVisibility(View.GONE);

            // Ties the tab strip to the view pager so the tabs follow the pager's pages. No pager
            // adapter is set here.
            tabSeries.setupWithViewPager(viewpager);
            getSeriesList();

        }
    }

    /**
     * Wires the two page tabs. Each tap swaps the red underline and text colors between them and
     * shows one content block while hiding the other.
     */
    private void settablayout(){

        overviewlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                overviewline.setBackgroundColor(getResources().getColor(R.color.app));
                overviewtext.setTextColor(getResources().getColor(R.color.white));

                morelikeline.setBackgroundColor(getResources().getColor(R.color.black));
                moreliketext.setTextColor(getResources().getColor(R.color.grey_active));


                // The overview block and the related-titles block are mutually exclusive; the tab
                // colors are what tell the user which one is showing.
                overviewlayout1.setVisibility(View.VISIBLE);
                morelikethislayout.setVisibility(View.GONE);
            }
        });

        morelikelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                morelikeline.setBackgroundColor(getResources().getColor(R.color.app));
                moreliketext.setTextColor(getResources().getColor(R.color.white));

                overviewline.setBackgroundColor(getResources().getColor(R.color.black));
                overviewtext.setTextColor(getResources().getColor(R.color.grey_active));


                overviewlayout1.setVisibility(View.GONE);
                morelikethislayout.setVisibility(View.VISIBLE);

                // Every tap on this tab sends a fresh request and hands its result to addData
                // again, even if the grid was already loaded.
                getMorelikethis();

            }
        });

    }

    /**
     * Loads up to ten titles related to the stored keyword into listMovies for SINGLE titles.
     * Parsing fills a local list, and addData receives it once the reply has been handled.
     */
    public void getMovieList() {


        SharedPreferences mySP = getActivity().getSharedPreferences("denstvapp", MODE_PRIVATE);
     // Login user profile
        String email = mySP.getString("profil_email","Not Available");
        String Login_token = mySP.getString("Dens_login_token","Not Available");
        //Movies Playlist
        String URLRequestMovies = mySP.getString("URLRequestMovies","Not Available");

        final ArrayList<HashMap<String, String>> indexList = new ArrayList<>();

        // Sent as form body fields. getby "1" pairs with a keyword id, while getSeriesList uses
        // getby "2" with a movie id.
        final Map<String, String> loginParams = new HashMap<>();
        loginParams.put("userid", email);
        loginParams.put("getby", "1");
        // Uses the key_id_clicked field captured in onCreateView. getMorelikethis reads the same
        // preference again instead.
        loginParams.put("keyid", key_id_clicked);
        loginParams.put("login", "1");
        loginParams.put("position", "1");
        loginParams.put("limit", "10");
        loginParams.put("token", Login_token);
        System.out.println("dklhkcs = "+key_id_clicked);

        // High priority puts this request ahead of normal-priority ones in the networking
        // library's queue. The reply is parsed as one JSONObject.
        AndroidNetworking.post(URLRequestMovies)
                .setPriority(Priority.HIGH).addBodyParameter(loginParams)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject result) {


                       // The placeholder is hidden before parsing, so the list becomes visible
                       // even when the reply is rejected or malformed.
                       shimmemorelike.setVisibility(View.GONE);
                        listMovies.setVisibility(View.VISIBLE);

                        System.out.println("Respon Data More like this = " + result);
                        try{

                            // Both keys must exist. org.json getString throws on a missing key,
                            // which jumps to the catch before any row is built.
                            String loginResponse = result.getString("response");
                            String loginMessage = result.getString("msg");

                            // "0" is the only code treated as success. Any other code hides the
                            // whole single-title section instead of showing an empty strip.
                            if (loginResponse.matches("0")) {
                                JSONObject jsonObject = result.getJSONObject("data");
                                JSONArray jsonArray = jsonObject.getJSONArray("movies");

                                // Each key below is required for every entry. The first missing
                                // one throws, ending the loop, but rows already added stay in
                                // indexList.
                                for (int i = 0; i < jsonArray.length(); i++){

                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    String movie_id = jsonObject1.getString("movie_id");
                                    String movie_seq = jsonObject1.getString("movie_seq");
                                    String movie_type = jsonObject1.getString("movie_type");
                                    String movie_code = jsonObject1.getString("movie_code");
                                    String movie_title = jsonObject1.getString("title");
                                    String movie_price = jsonObject1.getString("price");
                                    String movie_description = jsonObject1.getString("description");
                                    String movie_cast = jsonObject1.getString("cast");
                                    String movie_director = jsonObject1.getString("director");
                                    String movie_year = jsonObject1.getString("year");
                                    String movie_keywords = jsonObject1.getString("movie_keywords");
                                    String movie_movie_parentype = jsonObject1.getString("movie_parentype");
                                    String movie_childtype = jsonObject1.getString("movie_childtype");
                                    String movie_update = jsonObject1.getString("movie_update");
                                    String movie_payable = jsonObject1.getString("movie_payable");
                                    String stream_stat = jsonObject1.getString("stream_stat");

                                            JSONArray keywords = jsonObject1.getJSONArray("keywords");

                                            // A new list for each movie, so keyword ids never
                                            // carry over from one entry to the next.
                                            ArrayList<String> keyword = new ArrayList<>();
                                            keyword.clear();

                                            for (int j = 0; j < keywords.length(); j++) {
                                                JSONObject k1 = keywords.getJSONObject(j);
                                                String keyword_id = k1.getString("keyword_id");
                                                String keyword_name = k1.getString("keyword_name");
                                                String keyword_type = k1.getString("keyword_type");


                                                // Only the ids are kept. The names and types are
                                                // read only so a missing key still aborts the entry.
                                                keyword.add(keyword_id);
                                            }


                                            JSONObject right = jsonObject1.getJSONObject("right");

                                            String is_fave = right.getString("is_fave");
                                            String cond = right.getString("cond");
                                            String request = right.getString("request");
                                            String drm_subs = right.getString("drm_subs");
                                            String drm_right = right.getString("drm_right");
                                            String drm_due = right.getString("drm_due");
                                            String playlist = right.getString("playlist");


                                            JSONArray get_reward = right.getJSONArray("get_reward");

                                            for (int k = 0; k < get_reward.length(); k++) {
                                            }

                                            String code_reward = right.getString("code_reward");
                                            String payable = right.getString("payable");

                                            JSONObject extra = jsonObject1.getJSONObject("extra");

                                            String childtype2 = extra.getString("childtype");
                                            JSONObject stream = extra.getJSONObject("stream");

                                            String play_url = stream.getString("play_url");
                                            String octopass = stream.getString("octopass");
                                            String duration = stream.getString("duration");
                                            String download = stream.getString("download");

                                            JSONObject url_handle = jsonObject1.getJSONObject("url_handle");

                                            String img_port_large = url_handle.getString("img_port_large");
                                            String img_land_large = url_handle.getString("img_land_large");
                                            String trailer = url_handle.getString("trailer");

                                            // The map keys are the only link between these rows
                                            // and whatever reads them. Renaming a key here makes
                                            // any lookup of the old name return null.
                                            HashMap<String, String> sortJSONobject = new HashMap<>();

                                            // Filling HaspMap
                                            sortJSONobject.put("First", movie_id);
                                            sortJSONobject.put("Second", movie_seq);
                                            sortJSONobject.put("Third", movie_type);
                                            sortJSONobject.put("Fourth", img_port_large);
                                            sortJSONobject.put("fiftenth", img_land_large);
                                            sortJSONobject.put("Fifth",movie_title);
                                            sortJSONobject.put("Sixth",movie_price);
                                            sortJSONobject.put("Seventh",movie_description);
                                            sortJSONobject.put("Eight",movie_cast);
                                            sortJSONobject.put("Ninth",movie_code);
                                            sortJSONobject.put("Tenth",movie_director);
                                            sortJSONobject.put("eleven",movie_year);
                                            sortJSONobject.put("thirdtenth",drm_right);
                                            sortJSONobject.put("twelvth",play_url);
                                            // Turns the list into a comma-separated string. For
                                            // example, ids 12 and 34 print as "[12, 34]" and
                                            // become "12,34"; an empty keyword array gives "".
                                            sortJSONobject.put("fourtenth",keyword.toString().replace("[", "").replace("]", "").replace(" ", ""));
                                            sortJSONobject.put("sixtenth",playlist);
                                            sortJSONobject.put("download_movie",download);
                                            sortJSONobject.put("ahai",trailer);

                                    // Adding class list
                                    indexList.add(sortJSONobject);

                                }


                            }else{

                                // Hides the section that typemovie made visible, so a rejected
                                // request leaves no empty strip on screen.
                                lnSingle.setVisibility(View.GONE);
                            }



                        }catch (JSONException e){

                            // Parse errors are only printed. Control then falls through to addData
                            // with whatever rows were built.
                            e.printStackTrace();

                        }


                        // Reached on success, on a non-"0" code and after a parse error alike, so
                        // the adapter may receive an empty list.
                        adapter.addData(indexList);
                    }
                    // On a transport error addData is never called and the shimmer keeps running.
                    @Override
                    public void onError(ANError error) {
                        // handle error

                        error.printStackTrace();

                    }
                });

    }

    /**
     * Loads up to thirty episodes of the current title into the episode list and records the first
     * entry's title and play URL for the play button. A progress dialog covers the request, and
     * both callbacks close it.
     */
    private void getSeriesList(){

        ProgressDiolog.show(getActivity());
        SharedPreferences mySP = getActivity().getSharedPreferences("denstvapp", MODE_PRIVATE);
        // Login user profile
        String login_email = mySP.getString("profil_email","Not Available");

        String Login_token = mySP.getString("Dens_login_token","Not Available");

        String URLRequestMovies = mySP.getString("URLRequestMovies","Not Available");

        // The series is requested by the title's own id, read again from preferences rather than
        // from the field.
        String movie_id = mySP.getString("movie_id","Not Available");



        final Map<String, String> loginParams = new HashMap<>();
        loginParams.put("userid", login_email);
        loginParams.put("getby", "2");
        loginParams.put("keyid",movie_id);
        loginParams.put("login", "1");
        loginParams.put("position", "1");
        loginParams.put("limit", "30");
        loginParams.put("token", Login_token);

        AndroidNetworking.post(URLRequestMovies)
                .setPriority(Priority.HIGH).addBodyParameter(loginParams)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject result) {

                        // Dismissed first, so a parse error below cannot leave the dialog open.
                        ProgressDiolog.dismiss();

                        shimmeepisode.setVisibility(View.GONE);
                        rvSeries.setVisibility(View.VISIBLE);

                        System.out.println("Respon Data VOD Series = " + result);
                        try{

                            String loginResponse = result.getString("response");
                            String loginMessage = result.getString("msg");

                            // A non-"0" code adds no rows, but addData below still runs with the
                            // current field list.
                            if (loginResponse.matches("0")){
                                JSONObject jsonObject = result.getJSONObject("data");
                                JSONArray jsonArray = jsonObject.getJSONArray("movies");

                                for (int i = 0; i < jsonArray.length(); i++){
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    String movie_id = jsonObject1.getString("movie_id");
                                    String movie_seq = jsonObject1.getString("movie_seq");
                                    String movie_type = jsonObject1.getString("movie_type");
                                    String movie_code = jsonObject1.getString("movie_code");
                                    String movie_title = jsonObject1.getString("title");
                                    String movie_price = jsonObject1.getString("price");
                                    String movie_description = jsonObject1.getString("description");
                                    String movie_cast = jsonObject1.getString("cast");
                                    String movie_director = jsonObject1.getString("director");
                                    String movie_year = jsonObject1.getString("year");
                                    String movie_keywords = jsonObject1.getString("movie_keywords");
                                    String movie_movie_parentype = jsonObject1.getString("movie_parentype");
                                    String movie_childtype = jsonObject1.getString("movie_childtype");
                                    String movie_update = jsonObject1.getString("movie_update");
                                    String movie_payable = jsonObject1.getString("movie_payable");
                                    String stream_stat = jsonObject1.getString("stream_stat");

                                    //Movie List Title Play URL


                                    JSONObject jo =  jsonArray.getJSONObject(0);
                                    String movietitle = jo.getString("title");

                                    JSONObject extra1 = jo.getJSONObject("extra");
                                    JSONObject stream1 = extra1.getJSONObject("stream");
                                    String movieplayurl = stream1.getString("play_url");

                                    // The first episode is what the play button starts
                                    FragmentDetailVOD.this.movie_title = movietitle;
                                    FragmentDetailVOD.this.movie_play_url = movieplayurl;

                                    JSONArray keywords = jsonObject1.getJSONArray("keywords");

                                    for (int j = 0; j < keywords.length(); j++){

                                        JSONObject k1 = keywords.getJSONObject(j);

                                        String keyword_id = k1.getString("keyword_id");
                                        String keyword_name = k1.getString("keyword_name");
                                        String keyword_type = k1.getString("keyword_type");

                                    }


                                    JSONObject right = jsonObject1.getJSONObject("right");

                                    String is_fave = right.getString("is_fave");
                                    String cond = right.getString("cond");
                                    String request = right.getString("request");
                                    String drm_subs = right.getString("drm_subs");
                                    String drm_right = right.getString("drm_right");
                                    String drm_due = right.getString("drm_due");
                                    String playlist = right.getString("playlist");


                                    JSONArray get_reward = right.getJSONArray("get_reward");

                                    for (int k = 0; k < get_reward.length(); k++){
                                    }

                                    String code_reward = right.getString("code_reward");
                                    String payable = right.getString("payable");

                                    JSONObject extra = jsonObject1.getJSONObject("extra");

                                    String childtype2 = extra.getString("childtype");

                                    JSONObject stream = extra.getJSONObject("stream");

                                    String play_url = stream.getString("play_url");
                                    String octopass = stream.getString("octopass");
                                    String duration = stream.getString("duration");

                                    JSONObject url_handle = jsonObject1.getJSONObject("url_handle");

                                    String img_port_large = url_handle.getString("img_port_large");
                                    String img_land_large = url_handle.getString("img_land_large");

                                    // Episode rows lack the "fourtenth", "download_movie" and
                                    // "ahai" keys that the other two loaders set, so lookups of
                                    // those keys return null for episodes.
                                    HashMap<String, String> sortJSONobject = new HashMap<>();

                                    // Filling HaspMap
                                    sortJSONobject.put("First", movie_id);
                                    sortJSONobject.put("Second", movie_seq);
                                    sortJSONobject.put("Third", movie_type);
                                    sortJSONobject.put("Fourth", img_port_large);
                                    sortJSONobject.put("Fifth",movie_title);
                                    sortJSONobject.put("Sixth",movie_price);
                                    sortJSONobject.put("Seventh",movie_description);
                                    sortJSONobject.put("Eight",movie_cast);
                                    sortJSONobject.put("Ninth",movie_code);
                                    sortJSONobject.put("Tenth",movie_director);
                                    sortJSONobject.put("eleven",movie_year);
                                    sortJSONobject.put("thirdtenth",drm_right);
                                    sortJSONobject.put("twelvth",play_url);
                                    sortJSONobject.put("fiftenth",img_land_large);
                                    sortJSONobject.put("sixtenth",playlist);

                                    // Adding class list
                                    indexListepisode2.add(sortJSONobject);


                                }
                            }

                        }catch (JSONException e){

                            e.printStackTrace();

                        }



                        // Passes the field list itself, holding every row added since
                        // onCreateView, not just this reply's rows.
                        adapterSeriesEpisode.addData(indexListepisode2);


                    }
                    // On a transport error only the dialog is closed. The episode shimmer keeps
                    // running and the play fields keep their preference values.
                    @Override
                    public void onError(ANError error) {
                        // handle error

                        ProgressDiolog.dismiss();

                        error.printStackTrace();

                    }
                });

    }

    /**
     * Fills the related-titles grid each time its tab is tapped. It sends the same request as
     * getMovieList but reads the keyword preference when it runs, so a keyword stored since the
     * page opened is used.
     */
    public void getMorelikethis() {


        SharedPreferences mySP = getActivity().getSharedPreferences("denstvapp", MODE_PRIVATE);
        // Login user profile
        String email = mySP.getString("profil_email","Not Available");
        String Login_token = mySP.getString("Dens_login_token","Not Available");
        //Movies Playlist
        String URLRequestMovies = mySP.getString("URLRequestMovies","Not Available");
        //More like this

        String key_id_clicked = mySP.getString("keyword_clicked","Not Available");

        // A new local list for each call, so one tap's rows are never mixed into another's before
        // addData.
        final ArrayList<HashMap<String, String>> indexList = new ArrayList<>();

        final Map<String, String> loginParams = new HashMap<>();
        loginParams.put("userid", email);
        loginParams.put("getby", "1");
        loginParams.put("keyid", key_id_clicked);
        loginParams.put("login", "1");
        loginParams.put("position", "1");
        loginParams.put("limit", "10");
        loginParams.put("token", Login_token);

        AndroidNetworking.post(URLRequestMovies)
                .setPriority(Priority.HIGH).addBodyParameter(loginParams)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject result) {

                        // Hidden before parsing, as in getMovieList. Unlike there, a non-"0" code
                        // here does not hide any section.
                        shimmemorethislike.setVisibility(View.GONE);
                        rvMorethislike.setVisibility(View.VISIBLE);

                        try{

                            String loginResponse = result.getString("response");
                            String loginMessage = result.getString("msg");

                            if (loginResponse.matches("0")){
                                JSONObject jsonObject = result.getJSONObject("data");
                                JSONArray jsonArray = jsonObject.getJSONArray("movies");



                                for (int i = 0; i < jsonArray.length(); i++){

                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    String movie_id = jsonObject1.getString("movie_id");
                                    String movie_seq = jsonObject1.getString("movie_seq");
                                    String movie_type = jsonObject1.getString("movie_type");
                                    String movie_code = jsonObject1.getString("movie_code");
                                    String movie_title = jsonObject1.getString("title");
                                    String movie_price = jsonObject1.getString("price");
                                    String movie_description = jsonObject1.getString("description");
                                    String movie_cast = jsonObject1.getString("cast");
                                    String movie_director = jsonObject1.getString("director");
                                    String movie_year = jsonObject1.getString("year");
                                    String movie_keywords = jsonObject1.getString("movie_keywords");
                                    String movie_movie_parentype = jsonObject1.getString("movie_parentype");
                                    String movie_childtype = jsonObject1.getString("movie_childtype");
                                    String movie_update = jsonObject1.getString("movie_update");
                                    String movie_payable = jsonObject1.getString("movie_payable");
                                    String stream_stat = jsonObject1.getString("stream_stat");



                                    JSONArray keywords = jsonObject1.getJSONArray("keywords");

                                    ArrayList<String> keyword = new ArrayList<>();
                                    keyword.clear();

                                    for (int j = 0; j < keywords.length(); j++) {
                                        JSONObject k1 = keywords.getJSONObject(j);
                                        String keyword_id = k1.getString("keyword_id");
                                        String keyword_name = k1.getString("keyword_name");
                                        String keyword_type = k1.getString("keyword_type");


                                        keyword.add(keyword_id);
                                    }


                                    JSONObject right = jsonObject1.getJSONObject("right");

                                    String is_fave = right.getString("is_fave");
                                    String cond = right.getString("cond");
                                    String request = right.getString("request");
                                    String drm_subs = right.getString("drm_subs");
                                    String drm_right = right.getString("drm_right");
                                    String drm_due = right.getString("drm_due");
                                    String playlist = right.getString("playlist");


                                    JSONArray get_reward = right.getJSONArray("get_reward");

                                    for (int k = 0; k < get_reward.length(); k++) {
                                    }

                                    String code_reward = right.getString("code_reward");
                                    String payable = right.getString("payable");

                                    JSONObject extra = jsonObject1.getJSONObject("extra");

                                    String childtype2 = extra.getString("childtype");
                                    JSONObject stream = extra.getJSONObject("stream");

                                    String play_url = stream.getString("play_url");
                                    String octopass = stream.getString("octopass");
                                    String duration = stream.getString("duration");
                                    String download = stream.getString("download");

                                    JSONObject url_handle = jsonObject1.getJSONObject("url_handle");

                                    String img_port_large = url_handle.getString("img_port_large");
                                    String img_land_large = url_handle.getString("img_land_large");
                                    String trailer = url_handle.getString("trailer");

                                    HashMap<String, String> sortJSONobject = new HashMap<>();

                                    // Filling HaspMap
                                    sortJSONobject.put("First", movie_id);
                                    sortJSONobject.put("Second", movie_seq);
                                    sortJSONobject.put("Third", movie_type);
                                    sortJSONobject.put("Fourth", img_port_large);
                                    sortJSONobject.put("fiftenth", img_land_large);
                                    sortJSONobject.put("Fifth",movie_title);
                                    sortJSONobject.put("Sixth",movie_price);
                                    sortJSONobject.put("Seventh",movie_description);
                                    sortJSONobject.put("Eight",movie_cast);
                                    sortJSONobject.put("Ninth",movie_code);
                                    sortJSONobject.put("Tenth",movie_director);
                                    sortJSONobject.put("eleven",movie_year);
                                    sortJSONobject.put("thirdtenth",drm_right);
                                    sortJSONobject.put("twelvth",play_url);
                                    // Same flattening as in getMovieList. For example, ids 7 and 9
                                    // become "7,9".
                                    sortJSONobject.put("fourtenth",keyword.toString().replace("[", "").replace("]", "").replace(" ", ""));
                                    sortJSONobject.put("sixtenth",playlist);
                                    sortJSONobject.put("download_movie",download);
                                    sortJSONobject.put("ahai",trailer);

                                    // Adding class list
                                    indexList.add(sortJSONobject);

                                }
                            }

                        }catch (JSONException e){

                            e.printStackTrace();

                        }


                        // Always called after onResponse finishes parsing, even with an empty
                        // list, once per tab tap.
                        adaptermorelikethis.addData(indexList);

                    }
                    // A transport error leaves the grid shimmer running and the adapter untouched.
                    @Override
                    public void onError(ANError error) {
                        // handle error

                        error.printStackTrace();

                    }
                });

    }


    /**
     * Always returns true, whatever the page state. How that value is used is decided by
     * MainActivity's back handling.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }



}
