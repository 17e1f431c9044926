/*
 * One-argument function that takes a verify code string and passes it with the window to a
 * handler. Mode0 0 selects the failed-retry handler and any other value the submitted handler; the
 * handler's result is returned.
 */
package ezpm.playview;

import hik.common.os.videoplayer.view.playview.OSVPPlayWindow;

import kotlin.jvm.functions.Function1;

public final class PlayWindowStringFunction
  implements Function1
{
  public final int mode0;
  public final OSVPPlayWindow window;
  
  public PlayWindowStringFunction(OSVPPlayWindow paramOSVPPlayWindow, int paramInt)
  {
    mode0 = paramInt;
    window = paramOSVPPlayWindow;
  }
  
  public final Object invoke(Object paramObject)
  {
    switch (mode0)
    {
    case 0:
      // A cast to String accepts null, so a null code reaches the handler unchanged.
      return OSVPPlayWindow.onVerifyCodeFailedRetry(window, (String)paramObject);
    default:
      return OSVPPlayWindow.onVerifyCodeSubmitted(window, (String)paramObject);
    }
  }
}
