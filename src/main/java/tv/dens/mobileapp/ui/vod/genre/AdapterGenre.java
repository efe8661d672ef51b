/*
 * Shows genre titles in a RecyclerView: each ModelGenre in the given list becomes one row,
 * inflated from item_genres, whose txtCategory view receives that genre's title.
 */
package tv.dens.mobileapp.ui.vod.genre;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.dens.mobileapp.R;

public class AdapterGenre extends RecyclerView.Adapter<AdapterGenre.DataObjectHolder> {
    private Context context;
    /**
     * The caller's list is kept by reference, so later changes to it show only after the caller
     * sends RecyclerView a change notification.
     */
    private ArrayList<ModelGenre> modelGenres;

    public AdapterGenre(ArrayList<ModelGenre> modelGenres, Context context) {
        this.context = context;

        this.modelGenres =modelGenres;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // to the row while leaving the attaching to RecyclerView.
        View view =LayoutInflater.from(parent.getContext()).inflate(R.layout.item_genres, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {

        holder.txtCategory.setText(modelGenres.get(position).getTitle_genre());
        System.out.println("dbjsc = " + modelGenres.get(position).getTitle_genre());
    }

    @Override
    public int getItemCount() {
        return modelGenres.size();
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView   txtCategory;


        public DataObjectHolder(View itemView) {
            super(itemView);
            txtCategory = (TextView)itemView.findViewById(R.id.txtCategory);


        }


        @Override
        public void onClick(View v) {

        }
    }
}
