/*
 * Stateless helpers for the device and camera code: string builders that join their arguments in a
 * fixed order, small Android and Compose adapters, and three release routines that pick a close
 * action by the object's runtime type. The object has no fields. Helpers given a StringBuilder
 * write into the caller's builder, so text accumulates across calls that share one. The release
 * routines differ in the types they accept. Two also recycle TypedArray and release
 * MediaMetadataRetriever and MediaDrm, while the last handles only AutoCloseable objects and
 * executors.
 */
package app.device

import android.content.Context
import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Parcel
import android.os.Trace
import android.util.DisplayMetrics
import android.widget.TextView
import androidx.camera.camera2.pipe.RequestMetadata
import androidx.camera.camera2.pipe.core.Debug
import androidx.camera.camera2.pipe.core.DurationNs
import androidx.camera.camera2.pipe.media.ImageWriterWrapper
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.dynamic.IObjectWrapper
import ezpm.imagedecode2.SourceHandle
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import java.io.IOException
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

/**
 * Helpers of the device, camera and settings screens, called as CommonUtils2.x.
 */
object CommonUtils2 {

/**
 * Assigns a new empty list rather than clearing the old one, so anyone still holding the previous
 * list keeps its items.
 */
fun resetSubSystemList(dto: UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO) {
    dto.subSystemList = ArrayList()
}

@JvmStatic
fun reportError(s: String, manager: ErrorManager) {
    manager.setLastError(ErrorEntity(s))
}

/**
 * A null flag is appended as the text null; only the caller's builder changes and nothing is
 * returned.
 */
fun appendBooleans(builder: StringBuilder, first: Boolean?, text1: String, second: Boolean?, text2: String) {
    builder.append(first).append(text1).append(second).append(text2)
}

fun appendLists(builder: StringBuilder, list1: List<*>?, text1: String, list2: List<*>?, text2: String) {
    builder.append(list1).append(text1).append(list2).append(text2)
}

/**
 * Long.hashCode folds the high and low 32 bits with xor; e.g. seed 1, multiplier 31, value 5 gives
 * (1 + 5) * 31 = 186, and large products wrap in Int arithmetic.
 */
fun hashCombine(seed: Int, multiplier: Int, value: Long): Int {
    return (seed + value.hashCode()) * multiplier
}

// The time source of Debug is internal to the camera pipe module.
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun endTraceAndGetElapsed(debug: Debug, start: Long): DurationNs {
    // Closes the innermost trace section open on this thread, so the caller must have begun one.
    // start must come from the same time source: start 1000 and now 4500 give 3500 ns.
    Trace.endSection()
    val end = debug.systemTimeSource.now().value
    return DurationNs(end - start)
}

fun getDisplayMetrics3(context: Context): DisplayMetrics = context.resources.displayMetrics

/**
 * The radius is a dp value, not pixels, and rounds all four corners equally.
 */
fun clipRounded(modifier: Modifier, radius: Float): Modifier = modifier.clip(RoundedCornerShape(Dp(radius)))

@JvmStatic
fun readServiceInterface(parcel: Parcel): IObjectWrapper? {
    val service = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
    // The parcel is recycled once the binder is read, so the caller must not use it again.
    parcel.recycle()
    return service
}

/**
 * Throws IndexOutOfBoundsException when index is outside the request's listener list.
 */
fun getListener(metadata: RequestMetadata, index: Int): Any? = metadata.request.listeners[index]

fun appendCharAndGet(c: Char, builder: StringBuilder): String {
    builder.append(c)
    return builder.toString()
}

fun concatWithInt(value: Int, prefix: String, middle: String, suffix: String): String {
    // The number goes last despite being the first parameter: value 7 with a, b, c gives abc7.
    return prefix + middle + suffix + value
}

fun appendExceptionMessage(e: Exception, builder: StringBuilder): String {
    builder.append(e.toString())
    return builder.toString()
}

fun concatObject(value: Any?, prefix: String): String = prefix + value

fun concatIOException(prefix: String, e: IOException): String = prefix + e

fun appendLongAndChar(builder: StringBuilder, value: Long, c: Char): String {
    builder.append(value).append(c)
    return builder.toString()
}

@JvmStatic
fun buildBoolString(builder: StringBuilder, first: Boolean, text1: String, second: Boolean, text2: String): String {
    builder.append(first).append(text1).append(second).append(text2)
    return builder.toString()
}

fun formatWithLocale(args: Array<out Any>, count: Int, locale: Locale, format: String): String {
    // copyOf trims the arguments to count or pads them with nulls, so count 3 with two arguments
    // passes a null third; a negative count throws.
    return String.format(locale, format, *Arrays.copyOf(args, count))
}

fun buildSequence(sequence: CharSequence, sequence1: CharSequence, sequence3: CharSequence): StringBuilder {
    return StringBuilder().append(sequence3)
}

fun buildSequenceWithFunction(sequence: CharSequence, function: Function1<*, *>, sequence3: CharSequence): StringBuilder {
    return StringBuilder().append(sequence3)
}

fun concatWithBoolean(prefix: String, middle1: String?, middle2: String?, flag: Boolean?, suffix: String?): StringBuilder {
    return StringBuilder(prefix).append(middle1).append(middle2).append(flag).append(suffix)
}

@JvmStatic
fun concatFiveStrings(first: String, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder {
    return StringBuilder(first).append(second).append(third).append(fourth).append(fifth)
}

/**
 * Copies before wrapping, so later changes to the source map do not show through; keys and values
 * are shared, not copied.
 */
fun unmodifiableCopy(map: HashMap<*, *>): Map<*, *> = Collections.unmodifiableMap(HashMap(map))

fun appendIntsAndStrings(first: Int, second: Int, text1: String, text2: String, builder: StringBuilder) {
    // Order is text1, first, text2, second: 3, 4, w= and ,h= give w=3,h=4.
    builder.append(text1).append(first).append(text2).append(second)
}

@JvmStatic
fun setTextWithPrefix(value: Int, suffix: String, view: TextView) {
    // The text follows the number: 5 and % show 5%.
    view.text = value.toString() + suffix
}

fun closeCameraSession(wrapper: Any) {
    // Branches are tried top to bottom, so an object matching several types is handled by the
    // first.
    when (wrapper) {
        is AutoCloseable -> wrapper.close()
        is ExecutorService -> {
            // The shared common pool is never shut down, and an already terminated executor needs
            // no wait.
            if (wrapper !== ForkJoinPool.commonPool() && !wrapper.isTerminated) {
                wrapper.shutdown()
                var interrupted = false
                var terminated = false
                // Waits in one-day slices until termination; the first interrupt forces
                // shutdownNow, later ones only keep the loop waiting.
                while (!terminated) {
                    try {
                        terminated = wrapper.awaitTermination(1, TimeUnit.DAYS)
                    } catch (e: InterruptedException) {
                        if (!interrupted) {
                            wrapper.shutdownNow()
                            interrupted = true
                        }
                    }
                }
                // Restores the interrupt flag the wait swallowed, so callers can still see it.
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }
        is TypedArray -> wrapper.recycle()
        is MediaMetadataRetriever -> wrapper.release()
        else -> {
            val target: Any = wrapper
            // Any type not matched above must be a MediaDrm, otherwise the call fails with
            // IllegalArgumentException.
            if (target !is MediaDrm) throw IllegalArgumentException()
            target.release()
        }
    }
}

fun closeImageWriter(wrapper: ImageWriterWrapper) {
    // Same release rules as closeCameraSession, starting from an ImageWriterWrapper instead of
    // Any.
    when (wrapper) {
        is AutoCloseable -> wrapper.close()
        is ExecutorService -> {
            if (wrapper !== ForkJoinPool.commonPool() && !wrapper.isTerminated) {
                wrapper.shutdown()
                var interrupted = false
                var terminated = false
                while (!terminated) {
                    try {
                        terminated = wrapper.awaitTermination(1, TimeUnit.DAYS)
                    } catch (e: InterruptedException) {
                        if (!interrupted) {
                            wrapper.shutdownNow()
                            interrupted = true
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }
        is TypedArray -> wrapper.recycle()
        is MediaMetadataRetriever -> wrapper.release()
        else -> {
            // MediaDrm is final and unrelated to the wrapper type, so the check goes through Any.
            val target: Any = wrapper
            if (target !is MediaDrm) throw IllegalArgumentException()
            target.release()
        }
    }
}

/**
 * Runs the content, then ends the node and the replace group in that order, so the caller must
 * have started the group and then the node.
 */
fun invokeAndEndGroups(composer: Composer, i: Int, function: Function2<Composer, Int, Unit>) {
    function.invoke(composer, i)
    composer.endNode()
    composer.endReplaceGroup()
}

fun showPromptDialog(activity: FragmentActivity, dialog: PromptDialog) {
    val manager = activity.supportFragmentManager
    dialog.show(manager)
}

/**
 * Accepts only AutoCloseable handles and executors; any other handle throws
 * IllegalArgumentException.
 */
fun closeClosable(handle: SourceHandle) {
    // The handle type is unrelated to ExecutorService, so the checks go through Any.
    when (val target: Any = handle) {
        is AutoCloseable -> handle.close()
        is ExecutorService -> {
            if (target !== ForkJoinPool.commonPool() && !target.isTerminated) {
                target.shutdown()
                var interrupted = false
                var terminated = false
                while (!terminated) {
                    try {
                        terminated = target.awaitTermination(1, TimeUnit.DAYS)
                    } catch (e: InterruptedException) {
                        if (!interrupted) {
                            target.shutdownNow()
                            interrupted = true
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }
        else -> throw IllegalArgumentException()
    }
}
}
