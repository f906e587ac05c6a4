/*
 * Renders text as a square QR code bitmap with ZXing. The content is encoded into a size×size bit
 * matrix, each set module is painted in the given color and every other pixel white, and an
 * optional logo is scaled into the center square.
 */
package com.elmelio.chessfour_master.utils.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码生成（ZXing）
 */
public class QRCodeUtils {

    /**
     * 生成 size×size 的二维码，码点为 color、底为白色；logo 不为空时画在中间（边长为 size 的 1/5）
     */
    public static Bitmap createColorQrCodeWithLog(String content, int size, int color, Bitmap logo) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // 带 logo 时用高纠错级别，遮住的部分仍可识别
        hints.put(EncodeHintType.ERROR_CORRECTION, logo == null ? ErrorCorrectionLevel.M : ErrorCorrectionLevel.H);
        // Sets a one-module quiet zone. ZXing scales the matrix to fill the requested size, so the
        // code grows with size.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        // Holds one int per pixel in row-major order, so memory grows with the square of size; 480
        // needs 230,400 ints.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? color : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        if (logo != null) {
            // A bitmap created from a pixel array is immutable, so a mutable copy is needed before
            // a Canvas can draw the logo onto it.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            int logoSize = size / 5;
            // Centers the logo square. With size 480, the logo is 96 pixels wide and spans 192 to
            // 288 on both axes.
            int left = (size - logoSize) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
        }
        return bitmap;
    }
}
