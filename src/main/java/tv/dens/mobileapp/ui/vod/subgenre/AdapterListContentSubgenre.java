/*
 * Fills a horizontal row of video posters and, when one is tapped, fetches that title's detail and
 * opens the detail screen. AdapterSubgenrevideos builds each row's string map, with keys such as
 * "First", "Third", "fiftenth" and "posterpotrait", and passes the list through addData.
 * onBindViewHolder hands each map to getcategory, which picks the single or series layout by
 * "Third" and loads a poster with Picasso. When a map has no poster, getcategory loads a default
 * portrait URL saved in preferences. A tap calls getDetailvod, which posts the saved email and
 * token with the movie id, stores the response fields in the "DataDetalVOD" preferences and then
 * adds FragmnetDetailNewVOD.
 */
package tv.dens.mobileapp.ui.vod.subgenre;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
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

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.ui.detailvodnew.FragmnetDetailNewVOD;

public class AdapterListContentSubgenre extends RecyclerView.Adapter<AdapterListContentSubgenre.ViewHolder> {

    Activity activity;
    public ArrayList<HashMap<String, String>> list = new ArrayList<>();
    /**
     * This must be a FragmentActivity, because getDetailvod casts it to one to reach the fragment
     * manager; AdapterSubgenrevideos passes its activity for both constructor arguments.
     */
    private Context context;
    FragmentManager mFragmentManager;
    FragmentTransaction transaction;
    Fragment fragment;

    public AdapterListContentSubgenre(Activity act, Context context) {
        this.activity = act;
        this.context = context;
    }



    /**
     * Adopts the caller's list instance rather than a copy, then redraws every row; an empty list
     * leaves the row with no items.
     */
    public void addData(ArrayList<HashMap<String, String>> results) {
        this.list = results;
        notifyDataSetChanged();
    }

    /**
     * Takes the given list and empties it in place, so the caller's list is emptied too; no change
     * notification is sent from here.
     */
    public void clear(ArrayList<HashMap<String, String>> results) {
        this.list = results;
        this.list.clear();
    }
    /**
     * Both layouts live in one holder, and getcategory makes only one of them visible for each
     * item.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgCoverVod,imgCoverVodSeries;
        RelativeLayout rlVod,rlVodseries;

        public ViewHolder(final View itemView) {
            super(itemView);
            imgCoverVod = (ImageView)itemView.findViewById(R.id.imgCoverVod);
            imgCoverVodSeries = (ImageView)itemView.findViewById(R.id.imgCoverVodSeries);
            rlVod = (RelativeLayout)itemView.findViewById(R.id.rlVod);
            rlVodseries = (RelativeLayout)itemView.findViewById(R.id.rlVodseries);

        }

    }

    @Override
    public AdapterListContentSubgenre.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = activity.getLayoutInflater().inflate(R.layout.item_vod, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterListContentSubgenre.ViewHolder holder, int position) {

        final HashMap<String, String> item = list.get(position);
        Display display = this.activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Visibility, images and click listeners are all set in getcategory.
        getcategory(item, holder);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }



    /**
     * Chooses the layout by the "Third" value: "SINGLE" shows rlVod with the "posterpotrait"
     * image, and "SERIES" shows rlVodseries with the "fiftenth" image. Any other value changes
     * nothing, so a recycled holder keeps its previous visibility, image and listener. Each map
     * must hold "Third" and the poster key of its branch, because equals is called on those
     * values.
     */
    public void getcategory(final HashMap<String, String> item, AdapterListContentSubgenre.ViewHolder holder) {
        SharedPreferences sharedPreferencess = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        // This is the fallback poster URL stored under BackgroundMoviePortrait; if nothing was
        // stored, the literal "Not Available" is what gets loaded.
        String backgroundPotrait = sharedPreferencess.getString("BackgroundMoviePortrait", "Not Available");
        if (item.get("Third").equals("SINGLE")) {
            holder.rlVod.setVisibility(View.VISIBLE);
            holder.rlVodseries.setVisibility(View.GONE);
            // An empty value means AdapterSubgenrevideos found no vod_183x275 poster, so the
            // default is loaded instead. The portrait drawable shows while loading and again if
            // loading fails.
            if(item.get("posterpotrait") .equals("")){
                System.out.println("adk = " + (String) item.get("Fourth"));
                Picasso.get().load(backgroundPotrait).error(R.drawable.ic_portrait).placeholder(R.drawable.ic_portrait).into(holder.imgCoverVod);
            }else {
                Picasso.get().load(item.get("posterpotrait")).error(R.drawable.ic_portrait).placeholder(R.drawable.ic_portrait).into(holder.imgCoverVod);
            }


            // The listener is replaced on every bind, so a recycled holder opens the movie it
            // currently shows, identified by the "First" id.
            holder.rlVod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getDetailvod((item.get("First")).toString());

                }
            });
        } else if (item.get("Third").equals("SERIES")) {
            holder.rlVod.setVisibility(View.GONE);
            holder.rlVodseries.setVisibility(View.VISIBLE);
            // Series rows use the landscape URL stored under "fiftenth" and fall back to the
            // default the same way.
            if(item.get("fiftenth") .equals("")){
                Picasso.get().load(backgroundPotrait).error(R.drawable.ic_portrait).placeholder(R.drawable.ic_portrait).into(holder.imgCoverVodSeries);
            }else {
                Picasso.get().load(item.get("fiftenth")).error(R.drawable.ic_portrait).placeholder(R.drawable.ic_portrait).into(holder.imgCoverVodSeries);
            }


            holder.rlVodseries.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getDetailvod((item.get("First")).toString());
                }
            });

        }

    }

    /**
     * Posts getby "5" with the tapped id as keyid, along with the saved email and token, and
     * requests position 1 with limit 10. The progress dialog shown here is dismissed in both
     * callbacks.
     */
    private void getDetailvod(String movieid) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String userid = sharedPreferences.getString("email", "");
        String token = sharedPreferences.getString("token", "");
        ProgressDiolog.show(context);
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("userid", userid);
        jsonParams.put("getby", "5");
        jsonParams.put("keyid", movieid);
        jsonParams.put("login", "1");
        jsonParams.put("position", "1");
        jsonParams.put("limit", "10");
        jsonParams.put("token", token);
        System.out.println("params detail keyid = " + movieid);
        AndroidNetworking.post("https://pp.streaming.example:777/index.php/v1090/as002_movieseries_v4/mobile_adr")
                .setPriority(Priority.HIGH)
                .addBodyParameter(jsonParams)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        System.out.println("response detial dens original = " + response);
                        // Dismissing before parsing means a response that throws JSONException
                        // still removes the dialog.
                        ProgressDiolog.dismiss();
                        try {
                            // Only a "response" value of exactly "0" passes, since matches must
                            // cover the whole string; for any other value nothing further happens,
                            // and msg is read but not shown.
                            String error = response.getString("response");
                            String message = response.getString("msg");
                            if (error.matches("0")) {
                                JSONObject data = response.getJSONObject("data");
                                JSONArray jsonArray = data.getJSONArray("movies");
                                // Each entry in data.movies is saved and adds its own fragment.
                                // With two entries, two FragmnetDetailNewVOD instances are added
                                // and the preferences end up holding the second movie's values.
                                for (int a = 0; a < jsonArray.length(); a++) {
                                    // Every getString and getJSONObject below throws JSONException
                                    // when its key is missing, which ends the loop at that movie.
                                    // So a movie opens only if all these fields are present.
                                    JSONObject explrObject = jsonArray.getJSONObject(a);
                                    String movieid = explrObject.getString("movie_id");
                                    String movieparent = explrObject.getString("movie_parent_id");
                                    String movieseq = explrObject.getString("movie_seq");
                                    String movietype = explrObject.getString("movie_type");
                                    String moviecode = explrObject.getString("movie_code");
                                    String title = explrObject.getString("title");
                                    String price = explrObject.getString("price");
                                    String description = explrObject.getString("description");
                                    String cast = explrObject.getString("cast");
                                    String director = explrObject.getString("director");
                                    String year = explrObject.getString("year");
                                    String movie_keywords = explrObject.getString("movie_keywords");
                                    String movie_parentype = explrObject.getString("movie_parentype");
                                    String movie_childtype = explrObject.getString("movie_childtype");
                                    String movie_update = explrObject.getString("movie_update");
                                    String movie_payable = explrObject.getString("movie_payable");
                                    String trailer_url = explrObject.getString("trailer_url");
                                    String stream_stat = explrObject.getString("stream_stat");
                                    ArrayList<String> idkey = new ArrayList<String>();
                                    JSONArray arrayData1 = explrObject.getJSONArray("keywords");

                                    for (int i = 0; i < arrayData1.length(); i++) {
                                        JSONObject arrayobj1 = arrayData1.getJSONObject(i);

                                        String idkeyw = arrayobj1.getString("keyword_id");
                                        String NameKeyW = arrayobj1.getString("keyword_name");
                                        String TypeKeyW = arrayobj1.getString("keyword_type");

                                        idkey.add(idkeyw);

                                    }


                                    // From "right", only drm_right is stored; play_url and
                                    // duration are taken from extra.stream.
                                    JSONObject jsonRight = explrObject.getJSONObject("right");
                                    String is_fave = jsonRight.getString("is_fave");
                                    String cond = jsonRight.getString("cond");
                                    String request = jsonRight.getString("request");
                                    String drm_subs = jsonRight.getString("drm_subs");
                                    String drmRight = jsonRight.getString("drm_right");
                                    String drm_due = jsonRight.getString("drm_due");

                                    JSONObject extra1 = explrObject.getJSONObject("extra");
                                    String childtype = extra1.getString("childtype");
                                    JSONObject extrastream = extra1.getJSONObject("stream");
                                    String playurl = extrastream.getString("play_url");
                                    String octopas = extrastream.getString("octopass");
                                    String duration1 = extrastream.getString("duration");
                                    String download = extrastream.getString("download");

                                    // The medium landscape image is the one saved as "Thumbnail".
                                    JSONObject thumbnail = explrObject.getJSONObject("url_handle");
                                    String imgsml = thumbnail.getString("img_port_small");
                                    String thumb = thumbnail.getString("img_land_medium");

                                    JSONObject playlists = explrObject.getJSONObject("playlist");
                                    String status_playlist = playlists.getString("status_playlist");


                                    // apply updates the in-memory preferences at once and writes
                                    // to disk in the background, so reads made later in this
                                    // process already see these values.
                                    SharedPreferences sharedPreferences = context.getSharedPreferences("DataDetalVOD", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("Judul", title);
                                    editor.putString("Thumbnail", thumb);
                                    editor.putString("Trailer", trailer_url);
                                    editor.putString("Deskripsi", description);
                                    editor.putString("Id", movieid);
                                    editor.putString("Type", movietype);
                                    editor.putString("Play_url", playurl);
                                    editor.putString("drmright", drmRight);
                                    editor.putString("movie_parentype", movie_parentype);
                                    editor.putString("key_id_clicked", movie_keywords);
                                    editor.putString("stattusplaylist", status_playlist);
                                    editor.putString("movie_parent_id", movieparent);
                                    editor.putString("year", year);
                                    editor.putString("duration", duration1);

                                    editor.apply();


                                    // The detail screen is added on top of fragment_container
                                    // rather than replacing it, and is pushed on the back stack
                                    // under "home", so Back returns to this list.
                                    fragment = new FragmnetDetailNewVOD();
                                    mFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                                    transaction = mFragmentManager.beginTransaction();
                                    transaction.add(R.id.fragment_container, fragment, "detailvod");
                                    // commitAllowingStateLoss lets the transaction run even after
                                    // the activity's state was saved, but then the change may be
                                    // lost if the activity is restored.
                                    transaction.addToBackStack("home").commitAllowingStateLoss();
                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                    @Override
                    public void onError(ANError anError) {
                        // On a failed request the dialog is dismissed, the error is printed and
                        // the user stays on the list.
                        ProgressDiolog.dismiss();
                        anError.printStackTrace();
                    }
                });
    }

}
