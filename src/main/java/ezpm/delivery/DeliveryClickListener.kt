/*
 * Carries out the delivery screen's taps, choosing the action by a mode fixed at construction. It
 * can render the QR code layout off screen into a PNG in the external cache and offer it through a
 * send chooser. It can swap between the face-to-face and remote panels and update the header text
 * to match. It can also dismiss a tip. Everything it reads or changes lives on the
 * DeliveryFragment, its view models and the FragmentDeliveryBinding passed in.
 */
package ezpm.delivery

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import app.core.AppUtils2
import app.core.FileUtils2
import ezpm.ui2.DispatchRunnable
import app.log.StringFormatter
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.FragmentDeliveryBinding
import hik.business.os.convergence.feature.site.delivery.DeliveryFragment
import hik.business.os.convergence.feature.site.invite.model.TransMode
import java.io.File

// mode 0 shares the QR code image, mode 1 toggles face-to-face and remote delivery, other modes hide the tip
class DeliveryClickListener(val fragment: DeliveryFragment, val binding: FragmentDeliveryBinding,
                            val mode: Int) : View.OnClickListener {

    /**
     * This secondary constructor takes its arguments in the other order and always selects mode 1,
     * the panel toggle.
     */
    constructor(binding: FragmentDeliveryBinding, fragment: DeliveryFragment)
            : this(fragment, binding, 1)

    override fun onClick(it: View) {
        when (mode) {
            0 -> {
                try {
                    //生成图片呢
                    var view = LayoutInflater.from(fragment.requireActivity()).inflate(R.layout.view_qr_code_share, null, false)
                    val ivQrCode = view.findViewById<ImageView>(R.id.iv_qr_code)
                    val ivQrLogo = view.findViewById<ImageView>(R.id.iv_qr_logo)

                    // The drawables are reused from the on-screen binding, so the shared image
                    // shows whatever QR code and logo are displayed at that moment.
                    ivQrCode.setImageDrawable(this.binding.ivQrCode.getDrawable())
                    ivQrLogo.setImageDrawable(this.binding.ivQrLogo.getDrawable())
                    view.findViewById<TextView>(R.id.tv_title).text = if (this.fragment.isOemDelivery)
                        StringFormatter.format(this.fragment, R.string.hpp_scan_handover_qr_oem_name,
                                this.fragment.inviteSiteViewModel.currentOemName)
                    else this.fragment.getString(R.string.hpp_scan_handover_qr_name)
                    this.binding.tvValidityDate.setText(this.fragment.deliveryObserveModel.getValidityDate().value)


                    // A view that is never attached has no size, so it is measured EXACTLY at 311
                    // by 380 dp and laid out at the origin before drawing. For example, if these
                    // come to 933 and 1140 px, the ARGB_8888 bitmap takes 933*1140*4 = 4,254,480
                    // bytes.
                    val realWidth = SystemUtils.dpToPx(this.fragment.requireActivity(), 311f)
                    val realHeight = SystemUtils.dpToPx(this.fragment.requireActivity(), 380f)

                    view.measure(View.MeasureSpec.makeMeasureSpec(realWidth, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(realHeight, View.MeasureSpec.EXACTLY))
                    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                    // getWidth and getHeight are only valid because layout ran just above; without
                    // it they stay zero and createBitmap throws.
                    var bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)
                    var canvas = Canvas(bmp)
                    canvas.drawColor(Color.WHITE)//设置背景

                    //把布局文件中的内容画到画布上
                    view.draw(canvas)
                    //保存位图到本地
                    val directoryPath = fragment.requireActivity().externalCacheDir?.absolutePath + "/qrcodeFile/qrcode_share_image.png"
                    // The path is fixed, so every share writes the same file name under
                    // qrcodeFile.
                    val fileName = File(directoryPath)

                    if (AppUtils2.saveBitmap(bmp, fileName, Bitmap.CompressFormat.PNG)) {
                        var scanFileUri: Uri? = null
                        if (FileUtils2.existsAnywhere(fileName)) {
                            // FileProvider.getUriForFile throws IllegalArgumentException when this
                            // authority or the file's directory is not configured for it; the
                            // catch below takes that, and nothing is shared.
                            val authority: String = AppUtils2.getApplication().packageName + ".utilcode.fileprovider"
                            scanFileUri = FileProvider.getUriForFile(AppUtils2.getApplication(), authority, fileName)
                        }
                        if (scanFileUri != null) {
                            val intent = Intent()
                            intent.action = Intent.ACTION_SEND
                            intent.type = "image/*"
                            intent.putExtra(Intent.EXTRA_STREAM, scanFileUri)
                            // The chooser gets an empty title, and the flags below are added to
                            // the chooser intent, not to the inner ACTION_SEND intent.
                            val shareIntent = Intent.createChooser(intent, "")
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            fragment.startActivity(shareIntent)
                        }

                    }
                } catch (e: Exception) {

                    // Any exception along the way is only printed, so the tap then has no visible
                    // effect.
                    e.printStackTrace();
                }
            }
            1 -> {
                val llFaceToFace = this.binding.clFaceToFaceDelivery
                val tvHelperMsg = this.binding.tvHelperMsg
                val tvTitle = this.binding.tvTitle
                val ivIcon = this.binding.ivIcon
                val llRemote = this.binding.clRemoteDelivery

                // The face-to-face panel's visibility alone decides the direction, so each tap
                // flips between the panels. When the remote panel becomes visible, the header
                // shows the face-to-face icon and title; when the face-to-face panel returns, it
                // shows the remote ones.
                if (llFaceToFace.visibility == View.VISIBLE) {
                    llFaceToFace.visibility = View.GONE
                    llRemote.visibility = View.VISIBLE

                    ivIcon.setImageResource(R.drawable.face_to_face)
                    tvTitle.text = this.fragment.getString(R.string.hpp_handover_ftf_name)
                    // The helper text covers four cases. More-user with OEM formats in the OEM
                    // name. More-user without OEM uses a plain string. Single-user OEM uses the
                    // scan message with the OEM name. Otherwise the plain message is used, with
                    // "5.2.3" replaced by "5.4.0" when transMode is Share.
                    tvHelperMsg.text = if (this.fragment.isMoreUserMode)
                        if (this.fragment.isOemDelivery)
                            StringFormatter.format(this.fragment, R.string.hpp_handover_ftf_more_oem_msg,
                                    this.fragment.inviteSiteViewModel.currentOemName)
                        else this.fragment.getString(R.string.hpp_handover_ftf_more_msg)
                    else if (this.fragment.isOemDelivery) StringFormatter.format(this.fragment, R.string.hpp_scan_handover_msg,
                            this.fragment.inviteSiteViewModel.currentOemName)
                    else {
                        var text = this.fragment.getString(R.string.hpp_handover_ftf_msg)
                        if (this.fragment.inviteSiteViewModel.transMode == TransMode.Share) {
                            text = text.replace("5.2.3", "5.4.0")
                        }
                        text
                    }

                    // This is queued on deliveryContent rather than run now, so it runs after this
                    // handler returns; only this branch posts it.
                    this.binding.deliveryContent.post(DispatchRunnable(this.binding, 18))
                } else {
                    llFaceToFace.visibility = View.VISIBLE
                    llRemote.visibility = View.GONE

                    ivIcon.setImageResource(R.drawable.icon_site_trustesship_ask)
                    tvTitle.text = this.fragment.getString(R.string.hpp_handover_remote_name)
                    tvHelperMsg.text = this.fragment.getString(R.string.hpp_handover_remote_msg)
                }
            }
            else -> {
                // The flag is recorded on the shared view model as well as the tip being hidden,
                // so the state is kept beyond this binding.
                this.fragment.inviteSiteViewModel.arcShareFromTipShown = true
                binding.itemArcShareFromTip.root.visibility = View.GONE
            }
        }
    }
}
