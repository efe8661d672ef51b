/*
 * Shows TV channel logos in a RecyclerView and, on a tap, records the chosen channel and opens the
 * live player. It works the same way as AdapterTvChannels but without the console print. The click
 * listener writes the channel's id, logo, name, URL, genre number, DRM value and playlist status
 * under fixed keys in the app's private SharedPreferences. It then replaces
 * R.id.fragment_container in the MainActivityNew that the Context must be, since the code casts
 * it.
 */
package tv.dens.mobileapp.ui.tv.listtv;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.tv.livetv.FragmentLiveTvPlayer;

public class AdapterTvChannelsPlayer extends RecyclerView.Adapter<AdapterTvChannelsPlayer.DataObjectHolder> {

    FragmentManager mFragmentManager;
    FragmentTransaction transaction;
    Fragment fragment;
    private Context context;
    /**
     * Held by reference and read by getItemCount, onBindViewHolder and the click listener, so it
     * must be non-null and match the RecyclerView's last notification.
     */
    private ArrayList<ModelTvChannel> modelTvChannels;

    public AdapterTvChannelsPlayer(ArrayList<ModelTvChannel> modelTvChannels, Context context) {
        this.context = context;
        this.modelTvChannels = modelTvChannels;
    }

    @NonNull
    @Override
    public DataObjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listchannels, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull DataObjectHolder holder, final int position) {

        // The logo loads as a 20% thumbnail and then at full size. Source and resized data are
        // cached on disk, so a recycled row showing the same logo can reload from disk.
        Glide.with(context).load(modelTvChannels.get(position).getnTvLogo()).thumbnail(0.2f).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(holder.img_channel);

        // The listener captures the position passed to this bind and is replaced at every rebind
        // of the holder.
        holder.img_channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Every key is written in one editor and committed at once, so a reader of this
                // preferences file sees either the old channel or the new one, not a mix of the
                // two.
                SharedPreferences.Editor editor = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE).edit();
                editor.putString("tvidchannels", modelTvChannels.get(position).getnTvId());
                editor.putString("imagechannels", modelTvChannels.get(position).getnTvLogo());
                editor.putString("namachannels", modelTvChannels.get(position).getnTvName());
                editor.putString("link_url", modelTvChannels.get(position).getnTvURL());
                editor.putString("category", modelTvChannels.get(position).getnTvGenreNo());
                editor.putString("drm_right", modelTvChannels.get(position).getnTvDrmRight());
                // This value comes from getStatusPlaylist, which is the StatusPlaylist field, not
                // nStatusPlaylist.
                editor.putString("statust_playlist_tv", modelTvChannels.get(position).getStatusPlaylist());
                editor.putString("pindah", "fragmenttv");
                // commit writes synchronously, so the preferences are stored before the fragment
                // transaction below executes immediately through commitNow.
                editor.commit();

                ((MainActivityNew) context).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new FragmentLiveTvPlayer())
                        .commitNow();


            }
        });

    }

    @Override
    public int getItemCount() {
        return modelTvChannels.size();
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView img_channel;

        LinearLayout lnCahnnels;

        public DataObjectHolder(@NonNull View itemView) {
            super(itemView);
            img_channel = (ImageView) itemView.findViewById(R.id.imgChannels);
        }

        @Override
        public void onClick(View view) {

        }
    }
}
