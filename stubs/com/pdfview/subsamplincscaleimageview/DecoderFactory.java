// A small replacement for the PdfView library's image view (com.pdfview.subsamplincscaleimageview),
// written for this project from its callers: turns an ImageSource into the bitmap that the view
// shows, at a given width.
package com.pdfview.subsamplincscaleimageview;

import android.content.Context;
import android.graphics.Bitmap;

public interface DecoderFactory {
    Bitmap decode(Context context, ImageSource source, int width) throws Exception;
}
