/*
 * Runs the intro screen. It marks the first launch as done, loads an optional intro image, and
 * passes the contentId and contentCategory extras unchanged to FrontActivity when the user taps
 * the image or the next button.
 */
package tv.dens.mobileapp.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.tool.PrefManager;
import tv.dens.mobileapp.ui.front.FrontActivity;

// First-launch intro: shows the server's intro image, then goes on to FrontActivity.
public class WelcomeActivity extends AppCompatActivity {
    String contentId, contentCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_lounch);
        // The flag is set before any tap, so it is already cleared even if the user leaves without
        // pressing next.
        new PrefManager(this).setFirstTimeLaunch(false);

        contentId = getIntent().getStringExtra("contentId");
        contentCategory = getIntent().getStringExtra("contentCategory");
        String image_url = getIntent().getStringExtra("image_url");

        ImageView imageview = findViewById(R.id.imageview);
        // isEmpty covers both null and "", so a missing extra skips Picasso and leaves the
        // layout's own image.
        if (!TextUtils.isEmpty(image_url)) {
            Picasso.get().load(image_url).into(imageview);
        }

        View.OnClickListener next = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WelcomeActivity.this, FrontActivity.class);
                intent.putExtra("contentId", contentId);
                intent.putExtra("contentCategory", contentCategory);
                startActivity(intent);
                // finish removes the intro, so going back from FrontActivity does not return here.
                finish();
            }
        };
        imageview.setOnClickListener(next);
        Button btn_next = findViewById(R.id.btn_next);
        btn_next.setOnClickListener(next);
    }
}
