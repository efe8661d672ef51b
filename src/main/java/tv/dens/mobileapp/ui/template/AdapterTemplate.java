/*
 * Adapter for a RecyclerView that inflates one item_category_whatson row per entry of a list of
 * ModelCategoriWhatson. Each row's view holder looks up the root layout and the txtCategory text
 * view once, when the row is created, so that binding a row does not search the view tree again.
 */
package tv.dens.mobileapp.ui.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.viewall.whatsOn.ModelCategoriWhatson;

public class AdapterTemplate extends RecyclerView.Adapter<AdapterTemplate.DataObjectHolder> {

    private Context context;
    /**
     * Held by reference, so getItemCount reads the caller's current size on each call; a null list
     * makes getItemCount throw a NullPointerException.
     */
    private ArrayList<ModelCategoriWhatson> modelCategoriWhatsons;

    public AdapterTemplate(ArrayList<ModelCategoriWhatson> modelCategoriWhatsons, Context context) {
        this.context = context;
        this.modelCategoriWhatsons = modelCategoriWhatsons;
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RelativeLayout root;
        TextView txtCategory;

        public DataObjectHolder(View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.root);
            txtCategory = itemView.findViewById(R.id.txtCategory);
        }

        @Override
        public void onClick(View v) {

        }
    }

    @Override
    public AdapterTemplate.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //view holder
        View view;
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies the layout's own layout params.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_whatson, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return modelCategoriWhatsons.size();
    }
}
