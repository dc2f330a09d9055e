/*
 * Shows one novel chapter in a ReaderView with a menu that opens on a tap. init reads the chapter
 * id, book id and chapter name from the intent, sets up the reader manager and title bar, then
 * asks the presenter for the content. Responses come back in requestSuccess, keyed by tag.
 * "getContent" installs a BooksReadPagerAdapter; "getNovelReward" counts rewards in preferences
 * and may toast the amount. dispatchTouchEvent sees every touch before the views do, so it can
 * open the menu on a short tap in the middle third of the screen.
 */
package com.pelrorex.redpacket.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.frame.base.BaseModel;
import com.frame.base.activity.BaseRequestActivity;
import com.frame.bean.BaseBean;
import com.frame.bean.StringBean;
import com.frame.common.PrefsUtils;
import com.frame.common.ToastUtils;
import com.glong.reader.widget.ReaderView;
import com.gyf.barlibrary.ImmersionBar;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.CompleteTaskBean;
import com.pelrorex.redpacket.presenter.BooksReadPresenter;
import com.pelrorex.redpacket.widget.read.MenuView2;

import java.util.ArrayList;
import java.util.List;

public class BooksReadActivity extends BaseRequestActivity<BooksReadPresenter, BaseBean> {
    @BindView(R.id.simple_reader_view)
    ReaderView readerView;
    @BindView(R.id.menu_view2)
    MenuView2 mMenuView;

    /**
     * Created only when the "getContent" response arrives, so it stays null until then.
     */
    private ReaderView.Adapter<String, String> pageAdapter;
    /**
     * Holds only the single chapter name from the intent and is given to the adapter as its
     * chapter list.
     */
    private List<String> chapterNames = new ArrayList<>();
    private String chapterName;

    String chapterId, booksId;

    /**
     * Becomes true once the chapter text has arrived.
     */
    boolean contentLoaded = false;
    boolean pendingReward = false;

    /**
     * isRead is not put into the intent; only the three strings reach the activity.
     */
    public static void start(Context context, boolean isRead, String booksId, String ChapterID, String ChapterName) {
        Intent intent = new Intent(context, BooksReadActivity.class);
        intent.putExtra("ChapterID", ChapterID);
        intent.putExtra("booksId", booksId);
        intent.putExtra("ChapterName", ChapterName);
        context.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        chapterId = getIntent().getStringExtra("ChapterID");
        booksId = getIntent().getStringExtra("booksId");
        chapterName = getIntent().getStringExtra("ChapterName");
        // The list receives the name even when it is null, since no check is made here.
        chapterNames.add(chapterName);
        initReader();
        initReadTitle();

        mPresenter.loadContent(chapterId);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initData() {
    }

    private void initReadTitle() {
        ImageView fin = (ImageView) findViewById(R.id.img_finish);
        TextView text = (TextView) findViewById(R.id.app_title);
        text.setText(TextUtils.isEmpty(chapterName) ? getResString(R.string.application_name) : chapterName);
        fin.setOnClickListener(new BooksReadFinishClickListener(this));
    }

    private void initReader() {

        // 初始化page manager
        ReaderView.ReaderManager readerManager = new ReaderView.ReaderManager();

        // 设置readerManager
        readerView.setReaderManager(readerManager);
        // Any exception while installing the page callback is caught and ignored, so init still
        // goes on to initReadTitle and the content request.
        try {
            readerView.setPageChangedCallback(new BooksReadPageCallback(this, readerManager));
        } catch (Exception e){

        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_books_read;
    }

    @Override
    protected BooksReadPresenter setPresenter() {
        return new BooksReadPresenter(this);
    }

    @Override
    protected void reRequest() {

    }

    @Override
    public void requestSuccess(BaseBean data, BaseModel.LoadMode loadMode, Object tag, int pageCount) {
        // The tag names which request succeeded; tags other than the two below are ignored.
        switch (tag.toString()){
            case "getContent":
                StringBean stringBean = (StringBean) data;
                contentLoaded = true;
                // The adapter is attached to the reader view before its chapter list is set and
                // the view is notified.
                pageAdapter = new BooksReadPagerAdapter(this, stringBean);
                // 设置pageAdapter
                readerView.setAdapter(pageAdapter);
                pageAdapter.setChapterList(chapterNames);
                pageAdapter.notifyDataSetChanged();
                break;
            case "getNovelReward":
                CompleteTaskBean rewardBean = (CompleteTaskBean) data;
                // The stored count goes up by one for every reward response, even when the bean is
                // null or the amount is 0; a stored 2 becomes 3.
                int reward_count = PrefsUtils.getInt(mContext, "NOVEL_READ_REWARD_COUNT", 0);
                reward_count++;
                PrefsUtils.putInt(mContext, "NOVEL_READ_REWARD_COUNT", reward_count);
                // The toast appears only when a non-zero amount is present.
                if (rewardBean != null && rewardBean.data != null && rewardBean.data.TaskAmount != 0){
                    ToastUtils.showLongToast("恭喜获得"+rewardBean.data.TaskAmount+"元小说任务红包！");
                }
                break;
        }
    }

    /**
     * A value of 0 marks a press outside the middle band. Current time minus 0 then always exceeds
     * the long-press timeout, so that press never opens the menu.
     */
    private long touchDownTime;
    private float touchDownX;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        long longClickTime = ViewConfiguration.get(this).getLongPressTimeout();//获取系统的长按时间
        int scaledTouchSlop = ViewConfiguration.get(this).getScaledPagingTouchSlop();
        int screenWidth = ScreenUtils.getScreenWidth();
        int event = ev.getAction();
        switch (event) {
            case MotionEvent.ACTION_DOWN:
                // Integer division sets the band. On a 1080-pixel-wide screen, x must lie strictly
                // between 360 and 720.
                if (ev.getX() > screenWidth / 3 && ev.getX() < screenWidth * 2 / 3) {
                    touchDownTime = System.currentTimeMillis();
                } else {
                    touchDownTime = 0;
                }
                touchDownX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                //按下时间达到系统长按时间时不弹出菜单
                if (System.currentTimeMillis() - touchDownTime < longClickTime && Math.abs(ev.getX() - touchDownX) < scaledTouchSlop && !mMenuView.isShowing()) {
                    mMenuView.show();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open menu first and leaves the screen only when no menu is showing.
        if (mMenuView.isShowing()) {
            mMenuView.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
