/*
 * Classifies characters for XML names: whether a char may begin a name and whether it may appear
 * inside one. Both checks read a 256-entry boolean table for chars below 256 and test fixed ranges
 * above that. The static block fills both tables once at class load, and nameChars ends up a
 * superset of nameStartChars.
 */
package app.xml.names;

/**
 * Checks characters of XML names.
 */
public abstract class XmlNameChars {

    /**
     * Indexed by char code; digits, '-', '.' and 0xB7 stay false here, unlike in nameChars.
     */
    public static final boolean[] nameStartChars = new boolean[256];

    /* NameChar ::= Letter | Digit | '.' | '-' | '_' | ':' | CombiningChar | Extender */
    public static final boolean[] nameChars = new boolean[256];

    public static final boolean isNameStartChar(char c) {
        // The guard keeps the index inside the 256-entry table; above it, 0x0300–0x036F and
        // 0x2000–0x206F are rejected except 0x200C and 0x200D.
        if (c < 256) {
            return nameStartChars[c];
        } else return '\u0100' <= c && c < 768 || '\u0370' <= c && c < 8192 || c == '\u200c' || c == '\u200d' || '\u2070' <= c && c < 8592 || '\u2c00' <= c && c < 12272 || '\u3001' <= c && c < 55296 || '\uf900' <= c && c < 64976 || '\ufdf0' <= c && c < 65534;
    }

    public static final boolean isNameChar(char c) {
        // Above 255 this accepts every char isNameStartChar does, plus 0x0300–0x036F, 0x203F,
        // 0x2040 and 0xD800–0xDFFF.
        if (c < 256) {
            return nameChars[c];
        } else return '\u0100' <= c && c < 8192 || c == '\u200c' || c == '\u200d' || c == '\u203f' || c == '\u2040' || '\u2070' <= c && c < 8592 || '\u2c00' <= c && c < 12272 || '\u3001' <= c && c < 57344 || '\uf900' <= c && c < 64976 || '\ufdf0' <= c && c < 65534;
    }

    // init
    static {
        // Letter ::= BaseChar | Ideographic
        for (char c = 'A'; c < '['; c++) {
            nameStartChars[c] = true;
        }
        for (char c = 'a'; c < '{'; c++) {
            nameStartChars[c] = true;
        }
        nameStartChars[':'] = true;
        nameStartChars['_'] = true;
        // BaseChar ::= [#x0041-#x005A],  [#x0061-#x007A],  [#x00C0-#x00D6],  [#x00D8-#x00F6],  [#x00F8-#x00FF]
        for (int i = 0xc0; i < 0xd7; i++) {
            nameStartChars[i] = true;
        }
        // Loop bounds are exclusive, so 0xD7 and 0xF7 stay false.
        for (int i = 0xd8; i < 0xf7; i++) {
            nameStartChars[i] = true;
        }
        for (int i = 0xf8; i < 0x100; i++) {
            nameStartChars[i] = true;
        }

        // Letter ::= BaseChar | Ideographic
        for (char c = 'A'; c < '['; c++) {
            nameChars[c] = true;
        }
        for (char c = 'a'; c < '{'; c++) {
            nameChars[c] = true;
        }
        // Digits are set only here, so isNameChar('7') is true while isNameStartChar('7') is
        // false.
        for (char c = '0'; c < ':'; c++) {
            nameChars[c] = true;
        }

        nameChars[':'] = true;
        nameChars['_'] = true;
        nameChars['-'] = true;
        nameChars['.'] = true;

        // Extender ::= #x00B7 | ...
        nameChars[0xb7] = true;

        // --- BaseChar ---
        // BaseChar ::= [#x0041-#x005A],  [#x0061-#x007A],  [#x00C0-#x00D6],  [#x00D8-#x00F6],  [#x00F8-#x00FF]
        for (int i = 0xc0; i < 0xd7; i++) {
            nameChars[i] = true;
        }
        // 0xf7 is skipped, so that char is neither a name char nor a name start
        // char.
        for (int i = 0xd8; i < 0xf7; i++) {
            nameChars[i] = true;
        }
        for (int i = 0xf8; i < 0x100; i++) {
            nameChars[i] = true;
        }
    }

}
