/*
 * Shows a list of season labels, one text row per ModelSeasonCatchUp, inflated from
 * item_text_season_series. The adapter keeps the list, a Context and the player fragment passed in
 * by its creator.
 */
package tv.dens.mobileapp.ui.tv.catch_up.episode.listseason;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.tv.catch_up.Fragment_player_catch_up;

public class AdapterSeasonCatchUp extends RecyclerView.Adapter<AdapterSeasonCatchUp.DataObjectHolder> {
    private ArrayList<ModelSeasonCatchUp>modelSeasonCatchUps;

    private Context context;
    Fragment_player_catch_up fragment;
    FragmentTransaction transaction;
    FragmentManager mFragmentManager;


    public AdapterSeasonCatchUp(ArrayList<ModelSeasonCatchUp> item, Context ctx, Fragment_player_catch_up fc) {
        context        = ctx;
        modelSeasonCatchUps = item;
        fragment       = fc;
    }

    @Override
    public void onBindViewHolder (final DataObjectHolder holder, final int position) {
        // Each row shows only the item's label. getItemCount follows the list size, so the list
        // must be non-null, and changes to it need a notify call before they appear.
        holder.txtJudul.setText(modelSeasonCatchUps.get(position).getLabel());
        holder.rlClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    @Override
    public int getItemCount() {
        return modelSeasonCatchUps.size();
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtJudul;
        RelativeLayout rlClick;

        /**
         * Views are found once per holder and reused whenever RecyclerView rebinds the holder to
         * another position.
         */
        public DataObjectHolder(View view) {
            super(view);
            txtJudul = (TextView) view.findViewById(R.id.txtJudul);
            rlClick = (RelativeLayout) view.findViewById(R.id.rlClick);

        }

        @Override
        public void onClick(View view) { }
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself. The
        // parent is still passed so that the layout params from the row XML apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_season_series, parent, false);
        return new DataObjectHolder(view);
    }

}
