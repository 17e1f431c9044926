/*
 * Wraps one string set at construction; a null is stored unchanged.
 */
package app.ui.manualadd;

public final class TextHolder {
    public final String text;

    public TextHolder(String str) {
        this.text = str;
    }
}
