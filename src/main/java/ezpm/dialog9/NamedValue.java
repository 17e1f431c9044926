package ezpm.dialog9;

/**
 * Mutable title/subtitle holder; the int constructor always leaves subtitle null.
 */
public class NamedValue {

    public String title;
    public String subtitle;

    // Bit 0 of the mask replaces the given title with the default (null).
    public NamedValue(String title, int default_if_title_is_null) {
        this(((default_if_title_is_null & 1) != 0 ? null : title), null);
    }

    public NamedValue(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    // Title and subtitle stay null until set.
    public NamedValue() {
    }

}
