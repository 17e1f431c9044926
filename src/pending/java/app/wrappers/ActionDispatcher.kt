package app.wrappers

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.view.LayoutInflater
import androidx.compose.material.ripple.AndroidRippleIndicationInstance
import androidx.compose.material.ripple.AndroidRippleNode
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import coil3.size.Precision
import com.hikvision.hikconnect.audioprocess.R as AudioR
import com.hikvision.hikconnect.audioprocess.manage.CustomAudioManageFragment
import com.hikvision.hikconnect.axiom2.setting.subsystem.picture.CropActivity
import hik.business.os.aichatviewmodel.viewmodel.custom.logicalResourceSearchResult.BaseLogicalResourceSearchResultViewModel
import hik.business.os.aichatviewmodel.viewmodel.custom.normalPersonSearchResult.BaseNormalPersonSearchResultViewModel
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.app.splash.SplashActivity
import hik.business.os.convergence.component.mvx.IDViewModelFactory
import hik.business.os.convergence.component.widget.OpenNotificationPop
import hik.business.os.convergence.component.widget.dialog.RemoteMaintenanceProPop
import hik.business.os.convergence.databinding.DialogArcPermissioinsCheckBinding
import hik.business.os.convergence.databinding.IncludeBottomAllCheckBinding
import hik.business.os.convergence.feature.device.arming.ArmingOperationRecordActivity
import hik.business.os.convergence.feature.device.arming.EditGroupActivity
import hik.business.os.convergence.feature.device.detail.DeviceNameEditActivity
import hik.business.os.convergence.feature.device.detail.contract.DeviceNameParam
import hik.business.os.convergence.feature.pridatia.ui.filter.SelectProcessResultPop
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.setting.user.card.EditCardPresenter
import hik.common.os.axalarmmodule.setting.user.detail.NotificationDetailTypeSettingActivity
import hik.common.os.axalarmmodule.setting.user.detail.UserDetailPresenter
import hik.common.os.axalarmmodule.setting.user.detail.UserPushItemAdapter
import hik.common.os.axalarmmodule.wizard.fragment.linksubsys.WizardLinkageSubSysPresenter
import hik.common.os.axalarmmodule.wizard.fragment.signaltest.WizardSignalTestFragmentDialog
import hik.common.os.axalarmmodule.wizard.fragment.tips.WizardExitTipFragmentDialog
import hik.common.os.ezdevicemgr.ability.MapAbility
import hik.common.os.ezdevicemgr.database.OblatixDeviceDatabase
import hik.common.os.playersdk.stream.AbsPlayCtrlWrapper
import hik.common.os.usersubmitlog.dev.upload.DevFileUploader
import hik.common.os.videoplayer.view.ptz.OSVPPtzControl
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowGroup
import java.io.File
import kotlin.math.roundToInt
import okio.BufferedSource
import okio.Path
import okio.buffer
import ezpm.content.ModelPayload
import ezpm.content.Payload
import app.util4.CommonUtils3
import ezpm.drawable.DrawableUtils
import app.coil.ImageUtils2
import app.imagecache.ErrorTrackingSource
import app.imagecache.LimitedInputStream
import ezpm.imagedecode2.DecodeOptions
import ezpm.imagedecode2.DecodeResult
import ezpm.imagedecode2.PaintHolder
import ezpm.imagedecode2.ScaleSwitchMap
import app.image.result.BitmapDefaults
import app.image.result.RequestDefaults
import ezpm.logicalsearch.LogicalSearchEvent
import ezpm.logicalsearch.LogicalSearchIntent
import ezpm.measure.PixelSize
import ezpm.measure.Size2
import hik.business.os.convergence.feature.site.invite.permission.ui.CheckState
import ezpm.personsearch.PersonSearchEvent
import ezpm.personsearch.PersonSearchIntent
import app.audio.manage.CustomPopupWindow
import ezpm.sizing.SizeCalculator
import app.log.StringFormatter
import unnamed.CommonUtils2

/**
 * Zero-argument function that runs one of several actions on [target],
 * chosen by [caseIndex].
 */
class ActionDispatcher(val target: Any, val caseIndex: Int) : () -> Any? {
    /**
     * caseIndex picks both the action and the type target is cast to, so a mismatched target
     * throws ClassCastException. Any index outside 0x00–0x1c, including negative ones, falls to
     * the database branch.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0x00 -> openNotification(target as OpenNotificationPop)
        0x01 -> decodeWithJustBounds(target as coil3.decode.a)
        0x02 -> AlarmMainKmpDependencies.createSubsystemNameResolver(target as AlarmMainKmpDependencies)
        0x03 -> WizardLinkageSubSysPresenter.loadSubsystems(target as WizardLinkageSubSysPresenter)
        0x04 -> MapAbility.parseValues(target as MapAbility)
        0x05 -> AbsPlayCtrlWrapper.zoomCtrlDelegate(target as AbsPlayCtrlWrapper)
        0x06 -> DevFileUploader.fileUploaderService(target as DevFileUploader)
        0x07 -> PlayWindowGroup.createPlaceHolderPaint(target as PlayWindowGroup)
        0x08 -> sendLogicalResourceEvent(target as BaseLogicalResourceSearchResultViewModel)
        0x09 -> splashAutoLogin(target as SplashActivity)
        0x0a -> resolveDeviceNameParam(target as DeviceNameEditActivity)
        0x0b -> selectProcessResultPopFactory(target as SelectProcessResultPop)
        0x0c -> EditCardPresenter.resolveDataManager(target as EditCardPresenter)
        0x0d -> WizardSignalTestFragmentDialog.resolveDeviceIdFromExtras(target as WizardSignalTestFragmentDialog)
        0x0e -> audioPopup(target as CustomAudioManageFragment)
        0x0f -> cropAreaDirectory(target as CropActivity)
        0x10 -> OSVPPtzControl.resolveMultiWindowPlayPage(target as OSVPPtzControl)
        0x11 -> ((target as Payload) as ModelPayload).getValue()
        0x12 -> sendNormalPersonEvent(target as BaseNormalPersonSearchResultViewModel)
        0x13 -> allCheckSetter((target as DialogArcPermissioinsCheckBinding).allCheckBottom)
        0x14 -> openErrorPdf(target as RemoteMaintenanceProPop)
        0x15 -> AndroidRippleIndicationInstance.b(target as AndroidRippleIndicationInstance)
        0x16 -> AndroidRippleNode.a(target as AndroidRippleNode)
        0x17 -> armingViewModelFactory(target as ArmingOperationRecordActivity)
        0x18 -> resolveGroupId(target as EditGroupActivity)
        0x19 -> NotificationDetailTypeSettingActivity.resolveDeviceIdFromIntent(target as NotificationDetailTypeSettingActivity)
        0x1a -> UserDetailPresenter.resolveDataManager(target as UserDetailPresenter)
        0x1b -> UserPushItemAdapter.getDataManager(target as UserPushItemAdapter)
        0x1c -> WizardExitTipFragmentDialog.initDeviceId(target as WizardExitTipFragmentDialog)
        else -> OblatixDeviceDatabase.initOblatixDeviceDao(target as OblatixDeviceDatabase)
    }

    companion object {
        /**
         * Falls back from per-app notification settings to app details, then to general settings,
         * as each launch throws.
         */
        private fun openNotification(pop: OpenNotificationPop) {
            val activity = pop.activity
            try {
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                intent.putExtra("android.provider.extra.CHANNEL_ID", activity.applicationInfo.uid)
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    val intent = Intent()
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.data = Uri.fromParts("package", activity.packageName, null)
                    activity.startActivity(intent)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                    activity.startActivity(Intent("android.settings.SETTINGS"))
                }
            }
        }

        private fun decodeWithJustBounds(handle: coil3.decode.a): DecodeResult {
            val options = BitmapFactory.Options()
            val requestOptions = handle.b
            val imageSource = handle.a_3
            val source: BufferedSource = when (imageSource.type) {
                // The buffered source is opened once under the lock and cached for later callers.
                // A closed source always throws.
                0 -> synchronized(imageSource.lock) {
                    if (imageSource.closed) {
                        throw IllegalStateException("closed")
                    }
                    var buffered = imageSource.bufferedSource
                    if (buffered == null) {
                        buffered = imageSource.fileSystem.source(imageSource.path as Path).buffer()
                        imageSource.bufferedSource = buffered
                    }
                    buffered
                }
                else -> synchronized(imageSource.lock) {
                    if (imageSource.closed) {
                        throw IllegalStateException("closed")
                    }
                    var buffered = imageSource.bufferedSource
                    if (buffered == null) {
                        val fileSystem = imageSource.fileSystem
                        // No path is available here, so opening the source fails with a NullPointerException.
                        val file: Path? = null
                        buffered = fileSystem.source(file!!).buffer()
                        imageSource.bufferedSource = buffered
                    }
                    buffered
                }
            }
            val tracking = ErrorTrackingSource(source, 1)
            val bufferedSource = tracking.buffer()
            // The bounds pass reads through peek(), so the header bytes stay buffered for the real
            // decode.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, options)
            // Read errors recorded by the tracking source are rethrown here rather than surfacing
            // later as a null bitmap.
            tracking.error?.let { throw it }
            options.inJustDecodeBounds = false

            val mimeType = options.outMimeType
            val exifData = if (mimeType != null && (mimeType == "image/jpeg" || mimeType == "image/webp" ||
                    mimeType == "image/heic" || mimeType == "image/heif")) {
                // EXIF is read through another peek() so the main buffer position is untouched.
                val exif = ExifInterface(LimitedInputStream(bufferedSource.peek().inputStream(), 1))
                DecodeOptions(exif.isFlipped, exif.rotationDegrees)
            } else {
                DecodeOptions.DEFAULT
            }
            val rotation = exifData.rotationAngle
            val flip = exifData.flip

            tracking.error?.let { throw it }

            options.inMutable = false

            val colorSpaceKey = BitmapDefaults.colorSpace
            val colorSpace = ImageUtils2.getExtra(requestOptions, colorSpaceKey) as ColorSpace?
            val context = requestOptions.context
            // Without an explicit colour space, the platform default is left in place.
            if (colorSpace != null) {
                options.inPreferredColorSpace = ImageUtils2.getExtra(requestOptions, colorSpaceKey) as ColorSpace?
            }

            options.inPremultiplied = ImageUtils2.getExtra(requestOptions, BitmapDefaults.premultiplied) as Boolean
            var bitmapConfig = ImageUtils2.getExtra(requestOptions, BitmapDefaults.bitmapConfig) as Bitmap.Config?
            if ((flip || rotation > 0) && (bitmapConfig == null || bitmapConfig == Bitmap.Config.HARDWARE)) {
                bitmapConfig = Bitmap.Config.ARGB_8888
            }
            // RGB_565 is only taken for JPEG, which carries no alpha channel.
            if (ImageUtils2.getExtra(requestOptions, BitmapDefaults.allowRgb565) as Boolean &&
                    bitmapConfig == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                bitmapConfig = Bitmap.Config.RGB_565
            }
            // A 16-bit float source keeps RGBA_F16 unless a HARDWARE bitmap was requested.
            options.inPreferredConfig = if (options.outConfig == Bitmap.Config.RGBA_F16 && bitmapConfig != Bitmap.Config.HARDWARE) {
                Bitmap.Config.RGBA_F16
            } else {
                bitmapConfig
            }

            val outWidth = options.outWidth
            val outHeight = options.outHeight
            if (outWidth > 0 && outHeight > 0) {
                // At 90 or 270 degrees the sides are swapped so sizing uses the displayed
                // orientation.
                val rotatedInputWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
                val rotatedInputHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
                val requestedSize = requestOptions.size
                val scale = requestOptions.scale
                val maxSizeKey = RequestDefaults.cacheOptions
                val targetSize = SizeCalculator.computeInitialTargetSize(
                    rotatedInputWidth,
                    rotatedInputHeight,
                    requestedSize,
                    scale,
                    ImageUtils2.getExtra(requestOptions, maxSizeKey) as Size2,
                )
                // The calculator packs both sides into one Long, with width in the high 32 bits
                // and height in the low 32. For example, 200x100 is (200 shl 32) or 100.
                val targetWidth = (targetSize shr 32).toInt()
                val targetHeight = (targetSize and 0xFFFFFFFFL).toInt()
                // Integer division then highestOneBit rounds the ratio down to a power of two. For
                // example, 4000/1000 gives 4 and 3000/1000 gives 2. An input smaller than the
                // target gives 0, which coerceAtLeast(1) below turns into 1.
                val widthSampleSize = Integer.highestOneBit(rotatedInputWidth / targetWidth)
                val heightSampleSize = Integer.highestOneBit(rotatedInputHeight / targetHeight)
                val scaleMapping = ScaleSwitchMap.`$EnumSwitchMapping$0`
                // Branch 1 takes the smaller sample size so neither side drops below the target.
                // Branch 2 takes the larger so both sides fit.
                val sampleSize = when (scaleMapping[scale.ordinal]) {
                    1 -> Math.min(widthSampleSize, heightSampleSize)
                    2 -> Math.max(widthSampleSize, heightSampleSize)
                    else -> throw NoWhenBranchMatchedException()
                }.coerceAtLeast(1)
                options.inSampleSize = sampleSize
                val widthScale = rotatedInputWidth / sampleSize.toDouble()
                val heightScale = rotatedInputHeight / sampleSize.toDouble()
                val maxSize = ImageUtils2.getExtra(requestOptions, maxSizeKey) as Size2
                val widthRatio = targetWidth / widthScale
                val heightRatio = targetHeight / heightScale
                // For example, a sampled 1000x500 against a 400x400 target gives ratios 0.4 and
                // 0.8. Branch 1 keeps 0.8 (800x400, covering the target), and branch 2 keeps 0.4
                // (400x200, fitting inside it).
                var density = when (scaleMapping[scale.ordinal]) {
                    1 -> Math.max(widthRatio, heightRatio)
                    2 -> Math.min(widthRatio, heightRatio)
                    else -> throw NoWhenBranchMatchedException()
                }
                val maxWidth = maxSize.width
                if (maxWidth is PixelSize) {
                    density = density.coerceAtMost(maxWidth.px / widthScale)
                }
                val maxHeight = maxSize.height
                if (maxHeight is PixelSize) {
                    density = density.coerceAtMost(maxHeight.px / heightScale)
                }
                // INEXACT requests never upscale beyond the sampled size.
                if (requestOptions.precision == Precision.INEXACT) {
                    density = density.coerceAtMost(1.0)
                }
                val unscaled = density == 1.0
                options.inScaled = !unscaled
                if (!unscaled) {
                    if (density > 1.0) {
                        // BitmapFactory scales by inTargetDensity/inDensity. Anchoring one side at
                        // Int.MAX_VALUE keeps the ratio precise without overflowing. For example,
                        // density 0.5 gives a target of about 1073741824 over Int.MAX_VALUE.
                        options.inDensity = (Int.MAX_VALUE / density).roundToInt()
                        options.inTargetDensity = Int.MAX_VALUE
                    } else {
                        options.inDensity = Int.MAX_VALUE
                        options.inTargetDensity = (Int.MAX_VALUE * density).roundToInt()
                    }
                }
            } else {
                // When the header gave no usable size, the image is decoded at full size without
                // scaling.
                options.inSampleSize = 1
                options.inScaled = false
            }

            // This pass consumes the stream, and use closes it afterwards.
            val rawBitmap = bufferedSource.use { BitmapFactory.decodeStream(it.inputStream(), null, options) }
            tracking.error?.let { throw it }
            // A null here means the bytes could not be decoded as an image.
            if (rawBitmap == null) {
                throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
            }
            var decodedBitmap: Bitmap = rawBitmap
            // Matching the display dpi stops BitmapDrawable from rescaling the bitmap when drawn.
            decodedBitmap.density = context.resources.displayMetrics.densityDpi

            if (flip || rotation > 0) {
                val matrix = Matrix()
                val cx = decodedBitmap.width / 2.0f
                val cy = decodedBitmap.height / 2.0f
                if (flip) {
                    // Flip and rotation both pivot on the centre, so the result can shift off the
                    // origin.
                    matrix.postScale( -1.0f, 1.0f, cx, cy )
                }
                if (rotation > 0) {
                    matrix.postRotate( rotation.toFloat(), cx, cy )
                }
                val mappedRect = RectF(0.0f, 0.0f, decodedBitmap.width.toFloat(), decodedBitmap.height.toFloat())
                matrix.mapRect(mappedRect)
                // For example, rotating 400x300 by 90 maps to left 50 and top -50, so it is
                // translated by (-50, 50) into a 300x400 output.
                if (mappedRect.left != 0.0f || mappedRect.top != 0.0f) {
                    matrix.postTranslate( -mappedRect.left, -mappedRect.top )
                }
                val output = if (rotation == 90 || rotation == 270) {
                    Bitmap.createBitmap(decodedBitmap.height, decodedBitmap.width, decodedBitmap.config ?: Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(decodedBitmap.width, decodedBitmap.height, decodedBitmap.config ?: Bitmap.Config.ARGB_8888)
                }
                Canvas(output).drawBitmap(decodedBitmap, matrix, PaintHolder.createDrawPaint)
                // The source bitmap is no longer needed once drawn into the output.
                decodedBitmap.recycle()
                decodedBitmap = output
            }

            val resources = context.resources
            val image = ImageUtils2.asImage(BitmapDrawable(resources, decodedBitmap))
            // Reports whether the result is smaller or larger than the encoded image.
            val isSampled = options.inSampleSize > 1 || options.inScaled
            return DecodeResult(image, isSampled)
        }

        private fun sendLogicalResourceEvent(viewModel: BaseLogicalResourceSearchResultViewModel) {
            LogicalSearchIntent()
            viewModel.sendEvent(LogicalSearchEvent.DEFAULT)
        }

        private fun sendNormalPersonEvent(viewModel: BaseNormalPersonSearchResultViewModel) {
            PersonSearchIntent()
            viewModel.sendEvent(PersonSearchEvent.DEFAULT)
        }

        /**
         * requireContext throws if the pop is not attached.
         */
        private fun selectProcessResultPopFactory(pop: SelectProcessResultPop) =
            DrawableUtils.createRadioButtonUi(
                ContextCompat.getDrawable(pop.requireContext(), R.drawable.common_radio_n),
                ContextCompat.getColor(pop.requireContext(), R.color.os_theme),
            )

        /**
         * Regular auto-login runs only when the biometric path reports it did not start.
         */
        private fun splashAutoLogin(activity: SplashActivity) {
            if (!activity.startBiometricAutoLogin()) {
                activity.startAutoLogin(false)
            }
        }

        /**
         * A missing extra yields a parameter of four empty strings.
         */
        private fun resolveDeviceNameParam(activity: DeviceNameEditActivity): DeviceNameParam =
            activity.intent.getParcelableExtra<DeviceNameParam>("DEVICE_NAME_PARAM") ?: DeviceNameParam("", "", "", "")

        /**
         * Builds a path two levels below the app-specific pictures directory.
         */
        private fun cropAreaDirectory(activity: CropActivity): String {
            val externalFilesDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val separator = File.separator
            return "$externalFilesDir${separator}AX Pro${separator}Area"
        }

        private fun armingViewModelFactory(activity: ArmingOperationRecordActivity): IDViewModelFactory {
            val application = activity.application
            val id = activity.id
            return IDViewModelFactory(application, id)
        }

        /**
         * The starting intent must carry "id_key", or this throws NullPointerException.
         */
        private fun resolveGroupId(activity: EditGroupActivity): String =
            activity.intent.getStringExtra("id_key")!!

        /**
         * The document path is resolved against the cache URL base and opened by any VIEW handler.
         */
        private fun openErrorPdf(fragment: RemoteMaintenanceProPop) {
            val uri = Uri.parse(
                CommonUtils2.concat(
                    CloudRetrofitClient.getInstance().getCacheUrl(),
                    "installer/independent_resource/doc/Update 2.0 HPP Remote Maintenance Pro Package - Adjustments and Enhanced Offerings, Sep 2023.pdf",
                )
            )
            fragment.startActivity(Intent("android.intent.action.VIEW", uri))
        }

        /**
         * The root layout tag must hold a () -> CheckState, or the cast throws. The enable
         * callback tag is optional, and the button is only updated when it is present.
         */
        private fun allCheckSetter(binding: IncludeBottomAllCheckBinding) {
            val rootLayout = binding.root
            val stateProvider = rootLayout.getTag(R.id.all_checker_state_provider)
                as () -> CheckState
            val checkState = stateProvider()
            binding.checker.setImageResource(checkState.resId)
            StringFormatter.setFormattedText(binding.selectedCount, R.string.kOSCVGSelectedNumber, checkState.count())
            val disableIfDataNotChanged = rootLayout.getTag(R.id.disable_if_data_not_changed)
                as? () -> Boolean
            if (disableIfDataNotChanged != null) {
                binding.ok.isEnabled = disableIfDataNotChanged()
            }
        }

        /**
         * The popup width is fixed at 160dp converted to pixels, and -2 is WRAP_CONTENT for the
         * height. Inflating with a null root is needed because the popup supplies no parent.
         */
        private fun audioPopup(fragment: CustomAudioManageFragment): CustomPopupWindow {
            val context = fragment.requireContext()
            val widthPx = CommonUtils3.dpToPx(fragment.context, 160.0f)
            val contentView = LayoutInflater.from(context)
                .inflate(AudioR.layout.custom_audio_popwindow_layout, null)
            return CustomPopupWindow(contentView, widthPx, -2, true)
        }
    }
}
