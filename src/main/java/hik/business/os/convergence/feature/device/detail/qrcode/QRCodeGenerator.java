/*
 * Builds square QR code bitmaps with a centred logo, and sets the state of the QR dialog's views.
 * createQrCodeBitmap checks the content and passes it to creatRRCode, which picks a pixel size and
 * stores it in the shared AppSettings. generateQR reads that size back and encodes the text with
 * ZXing. addLogo then draws a copy with a logo that createCleanLogo has set on a white backing.
 * The size must be stored before generateQR runs, because generateQR takes it from the settings
 * and not from a parameter.
 */
package hik.business.os.convergence.feature.device.detail.qrcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import ezpm.settings.AppSettings;
import app.log.Logger2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.component.widget.ClearEditText;
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;

import java.util.ArrayList;
import java.util.Hashtable;

public final class QRCodeGenerator {
    public DeviceDetailActivity activity;
    public boolean saved;
    public LinearLayout toolLayout;
    public LinearLayout resultLayout;
    public LinearLayout hintLayout;
    public QRCodeDialog dialog;
    public ClearEditText inputEdit;
    public TextView hintText;
    public ImageView logoImage;
    public ImageView qrImage;
    public ArrayList items;
    public int mode;

    /**
     * Returns the dialog to its starting look: Save on the action button, the tool and result rows
     * hidden, the input emptied and the QR image fully opaque; every view field must already be
     * set.
     */
    public static void resetState(QRCodeGenerator generator) {
        generator.dialog.positiveButton.setText(R.string.kOSCVGSave);
        generator.toolLayout.setVisibility(View.GONE);
        generator.resultLayout.setVisibility(View.GONE);
        generator.inputEdit.setText("");
        generator.qrImage.setAlpha(1.0f);
    }

    /**
     * Shows the QR code as it is, without a password (written from its caller, the "don't encrypt"
     * hint): full opacity, the password tools hidden, and the action button turned to Save, which
     * QrCodeNextClickListener reads to save the image.
     */
    public static void showQrCode(QRCodeGenerator generator) {
        generator.dialog.positiveButton.setText(R.string.kOSCVGSave);
        generator.toolLayout.setVisibility(View.GONE);
        generator.qrImage.setAlpha(1.0f);
    }

  /**
   * Null or empty content returns null before AppSettings is touched; otherwise both arguments go
   * straight to creatRRCode.
   */
  public static Bitmap createQrCodeBitmap(int logoImgId, String content, boolean isDeletePadding) {
    if (content == null || content.isEmpty()) {
      return null;
    }
    return creatRRCode(content, logoImgId, isDeletePadding);
  }

  // 生成带logo的二维码
    private static Bitmap creatRRCode(String content, int logoImg, boolean isDeletePadding) {
        // 容差率
        float logoRate = 7;
    // With isDeletePadding the code is 256 dp square, otherwise 512 dp, converted to pixels for
    // the screen density; at density 3.0, for example, 256 dp gives 768 px.
    AppSettings appSettings = AppSettings.getInstance();
    appSettings.qrWidth =
        isDeletePadding
            ? (int)
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    256,
                    App.sInstance.getResources().getDisplayMetrics())
            : (int)
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    512,
                    App.sInstance.getResources().getDisplayMetrics());
    Logger2.warn("QRCodeConfigBusiness", "mQRWidth --> " + appSettings.qrWidth);

    // 生成二维码
    Bitmap qr = generateQR(content, isDeletePadding);
    // 生成logo
    Bitmap logo = BitmapFactory.decodeResource(App.sInstance.getResources(), logoImg);

    // A logoRate of 7 makes the logo about one seventh of the QR width, and the 0 dp stroke gives
    // a white backing exactly the logo's size with square corners.
    Bitmap result =
        addLogo(
            qr,
            logo,
            logoRate,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0f, App.sInstance.getResources().getDisplayMetrics()));
    // 合成成功后释放原二维码
    if (result != null) {
      // addLogo can return qr itself, so the identity check stops the returned bitmap from being
      // recycled; a null result leaves the plain QR, possibly null, to be returned.
      if (qr != result && !qr.isRecycled()) {
        qr.recycle();
      }
      qr = result;
    }
    return qr;
  }

  /*** 生成二维码*/
  private static Bitmap generateQR(String content, boolean isDeletePadding) {
    // Both sides come from the same stored width, so the code is always square, and a stored 0
    // yields null.
    AppSettings appSettings = AppSettings.getInstance();
    int qrWidth = appSettings.qrWidth;
    int qrHeight = appSettings.qrWidth;

    if (qrWidth == 0 || qrHeight == 0) {
      return null;
    }

    QRCodeWriter writer = new QRCodeWriter();
    try {
      Hashtable<EncodeHintType, String> hist = new Hashtable<>();
      hist.put(EncodeHintType.CHARACTER_SET, "UTF-8");
      BitMatrix martix =
          writer.encode(content.toString(), BarcodeFormat.QR_CODE, qrWidth, qrHeight, hist);
      int[] pixels = new int[qrWidth * qrHeight];
      for (int y = 0; y < qrHeight; y++) {
        for (int x = 0; x < qrWidth; x++) {
          if (martix.get(x, y)) {
            // Row-major fill: pixel (x, y) goes to index y * qrWidth + x, so x 5, y 2 on a 768 px
            // code is index 1541; light modules are transparent without padding and white
            // otherwise.
            pixels[y * qrWidth + x] = 0xff000000;
          } else {
            pixels[y * qrWidth + x] = isDeletePadding ? 0x00000000 : 0xffffffff;
          }
        }
      }
      // Transparent light modules need an alpha channel, while the white version can use the
      // smaller RGB_565.
      Bitmap.Config config = isDeletePadding ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
      Bitmap bitmap = Bitmap.createBitmap(qrWidth, qrHeight, config);
      bitmap.setPixels(pixels, 0, qrWidth, 0, 0, qrWidth, qrHeight);
      return bitmap;
    } catch (WriterException e) {
      e.printStackTrace();
    }
    return null;
  }

    /*** 添加logo到二维码*/
    private static Bitmap addLogo(Bitmap qr, Bitmap logo, float logoRate, float strokeWidth) {
        // A missing QR gives null, while a missing or unusable logo returns qr unchanged.
        if (qr == null) {
            return null;
        }
        if (logo == null) {
            return qr;
        }

        // 生成白底logo
        Bitmap scaleLogo = createCleanLogo(logo, strokeWidth);
        if (scaleLogo == null) {
            return qr;
        }

        int QRwidth = qr.getWidth();
        int QRheight = qr.getHeight();
        int Logowidth = scaleLogo.getWidth();
        int LogoHeight = scaleLogo.getHeight();

        if (QRwidth == 0 || QRheight == 0) {
            return null;
        }
        if (Logowidth == 0 || LogoHeight == 0) {
            return qr;
        }
        //计算缩放比例
        //logo容差率
        float scaleSize = QRwidth * 1.0f / logoRate / Logowidth;

        // 画布
        Bitmap bitmap = qr.copy(qr.getConfig(), true);
        try {
            Canvas canvas = new Canvas(bitmap);
            float sx = scaleSize;
            // Scaling about the centre keeps the centred logo centred; a 768 px code and a 110 px
            // logo give 768 / 7 / 110 ≈ 1.0, so about 110 px is drawn.
            canvas.scale(sx, sx, QRwidth / 2, QRheight / 2);
            // 将logo画到二维码中央
            canvas.drawBitmap(scaleLogo, (QRwidth - Logowidth) / 2, (QRheight - LogoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // Any drawing failure returns null, and the white-backed logo is recycled in every
            // case because only this method holds it.
            bitmap = null;
            e.printStackTrace();
        } finally {
            // 手动释放白底logo
            if (!scaleLogo.isRecycled()) {
                scaleLogo.recycle();
            }
        }
        return bitmap;
    }

    /*** 给logo加白色圆角底*/
    private static Bitmap createCleanLogo(Bitmap logo, float strokeWidth) {
        // The cast happens before doubling, so a 1.5 stroke makes a 2 px border.
        int border = (int) strokeWidth * 2;
        int scaledWidth = logo.getWidth() + border;
        int scaledHeight = logo.getHeight() + border;

        // 创建空白图像bitmap
        Bitmap emptyBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(emptyBitmap);
            Rect rect = canvas.getClipBounds();

            // 设置画笔
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            float radius = 2.0f * strokeWidth;
            // The corner radius is twice the stroke, and the logo is drawn offset by the stroke,
            // so the border is even on all sides.
            canvas.drawRoundRect(new RectF(0, 0, rect.right, rect.bottom), radius, radius, paint);

            // 将logo画到白底上
            canvas.drawBitmap(logo, strokeWidth, strokeWidth, null);

            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            e.getStackTrace();
            // A failure returns null, which addLogo treats as no logo.
            emptyBitmap = null;
        }
        return emptyBitmap;
    }
}
