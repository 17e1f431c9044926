/*
 * Flutter plugin that loads the native dartcv library when it is attached to an engine and records
 * success in the static loaded flag; detaching does nothing.
 */
package ezpm.flutter;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public final class DartCvPlugin
  implements FlutterPlugin
{
  public static boolean loaded;
  
  @Override
  public final void onAttachedToEngine(FlutterPluginBinding paramFlutterPluginBinding)
  {
    // After a success the static flag skips the load on later attachments, such as a second
    // engine. After a failure it stays false, so the next attachment tries again.
    if (!loaded)
    {
      try
      {
        System.loadLibrary("dartcv");
        loaded = true;
        return;
      }
      catch (UnsatisfiedLinkError localUnsatisfiedLinkError)
      {
        // An unloadable library is only reported on stderr, so attaching to the engine carries on
        // without it.
        System.err.println("Failed to load libdartcv.so: ".concat(String.valueOf(localUnsatisfiedLinkError.getMessage())));
        loaded = false;
        return;
      }
    }
  }
  
  @Override
  public final void onDetachedFromEngine(FlutterPluginBinding paramFlutterPluginBinding) {}
}
