/*
 * Converts an Android bitmap into one 8-bit grey value per pixel for ZXing, all at construction.
 * getRow and getMatrix then serve from that array without touching the bitmap again.
 */
package ezpm.audio2;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

import ezpm.strings.TextUtils2;

public final class BitmapLuminanceSource extends LuminanceSource {
    public final byte[] luminances;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[(width * height)];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        this.luminances = new byte[(width * height)];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                int pixel = pixels[offset + x];
                // Alpha is dropped. For example, 0xFF336699 gives red 51, green 102 and blue 153.
                // The average is (51+204+153)>>2 = 102.
                int red = (pixel >> 16) & 255;
                int green = (pixel >> 8) & 255;
                int blue = pixel & 255;
                // For a grey pixel the formula would give the same value, (4r)>>2 = r, so the
                // channel is copied directly.
                if (red == green && green == blue) {
                    this.luminances[offset + x] = (byte) red;
                } else {
                    // weighted average with green counted twice
                    this.luminances[offset + x] = (byte) ((red + green + green + blue) >> 2);
                }
            }
        }
    }

    @Override
    public final byte[] getRow(int i, byte[] bArr) {
        // Only rows 0 to height-1 are accepted; any other index throws.
        if (i < 0 || i >= getHeight()) {
            throw new IllegalArgumentException(TextUtils2.concatIntToString(i, "Requested row is outside the image: "));
        }
        int width = getWidth();
        // A caller's buffer is reused when it holds at least one row, so the returned array may be
        // longer than width.
        if (bArr == null || bArr.length < width) {
            bArr = new byte[width];
        }
        System.arraycopy(this.luminances, width * i, bArr, 0, width);
        return bArr;
    }

    @Override
    public final byte[] getMatrix() {
        // Returns the internal array itself, so a caller that writes to it changes later rows too.
        return this.luminances;
    }
}
