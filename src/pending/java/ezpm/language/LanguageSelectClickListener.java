/*
 * Click listener for the language selection screen: mode1 0 sends the tap to the back handler and
 * any other value to the debug title handler, each receiving the activity and the view.
 */
package ezpm.language;

import android.view.View;

import hik.common.os.switchlanguage.ui.LanguageSelectActivity;

public final class LanguageSelectClickListener
  implements View.OnClickListener
{
  public final LanguageSelectActivity activity;
  public final int mode1;
  
  public LanguageSelectClickListener(LanguageSelectActivity paramLanguageSelectActivity, int paramInt)
  {
    mode1 = paramInt;
    activity = paramLanguageSelectActivity;
  }
  
  public final void onClick(View paramView)
  {
    switch (mode1)
    {
    case 0:
      LanguageSelectActivity.onBackClick(activity, paramView);
      return;
    default:
      LanguageSelectActivity.onDebugTitleClick(activity, paramView);
      return;
    }
  }
}
