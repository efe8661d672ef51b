package tv.dens.mobileapp.home;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import tv.dens.mobileapp.R;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchShotTest extends HomeBase {
    void shot(View v, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/f3-" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test
    public void shots() throws Exception {
        signIn("budi@example.com", "rahasia123");
        launch();
        Thread.sleep(1500); settle();
        shot(home.getWindow().getDecorView(), "watch");
        tapTab(R.id.watch);
        Thread.sleep(1500); settle();
        shot(dialogsWith(R.id.gambaradds).get(0).getWindow().getDecorView(), "popup");
        for (android.app.Dialog d : dialogsWith(R.id.gambaradds)) d.dismiss();
        shot(home.getWindow().getDecorView(), "original");
        tap(home.findViewById(R.id.bottom_navigation_xplor));
        Thread.sleep(1500); settle();
        shot(home.getWindow().getDecorView(), "xplor");
        tap(home.findViewById(R.id.img_search1));
        ((EditText) home.findViewById(R.id.et_search)).setText("ocean");
        tap(home.findViewById(R.id.btnSearch));
        Thread.sleep(1500); settle();
        shot(home.getWindow().getDecorView(), "search");
    }
}
