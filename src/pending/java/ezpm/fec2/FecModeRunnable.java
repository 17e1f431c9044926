/*
 * Runnable that enables or disables a FEC sub-window for the stored value.
 */
package ezpm.fec2;

import hik.common.os.playersdk.internal.fec.function.FecFunction;

public final class FecModeRunnable
  implements Runnable
{
  public final FecFunction function;
  public final int mode2;
  public final int value;
  
  /**
   * Argument order differs from field order: the first int is the value and the last int is the
   * mode.
   */
  public FecModeRunnable(int paramInt1, FecFunction paramFecFunction, int paramInt2)
  {
    mode2 = paramInt2;
    function = paramFecFunction;
    value = paramInt1;
  }
  
  public final void run()
  {
    switch (mode2)
    {
    case 0:
      FecFunction.enableSubWindow(function, value);
      return;
    // Every mode2 other than 0 disables the sub-window.
    default:
      FecFunction.disableSubWindow(function, value);
      return;
    }
  }
}
