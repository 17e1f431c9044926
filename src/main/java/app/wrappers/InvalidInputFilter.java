/*
 * Input filter that strips two sets of characters from typed or pasted text, and rejects an
 * insertion that holds surrogate or other-symbol characters.
 */
package app.wrappers;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class InvalidInputFilter implements InputFilter {

    public final Pattern emojiPattern;
    public final Pattern illegalCharPattern;

    public InvalidInputFilter() {
        // Matches surrogate pairs with a high surrogate of D83C or D83D, plus the BMP range U+2600
        // to U+27FF.
        emojiPattern = Pattern
                .compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        illegalCharPattern = Pattern.compile("[:*?\"<>|]");

    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Matcher matcher = emojiPattern.matcher(source.toString());
        String content = source.toString();
        Matcher matcher2 = illegalCharPattern.matcher(content);
        // Both patterns are checked against the entire source, not only start to end. Emoji-range
        // matches are removed first, then the characters : * ? " < > |, so "a?b" becomes "ab". The
        // result is a plain String, so any spans on the source are lost.
        if (matcher.find() || matcher2.find()) {
            String replaceAll = matcher.replaceAll("");
            return illegalCharPattern.matcher(replaceAll).replaceAll("");
        }
        for (int i = start; i < end; i++) {
            int type = Character.getType(source.charAt(i));
            // The values 19 and 28 are Character.SURROGATE and Character.OTHER_SYMBOL. One such
            // character rejects the entire insertion.
            if (type == 19 || type == 28) {
                return "";
            }
        }
        return null;
    }
}
