// Some Compose members used below are module-internal
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.helpers

import android.net.Uri
import android.widget.TextView

import androidx.compose.foundation.text.selection.BaseTextPreparedSelection
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.snapshots.unsupported
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.unit.Dp
import androidx.media3.common.util.Log
import androidx.room.util.TableInfo

import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.fastjson.parser.JSONLexerBase
import com.hikvision.hikconnect.axiom2.extdev.KeyPadSettingPresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.KeypadInfo

import app.router.RouterFacade
import ezpm.extdev.KeypadSettingSubscriber

import java.util.HashMap
import java.util.regex.Pattern

import org.bouncycastle.asn1.ASN1ObjectIdentifier

object CommonHelpers {

    @JvmStatic
    fun sumFour(a: Int, b: Int, c: Int, d: Int): Int {
        // The sum wraps on Int overflow, so Int.MAX_VALUE plus 1 plus 0 plus 0 gives
        // Int.MIN_VALUE.
        return a + b + c + d
    }

    @JvmStatic
    fun putDpProperty(value: Float, elements: ValueElementSequence, name: String, inspectorInfo: InspectorInfo): ValueElementSequence {
        // The value is stored wrapped in Dp under name, and the method then returns
        // inspectorInfo.properties, which is a different sequence from elements unless the caller
        // passes that same one.
        elements[name] = Dp(value)
        return inspectorInfo.properties
    }

    @JvmStatic
    fun invokeWithTrace(composer: Composer, n: Int, block: Function2<Composer?, Int?, Unit>): Boolean {
        // The block always runs before the trace flag is read, and the Boolean result reports only
        // whether a composition trace is in progress.
        block.invoke(composer, n)
        return isTraceInProgress()
    }

    @JvmStatic
    fun combineSubtract(a: Int, b: Int, c: Int, d: Int): Int {
        // For example, a=10, b=5, c=3 and d=2 give 10 + 5 - 3 - 2 = 10.
        return a + b - c - d
    }

    @JvmStatic
    fun charAtOffset(a: Int, b: Int, c: Int, lexer: JSONLexerBase): Char {
        // The offsets are added to form the index, so 2, 3 and 1 read the character at position 6.
        return lexer.charAt(a + b + c)
    }

    @JvmStatic
    fun hashDpTimes(dp: Float, start: Int, factor: Int): Int {
        // This is one step of a running hash: the Dp's hash is added to start and the total is
        // multiplied by factor, wrapping on overflow.
        return (start + Dp(dp).hashCode()) * factor
    }

    @JvmStatic
    fun divideOffset(a: Int, b: Int, divisor: Int, base: Int): Int {
        // Integer division truncates, so a=7, b=2, divisor=2 and base=10 give 10 + 5/2 = 12; a
        // divisor of 0 throws ArithmeticException.
        return base + (a - b) / divisor
    }

    @JvmStatic
    fun hashStringTimes(start: Int, factor: Int, string: String): Int {
        // This is the same running-hash step as hashDpTimes, but it uses the string's hash code.
        return (start + string.hashCode()) * factor
    }

    @JvmStatic
    internal fun resetSelectionLength(selection: BaseTextPreparedSelection<*>): Int {
        // The cached X position is reset before the length is read, and the result is the full
        // text length, not the selection's span.
        selection.state.resetCachedX()
        return selection.text.length
    }

    @JvmStatic
    fun putFloatProperty(value: Float, elements: ValueElementSequence, name: String, inspectorInfo: InspectorInfo): ValueElementSequence {
        // This is the same pattern as putDpProperty, but the raw Float is stored unwrapped.
        elements[name] = value
        return inspectorInfo.properties
    }

    @JvmStatic
    fun putBooleanProperty(value: Boolean, elements: ValueElementSequence, name: String, inspectorInfo: InspectorInfo): ValueElementSequence {
        elements[name] = value
        return inspectorInfo.properties
    }

    @JvmStatic
    fun getRouterProvider(clazz: Class<*>, path: String): IProvider {
        // The provider is looked up by class; a null result becomes a NullPointerException whose
        // message starts with path, so callers only ever get a non-null provider.
        val provider: IProvider? = RouterFacade.findProvider(clazz) as IProvider?
        return provider ?: throw NullPointerException("$path must not be null")
    }

    @JvmStatic
    fun getFromEnd(index: Int, list: List<*>): Any? {
        // The index counts from the end, so 1 gives the last element; 0 or any value above size
        // gives an index outside the list and throws IndexOutOfBoundsException.
        return list[list.size - index]
    }

    @JvmStatic
    fun concatWithInt(value: Int, left: String, right: String): String {
        // The Int comes last, so 3, "a" and "b" give "ab3".
        return "$left$right$value"
    }

    @JvmStatic
    fun appendUri(uri: Uri, prefix: String): String {
        val sb = StringBuilder(prefix)
        sb.append(uri)
        return sb.toString()
    }

    @JvmStatic
    fun concatTableInfos(start: String, table1: TableInfo, connector: String, table2: TableInfo): String {
        return "$start$table1$connector$table2"
    }

    @JvmStatic
    fun appendListThenString(suffix: String, list: List<*>, builder: StringBuilder): String {
        // The builder is changed in place, and the returned string holds its whole contents, not
        // just the parts added here.
        builder.append(list)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendOid(prefix: String, oid: ASN1ObjectIdentifier): String {
        return "$prefix$oid"
    }

    @JvmStatic
    fun appendOidWithSuffix(prefix: String, oid: ASN1ObjectIdentifier, suffix: String): String {
        return "$prefix$oid$suffix"
    }

    @JvmStatic
    fun appendObjectAndChar(builder: StringBuilder, value: Any?, char: Char): String {
        builder.append(value)
        builder.append(char)
        return builder.toString()
    }

    @JvmStatic
    fun unsupportedOperation(): Nothing {
        // unsupported() never returns normally, which lets this method declare Nothing.
        unsupported()
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    internal fun setNodeUpdates(companion: ComposeUiNode.Companion, composer: Composer, hash: Int?, composer2: Composer): Function2<ComposeUiNode, Modifier, Unit> {
        // The composite key hash is written through the first composer's updater, and the
        // deactivated-node assertion is reconciled on the second; the SetModifier setter is
        // returned for the caller to apply.
        Updater<ComposeUiNode>(composer).set(hash, companion.SetCompositeKeyHash as ComposeUiNode.(Int?) -> Unit)
        Updater<ComposeUiNode>(composer2).reconcile(companion.ApplyOnDeactivatedNodeAssertion)
        return companion.SetModifier
    }

    @JvmStatic
    fun putIntPair(keyValue: Int, intMap: HashMap<String, Int>, key1: String, value2: Int, key2: String) {
        // key2 is written after key1, so when the two keys are equal the map keeps value2.
        intMap.put(key1, keyValue)
        intMap.put(key2, value2)
    }

    @JvmStatic
    fun submitKeypadSetting(index: Int?, presenter: KeyPadSettingPresenter, keypad: KeypadInfo, keypadId: Int) {
        // A null index throws here, before the waiting dialog is shown or any request is sent.
        val intValue = index!!
        val view = presenter.view
        // The dialog is shown first, then the keypad config request is built for the presenter's
        // device and subscribed asynchronously with a subscriber that receives the presenter, the
        // keypad and the view.
        view.showWaitingDialog()
        val observable = Axiom2HttpUtil.setKeypadConfig(presenter.mDeviceId, intValue, keypad)
        presenter.subscribeAsync(observable, KeypadSettingSubscriber(presenter, keypadId, keypad, view))
    }

    @JvmStatic
    fun logWarn(prefix: String, message: String?, tag: String) {
        // A null message is interpolated as the text "null" after the prefix.
        Log.w(tag, "$prefix$message")
    }

    @JvmStatic
    fun setConcatText(a: String, b: String, c: String?, view: TextView) {
        // A null c shows up in the view as the text "null".
        view.text = "$a$b$c"
    }

    @JvmStatic
    fun appendDpString(builder: StringBuilder, suffix: String, value: Float) {
        builder.append(Dp(value).toString())
        builder.append(suffix)
    }

    @JvmStatic
    fun appendThreeStrings(builder: StringBuilder, a: String, b: String, c: String) {
        builder.append(a)
        builder.append(b)
        builder.append(c)
    }

    @JvmStatic
    fun invokeAndEndNode(composer: Composer, n: Int, block: Function2<Composer?, Int?, Unit>): Boolean {
        block.invoke(composer, n)
        // The current node is ended only after the block has emitted its content, and the trace
        // flag is read last.
        composer.endNode()
        return isTraceInProgress()
    }

    @JvmStatic
    fun matchesRegex(pattern: String, input: String): Boolean {
        // The pattern is compiled on every call, and matches() needs the whole input to match, so
        // "a" against "ab" is false; invalid pattern syntax throws PatternSyntaxException.
        return Pattern.compile(pattern).matcher(input).matches()
    }

}
