/*
 * Hosts the shorts feed in a ViewPager2, loading pages of clips from the backend and appending
 * them to the list the adapter reads. The first onCreateView builds the view, adapter and page
 * listener once and fetches page 1. Later calls reuse the cached view, so the list and the page
 * counter survive view recreation. A page-change listener loads the next page by incrementing the
 * counter and calling getshorts, and Back swaps the container to FragmentDensOriginal.
 */
package tv.dens.mobileapp.ui.shorts;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.Dentvapp;
import tv.dens.mobileapp.tool.EndlessScrollListener;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.ui.homenew.FragmentDensOriginal;

public class FragmentShorts extends Fragment implements MainActivityNew.IOnBackPressed {

    /**
     * Cached root view. It is non-null after the first onCreateView, which makes later calls skip
     * setup and refetching.
     */
    View v;
    String login_email;
    private ViewPager2 viewPager;
    /**
     * 1-based page number sent with each request. Only the load-more Runnable increments it.
     */
    private int page = 1;
    private AdapterShorts videoAdapter;
    /**
     * The same list object handed to the adapter. Responses append to it and never clear it.
     */
    private List<ModelShorts> videoList = new ArrayList<>();
    private EndlessScrollListener endlessScrollListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivityNew) getActivity()).mBottomNav().getMenu().getItem(2).setChecked(true);
        // Setup runs once per fragment instance: it stops the podcast, inflates the layout, wires
        // the adapter and listener, and makes the first fetch. The bottom navigation's third item
        // is checked on every call, including reuse.
        if (v == null) {
            ((MainActivityNew)getActivity()).stoppodcast();
            v = inflater.inflate(R.layout.fragment_shorts, container, false);
            videoAdapter = new AdapterShorts(getActivity(),videoList);
            SharedPreferences preferences = getActivity().getSharedPreferences("LoginData",Context.MODE_PRIVATE);
            login_email = preferences.getString("email","");
            viewPager = v.findViewById(R.id.viewPagerVideos);
            viewPager.setAdapter(videoAdapter);
            // The Runnable advances page before fetching, so after the first load the next request
            // asks for page 2.
            viewPager.registerOnPageChangeCallback(new EndlessScrollListener(videoAdapter, new Runnable() {
                @Override
                public void run() {
                    page++;
                    getshorts();
                }
            }));
            getshorts();
        }
        return v;
    }

    /**
     * Posts user_id, app_type, page and a limit of 10. login_email is read in onCreateView before
     * the first call. Items are appended without checking ids, so the same page fetched twice
     * appears twice.
     */
    public void getshorts() {
        ProgressDiolog.show(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("user_id",login_email);
        params.put("app_type","30");
        params.put("page",""+page);
        params.put("limit","10");
        System.out.println("Param Shorts = "+params);
        AndroidNetworking.post(Dentvapp.shorts)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Respone Shorts = "+response);
                        ProgressDiolog.dismiss();
                        try {
                            String error = response.getString("error");
                            // Only an error value of exactly "0" is read; any other value leaves
                            // the list unchanged.
                            if (error.matches("0")){
                                JSONObject data = response.getJSONObject("data");
                                JSONArray contents = data.getJSONArray("contents");
                                for (int i = 0; i<contents.length(); i++){
                                    JSONObject object = contents.getJSONObject(i);
                                    ModelShorts modelShorts = new ModelShorts();
                                    modelShorts.setId(object.getString("id"));
                                    // Spaces are stripped from video_url before it reaches
                                    // setVideoPath; for example, "a b.mp4" becomes "ab.mp4".
                                    modelShorts.setVideoUrl(object.getString("video_url").replace(" ", ""));
                                    modelShorts.setDescription(object.getString("description"));
                                    modelShorts.setThumbnailUrl(object.getString("thumbnail_url"));
                                    modelShorts.setContent_type(object.getString("content_type"));
                                    modelShorts.setContent_id(object.getString("content_id"));
                                    modelShorts.setTarget(object.getString("target"));
                                    modelShorts.setLocation(object.getString("location"));
                                    modelShorts.setCreateDate(object.getString("create_date"));
                                    videoList.add(modelShorts);
                                }
                                // Notifies for the whole list, so holders that are already bound
                                // are rebound and run setVideoData again, which reloads their clip
                                // path.
                                videoAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        error.printStackTrace();
                        ProgressDiolog.dismiss();
                    }
                });
    }

    /**
     * Replaces the container synchronously with commitNow, adds no back-stack entry, and returns
     * false.
     */
    @Override
    public boolean onBackPressed() {
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container,new FragmentDensOriginal())
                .commitNow();
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
