/*
 * Shows a list of categories as selectable text labels in a RecyclerView and passes taps back to
 * the hosting FragmentWhatsOn. The constructor takes the category list, a Context used to load
 * background drawables, the fragment, and the position to highlight. Each bind compares the row's
 * position with that stored position to pick the selected or plain look. A tap first asks the
 * fragment to load contents for that row's category ID, then hands it the tapped position through
 * setSelectedCat. Nothing in this class changes the stored position after construction.
 */
package tv.dens.mobileapp.ui.viewall.whatsOn.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.viewall.whatsOn.FragmentWhatsOn;
import tv.dens.mobileapp.ui.viewall.whatsOn.ModelCategoriWhatson;

public class AdapterCategoryWhatson extends RecyclerView.Adapter<AdapterCategoryWhatson.DataObjectHolder> {
    Context context;
    FragmentWhatsOn fragmentWhatsOn;
    private ArrayList<ModelCategoriWhatson> modelCategoriWhatsons;
    /**
     * Position drawn as selected; a value outside 0 to size minus 1, such as -1, leaves every row
     * plain.
     */
    private int selected;

    public AdapterCategoryWhatson(ArrayList<ModelCategoriWhatson> modelCategoriWhatsons, Context context, FragmentWhatsOn fragmentWhatsOn, int selected) {
        this.context = context;
        this.modelCategoriWhatsons = modelCategoriWhatsons;
        this.fragmentWhatsOn = fragmentWhatsOn;
        this.selected = selected;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category_whatson, parent, false);

        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {
        // Both branches set the selected state and the background, because RecyclerView reuses
        // holders: without the else branch, a recycled view that once showed row 2 as selected
        // would keep that look when it is bound to row 5.
        if (position == selected) {
            holder.txtCategory.setSelected(true);
            holder.txtCategory.setBackground(context.getDrawable(R.drawable.bg_whatson_selection_selected));
        } else {
            holder.txtCategory.setSelected(false);
            holder.txtCategory.setBackground(context.getDrawable(R.drawable.bg_whatson_selection));
        }
        holder.txtCategory.setText(modelCategoriWhatsons.get(position).getCATEGORY_WHATSON_NAME());
        holder.txtCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ID is looked up at click time from the position captured when this row was
                // bound, so the list must not be reordered without rebinding, or the tap loads the
                // wrong category.
                fragmentWhatsOn.getContentsWhatson(modelCategoriWhatsons.get(position).getCATEGORY_WHATSON_ID());
                fragmentWhatsOn.setSelectedCat(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return modelCategoriWhatsons.size();
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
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
}
