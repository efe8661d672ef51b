/*
 * Turns a list of add-on subscriptions into rows of item_addon_mysubs, one per ModelAddon.
 * onCreateViewHolder inflates a row, and its holder caches the banner image and three text views.
 * onBindViewHolder reads the entry at the given position and fills in the name, monthly price, end
 * date and banner. The adapter keeps the very list it is given, so entries the owner appends show
 * up once the owner calls notifyDataSetChanged.
 */
package tv.dens.mobileapp.ui.account.mysubs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.tool.DensRupiah;

public class AdapterAddon extends RecyclerView.Adapter<AdapterAddon.DataObjectHolder> {
    /**
     * This is the same list object the caller passed in, not a copy, and getItemCount follows its
     * current size.
     */
    private ArrayList<ModelAddon> modelAddons;
    private Context context;

    public static class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        ImageView imgTopten;
        TextView txtHargapaket;
        TextView txtNamapaket;
        TextView txtMasaaktifpaket;

        /**
         * Looks up the row's views once, so binding does not search the layout again for every
         * item.
         */
        public DataObjectHolder(View itemView) {
            super(itemView);

            imgTopten = (ImageView) itemView.findViewById(R.id.imgTopten);
            txtNamapaket = (TextView) itemView.findViewById(R.id.txtNamapaket);
            txtHargapaket = (TextView) itemView.findViewById(R.id.txtHargapaket);
            txtMasaaktifpaket = (TextView) itemView.findViewById(R.id.txtMasaaktifpaket);
        }

        @Override
        public void onClick(View v) {
        }
    }

    public AdapterAddon(ArrayList<ModelAddon> myDataSet, Context context) {
        this.context = context;
        this.modelAddons = myDataSet;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_addon_mysubs, parent, false);
        AdapterAddon.DataObjectHolder dataObjectHolder = new AdapterAddon.DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holderView, int i) {

        String date = modelAddons.get(i).getExpiredate();

        // keep only the date part of "yyyy-MM-dd HH:mm:ss"
        String[] dt = date.split(" ");
        // split always returns at least one element, so dt[0] is the whole string when it contains
        // no space.
        String date2 = dt[0];

        holderView.txtNamapaket.setText(modelAddons.get(i).getPackageName());
        // The raw pricelist text is formatted by DensRupiah.convert and then given the per-month
        // suffix.
        holderView.txtHargapaket.setText(DensRupiah.convert(modelAddons.get(i).getPricelist()) + "/bulan");
        holderView.txtMasaaktifpaket.setText("Your Package will end on " + date2);

        // Glide first shows a copy at 20% of the view's size, then the full banner.
        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk.
        Glide.with(context)
                .load(modelAddons.get(i).getBanner_url())
                .thumbnail(0.2f)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(holderView.imgTopten);

    }

    @Override
    public int getItemCount() {
        return modelAddons.size();
    }
}
