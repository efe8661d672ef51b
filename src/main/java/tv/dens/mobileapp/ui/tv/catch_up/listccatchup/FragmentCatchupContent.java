/*
 * Shows the catch-up programmes of one channel in a two-column grid. When the view is created, it
 * reads the channel id, channel image, login email and a return target from the "denstvapp" shared
 * preferences. It then sets up the toolbar, hides the bottom bar and starts the request. Each
 * entry of the response's contents array becomes a ModeliListCatchupContent in the list the
 * adapter shares, and the total record count decides whether the list or the empty-state layout is
 * shown. The toolbar's up button and onBackPressed both show the bottom bar again and, when the
 * return target is "fragmenttv", swap the container to FragmentTV.
 */
package tv.dens.mobileapp.ui.tv.catch_up.listccatchup;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.MainActivity;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.Dentvapp;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.ui.tv.FragmentTV;

/**
 * Implements MainActivity.IOnBackPressed so the activity can pass the back key to onBackPressed
 * below.
 */
public class FragmentCatchupContent extends Fragment implements MainActivity.IOnBackPressed {
    RecyclerView rvChannels_catchup;
    AdapterListCatchupContent adapterListCatchupContent;
    /**
     * pindah holds the stored return target; only the exact text "fragmenttv" causes navigation
     * when leaving this screen.
     */
    String tvid, imgtv, pindah, login_email;
    /**
     * Created once per fragment instance and handed by reference to the adapter;
     * getlistcatchupcontent clears and refills this same list, so the adapter sees new items after
     * notifyDataSetChanged.
     */
    ArrayList<ModeliListCatchupContent> modeliListCatchupContents = new ArrayList<>();
    ImageView img_channel;
    LinearLayout listChannel;
    LinearLayout emptylistChannel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_cathup_content, container,false);
        ((MainActivity) getActivity()).mBottomNav().getMenu().getItem(2).setChecked(true);
        SharedPreferences prefs = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        // Each key falls back to "Not Available" when absent, and that text is then used unchanged
        // in the request URL or the Glide load.
        tvid = prefs.getString("tvidcatchup", "Not Available");
        imgtv = prefs.getString("imagecatchup", "Not Available");
        login_email = prefs.getString("profil_email", "Not Available");
        pindah = prefs.getString("pindah", "Not Available");
        Toolbar toolbar=view.findViewById(R.id.toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Tints the up arrow white; it has to run after the up button is enabled above, because
        // that is what gives the toolbar a navigation icon to tint.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).getBottombar().setVisibility(View.VISIBLE);
                // String.matches tests the whole string as a regex, so this is true only for
                // exactly "fragmenttv"; commitNow applies the replacement synchronously.
                if(pindah.matches("fragmenttv")){
                    ((MainActivity) getContext()).getSupportFragmentManager().beginTransaction().replace(R.id.Container ,new FragmentTV()).commitNow();
                }
            }
        });
        // The adapter is built around the same list object that the response handler fills.
        adapterListCatchupContent= new AdapterListCatchupContent(modeliListCatchupContents,getActivity());
        listChannel = (LinearLayout)view.findViewById(R.id.listChannel);
        emptylistChannel = (LinearLayout)view.findViewById(R.id.emptylistChannel);
        img_channel = (ImageView)view.findViewById(R.id.img_channel);
        rvChannels_catchup = (RecyclerView)view.findViewById(R.id.rvChannels_catchup);
        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2);
        rvChannels_catchup.setLayoutManager(gridLayoutManager);
        rvChannels_catchup.setNestedScrollingEnabled(false);
        // thumbnail(0.2f) first shows a copy at 20% of full size; DiskCacheStrategy.ALL caches
        // both the source and the resized image on disk.
        Glide.with(getActivity())
                .load(imgtv)
                .thumbnail(0.2f)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(img_channel);

        ((MainActivity) getActivity()).getBottombar().setVisibility(View.GONE);
        // Started only after all views are bound, because the response callback writes to
        // listChannel, emptylistChannel and the RecyclerView.
        getlistcatchupcontent();
        return view;
    }
    /**
     * Clears the list, shows the progress dialog and requests page 1 with a limit of 10 items for
     * the stored channel and email. A response whose "error" is "0" is parsed item by item into
     * the list. A JSONException at any point stops the parse, leaving items added so far in the
     * list without notifyDataSetChanged or setAdapter being called.
     */
    public void getlistcatchupcontent(){

        modeliListCatchupContents.clear();
        ProgressDiolog.show(getActivity());
        System.out.println("Url = "+Dentvapp.listcatchup+"app_type=30&id_channel="+tvid+"&page=1&limit=10&email="+login_email);
        AndroidNetworking.get(Dentvapp.listcatchup+"app_type=30&id_channel="+tvid+"&page=1&limit=10&email="+Uri.encode(login_email))
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Respone List Catc Up Content = "+response);
                        // Dismissed before parsing, so a parse failure cannot leave the dialog on
                        // screen.
                        ProgressDiolog.dismiss();
                        try {
                            // Only "0" counts as success; any other value skips the rest. A
                            // missing key throws JSONException.
                            String x = response.getString("error");
                            // The key must exist, otherwise getString throws and parsing stops
                            // here.
                            response.getString("message");
                            if(x.matches("0")){
                                JSONObject data =response.getJSONObject("data");
                                // A totalrecord of "0" shows the empty layout, but the contents
                                // array is still read next, so it must be present even then.
                                if(data.getString("totalrecord").matches("0")){
                                    System.out.println("kldfbds");
                                    listChannel.setVisibility(View.GONE);
                                    emptylistChannel.setVisibility(View.VISIBLE);

                                }else{
                                    emptylistChannel.setVisibility(View.GONE);
                                    listChannel.setVisibility(View.VISIBLE);
                                }
                                JSONArray dataarray = data.getJSONArray("contents");
                                for(int i=0;i<dataarray.length();i++) {
                                    JSONObject jsonObject = dataarray.getJSONObject(i);
                                    ModeliListCatchupContent modelicatchupcontent = new ModeliListCatchupContent();

                                    modelicatchupcontent.setId_catchup(jsonObject.getString("id_catchup"));
                                    modelicatchupcontent.setId_channel(jsonObject.getString("id_channel"));
                                    modelicatchupcontent.setCategory_catchup(jsonObject.getString("category_catchup"));
                                    modelicatchupcontent.setTitle_catchup(jsonObject.getString("title_catchup"));
                                    modelicatchupcontent.setSlug(jsonObject.getString("slug"));
                                    modelicatchupcontent.setDescription_catchup(jsonObject.getString("description_catchup"));
                                    modelicatchupcontent.setSubtitle(jsonObject.getString("subtitle"));
                                    modelicatchupcontent.setThumbnail_catchup(jsonObject.getString("thumbnail_catchup"));
                                    modelicatchupcontent.setBanner_catchup(jsonObject.getString("banner_catchup"));
                                    modelicatchupcontent.setUrl_live_tv(jsonObject.getString("url_live_tv"));
                                    modelicatchupcontent.setCatchup(jsonObject.getString("catchup"));
                                    modelicatchupcontent.setCatchup_day_limit(jsonObject.getString("catchup_day_limit"));
                                    modelicatchupcontent.setDrm_right(jsonObject.getString("drm_right"));
                                    modelicatchupcontent.setTrial_periode(jsonObject.getString("trial_periode"));
                                    modelicatchupcontent.setStatus_playlist(jsonObject.getString("status_playlist"));
                                    modelicatchupcontent.setBanner_url(jsonObject.getString("banner_url"));
                                    modelicatchupcontent.setEvent(jsonObject.getString("event"));
                                    modelicatchupcontent.setLink_url(jsonObject.getString("link_url"));
                                    modelicatchupcontent.setVisible(jsonObject.getString("visible"));
                                    // The nested play_watching object is read only when visible is
                                    // exactly "Y"; otherwise those model fields stay null.
                                    if(jsonObject.getString("visible").matches("Y")){
                                        JSONObject play_watching = jsonObject.getJSONObject("play_watching");

                                        modelicatchupcontent.setId_content_catchup(play_watching.getString("id_content_catchup"));
                                        modelicatchupcontent.setTitle_content_catchup(play_watching.getString("title_content_catchup"));
                                        modelicatchupcontent.setLabel(play_watching.getString("label"));
                                        modelicatchupcontent.setSeasonplay(play_watching.getString("season"));
                                        modelicatchupcontent.setEpisode(play_watching.getString("episode"));
                                        modelicatchupcontent.setStart_date(play_watching.getString("start_date"));
                                        modelicatchupcontent.setEnd_date(play_watching.getString("end_date"));
                                        modelicatchupcontent.setUrl_watching(play_watching.getString("url_watching"));

                                    }
                                    // details is required for every item, including category 1
                                    // which does not use it; if it is missing, getJSONObject
                                    // throws and the loop stops.
                                    JSONObject details = jsonObject.getJSONObject("details");
                                    // Categories "2" and "4" store the season array, "3" stores
                                    // the trailer array; any other value leaves both null.
                                    if(jsonObject.getString("category_catchup").matches("1")){
                                        // category 1 carries no season or trailer list
                                    }else if(jsonObject.getString("category_catchup").matches("2")){
                                        modelicatchupcontent.setSeason(details.getJSONArray("season"));
                                    }else if(jsonObject.getString("category_catchup").matches("3")){
                                        modelicatchupcontent.setTrailer(details.getJSONArray("trailer"));
                                    }else if(jsonObject.getString("category_catchup").matches("4")){
                                        modelicatchupcontent.setSeason(details.getJSONArray("season"));
                                    }

                                    modeliListCatchupContents.add(modelicatchupcontent);
                                }
                                // The adapter is attached only here, after a successful parse;
                                // until then the RecyclerView has no adapter at all.
                                adapterListCatchupContent.notifyDataSetChanged();
                                rvChannels_catchup.setAdapter(adapterListCatchupContent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        // Network failures are logged, the dialog is closed, and the list stays empty.
                        ProgressDiolog.dismiss();
                        anError.printStackTrace();
                    }
                });
    }

    @Override
    public boolean onBackPressed() {
        ((MainActivity) getActivity()).getBottombar().setVisibility(View.VISIBLE);
        // Same navigation as the toolbar's up button. False is returned in every case, after any
        // replacement has been committed.
        if(pindah.matches("fragmenttv")){
            ((MainActivity) getContext()).getSupportFragmentManager().beginTransaction().replace(R.id.Container ,new FragmentTV()).commitNow();
        }
        return false;
    }
}
