/*
 * String helpers with no shared state: regex checks and extraction, splitting a dash-separated
 * name, joining non-empty parts with commas, filling numbered placeholders, and building a page
 * URL from the cached server address.
 */
package ezpm.util6;

import android.text.TextUtils;

import app.format.CodeUtils;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class StringUtils {

    public final static Pattern EMAIL_PATTERN = Pattern
            .compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");

    public static Boolean isEmail(String email) {
        if (TextUtils.isEmpty(email))
            return false;
        return EMAIL_PATTERN.matcher(email).matches();
    }

    /**
     * Returns the first run of digits, so "ab12c34" gives "12". Input with no digits makes group()
     * throw IllegalStateException.
     */
    public static String getFirstNumber(String string) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(string);
        matcher.find();
        return matcher.group();
    }

    public static String getHostingDeviceUrl() {
        String baseUrl = "{1}hosting_device/index.html";
        String cacheUrl = CloudRetrofitClient.getInstance().getCacheUrl();
        // The page path is appended directly after the cached server URL, with no separator added.
        baseUrl = baseUrl.replace("{1}", cacheUrl);
        String lang = SystemUtils.getServerLanguage();
        String clientSource = "0";
        return CodeUtils.newBuilderPair(baseUrl, "?client=app&lang=").append(lang).append("&clientSource=").append(clientSource).toString();
    }




    /**
     * Text before the first dash, so "a-b-c" gives "a". With no dash indexOf is -1, substring
     * throws, and "" is returned.
     */
    public static String getPrefix(String musicName) {
        if (musicName == null || musicName.equals("")) {
            return "";
        }

        String prefix = "";
        try {
            prefix = musicName.substring(0, musicName.indexOf("-"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return prefix;
    }

    /**
     * Text between the first and last dash with "+" in front, so "a-b-c" gives "+b". With fewer
     * than two dashes substring throws and "" results.
     */
    public static String getMiddle(String musicName) {
        if (musicName == null || musicName.equals("")) {
            return "";
        }
        String middle = "";
        try {
            middle = musicName.substring(musicName.indexOf("-") + 1, musicName.lastIndexOf("-"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!middle.equals("")) {
            middle = "+" + middle;
        }
        return middle;
    }

    /**
     * Text after the last dash, so "a-b-c" gives "c". With no dash lastIndexOf is -1, so the whole
     * string comes back.
     */
    public static String getSuffix(String musicName) {
        if (musicName == null || musicName.equals("")) {
            return "";
        }

        String suffix = "";
        try {
            suffix = musicName.substring(musicName.lastIndexOf("-") + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return suffix;
    }

    /**
     * Joins the non-empty parts in the order str0, str1, str2, str3 with commas and skips null or
     * empty ones. ("x", null, "y", "z") gives "x,y,z", and all empty gives "".
     */
    public static String joinWithComma(String str0, String str1, String str2, String str3) {
        if (str1 == null || str1.length() <= 0) {
            str1 = "";
        }

        if (str2 == null || str2.length() <= 0) {

        } else {
            if (str1.length() > 0) {
                str2 = "" + str1 + "," + str2;
            }
            str1 = str2;
        }

        if (str3 == null || str3.length() <= 0) {

        } else {
            if (str1.length() > 0) {
                str3 = "" + str1 + "," + str3;
            }
            str1 = str3;
        }


        if (str0 == null || str0.length() <= 0) {

        } else {
            if (str1.length() > 0) {
                str1 = "" + str0 + "," + str1;
            } else {
                str1 = str0;
            }

        }


        return str1;
    }

    /**
     * Fills {1} to {4} in turn, null as "", and stops at the first number missing from the string
     * or beyond the argument count, so a string with only "{2}" is returned unchanged.
     * quoteReplacement makes any $ or \ in an argument literal.
     */
    public static String formatPlaceholders(String s, String... strings) {
        int n = strings.length;
        String new_s = s;
        if (!new_s.contains("{1}")) {
            return new_s;
        } else {
            new_s = new_s.replaceAll("\\{1\\}", Matcher.quoteReplacement(strings[0] == null ? "" : strings[0]));
            if (n <= 1 || !new_s.contains("{2}")) {
                return new_s;
            } else {
                new_s = new_s.replaceAll("\\{2\\}", Matcher.quoteReplacement(strings[1] == null ? "" : strings[1]));
                if (n <= 2 || !new_s.contains("{3}")) {
                    return new_s;
                } else {
                    new_s = new_s.replaceAll("\\{3\\}", Matcher.quoteReplacement(strings[2] == null ? "" : strings[2]));
                    if (n <= 3 || !new_s.contains("{4}")) {
                        return new_s;
                    } else {
                        new_s = new_s.replaceAll("\\{4\\}", Matcher.quoteReplacement(strings[3] == null ? "" : strings[3]));
                        return new_s;
                    }
                }
            }
        }
    }


}
