package tv.dens.mobileapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.view.ContextThemeWrapper;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Res1ThrowawayCheckTest extends AppTest {
    @Test
    public void inflateAll() throws Exception {
        ContextThemeWrapper ctx = new ContextThemeWrapper(app, R.style.Theme_DensTv);
        List<String> bad = new ArrayList<>();
        for (Field f : R.drawable.class.getFields()) {
            try { if (ctx.getDrawable(f.getInt(null)) == null) bad.add("drawable null " + f.getName()); }
            catch (Throwable t) { bad.add("drawable " + f.getName() + ": " + t); }
        }
        String[] mine = "activity_edit_profil,activity_front,activity_item_playlist,activity_main,activity_mysubscription,activity_otp,activity_playlist,activity_signin,activity_splashscreen,activity_transaction,activity_voucher,dialog_adds_popup,dialog_info_densplay,dialog_info_upcoming,dialog_info_vod,dialog_info_vod_new_home,dialog_notifikasi,dialog_validation_voucher,fragmen_viewall,fragment_watch,item_addon_mysubs,item_contentsectionhomevod,item_detail_playlist,item_history_transaction,item_homevod,item_listen_recomen,item_playlists,item_sectionhomevod,item_slider,item_top_listchannel,item_top_ten,item_top_tvshow,item_vod,player_podcast,progressdialog".split(",");
        for (String n : mine) {
            try {
                int id = R.layout.class.getField(n).getInt(null);
                FrameLayout parent = new FrameLayout(ctx);
                View v = LayoutInflater.from(ctx).inflate(id, parent, false);
                parent.addView(v);
                parent.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
                parent.layout(0, 0, 720, 1280);
                Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
                b.eraseColor(0xFFFFFFFF);
                parent.draw(new Canvas(b));
                try (FileOutputStream o = new FileOutputStream("/tmp/res1/shots/" + n + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
            } catch (Throwable t) { bad.add("layout " + n + ": " + t); Throwable c = t.getCause(); while (c != null) { bad.add("   cause " + c); c = c.getCause(); } }
        }
        for (String s : bad) System.out.println("RES1BAD " + s);
        System.out.println("RES1DONE " + bad.size());
    }
}
