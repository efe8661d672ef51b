/*
 * Builds the pages of a banner carousel, one per ModelBanner in the list it is given, each with a
 * portrait image and play, info and playlist controls wired by the item's subcategory id. Playlist
 * clicks go through DensPlaylist, and on success they change STATUS_PLAYLIST in the shared list
 * and swap the add and remove controls on the visible page. Other clicks open ReadActivity or an
 * external link, copy item fields into the "denstvapp" preferences, or call one of three loaders.
 * Each loader shows the progress dialog, fetches details over the network, writes the parsed
 * fields to SharedPreferences and only then commits a new fragment into R.id.fragment_container.
 * The fragments are created without arguments, so in this code the preferences are the only data
 * handed to them.
 */
package tv.dens.mobileapp.ui.home.bannerhome;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.DensPlaylist;
import tv.dens.mobileapp.api.Dentvapp;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.ui.ReadActivity;
import tv.dens.mobileapp.ui.detailvodnew.FragmentDetailNewVODPlayer;
import tv.dens.mobileapp.ui.detailvodnew.FragmnetDetailNewVOD;
import tv.dens.mobileapp.ui.homenew.FragmentDensOriginal;
import tv.dens.mobileapp.ui.tv.livetv.FragmentLiveTvPlayer;

public class AdapterBanner extends PagerAdapter {

    /**
     * fragment, mFragmentManager and transaction are assigned only inside the VOD detail
     * callbacks, each time to a new fragment and transaction. They therefore hold the last
     * navigation started, not anything tied to a page.
     */
    Fragment fragment;
    FragmentManager mFragmentManager;
    FragmentTransaction transaction;
    private Context context;
    private ArrayList<ModelBanner> modelBanner;
    LayoutInflater mLayoutInflater;
    /**
     * itemView and txt are reassigned on every instantiateItem call, so once the pager builds
     * neighbouring pages they point at the latest one. Within a single call they are used straight
     * away, which is why the "Read" and "GO TO" labels land on the right page.
     */
    View itemView;
    TextView txt;
    /**
     * URLMoviesPlaylist, login_email and Login_token are reloaded from preferences at the start of
     * each page build. The add listeners read login_email when clicked, so they see the value from
     * the most recent build, not necessarily from their own page.
     */
    String URLMoviesPlaylist;
    String login_email, Login_token;
    FragmentDensOriginal fragmentWatch;

    @Override
    public int getCount() {
        // The pager calls this again after notifyDataSetChanged. The list is the caller's own
        // object, so any change to its size must be followed by notifyDataSetChanged, because
        // PagerAdapter rejects a count that changes without it.
        return modelBanner.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page View itself as the key object, so an identity
        // comparison is enough to pair a child view with its page.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // attachToParent is false because the view is added to the container explicitly before it
        // is returned. inflate with true would return the container instead of the page, and that
        // would break the view-as-key pairing.
        mLayoutInflater = LayoutInflater.from(context);
        itemView = mLayoutInflater.inflate(R.layout.item_slider, container, false);
        ImageView imageView = itemView.findViewById(R.id.item_movie_image);

        // Favorite is the add control and notFavorite the remove control. The code below keeps one
        // of them visible to mirror the item's STATUS_PLAYLIST.
        LinearLayout Favorite = itemView.findViewById(R.id.linearAddFavorite);
        LinearLayout notFavorite = itemView.findViewById(R.id.linearRemoveFavorite);
        LinearLayout lInfoTrailer = itemView.findViewById(R.id.linearInfoTrailer);
        txt = itemView.findViewById(R.id.txt);
        LinearLayout lPlayButton = itemView.findViewById(R.id.PlayButtonIcon);

        ImageView imgOnFavorite = itemView.findViewById(R.id.addToFavorite);
        TextView textOnFavorite = itemView.findViewById(R.id.txtPlaylist);

        String subcategori;

        // Preferences are read on every page build, so a change to the login data affects pages
        // built afterwards. A missing email yields "", which does not start with "guest-" and so
        // passes the guest check in the add listeners.
        SharedPreferences prefdens = context.getSharedPreferences("denstvapp", MODE_PRIVATE);
        URLMoviesPlaylist = prefdens.getString("URLMoviesPlaylist", "Not Available");

        SharedPreferences pref = context.getSharedPreferences("LoginData", MODE_PRIVATE);
        login_email = pref.getString("email", "");
        Login_token = pref.getString("token", "");

        // thumbnail(0.2f) first shows the image at 20 percent of its size while the full one
        // loads. DiskCacheStrategy.ALL keeps both the source and the resized result on disk for
        // later pages.
        Glide.with(context).load(modelBanner.get(position).getWHATSON_IMAGE_POTRAIT()).thumbnail(0.2f)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(imageView);

        //========set status playlist===============
        if (modelBanner.get(position).getSTATUS_PLAYLIST().matches("0")){
            // String.matches tests the whole string against a regular expression, so only exactly
            // "0" or "1" switch the controls. Any other status, for example " 1" with a leading
            // space, leaves both views at their layout visibility.
            notFavorite.setVisibility(View.GONE);
            Favorite.setVisibility(View.VISIBLE);
        }else if (modelBanner.get(position).getSTATUS_PLAYLIST().matches("1")){
            notFavorite.setVisibility(View.VISIBLE);
            Favorite.setVisibility(View.GONE);

        }

        // The subcategory id decides which controls get listeners. Because matches needs a
        // whole-string match, "18" matches none of "8", "9", "7" or "11", and such an item gets no
        // listeners here. subcategori is assigned once, so the anonymous listeners below can
        // capture it.
        subcategori = modelBanner.get(position).getSUBCATEGORY_WHATSON_ID() ;
        if (subcategori.matches("8")) {
            // For subcategory "8", play and info do the same thing: call getDetailLivetv with the
            // item's content id and channel category.
            lPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDetailLivetv(modelBanner.get(position).getCONTENT_ID(), modelBanner.get(position).getCATEGORY_CHANNELS());
                }
            });
            lInfoTrailer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDetailLivetv(modelBanner.get(position).getCONTENT_ID(), modelBanner.get(position).getCATEGORY_CHANNELS());
                }
            });
            // Emails starting with "guest-" get a toast and no request. Otherwise the entry sent
            // holds the channel's logo and name, the literal "CHN" and "TvURL" values, and the
            // name again.
            Favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("dils = " + subcategori);
                    if (login_email.startsWith("guest-")) {
                        Toast.makeText(context, "Please login", Toast.LENGTH_SHORT).show();
                    } else {
                        // The progress dialog opened here is closed in every callback of the
                        // listener, success or failure, so each path must keep its dismiss call.
                        ProgressDiolog.show(context);
                        DensPlaylist.addPlaylist(context, modelBanner.get(position).getCONTENT_ID(),modelBanner.get(position).getCHANNEL_WHATSON_LOGO(),modelBanner.get(position).getCHANNEL_WHATSON_NAME(),
                                "CHN","TvURL",modelBanner.get(position).getCHANNEL_WHATSON_NAME(),"CHN", new DensPlaylist.AddPlaylistListener() {
                            @Override
                            public void onAddFailure(JSONObject error) {
                                // On failure the buttons stay in the add state, and
                                // STATUS_PLAYLIST keeps its old value, so both agree.
                                ProgressDiolog.dismiss();
                                notFavorite.setVisibility(View.GONE);
                                Favorite.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onNetworkFailure(JSONException e) {
                                ProgressDiolog.dismiss();
                                // A network failure is handled like a rejected add: the add
                                // control stays visible and the model is left untouched.
                                notFavorite.setVisibility(View.GONE);
                                Favorite.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAddSuccess(JSONObject response) {
                                ProgressDiolog.dismiss();
                                // The model is updated before notifyDataSetChanged so that a page
                                // rebuilt later starts in the remove state. PagerAdapter's default
                                // getItemPosition keeps existing pages, so the visible page is
                                // switched by the two visibility calls, not by the notify.
                                modelBanner.get(position).setSTATUS_PLAYLIST("1");
                                notFavorite.setVisibility(View.VISIBLE);
                                Favorite.setVisibility(View.GONE);
                                notifyDataSetChanged();
                            }
                        });
                    }
                }
            });
            // Removal sends the content id with type "CHN". On failure only the dialog closes, so
            // the remove control stays showing while STATUS_PLAYLIST stays "1", and view and model
            // remain in step.
            notFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProgressDiolog.show(context);
                    DensPlaylist.removePlaylist(context, modelBanner.get(position).getCONTENT_ID(),"CHN", new DensPlaylist.RemovePlaylistListener() {
                        @Override
                        public void onRemoveFailure(JSONObject error) {
                            ProgressDiolog.dismiss();
                        }

                        @Override
                        public void onNetworkFailure(JSONException e) {
                            ProgressDiolog.dismiss();
                        }

                        @Override
                        public void onRemoveSuccess(JSONObject response) {
                            ProgressDiolog.dismiss();

                            // Setting "0" makes pages built later show the add control, while the
                            // visibility calls fix the page already on screen.
                            modelBanner.get(position).setSTATUS_PLAYLIST("0");
                            notFavorite.setVisibility(View.GONE);
                            Favorite.setVisibility(View.VISIBLE);
                            notifyDataSetChanged();
                        }
                    });
                }
            });
        }else if(subcategori.matches("9")) {
            // For subcategory "9" the add control is disabled and greyed: MULTIPLY tints the icon
            // and the label turns grey. setOnClickListener would make a view clickable again, so
            // this holds only while no listener is set on Favorite in this branch.
            Favorite.setClickable(false);
            imgOnFavorite.setColorFilter(ContextCompat.getColor(context, R.color.grey),
                    PorterDuff.Mode.MULTIPLY);
            textOnFavorite.setTextColor(context.getResources().getColor(R.color.grey));
            // Info here only copies the title, description, channel name, portrait image,
            // subcategory and content image URL into the "denstvapp" preferences; it starts no
            // screen.
            lInfoTrailer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String judul = modelBanner.get(position).getWHATSON_TITLE();
                    String description = modelBanner.get(position).getWHATSON_DESCRIPTION();
                    String channel_name = modelBanner.get(position).getCHANNEL_WHATSON_NAME();
                    String imagelandscape = modelBanner.get(position).getWHATSON_IMAGE_POTRAIT();
                    String urlImage = modelBanner.get(position).getCONTENT_URL_IMAGE();
                    SharedPreferences shareaudio = context.getSharedPreferences("denstvapp", MODE_PRIVATE);
                    SharedPreferences.Editor editor = shareaudio.edit();
                    editor.putString("getWHATSON_TITLE", judul);
                    editor.putString("getWHATSON_DESCRIPTION", description);
                    editor.putString("getCHANNEL_WHATSON_NAME", channel_name);
                    editor.putString("getWHATSON_IMAGE_POTRAIT", imagelandscape);
                    editor.putString("getSUBCATEGORI", subcategori);
                    editor.putString("getCONTENTURLIMAGE", urlImage);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so later reads in the same process see the new values.
                    editor.apply();
                }
            });
            // For this page the play label becomes "Read", and play opens ReadActivity instead of
            // a player.
            txt.setText("Read");
            lPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ReadActivity.class);
                    intent.putExtra("judul", modelBanner.get(position).getWHATSON_TITLE());
                    intent.putExtra("desc", modelBanner.get(position).getWHATSON_DESCRIPTION());
                    intent.putExtra("gambar", modelBanner.get(position).getCONTENT_URL_IMAGE());
                    // With FLAG_ACTIVITY_CLEAR_TOP, if a ReadActivity is already in the task, the
                    // activities above it are cleared instead of another copy being stacked on
                    // top. The new title, description and image extras are then delivered to it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            });
        }else if (subcategori.matches("7")) {
            // For subcategory "7", play and info call two loaders that send the same request but
            // fill different preference keys and open different fragments: getDetailvodplayer for
            // play and getDetailvod for info.
            lPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    getDetailvodplayer(modelBanner.get(position).getCONTENT_ID());
                }
            });
            lInfoTrailer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDetailvod(modelBanner.get(position).getCONTENT_ID());
                }
            });

            // The VOD add sends the item's portrait image, title and description with the literal
            // "VOD" and "stream" values. It sits behind the same guest check as the channel
            // branch.
            Favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (login_email.startsWith("guest-")) {
                        Toast.makeText(context, "Please login", Toast.LENGTH_SHORT).show();
                    } else {
                        ProgressDiolog.show(context);
                        DensPlaylist.addPlaylist(context, modelBanner.get(position).getCONTENT_ID(),modelBanner.get(position).getWHATSON_IMAGE_POTRAIT(),modelBanner.get(position).getWHATSON_TITLE(),
                                "VOD","stream",modelBanner.get(position).getWHATSON_DESCRIPTION(),"VOD", new DensPlaylist.AddPlaylistListener() {
                            @Override
                            public void onAddFailure(JSONObject error) {
                                ProgressDiolog.dismiss();
                                notFavorite.setVisibility(View.GONE);
                                Favorite.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onNetworkFailure(JSONException e) {
                                ProgressDiolog.dismiss();
                                notFavorite.setVisibility(View.GONE);
                                Favorite.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAddSuccess(JSONObject response) {
                                ProgressDiolog.dismiss();

                                modelBanner.get(position).setSTATUS_PLAYLIST("1");
                                notFavorite.setVisibility(View.VISIBLE);
                                Favorite.setVisibility(View.GONE);
                                notifyDataSetChanged();
                                // Only this branch confirms a successful add with a toast.
                                Toast.makeText(context, "success added", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });

            notFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProgressDiolog.show(context);
                    // Same remove flow as the channel branch with type "VOD". The callbacks are
                    // declared in a different order, but each one dismisses the dialog.
                    DensPlaylist.removePlaylist(context, modelBanner.get(position).getCONTENT_ID(), "VOD", new DensPlaylist.RemovePlaylistListener() {
                        @Override
                        public void onNetworkFailure(JSONException e) {
                            ProgressDiolog.dismiss();
                        }

                        @Override
                        public void onRemoveSuccess(JSONObject response) {
                            ProgressDiolog.dismiss();

                            modelBanner.get(position).setSTATUS_PLAYLIST("0");
                            notFavorite.setVisibility(View.GONE);
                            Favorite.setVisibility(View.VISIBLE);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onRemoveFailure(JSONObject error) {
                            ProgressDiolog.dismiss();
                        }
                    });
                }
            });
        }else if(subcategori.matches("11")){
            // For subcategory "11" the add icon and label are greyed as in "9".
            // setClickable(false) is not called and no listener is attached, so this adapter gives
            // the add control no action.
            imgOnFavorite.setColorFilter(ContextCompat.getColor(context, R.color.grey),
                    PorterDuff.Mode.MULTIPLY);
            textOnFavorite.setTextColor(context.getResources().getColor(R.color.grey));
            // Play is relabelled "GO TO" and opens the item's LINK_GOTO through ACTION_VIEW,
            // letting the system choose the app. If no app can handle the URI, startActivity
            // throws ActivityNotFoundException.
            txt.setText("GO TO");
            lPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(modelBanner.get(position).getLINK_GOTO()));
                    context.startActivity(intent);
                }
            });
            // Same preference copy as subcategory "9", plus the content id under "getCONTENTID".
            lInfoTrailer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String judul = modelBanner.get(position).getWHATSON_TITLE();
                    String description = modelBanner.get(position).getWHATSON_DESCRIPTION();
                    String channel_name = modelBanner.get(position).getCHANNEL_WHATSON_NAME();
                    String imagelandscape = modelBanner.get(position).getWHATSON_IMAGE_POTRAIT();
                    String urlImage = modelBanner.get(position).getCONTENT_URL_IMAGE();
                    String id = modelBanner.get(position).getCONTENT_ID();
                    SharedPreferences shareaudio = context.getSharedPreferences("denstvapp", MODE_PRIVATE);
                    SharedPreferences.Editor editor = shareaudio.edit();
                    editor.putString("getWHATSON_TITLE", judul);
                    editor.putString("getWHATSON_DESCRIPTION", description);
                    editor.putString("getCHANNEL_WHATSON_NAME", channel_name);
                    editor.putString("getWHATSON_IMAGE_POTRAIT", imagelandscape);
                    editor.putString("getSUBCATEGORI", subcategori);
                    editor.putString("getCONTENTURLIMAGE", urlImage);
                    editor.putString("getCONTENTID", id);
                    editor.apply();
                }
            });
        }

        // The page is attached here, and the same view is returned as the key that
        // isViewFromObject and destroyItem later receive.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the view returned by instantiateItem, so removing it undoes exactly what
        // instantiateItem added.
        container.removeView((View) object);
    }

    /**
     * The list is kept by reference, so the STATUS_PLAYLIST changes made by the click handlers are
     * visible to its owner. The context is used for inflation, preferences, toasts and Glide, and
     * the loaders cast it to AppCompatActivity, so it has to be one.
     */
    public AdapterBanner(ArrayList<ModelBanner> modelBanner, Context context, FragmentDensOriginal fragmentWatch) {
        this.context = context;
        this.modelBanner = modelBanner;
        this.fragmentWatch = fragmentWatch;
    }

    /**
     * Fetches a live channel's details with a GET whose query carries the URI-encoded email and
     * the channel id as given. It stores the stream data in "denstvapp" preferences and then
     * replaces the container's content with a new FragmentLiveTvPlayer.
     */
    private void getDetailLivetv(final String idchannels, final String category) {
        // The dialog is dismissed at the start of onResponse and in onError, so it closes whatever
        // the server returns.
        ProgressDiolog.show(context);
        SharedPreferences pref = context.getSharedPreferences("LoginData", MODE_PRIVATE);
        final String login_email = pref.getString("email", "");
        AndroidNetworking.get(Dentvapp.content_tvchannels + "email=" + Uri.encode(login_email) + "&id_channel=" + idchannels)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Response detail content_tvchannels = " + response);
                        ProgressDiolog.dismiss();
                        try {
                            String status = response.getString("error");
                            String msg = response.getString("message");
                            // Only an "error" value of exactly "0" proceeds. Any other value ends
                            // quietly after the dialog closes, and a missing "error" or "message"
                            // key throws JSONException into the catch below.
                            if (status.matches("0")) {
                                JSONObject data = response.getJSONObject("data");
                                JSONArray contents = data.getJSONArray("contents");
                                // Each entry overwrites the same preference keys and commits its
                                // own replacement. With two contents, the second entry's URL and
                                // DRM value remain and its player fragment ends up on screen; with
                                // an empty array nothing changes.
                                for (int z = 0; z < contents.length(); z++) {
                                    JSONObject datacontents = contents.getJSONObject(z);
                                    String channel_id = datacontents.getString("id_channel");
                                    String url_live_tv = datacontents.getString("url_live_tv");
                                    String drm_right = datacontents.getString("drm_right");
                                    SharedPreferences sharedPref = context.getSharedPreferences("denstvapp", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPref.edit();
                                    editor.putString("tvidchannels", channel_id);
                                    editor.putString("link_url", url_live_tv);
                                    editor.putString("drm_right", drm_right);
                                    editor.putString("category", category);
                                    editor.putString("pindah","fragmentwhatson");
                                    // apply makes the values readable in memory at once, so the
                                    // player committed next finds them. commitNowAllowingStateLoss
                                    // then runs the replace synchronously and adds no back-stack
                                    // entry, so Back does not undo it.
                                    editor.apply();

                                    ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction()
                                            .replace(R.id.fragment_container, new FragmentLiveTvPlayer())
                                            .commitNowAllowingStateLoss();
                                }
                            }
                        } catch (JSONException e) {
                            // JSON errors are only printed; the user sees no message.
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
     * Loads a VOD item's details for the info screen. It posts the user email, the content id as
     * keyid, the token and fixed values ("getby" 5, "login" 1, "position" 1, "limit" 10), then
     * copies chosen fields into "DataDetalVOD" and adds FragmnetDetailNewVOD.
     */
    private void getDetailvod(String id_movie) {

        ProgressDiolog.show(context);
        SharedPreferences pref = context.getSharedPreferences("LoginData", MODE_PRIVATE);
        final String login_email = pref.getString("email", "");
        final String token = pref.getString("token", "");
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", login_email);
        params.put("getby", "5");
        params.put("keyid", id_movie);
        params.put("login", "1");
        params.put("position", "1");
        params.put("limit", "10");
        params.put("token", token);
        AndroidNetworking.post("https://api.vodservice.example:777/index.php/v1090/as002_movieseries_v4/mobile_adr")
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response detial dens original = " + response);
                        ProgressDiolog.dismiss();
                        try {
                            String responseCode = response.getString("response");
                            String messageVOD = response.getString("msg");
                            // The body is accepted only when "response" is exactly "0", and "msg"
                            // must still exist because getString throws on a missing key.
                            if (responseCode.matches("0")) {
                                JSONObject data = response.getJSONObject("data");
                                JSONArray movies = data.getJSONArray("movies");
                                for (int z = 0; z < movies.length(); z++) {
                                    // Every key read in this loop must be present, including the
                                    // ones not written to preferences. getString and getJSONObject
                                    // throw on a missing key, which jumps to the catch and skips
                                    // the save and navigation for this movie and any later one.
                                    JSONObject dataMovies = movies.getJSONObject(z);
                                    String movie_id = dataMovies.getString("movie_id");
                                    String movie_parent_id = dataMovies.getString("movie_parent_id");
                                    String movie_seq = dataMovies.getString("movie_seq");
                                    String movie_type = dataMovies.getString("movie_type");
                                    String movie_code = dataMovies.getString("movie_code");
                                    String title = dataMovies.getString("title");
                                    String price = dataMovies.getString("price");
                                    String description = dataMovies.getString("description");
                                    String cast = dataMovies.getString("cast");
                                    String director = dataMovies.getString("director");
                                    String year = dataMovies.getString("year");
                                    String movie_keywords = dataMovies.getString("movie_keywords");
                                    String movie_parentype = dataMovies.getString("movie_parentype");
                                    String movie_childtype = dataMovies.getString("movie_childtype");
                                    String movie_update = dataMovies.getString("movie_update");
                                    String movie_payable = dataMovies.getString("movie_payable");
                                    String trailer_url = dataMovies.getString("trailer_url");
                                    String stream_stat = dataMovies.getString("stream_stat");

                                    // Each keyword entry needs keyword_id, keyword_name and
                                    // keyword_type, and the ids are collected in listdata.
                                    JSONArray keywords = dataMovies.getJSONArray("keywords");
                                    List<String> listdata = new ArrayList<String>();
                                    for (int i = 0; i < keywords.length(); i++) {
                                        JSONObject datakeywords = keywords.getJSONObject(i);
                                        String keyword_id = datakeywords.getString("keyword_id");
                                        String keyword_name = datakeywords.getString("keyword_name");
                                        String keyword_type = datakeywords.getString("keyword_type");
                                        listdata.add(keyword_id);
                                    }
                                    JSONObject right = dataMovies.getJSONObject("right");
                                    String is_fave = right.getString("is_fave");
                                    String cond = right.getString("cond");
                                    String request = right.getString("request");
                                    String drm_subs = right.getString("drm_subs");
                                    String drm_right = right.getString("drm_right");
                                    String drm_due = right.getString("drm_due");

                                    JSONObject extra = dataMovies.getJSONObject("extra");
                                    String childtype = extra.getString("childtype");

                                    JSONObject stream = extra.getJSONObject("stream");
                                    String play_url = stream.getString("play_url");
                                    String octopass = stream.getString("octopass");
                                    String duration = stream.getString("duration");
                                    String download = stream.getString("download");

                                    JSONObject url_handle = dataMovies.getJSONObject("url_handle");
                                    String img_port = url_handle.getString("img_port_small");
                                    String img_land = url_handle.getString("img_land_medium");

                                    JSONObject playlist = dataMovies.getJSONObject("playlist");
                                    String status_playlist = playlist.getString("status_playlist");
                                    // These keys are capitalised ("Judul", "Thumbnail", ...). The
                                    // landscape medium image is stored as "Thumbnail" and
                                    // movie_keywords as "key_id_clicked".
                                    SharedPreferences sharedPref = context.getSharedPreferences("DataDetalVOD", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPref.edit();
                                    editor.putString("Judul", title);
                                    editor.putString("Thumbnail", img_land);
                                    editor.putString("Trailer", trailer_url);
                                    editor.putString("Deskripsi", description);
                                    editor.putString("Id", movie_id);
                                    editor.putString("Type", movie_type);
                                    editor.putString("Play_url", play_url);
                                    editor.putString("drmright", drm_right);
                                    editor.putString("movie_parentype", movie_parentype);
                                    editor.putString("key_id_clicked", movie_keywords);
                                    editor.putString("stattusplaylist", status_playlist);
                                    editor.putString("movie_parent_id",movie_parent_id);
                                    editor.putString("year", year);
                                    editor.putString("duration", duration);
                                    editor.apply();

                                    // add, unlike replace, keeps the current fragment under the
                                    // detail view, and addToBackStack("home") lets Back pop the
                                    // detail. commitAllowingStateLoss schedules the transaction
                                    // even if the activity state is already saved. With several
                                    // movies, one detail fragment and one back-stack entry are
                                    // added per movie.
                                    fragment = new FragmnetDetailNewVOD();
                                    mFragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                                    transaction = mFragmentManager.beginTransaction();
                                    transaction.add(R.id.fragment_container, fragment, "detailvod");
                                    transaction.addToBackStack("home").commitAllowingStateLoss();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // On a network or HTTP error the dialog closes and the error is only printed.
                    @Override
                    public void onError(ANError anError) {
                        ProgressDiolog.dismiss();
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Sends the same request as getDetailvod but serves the play control. The result goes under
     * the lowercase keys, and FragmentDetailNewVODPlayer is added with tag "detailvodplayer".
     */
    private void getDetailvodplayer(String id_movie) {

        ProgressDiolog.show(context);
        SharedPreferences pref = context.getSharedPreferences("LoginData", MODE_PRIVATE);
        final String login_email = pref.getString("email", "");
        final String token = pref.getString("token", "");
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", login_email);
        params.put("getby", "5");
        params.put("keyid", id_movie);
        params.put("login", "1");
        params.put("position", "1");
        params.put("limit", "10");
        params.put("token", token);
        // the session token is masked before the parameters are logged
        Map<String, String> loggedParams = new HashMap<String, String>(params);
        // The mask goes into a separate copy so that the request still sends the real token;
        // writing "***" into params itself would send the mask to the server.
        loggedParams.put("token", "***");
        System.out.println("Response Param Detail VOD = " + loggedParams);
        AndroidNetworking.post("https://api.vodservice.example:777/index.php/v1090/as002_movieseries_v4/mobile_adr")
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response detial dens original = " + response);
                        ProgressDiolog.dismiss();
                        try {
                            String responseCode = response.getString("response");
                            String messageVOD = response.getString("msg");
                            // Same acceptance rule as in getDetailvod: only a "response" of
                            // exactly "0" proceeds, and "msg" must exist.
                            if (responseCode.matches("0")) {
                                JSONObject data = response.getJSONObject("data");
                                JSONArray movies = data.getJSONArray("movies");
                                for (int z = 0; z < movies.length(); z++) {
                                    JSONObject dataMovies = movies.getJSONObject(z);
                                    String movie_id = dataMovies.getString("movie_id");
                                    String movie_parent_id = dataMovies.getString("movie_parent_id");
                                    String movie_seq = dataMovies.getString("movie_seq");
                                    String movie_type = dataMovies.getString("movie_type");
                                    String movie_code = dataMovies.getString("movie_code");
                                    String title = dataMovies.getString("title");
                                    String price = dataMovies.getString("price");
                                    String description = dataMovies.getString("description");
                                    String cast = dataMovies.getString("cast");
                                    String director = dataMovies.getString("director");
                                    String year = dataMovies.getString("year");
                                    String movie_keywords = dataMovies.getString("movie_keywords");
                                    String movie_parentype = dataMovies.getString("movie_parentype");
                                    String movie_childtype = dataMovies.getString("movie_childtype");
                                    String movie_update = dataMovies.getString("movie_update");
                                    String movie_payable = dataMovies.getString("movie_payable");
                                    String trailer_url = dataMovies.getString("trailer_url");
                                    String stream_stat = dataMovies.getString("stream_stat");

                                    JSONArray keywords = dataMovies.getJSONArray("keywords");
                                    List<String> listdata = new ArrayList<String>();
                                    for (int i = 0; i < keywords.length(); i++) {
                                        JSONObject datakeywords = keywords.getJSONObject(i);
                                        String keyword_id = datakeywords.getString("keyword_id");
                                        String keyword_name = datakeywords.getString("keyword_name");
                                        String keyword_type = datakeywords.getString("keyword_type");
                                        listdata.add(keyword_id);
                                    }

                                    JSONObject right = dataMovies.getJSONObject("right");
                                    String is_fave = right.getString("is_fave");
                                    String cond = right.getString("cond");
                                    String request = right.getString("request");
                                    String drm_subs = right.getString("drm_subs");
                                    String drm_right = right.getString("drm_right");
                                    String drm_due = right.getString("drm_due");

                                    JSONObject extra = dataMovies.getJSONObject("extra");
                                    String childtype = extra.getString("childtype");

                                    JSONObject stream = extra.getJSONObject("stream");
                                    String play_url = stream.getString("play_url");
                                    String octopass = stream.getString("octopass");
                                    String duration = stream.getString("duration");
                                    String download = stream.getString("download");

                                    JSONObject url_handle = dataMovies.getJSONObject("url_handle");
                                    String img_port = url_handle.getString("img_port_small");
                                    String img_land = url_handle.getString("img_land_medium");
                                    // url_handle must also contain "trailer" here, a key
                                    // getDetailvod does not read, or the whole item is skipped
                                    // through the catch.
                                    String trailer_fix = url_handle.getString("trailer");

                                    JSONObject playlist = dataMovies.getJSONObject("playlist");
                                    String status_playlist = playlist.getString("status_playlist");

                                    SharedPreferences sharedPref = context.getSharedPreferences("DataDetalVOD", MODE_PRIVATE);
                                    // Lowercase keys are used here, plus "tahun" and
                                    // "imagelandscape", which getDetailvod does not write.
                                    SharedPreferences.Editor editor = sharedPref.edit();
                                    editor.putString("judul", title);
                                    editor.putString("deskripsi", description);
                                    editor.putString("idmovie", movie_id);
                                    editor.putString("type", movie_type);
                                    editor.putString("playurl", play_url);
                                    editor.putString("duration", duration);
                                    editor.putString("keyidclicked", movie_keywords);
                                    editor.putString("stattusplaylist", status_playlist);
                                    editor.putString("drmright", drm_right);
                                    editor.putString("movieparentype", movie_parentype);
                                    editor.putString("movieparentid",movie_parent_id);
                                    editor.putString("tahun", year);
                                    editor.putString("imagelandscape", img_land);
                                    editor.apply();

                                    // The tag "detailvodplayer" keeps this fragment apart from
                                    // "detailvod" for tag lookups. Back-stack behaviour matches
                                    // getDetailvod: add on top, one "home" entry per movie.
                                    fragment = new FragmentDetailNewVODPlayer();
                                    mFragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                                    transaction = mFragmentManager.beginTransaction();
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
                        // As in getDetailvod, an error closes the dialog and is only printed.
                        ProgressDiolog.dismiss();
                        anError.printStackTrace();
                    }
                });
    }

}
