/*
 * Draws one day's programme rows, which FragmentSchedule supplies as string maps through addData.
 * Binding compares each row's start time ("Fifth") with the current time, truncated to whole
 * seconds. Started rows show a play icon and can be tapped. A tap marks the row in rowIndex,
 * redraws the list and sends a local "BROADCAST_CLICK_INTENT" with the programme's details, but
 * only when a catchup URL ("Fourth") is present. Rows that have not started are grey and only show
 * a toast.
 */
package tv.dens.mobileapp.ui.tv.livetv.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import tv.dens.mobileapp.R;

public class AdapterChannelSchedule extends RecyclerView.Adapter<AdapterChannelSchedule.ViewHolder>{

    private Context context;

    /**
     * Row maps keyed "Second" (time text), "Third" (title), "Fourth" (catchup URL),
     * "Fifth"/"Sixth" (start/end as yyyy-MM-dd HH:mm:ss), "Seventh"/"Eight" (channel id/name) and
     * "kali"/"bagi" (time parts).
     */
    public ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
    Activity activity;
    FragmentSchedule fragmentScheduleVIew;
    /**
     * Position of the last row tapped for playback. -1 means no row is highlighted.
     */
    int rowIndex = -1;
    int currentpos;

    public AdapterChannelSchedule(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;

    }

    /**
     * The caller's list object is kept, not copied, so later appends to it by the caller also show
     * up here.
     */
    public void addData(ArrayList<HashMap<String, String>> list) {
        notifyDataSetChanged();
        this.list = list;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root the inflated params are lost, which is why full width and wrap-content
        // height are set explicitly.
        View itemView = activity.getLayoutInflater()
                .inflate(R.layout.item_schedulle, null);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        SharedPreferences pref = activity.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        String cdrm = pref.getString("channel_drm", "Not Available");



        final HashMap<String, String> map = list.get(position);
        holder.txttime.setText(map.get("Second"));
        holder.txtshow.setText(map.get("Third"));

        System.out.println("gcjkds = " + map.get("IsCatchup"));
        // A row counts as started when its start instant is strictly before now. For example, a
        // start of 20:00:00 with now at 20:15:00 takes this branch.
        if (converttime(map.get("Fifth")) < getTimeNow()) {
            holder.iv_play.setVisibility(View.VISIBLE);
            holder.txtshow.setTextColor(Color.parseColor("#ffffff"));
            holder.txttime.setTextColor(Color.parseColor("#ffffff"));
            // matches("N") requires the whole value to be "N", and that greys a started row's
            // text. A null IsCatchup throws here.
            if (map.get("IsCatchup").matches("N")){
                holder.txtshow.setTextColor(Color.parseColor("#9a9a9a"));
                holder.txttime.setTextColor(Color.parseColor("#9a9a9a"));
            }

            holder.lindetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The start time is compared with the clock again when the tap happens.
                    if (converttime(map.get("Fifth")) < getTimeNow()) {

                        // An empty catchup URL gives a toast and no broadcast.
                        if (map.get("Fourth").equals("")) {
                            Toast.makeText(context, "Catchup is not available for this channel", Toast.LENGTH_SHORT).show();
                        } else {

                            // The full redraw clears the highlight on the previously tapped row
                            // and applies it to this one.
                            rowIndex=position;
                            notifyDataSetChanged();

                            // Receivers registered with LocalBroadcastManager for this action in
                            // the same process get the title, start and end, channel name and id,
                            // and the catchup URL. "awal"/"akhir" carry the start and end time
                            // parts.
                            Intent intent = new Intent("BROADCAST_CLICK_INTENT");
                            intent.putExtra("title",map.get("Third").toString());
                            intent.putExtra("time_start",map.get("Fifth").toString());
                            intent.putExtra("time_end",map.get("Sixth").toString());
                            intent.putExtra("tvname",map.get("Eight"));
                            intent.putExtra("tvid",map.get("Seventh"));
                            intent.putExtra("tvurl",map.get("Fourth"));
                            intent.putExtra("awal",map.get("kali"));
                            intent.putExtra("akhir",map.get("bagi"));
                            System.out.println("cldkc = "+map.get("Fourth"));

                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                        }
                    }
                }
            });

        }else {
            holder.iv_play.setVisibility(View.GONE);
            holder.txtshow.setTextColor(Color.parseColor("#9a9a9a"));
            holder.txttime.setTextColor(Color.parseColor("#9a9a9a"));

            holder.lindetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "Content has not aired yet", Toast.LENGTH_SHORT).show();
                }
            });

        }

        // This runs after the colour logic, so the tapped row's black text overrides white or
        // grey.
        if (position == rowIndex) {
            holder.lindetail.setBackgroundResource(R.drawable.background_rounded_kuning);
            holder.txttime.setTextColor(Color.parseColor("#000000"));
            holder.txtshow.setTextColor(Color.parseColor("#000000"));
        } else {
            holder.lindetail.setBackgroundResource(R.drawable.background_rounded_tranparent);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        TextView txttime;
        TextView txtshow;
        ImageView iv_play;
        ImageView iv_pause;
        LinearLayout lindetail;

        public ViewHolder(@NonNull View view) {
            super(view);

            txttime = view.findViewById(R.id.txt_time);
            txtshow = view.findViewById(R.id.txt_show);
            iv_play = view.findViewById(R.id.iv_play);
            iv_pause = view.findViewById(R.id.iv_pause);
            lindetail = view.findViewById(R.id.lin_detail);


        }
    }

    /**
     * Formats now to second precision and parses it back, dropping milliseconds. For example,
     * 12:00:00.750 becomes 12:00:00.000. If parsing fails, the unrounded current time is returned.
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
     * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone. On a ParseException, datenow keeps
     * its initial new Date(), so an unparsable string yields the current time.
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
