// A small replacement for the PdfView library (com.pdfview), written for this project from its
// callers: a zoomable view for the PDF file set in mfile, whose pages are drawn by PDFDecoderFactory.
package com.pdfview;

import android.content.Context;
import android.util.AttributeSet;

import com.pdfview.subsamplincscaleimageview.SubsamplingScaleImageView;

import java.io.File;

public class PDFView extends SubsamplingScaleImageView {

    /** The PDF file that a PDFDecoderFactory made for this view renders. */
    public File mfile;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
