/*
 * Opens a preview-permission tip dialog when a touch lands on the icon at the right of a channel
 * row's name text. Only ACTION_DOWN positions are tested. pageRef carries the root view as first
 * and the ProxyChannelDialogFragment as second. That fragment supplies the site device model for
 * the second button's listener and the fragment manager that shows the dialog.
 */
package ezpm.proxychannel

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import ezpm.dialog8.DialogButtonListener
import app.dispatch10.SwitchingCallback
import ezpm.playview.DialogClickListener
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.device.detail.ProxyChannelDialogFragment
import hik.business.os.convergence.feature.device.detail.adapter.ProxyChannelViewHolder
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType

class ProxyChannelTouchListener(
  val holder: ProxyChannelViewHolder,
  val drawable: Drawable,
  val pageRef: SwitchingCallback
) :
  View.OnTouchListener {
  override fun onTouch(view: View, event: MotionEvent): Boolean {
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        // 判断触摸点是否在绘制图标的区域
        if (event.x > holder.nameText.width - holder.nameText.paddingRight - drawable.getIntrinsicWidth() && event.x < holder.nameText.width - holder.nameText.paddingRight && holder.nameText.getCompoundDrawables()[2] != null) {
          // With width 300, paddingRight 10 and a 24 px icon, a down event at x strictly between
          // 266 and 290 opens the dialog.
          onNoPreviewPermissionClick(pageRef.first as View)
        }
      }
    }
    // Returning true for every event consumes all touches on the view, including moves and ups.
    return true
  }

  private fun onNoPreviewPermissionClick(
    root: View
  ) {
    //点击“无预览权限”
    val dialogFragment = pageRef.second as ProxyChannelDialogFragment
    // Shows nothing if the root view has no context.
    val context: Context = root.context ?: return
    val siteDeviceModel = dialogFragment.mSiteDeviceModel
    val fragmentManager = dialogFragment.parentFragmentManager
    // Button texts and listeners pair by list position: OK uses DialogButtonListener(20), and
    // Preview Permission uses DialogClickListener(5) bound to the fragment and device model.
    PromptDialog.Builder(context)
      .showDialogWithType(
        DialogType.TIP,
        context.getString(R.string.ep_tips),
        context.getString(
          R.string.hpp_cloudbox_channel_no_preview_permission_msg
        ),
        listOf(
          context.getString(R.string.kOSCVGOK),
          context.getString(R.string.kOSCVGPreviewPermission)
        ),
        listOf<DialogInterface.OnClickListener>(
          DialogButtonListener(20),
          DialogClickListener(5, dialogFragment, siteDeviceModel)
        )
      )
      .setCloseButtonVisible(false)
      .build()
      .show(fragmentManager)
  }

}
