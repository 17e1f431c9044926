/*
 * Dialog button listener that forwards a click to the stored ExtDevSettingListActivity's
 * setOutputUnrelated. It never reads the dialog or the index of the pressed button.
 */
package ezpm.extdev2;

import android.content.DialogInterface;

import com.hikvision.hikconnect.axiom2.extdev.extset.ExtDevSettingListActivity;

public final class ExtDevSettingClickListener implements DialogInterface.OnClickListener
{
  public final int mode1;
  public final ExtDevSettingListActivity activity;
  
  public ExtDevSettingClickListener(ExtDevSettingListActivity paramExtDevSettingListActivity, int paramInt)
  {
    mode1 = paramInt;
    activity = paramExtDevSettingListActivity;
  }
  
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Case 0 and the default branch make the same call, so every mode1 value gives the same
    // result.
    switch (mode1)
    {
    case 0:
      activity.setOutputUnrelated();
      return;
    default:
      activity.setOutputUnrelated();
      return;
    }
  }
}
