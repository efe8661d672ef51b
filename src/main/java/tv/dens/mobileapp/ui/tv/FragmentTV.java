/*
 * Shows a horizontal row of live TV categories and a four-column grid of channels for one
 * category, loading both from the backend. onCreateView sets up the bottom navigation, the profile
 * button and both lists, then calls getCatTv, which fills the categories and calls getChannels for
 * the first one. getChannels either rebuilds the shared channel list from a raw response cached in
 * modelContentsTvChannels or fetches it over the network and caches it. Both paths refill
 * modelTvChannels in place, and adapterTvChannels displays that list. A back press swaps this
 * fragment for FragmentDensOriginal.
 */
package tv.dens.mobileapp.ui.tv;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.Dentvapp;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.tool.SessionManager;
import tv.dens.mobileapp.ui.account.AkunActivity;
import tv.dens.mobileapp.ui.homenew.FragmentDensOriginal;
import tv.dens.mobileapp.ui.signin.SigninActivity;
import tv.dens.mobileapp.ui.tv.listtv.AdapterTvChannels;
import tv.dens.mobileapp.ui.tv.listtv.ModelTvChannel;
import tv.dens.mobileapp.ui.tv.livetv.AdapterCatLiveTV;
import tv.dens.mobileapp.ui.tv.livetv.ModelCatLiveTV;

public class FragmentTV extends Fragment implements MainActivityNew.IOnBackPressed {

    ImageView img_profil;

    LinearLayout rlCatch_up,
                rlLocal,
                rlPremium,
                rlInter,
                rlFast;

    RecyclerView rvCategory, rvChannels;

    View Catch_up, local, premium, inter, fast;
    TextView txtCatch_up,txtLocal,txtPremium,txtInter,txtFast;

    ArrayList<ModelTvChannel> modelTvPremium = new ArrayList<>();
    ArrayList<ModelTvChannel> modelTvInter = new ArrayList<>();
    ArrayList<ModelTvChannel> modelTvLocal = new ArrayList<>();
    ArrayList<ModelTvChannel> modelTvCatchUp = new ArrayList<>();
    ArrayList<ModelTvChannel> modelTvFast = new ArrayList<>();
    /**
     * The single list the channel grid adapter is built on; getChannels clears and refills it in
     * place, so the adapter created once in onCreateView always shows the category loaded last.
     */
    ArrayList<ModelTvChannel> modelTvChannels = new ArrayList<>();
    /**
     * Categories in server order; index 0 is the category whose channels are loaded at start.
     */
    ArrayList<ModelCatLiveTV> modelCatLiveTVS = new ArrayList<>();
    /**
     * One entry per category fetched successfully, where nTvId holds the category id and
     * rawContents the whole response text, looked up by id through ArrayListContent.indexOf.
     */
    ArrayListContent modelContentsTvChannels = new ArrayListContent();
    AdapterTvChannels adapterTvChannels;
    AdapterCatLiveTV adapterCatLiveTV;

    private SessionManager session;
    String login_email;
    String login_token;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_channel_categori_atas, container, false);
        ((MainActivityNew) getActivity()).mBottomNav().setVisibility(View.VISIBLE);
        ((MainActivityNew) getActivity()).mGaris().setVisibility(View.VISIBLE);
        ((MainActivityNew) getActivity()).mBottomNav().getMenu().getItem(1).setChecked(true);

        session = new SessionManager(getContext());

        // Email and token saved under "LoginData"; both default to an empty string when nothing is
        // stored.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        login_email = sharedPreferences.getString("email", "");
        login_token = sharedPreferences.getString("token", "");

        adapterTvChannels = new AdapterTvChannels(modelTvChannels, getActivity());
        // The last argument is the category position handed to the adapter; 0 matches the first
        // category, which getCatTv loads automatically.
        adapterCatLiveTV = new AdapterCatLiveTV(modelCatLiveTVS, getContext(), this, 0);

        img_profil = view.findViewById(R.id.img_profil);
        img_profil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (session.isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), AkunActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an instance of the target activity already
                    // in the task, closing the activities above it, instead of stacking a second
                    // copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), SigninActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            }
        });

        rlCatch_up = view.findViewById(R.id.rlCatch_up);
        rlLocal = view.findViewById(R.id.rlLocal);
        rlPremium = view.findViewById(R.id.rlPremium);
        rlInter = view.findViewById(R.id.rlInter);
        rlFast = view.findViewById(R.id.rlFast);

        Catch_up = view.findViewById(R.id.Catch_up);
        local = view.findViewById(R.id.local);
        premium = view.findViewById(R.id.premium);
        inter = view.findViewById(R.id.inter);
        fast = view.findViewById(R.id.fast);

        txtCatch_up = view.findViewById(R.id.txtCatch_up);
        txtLocal = view.findViewById(R.id.txtLocal);
        txtPremium = view.findViewById(R.id.txtPremium);
        txtInter = view.findViewById(R.id.txtInter);
        txtFast = view.findViewById(R.id.txtFast);

        rvCategory = view.findViewById(R.id.rvCategory);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvCategory.setLayoutManager(linearLayoutManager);
        rvCategory.setNestedScrollingEnabled(false);

        rvChannels = view.findViewById(R.id.rvChannels);
        // Four channels per row.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 4);
        rvChannels.setLayoutManager(gridLayoutManager2);
        rvChannels.setNestedScrollingEnabled(false);

        //get category livetv
        getCatTv();

        return view;
    }

    public void getCatTv() {
        AndroidNetworking.get(Dentvapp.catlivetv)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Response cat tvchannels = " + response);
                        try {
                            String error = response.getString("error");
                            String massage = response.getString("message");

                            // matches needs the whole string to be exactly "0", so "00" or "10"
                            // fail; any other value leaves both lists as they are and the message
                            // is not shown.
                            if (error.matches("0")){
                                JSONArray jsonArray = response.getJSONArray("data");
                                // Every entry needs all four keys. If entry 2 lacks "slug",
                                // entries 0 and 1 stay in the list, but the catch skips the
                                // notify, setAdapter and getChannels calls.
                                for (int i=0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    ModelCatLiveTV modelCatLiveTV = new ModelCatLiveTV();
                                    modelCatLiveTV.setIdCategory(jsonObject.getString("id_category"));
                                    modelCatLiveTV.setSlug(jsonObject.getString("slug"));
                                    modelCatLiveTV.setTitle(jsonObject.getString("title"));
                                    modelCatLiveTV.setType(jsonObject.getString("type"));
                                    modelCatLiveTVS.add(modelCatLiveTV);
                                }
                                adapterCatLiveTV.notifyDataSetChanged();
                                rvCategory.setAdapter(adapterCatLiveTV);
                                // An empty "data" array leaves no first category to load.
                                if (!modelCatLiveTVS.isEmpty()) {
                                    getChannels(modelCatLiveTVS.get(0).getIdCategory());
                                }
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

    //set select category livetv
    public void setSelectedCat(int position) {
        // Builds a new category adapter carrying the given position and a fresh layout manager,
        // then scrolls that item into view, e.g. position 5 of 8 brings the sixth item on screen.
        adapterCatLiveTV = new AdapterCatLiveTV(modelCatLiveTVS, getContext(), this, position);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvCategory.setLayoutManager(linearLayoutManager);
        rvCategory.setNestedScrollingEnabled(false);
        rvCategory.setAdapter(adapterCatLiveTV);
        adapterCatLiveTV.notifyDataSetChanged();
        rvCategory.scrollToPosition(position);
    }

    //get list tv channels
    public void getChannels(final String idCategory) {
        // Computed before contains; in the miss branch it is -1 and is never used.
        int index = modelContentsTvChannels.indexOf(idCategory);
        if (modelContentsTvChannels.contains(idCategory)) {
            // Category already fetched: rebuild the list from the cached response
            String nTvGenreNo = modelContentsTvChannels.get(index).getnTvId();
            // indexOf matched an entry whose id equals idCategory, so this test passes for every
            // cached hit.
            if (!nTvGenreNo.equals("") || nTvGenreNo.equals(idCategory)) {
                System.out.println("contain sudah = " + idCategory + " || " + modelContentsTvChannels.get(index).getnTvId());
                modelTvChannels.clear();
                try {
                    // Re-parses the stored response text, giving the same channel list as a fresh
                    // fetch without a network call or progress dialog.
                    JSONObject jsonObject = new JSONObject(modelContentsTvChannels.get(index).getRawContents());
                    System.out.println("silv = " + jsonObject);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    JSONArray jsonArray = jsonObject1.getJSONArray("contents");
                    for (int i=0; i < jsonArray.length(); i++) {
                        JSONObject jsonObjectTv = jsonArray.getJSONObject(i);
                        ModelTvChannel modelTvChannel = new ModelTvChannel();
                        modelTvChannel.setnTvId(jsonObjectTv.getString("id_channel"));
                        modelTvChannel.setnTvName(jsonObjectTv.getString("title_channel"));
                        modelTvChannel.setnTvDesc(jsonObjectTv.getString("description_channel"));
                        modelTvChannel.setnTvLogo(jsonObjectTv.getString("logo_channel"));
                        // getInt accepts a JSON number or a numeric string; any other value, or a
                        // missing key, throws and stops the loop before the adapter is notified.
                        modelTvChannel.setnTvDrmRight(jsonObjectTv.getInt("drm_right"));
                        modelTvChannel.setnTvURL(jsonObjectTv.getString("url_live_tv"));
                        modelTvChannel.setStatusPlaylist(jsonObjectTv.getString("status_playlist"));
                        // Tags each channel with the category it was loaded for.
                        modelTvChannel.setnTvGenreNo(idCategory);
                        modelTvChannels.add(modelTvChannel);
                    }
                    rvChannels.setAdapter(adapterTvChannels);
                    adapterTvChannels.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            System.out.println("not contain = " + idCategory);
            // The progress dialog is shown only on the network path and is dismissed in both
            // callbacks.
            ProgressDiolog.show(getContext());
            // The list is cleared before the request, and the grid is notified of the clear.
            modelTvChannels.clear();
            adapterTvChannels.notifyDataSetChanged();

            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
            final String login_email = sharedPreferences.getString("email", "");
            final String login_token = sharedPreferences.getString("token", "");

            // For category "3" this appends "app_type=30&id_category=3&page=1&limit=100&email="
            // plus the stored email, percent-encoded so characters such as "@" become "%40"; only
            // the first page of up to 100 channels is requested.
            AndroidNetworking.get(Dentvapp.livetv + "app_type=30" + "&id_category=" + idCategory + "&page=1" + "&limit=100&email=" + Uri.encode(login_email))
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println("Response content tvchannels = " + response);
                            // Dismissed before parsing, so a JSONException still closes the
                            // dialog.
                            ProgressDiolog.dismiss();

                            try {
                                String error = response.getString("error");
                                String massage = response.getString("message");

                                if (error.matches("0")) {
                                    // Cache the raw response under the category id
                                    ModelTvChannel modelTvChannel1 = new ModelTvChannel();
                                    modelTvChannel1.setnTvId(idCategory);
                                    modelTvChannel1.setRawContents(String.valueOf(response));
                                    modelContentsTvChannels.add(modelTvChannel1);

                                    JSONObject jsonObject = response.getJSONObject("data");
                                    JSONArray jsonArray = jsonObject.getJSONArray("contents");
                                    for (int i=0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObjectTv = jsonArray.getJSONObject(i);
                                        ModelTvChannel modelTvChannel = new ModelTvChannel();
                                        modelTvChannel.setnTvId(jsonObjectTv.getString("id_channel"));
                                        modelTvChannel.setnTvName(jsonObjectTv.getString("title_channel"));
                                        modelTvChannel.setnTvDesc(jsonObjectTv.getString("description_channel"));
                                        modelTvChannel.setnTvLogo(jsonObjectTv.getString("logo_channel"));
                                        modelTvChannel.setnTvDrmRight(jsonObjectTv.getInt("drm_right"));
                                        modelTvChannel.setnTvURL(jsonObjectTv.getString("url_live_tv"));
                                        modelTvChannel.setStatusPlaylist(jsonObjectTv.getString("status_playlist"));
                                        modelTvChannel.setnTvGenreNo(idCategory);
                                        modelTvChannels.add(modelTvChannel);
                                        System.out.println("ldsvk = " + jsonObjectTv.getString("logo_channel"));
                                    }
                                    rvChannels.setAdapter(adapterTvChannels);
                                    adapterTvChannels.notifyDataSetChanged();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onError(ANError anError) {
                            ProgressDiolog.dismiss();
                        }
                    });

        }
    }

    // Looks up cached category contents by category id
    @SuppressWarnings("serial")
    private class ArrayListContent extends ArrayList<ModelTvChannel> {
        /**
         * Goes through the overridden indexOf, so membership is decided by category id rather than
         * by ModelTvChannel equality.
         */
        @Override
        public boolean contains(Object object) {
            return indexOf(object) >= 0;
        }

        /**
         * Compares String.valueOf(object) with each entry's getnTvId, and the first match wins:
         * with entries "2" and "7", looking up "7" returns 1 and "9" returns -1. A null argument
         * only matches a null element.
         */
        @Override
        public int indexOf(Object object) {
            if (object == null) {
                for (int i = 0, size = size(); i < size; i++)
                    if (get(i) == null)
                        return i;
            } else {
                for (int i = 0, size = size(); i < size; i++)
                    if (get(i).getnTvId().equals(String.valueOf(object)))
                        return i;
            }
            return -1;
        }
    }

    @Override
    public boolean onBackPressed() {
        // commitNow performs the replacement synchronously, so FragmentDensOriginal is already in
        // the container when this method returns.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, new FragmentDensOriginal())
                .commitNow();

        return false;
    }
}
