package com.joanzapata.pdfview.listener;

/** Stand-in for the PDFView library: told the page shown (from 1) and the page count. */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
