/*
 * Maps a locale to a language code for the web configuration pages, in two code styles. Each
 * method takes the given locale or, when it is null, the device's first locale (forced to English
 * when CLIENT_SOURCE_INDIA is set). It matches the language tag against a fixed prefix list and
 * keeps the result only if it appears in a string-array resource, falling back to an English code.
 */
package hik.common.os.deviceconfigwebview.utils;

import android.content.Context;

import hik.common.os.deviceconfigwebview.DeviceConfigHelper;
import hik.common.os.deviceconfigwebview.R;

import java.util.Locale;

public class LangUtils {

  /**
   * Computed once at class load from the helper's base type, so later changes to that value are
   * not seen here.
   */
  private static final boolean CLIENT_SOURCE_INDIA = !DeviceConfigHelper.getInstance().getBaseType();

  public static String getLangType(Context context, Locale phoneLang) {
    if (phoneLang == null) {
      phoneLang = getPhoneLocale(context);
    }
    String languageType;
    String language = phoneLang.toLanguageTag();

    // Example: zh-Hant-TW becomes zh-TW and pt-BR becomes pt-br. fr-FR reaches the default branch
    // and yields fr, and zh-CN yields zh because this method has no simplified-Chinese case.
    if (language.startsWith("zh-Hant") || language.startsWith("zh-HK") || language.startsWith("zh-TW")) {
      // 繁体中文
      languageType = "zh-TW";
    } else if (language.startsWith("pt-BR")) {
      // 巴西话
      languageType = "pt-br";
    } else if (language.startsWith("vi")) {
      // 越南
      languageType = "vi-rVN";
    } else if (language.startsWith("nb")) {
      // 挪威
      languageType = "no";
    } else if (language.startsWith("IT")) {
      // 立陶宛
      languageType = "lt";
    } else if (language.startsWith("he") || language.startsWith("iw")) {
      // 希伯来
      languageType = "he";
    } else {
      // 其它
      languageType = phoneLang.getLanguage();
    }
    // If the resource lookup throws, the mapped code is returned unchecked instead of the English
    // fallback.
    try {
      String[] languageArray = context.getResources().getStringArray(R.array.webconfig_language_types);
      for (String type : languageArray) {
        if (type.equals(languageType)) {
          return languageType;
        }
      }
      return "en";
    } catch (Exception e) {
      e.printStackTrace();
    }
    return languageType;
  }

  public static String getNewLangType(Context context, Locale phoneLang) {
    if (phoneLang == null) {
      phoneLang = getPhoneLocale(context);
    }
    String languageType;
    String language = phoneLang.toLanguageTag();
    // Uses underscore codes. zh-Hant, zh-HK and zh-TW map to zh_TW, and any other zh tag maps to
    // zh_CN, so the traditional check must stay before the plain zh check.
    if (language.startsWith("zh-Hant") || language.startsWith("zh-HK") || language.startsWith("zh-TW")) {
      // 繁体中文
      languageType = "zh_TW";
    } else if (language.startsWith("zh")) {
      // 中文
      languageType = "zh_CN";
    } else if (language.startsWith("pt-BR")) {
      // 巴西话
      languageType = "pt_BR";
    } else if (language.startsWith("vi")) {
      // 越南
      languageType = "vi";
    } else if (language.startsWith("nb")) {
      // 挪威
      languageType = "no";
    } else if (language.startsWith("IT")) {
      // 立陶宛
      languageType = "lt";
    } else if (language.startsWith("he") || language.startsWith("iw")) {
      // 希伯来
      languageType = "he";
    } else {
      // 其它
      languageType = phoneLang.getLanguage();
    }
    try {
      String[] languageArray = context.getResources().getStringArray(R.array.webconfig_language_array);

      for (String type : languageArray) {
        if (type.equals(languageType)) {
          return languageType;
        }
      }

      // Reached only when the mapped code is absent from the resource array. A thrown lookup
      // instead returns the unchecked code below.
      return "en_US";
    } catch (Exception e) {
      e.printStackTrace();
    }

    return languageType;
  }

  private static Locale getPhoneLocale(Context context) {
    // 获取手机当前系统语言
    Locale phoneLang = context.getResources().getConfiguration().getLocales().get(0);

    if (CLIENT_SOURCE_INDIA) {
      // CLIENT_SOURCE_INDIA 时固定使用英文
      phoneLang = Locale.ENGLISH;
    }
    return phoneLang;
  }
}
