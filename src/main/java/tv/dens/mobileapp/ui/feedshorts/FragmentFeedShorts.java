/*
 * Shows short videos from a server in a ViewPager2 and plays only the page that is selected.
 * onCreateView creates an empty list and adapter, registers a page-change callback and starts
 * getVideos. The response handler fills the `videos` list, which the adapter also holds, and only
 * then attaches the adapter to the pager, so the pager has no adapter until the first response. On
 * each page change the adapter pauses its stored current position, plays the new page, records a
 * watch and then stores the new position. pauseVideo saves that position in the
 * "positionFeedShort" preferences on pause and on destroy, and continueVideo reads it back to
 * resume playback.
 */
package tv.dens.mobileapp.ui.feedshorts;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.Dentvapp;
import tv.dens.mobileapp.tool.ProgressDiolog;

public class FragmentFeedShorts extends Fragment implements MainActivityNew.IOnBackPressed {

    ViewPager2 viewPager2;
    /**
     * Passed to the adapter's constructor in onCreateView; both request handlers append to this
     * list and then call notifyDataSetChanged, so items reach the pager only through this list.
     */
    ArrayList<ModelFeedShorts> videos;
    /**
     * Read from the "LoginData" preferences with an empty-string default and sent as "user_id" in
     * both requests.
     */
    private String login_email;
    private AdapterFeedShorts videoAdapter;
    /**
     * Page number sent by getVideosmore; it starts at 2 because getVideos always asks for page 1.
     */
    int lastposition = 2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((MainActivityNew) getActivity()).mBottomNav().getMenu().getItem(2).setChecked(true);
        View root = inflater.inflate(R.layout.fragment_feedshorts, container, false);

        SharedPreferences pref = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        login_email = pref.getString("email", "");

        viewPager2 = root.findViewById(R.id.viewPager);
        videos = new ArrayList<>();
        // The adapter exists from here on, but the pager only gets it in a response or error
        // handler of getVideos.
        videoAdapter = new AdapterFeedShorts(getContext(),videos);

        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // pause on swipe
                videoAdapter.pauseVideo(videoAdapter.getCurrentPosition());
                videoAdapter.playVideo(position);
                videoAdapter.updateWatchCount(position);

                // At this point getCurrentPosition still returns the previous page, so the pause
                // above targets the old video. Swiping from page 3 to page 4 runs pauseVideo(3),
                // playVideo(4) and updateWatchCount(4), logs 3, and only then sets the current
                // position to 4.
                Log.e("Selected_Page", String.valueOf(videoAdapter.getCurrentPosition()));
                // Must stay after the pause call, or the pause would hit the new page and the old
                // video would keep playing.
                videoAdapter.updateCurrentPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });


        viewPager2.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {

            }

            @Override
            public void onViewDetachedFromWindow(View view) {

            }
        });


        // Runs asynchronously, so the view is returned while the list is still empty.
        getVideos();

        return root;
    }

    private void getVideos() {
        // Each call builds its own queue; both listeners stop it once the single request has
        // finished.
        final RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Dentvapp.shorts, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("Response getVideos2() = " + response);
                ProgressDiolog.dismiss();
                requestQueue.stop();
                try {
                    JSONObject Jobject = new JSONObject(response);

                    // The "error" value must be exactly "0". Any other value skips parsing and
                    // leaves the pager without an adapter. A missing key throws JSONException,
                    // which has the same result.
                    String suc_error = Jobject.getString("error");
                    if (suc_error.matches("0")) {
                        JSONObject datakonten = Jobject.getJSONObject("data");
                        JSONArray datavideo = datakonten.getJSONArray("contents");
                        // Every entry needs all ten keys. If entry 3 lacks "location", entries 0
                        // to 2 stay in the list, the loop stops, and setAdapter below is never
                        // reached.
                        for (int i = 0; i < datavideo.length(); i++) {
                            JSONObject videoItem = datavideo.getJSONObject(i);

                            ModelFeedShorts itemvideo = new ModelFeedShorts();
                            itemvideo.setVid(videoItem.getString("id"));
                            itemvideo.setVtitle(videoItem.getString("title"));
                            itemvideo.setVdescription(videoItem.getString("description"));
                            itemvideo.setVvideo_url(videoItem.getString("video_url"));
                            itemvideo.setVthumbnail_url(videoItem.getString("thumbnail_url"));
                            itemvideo.setVcontent_type(videoItem.getString("content_type"));
                            itemvideo.setVcontent_id(videoItem.getString("content_id"));
                            itemvideo.setVtarget(videoItem.getString("target"));
                            itemvideo.setVlocation(videoItem.getString("location"));
                            itemvideo.setVcreate_date(videoItem.getString("create_date"));
                            videos.add(itemvideo);
                        }
                        videoAdapter.notifyDataSetChanged();
                        // Attached only after the list is filled, so the pager's first layout
                        // already sees every item.
                        viewPager2.setAdapter(videoAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressDiolog.dismiss();
                requestQueue.stop();
                // On a network or HTTP failure the adapter is still attached, holding whatever the
                // list contains, which is empty on the first load.
                viewPager2.setAdapter(videoAdapter);
            }
        }) {

            // Volley sends this map as the form body of the POST. This first request asks for page
            // 1 with up to 50 items.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", login_email);
                params.put("app_type", "30");
                params.put("page", "1");
                params.put("limit", "50");
                System.out.println("Parama getVideos() = " + params);
                return params;


            }

            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap();
                headers.put("App-Token", "YOUR_APP_TOKEN");
                return headers;
            }

        };
        // Sets a 50-second timeout, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Requests page `lastposition` with a limit of 10 and appends to the same list. Only id,
     * title, description and video URL are set, so the other fields of these items stay null. Its
     * queue is not stopped after the response.
     */
    private void getVideosmore() {
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Dentvapp.shorts, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("Response getVideos2() = " + response);
                ProgressDiolog.dismiss();
                try {
                    JSONObject Jobject = new JSONObject(response);

                    String suc_error = Jobject.getString("error");
                    if (suc_error.matches("0")) {
                        JSONObject datakonten = Jobject.getJSONObject("data");
                        JSONArray datavideo = datakonten.getJSONArray("contents");
                        for (int i = 0; i < datavideo.length(); i++) {
                            JSONObject videoItem = datavideo.getJSONObject(i);

                            ModelFeedShorts itemvideo = new ModelFeedShorts();
                            itemvideo.setVid(videoItem.getString("id"));
                            itemvideo.setVtitle(videoItem.getString("title"));
                            itemvideo.setVdescription(videoItem.getString("description"));
                            itemvideo.setVvideo_url(videoItem.getString("video_url"));
                            videos.add(itemvideo);
                        }
                        videoAdapter.notifyDataSetChanged();
                        viewPager2.setAdapter(videoAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {

            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", login_email);
                params.put("app_type", "30");
                // With the initial value this sends "2".
                params.put("page", ""+lastposition);
                params.put("limit", "10");
                System.out.println("Parama getVideos() = " + params);
                return params;


            }

            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap();
                headers.put("App-Token", "YOUR_APP_TOKEN");
                return headers;
            }

        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves and pauses the current video whenever the fragment leaves the foreground.
        pauseVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pauseVideo();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true in every case; what the host does with that value is decided in
        // MainActivityNew.
        return true;
    }

    public void pauseVideo() {
        // Needs the fragment to be attached, because getContext is dereferenced. apply writes the
        // value asynchronously after the pause call.
        SharedPreferences.Editor editor = getContext().getSharedPreferences("positionFeedShort", Context.MODE_PRIVATE).edit();
        int currentPosition = videoAdapter.getCurrentPosition();
        editor.putInt("position", currentPosition);
        videoAdapter.pauseVideo(currentPosition);
        editor.apply();
    }

    public void continueVideo() {
        // -1 is the default when nothing has been saved yet, and in that case nothing is played. A
        // saved 5 leads to playVideo(5).
        int position = getContext().getSharedPreferences("positionFeedShort", Context.MODE_PRIVATE).getInt("position", -1);
        if (position != -1) {
            videoAdapter.playVideo(position);
        }
    }
}
