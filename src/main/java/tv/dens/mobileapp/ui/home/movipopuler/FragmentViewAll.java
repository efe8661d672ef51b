/*
 * Full-screen, paged grid of popular movies with three columns, built on AdapterPopular.
 * onCreateView sets up the toolbar and the grid, attaches an EndlessScrolledListener and then
 * calls getMoviepopular. That call requests page 1, clears the shared list, fills it and attaches
 * the adapter. Each time the listener asks for more, getMoviepopular2 waits two seconds, requests
 * the page it was given and appends those items to the same list. Both requests turn the JSON
 * content entries into ModelPopular objects in the same way. The adapter only shows what these
 * callbacks add to modelPopulars.
 */
package tv.dens.mobileapp.ui.home.movipopuler;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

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

public class FragmentViewAll extends Fragment implements MainActivityNew.IOnBackPressed {
    AdapterPopular  adapterPopular;
    private RecyclerView rvViewallpopularmovie;
    private EndlessScrolledListener scrollListener;
    ProgressBar progressBar;
    RelativeLayout loading;
    /**
     * Page number sent by getMoviepopular2. It starts at 2 because the first load always asks for
     * page 1, but onLoadMore overwrites it with the listener's page before each fetch.
     */
    int lastposition = 2;
    /**
     * The adapter holds this same list, so appending to it and then calling notifyDataSetChanged
     * is how new rows appear.
     */
    ArrayList<ModelPopular> modelPopulars = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmen_viewall,container,false);
        // The adapter is created before any data arrives, but it is set on the RecyclerView only
        // after a successful response.
        adapterPopular = new AdapterPopular(modelPopulars,getActivity());

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);

        // This runs after the up button is enabled, so the toolbar has a navigation icon to tint
        // white.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AppCompatActivity) getActivity()).onBackPressed();
            }
        });

        loading = view.findViewById(R.id.loading);
        progressBar = view.findViewById(R.id.progressBar);
        rvViewallpopularmovie = view.findViewById(R.id.rvViewall);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),3);
        rvViewallpopularmovie.setLayoutManager(gridLayoutManager);
        // With nested scrolling off, the RecyclerView does not pass its scroll to an enclosing
        // scrolling parent in the layout.
        rvViewallpopularmovie.setNestedScrollingEnabled(false);

        //Scroller List
        scrollListener = new EndlessScrolledListener(gridLayoutManager) {
            @Override
            public void onLoadMore(final int current_page) {
                // The fetch runs two seconds after the listener fires, and lastposition is set
                // only then. For example, if the listener passes 3, the request for page=3 goes
                // out after 2000 ms and its 20 items are appended after those already loaded.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lastposition = current_page;
                        getMoviepopular2();
                    }
                }, 2000);
            }
        };

        rvViewallpopularmovie.addOnScrollListener(scrollListener);

        // The first page is requested only after the scroll listener is attached.
        getMoviepopular();
        return view;
    }

    /**
     * Loads page 1 (limit 20, app_type 30, empty user_id) behind a blocking progress dialog and
     * replaces the list contents with the result.
     */
    private void getMoviepopular(){
        ProgressDiolog.show(getActivity());
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_type","30");
        params.put("limit","20");
        params.put("page","1");
        params.put("user_id","");

        AndroidNetworking.post(Dentvapp.popularmovies).setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Clearing first makes a repeated first load replace the rows instead of
                        // duplicating them.
                        modelPopulars.clear();//penting clear dulu
                        System.out.println("Response Data Popular Movies = "+response);
                        ProgressDiolog.dismiss();
                        try {
                            String  Errorcode  = response.getString("error");
                            String  ErrorMsg   = response.getString("message");
                            // matches uses a regular expression over the whole string, so only an
                            // error value of exactly "0" is treated as success. Any other value
                            // leaves the list cleared and the adapter unchanged.
                            if (Errorcode.matches("0")){
                                JSONObject data= response.getJSONObject("data");
                                JSONArray contentsArray = data.getJSONArray("contents");
                                for (int i = 0; i < contentsArray.length(); i++) {
                                    JSONObject obj = contentsArray.getJSONObject(i);
                                    // This local variable hides the field of the same name, so the
                                    // add below must reach the list through FragmentViewAll.this.
                                    ModelPopular modelPopulars = new ModelPopular();

                                    modelPopulars.setId_popular_movies(obj.getString("id_popular_movies"));
                                    modelPopulars.setId_movie(obj.getString("id_movie"));
                                    modelPopulars.setSort(obj.getString("sort"));
                                    modelPopulars.setMovie_id(obj.getString("movie_id"));
                                    modelPopulars.setMovie_seq(obj.getString("movie_seq"));
                                    modelPopulars.setMovie_type(obj.getString("movie_type"));
                                    modelPopulars.setMovie_code(obj.getString("movie_code"));
                                    modelPopulars.setTitle(obj.getString("title"));
                                    modelPopulars.setPrice(obj.getString("price"));
                                    modelPopulars.setDescription(obj.getString("description"));
                                    modelPopulars.setCast(obj.getString("cast"));
                                    modelPopulars.setDirector(obj.getString("director"));
                                    modelPopulars.setYear(obj.getString("year"));
                                    modelPopulars.setMovie_keywords(obj.getString("movie_keywords"));
                                    modelPopulars.setMovie_parentype(obj.getString("movie_parentype"));
                                    modelPopulars.setMovie_childtype(obj.getString("movie_childtype"));
                                    modelPopulars.setMovie_update(obj.getString("movie_update"));
                                    modelPopulars.setMovie_payable(obj.getString("movie_payable"));
                                    modelPopulars.setStream_stat(obj.getString("stream_stat"));
                                    modelPopulars.setStream_url(obj.getString("stream_url"));

                                    //Loop Poster
                                    JSONArray post = obj.getJSONArray("posters");
                                    // Every poster entry is checked. The portrait size sets
                                    // poster_url and the landscape size sets posterland, and a
                                    // later entry of the same type overwrites an earlier one. If
                                    // no portrait entry exists, poster_url stays null and
                                    // AdapterPopular shows its fallback image.
                                    for (int j = 0; j < post.length(); j++) {
                                        JSONObject singleposter = post.getJSONObject(j);
                                        String poster_type = singleposter.getString("poster_type");
                                        if (poster_type.matches("vod_183x275")){
                                            modelPopulars.setPoster_url(singleposter.getString("poster_url"));
                                        }

                                        if (poster_type.matches("vod_410x230")){
                                            modelPopulars.setPosterland(singleposter.getString("poster_url"));
                                        }
                                    }

                                    // A missing "right" object, or a missing key in it or in the
                                    // fields above, throws JSONException. The loop stops there:
                                    // items added before it stay in the list, but
                                    // notifyDataSetChanged below is never reached.
                                    JSONObject right = obj.getJSONObject("right");
                                    modelPopulars.setIs_fave(right.getString("is_fave"));
                                    modelPopulars.setCond(right.getString("cond"));
                                    modelPopulars.setRequest(right.getString("request"));
                                    modelPopulars.setDrm_subs(right.getString("drm_subs"));
                                    modelPopulars.setDrm_right(right.getString("drm_right"));
                                    modelPopulars.setDrm_due(right.getString("drm_due"));
                                    modelPopulars.setPkg_rel(right.getString("pkg_rel"));
                                    modelPopulars.setGet_reward(right.getString("get_reward"));
                                    modelPopulars.setCode_reward(right.getString("code_reward"));
                                    modelPopulars.setPayable(right.getString("payable"));
                                    modelPopulars.setPlaylist(right.getString("playlist"));

                                    FragmentViewAll.this.modelPopulars.add(modelPopulars);
                                }

                                // Notifying and then setting the adapter makes the grid draw the
                                // new list. Calling setAdapter again on a later first load
                                // reattaches the same adapter.
                                adapterPopular.notifyDataSetChanged();
                                rvViewallpopularmovie.setAdapter(adapterPopular);


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ANError errorDetail) {
                        // On a network or parse failure the dialog is closed and the list is left
                        // as it was, already cleared only if a response had arrived.
                        ProgressDiolog.dismiss();
                        errorDetail.printStackTrace();
                    }

                });
    }

    /**
     * Loads the page held in lastposition and appends it. It shows the inline loading view instead
     * of the dialog and never clears the list, so earlier pages stay above the new rows.
     */
    private void getMoviepopular2(){
        loading.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_type","30");
        params.put("limit","20");
        params.put("page",""+lastposition);
        params.put("user_id","");
        System.out.println("Param Scrool = "+params);

        AndroidNetworking.post(Dentvapp.popularmovies).setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        loading.setVisibility(View.GONE);
                        System.out.println("Response Data Popular Movies = "+response);
                        ProgressDiolog.dismiss();
                        try {
                            String  Errorcode  = response.getString("error");
                            String  ErrorMsg   = response.getString("message");
                            // As on the first load, only an error value of exactly "0" adds rows;
                            // any other value just hides the loading view.
                            if (Errorcode.matches("0")){

                                JSONObject data= response.getJSONObject("data");
                                JSONArray contentsArray = data.getJSONArray("contents");
                                for (int i = 0; i < contentsArray.length(); i++) {
                                    JSONObject obj = contentsArray.getJSONObject(i);
                                    // This local variable hides the field, so the append below
                                    // goes through FragmentViewAll.this.
                                    ModelPopular modelPopulars = new ModelPopular();

                                    modelPopulars.setId_popular_movies(obj.getString("id_popular_movies"));
                                    modelPopulars.setId_movie(obj.getString("id_movie"));
                                    modelPopulars.setSort(obj.getString("sort"));
                                    modelPopulars.setMovie_id(obj.getString("movie_id"));
                                    modelPopulars.setMovie_seq(obj.getString("movie_seq"));
                                    modelPopulars.setMovie_type(obj.getString("movie_type"));
                                    modelPopulars.setMovie_code(obj.getString("movie_code"));
                                    modelPopulars.setTitle(obj.getString("title"));
                                    modelPopulars.setPrice(obj.getString("price"));
                                    modelPopulars.setDescription(obj.getString("description"));
                                    modelPopulars.setCast(obj.getString("cast"));
                                    modelPopulars.setDirector(obj.getString("director"));
                                    modelPopulars.setYear(obj.getString("year"));
                                    modelPopulars.setMovie_keywords(obj.getString("movie_keywords"));
                                    modelPopulars.setMovie_parentype(obj.getString("movie_parentype"));
                                    modelPopulars.setMovie_childtype(obj.getString("movie_childtype"));
                                    modelPopulars.setMovie_update(obj.getString("movie_update"));
                                    modelPopulars.setMovie_payable(obj.getString("movie_payable"));
                                    modelPopulars.setStream_stat(obj.getString("stream_stat"));
                                    modelPopulars.setStream_url(obj.getString("stream_url"));

                                    //Loop Poster
                                    JSONArray post = obj.getJSONArray("posters");
                                    // The same portrait and landscape poster selection as the
                                    // first load; an item with no portrait poster falls back in
                                    // AdapterPopular.
                                    for (int j = 0; j < post.length(); j++) {
                                        JSONObject singleposter = post.getJSONObject(j);
                                        String poster_type = singleposter.getString("poster_type");
                                        if (poster_type.matches("vod_183x275")){
                                            modelPopulars.setPoster_url(singleposter.getString("poster_url"));
                                        }

                                        if (poster_type.matches("vod_410x230")){
                                            modelPopulars.setPosterland(singleposter.getString("poster_url"));
                                        }
                                    }

                                    // A missing field throws JSONException and stops the loop
                                    // midway. Rows already appended stay in the list but are not
                                    // notified.
                                    JSONObject right = obj.getJSONObject("right");
                                    modelPopulars.setIs_fave(right.getString("is_fave"));
                                    modelPopulars.setCond(right.getString("cond"));
                                    modelPopulars.setRequest(right.getString("request"));
                                    modelPopulars.setDrm_subs(right.getString("drm_subs"));
                                    modelPopulars.setDrm_right(right.getString("drm_right"));
                                    modelPopulars.setDrm_due(right.getString("drm_due"));
                                    modelPopulars.setPkg_rel(right.getString("pkg_rel"));
                                    modelPopulars.setGet_reward(right.getString("get_reward"));
                                    modelPopulars.setCode_reward(right.getString("code_reward"));
                                    modelPopulars.setPayable(right.getString("payable"));
                                    modelPopulars.setPlaylist(right.getString("playlist"));

                                    FragmentViewAll.this.modelPopulars.add(modelPopulars);
                                }

                                adapterPopular.notifyDataSetChanged();
                                // The adapter is attached here only if it is not already set. This
                                // covers the case where page 1 failed, so no adapter was ever
                                // attached, and a later page arrives first.
                                if (rvViewallpopularmovie.getAdapter() != adapterPopular) {
                                    rvViewallpopularmovie.setAdapter(adapterPopular);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ANError errorDetail) {
                        // Only the inline loading view is hidden. lastposition is not rolled back,
                        // and the list keeps what it already had.
                        loading.setVisibility(View.GONE);
                        errorDetail.printStackTrace();
                    }

                });
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

}
