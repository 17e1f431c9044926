/*
 * An AppUtils2 subclass with no fields or methods of its own.
 */
package app.imagecache;

import app.util3.AppUtils2;

public final class BlankImage extends AppUtils2 {
}
