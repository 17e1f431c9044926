/*
 * Mutable holder whose public field passes one Cursor between callers.
 */
package dynamite;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;
}
