/*
 * Callback that decides whether an existing destination file is overwritten during a copy.
 */
package app.core;

import java.io.File;

public interface FileCopyFilter {
    boolean shouldReplace(File file, File file2);
}
