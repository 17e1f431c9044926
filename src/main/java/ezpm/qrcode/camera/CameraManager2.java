/*
 * Opens the device camera for QR scanning, configures it once, and supplies the geometry and focus
 * services the scan screen uses. openDriver must run first: it opens the camera on the given
 * surface, fills the shared CameraConfiguration with the screen size and a chosen preview size,
 * and posts a scaled CameraResolution on the default EventBus. It then sets preview size, flash,
 * zoom and display orientation. getFramingRect derives a centered square scan area from the
 * recorded screen size, and requestAutoFocus hands focus results to a CaptureHandler through
 * AutoFocusHandler, gated by surface state tracked in the SurfaceHolder callbacks.
 */
package ezpm.qrcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.hikvision.hikconnect.axiom2.add.qrcode.CaptureHandler;
import com.hikvision.hikconnect.axiom2.add.qrcode.activity.BaseQrCodeActivity;
import hik.common.os.hcc.qrcode.camera.open.CameraFacing;
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service;

import ezpm.camera.CameraReflection;
import ezpm.service.ServiceLocator;
import app.axiom2.setting.options.SortComparator;
import ezpm.strings.TextUtils2;
import app.util4.AppLogger;
import app.util4.CommonUtils3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CameraManager2 implements SurfaceHolder.Callback {
    /**
     * A positive value, reduced by 44 dp, replaces the screen height as the height the scaled
     * preview must cover; -1 leaves the screen height in use.
     */
    public static int actionBarHeight = -1;
    /**
     * Upper bound for the framing width; getFramingRect overwrites both this and screenFramingSize
     * with four fifths of the shorter display side.
     */
    public static int maxFramingSize = 960;
    /**
     * Upper bound for the framing height when three quarters of the screen height is at least 240.
     */
    public static int screenFramingSize = 540;
    public static CameraManager2 instance;
    /**
     * SDK level parsed once at class load; a non-numeric value becomes 10000, which keeps the SDK
     * 3 flash case from matching.
     */
    public static final int sdkVersion;
    /**
     * Set by openDriver when "auto" is among the supported focus modes; requestAutoFocus does
     * nothing while it is false.
     */
    public boolean autoFocusSupported = false;
    public final AutoFocusHandler autoFocusCallback;
    public Camera camera;
    public final CameraConfiguration configManager;
    /**
     * Computed on the first call after the camera opens and reused on every later call.
     */
    public Rect framingRect;
    public Rect previewRect;
    public final PreviewCallbackHandler previewCallback;
    /**
     * Guards the one-time format, resolution and preview-size setup so later openDriver calls skip
     * it.
     */
    public boolean previewInitialized = false;
    /**
     * Must be true for requestAutoFocus to act.
     */
    public boolean running;
    /**
     * True between surfaceCreated and surfaceDestroyed.
     */
    public boolean surfaceReady = false;
    /**
     * True above SDK 3; passed to PreviewCallbackHandler as its one-shot flag.
     */
    public final boolean supportsPreviewCallbacks;

    static {
        int i;
        try {
            i = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            i = 10000;
        }
        sdkVersion = i;
    }

    public CameraManager2(BaseQrCodeActivity activity) {
        this.configManager = new CameraConfiguration(activity);
        boolean supported = false;
        if (Integer.parseInt(Build.VERSION.SDK) > 3) {
            supported = true;
        }
        this.supportsPreviewCallbacks = supported;
        PreviewCallbackHandler previewCallbackHandler = new PreviewCallbackHandler(this.configManager, supported);
        this.previewCallback = previewCallbackHandler;
        this.autoFocusCallback = new AutoFocusHandler();
    }

    /**
     * Returns null until openDriver has set the camera. Width is three quarters of the screen
     * width clamped to 240..maxFramingSize. Height is three quarters of the screen height capped
     * by screenFramingSize, or 240 when that value is below 240. The smaller of the two becomes
     * the side of a square centered on the screen resolution recorded by openDriver.
     */
    public final Rect getFramingRect() {
        Point point = this.configManager.screenResolution;
        if (this.framingRect == null) {
            if (this.camera == null) {
                return null;
            }
            int widthPixels = ServiceLocator.getService(Axiom2Service.class).getContext().getResources().getDisplayMetrics().widthPixels;
            int heightPixels = ServiceLocator.getService(Axiom2Service.class).getContext().getResources().getDisplayMetrics().heightPixels;
            // Non-positive metrics leave the current limits, 960 and 540 by default, in place.
            if (widthPixels > 0 && heightPixels > 0) {
                // The frame may take up to four fifths of the shorter screen side
                screenFramingSize = maxFramingSize = (widthPixels >= heightPixels ? heightPixels : widthPixels) * 4 / 5;
            }
            int width = (point.x * 3) / 4;
            int height = 240;
            if (width < 240) {
                width = 240;
            } else {
                int maxSize = maxFramingSize;
                if (width > maxSize) {
                    width = maxSize;
                }
            }
            int desiredHeight = (point.y * 3) / 4;
            if (desiredHeight >= 240) {
                height = screenFramingSize;
                if (desiredHeight <= height) {
                    height = desiredHeight;
                }
            }
            // Worked example: a 1080x2340 screen gives limits of 864, width 810 and height 864.
            // That yields an 810 square at left 135, top 765, i.e. Rect(135, 765, 945, 1575).
            int min = Math.min(height, width);
            int left = (point.x - min) / 2;
            int top = (point.y - min) / 2;
            this.framingRect = new Rect(left, top, left + min, min + top);
            AppLogger.logDebug("Calculated framing rect: " + this.framingRect);
        }
        return this.framingRect;
    }

    /**
     * Does nothing if a camera is already open. Camera.open returns null when there is no
     * back-facing camera, which is reported as an IOException.
     */
    public final void openDriver(SurfaceHolder surfaceHolder) throws IOException {
        if (this.camera == null) {
            Camera open = Camera.open();
            this.camera = open;
            if (open == null) {
                throw new IOException();
            }
            // The preview surface is attached before any parameters are read or set.
            open.setPreviewDisplay(surfaceHolder);
            CameraConfiguration cameraConfiguration = this.configManager;
            if (!this.previewInitialized) {
                this.previewInitialized = true;
                Camera initCamera = this.camera;
                Camera.Parameters parameters = initCamera.getParameters();
                cameraConfiguration.previewFormat = parameters.getPreviewFormat();
                cameraConfiguration.previewFormatString = parameters.get("preview-format");
                AppLogger.logDebug("Default preview format: " + cameraConfiguration.previewFormat + "/" + cameraConfiguration.previewFormatString);
                Context context = cameraConfiguration.context;
                // Screen size comes in pixels from the default display of the activity's window
                // manager.
                Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
                cameraConfiguration.screenResolution = new Point(defaultDisplay.getWidth(), defaultDisplay.getHeight());
                AppLogger.logDebug("Screen resolution: " + cameraConfiguration.screenResolution);
                Point screenResolution = cameraConfiguration.screenResolution;
                List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
                Point bestSize;
                findBestSize:
                {
                    // Without a size list, the camera's current preview size is used unchanged.
                    if (supportedPreviewSizes == null) {
                        AppLogger.logWarn("b", "Device returned no supported preview sizes; using default");
                        Camera.Size previewSize = parameters.getPreviewSize();
                        if (previewSize == null) {
                            throw new IllegalStateException("Parameters contained no preview size!");
                        }
                        bestSize = new Point(previewSize.width, previewSize.height);
                    } else {
                        // Sorting works on a copy of the reported list; the first entry left after
                        // filtering is chosen.
                        ArrayList<Camera.Size> sizes = new ArrayList<>(supportedPreviewSizes);
                        Collections.sort(sizes, new SortComparator(15));
                        double screenRatio;
                        // screenRatio is the long side over the short side, so it is at least 1,
                        // e.g. 2340/1080 = 2.167.
                        if (screenResolution.x > screenResolution.y) {
                            screenRatio = (double) screenResolution.x / screenResolution.y;
                        } else {
                            screenRatio = (double) screenResolution.y / screenResolution.x;
                        }
                        // Drop sizes that are too small or whose aspect ratio is too far from the screen's
                        Iterator<Camera.Size> iterator = sizes.iterator();
                        while (iterator.hasNext()) {
                            Camera.Size size = iterator.next();
                            int width = size.width;
                            int height = size.height;
                            // 153600 is 480x320, so 480x320 stays while 400x240 (96000) is
                            // dropped.
                            if (width * height < 153600) {
                                iterator.remove();
                                continue;
                            }
                            boolean portrait = width < height;
                            int longSide = portrait ? height : width;
                            int shortSide = portrait ? width : height;
                            // Against a 2.167 screen, 2340x1080 (2.167) stays, while 1920x1080
                            // (1.778, off by 0.389) is dropped.
                            if (Math.abs((double) longSide / shortSide - screenRatio) > 0.15) {
                                iterator.remove();
                            } else if (longSide == screenResolution.x && shortSide == screenResolution.y) {
                                bestSize = new Point(width, height);
                                AppLogger.logInfo("b", "Found preview size exactly matching screen size: " + bestSize);
                                break findBestSize;
                            }
                        }
                        // Removal during iteration leaves only sizes that passed both the area and
                        // the ratio test.
                        if (!sizes.isEmpty()) {
                            Camera.Size largest = sizes.get(0);
                            bestSize = new Point(largest.width, largest.height);
                            AppLogger.logInfo("b", "Using largest suitable preview size: " + bestSize);
                        } else {
                            Camera.Size previewSize = parameters.getPreviewSize();
                            if (previewSize == null) {
                                throw new IllegalStateException("Parameters contained no preview size!");
                            }
                            bestSize = new Point(previewSize.width, previewSize.height);
                            AppLogger.logInfo("b", "No suitable preview sizes, using default: " + bestSize);
                        }
                    }
                }
                cameraConfiguration.cameraResolution = bestSize;
                Camera.Parameters sizeParameters = initCamera.getParameters();
                Point cameraResolution = cameraConfiguration.cameraResolution;
                sizeParameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
                // Scale the screen to the camera aspect ratio and publish the resulting preview size
                org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
                Point screen = cameraConfiguration.screenResolution;
                Point displaySize = new Point(screen.x, screen.y);
                float cameraRatio;
                // cameraRatio, like screenRatio, is long side over short side.
                if (cameraResolution.x > cameraResolution.y) {
                    cameraRatio = cameraResolution.x * 1.0F / cameraResolution.y;
                } else {
                    cameraRatio = cameraResolution.y * 1.0F / cameraResolution.x;
                }
                int displayWidth = screen.x;
                int availableHeight = screen.y;
                // The preview is first sized to the full screen width at the camera's ratio.
                int displayHeight = (int) (displayWidth * cameraRatio);
                int barHeight = actionBarHeight;
                if (barHeight > 0) {
                    availableHeight = barHeight - CommonUtils3.dpToPx(context, 44.0F);
                }
                // If that height falls short, the size grows to fill the height instead. Camera
                // 1920x1080 (1.778) on a 1080x2340 screen first gives 1080x1920, which is shorter
                // than 2340, so the posted size is 1316x2340.
                if (displayHeight < availableHeight) {
                    displayWidth = (int) (availableHeight / cameraRatio);
                    displayHeight = availableHeight;
                }
                displaySize.set(displayWidth, displayHeight);
                CameraResolution resolution = new CameraResolution();
                resolution.resolutionWidth = displaySize.x;
                resolution.resolutionHeight = displaySize.y;
                // Subscribers to CameraResolution on the default EventBus receive this size once,
                // during the first initialization.
                eventBus.post(resolution);
                AppLogger.logDebug("screenResolution: " + cameraConfiguration.screenResolution + "，cameraResolution：" + cameraConfiguration.cameraResolution);
            }
            Camera focusCamera = this.camera;
            if (focusCamera != null) {
                List<String> supportedFocusModes = focusCamera.getParameters().getSupportedFocusModes();
                // Checked on every open, outside the one-time setup, because it depends on the
                // camera just opened.
                this.autoFocusSupported = supportedFocusModes != null && supportedFocusModes.contains("auto");
            }
            Camera driverCamera = this.camera;
            Camera.Parameters parameters = driverCamera.getParameters();
            AppLogger.logDebug("Setting preview size: " + cameraConfiguration.cameraResolution);
            Point cameraResolution = cameraConfiguration.cameraResolution;
            // Re-applies the chosen preview size on the Parameters that setParameters commits
            // below.
            parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
            // One device model on SDK 3 gets flash-value 1 and every other device gets 2;
            // flash-mode is forced off either way.
            if (Build.MODEL.contains("Behold II") && sdkVersion == 3) {
                parameters.set("flash-value", 1);
            } else {
                parameters.set("flash-value", 2);
            }
            parameters.set("flash-mode", "off");
            String zoomSupported = parameters.get("zoom-supported");
            // Zoom is tuned unless the camera reports zoom-supported as false. Values are kept in
            // tenths, so 27 means 2.7x.
            if (zoomSupported == null || Boolean.parseBoolean(zoomSupported)) {
                String maxZoom = parameters.get("max-zoom");
                int zoom = 27;
                if (maxZoom != null) {
                    try {
                        // max-zoom is in whole units, so 2.0 caps zoom at 20; a malformed value is
                        // logged and the starting 27 stays.
                        zoom = Math.min(27, (int) (Double.parseDouble(maxZoom) * 10.0d));
                    } catch (NumberFormatException e) {
                        AppLogger.logWarn("Bad max-zoom: ".concat(String.valueOf(maxZoom)));
                    }
                }
                String takingPictureZoomMax = parameters.get("taking-picture-zoom-max");
                if (takingPictureZoomMax != null) {
                    try {
                        // taking-picture-zoom-max is already in tenths and can only lower zoom
                        // further.
                        zoom = Math.min(zoom, Integer.parseInt(takingPictureZoomMax));
                    } catch (NumberFormatException e) {
                        AppLogger.logWarn("Bad taking-picture-zoom-max: ".concat(String.valueOf(takingPictureZoomMax)));
                    }
                }
                String motZoomValues = parameters.get("mot-zoom-values");
                // A malformed value leaves the zoom unchanged
                motZoom:
                if (motZoomValues != null) {
                    String[] split = CameraConfiguration.COMMA_PATTERN.split(motZoomValues);
                    // With the search starting at 0, a listed value wins only if it is closer to
                    // zoom than 0 is. With zoom 27 and values 1.0,2.0,3.0, the winner is 30.
                    int bestZoom = 0;
                    for (String value : split) {
                        double parseDouble;
                        try {
                            parseDouble = Double.parseDouble(value.trim());
                        } catch (NumberFormatException e) {
                            break motZoom;
                        }
                        int tenValue = (int) (parseDouble * 10.0d);
                        if (Math.abs(zoom - tenValue) < Math.abs(zoom - bestZoom)) {
                            bestZoom = tenValue;
                        }
                    }
                    zoom = bestZoom;
                }
                String motZoomStep = parameters.get("mot-zoom-step");
                if (motZoomStep != null) {
                    try {
                        int step = (int) (Double.parseDouble(motZoomStep.trim()) * 10.0d);
                        // A step above one tenth rounds zoom down to a multiple of it: step 0.5
                        // gives 5 and turns 27 into 25. A malformed step is ignored.
                        if (step > 1) {
                            zoom -= zoom % step;
                        }
                    } catch (NumberFormatException e) {
                    }
                }
                // zoom is written back in whole units only when max-zoom or mot-zoom-values was
                // present.
                if (!(maxZoom == null && motZoomValues == null)) {
                    parameters.set("zoom", String.valueOf(((double) zoom) / 10.0d));
                }
                if (takingPictureZoomMax != null) {
                    // taking-picture-zoom keeps the value in tenths.
                    parameters.set("taking-picture-zoom", zoom);
                }
            }
            // All preview, flash and zoom settings are committed in this one call.
            driverCamera.setParameters(parameters);
            int rotation = ((WindowManager) cameraConfiguration.context.getSystemService("window")).getDefaultDisplay().getRotation();
            int displayRotation;
            // Display rotation codes 0 to 3 map to 0, 90, 180 and 270 degrees. Other multiples of
            // 90 are normalized into 0..359, and anything else throws.
            if (rotation == 0) {
                displayRotation = 0;
            } else if (rotation == 1) {
                displayRotation = 90;
            } else if (rotation == 2) {
                displayRotation = 180;
            } else if (rotation == 3) {
                displayRotation = 270;
            } else if (rotation % 90 != 0) {
                throw new IllegalArgumentException(TextUtils2.concatIntToString(rotation, "Bad rotation: "));
            } else {
                displayRotation = (rotation + 360) % 360;
            }
            AppLogger.logVerbose("Display at: " + displayRotation);
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            // Orientation is read for camera id 0.
            Camera.getCameraInfo(0, cameraInfo);
            int orientation = cameraInfo.orientation;
            AppLogger.logVerbose("Camera at: " + orientation);
            // A front camera's orientation is mirrored, so 270 becomes 90.
            if (CameraFacing.values()[cameraInfo.facing] == CameraFacing.FRONT) {
                orientation = (360 - orientation) % 360;
                AppLogger.logVerbose("Front camera overriden to: " + orientation);
            }
            // The preview is rotated by camera orientation minus display rotation. A back camera
            // at 90 on a display at 0 gives 90, and on a display rotated 90 it gives 0.
            driverCamera.setDisplayOrientation(((orientation + 360) - displayRotation) % 360);
            Object flashService = CameraReflection.flashService;
            // When CameraReflection has resolved a flash service, its flash method is invoked on
            // it with true.
            if (flashService != null) {
                CameraReflection.invokeMethod(CameraReflection.flashMethod, flashService, Boolean.TRUE);
            }
        }
    }

    /**
     * Acts only with an open camera, running set, a live surface and auto-focus support; otherwise
     * the request is dropped and no message follows.
     */
    public final void requestAutoFocus(CaptureHandler captureHandler, int messageId) {
        Camera camera = this.camera;
        if (camera != null && this.running && this.surfaceReady && this.autoFocusSupported) {
            AutoFocusHandler autoFocusHandler = this.autoFocusCallback;
            // The single AutoFocusHandler is reused, so a new request replaces the handler and id
            // of any pending one.
            autoFocusHandler.handler = captureHandler;
            autoFocusHandler.handlerMessageId = messageId;
            try {
                // Exceptions from autoFocus are ignored, in which case no focus message follows.
                camera.autoFocus(autoFocusHandler);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Size and format changes need no action here.
     */
    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        this.surfaceReady = true;
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        this.surfaceReady = false;
    }
}
