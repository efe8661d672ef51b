/*
 * Podcast home screen with a horizontal list of recommendations and a two-column grid of
 * categories. Each list is filled by its own POST request that uses the email and token from
 * "LoginData" preferences. The root view is inflated once and cached in v, so a later onCreateView
 * call reuses it without sending the requests again. Tapping a recommendation stores its id under
 * "podcast_id" in "denstvapp" preferences and adds FragmentListenDetail on top, with a back stack
 * entry. A back press replaces the container with FragmentDensOriginal.
 */
package tv.dens.mobileapp.ui.podcage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.tool.RecyclerItemClickListener;
import tv.dens.mobileapp.ui.homenew.FragmentDensOriginal;
import tv.dens.mobileapp.ui.podcage.categories.AdapterCategories;
import tv.dens.mobileapp.ui.podcage.detail.FragmentListenDetail;
import tv.dens.mobileapp.ui.podcage.recomendation.AdapterRecomendation;
import tv.dens.mobileapp.ui.podcage.recomendation.ModelRecomendation;

public class FragmentListen extends Fragment implements MainActivityNew.IOnBackPressed {

    RecyclerView rvRecomen;
    /**
     * Shared by reference with adapterRecomendation. The response handler clears and refills this
     * same list, so the adapter sees the new items after notifyDataSetChanged.
     */
    ArrayList<ModelRecomendation> modelRecomendations = new ArrayList<>();
    AdapterRecomendation adapterRecomendation;
    RecyclerView rvCategory;
    AdapterCategories adapterCategories;
    /**
     * Collects one map per category, with its name, id and two background colours.
     */
    ArrayList<HashMap<String, Object>> indexListcategoripodcast;
    /**
     * Stays non-null after the first inflation, which is how later calls skip setup and the
     * network requests.
     */
    View v;
    Fragment fragment;
    FragmentManager mFragmentManager;
    FragmentTransaction transaction;
    LinearLayout lnpodcast;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ((MainActivityNew) getActivity()).mBottomNav().getMenu().getItem(3).setChecked(true);

        if (v == null) {
            v = inflater.inflate(R.layout.fragment_listen, container, false);

            adapterRecomendation = new AdapterRecomendation(modelRecomendations, getActivity());
            adapterCategories = new AdapterCategories(getActivity(), getActivity());
            indexListcategoripodcast = new ArrayList<>();

            lnpodcast = (LinearLayout) v.findViewById(R.id.lnpodcast);

            rvRecomen = (RecyclerView) v.findViewById(R.id.rvRecomen);
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext(),
                    LinearLayoutManager.HORIZONTAL, false);
            rvRecomen.setLayoutManager(linearLayoutManager1);
            rvRecomen.setNestedScrollingEnabled(false);
            // Clicks are caught through touch handling on the RecyclerView, and the position
            // indexes modelRecomendations directly.
            rvRecomen.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), rvRecomen, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // commit writes synchronously, so the id is stored before the detail fragment
                    // is created.
                    SharedPreferences.Editor sharedpreferences = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE).edit();
                    sharedpreferences.putString("podcast_id", modelRecomendations.get(position).getId());
                    sharedpreferences.commit();

                    fragment = new FragmentListenDetail();
                    mFragmentManager = getActivity().getSupportFragmentManager();
                    transaction = mFragmentManager.beginTransaction();
                    // add, not replace, keeps this fragment underneath; the "home" back stack
                    // entry lets back pop the detail and return here.
                    transaction.add(R.id.fragment_container, fragment, "listendetailrecomen");
                    transaction.addToBackStack("home").commit();
                }

                @Override
                public void onLongItemClick(View view, int position) {

                }
            }));

            rvCategory = (RecyclerView) v.findViewById(R.id.rvCategory);
            // Two columns, so categories fill the grid left to right in pairs.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            rvCategory.setLayoutManager(gridLayoutManager);
            rvCategory.setAdapter(adapterCategories);

            // The two requests run independently, and their responses can arrive in either order.
            getRecomendation();
            getCategories();
        }
        return v;
    }


    /**
     * Requests up to 10 recommendations with an empty page value, using an empty email and token
     * if none are stored.
     */
    public void getRecomendation() {
        SharedPreferences settings = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String email = settings.getString("email", "");
        String tkn = settings.getString("token", "");

        //REQUEST KE API
        Map<String, String> postparam1 = new HashMap<String, String>();
        postparam1.put("userid", email);
        postparam1.put("token", tkn);
        postparam1.put("app_type", "30");
        postparam1.put("limit", "10");
        postparam1.put("page", "");

        AndroidNetworking.post(Dentvapp.recomendationlisten)
                .setPriority(Priority.HIGH)
                .addBodyParameter(postparam1)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Clearing first keeps a repeated call from showing the items twice.
                        modelRecomendations.clear();
                        System.out.println("Response Data Recomendation Listen = " + response);

                        try {
                            String error = response.getString("error");
                            String message = response.getString("message");
                            if(error.matches("0")){
                                JSONObject getdata = response.getJSONObject("data");
                                JSONArray podcast = getdata.getJSONArray("podcasts");
                                // An empty podcasts array hides the whole lnpodcast section
                                // instead of leaving an empty row.
                                if (podcast != null && podcast.length() > 0){
                                    for(int i = 0; i < podcast.length(); i++){
                                        JSONObject getpodcast = podcast.getJSONObject(i);
                                        ModelRecomendation recomendation = new ModelRecomendation();
                                        recomendation.setId(getpodcast.getString("id"));
                                        recomendation.setTitle(getpodcast.getString("title"));
                                        recomendation.setDescription(getpodcast.getString("description"));
                                        recomendation.setAuthor(getpodcast.getString("author"));
                                        recomendation.setLanguage(getpodcast.getString("language"));
                                        recomendation.setImage(getpodcast.getString("image"));
                                        modelRecomendations.add(recomendation);
                                    }
                                }else {
                                    lnpodcast.setVisibility(View.GONE);
                                }
                                adapterRecomendation.notifyDataSetChanged();
                                // The adapter is attached only after a successful response, so
                                // until then rvRecomen has no adapter.
                                rvRecomen.setAdapter(adapterRecomendation);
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

    public void getCategories(){
        // The progress dialog opens here and is closed in both callbacks. On success it is closed
        // before parsing, so a JSON error still dismisses it.
        ProgressDiolog.show(getActivity());
        SharedPreferences settings = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String email = settings.getString("email", "");
        String tkn = settings.getString("token", "");

        //REQUEST KE API
        Map<String, String> postparam = new HashMap<String, String>();
        postparam.put("app_type", "30");
        postparam.put("userid", email);
        postparam.put("token", tkn);

        AndroidNetworking.post(Dentvapp.categorylisten)
                .setPriority(Priority.HIGH)
                .addBodyParameter(postparam)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Response Data Categories Listen = " + response);
                        ProgressDiolog.dismiss();
                        try {
                            String error = response.getString("error");
                            String msg = response.getString("message");
                            if(error.matches("0")){
                                JSONArray datacategories = response.getJSONArray("data");

                                for(int i = 0; i < datacategories.length(); i++){
                                    JSONObject category = datacategories.getJSONObject(i);
                                    String keyword_name = category.getString("keyword_name");
                                    String keyword_id = category.getString("keyword_id");
                                    // Each category is expected to carry at least two colour
                                    // entries.
                                    JSONArray background = category.getJSONArray("color_background");

                                    String colorback1 = null, colorback2 = null;
                                    // Each pass reads indexes 0 and 1, so the result is always the
                                    // first two entries: ["#112233","#445566","#778899"] gives
                                    // "#112233" and "#445566". An empty array leaves both null. A
                                    // single entry makes get(1) throw, which ends parsing.
                                    for (int j = 0; j < background.length(); j++) {
                                        colorback1 = String.valueOf(background.get(0));
                                        colorback2 = String.valueOf(background.get(1));
                                    }

                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("keyword_name", keyword_name);
                                    map.put("keyword_id", keyword_id);
                                    map.put("color_back1", colorback1);
                                    map.put("color_back2", colorback2);
                                    indexListcategoripodcast.add(map);
                                    // Like the subcategory screen, the adapter gets the whole
                                    // growing list once per category.
                                    adapterCategories.addData(indexListcategoripodcast);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Dismisses the dialog on failure too, so it never stays on screen; no
                        // error is shown to the user.
                        ProgressDiolog.dismiss();
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onBackPressed() {
        // commitNow runs the replacement before returning, and then false is given back to the
        // host.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new FragmentDensOriginal()).commitNow();
        return false;
    }
}
