/*
 * Shows the subcategories of one podcast category. onCreateView hides the host's bottom navigation
 * and divider, sets a toolbar with a white back arrow, paints a gradient that starts from the
 * host's colour, and reads the chosen category id and name from "denstvapp" preferences.
 * getsubcategori then posts those values to the subcategory endpoint and feeds each returned
 * keyword into AdapterSubCategori. A back press shows the bottom navigation and divider again.
 */
package tv.dens.mobileapp.ui.podcage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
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
import tv.dens.mobileapp.ui.podcage.subcategori.AdapterSubCategori;

public class FragmentContenListCategories extends Fragment implements MainActivityNew.IOnBackPressed {

    TextView txtcategori;
    RecyclerView rvDetailCategory;
    String keywordid, keywordname;
    AdapterSubCategori adapterSubCategori;
    /**
     * Grows by one map per returned subcategory, each holding keyword_name and keyword_id; the
     * whole list is handed to the adapter after every addition.
     */
    ArrayList<HashMap<String, Object>> indexListsubcategoripodcast;
    RelativeLayout lnDetailcategori;
    String bgColor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_listen_categories, container, false);

        ((MainActivityNew)getActivity()).mBottomNav().setVisibility(View.GONE);
        ((MainActivityNew)getActivity()).mGaris().setVisibility(View.GONE);

        // The host's colour string must be in a form Color.parseColor accepts, or building the
        // gradient below throws IllegalArgumentException.
        bgColor = ((MainActivityNew)getActivity()).getColor();

        Toolbar toolbar = (Toolbar) root.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Relies on the up arrow enabled just above; without it the toolbar has no navigation icon
        // and getNavigationIcon returns null.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        // Sends the arrow through the activity's own back handling, the same path a hardware back
        // press takes.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AppCompatActivity) getActivity()).onBackPressed();
            }
        });

        // The three colours are spread evenly from top to bottom. The host colour at the top fades
        // to black by the middle, and the lower half stays solid black.
        int myColors[] = {Color.parseColor(bgColor), Color.parseColor("#000000"), Color.parseColor("#000000")};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM ,myColors);
        gradientDrawable.setCornerRadius(0f);

        lnDetailcategori = (RelativeLayout) root.findViewById(R.id.lnDetailcategori);
        lnDetailcategori.setBackgroundDrawable(gradientDrawable);

        // Missing keys fall back to "Not Available", and that text then goes out as the category
        // id and is shown as the title.
        SharedPreferences getShared = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        keywordid = getShared.getString("KeywordID", "Not Available");
        keywordname = getShared.getString("KeywordName", "Not Available");

        // Starts empty; rows appear only when the asynchronous response arrives.
        adapterSubCategori = new AdapterSubCategori(getActivity(), getActivity());
        indexListsubcategoripodcast = new ArrayList<>();

        txtcategori = (TextView) root.findViewById(R.id.txtcategori);
        txtcategori.setText(keywordname);

        rvDetailCategory = (RecyclerView) root.findViewById(R.id.rvDetailCategory);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                false);
        rvDetailCategory.setLayoutManager(linearLayoutManager);
        // Turns off the list's own nested scrolling so that it scrolls along with its scrolling
        // parent.
        rvDetailCategory.setNestedScrollingEnabled(false);
        rvDetailCategory.setAdapter(adapterSubCategori);

        // Sent after the adapter is attached, so the response always has an adapter to fill.
        getsubcategori();



        return root;
    }

    /**
     * Posts app_type "30", the stored email and token, and the category id as form fields. On a
     * response whose error is "0", each element of data is turned into a map and appended to the
     * list.
     */
    private void getsubcategori() {
        SharedPreferences settings = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        String email = settings.getString("profil_email","Not Available");
        String tkn = settings.getString("Dens_login_token","Not Available");

        Map<String,String> postparam = new HashMap<String, String>();
        postparam.put("app_type","30");
        postparam.put("userid",email);
        postparam.put("token",tkn);
        postparam.put("category",keywordid);

        AndroidNetworking.post(Dentvapp.subcategorilisten)
                .setPriority(Priority.HIGH)
                .addBodyParameter(postparam)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Response Data Subcategori Podcast = " + response);
                        try {
                            String error = response.getString("error");
                            String msg = response.getString("message");
                            // matches needs the whole string to equal "0", so "00" or " 0" counts
                            // as failure and nothing is added.
                            if (error.matches("0")){
                                JSONArray jsonArray = response.getJSONArray("data");
                                for(int i = 0; i < jsonArray.length(); i++){
                                    JSONObject podkategori = jsonArray.getJSONObject(i);
                                    String keyword_name = podkategori.getString("keyword_name");
                                    String keyword_id = podkategori.getString("keyword_id");

                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("keyword_name", keyword_name);
                                    map.put("keyword_id", keyword_id);
                                    indexListsubcategoripodcast.add(map);
                                    // The adapter receives the same growing list once per element;
                                    // for three subcategories it is called three times, with sizes
                                    // 1, 2 and 3.
                                    adapterSubCategori.addData(indexListsubcategoripodcast);
                                }
                            }
                        } catch (JSONException e) {
                            // A missing key ends parsing at that element; maps added before it
                            // stay in the list.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {

                    }
                });
    }

    @Override
    public boolean onBackPressed() {

        ((MainActivityNew)getActivity()).mBottomNav().setVisibility(View.VISIBLE);
        ((MainActivityNew)getActivity()).mGaris().setVisibility(View.VISIBLE);

        // Always returns true after restoring the bottom navigation and the divider line.
        return true;
    }
}
