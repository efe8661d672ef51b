/*
 * Builds a lifestyle screen with a toolbar, an auto-scrolling banner pager, a horizontal channel
 * list and a vertical category list, each filled by its own POST request. onCreateView wires the
 * views and adapters first and then starts three requests that run independently and append to
 * fields shared with their adapters. Banner and channel responses replace their shimmer
 * placeholders with the real layout. Each request method reads the profile email and token from
 * the "denstvapp" preferences when it runs. Tapping a channel stores its sequence number and play
 * URL in those preferences and then swaps this fragment for FragmentTV in the activity's fragment
 * container.
 */
package tv.dens.mobileapp.ui.foodsm;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import tv.dens.mobileapp.tool.RecyclerItemClickListener;
import tv.dens.mobileapp.ui.foodsm.banner.AdapterBannerLifestyle;
import tv.dens.mobileapp.ui.foodsm.banner.ModelBannerlifestyle;
import tv.dens.mobileapp.ui.foodsm.category.AdapterCategorylifestyle;
import tv.dens.mobileapp.ui.foodsm.channels.AdapterCahnnelsLifestyle;
import tv.dens.mobileapp.ui.foodsm.channels.ModelChannelsLifestyle;
import tv.dens.mobileapp.ui.tv.FragmentTV;

public class FragmentLifestyle extends Fragment implements MainActivityNew.IOnBackPressed {

    /**
     * Loading placeholders shown over the banner and channel areas while their requests are
     * pending.
     */
    ShimmerFrameLayout shimmebanner,shimmechannels;
    RecyclerView rvChannelLifestyle,rvCategoryLifestyle;
    AdapterCategorylifestyle adapterCategorylifestyle;
    AdapterCahnnelsLifestyle adapterCahnnelsLifestyle;
    AdapterBannerLifestyle adapterBannerLifestyle;
    /**
     * Category rows as maps, with the category id under the key "nintenth" and the name under
     * "one"; the list is handed to the adapter through addData.
     */
    ArrayList<HashMap<String,Object>> indexListCategorilifestyle;
    RelativeLayout rlBanner,rlCahnnels;
    private AutoScrollViewPager rvBannerifestyle;

    /**
     * Given to the banner and channel adapters at construction; the responses append to these
     * lists and then notify the adapters.
     */
    ArrayList<ModelBannerlifestyle> modelBannerlifestyles = new ArrayList<>();
    ArrayList<ModelChannelsLifestyle> modelChannelsLifestyles = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_lifestyle, container, false);
        // Installs the toolbar as the support action bar with an up button; the casts require the
        // host to be an AppCompatActivity.
        Toolbar tb = (Toolbar) root.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(tb);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable upArrow = tb.getNavigationIcon();

        // SRC_ATOP keeps the icon's shape and paints it white.
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        // The up button runs the activity's normal back handling instead of navigating up by
        // itself.
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AppCompatActivity) getActivity()).onBackPressed();
            }
        });

        adapterBannerLifestyle = new AdapterBannerLifestyle(modelBannerlifestyles,getActivity(),this) {};
        adapterCahnnelsLifestyle = new AdapterCahnnelsLifestyle(modelChannelsLifestyles,getActivity());
        // Starts with no rows; the category response supplies them later through addData.
        adapterCategorylifestyle = new AdapterCategorylifestyle(getActivity(),getActivity());
        indexListCategorilifestyle = new ArrayList<>();

        rlBanner = root.findViewById(R.id.rlBanner);
        rlCahnnels = root.findViewById(R.id.rlCahnnels);

        shimmebanner = root.findViewById(R.id.shimmebanner);
        shimmechannels = root.findViewById(R.id.shimmechannels);

        // Each shimmer runs until its own request completes. If a request fails, its shimmer is
        // stopped and hidden, and the real layout stays hidden.
        shimmebanner.startShimmerAnimation();
        shimmechannels.startShimmerAnimation();

        rvBannerifestyle = root.findViewById(R.id.rvBannerifestyle);
        // Auto-scroll starts before the pager has an adapter, stepping right every 5000 ms once
        // banners are attached.
        rvBannerifestyle.startAutoScroll();
        rvBannerifestyle.setInterval(5000);
        rvBannerifestyle.setDirection(AutoScrollViewPager.Direction.RIGHT);

        rvChannelLifestyle = root.findViewById(R.id.rvChannelLifestyle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        rvChannelLifestyle.setLayoutManager(linearLayoutManager);
        rvChannelLifestyle.setNestedScrollingEnabled(false);
        rvChannelLifestyle.setAdapter(adapterCahnnelsLifestyle);
        rvChannelLifestyle.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), rvChannelLifestyle, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Indexes the shared channel list directly, so the tapped position must match the
                // adapter's order. Only the first comma-separated genre is kept: "Food,Travel"
                // gives "Food", and a genre without commas is kept whole.
                String category = modelChannelsLifestyles.get(position).getGenre();
                String[] Kategorinya = category.split(",");
                String itemkatgor = Kategorinya[0];
                // Writes the channel's sequence and play URL, plus the marker "fragmentfoodsm"
                // under "pindah", before the transaction below.
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE).edit();
                editor.putString("tvidchannels", modelChannelsLifestyles.get(position).getSeq());
                editor.putString("link_url", modelChannelsLifestyles.get(position).getPlayurl());

                editor.putString("pindah", "fragmentfoodsm");
                editor.apply();

                Fragment fragment = new FragmentTV();
                FragmentManager fm = ((MainActivityNew)getActivity()).getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // commitNow performs the replacement synchronously, and this fragment is removed
                // from R.id.fragment_container. The cast requires the host to be MainActivityNew.
                ft.replace(R.id.fragment_container, fragment).commitNow();
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
        rvCategoryLifestyle = root.findViewById(R.id.rvCategoryLifestyle);
        LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        rvCategoryLifestyle.setLayoutManager(linearLayoutManagers);
        rvCategoryLifestyle.setNestedScrollingEnabled(false);
        rvCategoryLifestyle.setAdapter(adapterCategorylifestyle);


        // The three calls return at once, and their responses may arrive in any order.
        getBannerlifestyle();
        getChannels();
        getKategori();

        return root;
    }

    private void getBannerlifestyle() {
        SharedPreferences pref = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        // If the keys are missing, the literal "Not Available" is sent as both the user id and the
        // token.
        String email = pref.getString("profil_email", "Not Available");
        String token = pref.getString("Dens_login_token", "Not Available");
        Map<String, String> postData = new HashMap<>();

        String app_type = "30";
        String  content_type = "dls";

        postData.put("app_type", app_type);
        postData.put("content_type", content_type);
        postData.put("userid", email);
        postData.put("token", token);

        // Of the three requests, only this one sends the App-Token header.
        AndroidNetworking.post(Dentvapp.bannervideos)
                .setPriority(Priority.HIGH)
                .addBodyParameter(postData)
                .addHeaders("App-Token","YOUR_APP_TOKEN")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Any successful HTTP response reveals the banner area before parsing, so
                        // an error code or bad JSON leaves it visible but empty.
                        shimmebanner.setVisibility(View.GONE);
                        rlBanner.setVisibility(View.VISIBLE);
                        System.out.println("Response Data Banner Life&Style = " + response);
                        try {
                            String error = response.getString("error");
                            String msg = response.getString("message");
                            // The banners are parsed only when "error" is exactly "0"; "message"
                            // must also be present, or getString throws before this check.
                            if (error.matches("0")) {
                                JSONObject DataEvent = response.getJSONObject("data");
                                JSONArray highlights = DataEvent.getJSONArray("highlights");
                                // Each highlight needs all seven keys. A missing key ends the
                                // loop, and the pager then never receives its adapter.
                                for (int i=0; i<highlights.length(); i++){
                                    JSONObject highlight = highlights.getJSONObject(i);

                                    ModelBannerlifestyle banner = new ModelBannerlifestyle();
                                    banner.setPoster_url(highlight.getString("poster_url"));
                                    banner.setType_goto(highlight.getString("type_goto"));
                                    banner.setType_goto_name(highlight.getString("type_goto_name"));
                                    banner.setId_goto(highlight.getString("id_goto"));
                                    banner.setStart_date(highlight.getString("start_date"));
                                    banner.setEnd_date(highlight.getString("end_date"));
                                    banner.setPoster_thumbnail(highlight.getString("poster_thumbnail"));
                                    modelBannerlifestyles.add(banner);
                                }
                                adapterBannerLifestyle.notifyDataSetChanged();
                                // The adapter is attached only after the list is filled.
                                rvBannerifestyle.setAdapter(adapterBannerLifestyle);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error1) {
                        shimmebanner.stopShimmerAnimation();
                        shimmebanner.setVisibility(View.GONE);
                        error1.printStackTrace();
                        // The request can finish after the fragment has been detached, so the
                        // toast is shown only while a context exists.
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "Failed to load banners", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void getChannels() {
        SharedPreferences pref = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        String email = pref.getString("profil_email", "Not Available");
        String token = pref.getString("Dens_login_token", "Not Available");
        Map<String, String> postData = new HashMap<>();

        String app_type = "30";
        String key = "10";
        String page = "1";
        String limit = "10";

        postData.put("app_type", app_type);
        postData.put("userid", email);
        postData.put("token", token);
        postData.put("key", key);
        postData.put("page", page);
        postData.put("limit", limit);

        // Sends no header. key "10", page "1" and limit "10" ask for the first ten channels.
        AndroidNetworking.post(Dentvapp.channelsesportarena)
                .setPriority(Priority.HIGH)
                .addBodyParameter(postData)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        shimmechannels.setVisibility(View.GONE);
                        rlCahnnels.setVisibility(View.VISIBLE);
                        System.out.println("Response Data channels eSport Arena = " + response);
                        try {
                            // This endpoint reports its status under "response" and "msg" and
                            // returns "data" as a plain array, unlike the banner and category
                            // endpoints.
                            String error = response.getString("response");
                            String msg = response.getString("msg");
                            if (error.matches("0")) {
                                JSONArray DataEvent = response.getJSONArray("data");
                                for (int i=0; i<DataEvent.length(); i++){
                                    JSONObject data = DataEvent.getJSONObject(i);

                                    // Each entry needs all seven keys; a missing key stops the
                                    // loop before the adapter is notified.
                                    ModelChannelsLifestyle channels = new ModelChannelsLifestyle();
                                    channels.setLogochannel(data.getString("logochannel"));
                                    channels.setDescription(data.getString("description"));
                                    channels.setGenre(data.getString("genre"));
                                    channels.setSeq(data.getString("seq"));
                                    channels.setTitle(data.getString("title"));
                                    channels.setPlayurl(data.getString("playurl"));
                                    channels.setDrm_right(data.getString("drm_right"));
                                    modelChannelsLifestyles.add(channels);
                                }
                                adapterCahnnelsLifestyle.notifyDataSetChanged();
                                rvChannelLifestyle.setAdapter(adapterCahnnelsLifestyle);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error1) {
                        // As with the banners, the shimmer is hidden and the channel layout stays
                        // hidden.
                        shimmechannels.stopShimmerAnimation();
                        shimmechannels.setVisibility(View.GONE);
                        error1.printStackTrace();
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "Failed to load channels", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void getKategori() {
        SharedPreferences pref = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        String email = pref.getString("profil_email", "Not Available");
        String token = pref.getString("Dens_login_token", "Not Available");

        Map<String, String> postData = new HashMap<>();

        String app_type = "30";
        String  content_type = "dls";

        postData.put("app_type", app_type);
        postData.put("userid", email);
        postData.put("token", token);
        postData.put("content_type", content_type);

        // The category request has no shimmer and no toast on failure; errors are only printed.
        AndroidNetworking.post(Dentvapp.categoriartikel)
                .setPriority(Priority.HIGH)
                .addBodyParameter(postData)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Response Kategori LifeStyle = " + response);
                        try {
                            String error = response.getString("error");
                            String msg = response.getString("message");
                            if (error.matches("0")) {
                                JSONArray categorititles = response.getJSONArray("data");
                                for (int i=0;i<categorititles.length();i++){
                                    JSONObject categorititle = categorititles.getJSONObject(i);

                                    String category_id = categorititle.getString("category_id");
                                    String category_name = categorititle.getString("category_name");

                                    HashMap<String, Object> hashMap = new HashMap<>();
                                    hashMap.put("nintenth", category_id);
                                    hashMap.put("one", category_name);
                                    indexListCategorilifestyle.add(hashMap);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs even when "error" is not "0" or parsing throws, so the adapter
                        // receives whatever rows were added. If the third entry lacks
                        // "category_name", the first two rows are still shown.
                        adapterCategorylifestyle.addData(indexListCategorilifestyle);
                    }

                    @Override
                    public void onError(ANError anError) {
                        anError.printStackTrace();
                    }
                });
    }
    /**
     * Reads the type_goto of the banner at pos and compares it with three fixed codes. matches on
     * these digit-only patterns means exact string equality. A pos outside the banner list throws
     * IndexOutOfBoundsException.
     */
    public void detailartikel(final int pos){
        final String category_id = modelBannerlifestyles.get(pos).getType_goto();
        if (category_id.matches("245")){
        }else if (category_id.matches("244")){
        }else if (category_id.matches("243")){
        }
    }
    @Override
    public boolean onBackPressed() {
        // Returns true in every case; the host activity decides what that value means.
        return true;
    }
}
