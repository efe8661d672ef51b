/*
 * Builds a short-movie screen with an auto-scrolling banner of posters and a vertical list of
 * categories. Each part is filled by its own POST request, and both requests are fired at the end
 * of onCreateView. Both requests send the same app_type, the content_type "dsm", and the profile
 * email and login token read from the "denstvapp" preferences. Shimmer placeholders animate until
 * the matching response arrives, then give way to rlBanner or rlKategory. Banner posters become
 * ModelBannerShortMovie items in a list shared with the adapter, while categories are collected as
 * id/title maps and handed to AdapterCategoriShortMovie in a single addData call.
 */
package tv.dens.mobileapp.ui.shortmovie;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.Dentvapp;
import tv.dens.mobileapp.ui.shortmovie.banner.AdapterBannerShortMovie;
import tv.dens.mobileapp.ui.shortmovie.banner.ModelBannerShortMovie;
import tv.dens.mobileapp.ui.shortmovie.categorishortmovie.AdapterCategoriShortMovie;

public class FragmentShortMovie extends Fragment implements MainActivityNew.IOnBackPressed {

    private RecyclerView rvShortMovie;
    private AutoScrollViewPager rvBannerShortMovie;

    ArrayList<ModelBannerShortMovie> modelBannerShortMovies = new ArrayList<>();
    AdapterBannerShortMovie adapterBannerVIdeos;
    AdapterCategoriShortMovie adapterCategoriShortMovie;
    ArrayList<HashMap<String, Object>> indexListmovie1;

    ShimmerFrameLayout shimmebanner, shimmkategori, shimmkategori1, shimmkategori2;
    private RelativeLayout vod, subgenres, rlBanner, rlKategory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated afresh on every call, so each return to this screen reruns both requests and
        // restarts the placeholders.
        View view = inflater.inflate(R.layout.fragment_shortmovie, container, false);

        ((MainActivityNew) getActivity()).mBottomNav().getMenu().getItem(1).setChecked(true);

        // The toolbar becomes the activity's action bar with the up button enabled, which gives
        // the toolbar the navigation icon that is read below.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Read only after the up button is enabled. SRC_ATOP tints the icon white while keeping
        // its shape.
        Drawable upArrow = toolbar.getNavigationIcon();
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        // The up arrow is routed to the activity's own onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AppCompatActivity) getActivity()).onBackPressed();
            }
        });

        // modelBannerShortMovies is a field that outlives the view. The banner response clears it
        // before appending, so each rebuild of the view replaces the existing entries.
        adapterBannerVIdeos = new AdapterBannerShortMovie(modelBannerShortMovies, getActivity());
        adapterCategoriShortMovie = new AdapterCategoriShortMovie(getActivity(), getActivity());

        // Recreated with each view, so category entries gathered for an earlier view are not added
        // again to the new adapter.
        indexListmovie1 = new ArrayList<>();


        rlBanner = (RelativeLayout) view.findViewById(R.id.rlBanner);
        rlKategory = (RelativeLayout) view.findViewById(R.id.rlKategory);

        // The banner shimmer is hidden only in the banner response, and the three category
        // shimmers only in the keyword response. If a request fails, its placeholders keep
        // animating.
        shimmebanner = view.findViewById(R.id.shimmebanner);
        shimmebanner.startShimmerAnimation();

        shimmkategori = view.findViewById(R.id.shimmkategori);
        shimmkategori.startShimmerAnimation();

        shimmkategori1 = view.findViewById(R.id.shimmkategori1);
        shimmkategori1.startShimmerAnimation();

        shimmkategori2 = view.findViewById(R.id.shimmkategori2);
        shimmkategori2.startShimmerAnimation();


        // Advances every 5000 ms toward the right. No adapter is attached until the banner
        // response arrives.
        rvBannerShortMovie = (AutoScrollViewPager) view.findViewById(R.id.rvBannerShortMovie);
        rvBannerShortMovie.startAutoScroll();
        rvBannerShortMovie.setInterval(5000);
        rvBannerShortMovie.setDirection(AutoScrollViewPager.Direction.RIGHT);


        rvShortMovie = (RecyclerView) view.findViewById(R.id.rvShortMovie);
        LinearLayoutManager layMan = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvShortMovie.setLayoutManager(layMan);
        rvShortMovie.setNestedScrollingEnabled(false);
        rvShortMovie.setAdapter(adapterCategoriShortMovie);


        // Both requests are asynchronous and independent. Each callback touches only its own views
        // and data, so the two may complete in either order.
        getBannerShortMovie();
        getKeywordList();


        return view;
    }

    private void getBannerShortMovie() {

        SharedPreferences SharedPrefs = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        // Falls back to "Not Available" when the preference is missing, and that text is then sent
        // as the userid. The token on the next line does the same.
        final String profil_email = SharedPrefs.getString("profil_email", "Not Available");
        final String Login_token = SharedPrefs.getString("Dens_login_token", "Not Available");

        Map<String, String> map = new HashMap<>();
        map.put("app_type", "30");
        map.put("content_type", "dsm");
        map.put("userid", profil_email);
        map.put("token", Login_token);

        AndroidNetworking.post(Dentvapp.bannervideos)
                .setPriority(Priority.HIGH)
                .addBodyParameter(map)
                .addHeaders("App-Token", "YOUR_APP_TOKEN")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        shimmebanner.setVisibility(View.GONE);
                        rlBanner.setVisibility(View.VISIBLE);
                        System.out.println("Response Data Banner Short Movie = " + response);

                        try {
                            String error = response.getString("error");
                            String message = response.getString("message");
                            // Only an error value of exactly "0" fills the banner, because matches
                            // tests the whole string.
                            if (error.matches("0")) {
                                JSONObject data = response.getJSONObject("data");
                                JSONArray highlights = data.getJSONArray("highlights");
                                modelBannerShortMovies.clear();
                                for (int i = 0; i < highlights.length(); i++) {
                                    JSONObject apps = highlights.getJSONObject(i);
                                    ModelBannerShortMovie ms = new ModelBannerShortMovie();

                                    // Only poster_url is read from each highlight. For example,
                                    // three highlights produce three banner pages.
                                    ms.setPoster_url(apps.getString("poster_url"));

                                    modelBannerShortMovies.add(ms);
                                }

                                adapterBannerVIdeos.notifyDataSetChanged();
                                // The adapter is attached only after the list is filled, so the
                                // pager first shows pages once there is data to show.
                                rvBannerShortMovie.setAdapter(adapterBannerVIdeos);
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


    private void getKeywordList() {

        SharedPreferences SharedPrefs = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        final String profil_email = SharedPrefs.getString("profil_email", "Not Available");
        final String Login_token = SharedPrefs.getString("Dens_login_token", "Not Available");

        // Same body as the banner request; only the endpoint differs, and this request adds no
        // App-Token header.
        Map<String, String> map = new HashMap<>();
        map.put("app_type", "30");
        map.put("content_type", "dsm");
        map.put("userid", profil_email);
        map.put("token", Login_token);

        AndroidNetworking.post(Dentvapp.categorivodmomentsesportrena)
                .setPriority(Priority.HIGH)
                .addBodyParameter(map)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        shimmkategori.setVisibility(View.GONE);
                        shimmkategori1.setVisibility(View.GONE);
                        shimmkategori2.setVisibility(View.GONE);
                        rlKategory.setVisibility(View.VISIBLE);
                        System.out.println("Response Keyword Movie = " + response);

                        try {
                            String error = response.getString("error");
                            String message = response.getString("message");
                            if (error.matches("0")) {

                                // Here "data" is a top-level array of categories, unlike the
                                // banner response, where it is an object that holds "highlights".
                                JSONArray data = response.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject apps = data.getJSONObject(i);

                                    String id = apps.getString("ID");
                                    String title = apps.getString("TITLE");

                                    // Each category becomes a map with "First" for ID and "Second"
                                    // for TITLE. For example, {"ID":"7","TITLE":"Drama"} gives
                                    // First=7 and Second=Drama.
                                    HashMap<String, Object> maps = new HashMap<>();
                                    maps.put("First", id);
                                    maps.put("Second", title);

                                    // Appended without clearing. The list is emptied only when
                                    // onCreateView replaces it.
                                    indexListmovie1.add(maps);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }


                        // Sits outside the try, so addData runs after every response that arrives,
                        // even when error is not "0" or parsing stopped part way. It then receives
                        // whatever entries were collected.
                        adapterCategoriShortMovie.addData(indexListmovie1);


                    }

                    @Override
                    public void onError(ANError anError) {
                        anError.printStackTrace();
                    }
                });

    }


    /**
     * Returns true with no other action, unlike the search screen, which also restores the bottom
     * bar.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }
}
