/*
 * Maps chapter beans to what the ReaderView needs: a cache key built from the chapter ID, the
 * chapter name, and the text held in a StringBean.
 */
package com.pelrorex.redpacket.view.adapter;

import com.frame.bean.BooksChapterBean;
import com.frame.bean.StringBean;
import com.glong.reader.widget.ReaderView;

public class ChapterReaderAdapter extends ReaderView.Adapter<BooksChapterBean.DataBeanX.DataBean,StringBean> {


    @Override
    public String obtainCacheKey(BooksChapterBean.DataBeanX.DataBean dataBean) {
        // Appending to a string turns the ID into text, so ChapterID 12 gives the key "12".
        return dataBean.ChapterID+"";
    }

    @Override
    public String obtainChapterName(BooksChapterBean.DataBeanX.DataBean dataBean) {
        return dataBean.ChapterName;
    }

    @Override
    public String obtainChapterContent(StringBean stringBean) {
        return stringBean.data;
    }

    @Override
    public StringBean downLoad(BooksChapterBean.DataBeanX.DataBean dataBean) {
        return null;
    }

    @Override
    public boolean requestParams(BooksChapterBean.DataBeanX.DataBean dataBean) {
        return true;
    }
}
