/*
 * Deferred touch or zoom call that holds an index and an x, y point. Modes 0 and 1 replay touch
 * down or touch move on a FecFunction, and mode 2 runs a zoom move on a ZoomController. The
 * constructor used fixes which target type is stored, which the cast in invoke relies on.
 */
package ezpm.fec2;

import hik.common.os.playersdk.hiplayer.ZoomController;
import hik.common.os.playersdk.internal.fec.function.FecFunction;

import kotlin.jvm.functions.Function0;

public final class ZoomFecInvoker
  implements Function0
{
  public final int index;
  public final int mode;
  public final float x;
  public final float y;
  public final Object target;
  
  /**
   * Zoom constructor: mode is fixed at 2, so invoke always takes the ZoomController branch.
   */
  public ZoomFecInvoker(int paramInt, ZoomController paramZoomController, float paramFloat1, float paramFloat2)
  {
    mode = 2;
    index = paramInt;
    target = paramZoomController;
    x = paramFloat1;
    y = paramFloat2;
  }
  
  public final Object invoke()
  {
    switch (mode)
    {
    case 0:
      return FecFunction.handleTouchDown((FecFunction)target, index, x, y);
    case 1:
      return FecFunction.handleTouchMove((FecFunction)target, index, x, y);
    default:
      // Unlike the FEC calls, this call takes the index before the target.
      return ZoomController.runZoomMove(index, (ZoomController)target, x, y);
    }
  }
  
  /**
   * FEC constructor: the last int is the mode and must be 0 or 1 here, because any other value
   * casts the target to ZoomController.
   */
  public ZoomFecInvoker(FecFunction paramFecFunction, int paramInt1, float paramFloat1, float paramFloat2, int paramInt2)
  {
    mode = paramInt2;
    target = paramFecFunction;
    index = paramInt1;
    x = paramFloat1;
    y = paramFloat2;
  }
}
