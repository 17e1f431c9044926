/*
 * An AppUtils2 subclass carrying one int size fixed at construction.
 */
package app.imagecache;

import app.util3.AppUtils2;

public final class SizedImage extends AppUtils2 {
  public final int size;

  public SizedImage(int size) {
    this.size = size;
  }
}
