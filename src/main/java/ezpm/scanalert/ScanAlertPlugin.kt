/*
 * Bridges a Flutter app to native Android alert dialogs for scanned points, coupons, coupon
 * products, warranties and gift verification, all driven by calls on one method channel. Each show
 * call reads strings from the call's argument map, inflates a layout, and stores its buttons,
 * progress bar and status views in shared fields. It then shows a CommonDialog on the current
 * activity from HiFrameworkApplication. The later couponState, warrantyState and verifyState calls
 * change those same fields, so they act on whichever dialog was inflated last and must follow a
 * matching show call. Loading and error calls manage a LoadingDialog and toasts, and the event
 * channel only records its sink.
 */
package ezpm.scanalert

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.example.ep_scan_alert_plugin.CommonDialog
import com.example.ep_scan_alert_plugin.CouponStatus
import com.example.ep_scan_alert_plugin.R
import com.example.ep_scan_alert_plugin.VerifyStatus
import com.example.ep_scan_alert_plugin.WarrantyStatus

import app.flutter.bridge.ResultClickListener

import ezpm.strings.StringUtils

import hik.common.hi.framework.manager.HiFrameworkApplication
import hik.common.os.commonwidget.dialog.LoadingDialog
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.hcc.imageloader.HccImageLoader

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** ScanAlertPlugin */
class ScanAlertPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware, EventChannel.StreamHandler {
    /**
     * Set to INIT when a coupon alert opens and to FAILED when couponState reports states 3 to 6.
     * The plugin itself is passed into every VerifyDialogClickListener, so this and the other
     * status fields are reachable from the button listeners.
     */
    var couponStatus: CouponStatus? = null
    /**
     * Set to INIT by showWarrantyAlert and to FAILED only when warrantyState reports state 6.
     */
    var warrantyStatus: WarrantyStatus? = null
    /**
     * Bound by showCouponAlert, and by showCouponProductAlert only when its errorMsg is non-empty.
     * A couponState call before either binding throws UninitializedPropertyAccessException.
     */
    lateinit var couponConstraintLayout: ConstraintLayout
    lateinit var warrantyConstraintLayout: ConstraintLayout
    /**
     * On state 2, couponState and warrantyState dismiss this dialog and set it to null. This class
     * never assigns it, so the dismiss only happens if it was set from elsewhere.
     */
    var currentDialog: DialogInterface? = null
    /**
     * Holds the pending reply of the latest showCouponAlert call, which couponState completes with
     * 2. Each new showCouponAlert replaces it, even when its arguments are null.
     */
    var couponResult: MethodChannel.Result? = null
    var warrantyResult: MethodChannel.Result? = null

    /**
     * Late-initialised in onAttachedToEngine; method-call handling cannot start before that.
     */
    lateinit var channel: MethodChannel
    /**
     * Application context, used only to get a LayoutInflater. After onDetachedFromEngine it is
     * null, and the cast of the null service to LayoutInflater in any show call throws.
     */
    var context: Context? = null
    /**
     * The single loading dialog that showLoading replaces and hideHUD dismisses.
     */
    var loadingDialog: LoadingDialog? = null
    var eventSink: EventChannel.EventSink? = null
    var eventChannel: EventChannel? = null

    /**
     * Copied from the latest show call. Each call overwrites only the keys it reads; for example,
     * viewText keeps whatever the last showVerifyAlert set.
     */
    var code: String = ""
    var cancelText: String = ""
    var verifyText: String = ""
    var exitText: String = ""
    /**
     * Filled only by showVerifyAlert. The coupon and warranty alerts read their "verifyingText"
     * key into verifyText instead.
     */
    var verifyingText: String = ""
    var againText: String = ""
    var viewText: String = ""
    var titleText: String = ""
    var confirmText: String = ""

    /**
     * These views are rebound by every show call that inflates a layout. The state calls therefore
     * update the most recently inflated dialog, not necessarily the one the state belongs to.
     */
    lateinit var contentView: View
    lateinit var cancelTextView: TextView
    lateinit var verifyTextView: TextView
    lateinit var progressBar: ProgressBar
    /**
     * This layout and the two verify-status views below are bound only by showVerifyAlert, so
     * verifyState needs that call first.
     */
    lateinit var constraintLayout: ConstraintLayout
    lateinit var verifyStatusImageView: ImageView
    lateinit var verifyStatusTextView: TextView
    lateinit var couponStatusTextView: TextView
    lateinit var warrantyStatusTextView: TextView
    /**
     * Set to INIT by showVerifyAlert, then to SUCCESS, VERIFIED or FAILED by verifyState states 2,
     * 3 and 4.
     */
    var verifyStatus: VerifyStatus? = null

    /**
     * Registers both channels on the engine's messenger. The Dart side must use exactly these
     * channel names. Only the application context is kept; dialogs take their activity from
     * HiFrameworkApplication at show time.
     */
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "ep_scan_alert_plugin")
        channel.setMethodCallHandler(this)
        context = flutterPluginBinding.applicationContext
        eventChannel = EventChannel(flutterPluginBinding.binaryMessenger, "ep_scan_alert_plugin_native")
        eventChannel?.setStreamHandler(this)
    }

    /**
     * Dispatches on the method name. A name not listed in the when gets no reply.
     */
    override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: MethodChannel.Result) {
        when (call.method) {
            "showScanPointAlert" -> {
                // Flutter's standard codec decodes a Dart map as a HashMap, so only map arguments
                // pass this cast. On null, an error reply is sent and the let block is skipped.
                val arguments = call.arguments as? HashMap<*, *>
                if (arguments == null) result.error("No args","Args is a null object.","")
                arguments?.let {
                    // The standard codec sends Dart ints that fit in 32 bits as Integer and larger
                    // ones as Long. Values outside Int range, or a missing key, throw here.
                    val point = it["point"] as Int
                    val total = it["total"] as Int
                    // Left untyped and put into string templates through toString, so a null value
                    // shows as the text "null".
                    val pointText = it["pointText"]
                    val totalText = it["totalText"]
                    val cancelText = it["cancelText"] as String
                    val continueText = it["continueText"] as String
                    contentView = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.ep_get_points_dialog_layout, null)
                    val tvTitle = contentView.findViewById<TextView>(R.id.tv_point_title)
                    // For example, point 5, total 120, pointText "pts" and totalText "Total" give
                    // "+5 pts" here and "Total: 120 pts" below.
                    tvTitle.text = "+${point} $pointText"
                    // select Total String
                    val tvTotal = contentView.findViewById<TextView>(R.id.tv_point_total_num)
                    tvTotal.text = "$totalText: ${total} $pointText"
                    // A dialog needs an activity window. With no current activity, nothing is
                    // shown and this branch sends no reply.
                    val activity = HiFrameworkApplication.getInstance().currentActivity
                    activity?.let { activity ->
                        val dlg = CommonDialog.Builder(activity).apply {
                            centerContentView = contentView
                            // The result is not answered in this branch. It is handed to both
                            // button listeners, with codes 23 and 24.
                            setNegativeButton(cancelText, ResultClickListener(23, result))
                            setPositiveButton(continueText,ResultClickListener(24, result)
                            )
                            setMaxWidthRatio(0.8F)
                        }.build()

                        dlg.show()
                    }
                }
            }
            "showCouponAlert" -> {
                val arguments = call.arguments as? HashMap<*, *>
                if (arguments == null) result.error("No args","Args is a null object.","")
                // Stored before the arguments are checked, so a call with null arguments still
                // replaces the earlier pending coupon reply.
                couponResult = result
                arguments?.let {
                    // The data map itself is cast strictly, but the entries inside it use as?.
                    // Missing or mistyped entries become null and fall back to empty text or no
                    // icon.
                    val data = it["data"] as HashMap<*, *>
                    val couponIcon = data["couponIcon"] as? String
                    code = it["code"] as String
                    cancelText = it["cancelText"] as String
                    verifyText = it["verifyingText"] as String
                    exitText = it["exitText"] as String
                    againText = it["againText"] as String
                    titleText =  it["titleText"] as String
                    confirmText = it["confirmText"] as String
                    val couponName = data["couponName"] as? String
                    val discountText = data["discountText"] as? String
                    val currency = data["currency"] as? String
                    // Reset on every new coupon alert, so a FAILED state from an earlier coupon
                    // does not carry over.
                    couponStatus = CouponStatus.INIT
                    contentView = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.ep_coupon_alert_layout, null)
                    cancelTextView = contentView.findViewById<TextView>(R.id.tv_dialog_neg)
                    cancelTextView.text = cancelText
                    val titleTextView = contentView.findViewById<TextView>(R.id.tv_dialog_title)
                    titleTextView.text = titleText
                    verifyTextView = contentView.findViewById<TextView>(R.id.tv_dialog_pos)
                    // The positive button starts with confirmText. A couponState failure later
                    // changes it to againText and the cancel button to exitText.
                    verifyTextView.text = confirmText
                    progressBar = contentView.findViewById<ProgressBar>(R.id.progressbar_btn)
                    couponStatusTextView = contentView.findViewById(R.id.tv_coupon_error_tips)
                    couponConstraintLayout = contentView.findViewById(R.id.cl_coupon_error_tips)
                    val ivCouponIcon = contentView.findViewById<ImageView>(R.id.iv_coupon_icon)
                    // The spans below assume the joined text starts with discountText followed by
                    // one separator character. For example, if the text is "20 USD", then "20"
                    // gets 18dp and "USD" gets 14dp.
                    var dis = discountText ?: ""
                    val cy = currency ?: ""
                    dis = StringUtils.join(dis, " ", cy)
                    val spannableStringBuilder = SpannableString(dis)
                    // The size span runs from 0 to the discount length. If discountText is null,
                    // this span is empty and the second one starts at index 1.
                    spannableStringBuilder.setSpan(
                        AbsoluteSizeSpan(18, true),
                        0, discountText?.length ?: 0,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Starts one past the discount text to skip the separator and runs to the end
                    // of the joined string.
                    spannableStringBuilder.setSpan(
                        AbsoluteSizeSpan(14, true),
                        (discountText?.length?:0) + 1, dis.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    val tvCouponNum = contentView.findViewById<TextView>(R.id.iv_coupon_money)
                    tvCouponNum.text = spannableStringBuilder

                    val tvCouponName = contentView.findViewById<TextView>(R.id.iv_coupon_name)
                    tvCouponName.text = couponName ?: ""
                    // Alpha 178 of 255 makes the coupon name about 70 percent opaque black.
                    tvCouponName.setTextColor(Color.argb(178, 0, 0, 0))

                    val activity = HiFrameworkApplication.getInstance().currentActivity
                    activity?.let { activity ->
                        val options: RequestOptions = RequestOptions()
                        // Glide's RoundedCorners takes a radius in pixels, so the icon corners are
                        // rounded by 8 pixels regardless of screen density.
                        options.transforms(RoundedCorners(8))
                        Glide.with(activity).load(couponIcon).
                            apply(options).
                            into(ivCouponIcon)

                        val dlg = CommonDialog.Builder(activity).apply {
                            centerContentView = contentView
                            // The same result goes to both listeners, with codes 2 and 3, and is
                            // also kept in couponResult for couponState.
                            setNegativeButton(cancelText, VerifyDialogClickListener(this@ScanAlertPlugin,result,2))
                            setPositiveButton(confirmText,VerifyDialogClickListener(this@ScanAlertPlugin,result,
                                3))
                            setMaxWidthRatio(0.8F)
                        }.build()
                        dlg.show()
                    }
                }
            }

            "showCouponProductAlert" -> {
                val arguments = call.arguments as? HashMap<*, *>
                if (arguments == null) result.error("No args","Args is a null object.","")
                arguments?.let {
                    // Overwrites the shared title, confirm and cancel texts that other alerts also
                    // read.
                    titleText = it["titleText"] as String
                    confirmText = it["confirmText"] as String
                    cancelText = it["cancelText"] as String
                    // Required; a missing key throws. An empty string leaves the error tip hidden.
                    val errorMsg = it["errorMsg"] as String
                    // The highlight begins where the first "<1>" marker stood and runs to the end.
                    // The index is taken before the marker is removed, so it lands on the
                    // character that followed it. For example, "Use <1>Coupon" gives beginIndex 4
                    // and plainTitle "Use Coupon", so "Coupon" is highlighted. Every "<1>" is
                    // removed, but only the first one sets the start. A title with no marker gets
                    // no highlight.
                    val highlightColor = Color.parseColor("#E6000000")
                    val beginIndex = titleText.indexOf("<1>")
                    val plainTitle = titleText.replace("<1>", "")
                    val titleSpan = SpannableString(plainTitle)
                    if (beginIndex >= 0) titleSpan.setSpan(
                        ForegroundColorSpan(highlightColor),
                        beginIndex,
                        titleSpan.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Reuses the coupon layout but hides its code content below, so only the
                    // title, the optional error tip and the buttons show.
                    contentView = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.ep_coupon_alert_layout, null)
                    // The title is 40 percent opaque black (0x66 of 0xFF). The highlighted part
                    // set above is about 90 percent (0xE6).
                    contentView.findViewById<TextView>(R.id.tv_dialog_title).setTextColor(Color.parseColor("#66000000"))
                    contentView.findViewById<TextView>(R.id.tv_dialog_title).text = titleSpan

                    val clCouponContent = contentView.findViewById<ConstraintLayout>(R.id.cl_code_content)
                    clCouponContent.visibility = View.GONE

                    // Only in this case is couponConstraintLayout rebound to this dialog's view.
                    // Otherwise it still points at the previous coupon alert's view.
                    if (errorMsg.isNotEmpty()) {
                        couponStatusTextView = contentView.findViewById(R.id.tv_coupon_error_tips)
                        couponConstraintLayout = contentView.findViewById(R.id.cl_coupon_error_tips)
                        couponConstraintLayout.visibility = View.VISIBLE
                        couponStatusTextView.text = errorMsg
                    }

                    val activity = HiFrameworkApplication.getInstance().currentActivity
                    activity?.let { activity ->
                        val dlg = CommonDialog.Builder(activity).apply {
                            centerContentView = contentView
                            // The negative button uses ResultClickListener with code 25 and the
                            // positive one uses VerifyDialogClickListener with code 6. The result
                            // is answered by neither directly here.
                            setNegativeButton(cancelText, ResultClickListener(25, result))
                            setPositiveButton(confirmText,VerifyDialogClickListener(this@ScanAlertPlugin,result,6))
                            setMaxWidthRatio(0.8F)
                        }.build()
                        dlg.show()
                    }
                }
            }
            "showWarrantyAlert" -> {
                val arguments = call.arguments as? HashMap<*, *>
                if (arguments == null) result.error("No args","Args is a null object.","")
                // Kept so warrantyState can later complete this call with 2. It is replaced by
                // each new warranty alert.
                warrantyResult = result
                arguments?.let {
                    code = it["code"] as String
                    cancelText = it["cancelText"] as String
                    verifyText = it["verifyingText"] as String
                    exitText = it["exitText"] as String
                    againText = it["againText"] as String
                    titleText =  it["titleText"] as String
                    confirmText = it["confirmText"] as String
                    // Reset on every new warranty alert so an earlier failure does not carry over.
                    warrantyStatus = WarrantyStatus.INIT
                    contentView = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.ep_warranty_alert_layout, null)
                    cancelTextView = contentView.findViewById<TextView>(R.id.tv_dialog_neg)
                    cancelTextView.text = cancelText
                    val titleTextView = contentView.findViewById<TextView>(R.id.tv_dialog_title)
                    titleTextView.text = titleText
                    verifyTextView = contentView.findViewById<TextView>(R.id.tv_dialog_pos)
                    verifyTextView.text = confirmText
                    progressBar = contentView.findViewById<ProgressBar>(R.id.progressbar_btn)
                    warrantyStatusTextView = contentView.findViewById(R.id.tv_warranty_error_tips)
                    warrantyConstraintLayout = contentView.findViewById(R.id.cl_warranty_error_tips)
                    val tvWarrantyCode = contentView.findViewById<TextView>(R.id.tv_warranty_code)
                    // Shows the scanned code in the dialog. Note that it goes into the shared code
                    // field too.
                    tvWarrantyCode.text = code
                    val activity = HiFrameworkApplication.getInstance().currentActivity
                    activity?.let { activity ->
                        val dlg = CommonDialog.Builder(activity).apply {
                            centerContentView = contentView
                            // The warranty buttons use listener codes 4 and 5 with the same
                            // result.
                            setNegativeButton(cancelText,
                                VerifyDialogClickListener(this@ScanAlertPlugin, result, 4)
                            )
                            setPositiveButton(confirmText,
                                VerifyDialogClickListener(this@ScanAlertPlugin,result,
                                    5)
                            )
                            setMaxWidthRatio(0.8F)
                        }.build()
                        dlg.show()
                    }
                }
            }
            "couponState" -> {
                val arguments = call.arguments as? HashMap<*, *>
                if (arguments == null) result.error("No args","Args is a null object.","")
                arguments!!.let {
                    // msg is read before the state is checked, so it must be a string even for
                    // state 2.
                    val msg = it["msg"] as String
                    // States other than those listed change nothing, but this call still gets its
                    // success reply below.
                    when(it["state"] as Int) {
                        2 -> {
                            // Completes the earlier showCouponAlert call with 2, not this call.
                            // This call is answered separately below.
                            couponResult?.success(2)
                            couponConstraintLayout.visibility = View.GONE
                            currentDialog?.dismiss()
                            currentDialog = null
                        }
                        // For example, state 5 with msg "Expired" shows the tip "Expired", hides
                        // the spinner, and turns the buttons into againText and exitText.
                        3, 4, 5, 6 -> {
                            couponStatus = CouponStatus.FAILED
                            couponConstraintLayout.visibility = View.VISIBLE
                            progressBar.visibility = View.GONE
                            couponStatusTextView.text = msg
                            verifyTextView.text = againText
                            cancelTextView.text = exitText
                        }
                    }
                }
                // Replies to the couponState call itself, whatever the state was.
                result.success(null)
            }

            "warrantyState" -> {
                val arguments = call.arguments as? HashMap<*, *>
                if (arguments == null) result.error("No args","Args is a null object.","")
                arguments!!.let {
                    val msg = it["msg"] as String
                    when(it["state"] as Int) {
                        2 -> {
                            // Completes the earlier showWarrantyAlert call with 2 and closes
                            // currentDialog if one is set.
                            warrantyResult?.success(2)
                            warrantyConstraintLayout.visibility = View.GONE
                            currentDialog?.dismiss()
                            currentDialog = null
                        }
                        // Only state 6 counts as a warranty failure. States 3 to 5 leave the
                        // dialog unchanged, unlike in couponState.
                        6 -> {
                            warrantyStatus = WarrantyStatus.FAILED
                            warrantyConstraintLayout.visibility = View.VISIBLE
                            progressBar.visibility = View.GONE
                            warrantyStatusTextView.text = msg
                            verifyTextView.text = againText
                            cancelTextView.text = exitText
                        }
                    }
                }
                result.success(null)
            }
            "showLoading" -> {
                HiFrameworkApplication.getInstance().currentActivity?.let {
                    // Dismisses a loading dialog that is still showing before its reference is
                    // replaced below.
                    if (loadingDialog?.isShowing == true) loadingDialog?.dismiss()
                    // The builder reads the current activity again rather than using the one
                    // checked just above.
                    loadingDialog = LoadingDialog.Builder(HiFrameworkApplication.getInstance().currentActivity)
                        .setCustomLoadingText("")
                        .build()
                    loadingDialog?.show()
                }
                // Replies with success even when no activity was available and nothing was shown.
                result.success(null)
            }
            "showError" -> {
                HiFrameworkApplication.getInstance().currentActivity?.let {
                    // A non-string argument shows an empty error message.
                    val msg = call.arguments as? String ?: ""
                    val currentActivity = HiFrameworkApplication.getInstance().currentActivity
                    ToastEx.showError(currentActivity, msg)
                }
                result.success(null)
            }
            "verifyState" -> {
                val arguments = call.arguments as? HashMap<*, *>
                if (arguments == null) result.error("No args","Args is a null object.","")
                arguments!!.let {
                    val msg = it["msg"] as String
                    when(it["state"] as Int) {
                        2 -> {
                            verifyStatus = VerifyStatus.SUCCESS
                            constraintLayout.visibility= View.VISIBLE
                            verifyStatusImageView.setBackgroundResource(R.drawable.dpp_online_gou_icon)
                            verifyStatusTextView.text = msg
                            progressBar.visibility = View.GONE
                            // On success, the positive button switches to viewText, which is set
                            // only by showVerifyAlert. States 3 and 4 differ only in the stored
                            // status: both show the fail icon and againText.
                            verifyTextView.text = viewText
                        }
                        3 -> {
                            verifyStatus = VerifyStatus.VERIFIED
                            constraintLayout.visibility= View.VISIBLE
                            verifyStatusImageView.setBackgroundResource(R.drawable.fail_icon)
                            verifyStatusTextView.text = msg
                            progressBar.visibility = View.GONE
                            verifyTextView.text = againText
                        }
                        4 -> {
                            verifyStatus = VerifyStatus.FAILED
                            constraintLayout.visibility= View.VISIBLE
                            verifyStatusImageView.setBackgroundResource(R.drawable.fail_icon)
                            verifyStatusTextView.text = msg
                            progressBar.visibility = View.GONE
                            verifyTextView.text = againText
                        }
                    }

                }
                result.success(null)
            }
            "showVerifyAlert" -> {
                val arguments = call.arguments as? HashMap<*, *>
                if (arguments == null) result.error("No args","Args is a null object.","")
                // Set before the arguments are checked, so a null-argument call still resets the
                // status.
                verifyStatus = VerifyStatus.INIT
                arguments?.let {
                    // Unlike the coupon alert, the entries inside data are cast strictly here. A
                    // missing picPath, giftName or exchangeNum throws.
                    val data = it["data"] as HashMap<*, *>
                    code = it["code"] as String
                    cancelText = it["cancelText"] as String
                    verifyText = it["verifyText"] as String
                    exitText  = it["exitText"] as String
                    // The "verifyText" key labels the positive button, while "verifyingText" is
                    // stored separately in verifyingText.
                    verifyingText = it["verifyingText"] as String
                    againText = it["againText"] as String
                    viewText = it["viewText"] as String
                    val picPath = data["picPath"] as String
                    val giftName = data["giftName"] as String
                    val exchangeNum = data["exchangeNum"] as Int
                    contentView = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.ep_scan_verification_content_layout, null)
                    val ivProduct = contentView.findViewById<ImageView>(R.id.iv_product)
                    HccImageLoader.getInstance().loadImage(picPath,ivProduct)
                    val tvProductTitle = contentView.findViewById<TextView>(R.id.tv_product_title)
                    tvProductTitle.text = giftName
                    val tvProductNum = contentView.findViewById<TextView>(R.id.tv_product_num)
                    // For example, exchangeNum 3 shows as "x 3".
                    tvProductNum.text = "x "+ exchangeNum

                    cancelTextView = contentView.findViewById<TextView>(R.id.tv_dialog_neg)
                    cancelTextView.text = cancelText
                    verifyTextView = contentView.findViewById<TextView>(R.id.tv_dialog_pos)
                    verifyTextView.text = this.verifyText
                    progressBar = contentView.findViewById(R.id.progressbar_btn)
                    constraintLayout = contentView.findViewById(R.id.cl_check_status)
                    verifyStatusImageView = contentView.findViewById(R.id.iv_check_status)
                    verifyStatusTextView = contentView.findViewById(R.id.tv_product_tips)
                    val activity = HiFrameworkApplication.getInstance().currentActivity
                    activity?.let { activity ->
                        val dlg = CommonDialog.Builder(activity).apply {
                            centerContentView = contentView
                            // The verify buttons use listener codes 0 and 1, sharing this call's
                            // result.
                            setNegativeButton(cancelText,VerifyDialogClickListener(this@ScanAlertPlugin,result,0))
                            setPositiveButton(this@ScanAlertPlugin.verifyText,VerifyDialogClickListener(this@ScanAlertPlugin,result,1))
                            setMaxWidthRatio(0.8F)
                        }.build()

                        dlg.show()
                    }
                }
            }
            "hideHUD" -> {
                // Only dismisses the dialog. The reference stays, so a later showLoading finds it
                // not showing and builds a new one.
                loadingDialog?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
                result.success(null)
            }
        }
    }

    /**
     * The binding's activity is read and not kept. Dialogs use HiFrameworkApplication's current
     * activity instead, so the activity callbacks below hold no state.
     */
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {

    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {

    }

    override fun onDetachedFromActivity() {

    }

    /**
     * Unhooks both channels and drops the context and loading dialog. eventSink is cleared only by
     * onCancel.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        context = null
        loadingDialog = null
        eventChannel?.setStreamHandler(null)
        eventChannel = null
    }

    /**
     * Stores the sink while a Dart listener is subscribed; this class sends no events through it.
     */
    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        this.eventSink = events
    }

    override fun onCancel(arguments: Any?) {
        this.eventSink = null
    }
}
