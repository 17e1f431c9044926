/*
 * Builds web-page URLs by appending a language or device-index query parameter, and reports the
 * default locale as language_country. Both appenders use '&' when the path already holds both '?'
 * and '=', otherwise '?'.
 */
package hik.common.os.deviceconfigwebview.utils;

import android.content.Context;
import android.os.LocaleList;

import ezpm.strings.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * 参数拼接
 */
public class ParameterJointUtils {

  public static String appendLanguage(Context context, String path) {
    String language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    //中文时使用英文
    if ("zh".equals(language)) {
      language = "en";
    }
    // Example: page?a=1 becomes page?a=1&lan=en, while page becomes page?lan=en. A Chinese system
    // language is sent as en.
    if (path.contains("?") && path.contains("=")) {
      path = StringUtils.concat(path, "&lan=", language);
    } else {
      path = StringUtils.concat(path, "?lan=", language);
    }
    return path;
  }

  public static String appendDevIndexParam(String path, String deviceIndex) {
    if (path.contains("?") && path.contains("=")) {
      path = StringUtils.concat(path, "&devIndex=", deviceIndex);
    } else {
      path = StringUtils.concat(path, "?devIndex=", deviceIndex);
    }
    return path;
  }

  /**
   * Reads the stream in 1 KB chunks until end of stream, then closes it. On an IOException the
   * bytes read so far are returned.
   */
  private static byte[] convertIsToByteArray(InputStream inputStream) {
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

    int len = 0;
    byte[] data = new byte[1024];
    try {
      while ((len = inputStream.read(data)) != -1) {
        byteArrayOutputStream.write(data, 0, len);
      }
      inputStream.close();

      byteArrayOutputStream.flush();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return byteArrayOutputStream.toByteArray();
  }


  public static String getLanguage(Context context) {
    String language;

    // Uses the default locale list, not the context. For en-US the result is en_US, and a locale
    // without a country gives en_.
    Locale locale = LocaleList.getDefault().get(0);
    try {
      language = locale.getLanguage() + "_" + locale.getCountry();
    } catch (Exception exception) {
      exception.printStackTrace();
      language = "en";
    }

    return language;
  }
}
