/*
 * A shared singleton that splits scanned QR text into lines and offers them to a fixed list of
 * templates. parse checks the templates on a new thread and hands the first non-null result to the
 * listener on the main thread. Two flags gate that delivery: isDestroyed, set through onCreate and
 * onDestroy, and isHaveHandled, reset by each call to parse. Together they allow at most one
 * success per parse and none after onDestroy. parseAsTemplate tries one template synchronously on
 * the caller's thread and ignores both flags.
 */
package hik.common.os.axalarmmodule.common.qrcode.parse.core

import android.annotation.SuppressLint
import android.os.Bundle
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import hik.common.os.axalarmmodule.common.qrcode.parse.templates.AbstractTemplate
import hik.common.os.axalarmmodule.common.qrcode.parse.templates.TemplateDetector
import hik.common.os.axalarmmodule.common.qrcode.parse.templates.TemplateDouble
import hik.common.os.axalarmmodule.common.qrcode.parse.templates.TemplateExt
import hik.common.os.axalarmmodule.common.qrcode.parse.templates.TemplateNormal
import hik.common.os.axalarmmodule.common.qrcode.parse.templates.TemplateSingleSerial
import hik.common.os.axalarmmodule.common.qrcode.parse.templates.TemplateTrible
import hik.common.os.axalarmmodule.common.utils.LogUtil

/**
 * 二维码解析工具类
 */
object QRCodeParser : ParserLifeRecycle {

    private const val TAG = "QRCodeParser"
    /**
     * fromIterable emits templates in this order, and fromCallable runs synchronously on the same
     * thread, so an earlier matching template is delivered first.
     */
    private val TEMPLATES: MutableList<AbstractTemplate> =
        arrayListOf(
            TemplateSingleSerial(),
            TemplateDouble(),
            TemplateTrible(),
            TemplateNormal(),
            TemplateExt(),
            TemplateDetector()
        )
    /**
     * These flags belong to the object, so every caller and every parse shares them.
     */
    private var isDestroyed: Boolean = false
    private var isHaveHandled: Boolean = false

    /**
     * Trailing line breaks are trimmed, then the text is split on the first separator found in
     * list order, so "\r\n" wins over "\r" and "\n". "A\r\nB\r\n" gives ["A", "B"]. With no
     * separator, the single item is the trimmed content, so "A\n" gives ["A"].
     */
    private fun sliceContent(content: String): MutableList<String> {
        val result: MutableList<String> = ArrayList()
        val list: List<String> = arrayListOf("\r\n", "\n\r", "\r", "\n")
        var subContent = content
        subContent = subContent.trimEnd('\n', '\r')
        list.forEach { splitInnerItem ->
            if (subContent.contains(splitInnerItem)) {
                return subContent.split(splitInnerItem).toMutableList()
            }
        }
        result.add(subContent)
        return result
    }

    override fun onCreate(bundle: Bundle?) {
        isDestroyed = false
    }

    override fun onDestroy() {
        isDestroyed = true
    }

    @SuppressLint("CheckResult")
    fun parse(content: String, listener: OnParseResultListener? = null) {
        isHaveHandled = false
        // Blank text is reported as unknown at once, and no template is tried.
        if (content.isBlank()) {
            listener?.onParseUnknown(content)
            isHaveHandled = true
            return
        }
        val datas = sliceContent(content)

        Observable.fromIterable(TEMPLATES)
            .filter {
                // A matching template's checkContent runs twice: once here and again in flatMap.
                val check = it.checkContent(datas)
                check != null
            }
            .flatMap {
                Observable.fromCallable {
                    it.checkContent(datas)
                }
            }.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ qrCodeResult ->
                if (!isDestroyed && !isHaveHandled) {
                    listener?.onParseSuccess(qrCodeResult!!)
                    isHaveHandled = true
                }
            }, {

            })
        // This runs right after subscribing, before the templates finish.
        LogUtil.e(TAG, datas.toString())
    }

    fun parseAsTemplate(template: AbstractTemplate, content: String, listener: OnParseResultListener) {
        if (content.isBlank()) {
            listener.onParseUnknown(content)
            return
        }
        val datas = sliceContent(content)
        // A null result means no callback, not even onParseUnknown.
        val qrCodeResult = template.checkContent(datas)
        if (qrCodeResult != null) {
            listener.onParseSuccess(qrCodeResult)
        }
    }
}
