/*
 * Shows a book's chapters in a page-turning reader with a tap menu, a settings panel and a chapter
 * drawer. initData reads the book id from the intent and asks the presenter for the chapter list;
 * requestSuccess hands that one list to both the reader adapter and the drawer's catalog adapter.
 * requestSuccess uses adapters that init creates through initReader and initSettings (which calls
 * initCatalog), so a result must not arrive before init. Touch dispatch opens the menu on a short
 * tap in the middle third of the screen. Back presses close the drawer, settings panel and menu
 * one at a time before leaving.
 */
package com.pelrorex.redpacket.view.activity;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.frame.base.BaseModel;
import com.frame.base.activity.BaseRequestActivity;
import com.frame.bean.BaseBean;
import com.frame.bean.BooksChapterBean;
import com.frame.bean.StringBean;
import com.glong.reader.widget.EffectOfCover;
import com.glong.reader.widget.EffectOfNon;
import com.glong.reader.widget.EffectOfRealBothWay;
import com.glong.reader.widget.EffectOfRealOneWay;
import com.glong.reader.widget.EffectOfSlide;
import com.glong.reader.widget.ReaderView;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.presenter.NovelReadPresenter;
import com.pelrorex.redpacket.view.adapter.BooksChapterAdapter;
import com.pelrorex.redpacket.view.adapter.ChapterReaderAdapter;
import com.pelrorex.redpacket.widget.read.MenuView;
import com.pelrorex.redpacket.widget.read.SettingView;

/**
 * 小说阅读页
 */
public class NovelReadActivity extends BaseRequestActivity<NovelReadPresenter, BaseBean> implements View.OnClickListener {

    @BindView(R.id.reader_view)
    ReaderView mReaderView;

    @BindView(R.id.menu_view)
    MenuView mMenuView;

    @BindView(R.id.setting_view)
    SettingView mSettingView;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.navigation)
    NavigationView mNavigationView;

    @BindView(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;

    /**
     * Given to the reader view in initReader and used afterwards in onClick to move to the
     * previous or next chapter.
     */
    ReaderView.ReaderManager readerManager;

    /**
     * X position of the last ACTION_DOWN; dispatchTouchEvent compares it with the ACTION_UP
     * position to tell a tap from a swipe.
     */
    private float downX;
    /**
     * Time of the last ACTION_DOWN, or 0 when the press began outside the middle third; with 0 the
     * elapsed time on ACTION_UP is the whole clock value, so the tap test fails.
     */
    private long lastDownTime;
    /**
     * Receives the chapter list in requestSuccess and feeds chapters to the reader view.
     */
    private ReaderView.Adapter<BooksChapterBean.DataBeanX.DataBean, StringBean> readerAdapter;
    /**
     * Drawer list showing the same chapter list as the reader.
     */
    private BooksChapterAdapter catalogAdapter;
    private String bookId;

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected NovelReadPresenter setPresenter() {
        return new NovelReadPresenter(this);
    }

    @Override
    protected void reRequest() {

    }

    @Override
    public void requestSuccess(BaseBean result, BaseModel.LoadMode loadMode, Object flag, int pageNo) {
        // The result is cast without a type check; a null result skips the update entirely.
        BooksChapterBean bookChapterBean = (BooksChapterBean) result;
        if (bookChapterBean != null) {
            // notifyDataSetChanged follows so the reader view redraws with the new chapters.
            readerAdapter.setChapterList(bookChapterBean.data.data);
            readerAdapter.notifyDataSetChanged();
            catalogAdapter.setNewData(bookChapterBean.data.data);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initReader();
        initSettings();
        initTopBar();
    }

    @Override
    protected void initData() {
        // A missing extra gives null, which is passed to the presenter unchanged.
        bookId = getIntent().getStringExtra("bookId");
        mPresenter.loadBooksChapter(1, bookId);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_novel_read;
    }

    private void initSettings() {
        SeekBar lightSeekBar = (SeekBar) findViewById(R.id.light_seek_bar);
        SeekBar textSizeSeekBar = (SeekBar) findViewById(R.id.text_size_seek_bar);
        SeekBar textSpaceSeekBar = (SeekBar) findViewById(R.id.text_space_seek_bar);
        initCatalog();
        findViewById(R.id.setting).setOnClickListener(this);
        findViewById(R.id.previous_chapter).setOnClickListener(this);
        findViewById(R.id.next_chapter).setOnClickListener(this);
        findViewById(R.id.catalog).setOnClickListener(this);


        findViewById(R.id.reader_bg_0).setOnClickListener(this);
        findViewById(R.id.reader_bg_1).setOnClickListener(this);
        findViewById(R.id.reader_bg_2).setOnClickListener(this);
        findViewById(R.id.reader_bg_3).setOnClickListener(this);

        findViewById(R.id.effect_real_one_way).setOnClickListener(this);
        findViewById(R.id.effect_real_both_way).setOnClickListener(this);
        findViewById(R.id.effect_cover).setOnClickListener(this);
        findViewById(R.id.effect_slide).setOnClickListener(this);
        findViewById(R.id.effect_non).setOnClickListener(this);

        // The listeners are attached before the initial setProgress calls below, so those calls
        // reach the listeners (with fromUser false) whenever they change the value.
        lightSeekBar.setOnSeekBarChangeListener(new NovelBrightnessListener(this));

        textSizeSeekBar.setOnSeekBarChangeListener(new NovelTextSizeListener(this));

        textSpaceSeekBar.setOnSeekBarChangeListener(new NovelLineSpaceListener(this));

        // Maximums are set before progress because SeekBar clamps progress to the current maximum:
        // with the default maximum of 100, the brightness start of 125 would be clamped to 100.
        lightSeekBar.setMax(255);
        textSizeSeekBar.setMax(100);
        textSpaceSeekBar.setMax(200);

        lightSeekBar.setProgress(125);
        // Text-size progress is offset by 20 from the reader's size, so a size of 36 shows as 16;
        // line-space progress equals the reader's line space directly.
        textSizeSeekBar.setProgress(mReaderView.getTextSize() - 20);
        textSpaceSeekBar.setProgress(mReaderView.getLineSpace());
    }

    private void initCatalog() {
        //布局管理器。
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        catalogAdapter = new BooksChapterAdapter();
        catalogAdapter.setOnItemChildClickListener(new NovelChapterClickListener(this));
        mRecyclerView.setAdapter(catalogAdapter);
        // Locked closed, the drawer cannot be opened by a swipe; only the catalog button opens it,
        // through openDrawer.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLockListener(this));
    }

    private void initTopBar() {
        ImageView fin = findViewById(R.id.img_finish);
        TextView text = findViewById(R.id.app_title);
        // The title bar shows the application name.
        text.setText(getResString(R.string.application_name));
        fin.setOnClickListener(new CloseClickListener(this));
    }

    private void initReader() {
        // The manager and adapter are both attached to the reader view before the chapter list
        // arrives; requestSuccess fills the adapter later.
        readerManager = new ReaderView.ReaderManager();
        readerAdapter = new ChapterReaderAdapter();
        mReaderView.setReaderManager(readerManager);
        mReaderView.setAdapter(readerAdapter);
        mReaderView.setPageChangedCallback(new NovelReadPageCallback(this));
    }

    // 在屏幕中间三分之一区域短按时弹出菜单
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Timeout, slop and screen width are read again for each event.
        ViewConfiguration configuration = ViewConfiguration.get(this);
        int longClickTime = configuration.getLongPressTimeout();
        int touchSlop = configuration.getScaledPagingTouchSlop();
        int screenWidth = com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Integer division sets the band: on a 1080-pixel-wide screen only presses with
                // 360 < x < 720 are timed.
                if (event.getX() > screenWidth / 3 && event.getX() < screenWidth * 2 / 3) {
                    lastDownTime = System.currentTimeMillis();
                } else {
                    lastDownTime = 0;
                }
                downX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // A tap counts only if it is released before the long-press timeout and has moved
                // less than the paging touch slop horizontally; longer or wider gestures go on to
                // the reader as usual.
                if (System.currentTimeMillis() - lastDownTime < longClickTime && Math.abs(event.getX() - downX) < touchSlop) {
                    // Nothing opens while the menu, settings panel or drawer is already showing.
                    if (!mMenuView.isShowing() && !mSettingView.isShowing() && !mDrawerLayout.isDrawerOpen(mNavigationView)) {
                        mMenuView.show();
                        // Returning true keeps this ACTION_UP from reaching the reader view.
                        return true;
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting:
                // The menu is dismissed first, so the settings panel replaces it instead of
                // stacking on top of it.
                mMenuView.dismiss();
                mSettingView.show();
                break;

            case R.id.previous_chapter:
                // Only a successful load redraws both pages; at the first chapter the user gets a
                // toast, and any other status is ignored without feedback.
                com.glong.reader.TurnStatus turnStatus = readerManager.toPrevChapter();
                if (turnStatus == com.glong.reader.TurnStatus.LOAD_SUCCESS) {
                    mReaderView.invalidateBothPage();
                } else if (turnStatus == com.glong.reader.TurnStatus.NO_PREV_CHAPTER) {
                    Toast.makeText(this, "没有上一章啦", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.next_chapter:
                // Mirrors the previous-chapter case, with a toast at the last chapter.
                com.glong.reader.TurnStatus turnStatus2 = readerManager.toNextChapter();
                if (turnStatus2 == com.glong.reader.TurnStatus.LOAD_SUCCESS) {
                    mReaderView.invalidateBothPage();
                } else if (turnStatus2 == com.glong.reader.TurnStatus.NO_NEXT_CHAPTER) {
                    Toast.makeText(this, "没有下一章啦", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.catalog:
                // The drawer is opened in code, which works despite its closed lock.
                mDrawerLayout.openDrawer(mNavigationView);
                mMenuView.dismiss();
                break;

            case R.id.reader_bg_0:
                // Each of the four swatches sets a colour resource as the reader background.
                mReaderView.setBackgroundColor(getResources().getColor(R.color.reader_bg_0));
                break;
            case R.id.reader_bg_1:
                mReaderView.setBackgroundColor(getResources().getColor(R.color.reader_bg_1));
                break;
            case R.id.reader_bg_2:
                mReaderView.setBackgroundColor(getResources().getColor(R.color.reader_bg_2));
                break;
            case R.id.reader_bg_3:
                mReaderView.setBackgroundColor(getResources().getColor(R.color.reader_bg_3));
                break;

            case R.id.effect_real_one_way:
                // A new effect object is created on every click, replacing the reader's page-turn
                // animation.
                mReaderView.setEffect(new EffectOfRealOneWay(this));
                break;
            case R.id.effect_real_both_way:
                mReaderView.setEffect(new EffectOfRealBothWay(this));
                break;
            case R.id.effect_cover:
                mReaderView.setEffect(new EffectOfCover(this));
                break;
            case R.id.effect_slide:
                mReaderView.setEffect(new EffectOfSlide(this));
                break;
            case R.id.effect_non:
                mReaderView.setEffect(new EffectOfNon(this));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Each press closes only the topmost open layer; the activity's default back behaviour
        // runs only when the drawer, settings panel and menu are all closed.
        if (mDrawerLayout.isDrawerOpen(mNavigationView)) mDrawerLayout.closeDrawer(mNavigationView);
        else if (mSettingView.isShowing()) mSettingView.dismiss();
        else if (mMenuView.isShowing()) mMenuView.dismiss();
        else super.onBackPressed();
    }
}
