/*
 * Shows one podcast's header and its episodes, taking the podcast id from the "denstvapp"
 * preferences key "podcast_id". onCreateView hides the bottom navigation and the mGaris view and
 * installs a toolbar whose up button calls the activity's onBackPressed. It then starts
 * getlistepisode and wires the list to AdapterListenDetail. The request posts the stored email,
 * token and podcast id to Dentvapp.listendetail. When "error" is "0", the response fills the logo,
 * title, author and HTML description, and rebuilds modelListenDetails, the list object the adapter
 * also holds.
 */
package tv.dens.mobileapp.ui.podcage.detail;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.Dentvapp;

public class FragmentListenDetail extends Fragment implements MainActivityNew.IOnBackPressed {
    AdapterListenDetail adapterListenDetail;

    /**
     * Created once and shared by reference with the adapter, so filling it in the response
     * listener updates what the list shows.
     */
    ArrayList<ModelListenDetail> modelListenDetails = new ArrayList<>();
    String podcast_id,login_email,Login_token,BackgroundMoviePortrait;

    ImageView img_Logolisten;
    TextView txt_Titlelisten,txt_Authorlisten,txt_Desclisten;
    RecyclerView rvListepisodes;
    FragmentManager mFragmentManager;
    FragmentTransaction transaction;
    Fragment fragment;


    // onBackPressed
    @Override
    public boolean onBackPressed() {
        // Returns true on every call, whatever state the screen is in.
        return true;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_listen_detail, container, false);


        ((MainActivityNew) getActivity()).mBottomNav().setVisibility(View.GONE);
        ((MainActivityNew) getActivity()).mGaris().setVisibility(View.GONE);

        // back button
        Toolbar toolbar  = (Toolbar) v.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Runs after up navigation is enabled above; setNavigationOnClickListener then routes the
        // icon to the activity's back handling.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AppCompatActivity) getActivity()).onBackPressed();
            }
        });

        // Missing keys fall back to "Not Available", and that string is then sent to the server
        // as-is.
        SharedPreferences pref = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        podcast_id = pref.getString("podcast_id", "Not Available");
        login_email = pref.getString("profil_email", "Not Available");
        Login_token = pref.getString("Dens_login_token", "Not Available");
        BackgroundMoviePortrait = pref.getString("BackgroundMoviePortrait", "Not Available");

        System.out.println("sfdk = "+podcast_id);
        // Called before the views and adapter below are assigned; the request completes
        // asynchronously, and its listener uses those fields, so they are set by the time it runs.
        getlistepisode(podcast_id);

        // Gets the same list object the response listener clears and refills, so no copy needs
        // syncing.
        adapterListenDetail = new AdapterListenDetail(modelListenDetails,getActivity());



        img_Logolisten = (ImageView) v.findViewById(R.id.img_Logolisten);
        txt_Titlelisten = (TextView) v.findViewById(R.id.txt_Titlelisten);
        txt_Authorlisten = (TextView) v.findViewById(R.id.txt_Authorlisten);
        txt_Desclisten = (TextView) v.findViewById(R.id.txt_Desclisten);
        rvListepisodes = (RecyclerView) v.findViewById(R.id.rvListepisodes);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvListepisodes.setLayoutManager(layoutManager);
        rvListepisodes.setNestedScrollingEnabled(false);
        rvListepisodes.setAdapter(adapterListenDetail);


        return v;
    }


    /**
     * Fetches only the first page, of at most 10 episodes, and uses the email and token fields
     * read in onCreateView.
     */
    public void getlistepisode(String podcast_id){
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", login_email);
        params.put("token", Login_token);
        params.put("app_type", "30");
        params.put("podcast_id", podcast_id);
        params.put("limit", "10");
        params.put("page", "1");

        AndroidNetworking.post(Dentvapp.listendetail)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Cleared before parsing, so a repeated call replaces episodes rather than
                        // appending to them.
                        modelListenDetails.clear();

                        System.out.println("Response Data List Episodes Listen = " + response);
                        try {
                            // getString throws JSONException when a key is absent; reading
                            // "message" without using it still sends a response lacking it to the
                            // catch block.
                            String error = response.getString("error");
                            response.getString("message");

                            // matches treats "0" as a whole-string pattern, so only exactly "0"
                            // passes, and any other value skips parsing with the list already
                            // cleared.
                            if (error.matches("0")) {
                                JSONObject jsonobject = response.getJSONObject("data");

                                String image = jsonobject.getString("image");
                                String title = jsonobject.getString("title");
                                String author = jsonobject.getString("author");
                                String description = jsonobject.getString("description");

                                // An empty podcast image falls back to the stored
                                // BackgroundMoviePortrait URL, the same rule the adapter applies
                                // to episodes.
                                if(image.equals("")){
                                    Picasso.get().load(BackgroundMoviePortrait).error(R.drawable.ic_portrait).placeholder(R.drawable.ic_portrait).into(img_Logolisten);

                                }else{
                                    Picasso.get().load(image).error(R.drawable.ic_portrait).placeholder(R.drawable.ic_portrait).into(img_Logolisten);
                                }

                                txt_Titlelisten.setText(title);
                                txt_Authorlisten.setText(author);
                                // The description is rendered as HTML, so tags in it format the
                                // text instead of showing literally.
                                txt_Desclisten.setText(Html.fromHtml(description));


                                JSONArray jsonarray = jsonobject.getJSONArray("episodes");
                                for (int i = 0; i < jsonarray.length(); i++) {

                                    ModelListenDetail listenDetail = new ModelListenDetail();
                                    JSONObject jsonobject2 = jsonarray.getJSONObject(i);
                                    // Episodes carry no author of their own here, so each gets the
                                    // podcast-level author.
                                    listenDetail.setAuthor(author);
                                    listenDetail.setId(jsonobject2.getString("id"));
                                    listenDetail.setTitle(jsonobject2.getString("title"));
                                    listenDetail.setDescription(jsonobject2.getString("description"));
                                    listenDetail.setLink(jsonobject2.getString("link"));
                                    listenDetail.setLength(jsonobject2.getString("length"));
                                    listenDetail.setImage(jsonobject2.getString("image"));

                                    modelListenDetails.add(listenDetail);

                                }
                                // Rebinds every row from the refilled list.
                                adapterListenDetail.notifyDataSetChanged();
                                rvListepisodes.setAdapter(adapterListenDetail);


                            }

                        } catch (JSONException e) {
                            // Parse failures are printed and the list is refreshed. Views set
                            // before the failing key keep their values, and episodes already
                            // added stay in the list.
                            e.printStackTrace();
                            // The refresh shows whatever episodes were added before the failing
                            // key.
                            adapterListenDetail.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(ANError error) {

                    }
                });



    }
}
