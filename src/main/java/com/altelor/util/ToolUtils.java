package com.altelor.util;

/**
 * Small checks shared by the log writer and uploader.
 */
public class ToolUtils {

    /**
     * Whether the text is null or has no characters.
     */
    public static boolean isEmptyCharSequence(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
