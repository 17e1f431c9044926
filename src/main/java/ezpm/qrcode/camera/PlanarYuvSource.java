package ezpm.qrcode.camera;

import com.google.zxing.LuminanceSource;

import ezpm.strings.TextUtils2;

/**
 * The luminance of one camera preview frame, cropped to the framing rectangle. The frame is read
 * as planar YUV: its first dataWidth * dataHeight bytes are the Y plane, one byte a pixel, row by
 * row. DecodeHandler builds one for each frame it decodes and reads yuvData, dataWidth, left and
 * top to draw the crop as a grey bitmap.
 */
public final class PlanarYuvSource extends LuminanceSource {
    public final byte[] yuvData;
    public final int dataWidth;
    public final int left;
    public final int top;

    public PlanarYuvSource(byte[] yuvData, int dataWidth, int dataHeight, int left, int top, int width, int height) {
        super(width, height);
        this.yuvData = yuvData;
        this.dataWidth = dataWidth;
        this.left = left;
        this.top = top;
    }

    @Override
    public final byte[] getRow(int y, byte[] row) {
        // Rows outside 0 to height-1 throw. A null or too-short buffer is replaced, and a longer
        // one has only its first width bytes written.
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException(TextUtils2.concatIntToString(y, "Requested row is outside the image: "));
        }
        int width = getWidth();
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        System.arraycopy(this.yuvData, ((y + this.top) * this.dataWidth) + this.left, row, 0, width);
        return row;
    }

    @Override
    public final byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();
        // A crop of the whole frame that holds only the Y plane is returned in place.
        if (width == this.dataWidth && this.left == 0 && this.top == 0 && this.yuvData.length == width * height) {
            return this.yuvData;
        }
        byte[] matrix = new byte[width * height];
        int inputOffset = (this.top * this.dataWidth) + this.left;
        for (int y = 0; y < height; y++) {
            System.arraycopy(this.yuvData, inputOffset, matrix, y * width, width);
            inputOffset += this.dataWidth;
        }
        return matrix;
    }
}
