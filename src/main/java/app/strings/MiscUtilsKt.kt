/*
 * Small top-level helpers that build strings with StringBuilder, log through Logger2, null-check
 * parameters through Intrinsics, write SharedPreferences, look up ViewModels and Koin definitions,
 * and release resources. The helpers are mostly independent of each other. The one shared path is
 * that closeFrameCapture and closeAutoCloseable both route into closeResource, which picks a
 * release step by runtime type. Several helpers take a name string only so a null-check failure
 * message can name the parameter.
 */
@file:JvmName("MiscUtilsKt")

package app.strings

import android.content.SharedPreferences
import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Looper
import androidx.camera.camera2.pipe.CameraMetadata
import androidx.camera.camera2.pipe.FrameCapture
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.torvarex.AppHelper as AppManager
import org.koin.core.annotation.KoinInternalApi
import app.log.Logger2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.core.definition.KoinDefinition
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.CustomerUserUpgradeAnalysis
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KClass

/**
 * Logs the builder's whole accumulated content after the append, not just s, so repeated calls log
 * ever longer text.
 */
fun StringBuilder.appendAndLog(s: String, tag: String) {
    append(s)
    Logger2.debug(tag, toString())
}

fun containsCapability(
    metadata: CameraMetadata?,
    metadataName: String,
    companion: CameraMetadata.Companion,
    cameraMetadata: CameraMetadata,
    capability: Int,
): Boolean {
    // Throws if metadata is null, naming metadataName in the message; the capability lookup itself
    // reads cameraMetadata, not metadata.
    Intrinsics.checkNotNullParameter(metadata, metadataName)
    return with(companion) { cameraMetadata.availableCapabilities }.contains(capability)
}

fun isActivityClass(activity: FragmentActivity?, activityName: String, activityClass: Class<*>?): Boolean {
    Intrinsics.checkNotNullParameter(activity, activityName)
    AppManager.getInstance()
    // Compares exact runtime classes, so an instance of a subclass of activityClass returns false.
    return activity?.javaClass == activityClass
}

/**
 * Example: 7.computeOffset(2, 3, 1) gives (7 - 2) * 3 + 1 = 16; overflow wraps as normal Int
 * arithmetic.
 */
inline fun Int.computeOffset(range: Int, multiplier: Int, offset: Int): Int =
    ((this - range) * multiplier) + offset

/**
 * Adds the receiver to the list's hash before multiplying; an empty list (hash 1), receiver 4 and
 * multiplier 31 give (1 + 4) * 31 = 155.
 */
inline fun Int.hashWithList(multiplier: Int, list: List<*>): Int =
    (list.hashCode() + this) * multiplier

fun countChars(
    sequence: CharSequence?,
    sequenceName: String,
    block: Function1<*, *>?,
    blockName: String,
): Int {
    // Both arguments are only null-checked; the result is the sequence length and block is never
    // invoked.
    Intrinsics.checkNotNullParameter(sequence, sequenceName)
    Intrinsics.checkNotNullParameter(block, blockName)
    return sequence!!.length
}

/**
 * Reads the id of the thread that owns the main looper, computed again on each access.
 */
inline val mainThreadId: Long
    get() = Looper.getMainLooper().thread.id

fun <T : ViewModel> FragmentActivity.getViewModel(aClass: Class<T>): T {
    // A ViewModelProvider scoped to this activity returns the same instance for aClass until the
    // activity's ViewModelStore is cleared.
    return ViewModelProvider(this).get(aClass)
}

@OptIn(KoinInternalApi::class)
fun <T : Any> Module.registerPair(
    value: FactoryInstanceFactory<*>,
    key: Module,
    definition: FactoryInstanceFactory<T>,
    definitionName: String,
): KoinDefinition<T> {
    // Indexes value under its primary type in this module before the definition object is built.
    indexPrimaryType(value)
    val result: KoinDefinition<T> = KoinDefinition(key, definition)
    Intrinsics.checkNotNullParameter(result, definitionName)
    return result
}

// serializerFor: kotlinx-serialization's own reified serializer<T>() expansion, copied here by the shrinker; no file calls it.

fun invokeCharAt(sequence: CharSequence, index: Int, block: (Char) -> Any?): Any? =
    block(sequence[index])

/**
 * suffix is the first parameter but is appended last: (';', "id=", 5L) gives "id=5;".
 */
fun concatWithLong(suffix: Char, str: String, second: Long): String =
    StringBuilder(str).append(second).append(suffix).toString()

/**
 * Example: (')', "f(", "x") gives "f(x)".
 */
fun concatWithSuffix(suffix: Char, str: String, middle: String): String =
    StringBuilder(str).append(middle).append(suffix).toString()

/**
 * Example: (3, 4, "[", ",", "]") gives "[3,4]".
 */
fun concatMixed(first: Int, second: Int, str: String, separator: String, suffix: String): String =
    StringBuilder(str).append(first).append(separator).append(second).append(suffix).toString()

/**
 * The receiver goes after str: 5L.concatLong("n=") gives "n=5".
 */
fun Long.concatLong(str: String): String =
    StringBuilder(str).append(this).toString()

/**
 * Appends to the caller's builder, which keeps the class name and suffix afterwards; the result
 * includes anything already in the builder.
 */
fun Class<*>.classNameWith(stringBuilder: StringBuilder, suffix: String): String =
    stringBuilder.append(name).append(suffix).toString()

fun cacheUrl(expressionName: String): String =
    CloudRetrofitClient.getInstance().cacheUrl.also {
        // Fails with expressionName in the message if the client returns null, before the !! is
        // reached.
        Intrinsics.checkNotNullExpressionValue(it, expressionName)
    }!!

/**
 * Returns the builder rather than a String so callers can keep appending.
 */
fun concatAll(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder =
    StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth)

/**
 * Puts this value's value property in a one-entry map under key; that value may be null.
 */
fun CustomerUserUpgradeAnalysis.Value.singletonMap(key: String): Map<String, String?> =
    mapOf(key to this.value)

fun kClassOf(
    scope: Scope?,
    scopeName: String,
    parameters: ParametersHolder?,
    parametersName: String,
    value: Class<*>,
): KClass<*> {
    Intrinsics.checkNotNullParameter(scope, scopeName)
    Intrinsics.checkNotNullParameter(parameters, parametersName)
    // scope and parameters are only null-checked; the result depends only on value.
    return value.kotlin
}

fun appendAll(number: Int, first: String, second: String, suffix: String, stringBuilder: StringBuilder) {
    stringBuilder.append(first)
    stringBuilder.append(second)
    // The append order is first, second, number, suffix, whatever the parameter order: (7, "a",
    // "b", "!") appends "ab7!".
    stringBuilder.append(number)
    stringBuilder.append(suffix)
}

fun SharedPreferences.putBooleanPref(pref: String, boolean: Boolean) {
    // apply updates the in-memory preferences at once, writes to disk asynchronously and reports
    // no failure.
    with(edit()) { putBoolean(pref, boolean); apply(); }
}

fun SharedPreferences.putStringPref(pref: String, value: String?) {
    with(edit()) { putString(pref, value); apply(); }
}

/**
 * Delegates to closeResource, which chooses the release step by runtime type.
 */
fun closeFrameCapture(capture: FrameCapture?) = closeResource(capture)

// recordAndSubmit: Firebase Performance's own network-metric step (Timer duration into the metric builder, then submit), copied here by the shrinker; nothing calls it.

fun closeAutoCloseable(closeable: AutoCloseable?) = closeResource(closeable)

// Releases the resource the way its type allows; executors other than the common pool are shut down and awaited.
@Throws(IOException::class)
fun closeResource(resource: Any?) {
    // Checks run in this order, so any object that is AutoCloseable is closed here even if it also
    // matches a later type.
    if (resource is AutoCloseable) {
        resource.close()
        return
    }
    if (resource is ExecutorService) {
        // The common pool is left running; shutting it down has no effect.
        if (resource !== ForkJoinPool.commonPool()) {
            var terminated = resource.isTerminated
            if (!terminated) {
                resource.shutdown()
                var interrupted = false
                while (!terminated) {
                    try {
                        // Waits in one-day slices until termination, looping on timeout rather
                        // than giving up.
                        terminated = resource.awaitTermination(1L, TimeUnit.DAYS)
                    } catch (e: InterruptedException) {
                        // Only the first interrupt escalates to shutdownNow; later ones just
                        // resume waiting.
                        if (!interrupted) {
                            resource.shutdownNow()
                            interrupted = true
                        }
                    }
                }
                if (interrupted) {
                    // Restores the interrupt flag that the catch cleared, so callers still see it.
                    Thread.currentThread().interrupt()
                }
            }
        }
        return
    }
    if (resource is TypedArray) {
        resource.recycle()
        return
    }
    if (resource is MediaMetadataRetriever) {
        resource.release()
        return
    }
    // null and any type not handled above end in IllegalArgumentException.
    if (resource !is MediaDrm) {
        throw IllegalArgumentException()
    }
    resource.release()
}

fun logPair(first: String, second: String, tag: String) {
    // Joins first and second with no separator before logging under tag.
    Logger2.debug(tag, StringBuilder(first).append(second).toString())
}

fun logFourParts(first: String, second: String, third: String, fourth: String, tag: String) {
    Logger2.debug(tag, StringBuilder(first).append(second).append(third).append(fourth).toString())
}

fun appendListAndStrings(first: String, second: String, third: String, stringBuilder: StringBuilder, list: List<*>) {
    // The list goes in first, rendered through its toString, then the three strings in order.
    stringBuilder.append(list)
    stringBuilder.append(first)
    stringBuilder.append(second)
    stringBuilder.append(third)
}
