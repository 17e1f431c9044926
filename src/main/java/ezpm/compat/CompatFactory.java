/*
 * Static factory methods that each build one Android platform object with `new` and return it: a
 * Font builder, camera2 extension and input configurations, a multi-resolution stream entry,
 * ContentInfo builders and a RoundedCorner. The methods share no state, none calls another, and
 * they can be called in any order. Three argument-free methods have empty bodies.
 */
package ezpm.compat;

import android.content.ClipData;
import android.graphics.fonts.Font;
import android.hardware.camera2.CameraExtensionSession;
import android.hardware.camera2.params.ExtensionSessionConfiguration;
import android.hardware.camera2.params.InputConfiguration;
import android.hardware.camera2.params.MultiResolutionStreamInfo;
import android.view.ContentInfo;
import android.view.RoundedCorner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

abstract public class CompatFactory {
    
    public static void doNothingFirst() {}
    
    public static void doNothingSecond() {}
    
    public static void doNothingThird() {}
    
    public static Font.Builder newFontBuilder(Font src) {
        return new Font.Builder(src);
    }
    
    public static ExtensionSessionConfiguration newExtensionSessionConfiguration(
        int extension, List outputConfigs, Executor executor,
        CameraExtensionSession.StateCallback cb
    ) {
        return new ExtensionSessionConfiguration(extension, outputConfigs, executor, cb);
    }
    
    /**
     * The format comes first here, but InputConfiguration's constructor takes the stream list
     * first and the format second, so the arguments are swapped on the way through; the list is
     * raw-typed, so its element type is not checked at compile time.
     */
    public static InputConfiguration newInputConfiguration(int format, ArrayList streams) {
        int inputFormat = format;
        return new InputConfiguration(streams, inputFormat);
    }
    
    public static MultiResolutionStreamInfo newMultiResolutionStreamInfo(int width, int height, String cameraId) {
        int streamWidth = width;
        int streamHeight = height;
        String physicalCameraId = cameraId;
        return new MultiResolutionStreamInfo(streamWidth, streamHeight, physicalCameraId);
    }
    
    public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
        ClipData clipData = clip;
        int sourceFlag = source;
        return new ContentInfo.Builder(clipData, sourceFlag);
    }
    
    /**
     * Starts a builder pre-filled from an existing ContentInfo instead of from a clip and source.
     */
    public static ContentInfo.Builder newContentInfoBuilderFrom(ContentInfo info) {
        return new ContentInfo.Builder(info);
    }
    
    public static RoundedCorner newRoundedCorner(int position, int radius, int centerX, int centerY) {
        return new RoundedCorner(position, radius, centerX, centerY);
    }
}
