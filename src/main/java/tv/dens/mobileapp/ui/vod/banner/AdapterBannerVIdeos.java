/*
 * Drives a ViewPager of banner slides: each page shows the poster of one ModelBannerVideos entry,
 * and tapping it looks up that entry's id_goto on the server. The lookup first calls the
 * single-VOD endpoint, and when its data is an empty list it resends the same id as a keyword to
 * the movie-list endpoint from shared preferences. Both paths copy one movie's fields into the
 * DataVOD shared preferences and then replace R.id.Container with a DetailVODActivity fragment,
 * always saving before the transaction. The info button on a page opens a full-screen dialog with
 * the same poster. The user's email and token come from the LoginData preferences.
 */
package tv.dens.mobileapp.ui.vod.banner;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.Dentvapp;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.ui.vod.detail.DetailVODActivity;

/**
 * Pages are plain inflated Views with no recycling, so each call to instantiateItem builds a page
 * from scratch and destroyItem drops it.
 */
public class AdapterBannerVIdeos extends PagerAdapter {
    LayoutInflater mLayoutInflater;
    /**
     * Kept by reference from the constructor, so after the caller changes the list the pager only
     * sees it once notifyDataSetChanged is called.
     */
    private ArrayList<ModelBannerVideos> modelBannerVideos;
    /**
     * These three are overwritten on every navigation by either network callback; they hold only
     * the most recent fragment and transaction.
     */
    Fragment fragment;
    FragmentManager mFragmentManager;
    FragmentTransaction transaction;
    /**
     * Used for inflating, image loading, preferences and dialogs, and cast to FragmentActivity
     * when navigating, so it must be a FragmentActivity or the cast throws ClassCastException.
     */
    private Context context;

    @Override
    public int getCount() {
        // One page per banner entry; an empty list gives an empty pager.
        return modelBannerVideos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page View itself as its key, so identity is the right match
        // here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        mLayoutInflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false because the view is added to the container explicitly
        // below.
        View itemView = mLayoutInflater.inflate(R.layout.item_slider_videos,container,false);
        ImageView mImageView = (ImageView)itemView.findViewById(R.id.item_movie_image);
        LinearLayout btnFavorite = (LinearLayout)itemView.findViewById(R.id.linearAddFavorite);
        LinearLayout btnInfo = (LinearLayout) itemView.findViewById(R.id.linearInfoTrailer);
        TextView BtnPlay = (TextView) itemView.findViewById(R.id.PlayButtonIcon);


        // The thumbnail at 0.2 of full size shows first while the full image loads, and
        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk for the next
        // time the page is built.
        Glide.with(context)
                .load(modelBannerVideos.get(position).getPoster_url())
                .thumbnail(0.2f)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(mImageView);
        // position is final and captured, so each listener always refers to the entry this page
        // was built for, even after the pager moves.
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDetailVod(modelBannerVideos.get(position).getId_goto());
                System.out.println("dkjlnsa = " + modelBannerVideos.get(position).getId_goto());
            }
        });
        btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdialoginfo(position);
            }
        });

        // PagerAdapter requires instantiateItem to add the view to the container itself; returning
        // it alone would leave the page blank.
        container.addView(itemView);
        return itemView;
    }


    @Override
    public void destroyItem(ViewGroup container,int position,Object object) {
        // The object here is the View returned by instantiateItem, so removing it undoes the
        // addView above.
        container.removeView((View) object);
    }

    public AdapterBannerVIdeos(ArrayList<ModelBannerVideos> modelBannerVideos, Context context) {
        this.context = context;
        this.modelBannerVideos = modelBannerVideos;
    }
    /**
     * Resolves a banner id to a playable item: shows the progress dialog, queries the single-VOD
     * endpoint, and either saves the item and opens the detail fragment or falls back to
     * getSeriesList with the same id.
     */
    private void getDetailVod(String clickid) {
        ProgressDiolog.show(context);
        SharedPreferences sp = context.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        // An empty string is sent when no one is logged in.
        final String email = sp.getString("email", "");

        System.out.println("ksdlfv = "+Dentvapp.URLVodSingle+"?app_type=30&id="+clickid+"&email="+email);
        // The email is passed through Uri.encode so characters such as @ and + are percent-encoded
        // and do not break the query string.
        AndroidNetworking.get(Dentvapp.URLVodSingle + "?app_type=30&id=" + clickid +
                "&user_id=" + Uri.encode(email))
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Response detail content_vod = " +response);
                        // Dismissed before any parsing, so the spinner closes even when a
                        // JSONException ends the handler.
                        ProgressDiolog.dismiss();
                        String errorStat = null;
                        String errorMsg = null;
                        String data = null;
                        try {
                            // getString throws JSONException for a missing key, so error, message
                            // and data must all be present or nothing below runs.
                            errorStat = response.getString("error");
                            errorMsg = response.getString("message");
                            data = response.getString("data");
                            // data is split into one-character strings; the branch below looks
                            // only at element 1 and matches("]") is true only when that element is
                            // exactly "]".
                            String[] myNewArray = data.split("");
                            String pertama =  myNewArray[0];
                            String pagingDua =  myNewArray[1];

                            // an empty "[]" data list means the id is a series, so look it up there
                            if (!pagingDua.matches("]") && data != null) {

                                String movieId = "", movieSeq = "", movieType = "", movieCode = "";
                                String title = "", price = "", description = "", cast = "";
                                String director = "", year = "", movieKeywords = "", movieParentype = "";
                                String movieChildtype = "", movieUpdate = "";
                                String movie_payable = "", stream_stat = "";
                                String play_url = "";
                                String is_fave = "", cond = "", request = "", drm_subs = "";
                                String drm_right="", drm_due="", imgLandRatio = "", imgPortRatio = "";
                                String playlist = "";

                                // The same data is then read as an object whose contents array
                                // holds the items; every iteration overwrites the locals, so only
                                // the last item's values reach the preferences.
                                JSONArray jsonArray = response.getJSONObject("data").getJSONArray("contents");
                                for (int i = 0; i<jsonArray.length(); i++){
                                    JSONObject jsonobject = jsonArray.getJSONObject(i);
                                    movieId = jsonobject.getString("movie_id");
                                    movieSeq = jsonobject.getString("movie_seq");
                                    movieType = jsonobject.getString("movie_type");
                                    movieCode = jsonobject.getString("movie_code");

                                    title = jsonobject.getString("title");
                                    price = jsonobject.getString("price");
                                    description = jsonobject.getString("description");
                                    cast = jsonobject.getString("cast");
                                    director = jsonobject.getString("director");
                                    year = jsonobject.getString("year");
                                    movieKeywords = jsonobject.getString("movie_keywords");
                                    movieParentype = jsonobject.getString("movie_parentype");
                                    movieChildtype = jsonobject.getString("movie_childtype");
                                    movieUpdate = jsonobject.getString("movie_update");
                                    movie_payable = jsonobject.getString("movie_payable");

                                    stream_stat = jsonobject.getString("stream_stat");
                                    play_url = jsonobject.getString("stream_url");

                                    // Only the posters at index 1 and index 2 are read, as
                                    // portrait and landscape; a list shorter than that leaves the
                                    // matching value as "".
                                    JSONArray jsonArraySeason = jsonobject.getJSONArray("posters");
                                    for (int j = 0; j<jsonArraySeason.length(); j++){
                                        JSONObject jsonobjectSeason = jsonArraySeason.getJSONObject(j);
                                        if(j==1){
                                            imgPortRatio = jsonobjectSeason.getString("poster_url");
                                        }
                                        if(j==2){
                                            imgLandRatio = jsonobjectSeason.getString("poster_url");
                                        }
                                    }
                                    // right and playlist are required objects; if either is
                                    // missing the JSONException aborts the save and navigation.
                                    JSONObject right = jsonobject.getJSONObject("right");
                                    is_fave = right.getString("is_fave");
                                    cond = right.getString("cond");
                                    request = right.getString("request");
                                    drm_subs = right.getString("drm_subs");
                                    drm_right = right.getString("drm_right");
                                    drm_due = right.getString("drm_due");

                                    JSONObject jsonObjectplaylist =jsonobject.getJSONObject("playlist");
                                    playlist = jsonObjectplaylist.getString("status_playlist");

                                }
                                // Saved with apply, which writes to disk asynchronously but
                                // updates the in-memory preferences at once, so the fragment
                                // created next can already read these values.
                                SharedPreferences sp= context.getSharedPreferences("DataVOD", Context.MODE_PRIVATE);
                                SharedPreferences.Editor spe = sp.edit();
                                spe.putString("tvurl", play_url);
                                spe.putString("tagvod", movieType);
                                spe.putString("title", title);
                                spe.putString("drm", drm_right);
                                spe.putString("desc", description);
                                spe.putString("imgland", imgLandRatio);
                                spe.putString("idvod", movieId);
                                spe.putString("director", director);
                                spe.putString("cast", cast);
                                spe.putString("year", year);
                                spe.putString("key_id_clicked", movieKeywords);
                                spe.putString("stattusplaylist", playlist);
                                spe.apply();
                                fragment = new DetailVODActivity();
                                mFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                                transaction = mFragmentManager.beginTransaction();
                                // replace swaps out whatever fragment is in R.id.Container, and
                                // the back-stack entry lets Back return to it.
                                transaction.replace(R.id.Container, fragment, "tv");
                                // commitAllowingStateLoss does not throw if the activity has
                                // already saved its state, which can happen because this runs
                                // inside a network callback.
                                transaction.addToBackStack("home").commitAllowingStateLoss();
                            } else {
                                // Reached when element 1 of the split data is "]", for example
                                // when data is "[]".
                                getSeriesList(clickid);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError error) {
                        // On a network or parse failure from the library only the spinner is
                        // closed; no message is shown.
                        ProgressDiolog.dismiss();
                    }
                });
    }

    /**
     * Looks up movies by keyword through a form POST to the URL stored under URLRequestMovies in
     * the denstvapp preferences, then saves the last movie returned and opens the detail fragment.
     */
    private void getSeriesList(final String keyId) {
        final ArrayList<HashMap<String,String>> indexListepisode2 = new ArrayList<>();
        SharedPreferences sp = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        String AllTab = sp.getString("URLRequestMovies", "Not Available");

        SharedPreferences sp2 = context.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        final String email = sp2.getString("email", "");
        final String token = sp2.getString("token", "");

        // getby is 5 with keyid as the banner id; position 1 and limit 30 cap the result at thirty
        // movies per request.
        Map<String, String> params = new HashMap<>();
        params.put("userid", email);
        params.put("getby", "5");
        params.put("keyid", keyId);
        params.put("login", "1");
        params.put("position", "1");
        params.put("limit", "30");
        params.put("token", token);

        // A copy without the token is printed, so the token never reaches the log.
        Map<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("token");
        System.out.println("Param Movie Series = " +loggedParams);
        AndroidNetworking.post(AllTab)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Respon Data VOD Series Perent = " +response);
                        String errorStat = null;
                        String errorMsg = null;
                        String movie_id = "", movie_seq= "", movie_type= "", movie_code= "", title= "";
                        String price= "", description= "", cast= "", director= "", year= "";
                        String movie_keywords= "", movie_parentype= "", movie_childtype= "";
                        String movie_update= "", movie_payable= "";
                        String stream_stat= "";
                        String img_port_large= "";
                        String img_land_large= "";
                        String is_fave= "", cond= "", request= "", drm_subs= "", drm_right= "", drm_due= "";
                        String playlist= "", keyword_id= null;
                        String keyword_name= "", keyword_type= "";
                        String payable= "", childtype= "";
                        String play_url= "", octopass= "", duration= "";


                        try{
                            errorStat = response.getString("response");
                            errorMsg = response.getString("msg");
                            // Only a response value of exactly "0" is processed; any other value
                            // ends the handler without saving or navigating.
                            if(errorStat.matches("0")){
                                JSONObject data = response.getJSONObject("data");
                                JSONArray movieDataArr = data.getJSONArray("movies");
                                // Saving and the fragment transaction happen once, on the last
                                // movie of this loop, so its values are the ones left in DataVOD.
                                for(int h = 0; h < movieDataArr.length(); h++) {
                                    JSONObject movieDataObj = movieDataArr.getJSONObject(h);

                                    movie_id = movieDataObj.getString("movie_id");
                                    movie_seq = movieDataObj.getString("movie_seq");
                                    movie_type = movieDataObj.getString("movie_type");
                                    movie_code = movieDataObj.getString("movie_code");
                                    title = movieDataObj.getString("title");
                                    price = movieDataObj.getString("price");
                                    description = movieDataObj.getString("description");
                                    cast = movieDataObj.getString("cast");
                                    director = movieDataObj.getString("director");
                                    year = movieDataObj.getString("year");
                                    movie_keywords = movieDataObj.getString("movie_keywords");
                                    movie_parentype = movieDataObj.getString("movie_parentype");
                                    movie_childtype = movieDataObj.getString("movie_childtype");
                                    movie_update = movieDataObj.getString("movie_update");
                                    movie_payable = movieDataObj.getString("movie_payable");
                                    stream_stat = movieDataObj.getString("stream_stat");


                                    // These reads keep nothing but still throw if the first movie
                                    // lacks title or extra.stream.play_url, which aborts the whole
                                    // handler through the catch.
                                    JSONObject getfilter = null;
                                    getfilter = movieDataArr.getJSONObject(0);
                                    String filter = getfilter.getString("title");
                                    getfilter.getJSONObject("extra").getJSONObject("stream").getString("play_url");

                                    JSONArray keyword = movieDataObj.getJSONArray("keywords");
                                    // Only the last keyword survives. keyword_id is reset for
                                    // each movie, so a movie with no keywords saves null.
                                    keyword_id = null;
                                    for (int k = 0; k < keyword.length();k++){
                                        JSONObject keyowrdObject = keyword.getJSONObject(k);
                                        keyword_id = keyowrdObject.getString("keyword_id");
                                        keyword_name = keyowrdObject.getString("keyword_name");
                                        keyword_type = keyowrdObject.getString("keyword_type");
                                    }

                                    JSONObject rights = movieDataObj.getJSONObject("right");
                                    is_fave = rights.getString("is_fave");
                                    cond = rights.getString("cond");
                                    request = rights.getString("request");
                                    drm_subs = rights.getString("drm_subs");
                                    drm_right = rights.getString("drm_right");
                                    drm_due = rights.getString("drm_due");
                                    playlist = rights.getString("playlist");

                                    // The result is discarded, but a missing or non-array
                                    // get_reward still throws and stops processing.
                                    rights.getJSONArray("get_reward");

                                    // code_reward must exist, yet payable is overwritten by the
                                    // next line, so only the payable value is kept.
                                    payable = rights.getString("code_reward");
                                    payable = rights.getString("payable");

                                    JSONObject Exstra = movieDataObj.getJSONObject("extra");
                                    childtype = Exstra.getString("childtype");
                                    JSONObject Stream = Exstra.getJSONObject("stream");
                                    play_url = Stream.getString("play_url");
                                    octopass = Stream.getString("octopass");
                                    duration = Stream.getString("duration");

                                    JSONObject url_handle = movieDataObj.getJSONObject("url_handle");
                                    img_port_large = url_handle.getString("img_port_large");
                                    img_land_large = url_handle.getString("img_land_large");



                                    // Each movie becomes one map with fixed string keys, and the
                                    // save block below reads its values back by those keys.
                                    HashMap<String,String> indexListepisode = new HashMap<>();
                                    indexListepisode.put("First",movie_id);
                                    indexListepisode.put("Second",movie_seq);
                                    indexListepisode.put("Third",movie_type);
                                    indexListepisode.put("Fourth",img_port_large);
                                    indexListepisode.put("Fifth",title);
                                    indexListepisode.put("Sixth",price);
                                    indexListepisode.put("Seventh",description);
                                    indexListepisode.put("Eight",cast);
                                    indexListepisode.put("Ninth",movie_code);
                                    indexListepisode.put("Tenth",director);
                                    indexListepisode.put("eleven",year);
                                    indexListepisode.put("thirdtenth",drm_right);
                                    indexListepisode.put("twelvth",play_url);
                                    indexListepisode.put("fiftenth",img_land_large);
                                    indexListepisode.put("sixtenth",playlist);
                                    indexListepisode.put("MOVIE_KEYWORD_BANNER",keyword_id);

                                    indexListepisode2.add(indexListepisode);
                                    // Called on every iteration; when movies is empty the loop
                                    // body never runs and this dismiss is skipped.
                                    ProgressDiolog.dismiss();
                                    // The save and transaction run only on the final index; with
                                    // three movies, h equal to 2 triggers it and movie 3's map is
                                    // saved.
                                    if (h == movieDataArr.length() - 1) {
                                    SharedPreferences sp = context.getSharedPreferences("DataVOD", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor spe = sp.edit();
                                    spe.putString("tvurl", indexListepisode.get("First"));
                                    spe.putString("tagvod", indexListepisode.get("Third"));
                                    spe.putString("title", indexListepisode.get("Fifth"));
                                    spe.putString("drm", indexListepisode.get("thirdtenth"));
                                    spe.putString("desc", indexListepisode.get("Seventh"));
                                    spe.putString("imgland", indexListepisode.get("fiftenth"));
                                    spe.putString("idvod", indexListepisode.get("First"));
                                    spe.putString("director", indexListepisode.get("Tenth"));
                                    spe.putString("cast", indexListepisode.get("Eight"));
                                    spe.putString("year", indexListepisode.get("eleven"));
                                    spe.putString("key_id_clicked", indexListepisode.get("MOVIE_KEYWORD_BANNER"));
                                    spe.putString("stattusplaylist", indexListepisode.get("sixtenth"));
                                    spe.apply();
                                    //bikin status playlist nya di ambil
                                    fragment = new DetailVODActivity();
                                    mFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                                    transaction = mFragmentManager.beginTransaction();
                                    transaction.replace(R.id.Container, fragment, "tv");
                                    transaction.addToBackStack("home").commitAllowingStateLoss();
                                    }
                                }


                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        ProgressDiolog.dismiss();
                        error.printStackTrace();
                    }
                });
    }

    /**
     * Builds a title-less dialog over the whole screen with a transparent background, loads the
     * entry's poster into it, and wires the close icon and the detail area to dismiss it.
     */
    private void showdialoginfo(final int position) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_info_vod);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The window attributes are copied and then changed so gravity and size are set while the
        // rest of the defaults are kept.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        ImageView Cover = (ImageView) dialog.findViewById(R.id.imgCover);
        TextView judul = (TextView) dialog.findViewById(R.id.txtJudul);
        TextView category = (TextView) dialog.findViewById(R.id.txtCategory);
        TextView tahun = (TextView) dialog.findViewById(R.id.txtTahun);
        TextView durasi = (TextView) dialog.findViewById(R.id.txtDurasi);
        TextView desc = (TextView) dialog.findViewById(R.id.txtDesc);
        LinearLayout btnTrailer = (LinearLayout) dialog.findViewById(R.id.linearTriler);
        LinearLayout mMovieDetail = (LinearLayout) dialog.findViewById(R.id.movieDdetail);

        // The portrait drawable shows while loading and stays if the poster fails to load.
        Picasso.get().load(modelBannerVideos.get(position).getPoster_url())
                .error(R.drawable.ic_portrait)
                .placeholder(R.drawable.ic_portrait)
                .into(Cover);
        ImageView mBTnDialogClose = (ImageView) dialog.findViewById(R.id.imgClose);
        mBTnDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Tapping the detail area only closes the dialog, the same as the close icon.
        mMovieDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

        // Applied after show so the bottom gravity and full-screen size take effect on the shown
        // window.
        dialog.getWindow().setAttributes(lp);
    }
}
