/*
 * Checks strings after NFKC normalization, which folds compatibility characters such as fullwidth
 * digits and the fullwidth full stop into their ASCII forms. Lookalike input is therefore judged
 * by the plain characters it stands for.
 */
package app.util;

import android.text.TextUtils;

import app.log.Logger2;

import java.text.Normalizer;
import java.util.regex.Pattern;

public abstract class StringUtils {
    public static final Pattern PATH_TRAVERSAL_PATTERN;
    public static final Pattern NUMERIC_PATTERN;

    static {
        PATH_TRAVERSAL_PATTERN = Pattern.compile("(.*([/\\\\]{1}[\\.\\.]{1,2}|[\\.\\.]{1,2}[/\\\\]{1}|\\.\\.).*|\\.)", Pattern.DOTALL);
        NUMERIC_PATTERN = Pattern.compile("[\\d.-]+");
    }

    /**
     * Null or empty counts as not numeric. Otherwise it returns true unless every character is a
     * digit, '.' or '-', so "1.2-3" counts as numeric.
     */
    public static boolean isNotNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        String normalizedStr = normalize(str);
        return !NUMERIC_PATTERN.matcher(normalizedStr).matches();
    }

    /**
     * Null or empty is reported as traversal. The pattern also flags a lone ".", any "..", and any
     * dot next to a slash or backslash, such as "a/.b".
     */
    public static boolean isPathTraversal(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        String normalizedStr = normalize(str);
        boolean matcher = PATH_TRAVERSAL_PATTERN.matcher(normalizedStr).matches();
        if (matcher) {
            Logger2.error("StringUtils", "StringUtils is Path Traversal");
        }
        return matcher;
    }

    public static String getPathValid(String str) {
        // Returns the NFKC form that isPathTraversal checks; a traversal string is refused.
        String normalizedStr = normalize(str);
        if (PATH_TRAVERSAL_PATTERN.matcher(normalizedStr).matches()) {
            throw new IllegalArgumentException("path traversal");
        }
        return normalizedStr;
    }

    public static String normalize(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        return Normalizer.normalize(input, Normalizer.Form.NFKC);
    }
}
