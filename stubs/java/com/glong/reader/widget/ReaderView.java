// Stand-in for the reader view library (com.glong.reader, not served by any registry): only the members this app calls,
// written from the app's callers, not from the library's source.
package com.glong.reader.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.glong.reader.TurnStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows a book one page at a time. The {@link Adapter} gives the chapter list and each chapter's
 * text; the view lays the text out into pages at the set text size and line space and draws the
 * current page, with the chapter name above it and the page number below. A tap on the left third
 * turns to the previous page, on the right third to the next; a swipe turns too. The middle third
 * is left to the screen (the app opens its menu there). Each turn is asked of the
 * {@link PageChangedCallback} (or, without one, of the {@link ReaderManager}) and drawn with the
 * set {@link PageEffect} when it succeeds.
 */
public class ReaderView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float margin;
    private int textSize;
    private int lineSpace;

    private ReaderManager readerManager;
    private Adapter<?, ?> adapter;
    private PageChangedCallback pageChangedCallback;
    private PageEffect effect;

    // The turn being drawn: the pages before and after it, its direction and progress (0..1).
    private boolean turning;
    private Page turnFrom;
    private Page turnTo;
    private boolean turnForward;
    private float turnProgress;
    private ValueAnimator turnAnimator;

    // The gesture under way.
    private float downX;
    private boolean dragging;
    private boolean gestureDone;
    private final int touchSlop;

    public ReaderView(Context context) {
        this(context, null);
    }

    public ReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        lineSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        textPaint.setColor(0xFF333333);
        textPaint.setTextSize(textSize);
        infoPaint.setColor(0xFF999999);
        infoPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
        effect = new EffectOfCover(context);
    }

    public void setReaderManager(ReaderManager readerManager) {
        this.readerManager = readerManager;
        readerManager.readerView = this;
        if (adapter != null) {
            readerManager.setAdapter(adapter);
        }
        invalidate();
    }

    public void setAdapter(Adapter<?, ?> adapter) {
        this.adapter = adapter;
        adapter.readerView = this;
        if (readerManager != null) {
            readerManager.setAdapter(adapter);
        }
        invalidate();
    }

    public void setPageChangedCallback(PageChangedCallback pageChangedCallback) {
        this.pageChangedCallback = pageChangedCallback;
    }

    public void setEffect(PageEffect effect) {
        finishTurn();
        this.effect = effect;
    }

    /**
     * Text size in pixels; the current page keeps its first character in view.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
        relayout();
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * Extra space between lines, in pixels.
     */
    public void setLineSpace(int lineSpace) {
        this.lineSpace = lineSpace;
        relayout();
    }

    public int getLineSpace() {
        return lineSpace;
    }

    /**
     * Redraws after the manager was moved from outside the view (a chapter jump): any turn still
     * animating is ended and the current page drawn.
     */
    public void invalidateBothPage() {
        finishTurn();
        invalidate();
    }

    private void relayout() {
        finishTurn();
        if (readerManager != null) {
            readerManager.relayout();
        }
        invalidate();
    }

    void onChapterListChanged() {
        finishTurn();
        if (readerManager != null) {
            readerManager.reload();
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (readerManager != null) {
            readerManager.relayout();
        }
    }

    // ---- layout ----

    /**
     * Breaks a chapter's text into lines that fit the width and groups them into pages that fit
     * the height. Each page is an array of line {start, end} offsets into text, two ints a line.
     * Blank paragraphs are dropped. An empty text (or a view not yet measured) gives one empty page.
     */
    List<int[]> paginate(String text) {
        List<int[]> pages = new ArrayList<>();
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * margin;
        float height = getHeight() - getPaddingTop() - getPaddingBottom() - 2 * margin - 2 * infoHeight();
        if (text == null || text.isEmpty() || width <= 0 || height <= 0) {
            pages.add(new int[0]);
            return pages;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent + lineSpace;
        int linesPerPage = Math.max(1, (int) ((height + lineSpace) / lineHeight));

        List<Integer> lines = new ArrayList<>();
        int length = text.length();
        int start = 0;
        while (start < length) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = length;
            }
            int lineStart = start;
            if (text.substring(start, end).trim().length() > 0) {
                while (lineStart < end) {
                    int count = textPaint.breakText(text, lineStart, end, true, width, null);
                    if (count <= 0) {
                        count = 1;
                    }
                    int lineEnd = Math.min(end, lineStart + count);
                    // A line break left as the last character (\r of \r\n) is not drawn.
                    int drawnEnd = lineEnd;
                    while (drawnEnd > lineStart && text.charAt(drawnEnd - 1) == '\r') {
                        drawnEnd--;
                    }
                    lines.add(lineStart);
                    lines.add(drawnEnd);
                    lineStart = lineEnd;
                }
            }
            start = end + 1;
        }

        int perPage = linesPerPage * 2;
        for (int i = 0; i < lines.size(); i += perPage) {
            int n = Math.min(perPage, lines.size() - i);
            int[] page = new int[n];
            for (int j = 0; j < n; j++) {
                page[j] = lines.get(i + j);
            }
            pages.add(page);
        }
        if (pages.isEmpty()) {
            pages.add(new int[0]);
        }
        return pages;
    }

    private float infoHeight() {
        Paint.FontMetrics fm = infoPaint.getFontMetrics();
        return fm.descent - fm.ascent + margin / 2;
    }

    // ---- drawing ----

    /**
     * One page as drawn: the chapter's text, the line offsets of this page and its place in the
     * chapter.
     */
    final class Page implements PageEffect.Page {
        final String chapterName;
        final String text;
        final int[] lines;
        final int number;
        final int count;

        Page(String chapterName, String text, int[] lines, int number, int count) {
            this.chapterName = chapterName;
            this.text = text;
            this.lines = lines;
            this.number = number;
            this.count = count;
        }

        /**
         * Paints the page opaque, for the turn effects to move and clip.
         */
        @Override
        public void draw(Canvas canvas) {
            Drawable background = getBackground();
            if (background != null) {
                background.draw(canvas);
            } else {
                canvas.drawColor(behindColor());
            }
            drawText(canvas);
        }

        void drawText(Canvas canvas) {
            float left = getPaddingLeft() + margin;
            float top = getPaddingTop() + margin;
            float bottom = getHeight() - getPaddingBottom() - margin;
            Paint.FontMetrics infoFm = infoPaint.getFontMetrics();
            if (chapterName != null) {
                canvas.drawText(chapterName, left, top - infoFm.ascent, infoPaint);
            }
            if (count > 0) {
                String pageText = (number + 1) + "/" + count;
                float right = getWidth() - getPaddingRight() - margin;
                canvas.drawText(pageText, right - infoPaint.measureText(pageText), bottom - infoFm.descent, infoPaint);
            }
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float lineHeight = fm.descent - fm.ascent + lineSpace;
            float baseline = top + infoHeight() - fm.ascent;
            for (int i = 0; i + 1 < lines.length; i += 2) {
                canvas.drawText(text, lines[i], lines[i + 1], left, baseline, textPaint);
                baseline += lineHeight;
            }
        }
    }

    /**
     * The colour behind a view without a background: the nearest ancestor's plain colour, or white.
     */
    private int behindColor() {
        ViewParent parent = getParent();
        while (parent instanceof View) {
            Drawable drawable = ((View) parent).getBackground();
            if (drawable instanceof ColorDrawable) {
                return ((ColorDrawable) drawable).getColor();
            }
            parent = parent.getParent();
        }
        return Color.WHITE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (turning) {
            effect.drawTurn(canvas, getWidth(), getHeight(), turnFrom, turnTo, turnForward, turnProgress);
            return;
        }
        Page page = readerManager == null ? null : readerManager.currentPage();
        if (page != null) {
            page.drawText(canvas);
        }
    }

    // ---- turning ----

    /**
     * Asks for a turn; on success starts drawing it at progress 0 and returns true.
     */
    private boolean startTurn(boolean forward) {
        if (readerManager == null) {
            return false;
        }
        finishTurn();
        Page before = readerManager.currentPage();
        TurnStatus status;
        if (pageChangedCallback != null) {
            status = forward ? pageChangedCallback.toNextPage() : pageChangedCallback.toPrevPage();
        } else {
            status = forward ? readerManager.toNextPage() : readerManager.toPrevPage();
        }
        if (status != TurnStatus.LOAD_SUCCESS) {
            return false;
        }
        Page after = readerManager.currentPage();
        if (before == null || after == null) {
            invalidate();
            return false;
        }
        turnFrom = before;
        turnTo = after;
        turnForward = forward;
        turnProgress = 0;
        turning = true;
        invalidate();
        return true;
    }

    /**
     * Runs the turn under way from its present progress to its end.
     */
    private void completeTurn() {
        long duration = (long) (effect.getDuration() * (1 - turnProgress));
        if (duration <= 0) {
            finishTurn();
            invalidate();
            return;
        }
        turnAnimator = ValueAnimator.ofFloat(turnProgress, 1f);
        turnAnimator.setDuration(duration);
        turnAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                turnProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        turnAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (turnAnimator == animation) {
                    turnAnimator = null;
                    turning = false;
                    turnFrom = null;
                    turnTo = null;
                    invalidate();
                }
            }
        });
        turnAnimator.start();
    }

    private void finishTurn() {
        if (turnAnimator != null) {
            ValueAnimator animator = turnAnimator;
            turnAnimator = null;
            animator.cancel();
        }
        turning = false;
        turnFrom = null;
        turnTo = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                finishTurn();
                invalidate();
                downX = event.getX();
                dragging = false;
                gestureDone = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (gestureDone) {
                    return true;
                }
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    // The direction is fixed when the swipe starts: leftwards turns forward.
                    if (startTurn(dx < 0)) {
                        dragging = true;
                    } else {
                        gestureDone = true;
                    }
                }
                if (dragging && getWidth() > 0) {
                    turnProgress = Math.max(0f, Math.min(1f, Math.abs(dx) / getWidth()));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    completeTurn();
                } else if (!gestureDone && Math.abs(event.getX() - downX) <= touchSlop) {
                    float x = event.getX();
                    int width = getWidth();
                    if (x < width / 3f) {
                        if (startTurn(false)) {
                            completeTurn();
                        }
                    } else if (x > width * 2 / 3f) {
                        if (startTurn(true)) {
                            completeTurn();
                        }
                    } else {
                        performClick();
                    }
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    completeTurn();
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        finishTurn();
        super.onDetachedFromWindow();
    }

    /**
     * Keeps the reader's place: which chapter is open, its text, its pages and the current page,
     * and moves it by page or by chapter. Each move returns {@link TurnStatus#LOAD_SUCCESS} or,
     * at either end of the book (or with no chapters), NO_PREV_CHAPTER / NO_NEXT_CHAPTER. Chapter
     * moves do not redraw; the caller redraws with {@link ReaderView#invalidateBothPage()}.
     */
    public static class ReaderManager {
        ReaderView readerView;
        private Adapter<?, ?> adapter;
        private int chapterIndex = -1;
        private String chapterName;
        private String content;
        private List<int[]> pages = new ArrayList<>();
        private int pageIndex;
        // The offset of the first character of the current page; kept across new layouts.
        private int anchor;

        public ReaderManager() {
        }

        void setAdapter(Adapter<?, ?> adapter) {
            this.adapter = adapter;
            reload();
        }

        private int chapterCount() {
            return adapter == null ? 0 : adapter.getChapterCount();
        }

        public TurnStatus toPrevPage() {
            if (chapterIndex < 0 || chapterCount() == 0) {
                return TurnStatus.NO_PREV_CHAPTER;
            }
            if (pageIndex > 0) {
                setPage(pageIndex - 1);
                return TurnStatus.LOAD_SUCCESS;
            }
            if (chapterIndex == 0) {
                return TurnStatus.NO_PREV_CHAPTER;
            }
            // The previous chapter opens at its last page.
            openChapter(chapterIndex - 1, Integer.MAX_VALUE);
            return TurnStatus.LOAD_SUCCESS;
        }

        public TurnStatus toNextPage() {
            if (chapterIndex < 0 || chapterCount() == 0) {
                return TurnStatus.NO_NEXT_CHAPTER;
            }
            if (pageIndex < pages.size() - 1) {
                setPage(pageIndex + 1);
                return TurnStatus.LOAD_SUCCESS;
            }
            if (chapterIndex >= chapterCount() - 1) {
                return TurnStatus.NO_NEXT_CHAPTER;
            }
            openChapter(chapterIndex + 1, 0);
            return TurnStatus.LOAD_SUCCESS;
        }

        public TurnStatus toPrevChapter() {
            if (chapterIndex <= 0 || chapterCount() == 0) {
                return TurnStatus.NO_PREV_CHAPTER;
            }
            openChapter(chapterIndex - 1, 0);
            return TurnStatus.LOAD_SUCCESS;
        }

        public TurnStatus toNextChapter() {
            if (chapterIndex < 0 || chapterIndex >= chapterCount() - 1) {
                return TurnStatus.NO_NEXT_CHAPTER;
            }
            openChapter(chapterIndex + 1, 0);
            return TurnStatus.LOAD_SUCCESS;
        }

        /**
         * Opens chapter chapterIndex at the page holding character charIndex of its text.
         */
        public TurnStatus toSpecifiedChapter(int chapterIndex, int charIndex) {
            if (chapterIndex < 0) {
                return TurnStatus.NO_PREV_CHAPTER;
            }
            if (chapterIndex >= chapterCount()) {
                return TurnStatus.NO_NEXT_CHAPTER;
            }
            openChapter(chapterIndex, charIndex);
            return TurnStatus.LOAD_SUCCESS;
        }

        /**
         * Called when the adapter or its chapter list changes: the first chapter opens if none was
         * open (or the open one is gone), else the open chapter is read again at the same place.
         */
        void reload() {
            int count = chapterCount();
            if (count == 0) {
                chapterIndex = -1;
                chapterName = null;
                content = null;
                pages = new ArrayList<>();
                pageIndex = 0;
                anchor = 0;
            } else if (chapterIndex < 0 || chapterIndex >= count) {
                openChapter(0, 0);
            } else {
                openChapter(chapterIndex, anchor);
            }
        }

        private void openChapter(int index, int charIndex) {
            chapterIndex = index;
            chapterName = adapter.nameOf(index);
            content = adapter.contentOf(index);
            anchor = charIndex;
            relayout();
        }

        /**
         * Lays the open chapter out again (new size, text size or line space), keeping the page
         * that holds the anchor character.
         */
        void relayout() {
            if (chapterIndex < 0) {
                return;
            }
            pages = readerView != null ? readerView.paginate(content) : single();
            int index = 0;
            for (int i = 0; i < pages.size(); i++) {
                int[] page = pages.get(i);
                if (page.length > 0 && page[0] <= anchor) {
                    index = i;
                }
            }
            pageIndex = index;
            int[] page = pages.get(index);
            // Once laid out, the anchor becomes the page's first character; before the view is
            // measured (one empty page) it is kept for the first real layout.
            if (page.length > 0) {
                anchor = page[0];
            }
        }

        private static List<int[]> single() {
            List<int[]> list = new ArrayList<>();
            list.add(new int[0]);
            return list;
        }

        private void setPage(int index) {
            pageIndex = index;
            int[] page = pages.get(index);
            anchor = page.length > 0 ? page[0] : 0;
        }

        Page currentPage() {
            if (readerView == null || chapterIndex < 0 || pages.isEmpty()) {
                return null;
            }
            return readerView.new Page(chapterName, content, pages.get(pageIndex), pageIndex, pages.size());
        }
    }

    /**
     * Gives the reader its chapters: K is a chapter list item, T what {@link #downLoad} fetches
     * for it. A chapter's text is kept under {@link #obtainCacheKey} once loaded, so chapters
     * with the same key share it.
     */
    public abstract static class Adapter<K, T> {
        ReaderView readerView;
        private List<K> chapterList;
        private final Map<String, String> cache = new HashMap<>();

        public void setChapterList(List<K> chapterList) {
            this.chapterList = chapterList;
        }

        /**
         * Shows the new chapter list in the reader.
         */
        public void notifyDataSetChanged() {
            if (readerView != null) {
                readerView.onChapterListChanged();
            }
        }

        int getChapterCount() {
            return chapterList == null ? 0 : chapterList.size();
        }

        String nameOf(int index) {
            return obtainChapterName(chapterList.get(index));
        }

        /**
         * The chapter's text from the cache, or else fetched with downLoad when requestParams
         * allows it; null when there is none.
         */
        String contentOf(int index) {
            K item = chapterList.get(index);
            String key = obtainCacheKey(item);
            String text = cache.get(key);
            if (text == null && requestParams(item)) {
                T data = downLoad(item);
                text = data == null ? null : obtainChapterContent(data);
                if (text != null) {
                    cache.put(key, text);
                }
            }
            return text;
        }

        public abstract String obtainCacheKey(K k);

        public abstract String obtainChapterName(K k);

        public abstract String obtainChapterContent(T t);

        /**
         * Fetches the chapter's content; runs on the calling thread.
         */
        public abstract T downLoad(K k);

        /**
         * Whether the chapter's content may be fetched with downLoad; when false only a cached
         * text is shown.
         */
        public boolean requestParams(K k) {
            return true;
        }
    }
}
