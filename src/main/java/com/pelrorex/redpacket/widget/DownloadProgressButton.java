package com.pelrorex.redpacket.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Button that shows a download: its text from the layout while idle, the percentage with a
 * darker band filling from the left while downloading, "继续下载" with the band kept while
 * paused, and "下载完成" once finished. Callers read the state (getState) to decide what a tap
 * does: stop (STATE_DOWNLOADING), resume (STATE_PAUSE) or install (STATE_FINISH).
 */
public class DownloadProgressButton extends AppCompatTextView {

    public static final int STATE_NORMAL = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_PAUSE = 3;
    public static final int STATE_FINISH = 4;

    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence normalText;
    private int state = STATE_NORMAL;
    /** 0..100 */
    private float progress;

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalText = getText();
        progressPaint.setColor(Color.parseColor("#40000000"));
    }

    /** The handler of a tap on the button. */
    public void setInnerClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public int getState() {
        return state;
    }

    /** Shows percent (0..100) done and puts the button in STATE_DOWNLOADING. */
    public void setProgress(float percent) {
        state = STATE_DOWNLOADING;
        progress = Math.max(0f, Math.min(100f, percent));
        setText((int) progress + "%");
        invalidate();
    }

    /** The download stopped part-way: the progress stays and a tap resumes it. */
    public void pause() {
        state = STATE_PAUSE;
        setText("继续下载");
        invalidate();
    }

    /** Back to the idle button with the layout's text and no progress. */
    public void reset() {
        state = STATE_NORMAL;
        progress = 0f;
        setText(normalText);
        invalidate();
    }

    /** The download is done: full progress, and a tap installs or opens. */
    public void finish() {
        state = STATE_FINISH;
        progress = 100f;
        setText("下载完成");
        invalidate();
    }

    /** Replaces the shown text; the state and progress stay. */
    public void setCurrentText(CharSequence text) {
        setText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The band is drawn over the background and under the text.
        if (state == STATE_DOWNLOADING || state == STATE_PAUSE) {
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), progressPaint);
        }
        super.onDraw(canvas);
    }
}
