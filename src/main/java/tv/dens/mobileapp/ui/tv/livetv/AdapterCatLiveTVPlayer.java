/*
 * Lists live-TV categories for FragmentLiveTvPlayer and works the same way as the category adapter
 * used by FragmentTV. The row at index `selected` is drawn selected, in white and with its
 * underline visible, and the other rows are grey with the underline gone. Tapping a category's
 * text asks the player fragment for that category's channels and then passes it the tapped
 * position.
 */
package tv.dens.mobileapp.ui.tv.livetv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.dens.mobileapp.R;

public class AdapterCatLiveTVPlayer extends RecyclerView.Adapter<AdapterCatLiveTVPlayer.DataObjectHolder>{
    Context context;
    FragmentLiveTvPlayer fragmentTV;
    private ArrayList<ModelCatLiveTV> modelCatLiveTVS;
    /**
     * Highlighted index, set once in the constructor and not changed anywhere in this adapter.
     */
    private int selected;

    public AdapterCatLiveTVPlayer(ArrayList<ModelCatLiveTV> modelCatLiveTV, Context ctx, FragmentLiveTvPlayer fragmentTV, int selected) {
        this.context = ctx;
        this.modelCatLiveTVS = modelCatLiveTV;
        this.fragmentTV = fragmentTV;
        this.selected = selected;
    }

    /**
     * onClick here is empty, so taps reach the adapter only through the txt_cat listener set
     * during binding.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txt_cat;
        View line_cat;

        // Finds the views of item_cat_livetv.xml and keeps them in fields.
        public DataObjectHolder(View itemView) {
            super(itemView);

            this.txt_cat = itemView.findViewById(R.id.txt_cat);
            this.line_cat = itemView.findViewById(R.id.line_cat);
        }

        @Override
        public void onClick(View v) {

        }
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent is passed only for layout parameters, and RecyclerView does the attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cat_livetv, parent, false);

        DataObjectHolder vh = new DataObjectHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, final int position) {
        // Every visual property is set in both branches, so a recycled holder cannot carry over
        // another row's selected look.
        if (position == selected){
            holder.txt_cat.setSelected(true);
            holder.txt_cat.setTextColor(ContextCompat.getColor(context,R.color.white));
            holder.line_cat.setVisibility(View.VISIBLE);
        }else{
            holder.txt_cat.setSelected(false);
            holder.txt_cat.setTextColor(ContextCompat.getColor(context,R.color.grey_active));
            holder.line_cat.setVisibility(View.GONE);
        }

        holder.txt_cat.setText(modelCatLiveTVS.get(position).getTitle());

        // A new listener is set on each bind, using the bound position. The category id is sent to
        // getChannels before setSelectedCat receives the index.
        holder.txt_cat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentTV.getChannels(modelCatLiveTVS.get(position).getIdCategory());
                fragmentTV.setSelectedCat(position);
            }
        });

    }


    @Override
    public int getItemCount() {
        return modelCatLiveTVS.size();
    }
}
