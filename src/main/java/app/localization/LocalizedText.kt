/*
 * Provides placeholder substitution and a Compose entry point. The entry point resolves text
 * through the resolver in LOCAL_LOCALIZER, which defaults to DefaultLocalizer, then fills the
 * placeholders.
 */
package app.localization

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

// Replaces 1-based placeholders like {1} with the matching argument; other text is kept as is.
fun String.formatPlaceholders(args: Array<out Any?>): String {
    if (args.isEmpty()) return this
    val out = StringBuilder(this.length)
    var i = 0
    while (i < this.length) {
        val c = this[i]
        if (c != '{') {
            out.append(c)
            i++
            continue
        }
        var j = i + 1
        while (j < this.length && this[j].isDigit()) j++
        if (j <= i + 1 || j >= this.length || this[j] != '}') {
            out.append(c)
            i++
            continue
        }
        val idx = this.substring(i + 1, j).toInt()
        if (idx >= 1 && idx <= args.size) {
            out.append(args[idx - 1].toString())
        } else {
            // An out-of-range index is kept verbatim: with two args, "{0}" and "{3}" stay as
            // written while "{2}" becomes the second arg.
            out.append(this, i, j + 1)
        }
        i = j + 1
    }
    return out.toString()
}

val LOCAL_LOCALIZER: ProvidableCompositionLocal<StringResolver> =
    compositionLocalOf { DefaultLocalizer }

@Composable
fun localizedText(key: String, fallback: String?, args: Array<out Any?>): String {
    val raw = LOCAL_LOCALIZER.current.resolve(key, fallback)
    return raw.formatPlaceholders(args)
}
