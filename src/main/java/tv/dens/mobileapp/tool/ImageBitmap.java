/*
 * Fetches an image over HTTP into a Bitmap, and inserts a bitmap into the device's image store,
 * returning a Uri to it. Each failure is printed and turned into null. getImageUri also returns
 * null for a null bitmap, so the output of getBitmapFromURL can be passed to it directly.
 */
package tv.dens.mobileapp.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// Downloads an image and stores a bitmap for sharing; both return null on failure.
public class ImageBitmap {
    public static Bitmap getBitmapFromURL(String src) {
        try {
            // Blocking network I/O: on the main thread Android throws
            // NetworkOnMainThreadException, which the catch turns into null.
            HttpURLConnection connection = (HttpURLConnection) new URL(src).openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream returns null for data that is not a decodable image, and that null is
            // returned as is.
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Uri getImageUri(Context context, Bitmap bitmap, String title) {
        if (bitmap == null) {
            return null;
        }
        try {
            // insertImage returns null when the insert fails, and that case is handled below.
            String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, null);
            return path == null ? null : Uri.parse(path);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
