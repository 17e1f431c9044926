/*
 * No-argument Kotlin function that turns FEC on for mode 0 and off for any other mode, returning
 * the FecFunction helper's result.
 */
package ezpm.fec2;

import hik.common.os.playersdk.internal.fec.function.FecFunction;

import kotlin.jvm.functions.Function0;

public final class FecSupplier
  implements Function0
{
  public final FecFunction function;
  public final int mode;
  
  public FecSupplier(FecFunction paramFecFunction, int paramInt)
  {
    mode = paramInt;
    function = paramFecFunction;
  }
  
  public final Object invoke()
  {
    int i = mode;
    switch (i)
    {
    case 0:
      return FecFunction.enableFec(function);
    default:
      return FecFunction.disableFec(function);
    }
  }
}
