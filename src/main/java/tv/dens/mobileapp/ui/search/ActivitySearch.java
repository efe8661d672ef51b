/*
 * Search screen shown inside MainActivityNew. It hides the activity's bottom navigation, reads the
 * saved login email and token, and posts the typed keyword to the search endpoint when the search
 * button or the keyboard search action is used. A successful reply (error field "0") refills the
 * modelSearches list in place. The AdapterSearch instance holds that same list, so a single
 * notifyDataSetChanged refreshes the RecyclerView. Tapping a row sends an analytics event and
 * requests that row's details; each returned movie is written into the "DataDetalVOD" preferences,
 * and a FragmnetDetailNewVOD is added on top of this screen.
 */
package tv.dens.mobileapp.ui.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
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
import tv.dens.mobileapp.tool.AnalyticUtils;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.tool.RecyclerItemClickListener;
import tv.dens.mobileapp.tool.SessionManager;
import tv.dens.mobileapp.ui.detailvodnew.FragmnetDetailNewVOD;

public class ActivitySearch extends Fragment implements MainActivityNew.IOnBackPressed {

    /**
     * Built in onCreateView over modelSearches and keeps a reference to that same list instance.
     */
    AdapterSearch adapterSearch;
    /**
     * The login email and token come from the "LoginData" preferences in onCreateView.
     * param_search holds the last keyword submitted. statusLogin is recomputed from the session
     * just before each analytics event.
     */
    String login_email, Login_token, URLSearchContent, statusLogin, param_search;
    SessionManager session;
    /**
     * These three are set only when a detail reply arrives, and are overwritten for every movie in
     * that reply.
     */
    FragmentManager mFragmentManager;
    FragmentTransaction transaction;
    Fragment fragment;

    ImageView btnSearch;
    LinearLayout lnSearch;
    RecyclerView rvSearch;
    EditText et_search;

    /**
     * Single list shared with adapterSearch, so it must be changed in place with clear and add
     * rather than reassigned. If it were reassigned, the adapter would keep showing the old list.
     */
    ArrayList<ModelSearch> modelSearches = new ArrayList<>();

    public ActivitySearch() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_search, container, false);

        ((MainActivityNew) getActivity()).mBottomNav().setVisibility(View.GONE);
        ((MainActivityNew) getActivity()).mGaris().setVisibility(View.GONE);

        session = new SessionManager(getActivity());
        // Falls back to "Not Available" when the key has never been stored.
        URLSearchContent = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE).getString("URLSearchContent", "Not Available");
        //ambil data dari login data
        SharedPreferences sharedPreferences3 = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        // Both values default to an empty string when no login has been saved, and they are then
        // sent as empty values in the search request.
        login_email = sharedPreferences3.getString("email", "");
        Login_token = sharedPreferences3.getString("token", "");

        //holderAdapter
        adapterSearch = new AdapterSearch(modelSearches, getActivity());

        //component
        et_search = view.findViewById(R.id.et_search);
        lnSearch = view.findViewById(R.id.lnSearch);
        btnSearch = view.findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // length() counts characters, so a search needs at least four. For example, "abc"
                // (3) shows the error and hides the results panel, while "abcd" (4) stores the
                // keyword and starts the request.
                if (et_search.length() > 3) {
                    param_search = et_search.getText().toString();
                    getVODsearch();
                } else {
                    et_search.setError("Please enter keyword");
                    lnSearch.setVisibility(View.GONE);
                }
            }
        });
        // The keyboard's search action runs the same length check as the button.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (et_search.length() > 3) {
                        param_search = et_search.getText().toString();
                        getVODsearch();
                    } else {
                        et_search.setError("Please enter keyword");
                        lnSearch.setVisibility(View.GONE);
                    }
                    // Only IME_ACTION_SEARCH is consumed; any other action returns false, so the
                    // default editor handling still runs.
                    return true;
                }
                return false;
            }
        });
        rvSearch = view.findViewById(R.id.rvSearch);
        LinearLayoutManager linearLM = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL, false);
        rvSearch.setLayoutManager(linearLM);
        // Stops the list from dispatching its scrolling to a nested-scrolling parent.
        rvSearch.setNestedScrollingEnabled(false);
        rvSearch.setAdapter(adapterSearch);
        // Row taps are caught by a touch listener on the RecyclerView instead of inside the
        // adapter. position indexes modelSearches directly, so the list and the adapter must stay
        // in step.
        rvSearch.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), rvSearch, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The login state is read at the moment of the tap, so a session change between
                // searches is reflected in the event.
                if (session.isLoggedIn()) {
                    statusLogin = "logged_in";
                } else
                    statusLogin = "guest";
                AnalyticUtils.sendEvent(getContext(),
                        "VOD",
                        modelSearches.get(position).getTitle(),
                        "vod_click_search",
                        statusLogin);

                // The id from the search result becomes the keyid of the detail request.
                getDetailvod(modelSearches.get(position).getId());
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        return view;
    }

    /**
     * First sends the "search" analytics event with the keyword. It then posts userid, token, a
     * fixed app_type of "30" and the keyword to Dentvapp.searchVOD. The reply arrives later on the
     * listener, so nothing here returns results directly.
     */
    private void getVODsearch() {

        if (session.isLoggedIn()) {
            statusLogin = "logged_in";
        } else {
            statusLogin = "guest";
        }

        AnalyticUtils.sendEvent(getContext(),
                "VOD",
                "search vod " + param_search,
                "search",
                statusLogin);

        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", login_email);
        params.put("token", Login_token);
        params.put("app_type", "30");
        params.put("params", param_search);
        AndroidNetworking.post(Dentvapp.searchVOD)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response data search = " + response);

                        // The results panel is made visible for any reply that reaches onResponse.
                        // If the error field is not "0", the previous results stay in the list and
                        // stay on screen.
                        lnSearch.setVisibility(View.VISIBLE);

                        try {
                            // getString throws JSONException when a key is missing, which jumps to
                            // the catch block and leaves the list as it was.
                            String result = response.getString("error");
                            String msg = response.getString("message");

                            // matches needs the whole string to match the pattern "0". So "0"
                            // passes, but "00" or " 0" take no action.
                            if (result.matches("0")) {
                                // The list is cleared only after a successful status, so an error
                                // reply keeps the old results.
                                modelSearches.clear();
                                JSONObject data = response.getJSONObject("data");
                                JSONArray movies = data.getJSONArray("movies");

                                // Any missing field in any movie throws JSONException and ends the
                                // loop. Movies parsed before it stay in the list, but
                                // notifyDataSetChanged is then skipped. For example, if the third
                                // of five movies lacks "poster_url", two entries are added without
                                // a refresh.
                                for (int e = 0; e < movies.length(); e++) {
                                    JSONObject item = movies.getJSONObject(e);

                                    ModelSearch modelSearch = new ModelSearch();
                                    modelSearch.setId(item.getString("id"));
                                    modelSearch.setTitle(item.getString("title"));
                                    modelSearch.setMovie_type(item.getString("movie_type"));
                                    modelSearch.setMovie_keywords(item.getString("movie_keywords"));
                                    modelSearch.setMovie_payable(item.getString("movie_payable"));
                                    modelSearch.setMovie_code(item.getString("movie_code"));
                                    modelSearch.setMovie_actor(item.getString("movie_actor"));
                                    modelSearch.setMovie_director(item.getString("movie_director"));
                                    modelSearch.setMovie_year(item.getString("movie_year"));
                                    modelSearch.setPoster_url(item.getString("poster_url"));

                                    //url stream
                                    JSONObject streams = item.getJSONObject("streams");
                                    modelSearch.setPlay_url(streams.getString("play_url"));

                                    //cek right
                                    JSONObject rights = item.getJSONObject("right");
                                    modelSearch.setIs_fave(rights.getString("is_fave"));
                                    modelSearch.setCond(rights.getString("cond"));
                                    modelSearch.setRequest(rights.getString("request"));
                                    modelSearch.setDrm_subs(rights.getString("drm_subs"));
                                    modelSearch.setDrm_right(rights.getString("drm_right"));
                                    modelSearch.setDrm_due(rights.getString("drm_due"));

                                    modelSearches.add(modelSearch);
                                }
                                // One full refresh after the loop, since the list was cleared and
                                // refilled as a whole.
                                adapterSearch.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            // Parsing failures are only logged, and the user sees no message.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A network failure is only logged; the results panel and list keep
                        // whatever they showed before.
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Reads the login values again from "LoginData" into locals that shadow the fields of the same
     * names. It then shows the progress dialog and posts the detail request for the given id.
     * Results are handled asynchronously in the listener below.
     */
    private void getDetailvod(String id) {

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String login_email = sharedPreferences.getString("email", "");
        String Login_token = sharedPreferences.getString("token", "");

        // The dialog is closed in both onResponse and onError.
        ProgressDiolog.show(getActivity());

        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", login_email);
        // getby, login, position and limit are fixed values; only keyid changes with the tapped
        // row.
        params.put("getby", "5");
        params.put("keyid", id);
        params.put("login", "1");
        params.put("position", "1");
        params.put("limit", "10");
        params.put("token", Login_token);

        String url = "https://media.example:777/index.php/v1090/as002_movieseries_v4/mobile_adr";

        AndroidNetworking.post(url)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        System.out.println("response detial dens original = " + response);

                        // The dialog is dismissed before parsing starts, so a JSONException below
                        // still leaves it closed.
                        ProgressDiolog.dismiss();

                        try {
                            // This reply uses the keys "response" and "msg", while the search
                            // reply uses "error" and "message".
                            String result = response.getString("response");
                            String msg = response.getString("msg");

                            if (result.matches("0")) {
                                JSONObject data = response.getJSONObject("data");
                                JSONArray studentsecond = data.getJSONArray("movies");
                                // Every movie in the reply overwrites the same preference keys and
                                // adds another detail fragment. With one movie, one fragment is
                                // added; with two, two are stacked and the preferences hold the
                                // second movie's values.
                                for (int i = 0; i < studentsecond.length(); i++) {
                                    JSONObject jdash = studentsecond.getJSONObject(i);

                                    //movies info
                                    String movie_id = jdash.getString("movie_id");
                                    String movie_parent_id = jdash.getString("movie_parent_id");
                                    String movie_seq = jdash.getString("movie_seq");
                                    String movie_type = jdash.getString("movie_type");
                                    String movie_code = jdash.getString("movie_code");
                                    String movie_title = jdash.getString("title");
                                    String movie_price = jdash.getString("price");
                                    String movie_description = jdash.getString("description");
                                    String movie_cast = jdash.getString("cast");
                                    String movie_director = jdash.getString("director");
                                    String movie_year = jdash.getString("year");
                                    String movie_keywords = jdash.getString("movie_keywords");
                                    String movie_parentype = jdash.getString("movie_parentype");
                                    String movie_childtype = jdash.getString("movie_childtype");
                                    String movie_update = jdash.getString("movie_update");
                                    String movie_payable = jdash.getString("movie_payable");
                                    String trailer_url = jdash.getString("trailer_url");
                                    String stream_stat = jdash.getString("stream_stat");

                                    //keyword_id
                                    ArrayList<String> mtrxDetailKeyword = new ArrayList<String>();
                                    // Every keyword entry must carry keyword_id, keyword_name and
                                    // keyword_type, or getString throws and the rest of the reply
                                    // is dropped.
                                    JSONArray keyword_id = jdash.getJSONArray("keywords");
                                    for (int j = 0; j < keyword_id.length(); j++) {
                                        JSONObject jdata = keyword_id.getJSONObject(j);
                                        //menggunakan mztrx list buat nyimpen sementara
                                        String getIdKeyword = jdata.getString("keyword_id");
                                        String getIdKeywordName = jdata.getString("keyword_name");
                                        String getIdKeywordType = jdata.getString("keyword_type");
                                        mtrxDetailKeyword.add(getIdKeyword);
                                    }

                                    //rights
                                    JSONObject rights = jdash.getJSONObject("right");
                                    String is_fave = rights.getString("is_fave");
                                    String cond = rights.getString("cond");
                                    String request = rights.getString("request");
                                    String drm_subs = rights.getString("drm_subs");
                                    String drm_right = rights.getString("drm_right");
                                    String drm_due = rights.getString("drm_due");

                                    //extra
                                    JSONObject extra = jdash.getJSONObject("extra");
                                    String childtype = extra.getString("childtype");

                                    //stream
                                    JSONObject stream = extra.getJSONObject("stream");
                                    String play_url = stream.getString("play_url");
                                    String octopass = stream.getString("octopass");
                                    String duration = stream.getString("duration");
                                    String download = stream.getString("download");

                                    //url handle
                                    JSONObject url_hundle = jdash.getJSONObject("url_handle");
                                    String img_port_small = url_hundle.getString("img_port_small");
                                    String img_land_medium = url_hundle.getString("img_land_medium");

                                    //playlist
                                    JSONObject playlist = jdash.getJSONObject("playlist");
                                    String status_playlist = playlist.getString("status_playlist");

                                    // The preferences are written before the fragment is created.
                                    // apply() updates the in-memory values at once and writes to
                                    // disk in the background.
                                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("DataDetalVOD", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("Judul", movie_title);
                                    editor.putString("Thumbnail", img_land_medium);
                                    editor.putString("Trailer", trailer_url);
                                    editor.putString("Deskripsi", movie_description);
                                    editor.putString("Id", movie_id);
                                    editor.putString("Type", movie_type);
                                    editor.putString("Play_url", play_url);
                                    editor.putString("drmright", drm_right);
                                    editor.putString("movie_parentype", movie_parentype);
                                    // The movie's keyword string is stored under "key_id_clicked".
                                    editor.putString("key_id_clicked", movie_keywords);
                                    editor.putString("stattusplaylist", status_playlist);
                                    editor.putString("movie_parent_id", movie_parent_id);
                                    editor.putString("year", movie_year);
                                    editor.putString("duration", duration);
                                    editor.apply();

                                    fragment = new FragmnetDetailNewVOD();
                                    mFragmentManager = getActivity().getSupportFragmentManager();
                                    transaction = mFragmentManager.beginTransaction();
                                    // add rather than replace keeps this search fragment
                                    // underneath the detail fragment in the same container.
                                    transaction.add(R.id.fragment_container, fragment, "detailvod");
                                    // commitAllowingStateLoss lets the commit go through even if
                                    // the activity has already saved its state. That can happen
                                    // because this runs from a network callback; such a commit may
                                    // be lost if the activity is later restored.
                                    transaction.addToBackStack("home").commitAllowingStateLoss();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // The dialog must be closed here too, since onResponse is not called on
                        // failure.
                        ProgressDiolog.dismiss();
                        anError.printStackTrace();
                    }
                });
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }
}
