/*
 * Builds shared lists of barcode formats for decoding when the class loads. One list holds nine
 * one-dimensional formats: five product codes plus Code 39, Code 93, Code 128 and ITF. The other
 * two lists hold only QR and only Data Matrix. The lists are public mutable vectors, so any change
 * reaches every later reader.
 */
package ezpm.audio2;

import com.google.zxing.BarcodeFormat;

import java.util.Vector;
import java.util.regex.Pattern;

public abstract class BarcodeFormats {
    public static final Vector DATA_MATRIX_FORMATS = new Vector(1);
    public static final Vector ONE_D_FORMATS;
    public static final Vector QR_FORMATS = new Vector(1);

    static {
        Pattern.compile(",");
        Vector vector = new Vector(5);
        vector.add(BarcodeFormat.UPC_A);
        vector.add(BarcodeFormat.UPC_E);
        vector.add(BarcodeFormat.EAN_13);
        vector.add(BarcodeFormat.EAN_8);
        vector.add(BarcodeFormat.RSS_14);
        // Capacity is the five product codes plus the four other symbologies added below, so 9.
        ONE_D_FORMATS = new Vector(vector.size() + 4);
        ONE_D_FORMATS.addAll(vector);
        ONE_D_FORMATS.add(BarcodeFormat.CODE_39);
        ONE_D_FORMATS.add(BarcodeFormat.CODE_93);
        ONE_D_FORMATS.add(BarcodeFormat.CODE_128);
        ONE_D_FORMATS.add(BarcodeFormat.ITF);
        QR_FORMATS.add(BarcodeFormat.QR_CODE);
        DATA_MATRIX_FORMATS.add(BarcodeFormat.DATA_MATRIX);
    }
}
