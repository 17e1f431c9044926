package flutter.support;

import android.content.Context;

import ezpm.dispatch8.DispatchHelper;
import netutil.NetworkUtils;
import app.pool.Pool;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.File;
import java.util.HashSet;
import java.util.Locale;

/** Locates the flutter native library and forwards log messages to FlutterJNI. */
public final class FlutterNativeLoader {
  public final Pool pool;
  public final HashSet fixedField;
  public final NetworkUtils queue;
  public DispatchHelper logger;

  public FlutterNativeLoader() {
    pool = new Pool(5);
    queue = new NetworkUtils(5);
    fixedField = new HashSet<>();
  }

  /**
   * Returns the flutter library file inside the private "lib" directory.
   *
   * @param context Context used to resolve the directory.
   */
  public final File getLibraryFile(Context context) {
    String name = System.mapLibraryName("flutter");
    // mapLibraryName gives "libflutter.so" on Android, and getDir creates the "lib" directory if
    // needed.
    return new File(context.getDir("lib", Context.MODE_PRIVATE), name);
  }

  public void log(String format, Object... args) {
    // Locale.US keeps digits and separators independent of the device locale.
    log(String.format(Locale.US, format, args));
  }

  /** Logs only when a logger is set. */
  public void log(String message) {
    // logger serves only as an on/off switch; the message goes to FlutterJNI.a.
    if (logger != null) {
      FlutterJNI.a(message);
    }
  }
}
