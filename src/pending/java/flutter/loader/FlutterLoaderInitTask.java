/*
 * Runnable that captures a Flutter loader, context, argument array, handler and callback, then
 * passes them all to one of two static loader methods when run. It calls b for a classId of 0 and
 * a for any other value. The handler and callback are only handed on for those methods to use;
 * this class never calls the callback itself.
 */
package flutter.loader;

import android.content.Context;
import android.os.Handler;

import io.flutter.embedding.engine.loader.FlutterLoader;

public final class FlutterLoaderInitTask
  implements Runnable
{
  public final String[] args;
  public final Context context;
  // Selects which loader step is run.
  public final int classId;
  public final Runnable callback;
  public final Handler handler;
  public final FlutterLoader loader;
  
  public FlutterLoaderInitTask(FlutterLoader loader, Context context, String[] args, Handler handler, Runnable callback, int classId)
  {
    this.classId = classId;
    this.loader = loader;
    this.context = context;
    this.args = args;
    this.handler = handler;
    this.callback = callback;
  }
  
  @Override
  public final void run()
  {
    switch (classId)
    {
    case 0: 
      {
        Handler currentHandler = handler;
        Runnable currentCallback = callback;
        FlutterLoader.b(loader, context, args, currentHandler, currentCallback);
        return;
      }
    default: 
      {
        Handler currentHandler = handler;
        Runnable currentCallback = callback;
        FlutterLoader.a(loader, context, args, currentHandler, currentCallback);
        return;
      }
    }
  }
}
