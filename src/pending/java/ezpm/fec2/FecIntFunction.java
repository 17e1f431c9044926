/*
 * Kotlin one-argument function that unboxes an Integer and applies it to the stored FecFunction.
 * Depending on mode it sets the display mode, correct type, mount type or view type, and it
 * returns the handler's result.
 */
package ezpm.fec2;

import hik.common.os.playersdk.internal.fec.function.FecFunction;

import kotlin.jvm.functions.Function1;

public final class FecIntFunction
  implements Function1
{
  public final FecFunction function;
  public final int mode;
  
  public FecIntFunction(FecFunction paramFecFunction, int paramInt)
  {
    mode = paramInt;
    function = paramFecFunction;
  }
  
  public final Object invoke(Object paramObject)
  {
    int i = mode;
    // The value is unboxed before the switch, so a null or non-Integer argument throws whatever
    // the mode.
    int j = ((Integer)paramObject).intValue();
    switch (i)
    {
    case 0:
      return FecFunction.setDisplayMode(function, j);
    case 1:
      return FecFunction.setCorrectType(function, j);
    case 2:
      return FecFunction.setMountType(function, j);
    // Any mode outside 0 to 2 sets the view type.
    default:
      return FecFunction.setViewType(function, j);
    }
  }
}
