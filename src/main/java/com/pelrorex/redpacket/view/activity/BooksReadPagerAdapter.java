/*
 * Feeds the reader plain string chapters: the chapter string itself serves as both its name and
 * its cache key, and content passes through unchanged.
 */
package com.pelrorex.redpacket.view.activity;

import com.frame.bean.StringBean;
import com.glong.reader.widget.ReaderView;

class BooksReadPagerAdapter extends ReaderView.Adapter<String, String> {
    final BooksReadActivity activity;
    final StringBean bean;

    BooksReadPagerAdapter(BooksReadActivity viewClass, StringBean bean) {
        this.activity = viewClass;
        this.bean = bean;
    }

    @Override
    public String obtainChapterName(String chapterItem) {
        return chapterItem;
    }

    @Override
    public String obtainChapterContent(String content) {
        return content;
    }

    @Override
    public String obtainCacheKey(String chapterItem) {
        return chapterItem;
    }

    /**
     * Ignores chapterItem, so every chapter resolves to the data of the one StringBean given at
     * construction.
     */
    @Override
    public String downLoad(String chapterItem) {
        return this.bean.data;
    }
}
