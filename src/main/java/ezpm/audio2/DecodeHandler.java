/*
 * Decodes camera preview frames on a decode thread's looper. Each decode message carries the frame
 * bytes, with width in arg1 and height in arg2. The handler rotates the frame, crops it to the
 * viewfinder rectangle scaled into camera coordinates and runs the multi-format reader. It then
 * posts success, with a grey bitmap of the crop, or failure to the activity's capture handler.
 * Another mode repeats a tick at a configured interval.
 */
package ezpm.audio2;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.add.qrcode.activity.BaseQrCodeActivity;
import com.hikvision.hikconnect.axiom2.add.qrcode.activity.QrCodeCaptureActivity;
import com.ys.yslog.LogFacade;

import app.analytics.ActivityTracker;
import ezpm.qrcode.camera.CameraConfiguration;
import ezpm.qrcode.camera.CameraManager2;
import app.popup.SwitchRunnable;
import app.util4.AppLogger;

import java.util.Hashtable;
import java.util.concurrent.ExecutorService;

/**
 * The handler's behaviour is fixed at construction by mode, and what state and target hold depends
 * on it. Mode 0 decodes camera frames for a capture activity. Mode 2 reschedules itself.
 */
public final class DecodeHandler extends Handler {
    /**
     * In mode 0 this holds the MultiFormatReader; in the default mode it is cast to an
     * ExecutorService. Each mode dereferences it when handling a message.
     */
    public Object state;
    /**
     * In mode 0 this is the capture activity; in the default mode it is cast to an
     * ActivityTracker, whose interval sets the tick delay.
     */
    public Object target;

    public final int mode;

    /**
     * Binds to the calling thread's looper and leaves state and target null; both must be assigned
     * before the first message arrives.
     */
    public DecodeHandler() {
        super();
        mode = 2;
    }

    public DecodeHandler(QrCodeCaptureActivity activity, Hashtable hashtable) {
        super();
        mode = 0;
        // The hints are applied once, and the same reader is reused for every frame on this
        // thread.
        state = new MultiFormatReader();
        ((MultiFormatReader) state).setHints(hashtable);
        target = activity;
    }

    // Mode 1's constructor and case (androidx media's MediaBrowserCompat callback handler): that library's own code, merged here by R8; nothing in the program builds it.

    @Override
    public final void handleMessage(Message message) {
        switch (mode) {
            case 0:
                if (message.what == R.id.decode) {
                    byte[] frame = (byte[]) message.obj;
                    int frameWidth = message.arg1;
                    int frameHeight = message.arg2;
                    BaseQrCodeActivity activity = (BaseQrCodeActivity) target;
                    MultiFormatReader multiFormatReader = (MultiFormatReader) state;
                    // rotate the frame by 90 degrees clockwise
                    byte[] rotated = new byte[frame.length];
                    // Only the first width*height bytes, the luminance plane, are rotated; the
                    // rest of rotated stays zero. The result is frameHeight wide and frameWidth
                    // tall. For example, with a 4x2 frame, (x=0,y=0) lands at index 1 and
                    // (x=3,y=1) lands at index 6.
                    for (int y = 0; y < frameHeight; y++) {
                        for (int x = 0; x < frameWidth; x++) {
                            rotated[((frameHeight - y) - 1) + (x * frameHeight)] = frame[(x + (y * frameWidth))];
                        }
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    CameraManager2 instance = CameraManager2.instance;
                    CameraConfiguration cameraConfiguration = instance.configManager;
                    // The rectangle is computed once and cached on the camera manager. Screen x is
                    // scaled by the camera height and screen y by the camera width, because the
                    // frame was rotated. For example, with screen 1080x1920 and camera 1280x720,
                    // left 270 becomes 270*720/1080 = 180 and top 480 becomes 480*1280/1920 = 320,
                    // with integer division truncating.
                    if (instance.previewRect == null) {
                        Rect rect = new Rect(instance.getFramingRect());
                        Point cameraResolution = cameraConfiguration.cameraResolution;
                        Point screenResolution = cameraConfiguration.screenResolution;
                        rect.left = rect.left * cameraResolution.y / screenResolution.x;
                        rect.right = rect.right * cameraResolution.y / screenResolution.x;
                        rect.top = rect.top * cameraResolution.x / screenResolution.y;
                        rect.bottom = rect.bottom * cameraResolution.x / screenResolution.y;
                        instance.previewRect = rect;
                    }
                    Rect framingRect = instance.previewRect;
                    PlanarYUVLuminanceSource planarYuvSource = null;
                    int previewFormat = cameraConfiguration.previewFormat;
                    String previewFormatString = cameraConfiguration.previewFormatString;
                    // Both accepted cases build the same source. Any other format throws out of
                    // handleMessage and posts neither success nor failure.
                    if (previewFormat == 16 || previewFormat == 17) {
                        // Width and height are passed swapped to match the rotated buffer. The
                        // source is cropped to the cached rectangle and is not mirrored.
                        planarYuvSource = new PlanarYUVLuminanceSource(rotated, frameHeight, frameWidth, framingRect.left, framingRect.top, framingRect.width(), framingRect.height(), false);
                    } else if ("yuv420p".equals(previewFormatString)) {
                        planarYuvSource = new PlanarYUVLuminanceSource(rotated, frameHeight, frameWidth, framingRect.left, framingRect.top, framingRect.width(), framingRect.height(), false);
                    } else {
                        throw new IllegalArgumentException("Unsupported picture format: " + previewFormat + '/' + previewFormatString);
                    }
                    BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(planarYuvSource));
                    Result result = null;
                    try {
                        result = multiFormatReader.decodeWithState(binaryBitmap);
                    } catch (ReaderException e) {
                        // no barcode in this frame
                    } finally {
                        // Resetting in finally clears the reader's state after every frame,
                        // whether it decoded or threw.
                        multiFormatReader.reset();
                    }
                    if (result != null) {
                        AppLogger.logDebug("Found barcode (" + (System.currentTimeMillis() - currentTimeMillis) + " ms):\n" + result.toString());
                        Message succeeded = Message.obtain(activity.captureHandler, R.id.decode_succeeded, result);
                        Bundle bundle = new Bundle();
                        // On the cropped source, getMatrix covers only the crop, so the bitmap is
                        // width by height of the framing rectangle.
                        int width = planarYuvSource.getWidth();
                        int height = planarYuvSource.getHeight();
                        int[] pixels = new int[width * height];
                        // The crop's luminance, row by row; multiplying by 65793 (0x010101)
                        // copies each byte into red, green and blue (0x80 becomes 0xFF808080).
                        byte[] matrix = planarYuvSource.getMatrix();
                        for (int i = 0; i < pixels.length; i++) {
                            pixels[i] = (((matrix[i] & 255) * 65793) | 0xff000000);
                        }
                        Bitmap barcodeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        barcodeBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                        bundle.putParcelable("barcode_bitmap", barcodeBitmap);
                        succeeded.setData(bundle);
                        succeeded.sendToTarget();
                        return;
                    }
                    // A frame with no barcode posts decode_failed with no payload.
                    Message.obtain(activity.captureHandler, R.id.decode_failed).sendToTarget();
                    return;
                } else if (message.what == R.id.quit) {
                    // Quitting ends Looper.loop in DecodeThread.run, so that thread finishes.
                    // Other message codes are ignored.
                    Looper.myLooper().quit();
                    return;
                } else {
                    return;
                }
            // mode 1: see the note above handleMessage (androidx media's own handler).
            default:
                // Work goes to the executor only while logging is enabled, but the next tick is
                // always scheduled after the configured interval (TrackerConfig.minIntervalMillis).
                if (LogFacade.enabled) {
                    ((ExecutorService) this.state).execute(new SwitchRunnable(this, 27));
                }
                // The delayed message comes back into this same branch, so once started the tick
                // repeats every interval.
                sendEmptyMessageDelayed(0, ((ActivityTracker) target).config.minIntervalMillis);
                return;
        }
    }
}
