/*
 * Wraps the reader's page turning to add toasts and a chapter-finish reward. Turning back past the
 * start only shows a toast. Turning forward past the end of a loaded chapter does the following:
 * it records the chapter in LitePal, increments a stored finished-chapter count, and asks the
 * presenter for a reward when that count meets the next threshold in GlobalConfig.readRule. The
 * activity's pendingReward flag is set before any of this work and is never cleared here, which
 * stops repeat runs.
 */
package com.pelrorex.redpacket.view.activity;

import android.text.TextUtils;

import com.frame.config.GlobalConfig;
import com.frame.common.PrefsUtils;
import com.frame.common.ToastUtils;
import com.glong.reader.widget.PageChangedCallback;
import com.glong.reader.widget.ReaderView;
import com.pelrorex.redpacket.bean.BookReadBean;

import java.util.List;

import org.litepal.LitePal;

import com.glong.reader.TurnStatus;

class BooksReadPageCallback implements PageChangedCallback {
    final BooksReadActivity activity;
    final ReaderView.ReaderManager readerManager;

    BooksReadPageCallback(BooksReadActivity viewClass, ReaderView.ReaderManager readerManager) {
        this.activity = viewClass;
        this.readerManager = readerManager;
    }

    @Override
    public TurnStatus toPrevPage() {
        TurnStatus status = this.readerManager.toPrevPage();
        // Only NO_PREV_CHAPTER gets a toast. Every status, including that one, is still returned
        // to the reader.
        if (status == TurnStatus.NO_PREV_CHAPTER) {
            ToastUtils.showShortToast("没有上一页啦");
        }
        return status;
    }

    @Override
    public TurnStatus toNextPage() {
        TurnStatus status = this.readerManager.toNextPage();
        if (status == TurnStatus.NO_NEXT_CHAPTER) {
            // Without loaded content the end-of-chapter status passes through silently, with no
            // toast and no reward.
            if (this.activity.contentLoaded) {
                ToastUtils.showShortToast("本章已看完");
                //记录用户的当前章节执行阅读完成奖励
                if (!this.activity.pendingReward) {
                    // Set before the database and prefs work, so further swipes at the chapter end
                    // skip the whole reward path.
                    this.activity.pendingReward = true;
                    //记录当前章节ID
                    List<BookReadBean> books = LitePal.where("bChapterId = ?", this.activity.chapterId)
                            .find(BookReadBean.class);
                    // Inserts a row only when none exists for this chapter id, so rereading a
                    // chapter leaves a single record.
                    if (books == null || books.isEmpty()) {
                        BookReadBean bookReadBean = new BookReadBean();
                        bookReadBean.bID = this.activity.booksId;
                        bookReadBean.bChapterId = this.activity.chapterId;
                        bookReadBean.save();
                    }
                    //获取已阅读小说章节次数
                    Long finishCount = PrefsUtils.getLong(this.activity.mContext, "NOVEL_READ_CHAPTER_COUNT", 0L);
                    finishCount += 1;
                    PrefsUtils.putLong(this.activity.mContext, "NOVEL_READ_CHAPTER_COUNT", finishCount);
                    if (!TextUtils.isEmpty(GlobalConfig.readRule) && GlobalConfig.readRule.contains("|")) {
                        // The third '|' field holds comma-separated finished-chapter thresholds,
                        // and the stored reward index picks one of them. For example, rule
                        // "x|y|3,10" with reward index 1 and a stored count of 10 gives 10 >= 10,
                        // so the reward is claimed.
                        String[] chpters = GlobalConfig.readRule.split("\\|")[2].split("\\,");
                        int rewardIndex = PrefsUtils.getInt(this.activity.mContext, "NOVEL_READ_REWARD_COUNT", 0);
                        if (rewardIndex < chpters.length) {
                            Long finishCount2 = PrefsUtils.getLong(this.activity.mContext, "NOVEL_READ_CHAPTER_COUNT", 0L);
                            if (finishCount2 >= Integer.parseInt(chpters[rewardIndex])) {
                                this.activity.mPresenter.claimNovelReward();
                            }
                        }
                    }
                }
            }
        }
        return status;
    }
}
