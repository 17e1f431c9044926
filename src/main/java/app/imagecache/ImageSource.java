/*
 * Base for closeable image inputs: subclasses supply metadata and an Okio buffered source, and
 * opening that source may throw IOException.
 */
package app.imagecache;

import java.io.Closeable;
import java.io.IOException;

import app.util3.AppUtils2;

import okio.BufferedSource;

/** Provide access to image binary data. */
public abstract class ImageSource implements Closeable {
  public abstract AppUtils2 getMetadata();
  public abstract BufferedSource getSource() throws IOException;
}
