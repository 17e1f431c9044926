/*
 * Encodes text into a QR code Bitmap and decodes barcodes from a Bitmap with ZXing, through static
 * methods only. decodeFromImage turns the image's pixels into a binarized luminance bitmap and
 * asks a MultiFormatReader to find any format allowed by getDecodeFormats. generateQrCodeImage
 * encodes UTF-8 content into a BitMatrix, paints it as opaque black and white pixels and, when a
 * logo is given, has addLogoImage draw it over the centre.
 */
package hik.common.os.hcc.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码的生成及识别
 */
public final class QrCodeUtils {

    private QrCodeUtils() {

    }

    /**
     * 从图片中解析二维码
     *
     * @param image 需要解析二维码的图片
     * @return 二维码内容字符串，未发现二维码或图片未包含二维码返回null
     */
    public static String decodeFromImage(Bitmap image) {
        if (image == null) {
            return null;
        }
        MultiFormatReader multiFormatReader = new MultiFormatReader();
        String sRetVal = null;
        BinaryBitmap binaryBitmap;
        // Copies every pixel as packed ARGB into one row-major array, so a 1000 by 1000 image
        // needs a million ints here.
        int[] tPixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(tPixels, 0, image.getWidth(), 0, 0, image.getWidth(),
                image.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(image.getWidth(),
                image.getHeight(), tPixels);

        HybridBinarizer binarizer = new HybridBinarizer(source);
        binaryBitmap = new BinaryBitmap(binarizer);
        Result result = null;
        // A missing code surfaces as NotFoundException, which is logged and leaves result null so
        // null is returned; reset in finally clears the reader's state either way.
        try {
            result = multiFormatReader.decode(binaryBitmap, getDecodeFormats());
        } catch (NotFoundException e) {
            e.printStackTrace();
        } finally {
            multiFormatReader.reset();
        }

        if (result != null) {
            sRetVal = result.getText();
        }
        return sRetVal;
    }

    /**
     * 生成二维码图片
     *
     * @param content 二维码图片内容
     * @param width   二维码图片宽度
     * @param height  二维码图片高度
     * @param logo    二维码图片logo
     * @return 二维码图片
     */
    public static Bitmap generateQrCodeImage(String content, int width, int height, Bitmap logo) {
        if (content == null) {
            return null;
        }
        BitMatrix bitMatrix;
        QRCodeWriter writer = new QRCodeWriter();
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H lets the code still read while the logo hides part of its centre, at the
            // cost of a denser symbol; without a logo the lowest level L is enough.
            if (logo == null) {
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            } else {
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            }
            bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException ex) {
            ex.printStackTrace();
            return null;
        }
        if (bitMatrix == null) {
            return null;
        }

        // Row-major fill: module (j, i) goes to index i * width + j, so in a 300-wide matrix
        // column 5, row 2 lands at 605; set modules become opaque black, clear ones opaque white.
        int[] pixels = new int[bitMatrix.getWidth() * bitMatrix.getHeight()];
        for (int i = 0; i < bitMatrix.getHeight(); i++) {
            for (int j = 0; j < bitMatrix.getWidth(); j++) {
                if (bitMatrix.get(j, i)) {
                    pixels[i * bitMatrix.getWidth() + j] = 0xff000000;
                } else {
                    pixels[i * bitMatrix.getWidth() + j] = 0xffffffff;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(bitMatrix.getWidth(), bitMatrix.getHeight(),
                Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            return null;
        }
        // The matrix may be larger than the requested size, so use its own dimensions
        bitmap.setPixels(pixels, 0, bitMatrix.getWidth(), 0, 0, bitMatrix.getWidth(), bitMatrix.getHeight());
        if (logo != null) {
            addLogoImage(bitmap, logo);
        }

        return bitmap;
    }

    /**
     * Builds a fresh map on each call whose only hint restricts decoding to the union of the
     * product, industrial and QR format sets from DecodeFormatManager.
     */
    private static Map<DecodeHintType, Object> getDecodeFormats() {
        Map<DecodeHintType, Object> decodeHints = new EnumMap<>(DecodeHintType.class);
        Collection<BarcodeFormat> decodeFormats = EnumSet.noneOf(BarcodeFormat.class);
        decodeFormats.addAll(DecodeFormatManager.PRODUCT_FORMATS);
        decodeFormats.addAll(DecodeFormatManager.INDUSTRIAL_FORMATS);
        decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
        decodeHints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        return decodeHints;
    }

    private static void addLogoImage(Bitmap bitmap, Bitmap logo) {
        if (bitmap == null || logo == null) {
            return;
        }
        // fw fits the logo to a fifth of the code's width: a 500-pixel code and 200-pixel logo
        // give 500 / 5 / 200 = 0.5, so drawing is halved and the logo ends up 100 pixels wide; an
        // 80-pixel logo (fw 1.25) keeps its own size.
        float logoLenRatio = 5.0f;
        float fw = bitmap.getWidth() / logoLenRatio / logo.getWidth();
        Canvas canvas = new Canvas(bitmap);
        if (fw < 1) {
            canvas.scale(fw, fw, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        }
        // The offsets centre the unscaled logo, and since the scale pivots on the bitmap's centre
        // the shrunk logo stays centred too.
        canvas.drawBitmap(logo, (bitmap.getWidth() - logo.getWidth()) / 2,
                (bitmap.getHeight() - logo.getHeight()) / 2, null);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
    }

    public static float dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 so a caller truncating to int gets a rounded value: 10.3 dp at density 2.0
        // gives 21.1, which truncates to 21.
        return dpValue * scale + 0.5f;
    }

}
