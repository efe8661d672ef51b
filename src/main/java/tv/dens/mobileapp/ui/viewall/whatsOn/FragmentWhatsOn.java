/*
 * Shows a "What's On" screen: a horizontal row of categories, a featured banner, and a two-column
 * grid holding the rest of the selected category's items. getCategoryWhatson fetches the
 * categories while its list is empty and then calls getContentsWhatson for the first one.
 * getContentsWhatson either replays a response cached in modelContentsWhatsons or posts a request,
 * and in both cases splits DATA so item 0 fills the fc* banner fields and every later item becomes
 * a grid row. Click handlers on the banner, its buttons and the grid branch on fcWhatsonName, the
 * category id copied from item 0. Depending on it they open a live channel, a VOD detail or player
 * screen, an article, or a promo bottom sheet. The favourite buttons call the playlist helper and
 * swap visibility through refresfpage.
 */
package tv.dens.mobileapp.ui.viewall.whatsOn;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.DensPlaylist;
import tv.dens.mobileapp.api.Dentvapp;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.tool.RecyclerItemClickListener;
import tv.dens.mobileapp.tool.SessionManager;
import tv.dens.mobileapp.ui.account.AkunActivity;
import tv.dens.mobileapp.ui.densplay.detailartikel.DetailArtikelActivity;
import tv.dens.mobileapp.ui.detailvodnew.FragmentDetailNewVODPlayer;
import tv.dens.mobileapp.ui.detailvodnew.FragmnetDetailNewVOD;
import tv.dens.mobileapp.ui.homenew.FragmentDensOriginal;
import tv.dens.mobileapp.ui.signin.SigninActivity;
import tv.dens.mobileapp.ui.tv.livetv.FragmentLiveTvPlayer;
import tv.dens.mobileapp.ui.viewall.whatsOn.Adapter.AdapterCategoryWhatson;
import tv.dens.mobileapp.ui.viewall.whatsOn.Adapter.AdapterContentWhatson;

/**
 * Implements the activity's back-press hook. The fields below hold one category's data at a time
 * plus a per-category cache. They live on the fragment instance, so they outlive a rebuild of its
 * view.
 */
public class FragmentWhatsOn extends Fragment implements MainActivityNew.IOnBackPressed {
    /**
     * Categories for the top row, filled by getCategoryWhatson. That method only fetches while
     * this list is empty, so a rebuilt view reuses the loaded list and skips the request.
     */
    ArrayList<ModelCategoriWhatson> modelCategoriWhatsons = new ArrayList<>();
    /**
     * Grid rows for the selected category: DATA items 1 onward. Grid position p therefore maps to
     * DATA index p + 1; with five DATA items, positions 0 to 3 hold items 1 to 4. The grid adapter
     * and the click listener read this same list, so the loaders clear and refill it in place
     * rather than replacing it.
     */
    ArrayList<ModelWhatsonHighlight> modelWhatsonHighlights = new ArrayList<>();
    /**
     * Cache of raw SUCCESS responses, one entry per category id. Its overridden indexOf and
     * contains compare the stored ids as text, so getContentsWhatson can look up a category id
     * string directly.
     */
    ArrayListContent modelContentsWhatsons = new ArrayListContent();
    RecyclerView rvCategory, rvWhatsonContents;
    AdapterCategoryWhatson adapterCategoryWhatson;
    AdapterContentWhatson adapterContentWhatson;
    /**
     * Reassigned by getDetailvod and getDetailvodplayer each time they open a screen.
     */
    FragmentManager mFragmentManager;
    FragmentTransaction transaction;
    /**
     * linearButtons is shown only for category ids "2" and "6". The add and remove favourite
     * layouts are switched as a pair by the loaders, the favourite callbacks and refresfpage.
     */
    LinearLayout linearTriler, linearButtons, linearRemoveFavorite, linearAddFavorite, linearInfo, btnWatch;
    ImageView imgWhatson;
    ImageView img_profil;
    /**
     * Fields of the featured banner, copied from DATA item 0 by getContentsWhatson and read later
     * by the click handlers, so each click acts on whichever category was loaded last.
     * fcWhatsonName holds CATEGORY_WHATSON_ID, the value every branch compares to "2", "6", "8"
     * and "9"; fcWhatsonNamee holds the channel name. All start empty, so before the first load no
     * branch matches and the Info and Watch buttons do nothing.
     */
    String fcImage = "", fcTitle = "", fcDesc = "", fcContentId = "", fcStatusPlaylist = "", fcWhatsonName = "", fcWhatsonNamee = "", fcWhatsonLogo = "", fcWhatsonId = "", fcIdArticle = "", fcCategoriArticle = "";
    /**
     * Promo dialog, built anew by each infodetailpromo call and set back to null by its dismiss
     * listener.
     */
    private BottomSheetDialog mBottomSheetDialog;
    private View bottom_sheet;
    private SessionManager session;
    /**
     * Behaviour of the bottom sheet embedded in the layout; infodetailpromo collapses it, if
     * expanded, before opening its own dialog.
     */
    private BottomSheetBehavior mBehavior;
    Fragment fragment;
    String contenAdds;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, as a Fragment must; the system adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_whatson, container, false);
        session = new SessionManager(getContext());
        ((MainActivityNew) getActivity()).mBottomNav().getMenu().getItem(4).setChecked(true);

        // The view lookups run before any listener or loader below, because the loaders write
        // straight into these views when a response arrives.
        rvCategory = (RecyclerView)view.findViewById(R.id.rvCategory);
        rvWhatsonContents = (RecyclerView)view.findViewById(R.id.rvWhatsonContents);
        linearButtons = (LinearLayout)view.findViewById(R.id.linearButtons);
        imgWhatson = (ImageView)view.findViewById(R.id.imgWhatson);
        linearRemoveFavorite = (LinearLayout)view.findViewById(R.id.linearRemoveFavorite);
        linearAddFavorite = (LinearLayout)view.findViewById(R.id.linearAddFavorite);
        btnWatch = (LinearLayout) view.findViewById(R.id.btnWatch);
        linearInfo = (LinearLayout) view.findViewById(R.id.linearInfo);
        img_profil = view.findViewById(R.id.img_profil);
        bottom_sheet = view.findViewById(R.id.bottomCategoryvideos);
        // BottomSheetBehavior.from expects the view's layout params to carry a bottom-sheet
        // behaviour and throws IllegalArgumentException otherwise, so the layout must keep that
        // view set up as a sheet.
        mBehavior = BottomSheetBehavior.from(bottom_sheet);
        img_profil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-in users go to the account screen, others to sign-in. CLEAR_TOP with
                // SINGLE_TOP reuses an instance of that activity already in the task instead of
                // stacking a new copy on top.
                if (session.isLoggedIn()) {
                    Intent i = new Intent(getActivity(), AkunActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }else {
                    Intent i = new Intent(getActivity(), SigninActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            }
        });
        linearInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Info button: category id "2" goes to the live-channel lookup and "6" to the VOD
                // detail screen. Any other id, including the empty default, does nothing.
                // fcWhatsonName and fcContentId are read at click time, so the button follows the
                // latest banner.
                if (fcWhatsonName.equals("2")){
                    // The second argument "1" is stored by getDetailLivetv in preferences under
                    // the key category, next to the channel fields.
                    getDetailLivetv(fcContentId, "1");
                }else if (fcWhatsonName.equals("6")){
                    getDetailvod(fcContentId);
                }
            }
        });
        btnWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Watch differs from Info only for "6", where it opens the VOD player screen
                // instead of the detail screen; "2" takes the same live-channel path as Info.
                if (fcWhatsonName.equals("2")){
                    getDetailLivetv(fcContentId, "1");
                }else if (fcWhatsonName.equals("6")){
                    getDetailvodplayer(fcContentId);
                }
            }
        });
        // The initial selected position is 0, which matches getCategoryWhatson loading the first
        // category's contents. This adapter is attached only later, in the category response, once
        // the list is filled.
        adapterCategoryWhatson = new AdapterCategoryWhatson(modelCategoriWhatsons, getContext(), this, 0);
        LinearLayoutManager linearLayoutManagerCate = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvCategory.setLayoutManager(linearLayoutManagerCate);
        rvCategory.setNestedScrollingEnabled(false);


        // Built over the same modelWhatsonHighlights list that the loaders refill, so
        // notifyDataSetChanged after a refill is enough for the grid to show the new rows.
        adapterContentWhatson = new AdapterContentWhatson(modelWhatsonHighlights, getContext(), this);
        // Two columns; rows fill left to right, so grid positions 0 and 1 share the first line and
        // position 2 starts the second.
        GridLayoutManager mGridManager = new GridLayoutManager(getContext(),2);
        rvWhatsonContents.setLayoutManager(mGridManager);
        rvWhatsonContents.setNestedScrollingEnabled(false);
        rvWhatsonContents.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), rvWhatsonContents ,new RecyclerItemClickListener.OnItemClickListener() {
                    // The route is picked from fcWhatsonName, the category id of DATA item 0, not
                    // from the clicked row; the row only supplies its own ids. Position p reads
                    // modelWhatsonHighlights.get(p), which is DATA item p + 1. For "2" the row's
                    // CONTENT_ID is used as the channel id, for "6" as the movie id.
                    @Override public void onItemClick(View view, int position) {
                        if (fcWhatsonName.equals("2")){
                            getDetailLivetv(modelWhatsonHighlights.get(position).getCONTENT_ID(), "1");
                        }else if (fcWhatsonName.equals("6")){
                            getDetailvod(modelWhatsonHighlights.get(position).getCONTENT_ID());
                        }else if (fcWhatsonName.equals("8") || fcWhatsonName.equals("9")){
                            String idartikel = modelWhatsonHighlights.get(position).getWHATSON_ID();
                            String cat = modelWhatsonHighlights.get(position).getCATEGORY_WHATSON_NAME();
                            String Iddpl = "dpl";
                            if (cat.matches("Lifestyle")){
                                Iddpl = "dls";
                            }else {
                                Iddpl = "dpl";
                            }
                            Intent intent = new Intent(getActivity(), DetailArtikelActivity.class);
                            intent.putExtra("idartikel", idartikel);
                            intent.putExtra("ID", Iddpl);
                            getActivity().startActivity(intent);
                        }else {
                            infodetailpromo(modelWhatsonHighlights.get(position).getCONTENT_URL_IMAGE(), modelWhatsonHighlights.get(position).getWHATSON_DESCRIPTION(), modelWhatsonHighlights.get(position).getWHATSON_TITLE());
                        }

                    }

                    // Long presses are ignored.
                    @Override public void onLongItemClick(View view, int position) {
                    }
                })
        );

        linearRemoveFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal is wired only for id "6", sent with type "VOD", and id "2", sent with
                // type "CHN"; for any other id the click does nothing. The progress dialog is
                // shown before each request, and every callback dismisses it.
                if (fcWhatsonName.equals("6")) {
                    ProgressDiolog.show(getActivity());
                    DensPlaylist.removePlaylist(getActivity(), fcContentId, "VOD", new DensPlaylist.RemovePlaylistListener() {
                        @Override
                        public void onRemoveSuccess(JSONObject jsonObject) {
                            ProgressDiolog.dismiss();
                            fcStatusPlaylist = String.valueOf(0);
                            linearRemoveFavorite.setVisibility(View.GONE);
                            linearAddFavorite.setVisibility(View.VISIBLE);
                            refresfpage("0");
                            Toast.makeText(getActivity(), "success remove", Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void onRemoveFailure(JSONObject jsonObject) {
                            ProgressDiolog.dismiss();
                            Toast.makeText(getActivity(), "failed remove", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNetworkFailure(JSONException e) {
                            ProgressDiolog.dismiss();
                            Toast.makeText(getActivity(), "failed remove", Toast.LENGTH_SHORT).show();
                        }
                    });
                }else if (fcWhatsonName.equals("2")){
                    ProgressDiolog.show(getActivity());
                    DensPlaylist.removePlaylist(getActivity(), fcContentId, "CHN", new DensPlaylist.RemovePlaylistListener() {
                        @Override
                        public void onRemoveSuccess(JSONObject jsonObject) {
                            ProgressDiolog.dismiss();
                            fcStatusPlaylist = String.valueOf(0);
                            linearRemoveFavorite.setVisibility(View.GONE);
                            linearAddFavorite.setVisibility(View.VISIBLE);
                            refresfpage("0");

                        }

                        @Override
                        public void onRemoveFailure(JSONObject jsonObject) {
                            ProgressDiolog.dismiss();
                        }

                        @Override
                        public void onNetworkFailure(JSONException e) {
                            ProgressDiolog.dismiss();
                        }
                    });
                }
            }
        });

        linearAddFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding needs a login; without one only a toast is shown and no request is made.
                if (session.isLoggedIn()) {
                    System.out.println("cdscds = " + fcWhatsonName);
                    // Id "6" sends the banner's image, title and description as a VOD entry. Any
                    // other id, not only "2", takes the channel branch below.
                    if (fcWhatsonName.equals("6")) {
                        ProgressDiolog.show(getActivity());
                        DensPlaylist.addPlaylist(getActivity(), fcContentId, fcImage, fcTitle, "VOD", "stream", fcDesc, "VOD", new DensPlaylist.AddPlaylistListener() {
                            @Override
                            public void onAddSuccess(JSONObject jsonObject) {
                                // Success shows Remove and hides Add. Both failure callbacks set
                                // Add visible and Remove hidden, so a failed add leaves the
                                // buttons as they were before the tap.
                                ProgressDiolog.dismiss();
                                linearRemoveFavorite.setVisibility(View.VISIBLE);
                                linearAddFavorite.setVisibility(View.GONE);
                                refresfpage("1");
                                Toast.makeText(getActivity(), "success added", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onAddFailure(JSONObject jsonObject) {
                                ProgressDiolog.dismiss();
                                linearRemoveFavorite.setVisibility(View.GONE);
                                linearAddFavorite.setVisibility(View.VISIBLE);

                            }

                            @Override
                            public void onNetworkFailure(JSONException e) {
                                ProgressDiolog.dismiss();
                                linearRemoveFavorite.setVisibility(View.GONE);
                                linearAddFavorite.setVisibility(View.VISIBLE);

                            }
                        });
                    } else {
                        ProgressDiolog.show(getActivity());
                        // Channel entry: the channel logo and channel name fill the image and
                        // title arguments, and the name is passed again in the description slot,
                        // with "TvURL" and "CHN" in the type slots.
                        DensPlaylist.addPlaylist(getActivity(), fcContentId, fcWhatsonLogo, fcWhatsonNamee, "CHN", "TvURL", fcWhatsonNamee, "CHN", new DensPlaylist.AddPlaylistListener() {
                            @Override
                            public void onAddSuccess(JSONObject jsonObject) {
                                ProgressDiolog.dismiss();
                                // Records the banner as in the playlist, so later reads of
                                // fcStatusPlaylist agree with the visible Remove button.
                                fcStatusPlaylist = String.valueOf(1);
                                linearRemoveFavorite.setVisibility(View.VISIBLE);
                                linearAddFavorite.setVisibility(View.GONE);
                                refresfpage("1");
                                Toast.makeText(getActivity(), "success added", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onAddFailure(JSONObject jsonObject) {
                                ProgressDiolog.dismiss();
                                linearRemoveFavorite.setVisibility(View.GONE);
                                linearAddFavorite.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onNetworkFailure(JSONException e) {
                                ProgressDiolog.dismiss();
                                linearRemoveFavorite.setVisibility(View.GONE);
                                linearAddFavorite.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }else {
                    Toast.makeText(getActivity(),"please login", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Starts the load chain: categories first, then the contents of the first category once
        // the categories arrive.
        getCategoryWhatson();

        return  view;
    }

    /**
     * Runs the request only while the category list is empty. On a rebuilt view the existing list
     * is kept and nothing is fetched, so this method cannot be used to refresh the categories.
     */
    private void getCategoryWhatson() {
        if (modelCategoriWhatsons.size() == 0){
            SharedPreferences Logintoken = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
            Map<String, String> params = new HashMap<>();
            // Only CATEGORY_WHATSON_ID carries a value; the other filters are sent as empty
            // strings.
            params.put("WHATSON_ID", "");
            params.put("CHANNEL_WHATSON_ID", "");
            params.put("CATEGORY_WHATSON_ID", "4");
            params.put("SUBCATEGORY_WHATSON_ID", "");

            // Posted as a form body with high priority and an App-Token header. The library
            // delivers the callback on the main thread, which is what lets onResponse touch views
            // and adapters directly.
            AndroidNetworking.post(" http://whatson.media.example/api/category_whatson_v2/")
                    .setPriority(Priority.HIGH)
                    .addBodyParameter(params)
                    .addHeaders("App-Token", "YOUR_APP_TOKEN")
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println("Response Data What's On = "+response);
                            try {
                                // Reparses the response text into a new object. A STATUS other
                                // than "SUCCESS" falls through without any change, leaving the
                                // category row empty.
                                JSONObject objres = new JSONObject(String.valueOf(response));
                                String STATUS = objres.getString("STATUS");
                                if (STATUS.equals("SUCCESS")){
                                    JSONArray arrayData = objres.getJSONArray("DATA");
                                    // Each DATA entry becomes one category, in response order,
                                    // appended to the list; the guard above means the list is
                                    // empty when this runs.
                                    for (int a = 0; a < arrayData.length(); a++){
                                        JSONObject jsonObjectData = arrayData.getJSONObject(a);
                                        ModelCategoriWhatson modelCategoriWhatson = new ModelCategoriWhatson();
                                        modelCategoriWhatson.setCATEGORY_WHATSON_ID(jsonObjectData.getString("CATEGORY_WHATSON_ID"));
                                        modelCategoriWhatson.setCATEGORY_WHATSON_NAME(jsonObjectData.getString("CATEGORY_WHATSON_NAME"));
                                        modelCategoriWhatson.setCATEGORY_WHATSON_DESCRIPTION(jsonObjectData.getString("CATEGORY_WHATSON_DESCRIPTION"));
                                        modelCategoriWhatsons.add(modelCategoriWhatson);
                                    }

                                    // The adapter is attached only now, after the list is filled.
                                    // Then the first category's contents are loaded, to match the
                                    // initial selected position of 0.
                                    adapterCategoryWhatson.notifyDataSetChanged();
                                    rvCategory.setAdapter(adapterCategoryWhatson);

                                    getContentsWhatson(modelCategoriWhatsons.get(0).getCATEGORY_WHATSON_ID());
                                }
                            } catch (JSONException e) {
                                // A malformed response is only printed; categories added before
                                // the failing entry stay in the list, and no contents are loaded.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ANError anError) {

                        }
                    });
        }
    }

    /**
     * Loads one category into the banner and the grid. A cached raw response for the id is
     * replayed without a network call; otherwise a request is posted, and a SUCCESS response is
     * cached and then parsed the same way. In both paths DATA item 0 fills the fc* fields and the
     * banner, and items 1 onward become grid rows.
     */
    public void getContentsWhatson(String idCategoryWhatson){
        // indexOf and contains both use ArrayListContent's text comparison, so they agree. When
        // the id is absent, indexOf returns -1, and only the network branch runs, which never
        // reads that index.
        int indexContents = modelContentsWhatsons.indexOf(idCategoryWhatson);

        if (modelContentsWhatsons.contains(idCategoryWhatson)){
            String idWhatson = modelContentsWhatsons.get(indexContents).getIdWhatson();
            if (!idWhatson.equals("") || idWhatson.equals(idCategoryWhatson)){
                System.out.println("contain = " + idCategoryWhatson + " || " + modelContentsWhatsons.get(indexContents).getIdWhatson());
                // Clearing first makes the grid show only this category's rows. The banner fields
                // below are overwritten only when DATA has at least one item; with an empty array
                // they keep the previous category's values.
                modelWhatsonHighlights.clear();
                try {
                    // Parses the text the network branch stored, so the cached path sees exactly
                    // the DATA array of the first load.
                    JSONObject objres = new JSONObject(modelContentsWhatsons.get(indexContents).getRawContents());
                    JSONArray arrayData = objres.getJSONArray("DATA");
                    int perulangan = arrayData.length();
                    for (int a = 0; a < perulangan; a++){
                        // Item 0 is the banner and every other item is a grid row. With four DATA
                        // items, item 0 sets the fc* fields and items 1 to 3 become three grid
                        // cells.
                        if (a != 0){
                            JSONObject jsonObjectData = arrayData.getJSONObject(a);
                            ModelWhatsonHighlight whatsonHighlightadapter = new ModelWhatsonHighlight();
                            // Every key is read with getString, which throws JSONException when a
                            // key is missing. The catch below then ends the loop, keeping the rows
                            // added so far.
                            whatsonHighlightadapter.setWHATSON_ID(jsonObjectData.getString("WHATSON_ID"));
                            whatsonHighlightadapter.setWHATSON_TYPE(jsonObjectData.getString("WHATSON_TYPE"));
                            whatsonHighlightadapter.setWHATSON_TYPE_LABEL(jsonObjectData.getString("WHATSON_TYPE_LABEL"));
                            whatsonHighlightadapter.setCATEGORY_WHATSON_ID(jsonObjectData.getString("CATEGORY_WHATSON_ID"));
                            whatsonHighlightadapter.setCATEGORY_WHATSON_NAME(jsonObjectData.getString("CATEGORY_WHATSON_NAME"));
                            whatsonHighlightadapter.setSUBCATEGORY_WHATSON_ID(jsonObjectData.getString("SUBCATEGORY_WHATSON_ID"));
                            whatsonHighlightadapter.setSUBCATEGORY_WHATSON_NAME(jsonObjectData.getString("SUBCATEGORY_WHATSON_NAME"));
                            whatsonHighlightadapter.setCHANNEL_WHATSON_ID(jsonObjectData.getString("CHANNEL_WHATSON_ID"));
                            whatsonHighlightadapter.setCHANNEL_WHATSON_NAME(jsonObjectData.getString("CHANNEL_WHATSON_NAME"));
                            whatsonHighlightadapter.setCHANNEL_WHATSON_LOGO(jsonObjectData.getString("CHANNEL_WHATSON_LOGO"));
                            whatsonHighlightadapter.setWHATSON_TITLE(jsonObjectData.getString("WHATSON_TITLE"));
                            whatsonHighlightadapter.setWHATSON_DESCRIPTION(jsonObjectData.getString("WHATSON_DESCRIPTION"));
                            whatsonHighlightadapter.setCONTENT_ID(jsonObjectData.getString("CONTENT_ID"));
                            whatsonHighlightadapter.setCONTENT_URL(jsonObjectData.getString("CONTENT_URL"));
                            whatsonHighlightadapter.setCONTENT_URL_IMAGE(jsonObjectData.getString("CONTENT_URL_IMAGE"));
                            whatsonHighlightadapter.setWHATSON_IMAGE(jsonObjectData.getString("WHATSON_IMAGE"));
                            whatsonHighlightadapter.setWHATSON_THUMBNAIL(jsonObjectData.getString("WHATSON_THUMBNAIL"));
                            whatsonHighlightadapter.setWHATSON_THUMBNAIL_ID(jsonObjectData.getString("WHATSON_THUMBNAIL_ID"));
                            whatsonHighlightadapter.setWHATSON_THUMBNAIL_NAME(jsonObjectData.getString("WHATSON_THUMBNAIL_NAME"));
                            whatsonHighlightadapter.setWHATSON_THUMBNAIL_LOGO(jsonObjectData.getString("WHATSON_THUMBNAIL_LOGO"));
                            whatsonHighlightadapter.setWHATSON_THUMBNAIL_VOD(jsonObjectData.getString("WHATSON_THUMBNAIL_VOD"));
                            whatsonHighlightadapter.setWHATSON_VIDEO(jsonObjectData.getString("WHATSON_VIDEO"));
                            whatsonHighlightadapter.setWHATSON_LIKES(jsonObjectData.getString("WHATSON_LIKES"));
                            whatsonHighlightadapter.setWHATSON_SCHEDULE_TIME(jsonObjectData.getString("WHATSON_SCHEDULE_TIME"));
                            whatsonHighlightadapter.setCREATED_DATE(jsonObjectData.getString("CREATED_DATE"));
                            whatsonHighlightadapter.setLINK_GOTO(jsonObjectData.getString("LINK_GOTO"));
                            whatsonHighlightadapter.setSTATUS_PLAYLIST(jsonObjectData.getString("STATUS_PLAYLIST"));
                            modelWhatsonHighlights.add(whatsonHighlightadapter);
                        }else {
                            JSONObject jsonObjectData = arrayData.getJSONObject(a);
                            fcImage = jsonObjectData.getString("CONTENT_URL_IMAGE");
                            fcTitle = jsonObjectData.getString("WHATSON_TITLE");
                            fcDesc = jsonObjectData.getString("WHATSON_DESCRIPTION");
                            fcContentId = jsonObjectData.getString("CONTENT_ID");
                            fcStatusPlaylist = jsonObjectData.getString("STATUS_PLAYLIST");
                            // The category id, not a name, goes into fcWhatsonName; every click
                            // branch keys off it.
                            fcWhatsonName = jsonObjectData.getString("CATEGORY_WHATSON_ID");
                            fcWhatsonNamee = jsonObjectData.getString("CHANNEL_WHATSON_NAME");
                            fcWhatsonLogo = jsonObjectData.getString("CHANNEL_WHATSON_LOGO");
                            fcWhatsonId = jsonObjectData.getString("CHANNEL_WHATSON_ID");
                            fcIdArticle = jsonObjectData.getString("WHATSON_ID");
                            fcCategoriArticle = jsonObjectData.getString("CATEGORY_WHATSON_NAME");
                            // Status "0" shows Add and "1" shows Remove; any other value leaves
                            // both buttons as they were.
                            if (fcStatusPlaylist.matches("0")){
                                linearAddFavorite.setVisibility(View.VISIBLE);
                                linearRemoveFavorite.setVisibility(View.GONE);
                            }else if (fcStatusPlaylist.matches("1")){
                                linearAddFavorite.setVisibility(View.GONE);
                                linearRemoveFavorite.setVisibility(View.VISIBLE);
                            }
                            // thumbnail(.2f) first shows a copy at 20 percent of full size.
                            // DiskCacheStrategy.ALL keeps both the source and the resized image on
                            // disk, so returning to a category reloads the banner from disk.
                            Glide
                                    .with(getContext())
                                    .load(fcImage)
                                    .thumbnail(.2f)
                                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                                    .into(imgWhatson);
                            // Ids "2" and "6" show the Watch, Info and favourite buttons and make
                            // the banner unclickable. setClickable(false) is needed because a
                            // listener set during an earlier article or promo load also turned
                            // clickability on; without it that old listener would still fire.
                            if (fcWhatsonName.equals("2") || fcWhatsonName.equals("6")){
                                linearButtons.setVisibility(View.VISIBLE);
                                imgWhatson.setClickable(false);
                            }else {
                                linearButtons.setVisibility(View.GONE);
                                // The listener reads the fc* fields at click time, not when it is
                                // installed, so it always acts on the latest banner.
                                imgWhatson.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        System.out.println("fjosif = " + fcWhatsonName);
                                        // Same article routing as the grid: a category name of
                                        // exactly "Lifestyle" gives "dls", anything else "dpl".
                                        // Ids other than "8" and "9" open the promo sheet with the
                                        // banner's image, description and title.
                                        if (fcWhatsonName.equals("8") || fcWhatsonName.equals("9")){
                                            String idartikel = fcIdArticle;
                                            String cat = fcCategoriArticle;
                                            String Iddpl = "dpl";
                                            if (cat.matches("Lifestyle")){
                                                Iddpl = "dls";
                                            }else {
                                                Iddpl = "dpl";
                                            }
                                            Intent intent = new Intent(getActivity(), DetailArtikelActivity.class);
                                            intent.putExtra("idartikel", idartikel);
                                            intent.putExtra("ID", Iddpl);
                                            getActivity().startActivity(intent);
                                        }else {
                                            infodetailpromo(fcImage, fcDesc, fcTitle);
                                        }

                                    }
                                });
                            }
                        }
                        // These calls sit inside the loop, so they run after each DATA item, the
                        // banner item included. With an empty DATA array they do not run at all.
                        adapterContentWhatson.notifyDataSetChanged();
                        rvWhatsonContents.setAdapter(adapterContentWhatson);
                    }
                } catch (JSONException e) {
                    // On a parse error the rows added so far stay in the list and are not
                    // re-notified here.
                    e.printStackTrace();
                }
            }
        }else {
            System.out.println("not contain = " + idCategoryWhatson);
            // Network branch. The progress dialog shown here is closed first thing in both
            // callbacks.
            ProgressDiolog.show(getContext());
            // Cleared before the request, so the grid's list is empty until the response arrives.
            modelWhatsonHighlights.clear();
            // Email and token come from the LoginData preferences; a logged-out user sends empty
            // strings for both.
            SharedPreferences Logintoken = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
            String emailuser = Logintoken.getString("email", "");
            String tokenuser = Logintoken.getString("token", "");
            Map<String, String> params = new HashMap<>();
            params.put("WHATSON_ID", "");
            params.put("CHANNEL_WHATSON_ID", "");
            params.put("CATEGORY_WHATSON_ID", idCategoryWhatson);
            params.put("SUBCATEGORY_WHATSON_ID", "");
            params.put("USER_ID", emailuser);
            params.put("TOKEN", tokenuser);
            params.put("APP_TYPE", "30");
            // Logs a copy of the parameters with TOKEN removed, so the token does not reach the
            // log while the request still carries it.
            Map<String, String> logParams = new HashMap<>(params);
            logParams.remove("TOKEN");
            System.out.println("Response Param Content What's On = "+logParams);
            // The callback uses the captured idCategoryWhatson as the cache key. A response is
            // therefore filed under the id it was requested for, even if another category was
            // chosen while it was in flight.
            AndroidNetworking.post(Dentvapp.whatsoncontent)
                    .setPriority(Priority.HIGH)
                    .addBodyParameter(params)
                    .addHeaders("App-Token", "YOUR_APP_TOKEN")
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println("Response Data Content What's On = "+response);
                            // Dismissed before parsing, so a JSON error cannot leave the dialog on
                            // screen.
                            ProgressDiolog.dismiss();
                            try {
                                JSONObject objres = new JSONObject(String.valueOf(response));
                                String STATUS = objres.getString("STATUS");
                                if (STATUS.equals("SUCCESS")) {
                                    // The raw text is cached before DATA is parsed, so a later
                                    // parse error still leaves the entry cached and the next call
                                    // for this id replays it. Non-SUCCESS responses and network
                                    // errors add no entry, so those ids are requested again next
                                    // time.
                                    ModelContentsWhatson modelContentsWhatson = new ModelContentsWhatson();
                                    modelContentsWhatson.setIdWhatson(idCategoryWhatson);
                                    modelContentsWhatson.setRawContents(String.valueOf(response));
                                    modelContentsWhatsons.add(modelContentsWhatson);
                                    // Same split as the cached path: item 0 goes to the banner and
                                    // the rest go to the grid.
                                    JSONArray arrayData = objres.getJSONArray("DATA");
                                    for (int a = 0; a < arrayData.length(); a++) {
                                        if (a != 0){
                                            JSONObject jsonObjectData = arrayData.getJSONObject(a);
                                            ModelWhatsonHighlight whatsonHighlightadapter = new ModelWhatsonHighlight();
                                            whatsonHighlightadapter.setWHATSON_ID(jsonObjectData.getString("WHATSON_ID"));
                                            whatsonHighlightadapter.setWHATSON_TYPE(jsonObjectData.getString("WHATSON_TYPE"));
                                            whatsonHighlightadapter.setWHATSON_TYPE_LABEL(jsonObjectData.getString("WHATSON_TYPE_LABEL"));
                                            whatsonHighlightadapter.setCATEGORY_WHATSON_ID(jsonObjectData.getString("CATEGORY_WHATSON_ID"));
                                            whatsonHighlightadapter.setCATEGORY_WHATSON_NAME(jsonObjectData.getString("CATEGORY_WHATSON_NAME"));
                                            whatsonHighlightadapter.setSUBCATEGORY_WHATSON_ID(jsonObjectData.getString("SUBCATEGORY_WHATSON_ID"));
                                            whatsonHighlightadapter.setSUBCATEGORY_WHATSON_NAME(jsonObjectData.getString("SUBCATEGORY_WHATSON_NAME"));
                                            whatsonHighlightadapter.setCHANNEL_WHATSON_ID(jsonObjectData.getString("CHANNEL_WHATSON_ID"));
                                            whatsonHighlightadapter.setCHANNEL_WHATSON_NAME(jsonObjectData.getString("CHANNEL_WHATSON_NAME"));
                                            whatsonHighlightadapter.setCHANNEL_WHATSON_LOGO(jsonObjectData.getString("CHANNEL_WHATSON_LOGO"));
                                            whatsonHighlightadapter.setWHATSON_TITLE(jsonObjectData.getString("WHATSON_TITLE"));
                                            whatsonHighlightadapter.setWHATSON_DESCRIPTION(jsonObjectData.getString("WHATSON_DESCRIPTION"));
                                            whatsonHighlightadapter.setCONTENT_ID(jsonObjectData.getString("CONTENT_ID"));
                                            whatsonHighlightadapter.setCONTENT_URL(jsonObjectData.getString("CONTENT_URL"));
                                            whatsonHighlightadapter.setCONTENT_URL_IMAGE(jsonObjectData.getString("CONTENT_URL_IMAGE"));
                                            whatsonHighlightadapter.setWHATSON_IMAGE(jsonObjectData.getString("WHATSON_IMAGE"));
                                            whatsonHighlightadapter.setWHATSON_THUMBNAIL(jsonObjectData.getString("WHATSON_THUMBNAIL"));
                                            whatsonHighlightadapter.setWHATSON_THUMBNAIL_ID(jsonObjectData.getString("WHATSON_THUMBNAIL_ID"));
                                            whatsonHighlightadapter.setWHATSON_THUMBNAIL_NAME(jsonObjectData.getString("WHATSON_THUMBNAIL_NAME"));
                                            whatsonHighlightadapter.setWHATSON_THUMBNAIL_LOGO(jsonObjectData.getString("WHATSON_THUMBNAIL_LOGO"));
                                            whatsonHighlightadapter.setWHATSON_THUMBNAIL_VOD(jsonObjectData.getString("WHATSON_THUMBNAIL_VOD"));
                                            whatsonHighlightadapter.setWHATSON_VIDEO(jsonObjectData.getString("WHATSON_VIDEO"));
                                            whatsonHighlightadapter.setWHATSON_LIKES(jsonObjectData.getString("WHATSON_LIKES"));
                                            whatsonHighlightadapter.setWHATSON_SCHEDULE_TIME(jsonObjectData.getString("WHATSON_SCHEDULE_TIME"));
                                            whatsonHighlightadapter.setCREATED_DATE(jsonObjectData.getString("CREATED_DATE"));
                                            whatsonHighlightadapter.setLINK_GOTO(jsonObjectData.getString("LINK_GOTO"));
                                            whatsonHighlightadapter.setSTATUS_PLAYLIST(jsonObjectData.getString("STATUS_PLAYLIST"));
                                            modelWhatsonHighlights.add(whatsonHighlightadapter);
                                        }else {
                                            JSONObject jsonObjectData = arrayData.getJSONObject(a);
                                            fcImage = jsonObjectData.getString("CONTENT_URL_IMAGE");
                                            fcTitle = jsonObjectData.getString("WHATSON_TITLE");
                                            fcDesc = jsonObjectData.getString("WHATSON_DESCRIPTION");
                                            fcContentId = jsonObjectData.getString("CONTENT_ID");
                                            fcStatusPlaylist = jsonObjectData.getString("STATUS_PLAYLIST");
                                            fcWhatsonName = jsonObjectData.getString("CATEGORY_WHATSON_ID");
                                            fcWhatsonNamee = jsonObjectData.getString("CHANNEL_WHATSON_NAME");
                                            fcWhatsonLogo = jsonObjectData.getString("CHANNEL_WHATSON_LOGO");
                                            fcWhatsonId = jsonObjectData.getString("CHANNEL_WHATSON_ID");
                                            fcIdArticle = jsonObjectData.getString("WHATSON_ID");
                                            fcCategoriArticle = jsonObjectData.getString("CATEGORY_WHATSON_NAME");
                                            System.out.println("fcContentId = " + jsonObjectData.getString("CONTENT_ID"));
                                            if (fcStatusPlaylist.matches("0")){
                                                linearAddFavorite.setVisibility(View.VISIBLE);
                                                linearRemoveFavorite.setVisibility(View.GONE);
                                            }else if (fcStatusPlaylist.matches("1")){
                                                linearAddFavorite.setVisibility(View.GONE);
                                                linearRemoveFavorite.setVisibility(View.VISIBLE);
                                            }
                                            Glide
                                                    .with(getContext())
                                                    .load(fcImage)
                                                    .thumbnail(.2f)
                                                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                                                    .into(imgWhatson);

                                            // Same button and banner-click rules as the cached
                                            // path: "2" and "6" show the buttons, other ids hide
                                            // them and give the banner a listener.
                                            if (fcWhatsonName.equals("2") || fcWhatsonName.equals("6")){
                                                linearButtons.setVisibility(View.VISIBLE);
                                                imgWhatson.setClickable(false);
                                            }else {
                                                linearButtons.setVisibility(View.GONE);
                                                imgWhatson.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        System.out.println("fjosif = " + fcWhatsonName);
                                                        if (fcWhatsonName.equals("8") || fcWhatsonName.equals("9")){
                                                            String idartikel = fcIdArticle;
                                                            String cat = fcCategoriArticle;
                                                            String Iddpl = "dpl";
                                                            if (cat.matches("Lifestyle")){
                                                                Iddpl = "dls";
                                                            }else {
                                                                Iddpl = "dpl";
                                                            }
                                                            Intent intent = new Intent(getActivity(), DetailArtikelActivity.class);
                                                            intent.putExtra("idartikel", idartikel);
                                                            intent.putExtra("ID", Iddpl);
                                                            getActivity().startActivity(intent);
                                                        }else {
                                                            infodetailpromo(fcImage, fcDesc, fcTitle);
                                                        }

                                                    }
                                                });
                                            }
                                        }
                                        // Run once per DATA item, as in the cached path.
                                        adapterContentWhatson.notifyDataSetChanged();
                                        rvWhatsonContents.setAdapter(adapterContentWhatson);
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            // Only closes the dialog; nothing is cached, so choosing the category
                            // again retries the request.
                            ProgressDiolog.dismiss();
                        }
                    });

        }
    }

    // Cached contents are looked up by category id, matched against the stored id
    private class ArrayListContent extends ArrayList<ModelContentsWhatson> {
        /**
         * Routes through the overridden indexOf, so the membership test and the lookup by category
         * id text always agree.
         */
        @Override
        public boolean contains(@Nullable Object indexOf) {
            return indexOf(indexOf) >= 0;
        }

        /**
         * Linear scan that returns the first matching position, or -1 when none matches.
         * getContentsWhatson adds an entry only after a lookup misses.
         */
        @Override
        public int indexOf(@Nullable Object indexOf) {
            int size = size();
            if (indexOf == null) {
                for (int i = 0; i < size; i++) {
                    if (get(i) == null) {
                        return i;
                    }
                }
            } else {
                for (int i = 0; i < size; i++) {
                    // Matching is by text. The key is turned into a string, and an entry matches
                    // when its stored id equals that string. A null key matches only a null entry.
                    if (get(i).getIdWhatson().equals(String.valueOf(indexOf))) {
                        return i;
                    }
                }
            }
            return -1;
        }
    }

    /**
     * Fetches one channel by id using the email from LoginData. It writes the channel's fields
     * into the denstvapp preferences, then replaces the container with the live TV player.
     */
    private void getDetailLivetv(String id, String category){
        ProgressDiolog.show(getActivity());
        SharedPreferences Logintoken = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String emailuser = Logintoken.getString("email", "");
        // The email is URI-encoded so characters such as "+" and "@" reach the server intact; the
        // channel id is appended as given.
        AndroidNetworking.get(Dentvapp.content_tvchannels+"email="+Uri.encode(emailuser)+"&id_channel="+id)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Response detail content_tvchannels = "+response);
                        ProgressDiolog.dismiss();

                        try {
                            String error = response.getString("error");
                            String message = response.getString("message");
                            // An error value of "0" is success; any other value ends the request
                            // once the dialog is closed. getString throws when "error" or
                            // "message" is missing, which lands in the catch.
                            if (error.matches("0")){
                                JSONObject dataobj = response.getJSONObject("data");
                                JSONArray contentarray = dataobj.getJSONArray("contents");
                                // Each content entry overwrites the same keys and replaces the
                                // container again, so with several entries the last one is what
                                // remains.
                                for (int a = 0; a < contentarray.length(); a++){
                                    JSONObject jsonjakontent = contentarray.getJSONObject(a);
                                    SharedPreferences settings = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = settings.edit();
                                    editor.putString("tvidchannels", jsonjakontent.getString("id_channel"));
                                    editor.putString("link_url", jsonjakontent.getString("url_live_tv"));
                                    editor.putString("drm_right", jsonjakontent.getString("drm_right"));
                                    editor.putString("namachannels", jsonjakontent.getString("title_channel"));
                                    editor.putString("imagechannels", jsonjakontent.getString("logo_channel"));
                                    editor.putString("statust_playlist_tv", jsonjakontent.getString("status_playlist"));
                                    editor.putString("category", category);
                                    // The marker "fragmentwhatson" and the category argument are
                                    // saved with the channel fields. apply updates the in-memory
                                    // preferences at once and writes to disk in the background, so
                                    // the values are readable before the player fragment is
                                    // created.
                                    editor.putString("pindah", "fragmentwhatson");
                                    editor.apply();
                                    // replace removes this fragment from the container.
                                    // commitNowAllowingStateLoss runs the transaction
                                    // synchronously and does not throw if state was already saved;
                                    // no back-stack entry is added.
                                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new FragmentLiveTvPlayer()).commitNowAllowingStateLoss();
                                }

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

    /**
     * Loads one movie by id and opens the VOD detail screen on top of this one. The values that
     * screen uses are passed through the DataDetalVOD preferences, written before the fragment is
     * added.
     */
    private void getDetailvod(String idmovie){
        SharedPreferences Logintoken = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String emailuser = Logintoken.getString("email", "");
        String tokenuser = Logintoken.getString("token", "");

        // The dialog is shown after the credentials are read and closed in both callbacks.
        ProgressDiolog.show(getActivity());
        Map<String, String> postdata = new HashMap<>();
        postdata.put("userid", emailuser);
        // The body mixes the login email and token with fixed values, including position "1" and
        // limit "10".
        postdata.put("getby", "5");
        postdata.put("keyid", idmovie);
        postdata.put("login", "1");
        postdata.put("position", "1");
        postdata.put("limit", "10");
        postdata.put("token", tokenuser);
        AndroidNetworking.post("https://pp.media.example:777/index.php/v1090/as002_movieseries_v4/mobile_adr")
                .setPriority(Priority.HIGH)
                .addBodyParameter(postdata)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response detial dens original = "+response);
                        ProgressDiolog.dismiss();
                        try {
                            String responses = response.getString("response");
                            String msg = response.getString("msg");
                            // A response value of "0" is the success case. The dialog is already
                            // closed, so any other value ends the request with no message.
                            if (responses.matches("0")){
                                JSONObject dataobject = response.getJSONObject("data");
                                JSONArray movidaitarray = dataobject.getJSONArray("movies");
                                // For each movie, nested objects right, extra.stream, url_handle
                                // and playlist are read with getJSONObject and getString. A
                                // missing one throws JSONException, which skips navigation for
                                // that movie and any after it.
                                for (int ini = 0; ini < movidaitarray.length(); ini++){
                                    JSONObject jsonobjectini = movidaitarray.getJSONObject(ini);
                                    String movie_id = jsonobjectini.getString("movie_id");
                                    String movie_parent_id = jsonobjectini.getString("movie_parent_id");
                                    String movie_seq = jsonobjectini.getString("movie_seq");
                                    String movie_type = jsonobjectini.getString("movie_type");
                                    String movie_code = jsonobjectini.getString("movie_code");
                                    String title = jsonobjectini.getString("title");
                                    String price = jsonobjectini.getString("price");
                                    String description = jsonobjectini.getString("description");
                                    String cast = jsonobjectini.getString("cast");
                                    String director = jsonobjectini.getString("director");
                                    String year = jsonobjectini.getString("year");
                                    String movie_keywords = jsonobjectini.getString("movie_keywords");
                                    String movie_parentype = jsonobjectini.getString("movie_parentype");
                                    String movie_childtype = jsonobjectini.getString("movie_childtype");
                                    String movie_update = jsonobjectini.getString("movie_update");
                                    String movie_payable = jsonobjectini.getString("movie_payable");
                                    String trailer_url = jsonobjectini.getString("trailer_url");
                                    String stream_stat = jsonobjectini.getString("stream_stat");
                                    JSONArray jsonArraykeyword = jsonobjectini.getJSONArray("keywords");
                                    ArrayList<String> idkeys = new ArrayList<String>();
                                    // Each keyword entry must carry keyword_id, keyword_name and
                                    // keyword_type, since all three are read; a missing one stops
                                    // parsing.
                                    for (int e = 0; e < jsonArraykeyword.length(); e++){
                                        JSONObject jsonkeyword = jsonArraykeyword.getJSONObject(e);
                                        String keyword_id = jsonkeyword.getString("keyword_id");
                                        String keyword_name = jsonkeyword.getString("keyword_name");
                                        String keyword_type = jsonkeyword.getString("keyword_type");
                                        idkeys.add(keyword_id);
                                    }
                                    JSONObject jsonRight = jsonobjectini.getJSONObject("right");
                                    String is_fave = jsonRight.getString("is_fave");
                                    String cond = jsonRight.getString("cond");
                                    String request = jsonRight.getString("request");
                                    String drm_subs = jsonRight.getString("drm_subs");
                                    String drm_right = jsonRight.getString("drm_right");
                                    String drm_due = jsonRight.getString("drm_due");
                                    JSONObject jsonExtra = jsonobjectini.getJSONObject("extra");
                                    String childtype = jsonExtra.getString("childtype");
                                    JSONObject jsonExstream = jsonExtra.getJSONObject("stream");
                                    String play_url = jsonExstream.getString("play_url");
                                    String octopass = jsonExstream.getString("octopass");
                                    String duration = jsonExstream.getString("duration");
                                    String download = jsonExstream.getString("download");
                                    JSONObject jsonurlhandle = jsonobjectini.getJSONObject("url_handle");
                                    String img_port_small = jsonurlhandle.getString("img_port_small");
                                    String img_land_medium = jsonurlhandle.getString("img_land_medium");
                                    JSONObject jsonplaylist = jsonobjectini.getJSONObject("playlist");
                                    String status_playlist = jsonplaylist.getString("status_playlist");



                                    // apply makes these values readable in memory before the
                                    // transaction below creates the detail fragment.
                                    SharedPreferences settings = getActivity().getSharedPreferences("DataDetalVOD", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = settings.edit();
                                    editor.putString("Judul" , title);
                                    editor.putString("Thumbnail", img_land_medium);
                                    editor.putString("Trailer" , trailer_url);
                                    editor.putString("Deskripsi" , description);
                                    editor.putString("Id" , movie_id);
                                    editor.putString("Type" , movie_type);
                                    editor.putString("Play_url", play_url);
                                    editor.putString("drmright", drm_right);
                                    editor.putString("movie_parentype", movie_parentype);
                                    editor.putString("key_id_clicked", movie_keywords);
                                    editor.putString("stattusplaylist", status_playlist);
                                    editor.putString("movie_parent_id", movie_parent_id);
                                    editor.putString("year", year);
                                    editor.putString("duration", duration);
                                    editor.apply();
                                    // fragment, mFragmentManager and transaction are reassigned
                                    // for every movie in the response.
                                    fragment = new FragmnetDetailNewVOD();
                                    mFragmentManager = getActivity().getSupportFragmentManager();
                                    transaction = mFragmentManager.beginTransaction();
                                    // add keeps this fragment underneath instead of replacing it,
                                    // and the back-stack entry named "home" lets Back pop the
                                    // detail screen. commitAllowingStateLoss is scheduled, not run
                                    // at once, and tolerates an already-saved state.
                                    transaction.add(R.id.fragment_container, fragment, "detailvod");
                                    transaction.addToBackStack("home").commitAllowingStateLoss();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        anError.printStackTrace();
                        ProgressDiolog.dismiss();
                    }
                });
    }

    /**
     * Same request as getDetailvod, but it writes a different key set and opens the VOD player
     * fragment instead of the detail screen.
     */
    private void getDetailvodplayer(String idmovie){
        SharedPreferences Logintoken = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String emailuser = Logintoken.getString("email", "");
        String tokenuser = Logintoken.getString("token", "");
        ProgressDiolog.show(getActivity());
        Map<String, String> postdata = new HashMap<>();
        postdata.put("userid", emailuser);
        postdata.put("getby", "5");
        postdata.put("keyid", idmovie);
        postdata.put("login", "1");
        postdata.put("position", "1");
        postdata.put("limit", "10");
        postdata.put("token", tokenuser);
        // The logged copy leaves out the token, as in getContentsWhatson.
        Map<String, String> logPostdata = new HashMap<>(postdata);
        logPostdata.remove("token");
        System.out.println("Response Param Detail VOD = "+logPostdata);
        AndroidNetworking.post("https://pp.media.example:777/index.php/v1090/as002_movieseries_v4/mobile_adr")
                .setPriority(Priority.HIGH)
                .addBodyParameter(postdata)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response detial dens original = "+response);
                        ProgressDiolog.dismiss();
                        try {
                            String responses = response.getString("response");
                            String msg = response.getString("msg");
                            if (responses.matches("0")){
                                JSONObject dataobject = response.getJSONObject("data");
                                JSONArray movidaitarray = dataobject.getJSONArray("movies");
                                for (int ini = 0; ini < movidaitarray.length(); ini++){
                                    JSONObject jsonobjectini = movidaitarray.getJSONObject(ini);
                                    String movie_id = jsonobjectini.getString("movie_id");
                                    String movie_parent_id = jsonobjectini.getString("movie_parent_id");
                                    String movie_seq = jsonobjectini.getString("movie_seq");
                                    String movie_type = jsonobjectini.getString("movie_type");
                                    String movie_code = jsonobjectini.getString("movie_code");
                                    String title = jsonobjectini.getString("title");
                                    String price = jsonobjectini.getString("price");
                                    String description = jsonobjectini.getString("description");
                                    String cast = jsonobjectini.getString("cast");
                                    String director = jsonobjectini.getString("director");
                                    String year = jsonobjectini.getString("year");
                                    String movie_keywords = jsonobjectini.getString("movie_keywords");
                                    String movie_parentype = jsonobjectini.getString("movie_parentype");
                                    String movie_childtype = jsonobjectini.getString("movie_childtype");
                                    String movie_update = jsonobjectini.getString("movie_update");
                                    String movie_payable = jsonobjectini.getString("movie_payable");
                                    String trailer = jsonobjectini.getString("trailer_url");
                                    String stream_stat = jsonobjectini.getString("stream_stat");
                                    JSONArray jsonArraykeyword = jsonobjectini.getJSONArray("keywords");
                                    ArrayList<String> idkeys = new ArrayList<String>();
                                    for (int e = 0; e < jsonArraykeyword.length(); e++){
                                        JSONObject jsonkeyword = jsonArraykeyword.getJSONObject(e);
                                        String keyword_id = jsonkeyword.getString("keyword_id");
                                        String keyword_name = jsonkeyword.getString("keyword_name");
                                        String keyword_type = jsonkeyword.getString("keyword_type");
                                        idkeys.add(keyword_id);
                                    }
                                    JSONObject jsonRight = jsonobjectini.getJSONObject("right");
                                    String is_fave = jsonRight.getString("is_fave");
                                    String cond = jsonRight.getString("cond");
                                    String request = jsonRight.getString("request");
                                    String drm_subs = jsonRight.getString("drm_subs");
                                    String drm_right = jsonRight.getString("drm_right");
                                    String drm_due = jsonRight.getString("drm_due");
                                    JSONObject jsonExtra = jsonobjectini.getJSONObject("extra");
                                    String childtype = jsonExtra.getString("childtype");
                                    JSONObject jsonExstream = jsonExtra.getJSONObject("stream");
                                    String play_url = jsonExstream.getString("play_url");
                                    String octopass = jsonExstream.getString("octopass");
                                    String duration = jsonExstream.getString("duration");
                                    String download = jsonExstream.getString("download");
                                    JSONObject jsonurlhandle = jsonobjectini.getJSONObject("url_handle");
                                    String img_port_small = jsonurlhandle.getString("img_port_small");
                                    String img_land_medium = jsonurlhandle.getString("img_land_medium");
                                    // Unlike getDetailvod, this also reads url_handle.trailer; if
                                    // that key is missing, getString throws and the player is not
                                    // opened.
                                    String trailers = jsonurlhandle.getString("trailer");
                                    JSONObject jsonplaylist = jsonobjectini.getJSONObject("playlist");
                                    String status_playlist = jsonplaylist.getString("status_playlist");



                                    // Lower-case keys, unlike getDetailvod's, though both methods
                                    // write DataDetalVOD. This set also carries the landscape image.
                                    SharedPreferences settings = getActivity().getSharedPreferences("DataDetalVOD", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = settings.edit();
                                    editor.putString("judul" , title);
                                    editor.putString("deskripsi" , description);
                                    editor.putString("idmovie" , movie_id);
                                    editor.putString("type" , movie_type);
                                    editor.putString("playurl", play_url);
                                    editor.putString("duration" , duration);
                                    editor.putString("keyidclicked", movie_keywords);
                                    editor.putString("stattusplaylist", status_playlist);
                                    editor.putString("drmright", drm_right);
                                    editor.putString("movieparentype", movie_parentype);
                                    editor.putString("movieparentid", movie_parent_id);
                                    editor.putString("tahun", year);
                                    editor.putString("imagelandscape", img_land_medium);
                                    editor.apply();
                                    fragment = new FragmentDetailNewVODPlayer();
                                    mFragmentManager = getActivity().getSupportFragmentManager();
                                    transaction = mFragmentManager.beginTransaction();
                                    // Added on top with the tag "detailvodplayer" and the same
                                    // "home" back-stack name, so Back returns to this screen.
                                    transaction.add(R.id.fragment_container, fragment, "detailvodplayer");
                                    transaction.addToBackStack("home").commitAllowingStateLoss();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        anError.printStackTrace();
                        ProgressDiolog.dismiss();
                    }
                });
    }

    /**
     * Rebuilds the category adapter with the given selected position and a fresh horizontal layout
     * manager instead of updating the current ones. The category list itself is reused, so no
     * request is made and the contents grid is left unchanged.
     */
    public void setSelectedCat(int posision){
        adapterCategoryWhatson = new AdapterCategoryWhatson(modelCategoriWhatsons, getContext(), this, posision);
        LinearLayoutManager linearLayoutManagerCate = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvCategory.setLayoutManager(linearLayoutManagerCate);
        rvCategory.setNestedScrollingEnabled(false);
        rvCategory.setAdapter(adapterCategoryWhatson);
        adapterCategoryWhatson.notifyDataSetChanged();
    }

    /**
     * Opens a bottom-sheet dialog showing an image, a title and a description. The argument order
     * is image, description, title, which both callers follow.
     */
    public void infodetailpromo(String Pamgambar, String Desctipsi, String Judul){
        // Collapses the sheet embedded in the layout first, so it is not left expanded behind the
        // dialog.
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_info_whatson, null);
        mBottomSheetDialog = new BottomSheetDialog(getActivity());
        mBottomSheetDialog.setContentView(view);

        // FLAG_TRANSLUCENT_STATUS lets the dialog draw under the status bar. The parent background
        // is cleared only after setContentView, because before that the inflated view has no
        // parent and getParent would return null.
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));


        // Setting the field to null on dismiss drops the reference to the closed dialog. The close
        // icon uses the field, which stays set while the dialog is showing.
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mBottomSheetDialog = null;
            }
        });
        ImageView imgClose = (ImageView) view.findViewById(R.id.imgClose);
        ImageView imgCover = (ImageView) view.findViewById(R.id.imgCover);
        TextView txtJudul = (TextView) view.findViewById(R.id.txtJudul);
        TextView txtDesc = (TextView) view.findViewById(R.id.txtDesc);
        TextView btn = (TextView) view.findViewById(R.id.btn);
        LinearLayout movieDdetail = (LinearLayout) view.findViewById(R.id.movieDdetail);
        LinearLayout PlayButtonIcon = (LinearLayout) view.findViewById(R.id.PlayButtonIcon);


        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing runs the listener above, which clears the field.
                mBottomSheetDialog.dismiss();
            }
        });

        // An empty string loads the local landscape drawable directly. Any other value is loaded
        // as a URL, with the same drawable shown while loading and on failure.
        if (Pamgambar.matches("")) {
            Picasso.get()
                    .load(R.drawable.ic_lanscape)
                    .error(R.drawable.ic_lanscape)
                    .placeholder(R.drawable.ic_lanscape)
                    .into(imgCover);
        } else {
            Picasso.get()
                    .load(Pamgambar)
                    .error(R.drawable.ic_lanscape)
                    .placeholder(R.drawable.ic_lanscape)
                    .into(imgCover);
        }

        // Title and description are filled just before showing; every call builds and shows a new
        // dialog.
        txtJudul.setText(Judul);
        txtDesc.setText(Desctipsi);
        mBottomSheetDialog.show();
    }

    /**
     * Sets the favourite buttons from a status string: "0" shows Add, "1" shows Remove, and
     * anything else leaves both unchanged. matches is a full regular-expression match, which for
     * these plain digits behaves like equals.
     */
    public void refresfpage(String skldc){
        System.out.println("skldc = " + skldc);
        if (skldc.matches("0")){
            linearAddFavorite.setVisibility(View.VISIBLE);
            linearRemoveFavorite.setVisibility(View.GONE);
        }else if (skldc.matches("1")){
            linearAddFavorite.setVisibility(View.GONE);
            linearRemoveFavorite.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the container with a new FragmentDensOriginal through commitNow, which runs at once
     * and throws IllegalStateException if the activity has already saved its state. It then
     * returns false to the activity's back-press hook.
     */
    @Override
    public boolean onBackPressed() {
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new FragmentDensOriginal()).commitNow();
        return false;
    }
}
