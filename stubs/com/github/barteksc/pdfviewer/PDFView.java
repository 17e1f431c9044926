// A small replacement for the AndroidPdfViewer library (com.github.barteksc.pdfviewer), written for
// this project from its callers: lists the pages of a PDF file, rendered with
// android.graphics.pdf.PdfRenderer as they scroll into view, vertically or side by side.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;

public class PDFView extends FrameLayout {

    private final RecyclerView pages;
    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new RecyclerView(context);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Collects the load options; load() opens the file and shows its pages. */
    public final class Configurator {
        private final File file;
        private boolean swipeHorizontal;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            swipeHorizontal = horizontal;
            return this;
        }

        /**
         * load() opens the file on the calling thread, and a file that cannot be opened leaves the
         * view empty with nothing reported, unlike AndroidPdfViewer, which decodes in the
         * background and hands load errors to an onError listener.
         */
        public void load() {
            recycle();
            try {
                descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                renderer = new PdfRenderer(descriptor);
            } catch (IOException | SecurityException e) {
                recycle();
                return;
            }
            pages.setLayoutManager(new LinearLayoutManager(getContext(),
                    swipeHorizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false));
            if (swipeHorizontal) {
                pages.setOnFlingListener(null);
                new PagerSnapHelper().attachToRecyclerView(pages);
            }
            pages.setAdapter(new PageAdapter());
        }
    }

    private void recycle() {
        pages.setAdapter(null);
        try {
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (IOException ignored) {
            // Nothing more to release.
        }
        renderer = null;
        descriptor = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    private final class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setAdjustViewBounds(true);
            image.setBackgroundColor(Color.WHITE);
            image.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView image = (ImageView) holder.itemView;
            if (renderer == null) {
                return;
            }
            int width = Math.max(1, getWidth());
            // Each page is rendered here on the main thread while it is bound, at the view's
            // width, unlike AndroidPdfViewer, which renders on a background thread.
            try (PdfRenderer.Page page = renderer.openPage(position)) {
                int height = Math.max(1, Math.round(page.getHeight() * (float) width / page.getWidth()));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                image.setImageBitmap(bitmap);
            }
        }

        @Override
        public int getItemCount() {
            return renderer == null ? 0 : renderer.getPageCount();
        }
    }
}
