/*
 * Shows one genre's movies in a three-column grid and fetches further pages as the user scrolls.
 * onCreateView reads the genre name and id from the "denstvapp" preferences and the login email
 * from "LoginData", sets up the toolbar, search icon and grid, then calls getviewallgenre for page
 * 1 under a progress dialog. The scroll listener later calls getviewallgenre2, two seconds after
 * it fires, with the page number kept in lastposition. Both methods post the same form fields to
 * Dentvapp.content_genremovie, turn each returned item into a string map keyed "First", "Second"
 * and so on, append it to listviewallidgenre and hand the whole list to the adapter.
 */
package tv.dens.mobileapp.ui.viewall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.Dentvapp;
import tv.dens.mobileapp.tool.EndlessScrolledListener;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.ui.search.ActivitySearch;
import tv.dens.mobileapp.ui.vod.categori.AdapterListMovies;

public class FragmentViewallVOD extends Fragment implements MainActivityNew.IOnBackPressed{

    ImageView img_search;
    RecyclerView rvViewallVOD;
    LinearLayout loading_indicator;
    TextView txtGenre;
    /**
     * Page number for the next load-more request; each onLoadMore overwrites it with current_page
     * before getviewallgenre2 reads it, so the starting value 2 is replaced before any use.
     */
    int lastposition = 2;
    private EndlessScrolledListener scrollListener;

    /**
     * Filled once in onCreateView from preferences; missing keys leave "Not Available" or an empty
     * string, which are sent in the requests as they are.
     */
    String namagenre, idgenre,login_email, Login_token;

    AdapterListMovies adapter;

    /**
     * Grows across all pages; the same list object is given to the adapter after every response,
     * so each call passes everything loaded so far.
     */
    public ArrayList<HashMap<String, String>> listviewallidgenre = new ArrayList<>();

    /**
     * Fields rather than locals, so both parsing loops write them; their values only matter while
     * the current item is being parsed.
     */
    String poster_url, poster_type, posterland, posterpotret;

    @SuppressLint("WrongConstant")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragmen_viewall_vod, container, false);

        /**
         * set active bottom nav
         */
        ((MainActivityNew) getActivity()).mBottomNav().getMenu().getItem(1).setChecked(true);

        // keep the screen on
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Toolbar mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Tints the navigation icon that the up-button calls above put on the toolbar, using
        // SRC_ATOP so the icon's shape keeps and only its colour changes.
        mToolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        // The arrow runs the activity's back handling, the same path as the system back key.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AppCompatActivity) getActivity()).onBackPressed();
            }
        });

        // The genre name is only shown in txtGenre; the genre id is sent as "genre" in every
        // request.
        SharedPreferences sharedPreferences1 = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        namagenre = sharedPreferences1.getString("keyword_name", "Not Available");
        idgenre = sharedPreferences1.getString("keyword_id", "Not Available");

        // The stored email is sent as "user_id" in both requests.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        login_email = sharedPreferences.getString("email", "");
        Login_token = sharedPreferences.getString("token", "");

        adapter = new AdapterListMovies(getActivity(), getActivity());
        // A fresh list each time the view is created, so a recreated view starts again from page 1
        // with no earlier items.
        listviewallidgenre = new ArrayList<>();

        txtGenre = view.findViewById(R.id.txtGenre);
        txtGenre.setText(namagenre);

        // Shown only during load-more requests; page 1 uses the progress dialog instead.
        loading_indicator = view.findViewById(R.id.loading_indicator);

        img_search = view.findViewById(R.id.img_search);
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ActivitySearch is a fragment: it goes over this screen as the other search icons do.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, new ActivitySearch(), "search").addToBackStack("home").commit();
            }
        });

        rvViewallVOD = view.findViewById(R.id.rvViewallVOD);
        // Three tiles per row; this same layout manager is handed to EndlessScrolledListener
        // below.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        rvViewallVOD.setLayoutManager(layoutManager);
        rvViewallVOD.setNestedScrollingEnabled(false);
        rvViewallVOD.setAdapter(adapter);

        // Page 1 is requested before the scroll listener is attached.
        getviewallgenre();

        // Each onLoadMore call schedules one request for the page number it is given.
        scrollListener = new EndlessScrolledListener(layoutManager) {
            @Override
            public void onLoadMore(final int current_page) {
                // Handler() with no argument binds to the current thread's looper, the main thread
                // inside onCreateView, so run starts the request on the UI thread two seconds
                // after the listener asks for a page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Set before the call because getviewallgenre2 reads the field instead of
                        // taking a parameter.
                        lastposition = current_page;
                        getviewallgenre2();
                    }
                }, 2000);

            }
        };
        rvViewallVOD.addOnScrollListener(scrollListener);

        return view;
    }

    // get viewall genre
    private void getviewallgenre() {
        // The dialog is dismissed in both onResponse and onError, so each outcome of this request
        // closes it.
        ProgressDiolog.show(getActivity());
        Map<String, String> param = new HashMap<String, String>();
        param.put("user_id",login_email);
        param.put("genre",idgenre);
        param.put("app_type","30");
        // Always page 1 with 10 items; later pages come from getviewallgenre2 with the same limit.
        param.put("page","1");
        param.put("limit","10");

        System.out.println("param content view all = " + param);
        // The map is sent as form body parameters, and the JSON reply goes to one of the two
        // callbacks below.
        AndroidNetworking.post(Dentvapp.content_genremovie)
                .setPriority(Priority.HIGH)
                .addBodyParameter(param)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response content view all = " + response);
                        ProgressDiolog.dismiss();
                        try {
                            // Both "error" and "message" must be present or getString throws and
                            // the outer catch skips the whole reply; items are read only when
                            // error is exactly "0", since matches tests the whole string against
                            // the pattern.
                            String error = response.getString("error");
                            String message = response.getString("message");
                            if (error.matches("0")){
                                JSONObject data = response.getJSONObject("data");
                                JSONArray contents = data.getJSONArray("contents");
                                // A missing field makes getString throw JSONException and skips
                                // that item. The other items are still added.
                                for (int i = 0; i < contents.length(); i++) {
                                    try {
                                    JSONObject contentsobj = contents.getJSONObject(i);
                                    // Every key read here must exist, including those never stored
                                    // in the map, because getString throws JSONException on a
                                    // missing key and the item is dropped.
                                    String movie_id = contentsobj.getString("movie_id");
                                    String movie_seq = contentsobj.getString("movie_seq");
                                    String movie_type = contentsobj.getString("movie_type");
                                    String movie_code = contentsobj.getString("movie_code");
                                    String title = contentsobj.getString("title");
                                    String price = contentsobj.getString("price");
                                    String description = contentsobj.getString("description");
                                    String cast = contentsobj.getString("cast");
                                    String director = contentsobj.getString("director");
                                    String year = contentsobj.getString("year");
                                    String movie_keywords = contentsobj.getString("movie_keywords");
                                    String movie_parentalarm = contentsobj.getString("movie_parentype");
                                    String movie_childtype = contentsobj.getString("movie_childtype");
                                    String movie_update = contentsobj.getString("movie_update");
                                    String movie_payable = contentsobj.getString("movie_payable");

                                    // Example: posters [{poster_type "vod_1280x720", poster_url
                                    // A}, {poster_type "vod_183x275", poster_url B}] give
                                    // posterland A and posterpotret B; any other type is ignored,
                                    // and a repeated type keeps the last URL.
                                    JSONArray posters = contentsobj.getJSONArray("posters");
                                    // Reset for each item so a movie lacking one poster type
                                    // stores an empty string instead of the previous movie's URL.
                                    posterland = "";
                                    posterpotret = "";
                                    for (int j = 0; j < posters.length(); j++) {
                                        JSONObject posts = posters.getJSONObject(j);
                                        poster_url = posts.getString("poster_url");
                                        poster_type = posts.getString("poster_type");
                                        if(poster_type.matches("vod_1280x720")){
                                            posterland = poster_url;
                                        }else if(poster_type.matches("vod_183x275")){
                                            posterpotret = poster_url;
                                        }
                                    }

                                    // "streams" and "right" must be objects holding all the keys
                                    // read below; only play_url, drm_right and playlist go into
                                    // the map.
                                    JSONObject streams = contentsobj.getJSONObject("streams");
                                    String play_url = streams.getString("play_url");

                                    JSONObject right = contentsobj.getJSONObject("right");
                                    String id_fave = right.getString("is_fave");
                                    String cond = right.getString("cond");
                                    String request = right.getString("request");
                                    String drm_subs = right.getString("drm_subs");
                                    String drm_right = right.getString("drm_right");
                                    String drm_due = right.getString("drm_due");
                                    String playlist = right.getString("playlist");

                                    // Keys match the names AdapterVOD.savedata reads, e.g.
                                    // "Fourth" holds the vod_183x275 poster URL and "fiftenth" the
                                    // vod_1280x720 one; the keywords go under "MOVIE_KEYWORD".
                                    HashMap<String,String> map = new HashMap<>();
                                    map.put("First",movie_id);
                                    map.put("Second",movie_seq);
                                    map.put("Third",movie_type);
                                    map.put("Fourth",posterpotret);
                                    map.put("Fifth",title);
                                    map.put("Sixth",price);
                                    map.put("Seventh",description);
                                    map.put("Eight",cast);
                                    map.put("Ninth",movie_code);
                                    map.put("Tenth",director);
                                    map.put("eleven",year);
                                    map.put("thirdtenth",drm_right);
                                    map.put("twelvth",play_url);
                                    map.put("fiftenth",posterland);
                                    map.put("sixtenth",playlist);
                                    map.put("MOVIE_KEYWORD", movie_keywords);
                                    // Appended rather than replacing earlier entries, so the list
                                    // keeps every page parsed so far.
                                    listviewallidgenre.add(map);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after any reply, even when error is not "0" or parsing failed, so
                        // the adapter is refreshed with whatever the list already holds.
                        adapter.addData(listviewallidgenre);
                    }

                    @Override
                    public void onError(ANError anError) {
                        anError.printStackTrace();
                        // On failure the progress dialog is closed and no request is sent again.
                        ProgressDiolog.dismiss();
                    }
                });
    }


    // get viewall genre loadmore
    private void getviewallgenre2() {
        // Hidden again when the request completes, in onResponse or onError.
        loading_indicator.setVisibility(View.VISIBLE);
        // Same fields as the first request except page, which is lastposition as a string, e.g.
        // "3" when the listener reported page 3.
        Map<String, String> param = new HashMap<String, String>();
        param.put("user_id",login_email);
        param.put("genre",idgenre);
        param.put("app_type","30");
        param.put("page",""+lastposition);
        param.put("limit","10");

        AndroidNetworking.post(Dentvapp.content_genremovie)
                .setPriority(Priority.HIGH)
                .addBodyParameter(param)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response content view all = " + response);
                        // Hidden before parsing, so the indicator goes away whether or not the
                        // body parses.
                        loading_indicator.setVisibility(View.GONE);
                        try {
                            String error = response.getString("error");
                            String message = response.getString("message");
                            // Same rule as the first request: both "error" and "message" must
                            // exist, and items are read only when error is exactly "0".
                            if (error.matches("0")){
                                JSONObject data = response.getJSONObject("data");
                                JSONArray contents = data.getJSONArray("contents");
                                // No per-item catch here: the first item with a missing key ends
                                // the loop through the outer catch, items parsed before it stay in
                                // the list, and the rest of that page is not added.
                                for (int i = 0; i < contents.length(); i++) {
                                    JSONObject contentsobj = contents.getJSONObject(i);
                                    String movie_id = contentsobj.getString("movie_id");
                                    String movie_seq = contentsobj.getString("movie_seq");
                                    String movie_type = contentsobj.getString("movie_type");
                                    String movie_code = contentsobj.getString("movie_code");
                                    String title = contentsobj.getString("title");
                                    String price = contentsobj.getString("price");
                                    String description = contentsobj.getString("description");
                                    String cast = contentsobj.getString("cast");
                                    String director = contentsobj.getString("director");
                                    String year = contentsobj.getString("year");
                                    String movie_keywords = contentsobj.getString("movie_keywords");
                                    String movie_parentalarm = contentsobj.getString("movie_parentype");
                                    String movie_childtype = contentsobj.getString("movie_childtype");
                                    String movie_update = contentsobj.getString("movie_update");
                                    String movie_payable = contentsobj.getString("movie_payable");

                                    JSONArray posters = contentsobj.getJSONArray("posters");
                                    // Reset per item for the same reason as in getviewallgenre, so
                                    // posters never carry over from the previous movie.
                                    posterland = "";
                                    posterpotret = "";
                                    for (int j = 0; j < posters.length(); j++) {
                                        JSONObject posts = posters.getJSONObject(j);
                                        poster_url = posts.getString("poster_url");
                                        poster_type = posts.getString("poster_type");
                                        if(poster_type.matches("vod_1280x720")){
                                            posterland = poster_url;
                                        }else if(poster_type.matches("vod_183x275")){
                                            posterpotret = poster_url;
                                        }
                                    }

                                    JSONObject streams = contentsobj.getJSONObject("streams");
                                    String play_url = streams.getString("play_url");

                                    JSONObject right = contentsobj.getJSONObject("right");
                                    String id_fave = right.getString("is_fave");
                                    String cond = right.getString("cond");
                                    String request = right.getString("request");
                                    String drm_subs = right.getString("drm_subs");
                                    String drm_right = right.getString("drm_right");
                                    String drm_due = right.getString("drm_due");
                                    String playlist = right.getString("playlist");

                                    // Same keys as in getviewallgenre, so rows from every page
                                    // have one shape for the adapter.
                                    HashMap<String,String> map = new HashMap<>();
                                    map.put("First",movie_id);
                                    map.put("Second",movie_seq);
                                    map.put("Third",movie_type);
                                    map.put("Fourth",posterpotret);
                                    map.put("Fifth",title);
                                    map.put("Sixth",price);
                                    map.put("Seventh",description);
                                    map.put("Eight",cast);
                                    map.put("Ninth",movie_code);
                                    map.put("Tenth",director);
                                    map.put("eleven",year);
                                    map.put("thirdtenth",drm_right);
                                    map.put("twelvth",play_url);
                                    map.put("fiftenth",posterland);
                                    map.put("sixtenth",playlist);
                                    map.put("MOVIE_KEYWORD", movie_keywords);
                                    listviewallidgenre.add(map);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Called even after a failed parse, passing the list with whatever items
                        // were added before the failure.
                        adapter.addData(listviewallidgenre);
                    }

                    @Override
                    public void onError(ANError anError) {
                        anError.printStackTrace();
                        // On failure the indicator is hidden and no request is sent again.
                        loading_indicator.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Always returns true, with no state changed here.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }
}
