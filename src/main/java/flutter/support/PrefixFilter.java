package flutter.support;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filter that matches files with a certain prefix; mode 1 requires a dot after the prefix.
 */
public final class PrefixFilter implements FilenameFilter {
    public final int mode;
    public final String prefix;

    public PrefixFilter(String prefix, int mode) {
        this.mode = mode;
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File dir, String name) {
        // Any mode other than 1 acts like mode 0. In mode 1, prefix "foo" matches "foo.txt" but
        // not "foo2.txt"; dir is ignored.
        switch (mode) {
            case 0:
                return name.startsWith(prefix);
            case 1:
                return name.startsWith(prefix + ".");
            default:
                return name.startsWith(prefix);
        }
    }
}
