/*
 * Bridges a Flutter method channel named "c_os_languageplugin" to native string resources and
 * locale settings. onAttachedToEngine must run first: it creates the channel, registers this
 * object as the handler and stores the application context that getLanguageName needs. Each call
 * is dispatched by method name. Two methods return strings from StringResManager, either the whole
 * map or a subset by key. The third resolves a language code from a saved preference or the device
 * locale, then checks it against a supported list. Unknown methods get notImplemented.
 */
package ezpm.languageplugin

import android.content.Context
import android.text.TextUtils
import com.zalnebex.c_os_languageplugin.R
import app.util3.AppUtils2
import hik.common.os.langupdate.StringResManager
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.util.Locale

class CosLanguagePlugin: FlutterPlugin, MethodCallHandler {
    /// The MethodChannel that will the communication between Flutter and native Android
    ///
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    lateinit var channel : MethodChannel
    /**
     * Set in onAttachedToEngine; getLanguageName reads preferences and resources through it, so it
     * must not run before attach.
     */
    lateinit var  context:Context
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "c_os_languageplugin")
        channel.setMethodCallHandler(this)
        context = flutterPluginBinding.applicationContext
    }

    override fun onMethodCall(call: MethodCall, result: Result) {

        when (call.method) {
            "getLanguageMapByKeys" -> {
                UserSubmitLog.d("COSLanguagePlugin", "getLanguageMapByKeys")
                val arguments = call.arguments
                val languages = mutableMapOf<String,String>()
                val allStrings = StringResManager.getInstance().getAllStrings()
                // Only a List argument is looked up; any other argument, including null, yields an
                // empty map. Keys with no string are skipped, so the result can hold fewer entries
                // than were requested.
                if(arguments is List<*>){
                    arguments.forEach {
                        @Suppress("UNCHECKED_CAST")
                        val text = (allStrings as Map<Any?, String>)[it]
                        if(null != text){
                            languages[it.toString()] = text
                        }
                    }
                }
                result.success(languages)
            }
            "getLanguageMap" -> {
                UserSubmitLog.d("COSLanguagePlugin","getLanguageMap bef")
                val allStrings = StringResManager.getInstance().getAllStrings()
                UserSubmitLog.d("COSLanguagePlugin","getLanguageMap aft. size: ${allStrings.size}")
                // The full map is sent unfiltered, unlike getLanguageMapByKeys.
                result.success(allStrings)

            }
            "getLanguageName" -> {
                var mLanguage : Locale? = null

                // Shared preferences are opened lazily and cached
                if (AppUtils2.preferences == null) {
                    AppUtils2.preferences = context.getSharedPreferences("lang_stroge", 0)
                }
                // "undefined" is the default when no locale was saved, and it marks that no saved
                // value exists.
                val preLanguage = AppUtils2.preferences!!.getString("APP_LOCALE", "undefined")
                if (!TextUtils.equals(preLanguage, "undefined")) {
                    try {
                        // If parsing throws, mLanguage stays null and the device's first
                        // configured locale is used instead.
                        mLanguage = Locale.forLanguageTag(preLanguage)
                    } catch (e: java.lang.Exception) {
                    }
                }
                if (mLanguage == null) {
                    mLanguage = context.resources.configuration.locales[0]
                }
                var arg = mLanguage!!.toLanguageTag()
                // The order of checks matters: traditional Chinese prefixes are tested before
                // plain "zh", so "zh-TW" becomes "zhHant" rather than "zh". Any tag not matched
                // keeps only its language, so "fr-CA" becomes "fr".
                if (arg.startsWith("zh-Hant") || arg.startsWith("zh-HK") || arg.startsWith("zh-TW")) {
                    arg = "zhHant"
                } else if (arg.startsWith("zh")) {
                    arg = "zh"
                } else if (arg.startsWith("pt-BR")) {
                    arg = "ptBR"
                } else if (arg.startsWith("vi")) {
                    arg = "vi"
                } else if (arg.startsWith("nb")) {
                    arg = "nb"
                } else if (arg.startsWith("IT")) {
                    arg = "lt"
                }else if (arg.startsWith("km")) {
                    arg = "kmKH"
                } else {
                    arg = mLanguage!!.language
                }

                // The code is returned only if it exactly matches an entry in
                // language_plugin_types. If reading that array throws, the unchecked code from
                // above is returned.
                try {
                    val strings =
                        context.resources.getStringArray(R.array.language_plugin_types)
                    for (mLang in strings) {
                        if (mLang == arg) {
                            result.success(arg)
                            return
                        }
                    }
                    // Unsupported languages fall back to English
                    arg = "en"
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                result.success(arg)
            }


            else -> {
                result.notImplemented()
            }
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Clears the handler so the channel no longer delivers calls to this instance.
        channel.setMethodCallHandler(null)
    }
}
