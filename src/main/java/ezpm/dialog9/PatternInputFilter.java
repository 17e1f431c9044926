/*
 * Input filter whose rule depends on mode. Mode 1 accepts inserted text only when all of it is
 * letters, digits, hyphens or dots. Mode 2 accepts it when it holds at least one character from a
 * fixed set of letters, digits and punctuation. Mode 3, handled by the default branch, removes
 * characters outside the range '!' to '~'. A null return keeps the text and "" refuses it.
 */
package ezpm.dialog9;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PatternInputFilter implements InputFilter {
    public final int mode;
    public Pattern pattern;

    public PatternInputFilter(final int mode) {
        this.mode = mode;
        switch (mode) {
            case 1: {
                this.pattern = Pattern.compile("^[A-Za-z0-9\\-.]+$");
                break;
            }
            case 2: {
                this.pattern = Pattern.compile("[0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ&<>'\\\"^.~!@#$%*\\(\\)_+-=\\\\|/;:,?`\\[\\]\\{\\}]");
                break;
            }
            case 3: {
                // Flag 66 combines Pattern.CASE_INSENSITIVE and Pattern.UNICODE_CASE.
                this.pattern = Pattern.compile("[^!-~]", 66);
                break;
            }
        }
    }

    @Override
    public final CharSequence filter(final CharSequence charSequence, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
        int mode = this.mode;
        int matcher = 0;
        switch (mode) {
            case 2: {
                if (this.pattern.matcher(String.valueOf(charSequence)).find()) {
                    matcher = 1;
                }
                if (matcher != 0) {
                    return null;
                }
                return "";
            }
            case 1: {
                if (this.pattern.matcher(charSequence.toString()).find()) {
                    return null;
                }
                return "";
            }
            case 0: {
                if (this.pattern.matcher(charSequence).find()) {
                    return "";
                }
                return null;
            }
            default: {
                // Strips every matching character from the input.
                final Matcher found = this.pattern.matcher(charSequence.toString());
                // For example, "a b" comes back as "ab"; text with nothing to strip returns null
                // and is kept as typed.
                return found.find() ? found.replaceAll("") : null;
            }
        }
    }
}
