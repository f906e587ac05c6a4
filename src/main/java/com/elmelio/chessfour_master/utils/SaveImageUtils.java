/*
 * Saves an image into the shared Pictures collection on a background thread. saveNetImageOrQrCode
 * first tries to download url as an image through getNetBitmap, and otherwise renders url as a
 * 480-pixel black QR code. It then writes a PNG through saveBitmap and posts a result toast on the
 * main thread. saveBitmap uses MediaStore on Android 10 and later, and a direct file followed by a
 * media scan on older versions.
 */
package com.elmelio.chessfour_master.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import com.elmelio.chessfour_master.utils.qrcode.QRCodeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 保存图片到相册（Pictures 目录）
 */
public class SaveImageUtils {

    /**
     * url 指向网络图片时保存该图片，否则保存 url 的二维码图片；在子线程执行，结果以 Toast 提示
     */
    public static void saveNetImageOrQrCode(Context context, String url) {
        // The worker thread captures only the application context, not the caller's context, so
        // the toast can still be shown after the calling screen has closed.
        Context app = context.getApplicationContext();
        new Thread(() -> {
            boolean ok = false;
            try {
                Bitmap bitmap = getNetBitmap(url);
                if (bitmap == null) {
                    // A url that is not an image, or that fails to download, becomes the content
                    // of a QR code instead. An encoding failure throws into the catch and reports
                    // failure.
                    bitmap = QRCodeUtils.createColorQrCodeWithLog(url, 480, Color.BLACK, null);
                }
                // The millisecond timestamp gives each save its own file name, so repeated saves
                // do not reuse a name.
                ok = saveBitmap(app, bitmap, "chess_" + System.currentTimeMillis() + ".png");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String msg = ok ? "已保存到相册" : "保存失败";
            // A Toast must be shown from the main looper, so the worker thread posts it there.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, msg, Toast.LENGTH_SHORT).show());
        }).start();
    }

    /**
     * 网络图片；不是图片或下载失败时返回 null
     */
    private static Bitmap getNetBitmap(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Five-second connect and read limits keep an unresponsive link from stalling the
            // save; a timeout throws and the method returns null.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            // getContentType connects and reads the response headers, so the response-code check
            // that follows works on the same response.
            String type = conn.getContentType();
            // Anything other than a 200 with an image/ content type is rejected. For example, an
            // HTML page at url leads to the QR fallback.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK || type == null || !type.startsWith("image/")) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                // decodeStream returns null for bytes it cannot decode, which likewise triggers
                // the QR fallback.
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static boolean saveBitmap(Context context, Bitmap bitmap, String name) throws Exception {
        // On Android 10 and later, the image is inserted through MediaStore with a relative
        // Pictures path rather than written to a file path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // A null uri means the insert did not create an entry, which is reported as failure.
            if (uri == null) {
                return false;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Before Android 10 the file goes straight into the public Pictures directory, which is
        // created if it is missing; writing there needs the storage write permission.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return false;
            }
        }
        // The scan adds the new file to the media index so gallery apps can list it.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
        return true;
    }
}
