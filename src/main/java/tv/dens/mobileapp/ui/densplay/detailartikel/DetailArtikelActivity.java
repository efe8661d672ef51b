/*
 * Shows one article in full. It fetches the title, two HTML bodies, the rating and a list of media
 * items from a detail endpoint, marks the article as read, and loads related articles into a
 * two-column grid. onCreate reads the "idartikel" and optional "ID" extras and starts three
 * independent POST requests. Their response handlers fill views and the two model lists that the
 * adapters share, so the handlers depend on views that onCreate looks up after starting the
 * requests. Tapping a media item swaps the preview and, for videos, rewires the play button to
 * open the VOD player. Tapping a related article opens a bottom sheet that can restart this
 * activity for that article. Submitting a rating posts it and then re-runs the detail request.
 */
package tv.dens.mobileapp.ui.densplay.detailartikel;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;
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
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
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
import tv.dens.mobileapp.tool.RecyclerItemClickListener;
import tv.dens.mobileapp.ui.densplay.detailartikel.otehrartikel.AdapterOtherArtikel;
import tv.dens.mobileapp.ui.densplay.detailartikel.otehrartikel.ModelOtherArtikel;
import tv.dens.mobileapp.ui.densplay.detailartikel.posterdetailartikel.AdapterPosterDetailArtikel;
import tv.dens.mobileapp.ui.densplay.detailartikel.posterdetailartikel.ModelPosterDetailArtikel;
import tv.dens.mobileapp.ui.player.vod.PlayerActivityVod;

/**
 * All network state lives in fields here, because the anonymous listeners below read and write
 * them long after the method that created them has returned.
 */
public class DetailArtikelActivity  extends AppCompatActivity{

    /**
     * txtCotent1 and txtCotent2 show article_content1 and article_content2 as rendered HTML; only
     * the first one is made link-clickable.
     */
    TextView txtCotent1,txtCotent2;
    Spanned spanned;

    /**
     * The article id comes from the "idartikel" extra. The rating listener and refreshpage read
     * this field later, so it must stay set for the life of the activity.
     */
    String artikel;
    RecyclerView rvImage,rvTeg,rvOtherartikel;
    PlayerView playerview;

    TextView txtJudul;

    AdapterPosterDetailArtikel adapterPosterDetailArtikel;
    AdapterOtherArtikel adapterOtherArtikel;

    /**
     * This list backs the horizontal media strip. It is cleared and refilled on each successful
     * detail response, and the strip's click listener indexes it by adapter position.
     */
    ArrayList<ModelPosterDetailArtikel> modelPosterDetailArtikels = new ArrayList<>();
    /**
     * This list backs the related-article grid; getinfo reads it by the tapped position.
     */
    ArrayList<ModelOtherArtikel> modelOtherArtikels = new ArrayList<>();

    RatingBar ratingBar;
    private View parent_view;

    SimpleExoPlayer player;

    ImageView view_tubi_controller_scale_ib;

    ImageView imgGambar;

    RelativeLayout rlPlay,rlOther;

    ShimmerFrameLayout shimmeOther;

    /**
     * judul keeps the raw article_title string, which is shown through Html.fromHtml but passed
     * unrendered as the player's "title" extra.
     */
    String judul;
    String conten1;
    String article_content2;

    /**
     * ID holds the optional "ID" extra, which is sent as content_type to the related-articles
     * request only when it is present.
     */
    String ID;

    /**
     * mBottomSheetDialog is the info sheet that is currently open; its dismiss listener sets it
     * back to null.
     */
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * mBehavior drives the bottomCategoryvideos sheet in this layout; getinfo collapses that sheet
     * before it opens a dialog.
     */
    private BottomSheetBehavior mBehavior;
    private View bottom_sheet;

    /**
     * Wires the toolbar, starts the requests, then finds the views and sets up the two lists with
     * their tap handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detailartikel);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation icon tinted here is the up arrow enabled on the line before, so these two
        // steps must stay in this order.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Bundle bundle = getIntent().getExtras();
        // The detail request and the assignment of artikel happen only when the intent carries
        // extras.
        if (bundle != null){
            artikel = (String) bundle.get("idartikel");
            ID = (String) bundle.get("ID");

            // The response handler for this request writes to txtJudul, ratingBar, rvImage and
            // other fields that are assigned further down in this method.
            getDetailArtikel(artikel);
        }
        // Both of these requests are fire-and-forget. Their results only reach the screen through
        // the shared lists and the shimmer and layout fields.
        readartikel(artikel);
        getOtherartikel(artikel);

        playerview = (PlayerView) findViewById(R.id.playerview);

        view_tubi_controller_scale_ib = playerview.findViewById(R.id.view_tubi_controller_scale_ib);

        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        txtJudul = (TextView) findViewById(R.id.txtJudul);
        imgGambar = (ImageView) findViewById(R.id.imgGambar);
        rlOther = (RelativeLayout) findViewById(R.id.rlOther);
        rlPlay = (RelativeLayout) findViewById(R.id.rlPlay);
        parent_view = findViewById(android.R.id.content);

        txtCotent1 = (TextView) findViewById(R.id.txtCotent1);
        txtCotent2 = (TextView) findViewById(R.id.txtCotent2);

        shimmeOther = (ShimmerFrameLayout) findViewById(R.id.shimmeOther);
        // The shimmer keeps running until a successful related-articles response, where
        // getOtherartikel hides it and shows rlOther.
        shimmeOther.startShimmerAnimation();

        // Each adapter gets the field list itself. Mutating that list and then calling
        // notifyDataSetChanged is how new data reaches the view.
        adapterPosterDetailArtikel = new AdapterPosterDetailArtikel(modelPosterDetailArtikels, DetailArtikelActivity.this);
        adapterOtherArtikel = new AdapterOtherArtikel(modelOtherArtikels, DetailArtikelActivity.this);

        // The assignment inside the call stores bottom_sheet and builds its behavior in one step.
        mBehavior = BottomSheetBehavior.from(bottom_sheet= findViewById(R.id.bottomCategoryvideos));

        rvImage = (RecyclerView) findViewById(R.id.rvImage);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DetailArtikelActivity.this,LinearLayoutManager.HORIZONTAL,false);
        rvImage.setLayoutManager(linearLayoutManager);
        rvImage.setNestedScrollingEnabled(false);
        rvImage.setAdapter(adapterPosterDetailArtikel);
        rvImage.addOnItemTouchListener(new RecyclerItemClickListener(DetailArtikelActivity.this, rvImage, new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, final int position) {

                // matches treats "video" as a regex, which here acts as exact whole-string
                // equality. A type such as "Video" or "video " therefore takes the image branch.
                if (modelPosterDetailArtikels.get(position).getType().matches("video")){
                    rlPlay.setVisibility(View.VISIBLE);
                    imgGambar.setVisibility(View.VISIBLE);
                    RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
                    // The preview first loads a copy at 20% size, then the full image, and both
                    // are cached on disk.
                    Glide.with(DetailArtikelActivity.this).load(modelPosterDetailArtikels.get(position).getThumbnail_url()).thumbnail(0.2f).apply(options).into(imgGambar);

                    // Each tap on a video item replaces rlPlay's listener, so the play button
                    // always opens the video tapped last. The captured position is final for that
                    // reason.
                    rlPlay.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(DetailArtikelActivity.this, PlayerActivityVod.class);
                            intent.putExtra("tvurl", modelPosterDetailArtikels.get(position).getContent_url());
                            intent.putExtra("title", judul);
                            intent.putExtra("tagvod", "SINGLE");
                            // This path adds "drm" as "1". The play listener set inside
                            // getDetailArtikel sends the same extras except "drm".
                            intent.putExtra("drm", "1");
                            startActivity(intent);

                        }
                    });

                }else {
                    // For an image item the play button is hidden, but the listener from an
                    // earlier video tap stays attached to it.
                    imgGambar.setVisibility(View.VISIBLE);
                    rlPlay.setVisibility(View.GONE);

                    RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
                    Glide.with(DetailArtikelActivity.this).load(modelPosterDetailArtikels.get(position).getThumbnail_url()).thumbnail(0.2f).apply(options).into(imgGambar);
                }


            }

            @Override public void onLongItemClick(View view, int position) {
            }
        }));

        rvOtherartikel = (RecyclerView) findViewById(R.id.rvOtherartikel);
        // Related articles are laid out two per row.
        GridLayoutManager layoutManager = new GridLayoutManager(DetailArtikelActivity.this, 2);
        rvOtherartikel.setLayoutManager(layoutManager);
        rvOtherartikel.setAdapter(adapterOtherArtikel);
        rvOtherartikel.addOnItemTouchListener(new RecyclerItemClickListener(DetailArtikelActivity.this, rvOtherartikel, new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, final int position) {
                // The tapped grid position indexes modelOtherArtikels inside getinfo.
                getinfo(position);
            }
            @Override public void onLongItemClick(View view, int position) {
            }
        }));

        rvTeg = (RecyclerView) findViewById(R.id.rvTeg);

    }

    /**
     * Posts the article id with the stored email and token to the read-article endpoint. The
     * response is only printed and errors are ignored, so nothing on screen depends on this call.
     * The user goes under the key "user_id", while the detail and related requests use "userid".
     */
    public void readartikel(String artikel){
        // Credentials come from "LoginData" with an empty default. getOtherartikel reads a
        // different file and keys, with "Not Available" as the default.
        SharedPreferences preferences = getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String userid = preferences.getString("email", "");
        String tokenid = preferences.getString("token", "");

        Map<String, String> params = new HashMap<String, String>();
        // app_type is "30" in every request this class sends.
        params.put("app_type", "30");
        params.put("id", artikel);
        params.put("user_id", userid);
        params.put("token", tokenid);

        AndroidNetworking.post(Dentvapp.readartikel)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Response Data Read Artikel = "+response);
                    }
                    @Override
                    public void onError(ANError error) {
                    }
                });
    }

    /**
     * Shows a progress dialog, posts the id and login, and dismisses the dialog in both the
     * success and error handlers. Only an "error" value of "0" updates the screen; any other value
     * leaves the views as they were and the message unused. A JSONException partway through leaves
     * the fields filled up to that point.
     */
    public void getDetailArtikel(String artikel){
        SharedPreferences preferences = getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String userid = preferences.getString("email", "");
        String tokenid = preferences.getString("token", "");
        // refreshpage calls this method again, so the progress dialog also appears after every
        // rating submission.
        ProgressDiolog.show(DetailArtikelActivity.this);

        Map<String, String> params = new HashMap<String, String>();
        params.put("app_type", "30");
        params.put("id", artikel);
        params.put("userid", userid);
        params.put("token", tokenid);

        AndroidNetworking.post(Dentvapp.detailartikel)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Response Data Detail Artikel = "+response);
                        ProgressDiolog.dismiss();
                        try {
                            // getString throws JSONException when the key is missing, so a
                            // response without "error" or "message" skips every update and lands
                            // in the catch.
                            String error = response.getString("error");
                            String message = response.getString("message");
                            if (error.matches("0")){
                                // Clearing the list before refilling it keeps a refresh from
                                // duplicating the media strip.
                                modelPosterDetailArtikels.clear();
                                JSONObject data = response.getJSONObject("data");
                                judul = data.getString("article_title");
                                conten1 = data.getString("article_content1");
                                article_content2 = data.getString("article_content2");
                                String rating = data.getString("article_rating");

                                txtJudul.setText(Html.fromHtml(judul));

                                // The ImageGetter turns every <img> in the body into the same
                                // placeholder drawable. Flag 0 is the legacy HTML mode.
                                Spanned contentSpanned1 = HtmlCompat.fromHtml(conten1,0, new ImageGetter(), null);
                                txtCotent1.setText(contentSpanned1);

                                // Only the first body gets LinkMovementMethod, so links in
                                // article_content2 are styled but do not respond to taps.
                                txtCotent1.setClickable(true);
                                txtCotent1.setMovementMethod(LinkMovementMethod.getInstance());

                                Spanned contentSpanned2 = HtmlCompat.fromHtml(article_content2,0, new ImageGetter(), null);
                                txtCotent2.setText(contentSpanned2);

                                // A rating of "0" leaves the bar editable and posts each change.
                                // Any other value makes the bar display-only; for example, "3.5"
                                // shows three and a half stars.
                                if (rating.matches("0")){
                                    ratingBar.setIsIndicator(false);
                                    ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                                        @Override
                                        public void onRatingChanged(RatingBar ratingBar, float rating, boolean b) {
                                            // The handler reads the field artikel rather than a
                                            // captured copy, and it sends the float as text, so 4
                                            // stars goes out as "4.0".
                                            ratingbar(DetailArtikelActivity.this.artikel,String.valueOf(rating));
                                        }
                                    });

                                }else {
                                    ratingBar.setIsIndicator(true);
                                    ratingBar.setRating((float) Float.parseFloat(rating));
                                }

                                // Given items [image, video], pass 0 loads item 0's thumbnail.
                                // Pass 1 shows rlPlay, loads item 0's thumbnail again, and points
                                // play at item 1's URL. With several videos, the last one sets the
                                // listener.
                                JSONArray content = data.getJSONArray("content");
                                // rlPlay is made visible if any item is a video, and nothing here
                                // hides it again. The preview image always uses item 0; the play
                                // target is the video item.
                                for (int i = 0; i < content.length(); i++){
                                    JSONObject object = content.getJSONObject(i);
                                    ModelPosterDetailArtikel model=new ModelPosterDetailArtikel();
                                    model.setContent_url(object.getString("content_url"));
                                    model.setThumbnail_url(object.getString("thumbnail_url"));
                                    model.setType(object.getString("type"));
                                    model.setArticle_content_id(object.getString("article_content_id"));
                                    // Every item must carry all five keys. A missing key throws,
                                    // which ends the loop and skips the notify and the tags
                                    // parsing below.
                                    model.setDuration(object.getString("duration"));

                                    modelPosterDetailArtikels.add(model);

                                    if (object.getString("type").matches("video")){
                                        rlPlay.setVisibility(View.VISIBLE);
                                        imgGambar.setVisibility(View.VISIBLE);
                                        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
                                        Glide.with(DetailArtikelActivity.this).load(modelPosterDetailArtikels.get(0).getThumbnail_url()).thumbnail(0.2f).apply(options).into(imgGambar);

                                        rlPlay.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(DetailArtikelActivity.this, PlayerActivityVod.class);
                                                // model is a fresh local for each pass, so each
                                                // listener keeps its own item's URL.
                                                intent.putExtra("tvurl", model.getContent_url());
                                                intent.putExtra("title", judul);
                                                intent.putExtra("tagvod", "SINGLE");
                                                startActivity(intent);

                                            }
                                        });

                                    }else {
                                        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
                                        Glide.with(DetailArtikelActivity.this).load(modelPosterDetailArtikels.get(0).getThumbnail_url()).thumbnail(0.2f).apply(options).into(imgGambar);
                                    }



                                }
                                // The adapter is notified and then set again; the strip shows the
                                // refilled list either way.
                                adapterPosterDetailArtikel.notifyDataSetChanged();
                                rvImage.setAdapter(adapterPosterDetailArtikel);


                                ArrayList<String> strings = new ArrayList<>();

                                // A response without a "tags" array throws here after the text,
                                // rating and media have already been applied.
                                JSONArray tags = data.getJSONArray("tags");
                                for (int i = 0; i< tags.length(); i++){
                                    JSONObject object = tags.getJSONObject(i);
                                    strings.add(object.getString("tag"));
                                }

                            }


                        } catch (JSONException e) {
                            // A parse failure is only printed; the progress dialog has already
                            // been dismissed above.
                            e.printStackTrace();
                        }

                    }
                    @Override
                    public void onError(ANError error) {
                        // Dismissing the dialog on error keeps a failed request from leaving the
                        // progress dialog on screen.
                        ProgressDiolog.dismiss();
                    }
                });
    }


    /**
     * Loads related articles for the given id into the grid and, on success, swaps the shimmer for
     * rlOther.
     */
    public void getOtherartikel(String artikel){
        SharedPreferences preferences = getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        String userid = preferences.getString("profil_email", "Not Available");
        String tokenid = preferences.getString("Dens_login_token", "Not Available");

        Map<String, String> params = new HashMap<String, String>();
        params.put("app_type", "30");
        params.put("id", artikel);
        params.put("userid", userid);
        params.put("token", tokenid);
        // An activity opened from getinfo gets no "ID" extra, so its request carries no
        // content_type.
        if (ID != null) {
            params.put("content_type", ID);
        }
        // log the parameters without the login token
        Map<String, String> loggedParams = new HashMap<String, String>(params);
        // The copy is what lets the token be removed from the log line while it is still sent in
        // the request body.
        loggedParams.remove("token");
        System.out.println("Param Other Artikel = "+loggedParams);
        AndroidNetworking.post(Dentvapp.ohterartikel)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Response Data Other Artikel = "+response);
                        try {
                            String error = response.getString("error");
                            String message = response.getString("message");
                            // Only a successful response stops the shimmer from showing. On an
                            // error value, a parse failure or a network error, it stays visible.
                            if (error.matches("0")){
                                shimmeOther.setVisibility(View.GONE);
                                rlOther.setVisibility(View.VISIBLE);

                                JSONObject data = response.getJSONObject("data");
                                // The array key here is "contents", while the detail response uses
                                // "content".
                                JSONArray content = data.getJSONArray("contents");
                                for (int i = 0; i < content.length(); i++){
                                    JSONObject object = content.getJSONObject(i);
                                    ModelOtherArtikel model=new ModelOtherArtikel();
                                    model.setId(object.getString("id"));
                                    model.setTitle(object.getString("title"));
                                    model.setSummary(object.getString("summary"));
                                    model.setDuration(object.getString("duration"));
                                    model.setPoster_thumbnail(object.getString("poster_thumbnail"));
                                    model.setPoster_url(object.getString("poster_url"));
                                    modelOtherArtikels.add(model);
                                }
                                adapterOtherArtikel.notifyDataSetChanged();
                                // The grid uses the adapter wired in onCreate, which reads
                                // modelOtherArtikels directly.
                                rvOtherartikel.setAdapter(adapterOtherArtikel);

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    @Override
                    public void onError(ANError error) {
                    }
                });
    }


    /**
     * Posts the chosen rating. When the response has both "error" and "message", it reloads the
     * detail and shows a custom snackbar with the server message and a done icon, whatever the
     * error value is.
     */
    public void ratingbar(String artikel,String rating){
        SharedPreferences preferences = getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String userid = preferences.getString("email", "");
        String tokenid = preferences.getString("token", "");

        Map<String, String> params = new HashMap<String, String>();
        params.put("app_type", "30");
        params.put("id", artikel);
        params.put("user_id", userid);
        params.put("token", tokenid);
        params.put("rating", rating);

        AndroidNetworking.post(Dentvapp.rating)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Response Data Rating = "+response);
                        try {
                            String error = response.getString("error");
                            String message = response.getString("message");
                            // The refresh re-fetches the detail. If the server then reports a
                            // non-"0" rating, the bar becomes display-only with that value.
                            refreshpage();
                            // The snackbar text is left empty because the inflated view carries
                            // the message. The transparent background and zero padding leave only
                            // that view visible.
                            Snackbar snackbar = Snackbar.make(parent_view, "", Snackbar.LENGTH_SHORT);

                            View snackView = getLayoutInflater().inflate(R.layout.snackbar_icon_text, null);
                            snackbar.getView().setBackgroundColor(Color.TRANSPARENT);
                            Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
                            layout.setPadding(0, 0, 0, 0);


                            ((TextView) snackView.findViewById(R.id.message)).setText(message);
                            ((ImageView) snackView.findViewById(R.id.icon)).setImageResource(R.drawable.ic_done);


                            snackView.findViewById(R.id.parent_view).setBackgroundColor(getResources().getColor(R.color.app));

                            // Index 0 places the custom view before the snackbar's own children.
                            layout.addView(snackView, 0);
                            snackbar.show();



                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    @Override
                    public void onError(ANError error) {
                    }
                });
    }

    /**
     * Builds a new ExoPlayer for the URL, attaches it to playerview and starts playback. The
     * listener keeps play-when-ready on in the ready, idle and ended states and keeps the screen
     * on once buffering starts; nothing here turns that off again.
     */
    public void playChannel(String url){
        player = new SimpleExoPlayer.Builder(this).build();
        playerview.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);

        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {

                if (playbackState == Player.STATE_READY){
                    player.setPlayWhenReady(true);
                }
                else if (playbackState == Player.STATE_BUFFERING){
                    playerview.setKeepScreenOn(true);
                }else {
                    player.setPlayWhenReady(true);
                }

            }
        });

    }

    /**
     * Re-runs the detail request for the current artikel, with its progress dialog and list
     * refill.
     */
    public void refreshpage(){
        getDetailArtikel(artikel);
    }

    /**
     * The source URL is ignored; every inline image becomes the ic_lanscape drawable.
     */
    private class ImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String source) {

            Drawable d = getResources().getDrawable(R.drawable.ic_lanscape);
            // An ImageSpan draws its drawable within these bounds, so setting them to the
            // intrinsic size gives the placeholder its natural dimensions.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            return d;
        }
    }

    /**
     * Collapses the in-layout sheet if it is expanded, then builds a new bottom sheet dialog for
     * the tapped related article on each call.
     */
    public void getinfo(int position){
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        // bottom sheet dialog with the article info
        final View view = getLayoutInflater().inflate(R.layout.dialog_info_densplay, null);

        mBottomSheetDialog  = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(view);

        // The translucent-status flag lets the dialog window draw under the status bar.
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        // callback for bottom sheet events like swipe to bottom dismiss
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface mDialog) {
                // Clearing the field on dismiss means it only refers to a sheet that is still
                // open.
                mBottomSheetDialog  = null;
            }
        });

        // view init
        final ImageView imgCover = (ImageView) view.findViewById(R.id.imgCover);
        final TextView txtJudul = (TextView) view.findViewById(R.id.txtJudul);
        final TextView txtDesc = (TextView) view.findViewById(R.id.txtDesc);
        final TextView btn = (TextView) view.findViewById(R.id.btn);
        final LinearLayout movieDdetail = (LinearLayout) view.findViewById(R.id.movieDdetail);
        final LinearLayout PlayButtonIcon = (LinearLayout) view.findViewById(R.id.PlayButtonIcon);


        // An empty thumbnail shows the placeholder directly. Any other value goes through Picasso,
        // which uses the same drawable while loading and on failure.
        final String poster_thumbnail = modelOtherArtikels.get(position).getPoster_thumbnail();

        // The button text is set in code.
        btn.setText("Read More");
        PlayButtonIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new instance gets only "idartikel", so its related-articles request goes out
                // without content_type.
                Intent intent = new Intent(DetailArtikelActivity.this,DetailArtikelActivity.class);
                intent.putExtra("idartikel",modelOtherArtikels.get(position).getId());
                startActivity(intent);
                // The sheet is dismissed before finish, so its window is closed before the
                // activity that owns it goes away. The finish swaps this screen for the new one
                // rather than stacking them.
                mBottomSheetDialog.dismiss();
                finish();

            }
        });

        txtJudul.setText(modelOtherArtikels.get(position).getTitle());
        txtDesc.setText(modelOtherArtikels.get(position).getSummary());
        if(poster_thumbnail.matches("")){
            imgCover.setImageResource(R.drawable.ic_lanscape);
        }else {
            Picasso.get().load(poster_thumbnail).error(R.drawable.ic_lanscape).placeholder(R.drawable.ic_lanscape).into(imgCover);
        }


        final ImageView imgClose = (ImageView) view.findViewById(R.id.imgClose);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing the sheet fires the listener that clears mBottomSheetDialog.
                mBottomSheetDialog.dismiss();
            }
        });
        mBottomSheetDialog.show();
    }

}
