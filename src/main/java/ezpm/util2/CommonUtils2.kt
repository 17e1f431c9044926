/*
 * Collects static helpers used across the app. They turn stored alarm chat records into
 * presentation messages and lay a blurred snapshot over an activity's content. They also resolve
 * file paths from content URIs, decode QR codes from image files, compare version strings, and do
 * small logging and view tasks. All helpers sit in the companion object and share only its mutable
 * fields: both logging flags gate every log helper, and showBlurBackground records the latest blur
 * view and root in weak references. decodeQrCodeFromFile picks a starting sample size and hands
 * off to decodeQrWithSampling, which retries itself; getFilePathFromUri routes its content lookups
 * through queryDataPath.
 */
package ezpm.util2

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout

import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.tencent.mars.xlog.Log

import hik.business.os.aichatviewmodel.entity.AssistantFeedbackValue
import hik.business.os.aichatviewmodel.entity.ChatMessageKind
import hik.business.os.aichatviewmodel.entity.ChatMessageStatus
import hik.business.os.aichatviewmodel.entity.ChatPresentationMessage
import hik.business.os.aichatviewmodel.entity.currentTimestampText
import hik.business.os.convergence.R
import hik.business.os.convergence.app.update.app.DownloadService
import hik.business.os.convergence.component.mvp.BaseView
import hik.business.os.convergence.feature.account.login.ConfigManager
import hik.business.os.convergence.feature.account.login.model.Country
import hik.business.os.convergence.feature.functiondocs.view.BlurView2
import hik.business.os.hppaialarmmodule.kmp.entities.model.AiAlarmMessageDomainItem
import hik.common.os.localizablemanagement.kmp.localizedString
import hik.pm.business.hppfoundation.error.ErrorMapper

import io.flutter.embedding.android.FlutterFragmentActivity

import ezpm.aichat3.ContextProvider
import app.chat.SiteHelper.buildAddDeviceMessage
import app.chat.SiteHelper.buildPreviewDeviceMessage
import app.login2.CountryLookup
import app.navigation.EntryProvider
import ezpm.audio2.BitmapLuminanceSource
import org.koin.core.module.Module as FactoryRegistry
import ezpm.util4.AppHelpers.orDashIfBlank
import ezpm.base3.Markdown
import ezpm.base3.UiTag
import app.util3.AppUtils2.splitUiBlocks
import unnamed.FlutterError

import java.lang.ref.WeakReference
import java.util.Hashtable


/**
 * kind is fixed at construction and is read only by hashCode and toString, where the value 16
 * makes both depend on the runtime class name instead of object identity.
 */
abstract class CommonUtils2(@JvmField val kind: Int) {

    companion object {
        /**
         * Written at the end of every showBlurBackground call that does not go to Flutter,
         * pointing at the content root used; the weak reference lets the root be collected after
         * its activity is gone.
         */
        @JvmField
        var blurRootRef: WeakReference<ViewGroup>? = null
        /**
         * Set together with blurRootRef to the blur view created by the most recent native
         * showBlurBackground call.
         */
        @JvmField
        var blurViewRef: WeakReference<BlurView2>? = null
        /**
         * logDebug, logWarning and logNotInitialized write only when this flag and debugEnabled
         * are both true.
         */
        @JvmField
        var logEnabled = true
        /**
         * Starts false, so the three log helpers stay silent until it is switched on, whatever
         * logEnabled holds.
         */
        @JvmField
        var debugEnabled = false

        // isWebSocketProtocol: Ktor's URLProtocol.isWebsocket(), copied here by the shrinker; nothing in the program calls it.
        // throwUnknownField: kotlinx-serialization's unknown-field error, copied here by the shrinker; nothing in the program calls it.
        // subscribeCallableSource: RxJava's ObservableScalarXMap.tryScalarXMapSubscribe, copied here by the shrinker; nothing in the program calls it.
        // skipLeadingWhitespace, findWordEnd: Ktor CIO's whitespace scanners, copied here by the shrinker; nothing in the program calls them.
        // findTagStyle: compose-richtext's tag-style lookup, copied here by the shrinker; nothing in the program calls it.

        @JvmStatic
        fun toChatMessages(
            item: AiAlarmMessageDomainItem,
            title: String,
            stringProvider: ContextProvider
        ): List<ChatPresentationMessage> {
            // For role 0, status 1 shows a localized stop notice and status 2 a localized
            // content-policy notice in place of the stored content; any other role or status keeps
            // item.content as the text to split.
            val isStopDisplay = item.role == 0 && item.status == 1
            val isSensitiveReplacement = item.role == 0 && item.status == 2
                // displayText is built before the role check but is only read on the non-role-1
                // path below.
                val displayText = when {
                    isSensitiveReplacement -> localizedString(
                        "hc_sensitive_msg",
                        "很抱歉，刚才的请求由于触发了内容安全政策而被拦截，请尝试使用其他提示或发送反馈"
                    )

                    isStopDisplay -> localizedString("ai_output_stop_name", "已停止")
                    else -> item.content
                }
            // Role 1 records become exactly one sent user-text bubble holding the raw content;
            // they skip block splitting, so tags inside user text are never turned into cards.
            if (item.role == 1) {
                return listOf(
                    ChatPresentationMessage(
                        id = item.id,
                        messageKind = ChatMessageKind.UserText.rawValue,
                        isFromCurrentUser = true,
                        status = ChatMessageStatus.Sent.rawValue,
                        timestampEpochMillis = item.createTime,
                        plainText = item.content,
                        isHistory = true
                    )
                )
            }

            // index counts all blocks from splitUiBlocks, so bubbleSegmentIndex can skip numbers where
            // blank or unknown blocks are dropped.
            val bubbles = splitUiBlocks(displayText).mapIndexedNotNull { index, block ->
                when (block) {
                    is Markdown -> {
                        // Every bubble repeats item.id, so one record can yield several messages
                        // that share an id and differ only in bubbleSegmentIndex.
                        if (block.text.isBlank()) {
                            null
                        } else {
                            // The stopped status is set on every markdown bubble of a stopped
                            // record, not only on the last one.
                            ChatPresentationMessage(
                                id = item.id,
                                messageKind = ChatMessageKind.AssistantMarkdownMessage.rawValue,
                                isFromCurrentUser = false,
                                status = if (isStopDisplay) "stopped" else null,
                                timestampEpochMillis = item.createTime,
                                markdownText = block.text,
                                footerText = title,
                                isHistory = true,
                                isStreaming = true,
                                assistantFeedbackValue = toFeedbackValue(item.isLiked),
                                bubbleSegmentIndex = index
                            )
                        }
                    }

                    is UiTag -> {
                        // Only these two segment types become cards; any other tag type maps to
                        // null and is dropped like a blank block. The builders get the raw payload
                        // JSON and a formatted time string rather than the millisecond value.
                        when (block.segment.type) {
                            "alarm_device_preview" -> buildPreviewDeviceMessage(
                                item.id,
                                block.segment.payloadJson,
                                currentTimestampText(item.createTime),
                                feedback = toFeedbackValue(item.isLiked)
                            ).copy(bubbleSegmentIndex = index) // SiteHelper's builder takes no segment index

                            "alarm_device_add_device" -> buildAddDeviceMessage(
                                item.id,
                                block.segment.payloadJson,
                                currentTimestampText(item.createTime),
                                feedback = toFeedbackValue(item.isLiked)
                            ).copy(bubbleSegmentIndex = index) // SiteHelper's builder takes no segment index

                            else -> null
                        }
                    }

                    else -> null
                }
            }

            // Example: blocks markdown "Hi", an unknown tag and markdown "Bye" give two bubbles
            // with segment indexes 0 and 2.
            if (bubbles.isNotEmpty()) {
                return bubbles
            }

            // When no block survives, a single empty markdown bubble still carries the stopped
            // status and the feedback. This bubble has no bubbleSegmentIndex.
            return listOf(
                ChatPresentationMessage(
                    id = item.id,
                    messageKind = ChatMessageKind.AssistantMarkdownMessage.rawValue,
                    isFromCurrentUser = false,
                    status = if (isStopDisplay) "stopped" else null,
                    timestampEpochMillis = item.createTime,
                    markdownText = "",
                    footerText = title,
                    isHistory = true,
                    isStreaming = true,
                    assistantFeedbackValue = toFeedbackValue(item.isLiked)
                )
            )
        }

        /**
         * Maps the stored like flag to the three-state feedback value shown on assistant bubbles.
         */
        @JvmStatic
        fun toFeedbackValue(value: Int?): AssistantFeedbackValue = when (value) {
            // 1 means liked.
            1 -> AssistantFeedbackValue.Liked
            // 0 means disliked; null and any other number, such as 2, fall to None.
            0 -> AssistantFeedbackValue.Disliked
            else -> AssistantFeedbackValue.None
        }

        // createBooleanTrace, createIntTrace, createLongTrace, createObjectTrace: atomicfu's own atomic holders, copied here by the shrinker; nothing in the program calls them.

        @JvmStatic
        fun stopDownloadService(context: Context) {
            // The service's static notification flag and progress callback are reset before the
            // stop intent is sent; stopService does nothing when the service is not running, so
            // these resets happen either way.
            DownloadService.showNotification = false
            DownloadService.progressCallback = null
            context.stopService(Intent(context, DownloadService::class.java))
        }

        // isSecureProtocol: Ktor's URLProtocol.isSecure(), which its one caller (AppHelpers) now calls.

        @JvmStatic
        fun setViewVisible(view: View, value: Boolean) {
            // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
            view.visibility = if (value) View.VISIBLE else View.GONE
        }

        /**
         * Covers the activity's content with a faded-in, blurred and tinted snapshot of that
         * content, falling back to a flat tint when blurring cannot run.
         */
        @JvmStatic
        fun showBlurBackground(activity: Activity) {
            // Flutter-hosted activities are blurred on the Flutter side through the
            // native-to-Flutter entry; no native view is added and both weak references keep their
            // earlier values.
            if (activity is FlutterFragmentActivity) {
                EntryProvider.getNativeToFlutterEntry().flutter_page_blur(true)
                return
            }
            // android.R.id.content is the container holding the activity's own layout; the cast
            // requires it to be a ViewGroup.
            val root = activity.window.decorView.findViewById(android.R.id.content) as ViewGroup
            val blurView = BlurView2(activity)
            blurView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // In a LinearLayout the blur view is inserted at child index 0; in any other container
            // it is appended last, so it draws above the existing children.
            if (root is LinearLayout) {
                if (blurView.parent === root) {
                    return
                }
                if (blurView.parent != null) {
                    (blurView.parent as ViewGroup).removeView(blurView)
                }
                root.addView(blurView, 0)
            } else {
                if (blurView.parent === root) {
                    return
                }
                if (blurView.parent != null) {
                    (blurView.parent as ViewGroup).removeView(blurView)
                }
                root.addView(blurView)
            }
            // The snapshot, blur and fade-in run only while pendingDismiss is false, and this
            // block ends by setting it true.
            if (!blurView.pendingDismiss) {
                var bgBitmap: Bitmap? = try {
                    // The drawing cache captures root as a bitmap. When it comes back null, root
                    // is measured without limits and laid out at its measured size before the
                    // cache is rebuilt. Any exception on this path leaves bgBitmap null.
                    root.isDrawingCacheEnabled = true
                    var drawingCache = root.drawingCache
                    if (drawingCache == null) {
                        root.measure(
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        )
                        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
                        root.buildDrawingCache()
                        drawingCache = root.drawingCache
                    }
                    val copy = Bitmap.createBitmap(drawingCache)
                    root.isDrawingCacheEnabled = false
                    copy
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // The snapshot is set on the view and then read back as a drawable. A
                // BitmapDrawable gives its bitmap directly; any other drawable is rendered into a
                // new ARGB bitmap of its intrinsic size, or into a 1x1 bitmap when that size is
                // unknown.
                blurView.setImageBitmap(bgBitmap)
                val ctx: Context = blurView.context
                // This color is later used either as an overlay on the blurred image or as a plain
                // background when no blurred image exists.
                val color = blurView.resources.getColor(R.color.float_blur_notnull_bg)
                val drawable = blurView.drawable
                val bitmap = if (drawable is BitmapDrawable && drawable.bitmap != null) {
                    drawable.bitmap
                } else {
                    val createBmp = if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
                        Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                    }
                    val canvas = Canvas(createBmp)
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                    createBmp
                }
                // ScriptIntrinsicBlur.setRadius accepts at most 25, so the view's blur radius is
                // clamped into 0 to 25 first.
                val radius = blurView.blurRadius.coerceAtLeast(0.0f).coerceAtMost(25.0f)
                // Reset so that only a successfully blurred bitmap reaches the display branch
                // below; every failure ends in the flat-color branch.
                bgBitmap = null
                try {
                    // Class.forName throws when the RenderScript blur class is not available; the
                    // empty catch then leaves bgBitmap null.
                    Class.forName("android.renderscript.ScriptIntrinsicBlur")
                    // The image is shrunk to a fifth before blurring: a 1080x1920 snapshot becomes
                    // 216x384, which cuts the work and widens the visible blur once FIT_XY
                    // stretches it back. A side under 8 pixels rounds below 2 and skips blurring,
                    // for example round(7 * 0.2) = 1.
                    val sampling = 0.2f
                    val scaledWidth = Math.round(bitmap.width * sampling)
                    val scaledHeight = Math.round(bitmap.height * sampling)
                    if (scaledWidth >= 2 && scaledHeight >= 2) {
                        val inputBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false)
                        // The output bitmap starts as a copy of the scaled input. The blur is
                        // written into tmpOut and copied back into it, and the allocations, script
                        // and RenderScript context are all destroyed afterwards.
                        val outputBitmap = Bitmap.createBitmap(inputBitmap)
                        val rs = RenderScript.create(ctx)
                        val theIntrinsic: ScriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
                        val tmpIn = Allocation.createFromBitmap(rs, inputBitmap)
                        val tmpOut = Allocation.createFromBitmap(rs, outputBitmap)
                        theIntrinsic.setRadius(radius)
                        theIntrinsic.setInput(tmpIn)
                        theIntrinsic.forEach(tmpOut)
                        tmpOut.copyTo(outputBitmap)
                        tmpIn.destroy()
                        tmpOut.destroy()
                        theIntrinsic.destroy()
                        rs.destroy()
                        bgBitmap = outputBitmap
                    }
                } catch (ignored: Exception) {

                }
                // drawRoundRect with zero corner radii fills the whole blurred bitmap with the
                // tint, so the tint's alpha decides how much blur shows through.
                if (bgBitmap != null) {
                    val overlayPaint = Paint()
                    overlayPaint.color = color
                    val rect = RectF(0.0f, 0.0f, bgBitmap.width.toFloat(), bgBitmap.height.toFloat())
                    Canvas(bgBitmap).drawRoundRect(rect, 0.0f, 0.0f, overlayPaint)
                    val bitmapDrawable = BitmapDrawable(ctx.resources, bgBitmap)
                    blurView.scaleType = ImageView.ScaleType.FIT_XY
                    blurView.setImageDrawable(bitmapDrawable)
                } else {
                    blurView.setImageBitmap(null)
                    blurView.setBackgroundColor(color)
                }
                // Fades the view from transparent to opaque over 300 ms; the property name
                // resolves to the view's setAlpha.
                val animator = ObjectAnimator.ofFloat(blurView, "Alpha", 0.0f, 1.0f)
                animator.duration = 300L
                animator.start()
                blurView.visibility = View.VISIBLE
                blurView.pendingDismiss = true
            }
            // Both references are updated even when the show block was skipped because
            // pendingDismiss was already true.
            blurViewRef = WeakReference(blurView)
            blurRootRef = WeakReference(root)
        }

        @JvmStatic
        fun logDebug(message: String) {
            // Writes to xlog under the YsLog tag only when both flags are set.
            if (debugEnabled && logEnabled) {
                Log.d("YsLog", message)
            }
        }

        @JvmStatic
        fun isAllDigits(value: String): Boolean {
            // An empty string counts as all digits because the loop never runs; isVersionNewer's
            // segment checks depend on this result.
            for (index in value.indices) {
                if (!Character.isDigit(value[index])) {
                    return false
                }
            }
            return true
        }

        // decodeToString: Ktor io's CharsetDecoder.decode(Source), copied here by the shrinker; nothing in the program calls it.

        @JvmStatic
        fun showThrowableError(view: BaseView, throwable: Throwable) {
            // The throwable is converted by ErrorMapper, and the view decides how to present the
            // result.
            view.showError(ErrorMapper.toErrorInfo(throwable))
        }

        @JvmStatic
        fun logWarning(exception: java.lang.Exception) {
            // Logs the exception under YsLog with an empty message, gated by the same two flags.
            if (debugEnabled && logEnabled) {
                Log.w("YsLog", "", exception)
            }
        }

        @JvmStatic
        fun getFilePathFromUri(activity: Context, uri: Uri): String? {
            // Document URIs are resolved by provider authority. The id "primary:Download/a.png"
            // becomes external storage plus /Download/a.png, a numeric downloads id is looked up
            // in public downloads, and "image:42" queries the images table with _id = 42.
            // Non-primary storage volumes fall through to null.
            if (android.provider.DocumentsContract.isDocumentUri(activity, uri)) {
                if ("com.android.externalstorage.documents" == uri.getAuthority()) {
                    val split =
                        DocumentsContract.getDocumentId(uri).split(":".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                    val type = split[0]
                    if ("primary".equals(type, ignoreCase = true)) {
                        return android.os.Environment.getExternalStorageDirectory()
                            .toString() + "/" + split[1]
                    }
                } else if ("com.android.providers.downloads.documents" == uri.getAuthority()) {
                    // A non-numeric downloads document id leaves no path.
                    val id = DocumentsContract.getDocumentId(uri).toLongOrNull() ?: return null
                    return queryDataPath(
                        activity,
                        android.content.ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"),
                            id
                        ), null, null
                    )
                } else if ("com.android.providers.media.documents" == uri.getAuthority()) {
                    val split =
                        DocumentsContract.getDocumentId(uri).split(":".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                    val type = split[0]
                    var contentUri: Uri? = null
                    // A type other than image, video or audio leaves contentUri null, and it is
                    // passed to queryDataPath as it is.
                    if ("image" == type) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    } else if ("video" == type) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    } else if ("audio" == type) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                    return queryDataPath(activity, contentUri, "_id=?", arrayOf(split[1]))
                }
            } else if ("content".equals(uri.getScheme(), ignoreCase = true)) {
                // Plain content URIs are queried directly for their _data column.
                return queryDataPath(activity, uri, null, null)
            } else if ("file".equals(uri.getScheme(), ignoreCase = true)) {
                // File URIs already carry the path.
                return uri.getPath()
            }

            return null
        }

        @JvmStatic
        fun formatWithCountry(
            idCard: String?,
            contryId: String?,
            cnpj: String?
        ): String? {
            // A null or non-numeric country id becomes -1 before the lookup.
            val country: Country? =
                CountryLookup.findCountry(contryId?.toIntOrNull() ?: -1, false)
            if (country != null) {
                // Example: a Brazilian country with cnpj "123" gives "CNPJ 123 (" plus the country
                // name plus ")". Otherwise the orDashIfBlank form of idCard is followed by the
                // country name in parentheses. When no country is found, only the orDashIfBlank
                // form of idCard is returned.
                val resultId =
                    if (country.isBrazil && cnpj != null && cnpj.isNotEmpty()) "CNPJ $cnpj (${country.country})" else "${orDashIfBlank(idCard)} (${country.country})"
                if (resultId != null) {
                    return resultId
                }
            }
            return orDashIfBlank(idCard)
        }

        @JvmStatic
        fun decodeQrCodeFromFile(path: String?, activity: Context): Result? {
            if (TextUtils.isEmpty(path)) {
                return null
            }
            // A bounds-only decode reads outHeight without allocating pixels, and then the flag is
            // cleared so the same options can decode for real.
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            options.inJustDecodeBounds = false
            // The starting sample size is the image height divided by 512 dp in pixels, truncated.
            // At density 3, 512 dp is 1536 px, so a 4000 px tall image starts at 2, and anything
            // shorter than 1536 px gives 0, raised to 1.
            var heightRatio = (options.outHeight / TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 512f,
                activity.resources.displayMetrics
            )).toInt()
            if (heightRatio <= 0) {
                heightRatio = 1
            }
            return decodeQrWithSampling(
                path,
                options,
                heightRatio
            )
        }

        /**
         * Returns the shared ConfigManager instance.
         */
        @JvmStatic
        fun getLoginManager(): ConfigManager = ConfigManager.INSTANCE

        // handleCoroutineException: kotlinx.coroutines' own handleCoroutineException, copied here by the shrinker; nothing in the program calls it.

        @JvmStatic
        fun logNotInitialized() {
            // Error-level log under YsLog, gated by the same two flags as the other log helpers.
            if (debugEnabled && logEnabled) {
                Log.e("YsLog", "LogCore not init")
            }
        }

        @JvmStatic
        fun describeThrowable(throwable: Throwable): List<Any?> {
            // Both branches return a three-element list: FlutterError gives its code, message and
            // details; any other throwable gives its simple class name, its toString, and a text
            // joining its cause with the full stack trace.
            return when (throwable) {
                is FlutterError -> listOf(
                    throwable.code,
                    throwable.message,
                    throwable.details
                )

                else -> listOf(
                    throwable.javaClass.simpleName,
                    throwable.toString(),
                    "Cause: " + throwable.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(
                        throwable
                    )
                )
            }
        }

        @JvmStatic
        fun findHostActivity(view: View): Activity {
            // Follows baseContext through the ContextWrapper chain until an Activity appears.
            // Reaching a context that is not a wrapper ends the loop and throws
            // IllegalStateException.
            var current = view.context
            while (current is ContextWrapper) {
                if (current is Activity) {
                    return current
                }
                current = current.baseContext
            }
            throw IllegalStateException("View $view is not attached to an Activity")
        }

        @JvmStatic
        fun isVersionNewer(
            latestVersion: String?,
            serverVersion: String
        ): Boolean {
            // Returns true when latestVersion ranks above serverVersion. A null or empty latest
            // gives false, an empty server gives true, text after the first space is dropped and
            // one leading V is removed. Example: "V1.2.10 beta" against "1.2.9" compares 1, 2, 10
            // with 1, 2, 9 and returns true.
            var lv = latestVersion
            var sv = serverVersion
            if (lv == null || lv.isEmpty()) return false
            if (sv.isEmpty()) return true
            if (lv.contains(" ")) lv = lv.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[0]
            if (sv.contains(" ")) sv = sv.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[0]
            if (lv.startsWith("V")) lv = lv.substring(1)
            if (sv.startsWith("V")) sv = sv.substring(1)
            val segLatest = lv.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            val segServer = sv.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            // The shorter segment list is padded with "0", so "1.2" and "1.2.0" compare as equal.
            val maxLen = if (segLatest.size > segServer.size) segLatest.size else segServer.size
            val newLatest = Array(maxLen) { "0" }
            System.arraycopy(segLatest, 0, newLatest, 0, segLatest.size)
            val newServer = Array(maxLen) { "0" }
            java.util.Arrays.fill(newServer, "0")
            System.arraycopy(segServer, 0, newServer, 0, segServer.size)

            // Equal versions count as newer once at least one segment was compared
            var compared = false
            for (i in 0 until maxLen) {
                // Two numeric segments are compared as longs; a numeric segment beats a
                // non-numeric one; two non-numeric segments are compared as strings. The first
                // unequal segment decides the result.
                if (isAllDigits(newLatest[i]) && isAllDigits(newServer[i])) {
                    val lNum = newLatest[i].toLong()
                    val sNum = newServer[i].toLong()
                    if (lNum > sNum) return true
                    if (lNum < sNum) return false
                } else if (isAllDigits(newLatest[i]) && !isAllDigits(newServer[i])) {
                    return true
                } else if (!isAllDigits(newLatest[i]) && isAllDigits(newServer[i])) {
                    return false
                } else if (newLatest[i].compareTo(newServer[i]) > 0) {
                    return true
                } else if (newLatest[i].compareTo(newServer[i]) < 0) {
                    return false
                }
                compared = true
            }
            return compared
        }

        /**
         * Converts dp to pixels with the context's display density, for example 10 dp at density
         * 2.75 gives 27.5.
         */
        @JvmStatic
        fun dpToPx(context: Context, value: Float): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics)

        // encodeInto: Ktor io's CharsetEncoder.encodeImpl loop, copied here by the shrinker; nothing in the program calls it.

        @JvmStatic
        fun buildModule(moduleDeclaration: FactoryRegistry.() -> Unit): FactoryRegistry =
            // Koin's own module { } builder (this was a copy of it).
            org.koin.dsl.module(moduleDeclaration = moduleDeclaration)

        // buildResponse: Ktor client's HttpClientCall.wrapWithContent, copied here by the shrinker; nothing in the program calls it.

        @JvmStatic
        fun queryDataPath(
            activity: Context,
            targetUri: Uri?,
            dataFilter: String?,
            onlyOne: Array<String>?
        ): String? {
            // Queries only the _data column and returns the first row's value, or null when the
            // resolver returns no cursor or no rows. The cursor is closed on every path, and any
            // throwable, including a missing column, is rethrown after closing.
            val projection = arrayOf<String>("_data")
            var cursor: Cursor? = null
            try {
                cursor = activity.contentResolver.query(targetUri, projection, dataFilter, onlyOne, null)
                if (cursor == null || !cursor.moveToFirst()) {
                    if (cursor != null) {
                        cursor.close()
                    }
                    return null
                }
                val formatStr = cursor.getString(cursor.getColumnIndexOrThrow("_data"))
                cursor.close()
                return formatStr
            } catch (th: Throwable) {
                if (cursor != null) {
                    cursor.close()
                }
                throw th
            }
        }

        @JvmStatic
        fun getDisplayMetrics2(context: Context): DisplayMetrics {
            // Fills a new DisplayMetrics from the window manager's default display rather than
            // from the context's resources.
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = DisplayMetrics()
            wm.defaultDisplay.getMetrics(display)
            return display
        }

        @JvmStatic
        fun decodeQrWithSampling(
            path: String?,
            options: BitmapFactory.Options,
            inSampleSize: Int
        ): Result? {
            if (TextUtils.isEmpty(path)) {
                return null
            }
            // The shared options object is changed on each attempt, and the file is decoded again
            // with the new sample size.
            options.inSampleSize = inSampleSize
            val bitmap = BitmapFactory.decodeFile(path, options)
            // A failed decode or a bitmap 64 px wide or narrower ends the retries with null.
            // BitmapFactory rounds inSampleSize down to a power of two, so a 2000 px wide image is
            // retried until an effective sample of 32 yields 62 px.
            if (bitmap == null || bitmap.width <= 64) {
                return null
            }
            val source = BitmapLuminanceSource(bitmap)
            val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
            val hints = Hashtable<DecodeHintType, Any>()
            // Text in decoded codes is read as UTF-8.
            hints[DecodeHintType.CHARACTER_SET] = "UTF-8"
            val reader = MultiFormatReader()
            reader.setHints(hints)
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
            var result: Result? = null
            try {
                result = reader.decodeWithState(binaryBitmap)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The reader is reset whether or not decoding threw; a thrown decode leaves result
                // null and triggers a retry.
                reader.reset()
            }
            // Retry with a coarser sample size until the bitmap becomes too small
            if (result == null) {
                return decodeQrWithSampling(path, options, inSampleSize + 1)
            }
            return result
        }
    }

    // Kind 16 identifies itself by its simple class name
    override fun hashCode(): Int = when (kind) {
        // All kind-16 instances of the same subclass share one hash, taken from the class's simple
        // name; other kinds keep identity hashing.
        16 -> toString().hashCode()
        else -> super.hashCode()
    }

    override fun toString(): String = when (kind) {
        // simpleName is null for anonymous classes, so for kind 16 the !! throws there.
        16 -> this::class.simpleName!!
        else -> super.toString()
    }

}
