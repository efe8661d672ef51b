/*
 * Shows the signed-in user's transaction history. onCreate sets up the toolbar with a white back
 * arrow and a vertical list, then gethistory posts the stored credentials to the history endpoint
 * and fills the list from the reply. The activity and its adapter share one ArrayList, so parsed
 * records are appended to that list and the adapter is then told the data changed. The adapter is
 * attached to the RecyclerView only after a successful reply, so until then, or if the request
 * fails, the screen shows no rows.
 */
package tv.dens.mobileapp.ui.account.transaction;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.Dentvapp;
import tv.dens.mobileapp.tool.ProgressDiolog;

public class TransactiohistoryActivity extends AppCompatActivity {
    AdapterTransactionhistory adapterTransactionhistory;
    RecyclerView rvTransactionhistori;
    /**
     * Handed by reference to the adapter in onCreate; gethistory appends to it and nothing here
     * clears it, so each reply adds rows to those already present.
     */
    ArrayList<ModelTransactionhistory> modelTransactionhistories = new ArrayList<ModelTransactionhistory>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        
        adapterTransactionhistory = new AdapterTransactionhistory(modelTransactionhistories,TransactiohistoryActivity.this);
        
        rvTransactionhistori = findViewById(R.id.rvTransactionhistori);
        LinearLayoutManager layoutManager_juara = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvTransactionhistori.setLayoutManager(layoutManager_juara);
        rvTransactionhistori.setNestedScrollingEnabled(false);
        
        // Runs once per onCreate, so a new instance of this activity, for example after rotation,
        // requests the history again into its own empty list.
        gethistory();
        
        
    }
    
    private void gethistory(){
        ProgressDiolog.show(TransactiohistoryActivity.this);
        
        SharedPreferences pref =getSharedPreferences("LoginData", MODE_PRIVATE);
        // Missing login values default to empty strings and are still sent; the server's reply
        // decides what follows.
        String token=pref.getString("token","");
        String email=pref.getString("email","");
        
        Map<String, String> params = new HashMap<>();
        params.put("userid",email);
        params.put("token",token);
        params.put("app_type","30");
        
        AndroidNetworking.post(Dentvapp.histori).setPriority(Priority.HIGH).addBodyParameter(params).build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("Respon Data Transaction History = " + response);
                // The progress indicator is dismissed before parsing starts, so it closes whether
                // parsing succeeds or throws.
                ProgressDiolog.dismiss();
                try {
                    String error = response.getString("error");
                    // A response without "message" is treated as malformed
                    response.getString("message");
                    // Only an "error" of exactly "0" is read further; any other value leaves the
                    // list unchanged and shows the user nothing.
                    if (error.matches("0")) {
                        JSONObject data = response.getJSONObject("data");
                        JSONObject subcribs = data.getJSONObject("subcribs");
                        // Records sit at data.subcribs.data; a missing key at any level raises
                        // JSONException, and any rows appended before a failing record stay in the
                        // shared list while the adapter is neither notified nor attached.
                        JSONArray array_data = subcribs.getJSONArray("data");
                        for (int i = 0; i < array_data.length(); i++) {
                            JSONObject obj_data = array_data.getJSONObject(i);
                            ModelTransactionhistory modelTransactionhistory = new ModelTransactionhistory();
                            modelTransactionhistory.setCreate_date(obj_data.getString("create_date"));
                            modelTransactionhistory.setDescription(obj_data.getString("description"));
                            modelTransactionhistory.setTotalprice(obj_data.getString("totalprice"));
                            modelTransactionhistory.setOrderstatus(obj_data.getString("orderstatus"));
                            modelTransactionhistories.add(modelTransactionhistory);
                        }
                        // notifyDataSetChanged runs before setAdapter, so on the first reply the
                        // adapter has no observer yet; setAdapter then makes the RecyclerView read
                        // the already filled list.
                        adapterTransactionhistory.notifyDataSetChanged();
                        rvTransactionhistori.setAdapter(adapterTransactionhistory);
                    }
                    
                    
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                
            }
            
            @Override
            public void onError(ANError anError) {
                // On a network or HTTP error the list stays empty and only the stack trace is
                // printed.
                ProgressDiolog.dismiss();
                anError.printStackTrace();
            }
        });
    }
    
    
}
