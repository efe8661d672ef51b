/*
 * Shows TV channel logos in a RecyclerView. When a logo is tapped, it stores that channel's
 * details in the app's private SharedPreferences and replaces the main fragment container with a
 * new FragmentLiveTvPlayer. onCreateViewHolder inflates item_listchannels into a DataObjectHolder
 * that keeps the logo ImageView. onBindViewHolder loads the logo and attaches a click listener
 * that captures the bound position. The Context must be a MainActivityNew, because the click path
 * casts it to one to reach its fragment manager.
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

public class AdapterTvChannels extends RecyclerView.Adapter<AdapterTvChannels.DataObjectHolder> {

    FragmentManager mFragmentManager;
    FragmentTransaction transaction;
    Fragment fragment;
    private Context context;
    /**
     * Kept by reference, so it must stay non-null and match what the RecyclerView was last told.
     * Both getItemCount and the click handler index into it.
     */
    private ArrayList<ModelTvChannel> modelTvChannels;

    public AdapterTvChannels(ArrayList<ModelTvChannel> modelTvChannels, Context context) {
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

        // Glide shows a 20% size copy first and then the full logo. Source and resized data are
        // both cached on disk, so a recycled row showing the same logo can reload from disk.
        Glide.with(context).load(modelTvChannels.get(position).getnTvLogo()).thumbnail(0.2f).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(holder.img_channel);

        // Each bind sets a new listener in place of the old one, so a recycled holder always acts
        // for the item it last showed.
        holder.img_channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                System.out.println("idchannel = " + modelTvChannels.get(position).getnTvGenreNo());
                // All seven channel values and the "pindah" marker go into one editor and take
                // effect together on commit. getnTvDrmRight turns the int DRM value into text: for
                // example 1 becomes "1", and a value that was never set becomes "0".
                SharedPreferences.Editor editor = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE).edit();
                editor.putString("tvidchannels", modelTvChannels.get(position).getnTvId());
                editor.putString("imagechannels", modelTvChannels.get(position).getnTvLogo());
                editor.putString("namachannels", modelTvChannels.get(position).getnTvName());
                editor.putString("link_url", modelTvChannels.get(position).getnTvURL());
                editor.putString("category", modelTvChannels.get(position).getnTvGenreNo());
                editor.putString("drm_right", modelTvChannels.get(position).getnTvDrmRight());
                editor.putString("statust_playlist_tv", modelTvChannels.get(position).getStatusPlaylist());
                editor.putString("pindah", "fragmenttv");
                // commit writes synchronously and returns only after the write, so the values are
                // stored before the fragment replacement below runs. The fragment is created with
                // no arguments, so these preferences are the only channel data this handler leaves
                // behind.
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
