// A small replacement for the PdfView library (com.pdfview), written for this project from its
// callers: renders every page of a PDFView's file with android.graphics.pdf.PdfRenderer, one under
// the other, into one bitmap as wide as the view.
package com.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.pdfview.subsamplincscaleimageview.DecoderFactory;
import com.pdfview.subsamplincscaleimageview.ImageSource;

import java.io.File;

public class PDFDecoderFactory implements DecoderFactory {

    private final PDFView view;

    public PDFDecoderFactory(PDFView view) {
        this.view = view;
    }

    /**
     * Every page is rendered into one tall bitmap in a single call, so memory grows with the page
     * count, whereas the PdfView library renders regions of pages as tiles on demand.
     */
    @Override
    public Bitmap decode(Context context, ImageSource source, int width) throws Exception {
        File file = view.mfile != null ? view.mfile : new File(source.getPath());
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            int count = renderer.getPageCount();
            int[] heights = new int[count];
            int total = 0;
            for (int i = 0; i < count; i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    heights[i] = Math.round(page.getHeight() * (float) width / page.getWidth());
                    total += heights[i];
                }
            }
            Bitmap result = Bitmap.createBitmap(width, Math.max(1, total), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawColor(Color.WHITE);
            int top = 0;
            for (int i = 0; i < count; i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    Bitmap pageBitmap = Bitmap.createBitmap(width, Math.max(1, heights[i]), Bitmap.Config.ARGB_8888);
                    pageBitmap.eraseColor(Color.WHITE);
                    page.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    canvas.drawBitmap(pageBitmap, 0, top, null);
                    pageBitmap.recycle();
                }
                top += heights[i];
            }
            return result;
        }
    }
}
