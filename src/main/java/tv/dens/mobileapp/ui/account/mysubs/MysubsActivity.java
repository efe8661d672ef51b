/*
 * Shows the signed-in user's subscriptions: the main package in the header views, add-ons in a
 * RecyclerView and an optional voucher banner. onCreate wires up the toolbar and views, builds
 * AdapterAddon over the modelAddons list, then calls getmysubs. getmysubs posts the saved login
 * data and fills every section from the JSON answer. The adapter and this activity share
 * modelAddons; the response handler appends to it and only then attaches the adapter. The footer
 * prompt txtPlus and its click target depend on which sections the answer contains.
 */
package tv.dens.mobileapp.ui.account.mysubs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.Dentvapp;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.ui.webview.WebviewActivity;

public class MysubsActivity extends AppCompatActivity {
    RecyclerView rvPaketaddon;
    AdapterAddon adapterAddon;
    TextView txtNamapaket,txtHargapaket,txtMasaaktifpaket,txtPlus,txtName;
    LinearLayout lnaddon,lnVouchercode;
    RelativeLayout atas;

    ImageView imgVoucer;
    /**
     * Backing list handed to adapterAddon. It is filled only in onResponse and is never cleared,
     * so each successful getmysubs call appends its add-ons to what is already there.
     */
    ArrayList<ModelAddon> modelAddons = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysubscription);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        // The up arrow is set on the toolbar by setDisplayHomeAsUpEnabled(true), so
        // getNavigationIcon has to come after that call; the icon is then tinted white with
        // SRC_ATOP.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handle navigation icon press
                onBackPressed();
            }
        });

        // The adapter is created here but attached to rvPaketaddon only once add-ons arrive, so
        // the list stays empty until then.
        adapterAddon = new AdapterAddon(modelAddons,this);

        txtNamapaket = (TextView) findViewById(R.id.txtNamapaket);
        txtHargapaket = (TextView) findViewById(R.id.txtHargapaket);
        txtMasaaktifpaket = (TextView) findViewById(R.id.txtMasaaktifpaket);
        txtPlus = (TextView) findViewById(R.id.txtPlus);
        lnaddon = (LinearLayout) findViewById(R.id.lnaddon);
        atas = (RelativeLayout) findViewById(R.id.atas);

        imgVoucer=(ImageView)findViewById(R.id.imgVoucer);
        lnVouchercode=(LinearLayout)findViewById(R.id.lnVouchercode);
        txtName=(TextView)findViewById(R.id.txtName);



        rvPaketaddon=(RecyclerView)findViewById(R.id.rvPaketaddon);

        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(MysubsActivity.this,LinearLayoutManager.VERTICAL, false);

        rvPaketaddon.setLayoutManager(horizontalLayoutManagaer);
        // With nested scrolling off, a scrolling parent moves the whole page instead of the add-on
        // list scrolling on its own.
        rvPaketaddon.setNestedScrollingEnabled(false);

        // Data is fetched on every onCreate, so a recreated activity requests it again.
        getmysubs();

    }


    /**
     * Sends the stored login to Dentvapp.mysubs and fills the screen from the reply. The progress
     * dialog shown here is dismissed in onError, or in onResponse when the activity still exists.
     */
    public void getmysubs(){
        ProgressDiolog.show(MysubsActivity.this);

        SharedPreferences sharedPreferences = getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        // Missing preferences fall back to empty strings, so the request still goes out with a
        // blank userid and token.
        String token = sharedPreferences.getString("token", "");
        String email = sharedPreferences.getString("email", "");


        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", email);
        params.put("token", token);
        params.put("app_type", "30");

        // Only the parameter names are logged, not the email or token values.
        System.out.println("Param my subs = " + params.keySet());

        AndroidNetworking.post(Dentvapp.mysubs)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        System.out.println("Respon Data My Subscription = "+response);
                        // An answer for a screen that is already gone (rotated or closed) is dropped.
                        if (isDestroyed()) return;
                        // atas becomes visible on any answer that gets this far, whether or not
                        // error is 0; onError leaves it untouched.
                        atas.setVisibility(View.VISIBLE);
                        ProgressDiolog.dismiss();

                        try {

                            // The error field carries the status. matches compares the whole
                            // string, so only the exact text 0 passes, and any other value leaves
                            // every section unchanged.
                            String status = response.getString("error");
                            response.getString("message");

                            if (status.matches("0")){

                                // Each getJSONObject or getJSONArray throws JSONException when its
                                // key is missing, which jumps to the catch and skips all later
                                // sections. A missing main_package therefore also means no add-ons
                                // and no voucher.
                                JSONObject recData = response.getJSONObject("data");
                                JSONObject jsonMainpkg = recData.getJSONObject("main_package");
                                JSONArray jsonResultDate =jsonMainpkg.getJSONArray("main");

                                if (jsonResultDate != null){

                                    // Each entry overwrites the same header views, so with several
                                    // main packages the last one's name and date stay visible.
                                    for (int i = 0; i < jsonResultDate.length(); i++) {

                                        JSONObject result = jsonResultDate.getJSONObject(i);
                                        String packageName = result.getString("packageName");
                                        String date = result.getString("expiredate");

                                        // Same trimming as in AdapterAddon: only the text before
                                        // the first space is kept.
                                        String[] dt = date.split(" ");
                                        String date2 = dt[0];

                                        txtHargapaket.setVisibility(View.GONE);
                                        txtNamapaket.setText(packageName);
                                        txtMasaaktifpaket.setText("Your Package will end on "+ date2);

                                        // An exact match on Lite selects the premium upsell text,
                                        // and any other name gets the add-on prompt. Both branches
                                        // open WebviewActivity on the packages page.
                                        if (packageName.matches("Lite")){
                                            txtPlus.setText("Yuk langganan paket premium mulai dari\nRp. 35.000 aja per bulannya.");
                                            txtPlus.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Login data is read again at click time, so the
                                                    // page receives whatever email and token are stored
                                                    // at that moment.
                                                    SharedPreferences sharedPreferences = getSharedPreferences("LoginData", Context.MODE_PRIVATE);
                                                    String token = sharedPreferences.getString("token", "");
                                                    String email = sharedPreferences.getString("email", "");

                                                    Intent scanPayment = new Intent(MysubsActivity.this,WebviewActivity.class);
                                                    // WebviewActivity gets the address under the policy
                                                    // extra, with the email as uid and the token as tkn.
                                                    scanPayment.putExtra("policy", "https://www.streaming-service.example/packages-mobile?uid="+email + "&tkn="+ token);
                                                    startActivity(scanPayment);
                                                }
                                            });
                                        }else {
                                            txtPlus.setText("Yuk mulai langganan add-on juga, mulai\nRp. 15.000 aja per bulannya.");
                                            txtPlus.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    SharedPreferences sharedPreferences = getSharedPreferences("LoginData", Context.MODE_PRIVATE);
                                                    String token = sharedPreferences.getString("token", "");
                                                    String email = sharedPreferences.getString("email", "");

                                                    Intent scanPayment = new Intent(MysubsActivity.this,WebviewActivity.class);
                                                    scanPayment.putExtra("policy", "https://www.streaming-service.example/packages-mobile?uid="+email + "&tkn="+ token);
                                                    startActivity(scanPayment);
                                                }
                                            });
                                        }
                                    }
                                }

                                JSONObject jsonAddonpkg = recData.getJSONObject("addon_package");
                                JSONArray jsonResultDate2 =jsonAddonpkg.getJSONArray("addon");

                                if (jsonResultDate2 != null){

                                    for (int i = 0; i < jsonResultDate2.length(); i++) {

                                        JSONObject result2 = jsonResultDate2.getJSONObject(i);
                                        // Builds one ModelAddon per entry and appends it to the
                                        // list the adapter already holds.
                                        ModelAddon model = new ModelAddon();
                                        model.setPackageName(result2.getString("packageName"));
                                        model.setExpiredate(result2.getString("expiredate"));
                                        model.setBanner_url(result2.getString("banner_url"));
                                        model.setPricelist(result2.getString("pricelist"));
                                        modelAddons.add(model);
                                        // Any add-on entry replaces whatever text the main-package
                                        // loop put in txtPlus. For example, a Lite main package
                                        // plus one add-on ends with the upgrade text, not the
                                        // premium one.
                                        txtPlus.setText("Yuk upgrade paket seru kamu untuk keseruan\nyang lebih seru.");

                                        txtPlus.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                SharedPreferences sharedPreferences = getSharedPreferences("LoginData", Context.MODE_PRIVATE);
                                                String token = sharedPreferences.getString("token", "");
                                                String email = sharedPreferences.getString("email", "");

                                                Intent scanPayment = new Intent(MysubsActivity.this,WebviewActivity.class);
                                                scanPayment.putExtra("policy", "https://www.streaming-service.example/packages-mobile?uid="+email + "&tkn="+ token);
                                                startActivity(scanPayment);
                                            }
                                        });

                                    }

                                    // notifyDataSetChanged runs before setAdapter. On the first
                                    // load the adapter is not attached yet, so it is setAdapter
                                    // that makes the RecyclerView read the full list.
                                    adapterAddon.notifyDataSetChanged();
                                    rvPaketaddon.setAdapter(adapterAddon);
                                }

                                //Voucher Code
                                JSONObject jsonVoucher =recData.getJSONObject("voucher");
                                // The voucher data sits one level down, in a voucher object inside
                                // voucher.
                                JSONObject jsonVoucher2 =jsonVoucher.getJSONObject("voucher");

                                if (jsonVoucher2 != null){

                                    // lnVouchercode is shown only when every earlier section
                                    // parsed without error.
                                    lnVouchercode.setVisibility(View.VISIBLE);

                                    String imgVouchar=jsonVoucher2.getString("bannerImage");
                                    // Declared final so the click listener below can capture it.
                                    final String url=jsonVoucher2.getString("linkUrl");

                                    Glide.with(MysubsActivity.this)
                                            .load(imgVouchar)
                                            .thumbnail(0.2f)
                                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                                            .into(imgVoucer);
                                    txtName.setText(jsonVoucher2.getString("voucherName"));

                                    imgVoucer.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // ACTION_VIEW with linkUrl lets the system choose an
                                            // app to open the link.
                                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                            startActivity(browserIntent);
                                        }
                                    });

                                }
                            }

                        } catch (JSONException e) {
                            // Parsing failures are only logged, and views filled before the
                            // failing key keep their new values.
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ANError anError) {
                        // On a network or server failure only the progress dialog is closed; the
                        // screen gets no data and atas stays as the layout left it.
                        ProgressDiolog.dismiss();

                        anError.printStackTrace();
                    }
                });
    }
}
