// A small replacement for the PdfView library's image view (com.pdfview.subsamplincscaleimageview),
// written for this project from its callers: names the file that a SubsamplingScaleImageView shows.
package com.pdfview.subsamplincscaleimageview;

public final class ImageSource {

    private final String path;

    private ImageSource(String path) {
        this.path = path;
    }

    /** A source read from a file path (a "file://" prefix is dropped). */
    public static ImageSource uri(String path) {
        return new ImageSource(path.startsWith("file://") ? path.substring(7) : path);
    }

    public String getPath() {
        return path;
    }
}
