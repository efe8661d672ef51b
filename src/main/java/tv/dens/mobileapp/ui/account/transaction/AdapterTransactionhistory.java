/*
 * Binds a list of transaction-history records to rows of item_history_transaction in a
 * RecyclerView, one row per list element. The adapter keeps the list reference it is given, so the
 * code that supplies the list can append records later and then notify the adapter. Each bind
 * reads the date, order status, description and total price of the record at that position and
 * writes them into the views that a DataObjectHolder looked up once, when its row was created.
 */
package tv.dens.mobileapp.ui.account.transaction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.tool.DensRupiah;

public class AdapterTransactionhistory extends RecyclerView.Adapter<AdapterTransactionhistory.DataObjectHolder>  {
    
    private Context context;
    /**
     * The constructor replaces this initial list with the caller's list, so the adapter reads that
     * list directly; getItemCount and onBindViewHolder both see records added to it later.
     */
    private ArrayList<ModelTransactionhistory> modelTransactionhistories = new ArrayList<ModelTransactionhistory>();
    
    public AdapterTransactionhistory(ArrayList<ModelTransactionhistory> modelTransactionhistories, Context context){
        this.context=context;
        this.modelTransactionhistories=modelTransactionhistories;
        
    }
    
    
    /**
     * Looks up the row's views once per inflated row, so rebinding a recycled row needs no
     * findViewById calls; the constructor attaches no click listener.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener{
        TextView txtJudul,txtSuccess,txtTanggal,txtHarga,txtCancel;
        RelativeLayout lnSuccess,lnCancel;
        
        public DataObjectHolder(View itemView) {
            super(itemView);
            txtJudul=itemView.findViewById(R.id.txtJudul);
            txtHarga=itemView.findViewById(R.id.txtHarga);
            txtTanggal=itemView.findViewById(R.id.txtTanggal);
            txtSuccess=itemView.findViewById(R.id.txtSuccess);
            txtCancel=itemView.findViewById(R.id.txtCancel);
            lnSuccess=itemView.findViewById(R.id.lnSuccess);
            lnCancel=itemView.findViewById(R.id.lnCancel);
            
        }
        @Override
        public void onClick(View view) {
        
        }
    }
    
    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_history_transaction, parent, false);
        
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }
    
    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        // Show the date only up to the minutes
        String date=modelTransactionhistories.get(position).getCreate_date();
        // The date must contain at least one colon, or parts[1] throws. For "2021-05-03 14:22:10"
        // the parts are "2021-05-03 14", "22" and "10", so the row shows "2021-05-03 14:22".
        String[] parts = date.split(":");
        String part1 = parts[0];
        String part2 = parts[1];
        holder.txtTanggal.setText(""+part1 + ":" + part2);
        // "02" is a successful order; anything else is shown as cancelled
        String status=modelTransactionhistories.get(position).getOrderstatus();
        // matches takes a regular expression, but "01" and "02" contain no special characters, so
        // each test succeeds only for exactly that string; a null status would throw.
        if (status.matches("01")){
            holder.lnCancel.setVisibility(View.VISIBLE);
            holder.lnSuccess.setVisibility(View.GONE);
            holder.txtCancel.setText("Cancelled");
        }else if(status.matches("02")){
            holder.lnCancel.setVisibility(View.GONE);
            holder.lnSuccess.setVisibility(View.VISIBLE);
        }else {
            holder.lnCancel.setVisibility(View.VISIBLE);
            holder.lnSuccess.setVisibility(View.GONE);
            holder.txtCancel.setText("Cancelled");
        }
        
        holder.txtJudul.setText(modelTransactionhistories.get(position).getDescription());
        // The price string is passed on as received, and DensRupiah.convert alone decides how it
        // is formatted.
        holder.txtHarga.setText(DensRupiah.convert(modelTransactionhistories.get(position).getTotalprice()));
    }
    
    @Override
    public int getItemCount() {
        return modelTransactionhistories.size();
    }
    
    
}
