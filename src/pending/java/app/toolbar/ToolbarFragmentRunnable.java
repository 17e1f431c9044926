/*
 * Runnable that acts on a portrait main toolbar fragment through static helpers of the fragment
 * class. A classId of 0 runs the package guide, and any other value posts the more-button view for
 * display.
 */
package app.toolbar;

import hik.common.os.videoplayer.view.maintoolbar.OSVPMainToolbarPortFragment;

public final class ToolbarFragmentRunnable
  implements Runnable
{
  // Selects which fragment action is run.
  public final int classId;
  public final OSVPMainToolbarPortFragment fragment;
  
  public ToolbarFragmentRunnable(OSVPMainToolbarPortFragment fragment, int classId)
  {
    this.classId = classId;
    this.fragment = fragment;
  }
  
  @Override
  public final void run()
  {
    switch (classId)
    {
    case 0: 
      OSVPMainToolbarPortFragment.runPackageGuide(fragment);
      return;
    default: 
      OSVPMainToolbarPortFragment.postShowMoreButtonView(fragment);
      return;
    }
  }
}
