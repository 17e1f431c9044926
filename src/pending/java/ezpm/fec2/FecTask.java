/*
 * Runnable that starts correction on the stored FecFunction when mode1 is 0 and stops it for every
 * other value.
 */
package ezpm.fec2;

import hik.common.os.playersdk.internal.fec.function.FecFunction;

public final class FecTask
  implements Runnable
{
  public final FecFunction function;
  public final int mode1;
  
  public FecTask(FecFunction paramFecFunction, int paramInt)
  {
    mode1 = paramInt;
    function = paramFecFunction;
  }
  
  public final void run()
  {
    switch (mode1)
    {
    case 0:
      FecFunction.startCorrection(function);
      return;
    default:
      FecFunction.stopCorrection(function);
      return;
    }
  }
}
