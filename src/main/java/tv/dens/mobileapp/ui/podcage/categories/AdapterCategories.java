/*
 * Shows podcast categories as a list of rows, each with a label and a left-to-right two-color
 * gradient background. The rows come from maps keyed "keyword_name", "keyword_id", "color_back1"
 * and "color_back2". Tapping a row stores its keyword name and id in the "denstvapp" preferences
 * and passes its first color (or the default teal) to MainActivityNew.setColor. It then swaps
 * FragmentContenListCategories into the fragment container, with a back-stack entry that returns
 * here. The context passed in must be a MainActivityNew, because the click handler casts it.
 */
package tv.dens.mobileapp.ui.podcage.categories;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.podcage.FragmentContenListCategories;

public class AdapterCategories extends RecyclerView.Adapter<AdapterCategories.ViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 until addData is called.
     */
    public ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    Activity activity;
    private Context context;
    Fragment fragment ;
    FragmentTransaction transaction;
    FragmentManager mFragmentManager;

    public AdapterCategories(Activity activity2, Context context2) {
        this.activity = activity2;
        this.context = context2;
    }

    public void addData(ArrayList<HashMap<String, Object>> arrayList) {

        // Keeps the caller's list object itself, so later changes the caller makes to it appear on
        // the next refresh.
        this.list = arrayList;

        notifyDataSetChanged();
    }

    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        // Inflated with no parent, so the item root's layout attributes are not resolved against
        // the RecyclerView.
        View inflate = this.activity.getLayoutInflater().inflate(R.layout.item_listencategories, (ViewGroup) null);


        return new ViewHolder(inflate);
    }

    public int getItemCount() {
        return this.list.size();
    }

    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        final HashMap hashMap = this.list.get(i);
        // "keyword_name" must be present in every map, or toString throws on null.
        viewHolder.txtCategorypodcast.setText(hashMap.get("keyword_name").toString());

        // Only "color_back1" decides the branch, so when it is set "color_back2" must hold a
        // parseable color too. For example "#FF0000" and "#0000FF" give a red-to-blue band.
        if (hashMap.get("color_back1") != null) {
            int[] colors = {Color.parseColor(String.valueOf(hashMap.get("color_back1"))), Color.parseColor(String.valueOf(hashMap.get("color_back2")))};
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            gd.setCornerRadius(0f);

            viewHolder.lnCategori.setBackgroundDrawable(gd);
        } else {
            // Default gradient for maps without colors; its left color matches the fallback passed
            // to setColor on click.
            int[] colors = {Color.parseColor("#009999"), Color.parseColor("#004B4B")};
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            gd.setCornerRadius(0f);
            viewHolder.lnCategori.setBackgroundDrawable(gd);
        }


        viewHolder.lnCategori.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // The commit is synchronous, so both keys are written before the fragment
                // transaction below begins.
                SharedPreferences.Editor editor = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE).edit();
                editor.putString("KeywordName",hashMap.get("keyword_name").toString());
                editor.putString("KeywordID",hashMap.get("keyword_id").toString());
                editor.commit();
                ((MainActivityNew) context).setColor(hashMap.get("color_back1") != null ? String.valueOf(hashMap.get("color_back1")) : "#009999");
                fragment = new FragmentContenListCategories();
                // The context must be a FragmentActivity (in practice MainActivityNew, cast just
                // above) to reach its support fragment manager.
                mFragmentManager = ((FragmentActivity)context).getSupportFragmentManager();
                transaction =   mFragmentManager.beginTransaction();
                transaction.replace(R.id.fragment_container, fragment,"listencategori");
                // The back-stack entry makes Back pop the category list and return to this screen.
                transaction.addToBackStack("home").commit();
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtCategorypodcast;
        LinearLayout lnCategori;
        public ViewHolder(View view) {
            super(view);
            this.txtCategorypodcast  = (TextView) view.findViewById(R.id.txtCategorypodcast);
            this.lnCategori  = (LinearLayout) view.findViewById(R.id.lnCategori);





        }
    }
}
