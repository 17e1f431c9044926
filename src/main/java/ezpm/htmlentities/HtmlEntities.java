/*
 * Turns a single HTML character reference, numeric or named, into its text. The static initializer
 * loads the named table once from a classpath file of name=value lines. It adds NewLine to the
 * table, and it fails class loading with IllegalStateException if reading fails. unescapeString
 * parses numeric references itself and looks named ones up in that table.
 */
package ezpm.htmlentities;

import app.format.CodeUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public abstract class HtmlEntities {
    /**
     * Maps reference names to replacement text; it is filled once during class loading and only
     * read afterwards.
     */
    public static final HashMap ENTITIES;

    /**
     * Expects one whole reference such as "&amp;"; any input not starting with '&' and ending with
     * ';' is returned unchanged.
     */
    public static String unescapeString(String input) {
        if (input.startsWith("&") && input.endsWith(";")) {
            String value = CodeUtils.substringTrimmed(1, 1, input);
            if (value.startsWith("#")) {
                value = value.substring(1);
                int radix;
                // 'x' and 'X' both select hex, so "&#x41;" and "&#65;" both give "A".
                if (value.startsWith("x") || value.startsWith("X")) {
                    value = value.substring(1);
                    radix = 16;
                } else {
                    radix = 10;
                }

                try {
                    int codePoint = Integer.parseInt(value, radix);
                    // These all fall through to U+FFFD: zero, bad digits such as "&#;" or
                    // "&#xZZ;", and code points that toChars rejects, such as 0x110000 or
                    // negatives. This works because NumberFormatException is an
                    // IllegalArgumentException.
                    if (codePoint != 0) {
                        return new String(Character.toChars(codePoint));
                    }
                } catch (IllegalArgumentException e) {
                }

                return "\ufffd";
            }

            // An unknown name such as "&foo;" falls through and is returned unchanged.
            String entity = (String) ENTITIES.get(value);
            if (entity != null) {
                return entity;
            }
        }

        return input;
    }

    static {
        HashMap entities = new HashMap();
        InputStream stream = HtmlEntities.class.getResourceAsStream("/org/commonmark/internal/util/entities.properties");

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));

            try {
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }

                    if (line.length() != 0) {
                        // The key ends at the first '=', so a value may itself contain '='; every
                        // non-empty line must contain one.
                        int separator = line.indexOf("=");
                        entities.put(line.substring(0, separator), line.substring(separator + 1));
                    }
                }
            } catch (Throwable readError) {
                // Closes the reader on failure, attaches any close error as suppressed, and
                // rethrows the read error.
                try {
                    reader.close();
                } catch (Throwable closeError) {
                    readError.addSuppressed(closeError);
                }

                throw readError;
            }

            reader.close();
        } catch (IOException e) {
            String message = "Failed reading data for HTML named character references";
            throw new IllegalStateException(message, e);
        }

        // NewLine is put after the file is loaded, so it overrides any NewLine line in the file.
        entities.put("NewLine", "\n");
        ENTITIES = entities;
    }
}
