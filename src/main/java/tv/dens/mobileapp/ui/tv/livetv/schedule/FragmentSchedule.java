/*
 * Shows one day's TV schedule for a channel. onCreateView reads the channel id from the
 * "denstvapp" preferences and the day from the "page" argument, padding it to two digits. It then
 * attaches an AdapterChannelSchedule and calls getschedule. getschedule posts the user, device,
 * channel, date and token to the schedule endpoint. Each returned entry becomes a string map with
 * positional keys, appended to indexListchannelsch, and that list is handed to the adapter once
 * parsing ends. While parsing, it also picks the entry before the first one that has not started
 * yet as the row to scroll to.
 */
package tv.dens.mobileapp.ui.tv.livetv.schedule;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.R;

public class FragmentSchedule extends Fragment {

    String Url_get_schedulle;
    String base_image, tvid_val;
    String URL_TV_List;
    HashMap<String, String> map;
    /**
     * Rows collected from the response, passed to the adapter by reference through addData.
     */
    ArrayList<HashMap<String, String>> indexListchannelsch;
    AdapterChannelSchedule adapter_channell_schedulle;
    RecyclerView view_sch;
    String Login_token;
    String tvid;
    String login_email;
    /**
     * Row to scroll to. It stays -1 until the first entry that has not started is found, and only
     * that first match assigns it.
     */
    int selectedposition=-1;
    String param_channel;
    String pager_position;
    String current_time;
    String string_jam;
    String string_menit;
    int hours;
    int minute;

    String dateString;
    String tanggal1;
    int tanggal2;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_schedulle_view, container, false);

        SharedPreferences sharedPreferences2 = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        tvid = sharedPreferences2.getString("tvidchannels", "Not Available");
        Url_get_schedulle = sharedPreferences2.getString("URLRequestCatcUpSchedule", "Not Available");
        base_image = sharedPreferences2.getString("baseTVImg", "Not Available");
        tvid_val = sharedPreferences2.getString("DENS_FIRST_TV_ID", "Not Available");


        // The day is sent as the "date" parameter. A single character is padded, so "5" becomes
        // "05" and "12" stays as is.
        pager_position = getArguments().getString("page");
        System.out.println("dskjl = "+pager_position);

        if (pager_position.length() < 2){
            pager_position = "0"+pager_position;
            System.out.println("dskjlw = "+pager_position);
        }

        long millis=System.currentTimeMillis();
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM");
        dateString = date.format(millis);

        SimpleDateFormat date1 = new SimpleDateFormat("d");
        tanggal1 = date1.format(millis);
        tanggal2 = Integer.parseInt(tanggal1);

        Log.d("oposition schedule tgl", dateString + pager_position );

        Time now = new Time(System.currentTimeMillis());
        int hournow = now.getHours();
        Log.d("JAM", "" + hournow);

        // The host activity serves as both the Activity, used for inflating, and the Context the
        // adapter needs.
        adapter_channell_schedulle = new AdapterChannelSchedule(getActivity(),getActivity());
        view_sch = view.findViewById(R.id.view_schedulle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        view_sch.setLayoutManager(layoutManager);
        view_sch.setAdapter(adapter_channell_schedulle);


        // The list must exist before getschedule, because the response callback appends to it.
        indexListchannelsch = new ArrayList<HashMap<String, String>>();


        getschedule();

        return view;

    }


    private void getschedule() {

        SharedPreferences sharedPreferences1 = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        // The credentials come from the "LoginData" preferences and default to empty strings when
        // absent.
        SharedPreferences sharedPreferences2 = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        login_email = sharedPreferences2.getString("email", "");
        String token = sharedPreferences2.getString("token", "");

        // devid is fixed at "30", and date is the padded page value.
        Map<String, String> params = new HashMap<>();
        params.put("userid", login_email);
        params.put("devid", "30");
        params.put("tvid", tvid);
        params.put("date", pager_position);
        params.put("token", token);

        // The session token is left out of the log.
        Map<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("token");
        System.out.println("Param Schedule + " + loggedParams);

        AndroidNetworking.post("https://api.example:777/index.php/adr1034/a006_tvschedule_v2/index")
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Respon Data Schedule = " + response);

                        try {
                            // A "response" of "0" means data is present. Any other value shows
                            // "msg" as a toast, but only while the fragment is attached to an
                            // activity.
                            String reponse = response.getString("response");
                            String msg = response.getString("msg");

                            if (reponse.matches("0")) {
                                JSONObject object = response.getJSONObject("data");


                                String catchupschedule = object.getString("countschedule");
                                JSONArray mArray = object.getJSONArray("schedule");
                                for (int i=0; i<mArray.length(); i++) {
                                    JSONObject jsonObjectnumbers = mArray.getJSONObject(i);
                                    jsonObjectnumbers.getString("ScdId");
                                    String tvname = jsonObjectnumbers.getString("TvName");
                                    String tvid = jsonObjectnumbers.getString("TvId");
                                    String schedulecontent= jsonObjectnumbers.getString("ScdTitle");
                                    String hourschedule = jsonObjectnumbers.getString("ScdTime");
                                    String timestart = jsonObjectnumbers.getString("ScdStart");
                                    String timeend = jsonObjectnumbers.getString("ScdEnd");
                                    String captcup = jsonObjectnumbers.getString("CatchURL");
                                    String imchannle = jsonObjectnumbers.getString("TvLogo");
                                    String is_catcup = jsonObjectnumbers.getString("IsCatchup");

                                    // Index 1 after splitting on a space is the "HH:mm:ss" part. A
                                    // value with no space throws ArrayIndexOutOfBoundsException,
                                    // which the JSONException handler does not catch.
                                    String[] splittimestart = timestart.split(" ");
                                    String hour = splittimestart[1];

                                    String[] splittimeend = timeend.split(" ");
                                    String menit = splittimeend[1];



                                    // A new map is made per entry, with "First" holding the
                                    // entry's index, "Ninth" the logo and "Tenth"/"eleven" set to
                                    // "0". The key names must match what AdapterChannelSchedule
                                    // reads.
                                    map = new HashMap<String, String>();
                                    map.put("First", String.valueOf(i));
                                    map.put("Second", hourschedule);
                                    map.put("Third", schedulecontent);
                                    map.put("Fourth", captcup);
                                    map.put("Fifth", timestart);
                                    map.put("Sixth", timeend);
                                    map.put("Seventh", tvid);
                                    map.put("Eight", tvname);
                                    map.put("Ninth", imchannle);
                                    map.put("Tenth", "0");
                                    map.put("eleven", "0");
                                    map.put("IsCatchup", is_catcup);

                                    map.put("kali", hour);
                                    map.put("bagi", menit);
                                    indexListchannelsch.add(map);


                                    // The entry before the first one not yet started is the one on air.
                                    if (converttime(timestart) >= getTimeNow()){
                                            // Once the start is at or after now, this holds
                                            // whenever the end is not before the start.
                                            if (getTimeNow() <= converttime(timeend)) {
                                                if (selectedposition == -1){
                                                    if (i > 0){
                                                        selectedposition = i-1;
                                                        System.out.println("dkslc = "+i);
                                                    }else {
                                                        selectedposition = i;
                                                    }
                                                }
                                            }
                                    }

                                }

                                if (map != null && map.get("First") == "2"){
                                    String title = map.get("Third").toString();
                                }



                            } else {
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                }

                            }

                            // Reached for both response codes. When the code is not "0",
                            // selectedposition keeps its earlier value.
                            view_sch.scrollToPosition(selectedposition);

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                        // Placed after the try/catch, so rows parsed before a JSONException are
                        // still handed to the adapter.
                        adapter_channell_schedulle.addData(indexListchannelsch);

                    }

                    @Override
                    public void onError(ANError anError) {
                        // Network failures are only printed, and the adapter receives no data.
                        anError.printStackTrace();
                    }
                });

    }

    /**
     * Returns now rounded down to the whole second through a format and parse round trip, the same
     * way as the adapter's helper.
     */
    public long getTimeNow() {
        Date datenow = new Date();
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = dateformat.format(new Date());
        try {
            datenow = dateformat.parse(formattedDate);
            Log.d("DATE 2", "" + datenow.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long dateInMillis = datenow.getTime();

        return dateInMillis;
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" string into epoch milliseconds in the default time zone. It
     * returns the current time when parsing fails.
     */
    public long converttime(String exp1) {
        Date datenow = new Date();
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            datenow = dateformat.parse(exp1);
            Log.d("DATE", "" + datenow.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long dateInMillis = datenow.getTime();
        return dateInMillis;

    }
}
