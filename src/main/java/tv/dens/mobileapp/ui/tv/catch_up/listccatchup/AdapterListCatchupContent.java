/*
 * Shows catch-up programmes as images and, on tap, hands the chosen programme to the catch-up
 * player. The new Fragment_player_catch_up is built with no arguments. Instead, the tap writes the
 * item's fields into the "denstvapp" SharedPreferences file and then swaps the fragment into
 * R.id.Container of the hosting MainActivity. Items whose visible flag is exactly "N" are covered
 * by a block view and cannot be tapped.
 */
package tv.dens.mobileapp.ui.tv.catch_up.listccatchup;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import tv.dens.mobileapp.MainActivity;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.tv.catch_up.Fragment_player_catch_up;

public class AdapterListCatchupContent extends RecyclerView.Adapter<AdapterListCatchupContent.DataObjectHolder> {
    private ArrayList<ModeliListCatchupContent>modeliListCatchupContents;

    /**
     * Must be the hosting MainActivity, because the tap handler casts it to reach the fragment
     * manager. It is also used for SharedPreferences and Glide.
     */
    private Context context;
    Fragment fragment;
    FragmentTransaction transaction;
    FragmentManager mFragmentManager;


    public AdapterListCatchupContent(ArrayList<ModeliListCatchupContent> item, Context ctx) {
        context        = ctx;
        modeliListCatchupContents = item;
    }

    @Override
    public void onBindViewHolder (final DataObjectHolder holder, final int position) {
        // This is an exact regex match, so only "N" blocks the row, and any other value, including
        // "Y", leaves it clickable. The listener is set to null here because a recycled holder may
        // still carry one from an earlier clickable item.
        if (modeliListCatchupContents.get(position).getVisible().matches("N")) {
            holder.rvBlock.setVisibility(View.VISIBLE);
            holder.imgCatchup.setOnClickListener(null);
        }else {
            holder.rvBlock.setVisibility(View.GONE);

            holder.imgCatchup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The seasons key is written only when the item has a season. For items
                    // without one, the value from an earlier tap stays in the file.
                    if (modeliListCatchupContents.get(position).getSeason()!=null){
                        SharedPreferences.Editor editor10 = context.getSharedPreferences("denstvapp", context.MODE_PRIVATE).edit();
                        editor10.putString("seasons", modeliListCatchupContents.get(position).getSeason().toString());
                        editor10.commit();
                    }

                    // All these keys go into one editor and one synchronous commit, so they are on
                    // disk before the player fragment is created. The fragment swap that follows
                    // uses commitNow, so the replace runs at once instead of being queued.
                    SharedPreferences.Editor editor = context.getSharedPreferences("denstvapp", context.MODE_PRIVATE).edit();
                    editor.putString("id_catchup", modeliListCatchupContents.get(position).getId_catchup());
                    editor.putString("id_channel_catchup", modeliListCatchupContents.get(position).getId_channel());
                    editor.putString("category_catchup", modeliListCatchupContents.get(position).getCategory_catchup());
                    editor.putString("title_catchup", modeliListCatchupContents.get(position).getTitle_content_catchup());
                    editor.putString("slug", modeliListCatchupContents.get(position).getSlug());
                    editor.putString("description_catchup", modeliListCatchupContents.get(position).getDescription_catchup());
                    editor.putString("subtitle", modeliListCatchupContents.get(position).getSubtitle());
                    editor.putString("link_url", modeliListCatchupContents.get(position).getUrl_watching());
                    editor.putString("seasonplay", modeliListCatchupContents.get(position).getSeasonplay());
                    editor.putString("episode", modeliListCatchupContents.get(position).getEpisode());
                    // The last two keys hold fixed values rather than item fields, and they are
                    // the same for every tap from this adapter.
                    editor.putString("pindah", "fragmentcontencathup");
                    editor.putString("player", "catchup");
                    editor.commit();

                    ((MainActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.Container, new Fragment_player_catch_up()).commitNow();
                }
            });
        }
        // The image loads for blocked rows too. thumbnail(0.2f) shows a fifth-size version first,
        // and DiskCacheStrategy.ALL caches both the source and the resized image.
        Glide.with(context).load(modeliListCatchupContents.get(position).getThumbnail_catchup()).thumbnail(0.2f).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(holder.imgCatchup);
    }

    @Override
    public int getItemCount() {
        return modeliListCatchupContents.size();
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgCatchup;
        RelativeLayout rvBlock;


        public DataObjectHolder(View view) {
            super(view);
            imgCatchup = (ImageView) view.findViewById(R.id.imgCatchup);
            rvBlock = (RelativeLayout) view.findViewById(R.id.rvBlock);

        }

        @Override
        public void onClick(View view) { }
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listcatchupcontent, parent, false);
        return new DataObjectHolder(view);
    }
}
