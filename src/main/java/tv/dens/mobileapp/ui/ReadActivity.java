/*
 * Shows one article passed in through intent extras, with a toolbar back arrow that acts like the
 * system back button.
 */
package tv.dens.mobileapp.ui;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Picasso;

import tv.dens.mobileapp.R;

// Shows an article: title "judul", text "desc" and image "gambar" from the extras.
public class ReadActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_detail_read);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is set only by the setSupportActionBar call above, and enabling
        // home-as-up is what gives the toolbar the navigation icon tinted next, so this order must
        // stay.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Tints the back arrow white; SRC_ATOP keeps its shape and replaces its colour.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView txtJudul = findViewById(R.id.txtJudul);
        TextView txtDesc = findViewById(R.id.txtDesc);
        ImageView imgGambar = findViewById(R.id.imgGambar);
        // A missing extra gives null, which setText shows as empty text.
        txtJudul.setText(getIntent().getStringExtra("judul"));
        txtDesc.setText(getIntent().getStringExtra("desc"));
        String gambar = getIntent().getStringExtra("gambar");
        // Picasso rejects an empty path, so loading is skipped for a null or empty URL, leaving
        // the ImageView as the layout defines it.
        if (!TextUtils.isEmpty(gambar)) {
            Picasso.get().load(gambar).into(imgGambar);
        }
    }
}
