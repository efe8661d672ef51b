/*
 * Runs a live video-on-demand search screen. Once et_search holds at least three characters, its
 * text is posted to Dentvapp.searchVOD, and the movies that match are parsed into ModelSearch
 * items that AdapterSearch shows in rvSearch. The view is built once and cached in rootView, so
 * the text listener and the adapter are wired a single time, while the bottom bar is hidden on
 * every onCreateView. Each request carries the stored login email and token and remembers the
 * query it sent, and its response is dropped unless the box still holds that exact text.
 */
package tv.dens.mobileapp.ui.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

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

import tv.dens.mobileapp.MainActivity;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.Dentvapp;

public class FragmentSearch extends Fragment  implements MainActivity.IOnBackPressed {
    RecyclerView rvSearch;
    View rootView;
    /**
     * Shared with AdapterSearch by reference. getVODsearch clears and refills this same list and
     * then notifies the adapter, so the list must not be swapped for a new object.
     */
    ArrayList<ModelSearch> modelSearches = new ArrayList<>();
    AdapterSearch adapterSearch;
    EditText et_search;
    String URLSearchContent, login_email, Login_token, param_search;
    LinearLayout lnSearch;

    HashMap<String, String> map2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView outlives the view's destruction for as long as this fragment instance lives, so
        // a return to the screen reuses the earlier view, its typed text and its results instead
        // of inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_search, container, false);

            URLSearchContent = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE).getString("URLSearchContent", "Not Available");

            SharedPreferences LoginPreference = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
            // Missing login data falls back to empty strings, which are then sent as they are in
            // the search body.
            login_email = LoginPreference.getString("email", "");
            Login_token = LoginPreference.getString("token", "");

            adapterSearch = new AdapterSearch(modelSearches, getActivity());


            et_search = rootView.findViewById(R.id.et_search);
            lnSearch = rootView.findViewById(R.id.lnSearch);

            et_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Search only once at least three characters are typed
                    if (et_search.length() >= 3) {
                        param_search = et_search.getText().toString();
                        // Every edit at or above three characters starts its own request. For
                        // example, typing "abc" and then "abcd" sends two requests.
                        getVODsearch();
                    } else {
                        // Below three characters only the results container is hidden. The list
                        // keeps its old items until a later search replaces them.
                        lnSearch.setVisibility(View.GONE);
                    }

                }
            });


            rvSearch = (RecyclerView) rootView.findViewById(R.id.rvSearch);
            LinearLayoutManager layMan = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvSearch.setLayoutManager(layMan);
            rvSearch.setNestedScrollingEnabled(false);
            rvSearch.setAdapter(adapterSearch);

        }


        ((MainActivity) getActivity()).getBottombar().setVisibility(View.GONE);

        return rootView;
    }

    private void getVODsearch(){


        Map<String, String> map = new HashMap<>();
        map.put("userid", login_email);
        map.put("token", Login_token);
        map.put("app_type", "30");
        // Held in a final local so that the callback compares against the text this request was
        // sent for, not against param_search, which a later keystroke may overwrite.
        final String query = param_search;
        map.put("params", query);


        AndroidNetworking.post(Dentvapp.searchVOD)
                .setPriority(Priority.HIGH)
                .addBodyParameter(map)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response data search = " + response);
                        // Stale responses are discarded. If "abc" was sent but the box now reads
                        // "abcd" or "ab", this response is ignored, so only the response matching
                        // the current text can show or change results.
                        if (!query.equals(et_search.getText().toString())) {
                            return;
                        }
                        lnSearch.setVisibility(View.VISIBLE);
                        try {
                            // getString throws JSONException when a key is absent, so a response
                            // lacking "error" or "message" skips the list update and goes to the
                            // catch.
                            String error = response.getString("error");
                            String message = response.getString("message");
                            // matches applies a whole-string regex, so only an error value of
                            // exactly "0" refreshes the list. Any other value leaves the previous
                            // results in place, although lnSearch has already been made visible.
                            if (error.matches("0")) {
                                // Cleared only after a successful status, so a failed search keeps
                                // the earlier results.
                                modelSearches.clear();
                                JSONObject data = response.getJSONObject("data");
                                JSONArray movies = data.getJSONArray("movies");
                                for (int i = 0; i < movies.length(); i++) {
                                    JSONObject apps = movies.getJSONObject(i);
                                    ModelSearch ms = new ModelSearch();


                                    ms.setId(apps.getString("id"));
                                    ms.setTitle(apps.getString("title"));

                                    ms.setMovie_type(apps.getString("movie_type"));
                                    ms.setMovie_keywords(apps.getString("movie_keywords"));
                                    ms.setMovie_payable(apps.getString("movie_payable"));
                                    ms.setMovie_code(apps.getString("movie_code"));
                                    ms.setMovie_actor(apps.getString("movie_actor"));
                                    ms.setMovie_director(apps.getString("movie_director"));
                                    ms.setMovie_year(apps.getString("movie_year"));
                                    ms.setPoster_url(apps.getString("poster_url"));


                                    modelSearches.add(ms);
                                }

                                // One full refresh after the loop. A JSONException on any item
                                // jumps to the catch before this line runs.
                                adapterSearch.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Shows the bottom bar again, which onCreateView hid.
     */
    @Override
    public boolean onBackPressed() {
        ((MainActivity) getActivity()).getBottombar().setVisibility(View.VISIBLE);
        return true;
    }
}
