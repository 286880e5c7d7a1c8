package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the PDFView library, which renders PDF pages: this one reads the file, counts its
 * page objects and shows the page number plainly in place of the rendered page.
 */
public class PDFView extends View {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(48);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public void recycle() {
        pageCount = 0;
        currentPage = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageCount > 0) canvas.drawText("PDF " + currentPage + " / " + pageCount, 40, 80, paint);
    }

    public class Configurator {
        private final File file;
        private int defaultPage = 1;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChangeListener = listener;
            return this;
        }

        public void load() {
            byte[] data;
            try {
                data = Files.readAllBytes(file.toPath());
            } catch (IOException e) {
                throw new IllegalArgumentException("cannot read " + file, e);
            }
            // The library renders pages with a PDF engine, but here pages are counted by a text
            // scan of the raw bytes. Page objects kept inside compressed object streams are not
            // found, so such a file counts 0 pages and draws nothing.
            Matcher pages = PAGE.matcher(new String(data, StandardCharsets.ISO_8859_1));
            int count = 0;
            while (pages.find()) count++;
            pageCount = count;
            currentPage = Math.min(defaultPage, count);
            invalidate();
            if (onPageChangeListener != null) onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }
}
