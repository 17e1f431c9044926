/*
 * Hosts the scanner layout inside a QrCodeScannerView and drives the camera and decoding loop from
 * SurfaceHolder callbacks. initView must run first, since it creates the camera manager and
 * viewfinder that the other methods use and registers this object for surface events.
 * surfaceCreated opens the camera, starts a DecodeThread with the hints from initDecodeFormats
 * plus a ScannerHandler, and requests one preview frame for the decode thread; ScannerHandler then
 * calls handleDecodeSucc or handleDecodeFailed, each of which leads to the next frame request.
 * surfaceDestroyed closes the camera and tears the decode machinery down.
 */
package hik.common.os.hcc.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import hik.common.os.hcc.qrcode.camera.CameraManager;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

public class QrCodeScannerViewController implements SurfaceHolder.Callback {
    private final static String TAG = "cannerViewController";

    private Context mContext;

    private SurfaceView mSurfaceView;

    private boolean mHasSurface;

    private boolean mIsScanning;

    /**
     * Torch state; it changes only when setTorch returns without throwing, so it reflects the last
     * successful switch.
     */
    private boolean mIsFlashLightOn;

    private CameraManager mCameraManager;

    private ViewfinderView mViewfinderView;

    private ScannerHandler mScannerHandler;

    private DecodeThread mDecodeThread;

    private Map<DecodeHintType, Object> mDecodeHints;

    /**
     * Created in startDecode on the calling thread's Looper and used only to delay the next frame
     * request after a successful scan; nulled in stopDecode.
     */
    private Handler mDelayDecodeHandler;

    private Runnable mDelayDecodeRunnable;

    private QrCodeScannerView.QrScannerListener mScannerListener;

    private QrCodeScannerView mScannerView;

    private BeepManager beepManager;

    public QrCodeScannerViewController(Context context, QrCodeScannerView scannerView) {
        mContext = context;
        mScannerView = scannerView;
    }

    public void initView() {
        // Because a root is passed, the layout is attached into mScannerView and that root is
        // returned, so the lookups below search inside the scanner view.
        View view = View.inflate(mContext, R.layout.qrcode_scanner_view, mScannerView);
        mSurfaceView = (SurfaceView) view.findViewById(R.id.preview_view);
        mViewfinderView = (ViewfinderView) view.findViewById(R.id.viewfinder_view);
        mCameraManager = new CameraManager(mContext);
        mViewfinderView.setCameraManager(mCameraManager);

        mSurfaceView.getHolder().addCallback(this);

        beepManager = new BeepManager(mContext);
        beepManager.setBeepAndVibrate(true,true);
    }

    /**
     * 设置扫描回调
     *
     * @param listener listener返回结果
     */
    public void setScannerListener(QrCodeScannerView.QrScannerListener listener) {
        mScannerListener = listener;
    }

    /**
     * 获取CameraManager,在使用自定义相机时使用
     * @return
     */
    public CameraManager getCameraManager() {
        return mCameraManager;
    }

    public ScannerHandler getScannerHandler() {
        return mScannerHandler;
    }

    public Rect getScanRect() {
        return null;
    }

    /**
     * 打开相册
     */
    public void openAlbum() {

    }

    /**
     * 开启闪光灯
     *
     * @return true:开启成功
     */
    public boolean openFlashLight() {
        // On failure false is returned and mIsFlashLightOn keeps its old value.
        try {
            mCameraManager.setTorch(true);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        this.mIsFlashLightOn = true;
        return true;
    }

    /**
     * 关闭闪光灯
     *
     * @return true:关闭成功
     */
    public boolean closeFlashLight() {
        try {
            mCameraManager.setTorch(false);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        this.mIsFlashLightOn = false;
        return true;
    }

    /**
     * 设置底部提示1
     */
    public void setBottomTips1(String tips, TextPaint textPaint) {
        mViewfinderView.setBottomTips1(tips, textPaint);
    }

    /**
     * 设置顶部提示1
     */
    public void setTopTips1(String tips, TextPaint textPaint) {
        mViewfinderView.setTopTips1(tips, textPaint);
    }

    public void setLayoutMarginBottom(float marginBottom) {
        mViewfinderView.setLayoutMarginBottom(marginBottom);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
            return;
        }
        // If the camera cannot start, startCamera has already reported why to the listener, and no
        // decode thread is created.
        if (!startCamera(holder)) {
            return;
        }

        startDecode();

        if (mScannerListener != null) {
            mScannerListener.onScanFrame(mCameraManager.getFramingRect());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        //无需实现
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopCamera();
        stopDecode();
    }

    private boolean startCamera(SurfaceHolder holder) {
        if (holder == null) {
            if (mScannerListener != null) {
                mScannerListener.onScanException(QrCodeScannerView.ScanException.SURFACE_INVALID);
            }
            return false;
        }
        // An already open camera is reused without reopening it or restarting preview.
        if (mCameraManager.isOpen()) {
            return true;
        }
        // Any exception from openDriver, not only I/O errors, is reported as START_CAMERA_FAILED.
        try {
            mCameraManager.openDriver(holder);
        } catch (Exception ioe) {
            Log.w(TAG, ioe);
            if (mScannerListener != null) {
                mScannerListener.onScanException(QrCodeScannerView.ScanException.START_CAMERA_FAILED);
            }
            return false;
        }
        mCameraManager.startPreview();

        return true;
    }

    private void stopCamera() {
        if (mCameraManager.isOpen()) {
            mCameraManager.stopPreview();
            mCameraManager.closeDriver();
        }
    }

    private void startDecode() {
        // Order matters: the hints must exist before the DecodeThread is built with them, and
        // mDecodeThread must be assigned before requestPreviewFrame, which throws otherwise.
        initDecodeFormats();
        mDelayDecodeHandler = new Handler();
        mDelayDecodeRunnable = new Runnable() {
            @Override
            public void run() {
                requestPreviewFrame();
            }
        };
        mScannerHandler = new ScannerHandler(this);
        mDecodeThread = new DecodeThread(this, mDecodeHints,
                mContext.getResources().getConfiguration().orientation);
        mDecodeThread.start();

        requestPreviewFrame();
    }

    private void stopDecode() {
        if (mDecodeThread != null) {
            // Asks the decode thread to quit through its own handler and waits at most one second;
            // if it is still running after that, the reference is dropped anyway.
            Message quit = Message.obtain(mDecodeThread.getHandler(), R.id.quit);
            quit.sendToTarget();
            try {
                mDecodeThread.join(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.mDecodeThread = null;
        }
        if (mScannerHandler != null) {
            mScannerHandler.quitSynchronously();
            this.mScannerHandler = null;
        }

        // Removing the pending delayed rescan matters: if it fired after mDecodeThread was
        // cleared, requestPreviewFrame would throw.
        if (mDelayDecodeHandler != null) {
            mDelayDecodeHandler.removeCallbacksAndMessages(null);
            mDelayDecodeHandler = null;
        }
    }

    private void requestPreviewFrame() {
        // Each call asks for a single frame, so scanning continues only while startDecode,
        // handleDecodeFailed or the delayed runnable keep calling it; throws if decoding was never
        // started.
        DecodeThread decodeThread = mDecodeThread;
        if (decodeThread == null) {
            throw new RuntimeException();//mDecodeThread == null;
        }
        this.mCameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
    }

    public void handleDecodeSucc(Result result, Bitmap barcode, float scaleFactor) {
        beepManager.playBeepSoundAndVibrate();
        boolean isReturnBarcode = false;
        if (mScannerListener != null) {
            // The listener gets the decoded text via Result.toString; returning true stops further
            // scanning, while false or no listener schedules the next frame after
            // QrCodeConfig.mRescanInterval.
            isReturnBarcode = mScannerListener.onScanResult(result.toString());
        }
        if (!isReturnBarcode) {
            mDelayDecodeHandler.postDelayed(mDelayDecodeRunnable, QrCodeConfig.mRescanInterval);
        }
    }

    public void handleDecodeFailed() {
        // A failed frame is retried at once with the next preview frame.
        requestPreviewFrame();
    }

    private void initDecodeFormats() {
        mDecodeHints = new EnumMap<>(DecodeHintType.class);

        Collection<BarcodeFormat> decodeFormats = EnumSet
                .noneOf(BarcodeFormat.class);
        decodeFormats.addAll(DecodeFormatManager.PRODUCT_FORMATS);
        decodeFormats.addAll(DecodeFormatManager.INDUSTRIAL_FORMATS);
        decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);

        mDecodeHints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        // Passes the viewfinder as the result point callback, so points found while decoding reach
        // the view.
        mDecodeHints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK,
                new ViewfinderResultPointCallback(mViewfinderView));
    }

    int getRotationFromDisplayToCamera() {
        return mCameraManager.getRotationFromDisplayToCamera();
    }

    public void setOnClickFlashLightListener() {
        mViewfinderView.setOnClickFlashLightListener(new OnClickFlashLight() {
            @Override
            public void onClick() {
                // The view is updated from mIsFlashLightOn after the attempt, so a failed toggle
                // leaves the shown state unchanged.
                if (mIsFlashLightOn) {
                    closeFlashLight();
                } else {
                    openFlashLight();
                }
                mViewfinderView.updateFlashLightStatus(mIsFlashLightOn);
            }
        });
    }

    /**
     * Single-method callback handed to the viewfinder by setOnClickFlashLightListener, whose
     * onClick toggles the torch.
     */
    public interface OnClickFlashLight {
        void onClick();
    }
}
