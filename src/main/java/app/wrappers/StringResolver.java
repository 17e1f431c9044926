/*
 * Single method that maps a Context and a name to a String.
 */
package app.wrappers;

import android.content.Context;

public interface StringResolver {
    String resolve(Context context, String name);
}
