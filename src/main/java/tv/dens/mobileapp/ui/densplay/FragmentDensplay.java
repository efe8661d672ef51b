/*
 * Shows a content hub inside MainActivityNew with four sections: a rotating banner pager, a
 * horizontal row of channels, a horizontal row of video moments and a vertical list of article
 * categories. Each section is filled by its own POST request, and every request sends the login
 * email and token stored in the "denstvapp" preferences. onCreateView inflates the layout once,
 * binds the lists to adapters, starts one shimmer per section and fires all four requests. Each
 * response handler hides its shimmer, shows its section and passes the parsed items to its
 * adapter. Tapping a channel stores its details in preferences and swaps in the live TV player
 * fragment; tapping a moment opens a bottom-sheet dialog with share, favorite and play actions.
 */
package tv.dens.mobileapp.ui.densplay;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.DensPlaylist;
import tv.dens.mobileapp.api.Dentvapp;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.tool.RecyclerItemClickListener;
import tv.dens.mobileapp.ui.densplay.artikel.AdapterKategoriArtikelEsportarena;
import tv.dens.mobileapp.ui.densplay.banner.AdapterBannerEsportarena;
import tv.dens.mobileapp.ui.densplay.banner.ModelBannerEsportarena;
import tv.dens.mobileapp.ui.densplay.channels.AdapterCahnnelsEsportarena;
import tv.dens.mobileapp.ui.densplay.channels.ModelChannelsEsportarena;
import tv.dens.mobileapp.ui.densplay.detailartikel.DetailArtikelActivity;
import tv.dens.mobileapp.ui.densplay.moment.AdapterMomentEsportarena;
import tv.dens.mobileapp.ui.densplay.moment.ModelMomentEsportarena;
import tv.dens.mobileapp.ui.player.vod.PlayerActivityVod;
import tv.dens.mobileapp.ui.tv.livetv.FragmentLiveTvPlayer;

public class FragmentDensplay extends Fragment implements MainActivityNew.IOnBackPressed {
    /**
     * Root view kept across onCreateView calls. While it is non-null, the layout, adapters and
     * requests are not recreated, so returning to this fragment shows the lists already loaded
     * instead of fetching them again.
     */
    View v;
    RecyclerView rvQuikctime, rvKategory, rvMoments;
    /**
     * Banner pager; it has pages to advance through only after the banner response attaches its
     * adapter.
     */
    private AutoScrollViewPager rvEsportarena;
    /**
     * Section containers that the response handlers make visible once their request answers.
     */
    RelativeLayout rlCahnnels,rlBanner, rlMoments, rlKategory, rlQuiktime, rlViewallmoments, rlViewallquicktime;
    TextView txtTitle;
    private View bottom_sheet;
    Fragment fragment;
    FragmentManager mFragmentManager;
    FragmentTransaction transaction;
    RecyclerView rvEsportarenachannel;
    AdapterBannerEsportarena adapterEsportarena;
    AdapterCahnnelsEsportarena adapterCahnnelsEsportarena;
    AdapterMomentEsportarena adapterMomentEsportarena;
    AdapterKategoriArtikelEsportarena adapterKategoriEsportarena;
    /**
     * Loading placeholders, one per section, all started together in onCreateView.
     */
    ShimmerFrameLayout shimmebanner, shimmechannels, shimmmoments, shimmkategori, shimmquick;
    /**
     * Dialog most recently built by getinfo, or null once it has been dismissed; getinfo replaces
     * it with a new dialog on every call.
     */
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Behavior of the in-layout sheet bottomCategoryvideos; getinfo only reads it to collapse that
     * sheet if it is expanded.
     */
    private BottomSheetBehavior mBehavior;
    /**
     * Backing lists for the banner, channel and moment adapters. The response handlers append to
     * them and the click handlers index them by position, so a position is valid only for items
     * already appended. Nothing removes items, and the requests run once per inflated view, so
     * each list holds one response's items.
     */
    ArrayList<ModelBannerEsportarena> modelEsportarenas = new ArrayList<>();
    ArrayList<ModelChannelsEsportarena> modelChannelsEsportarenas = new ArrayList<>();
    ArrayList<ModelMomentEsportarena>  modelMomentEsportarenas = new ArrayList<>();
    /**
     * Category rows for the article adapter, created in onCreateView; each map holds the category
     * id under "nintenth" and the name under "one".
     */
    ArrayList<HashMap<String, Object>> indexListmovie1;

    /**
     * Marks bottom-navigation item 1 as checked on every call, even when the cached view is
     * returned, and builds the screen only the first time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivityNew) getActivity()).mBottomNav().getMenu().getItem(1).setChecked(true);
        // Everything inside this block, including the four network requests, runs only for the
        // first view; later calls go straight to returning v.
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_esportarena, container, false);
            Toolbar toolbar = v.findViewById(R.id.toolbar);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
            // Runs after the action bar setup so the up icon placed on the toolbar is present to
            // be tinted white; SRC_ATOP recolors the icon's pixels and keeps its shape.
            toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            // The up arrow hands off to the activity's back handling rather than popping anything
            // itself.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((AppCompatActivity) getActivity()).onBackPressed();
                }
            });

            txtTitle = v.findViewById(R.id.txtTitle);
            rlBanner = v.findViewById(R.id.rlBanner);
            rlCahnnels = v.findViewById(R.id.rlCahnnels);
            rlMoments = v.findViewById(R.id.rlMoments);
            rlKategory = v.findViewById(R.id.rlKategory);
            rlQuiktime = v.findViewById(R.id.rlQuiktime);
            rlViewallmoments = v.findViewById(R.id.rlViewallmoments);
            rlViewallquicktime = v.findViewById(R.id.rlViewallquicktime);

            shimmebanner = v.findViewById(R.id.shimmebanner);
            shimmechannels = v.findViewById(R.id.shimmechannels);
            shimmmoments = v.findViewById(R.id.shimmmoments);
            shimmkategori = v.findViewById(R.id.shimmkategori);
            shimmquick = v.findViewById(R.id.shimmquick);

            // Each shimmer stops being visible only when its own request's onResponse or onError
            // hides it.
            shimmebanner.startShimmerAnimation();
            shimmechannels.startShimmerAnimation();
            shimmmoments.startShimmerAnimation();
            shimmkategori.startShimmerAnimation();
            shimmquick.startShimmerAnimation();

            // This sheet is looked up only so getinfo can collapse it; the moment info itself
            // opens in a separate BottomSheetDialog.
            bottom_sheet = v.findViewById(R.id.bottomCategoryvideos);
            mBehavior = BottomSheetBehavior.from(bottom_sheet);

            // The banner, channel and moment adapters get the same list objects that the response
            // handlers later append to before calling notifyDataSetChanged. The banner adapter
            // also receives this fragment. The category adapter gets no list here and is fed
            // through addData when its request returns.
            adapterEsportarena = new AdapterBannerEsportarena(modelEsportarenas, getActivity(), this);
            adapterCahnnelsEsportarena = new AdapterCahnnelsEsportarena(modelChannelsEsportarenas, getActivity());
            adapterMomentEsportarena = new AdapterMomentEsportarena(modelMomentEsportarenas, getActivity());
            adapterKategoriEsportarena = new AdapterKategoriArtikelEsportarena(getActivity(), getActivity());
            indexListmovie1 = new ArrayList<>();

            rvEsportarena = v.findViewById(R.id.rvEsportarena);
            // Auto-scroll is started here and set to advance every 5000 ms (5 seconds) to the
            // right. The pager has no adapter until a successful banner response sets one, so
            // there are no pages to scroll before then.
            rvEsportarena.startAutoScroll();
            rvEsportarena.setInterval(5000);
            rvEsportarena.setDirection(AutoScrollViewPager.Direction.RIGHT);

            rvEsportarenachannel = v.findViewById(R.id.rvEsportarenachannel);
            LinearLayoutManager serivakopitayamanager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            rvEsportarenachannel.setLayoutManager(serivakopitayamanager);
            rvEsportarenachannel.setNestedScrollingEnabled(false);
            rvEsportarenachannel.setAdapter(adapterCahnnelsEsportarena);
            // The tapped position is used directly as an index into modelChannelsEsportarenas, so
            // the click only makes sense for items the channel response has already appended.
            rvEsportarenachannel.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), rvEsportarenachannel, new RecyclerItemClickListener.OnItemClickListener() {

                @Override
                public void onItemClick(View view, final int position) {
                    // Writes the tapped channel's seq, play URL, the marker "fragmentdensplay" and
                    // the DRM flag, name and logo the live player reads to the "denstvapp" prefs;
                    // mode 0 is MODE_PRIVATE. apply() updates the in-memory prefs at once and
                    // writes to disk later, so code that reads these keys after the transaction
                    // commits sees the new values.
                    SharedPreferences preferences = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("tvidchannels", modelChannelsEsportarenas.get(position).getSeq());
                    editor.putString("link_url", modelChannelsEsportarenas.get(position).getPlayurl());
                    editor.putString("pindah", "fragmentdensplay");
                    editor.putString("drm_right", modelChannelsEsportarenas.get(position).getDrm_right());
                    editor.putString("namachannels", modelChannelsEsportarenas.get(position).getTitle());
                    editor.putString("imagechannels", modelChannelsEsportarenas.get(position).getLogochannel());
                    editor.apply();

                    String drmright = modelChannelsEsportarenas.get(position).getGenre();
                    String reminder_icon_sama = drmright.split(",")[0];
                    ((MainActivityNew) getActivity()).getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new FragmentLiveTvPlayer()).commitNow();
                }

                @Override
                public void onLongItemClick(View view, int position) {

                }
            }));

            // Horizontal row of moments; a tap opens the info sheet for the same index in
            // modelMomentEsportarenas.
            rvMoments = v.findViewById(R.id.rvMoments);
            LinearLayoutManager serivakopitayamanager2 = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            rvMoments.setLayoutManager(serivakopitayamanager2);
            rvMoments.setNestedScrollingEnabled(false);
            rvMoments.setAdapter(adapterMomentEsportarena);
            rvMoments.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), rvMoments, new RecyclerItemClickListener.OnItemClickListener() {

                @Override
                public void onItemClick(View view, final int position) {
                    getinfo(position);
                }

                @Override
                public void onLongItemClick(View view, int position) {

                }
            }));

            // Vertical list of article categories; unlike the channel and moment rows it gets no
            // click listener here.
            rvKategory = v.findViewById(R.id.rvKategory);
            LinearLayoutManager serivakopitayamanager3 = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            rvKategory.setLayoutManager(serivakopitayamanager3);
            rvKategory.setNestedScrollingEnabled(false);
            rvKategory.setAdapter(adapterKategoriEsportarena);

            rvQuikctime = v.findViewById(R.id.rvQuikctime);
            LinearLayoutManager serivakopitayamanager4 = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            rvQuikctime.setLayoutManager(serivakopitayamanager4);
            rvQuikctime.setNestedScrollingEnabled(false);


            // The four requests start back to back and may finish in any order. Each callback
            // touches only its own shimmer, section and list, so none depends on another having
            // finished.
            getBanneresportarena();
            getChannels();
            getMoments();
            getKategoriartikel();
        }

        return v;
    }

    /**
     * Fetches the banner highlights. When the error flag is "0" it appends one model per entry of
     * data.highlights and then attaches the adapter to the pager. The same email and token lookup
     * is repeated in the other three request methods; "Not Available" is sent in place of any
     * value missing from preferences.
     */
    private void getBanneresportarena() {
        SharedPreferences prefs = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        String email = prefs.getString("profil_email", "Not Available");
        String token = prefs.getString("Dens_login_token", "Not Available");

        Map<String, String> params = new HashMap<>();
        params.put("app_type", "30");
        params.put("content_type", "dpl");
        params.put("userid", email);
        params.put("token", token);

        // Body fields are sent as form parameters. This request also carries an App-Token header,
        // which the other three requests do not.
        AndroidNetworking.post(Dentvapp.bannervideos)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .addHeaders("App-Token", "YOUR_APP_TOKEN")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The shimmer is hidden and the section shown before parsing. An error
                        // flag other than "0" or a JSONException still reveals the section, just
                        // without items. A failed request only hides the shimmer, in onError.
                        shimmebanner.setVisibility(View.GONE);
                        rlBanner.setVisibility(View.VISIBLE);
                        System.out.println("Response Data Banner eSport Arena = "+ response);
                        try {
                            // message is read but never used. A missing error or message key
                            // throws, so the section is shown with no items.
                            String error = response.getString("error");
                            String message = response.getString("message");
                            // String.matches needs the whole string to fit the pattern, so only
                            // the exact text "0" passes. For example, "0" parses the highlights,
                            // while "1" or "00" skips them and leaves the section empty.
                            if (error.matches("0")) {
                                JSONObject dataObject = response.getJSONObject("data");
                                JSONArray contentsArray = dataObject.getJSONArray("highlights");
                                // getString throws on any missing key, so a malformed entry ends
                                // the loop early. Entries before it stay in the list, but the jump
                                // to the catch block skips notifyDataSetChanged and setAdapter,
                                // and the pager stays without an adapter.
                                for (int i = 0; i < contentsArray.length(); i++) {
                                    JSONObject contentObject = contentsArray.getJSONObject(i);

                                    ModelBannerEsportarena dataContent = new ModelBannerEsportarena();
                                    dataContent.setPoster_url(contentObject.getString("poster_url"));
                                    dataContent.setType_goto(contentObject.getString("type_goto"));
                                    dataContent.setType_goto_name(contentObject.getString("type_goto_name"));
                                    dataContent.setId_goto(contentObject.getString("id_goto"));
                                    dataContent.setStart_date(contentObject.getString("start_date"));
                                    dataContent.setEnd_date(contentObject.getString("end_date"));
                                    dataContent.setPoster_thumbnail(contentObject.getString("poster_thumbnail"));

                                    modelEsportarenas.add(dataContent);
                                }
                                adapterEsportarena.notifyDataSetChanged();
                                rvEsportarena.setAdapter(adapterEsportarena);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // rlBanner is not made visible on failure, so the section stays as the
                        // layout declares it.
                        shimmebanner.setVisibility(View.GONE);
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Same flow as the banner request, but this endpoint reports its status under "response" and
     * "msg" and returns the channels as a top-level data array. It asks for page 1 with limit 10
     * and key "4".
     */
    private void getChannels() {
        SharedPreferences prefs = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        String email = prefs.getString("profil_email", "Not Available");
        String token = prefs.getString("Dens_login_token", "Not Available");

        Map<String, String> params = new HashMap<>();
        params.put("app_type", "30");
        params.put("userid", email);
        params.put("token", token);
        params.put("key", "4");
        params.put("page", "1");
        params.put("limit", "10");

        AndroidNetworking.post(Dentvapp.channelsesportarena)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        shimmechannels.setVisibility(View.GONE);
                        rlCahnnels.setVisibility(View.VISIBLE);
                        System.out.println("Response Data channels eSport Arena = "+ response);
                        try {
                            String responses = response.getString("response");
                            String message = response.getString("msg");
                            // As with the banner, only the exact string "0" lets the channels be
                            // parsed; any other value shows an empty row.
                            if (responses.matches("0")) {

                                JSONArray contentArray = response.getJSONArray("data");
                                for (int i = 0; i < contentArray.length(); i++) {
                                    JSONObject contentsObject = contentArray.getJSONObject(i);

                                    // Stores the fields the channel tap later writes to
                                    // preferences: seq, playurl, drm_right, title and logochannel.
                                    // Genre is stored too.
                                    ModelChannelsEsportarena dataContent = new ModelChannelsEsportarena();
                                    dataContent.setLogochannel(contentsObject.getString("logochannel"));
                                    dataContent.setDescription(contentsObject.getString("description"));
                                    dataContent.setGenre(contentsObject.getString("genre"));
                                    dataContent.setSeq(contentsObject.getString("seq"));
                                    dataContent.setTitle(contentsObject.getString("title"));
                                    dataContent.setPlayurl(contentsObject.getString("playurl"));
                                    dataContent.setDrm_right(contentsObject.getString("drm_right"));

                                    modelChannelsEsportarenas.add(dataContent);
                                }
                                // If any channel entry lacks one of the keys above, the
                                // JSONException skips this notify and the setAdapter call, just as
                                // for the banner.
                                adapterCahnnelsEsportarena.notifyDataSetChanged();
                                rvEsportarenachannel.setAdapter(adapterCahnnelsEsportarena);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Only the shimmer is hidden. The error is not logged, and rlCahnnels
                        // stays as the layout declares it.
                        shimmechannels.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Fetches page 1 of moments with limit 10 and get_by "109". It sends the email as user_id
     * rather than userid. Each data.contents entry becomes a model holding the details, stream,
     * rights and playlist status that getinfo later reads.
     */
    private void getMoments() {
        SharedPreferences prefs = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        String email = prefs.getString("profil_email", "Not Available");
        String token = prefs.getString("Dens_login_token", "Not Available");

        Map<String, String> params = new HashMap<>();
        params.put("app_type", "30");
        params.put("user_id", email);
        params.put("token", token);
        params.put("get_by", "109");
        params.put("limit", "10");
        params.put("page", "1");
        params.put("content_type", "dpl");

        // Only the parameter names are printed, not their values.
        System.out.println("Param Data Moments eSport Arena = " + params.keySet());
        AndroidNetworking.post(Dentvapp.momentsesprotarena)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // As in the other handlers, the section becomes visible before parsing, so
                        // a bad response leaves a visible but empty row.
                        shimmmoments.setVisibility(View.GONE);
                        rlMoments.setVisibility(View.VISIBLE);
                        System.out.println("Response Data Moments eSport Arena = " + response);
                        try {
                            String error = response.getString("error");
                            String message = response.getString("message");
                            if (error.matches("0")) {
                                JSONObject dataObject = response.getJSONObject("data");
                                JSONArray contentsArray = dataObject.getJSONArray("contents");
                                for (int i = 0; i < contentsArray.length(); i++) {
                                    JSONObject contentObject = contentsArray.getJSONObject(i);

                                    ModelMomentEsportarena dataContent = new ModelMomentEsportarena();
                                    dataContent.setMovie_id(contentObject.getString("movie_id"));
                                    dataContent.setMovie_title(contentObject.getString("movie_title"));
                                    dataContent.setMovie_type(contentObject.getString("movie_type"));
                                    dataContent.setMovie_code(contentObject.getString("movie_code"));
                                    dataContent.setMovie_description(contentObject.getString("movie_description"));
                                    dataContent.setActors(contentObject.getString("actors"));
                                    dataContent.setDirector(contentObject.getString("director"));
                                    dataContent.setLanguage(contentObject.getString("language"));
                                    dataContent.setYear(contentObject.getString("year"));
                                    dataContent.setMovie_payable(contentObject.getString("movie_payable"));
                                    dataContent.setMovie_keywords(contentObject.getString("movie_keywords"));

                                    // Each poster overwrites poster_url, so the last entry wins;
                                    // with three posters, the third URL is kept. With an empty
                                    // array the setter is never called, and getinfo shows the
                                    // built-in landscape image when the value is null or empty.
                                    JSONArray posterArray = contentObject.getJSONArray("posters");
                                    for (int p = 0; p < posterArray.length(); p++) {
                                        JSONObject contentObject2 = posterArray.getJSONObject(p);
                                        dataContent.setPoster_url(contentObject2.getString("poster_url"));
                                    }

                                    // streams, right and playlist are single objects, not arrays,
                                    // and every key read from them is required. A missing one
                                    // throws and ends parsing, as described for the banner.
                                    JSONObject posterArray2 = contentObject.getJSONObject("streams");
                                    dataContent.setPlay_url(posterArray2.getString("play_url"));
                                    dataContent.setDuration(posterArray2.getString("duration"));

                                    JSONObject rightArray = contentObject.getJSONObject("right");
                                    dataContent.setIs_fave(rightArray.getString("is_fave"));
                                    dataContent.setCond(rightArray.getString("cond"));
                                    dataContent.setRequest(rightArray.getString("request"));
                                    dataContent.setDrm_subs(rightArray.getString("drm_subs"));
                                    dataContent.setDrm_right(rightArray.getString("drm_right"));
                                    dataContent.setDrm_due(rightArray.getString("drm_due"));
                                    dataContent.setPkg_rel(rightArray.getString("pkg_rel"));
                                    dataContent.setGet_reward(rightArray.getString("get_reward"));
                                    dataContent.setCode_reward(rightArray.getString("code_reward"));
                                    dataContent.setPayable(rightArray.getString("payable"));
                                    dataContent.setPlaylist(rightArray.getString("playlist"));

                                    //Play List
                                    JSONObject playlist = contentObject.getJSONObject("playlist");
                                    dataContent.setStatus_playlist(playlist.getString("status_playlist"));

                                    modelMomentEsportarenas.add(dataContent);
                                }
                                adapterMomentEsportarena.notifyDataSetChanged();
                                rvMoments.setAdapter(adapterMomentEsportarena);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        shimmmoments.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Fetches article categories and stores each one as a map, with category_id under "nintenth"
     * and category_name under "one".
     */
    private void getKategoriartikel() {
        SharedPreferences prefs = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        String email = prefs.getString("profil_email", "Not Available");
        String token = prefs.getString("Dens_login_token", "Not Available");

        Map<String, String> params = new HashMap<>();
        params.put("app_type", "30");
        params.put("userid", email);
        params.put("token", token);
        params.put("content_type", "dpl");

        AndroidNetworking.post(Dentvapp.categoriartikel)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        shimmkategori.setVisibility(View.GONE);
                        rlKategory.setVisibility(View.VISIBLE);
                        System.out.println("Response Kategori eSport Arena = "+ response);
                        try {
                            String error = response.getString("error");
                            String message = response.getString("message");
                            if (error.matches("0")) {
                                // Here data is a top-level array, unlike the banner and moment
                                // responses, where it is an object.
                                JSONArray catArray = response.getJSONArray("data");
                                for (int i = 0; i < catArray.length(); i++) {
                                    JSONObject catObject = catArray.getJSONObject(i);
                                    String id = catObject.getString("category_id");
                                    String point = catObject.getString("category_name");

                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("nintenth", id);
                                    map.put("one", point);
                                    indexListmovie1.add(map);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // addData runs after the try block, so it is called whatever the error
                        // flag was and even after a JSONException, with the rows parsed so far.
                        // For example, error "1" hands addData an empty list, and a throw at the
                        // third entry hands it two rows.
                        adapterKategoriEsportarena.addData(indexListmovie1);
                    }

                    @Override
                    public void onError(ANError anError) {
                        // On failure addData is never called and rlKategory is not made visible.
                        shimmkategori.setVisibility(View.GONE);
                        anError.printStackTrace();
                    }
                });

    }

        /**
         * Shows the info sheet for the moment at position. It fills in title, description and
         * cover, picks the add or remove favorite button from status_playlist, and wires share,
         * favorite, play and close. position indexes modelMomentEsportarenas and is captured by
         * every listener below, so each action works on the item that was tapped.
         */
        public void getinfo(final int position) {
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        // Inflated with no parent; setContentView below places it in the dialog's sheet container.
        View view = getLayoutInflater().inflate(R.layout.dialog_info_densplay, null);

            /*
            Bottom Sheet Dialog
             */
        mBottomSheetDialog = new BottomSheetDialog(getActivity());
        mBottomSheetDialog.setContentView(view);
        // view.getParent returns the sheet container only after setContentView has placed the
        // view, so the transparent background has to be set after that call.
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clears the field once the dialog is dismissed, including by the close and play
                // buttons.
                mBottomSheetDialog = null;
            }
        });

        /*
        Deklarasi
         */
        ImageView imageCover = view.findViewById(R.id.imgCover);
        TextView title = view.findViewById(R.id.txtJudul);
        TextView detail = view.findViewById(R.id.txtDesc);
        TextView btn = view.findViewById(R.id.btn);
        LinearLayout movieDetail = view.findViewById(R.id.movieDdetail);
        LinearLayout playButton = view.findViewById(R.id.PlayButtonIcon);
        LinearLayout linearRemoveFavorite = view.findViewById(R.id.linearRemoveFavorite);
        LinearLayout linearAddFavorite = view.findViewById(R.id.linearAddFavorite);
        LinearLayout linearTriler = view.findViewById(R.id.linearTriler);

        /*
        Share
         */
        linearTriler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a plain-text message through the system chooser, so the user picks the
                // target app; the text holds the movie title and a link built from the movie id
                // and title.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "Hey Im watching " +
                                modelMomentEsportarenas.get(position).getMovie_title() +
                                " http://www.tvapp.example/movie/" +
                                modelMomentEsportarenas.get(position).getMovie_id() + "/" +
                                modelMomentEsportarenas.get(position).getMovie_title());
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        });

        /*
        Deklarasi Binding
         */
        String urlgambar = modelMomentEsportarenas.get(position).getPoster_url();
        System.out.println("kdlzc = " + modelMomentEsportarenas.get(position).getStatus_playlist());
        // matches needs an exact match. "0" shows Add and "1" shows Remove; any other value
        // changes neither, leaving both buttons as the layout declares them.
        if (modelMomentEsportarenas.get(position).getStatus_playlist().matches("0")) {
            linearRemoveFavorite.setVisibility(View.GONE);
            linearAddFavorite.setVisibility(View.VISIBLE);
        } else if (modelMomentEsportarenas.get(position).getStatus_playlist().matches("1")) {
            linearRemoveFavorite.setVisibility(View.VISIBLE);
            linearAddFavorite.setVisibility(View.GONE);
        }

        /*
        Add To Favorite
        */
        linearAddFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog is shown before the call and dismissed in every callback, so
                // no outcome leaves it on screen.
                ProgressDiolog.show(getActivity());
                // Sends the item's id, poster, title, play URL and description, with "VOD" as both
                // type arguments.
                DensPlaylist.addPlaylist(getActivity(), modelMomentEsportarenas.get(position).getMovie_id(), modelMomentEsportarenas.get(position).getPoster_url(), modelMomentEsportarenas.get(position).getMovie_title(), "VOD", modelMomentEsportarenas.get(position).getPlay_url(), modelMomentEsportarenas.get(position).getMovie_description(), "VOD", new DensPlaylist.AddPlaylistListener() {
                    @Override
                    public void onAddSuccess(JSONObject response) {

                        ProgressDiolog.dismiss();;
                        // Updating the model keeps the button state right if the sheet is reopened
                        // for this item. Notifying the adapter lets the row redraw from the new
                        // status.
                        modelMomentEsportarenas.get(position).setStatus_playlist("1");
                        linearRemoveFavorite.setVisibility(View.VISIBLE);
                        linearAddFavorite.setVisibility(View.GONE);
                        adapterMomentEsportarena.notifyDataSetChanged();
                    }

                    @Override
                    public void onAddFailure(JSONObject jObj) {
                        ProgressDiolog.dismiss();;
                        // On failure the Add button stays shown so the user can try again.
                        linearRemoveFavorite.setVisibility(View.GONE);
                        linearAddFavorite.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNetworkFailure(JSONException e) {
                        ProgressDiolog.dismiss();;
                        linearRemoveFavorite.setVisibility(View.GONE);
                        linearAddFavorite.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        /*
        Remove To Favorite
         */
        linearRemoveFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressDiolog.show(getActivity());
                DensPlaylist.removePlaylist(getActivity(), modelMomentEsportarenas.get(position).getMovie_id(), "VOD", new DensPlaylist.RemovePlaylistListener() {
                    @Override
                    public void onRemoveSuccess(JSONObject jObj) {
                        ProgressDiolog.dismiss();;
                        // Mirror of the add path: the status goes back to "0", so a reopened sheet
                        // shows Add.
                        modelMomentEsportarenas.get(position).setStatus_playlist("0");
                        linearRemoveFavorite.setVisibility(View.GONE);
                        linearAddFavorite.setVisibility(View.VISIBLE);
                        adapterMomentEsportarena.notifyDataSetChanged();
                    }

                    @Override
                    public void onRemoveFailure(JSONObject jObj) {
                        // On a failed removal only the progress dialog closes; the Remove button
                        // stays visible and the model keeps status "1".
                        ProgressDiolog.dismiss();
                    }

                    @Override
                    public void onNetworkFailure(JSONException e) {
                        ProgressDiolog.dismiss();
                    }
                });
            }
        });

        /*
        Click Detail Play
         */
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is dismissed before the player starts. The player
                // receives the stream URL as "tvurl", plus "title", the movie type as "tagvod" and
                // the item's drm_right as "drm"; a series reads its id from DataVOD's "idvod".
                mBottomSheetDialog.dismiss();
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("DataVOD", Context.MODE_PRIVATE).edit();
                editor.putString("idvod", modelMomentEsportarenas.get(position).getMovie_id());
                editor.apply();
                Intent play = new Intent(getActivity(), PlayerActivityVod.class);
                play.putExtra("tvurl", modelMomentEsportarenas.get(position).getPlay_url());
                play.putExtra("title", modelMomentEsportarenas.get(position).getMovie_title());
                play.putExtra("tagvod", modelMomentEsportarenas.get(position).getMovie_type());
                play.putExtra("drm", modelMomentEsportarenas.get(position).getDrm_right());
                getActivity().startActivity(play);
            }
        });

        /*
        Binding Berdasarkan Posisi
        */
        title.setText(modelMomentEsportarenas.get(position).getMovie_title());
        detail.setText(modelMomentEsportarenas.get(position).getMovie_description());

        // Picasso rejects an empty path, so a null or empty URL goes straight to the fallback
        // image. Otherwise the same image shows while loading and if the load fails.
        if (urlgambar == null || urlgambar.isEmpty()) {
            imageCover.setImageResource(R.drawable.ic_lanscape);
        } else {
            Picasso.get().load(urlgambar).error(R.drawable.ic_lanscape).placeholder(R.drawable.ic_lanscape).into(imageCover);
        }
        // The detail block is hidden every time this sheet is built.
        movieDetail.setVisibility(View.GONE);

        ImageView imgClose = view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing here also fires the dismiss listener, which clears
                // mBottomSheetDialog.
                mBottomSheetDialog.dismiss();
            }
        });
        // Shown last, once every view and listener is in place.
        mBottomSheetDialog.show();
    }

    /**
     * Opens article detail for a banner whose type_goto is exactly "245", passing its id_goto as
     * "idartikel" and the arena's section "dpl" as "ID". For "244", "243" and any other value nothing happens. position indexes
     * modelEsportarenas.
     */
    public void detailartikel(int position) {
        String getintent = modelEsportarenas.get(position).getType_goto();

        // matches compares the whole string, so values such as "2450" or " 245" do not open the
        // article.
        if(getintent.matches("245")){
            Intent intent = new Intent(getActivity(), DetailArtikelActivity.class);
            intent.putExtra("idartikel", modelEsportarenas.get(position).getId_goto());
            intent.putExtra("ID", "dpl");
            startActivity(intent);
        }else if(getintent.matches("244")){
        }else if(getintent.matches("243")){
        }
    }

    /**
     * Returns true on every back press and does nothing else; what that value means is decided by
     * MainActivityNew's IOnBackPressed handling.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }
}
