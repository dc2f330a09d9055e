package com.pelrorex.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.graphics.drawable.ColorDrawable;

import com.pelrorex.redpacket.presenter.BooksReadPresenter;
import com.pelrorex.redpacket.view.activity.BooksChapterActivity;
import com.pelrorex.redpacket.view.activity.BooksDetailActivity;
import com.pelrorex.redpacket.view.activity.BooksReadActivity;
import com.pelrorex.redpacket.view.activity.LoginActivity;
import com.pelrorex.redpacket.view.activity.MainActivity;
import com.pelrorex.redpacket.view.activity.NovelChannelActivity;
import com.pelrorex.redpacket.view.activity.NovelListActivity;
import com.pelrorex.redpacket.view.activity.NovelReadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.backend.BackendServer;

/**
 * Novels from home's module: channels, a channel's books page by page, a book's chapters, a
 * chapter read page by page and the novel reward of the read rule (2, 4, 6 chapters; two a day).
 * The chapter-list reader and the paged book text, which no screen opens, are started by intent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the reader lays its text out by measured widths
public class NovelTest {

    private static int run;
    private BackendServer backend;
    private String device;
    private MainActivity home;

    /** A user of its own for each test: the server keeps one state for the whole run. */
    private void prepare() throws Exception {
        run++;
        device = String.format("6e0f1a2b3c4d5e%02d", run);
        backend = AppRun.prepare(device, String.format("8611112222%05d", run));
    }

    private BackendServer.User me() {
        return backend.findUserByDevice(device);
    }

    /** From the start through WeChat sign-in to home. */
    static MainActivity signInToHome() throws Exception {
        Activity login = AppRun.next(AppRun.launch());
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        AppRun.weChatAnswers("auth-code-novel");
        Activity home = AppRun.next(login);
        assertTrue(String.valueOf(home), home instanceof MainActivity);
        return (MainActivity) home;
    }

    /** The row of a list holding text, after laying the list out. */
    static View row(RecyclerView list, String text) {
        AppRun.layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + AppRun.texts(list));
    }

    /** Home → "看小说" → the channels, shown. */
    private NovelChannelActivity openChannels() throws Exception {
        prepare();
        home = signInToHome();
        return openChannelsAgain();
    }

    private NovelChannelActivity openChannelsAgain() throws Exception {
        RecyclerView modules = home.findViewById(R.id.main_rv);
        assertTrue(AppRun.waitUntil(() -> modules.getAdapter().getItemCount() > 0, 10000));
        row(modules, "看小说").findViewById(R.id.item_layout).performClick();
        Activity channels = AppRun.next(home);
        assertTrue(String.valueOf(channels), channels instanceof NovelChannelActivity);
        RecyclerView list = channels.findViewById(R.id.frame_recycleView);
        assertTrue(AppRun.waitUntil(() -> list.getAdapter().getItemCount() == 3, 10000));
        return (NovelChannelActivity) channels;
    }

    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.app_title)).getText().toString();
    }

    static int background(View row) {
        return ((ColorDrawable) row.findViewById(R.id.chapter_layout).getBackground()).getColor();
    }

    /** A channel tapped: its book list, first page shown. */
    private NovelListActivity openChannel(NovelChannelActivity channels, String channel) throws Exception {
        row(channels.findViewById(R.id.frame_recycleView), channel).findViewById(R.id.layout_books_type).performClick();
        Activity books = AppRun.next(channels);
        assertTrue(String.valueOf(books), books instanceof NovelListActivity);
        RecyclerView list = books.findViewById(R.id.frame_recycleView);
        assertTrue(AppRun.waitUntil(() -> list.getAdapter().getItemCount() > 0, 10000));
        return (NovelListActivity) books;
    }

    /** A book tapped: its chapter list shown. */
    private BooksChapterActivity openBook(NovelListActivity books, String book) throws Exception {
        row(books.findViewById(R.id.frame_recycleView), book).findViewById(R.id.layout_books).performClick();
        Activity chapters = AppRun.next(books);
        assertTrue(String.valueOf(chapters), chapters instanceof BooksChapterActivity);
        RecyclerView list = chapters.findViewById(R.id.frame_recycleView);
        assertTrue(AppRun.waitUntil(() -> list.getAdapter().getItemCount() > 0, 10000));
        return (BooksChapterActivity) chapters;
    }

    /** The first book of the first channel, its chapters shown. */
    private BooksChapterActivity openFirstBook() throws Exception {
        NovelListActivity books = openChannel(openChannels(), "都市");
        RecyclerView list = books.findViewById(R.id.frame_recycleView);
        AppRun.layOut(list);
        String first = AppRun.texts(list.getChildAt(0)).get(0);
        return openBook(books, first);
    }

    /** A chapter's title tapped, its text loaded in the reader. */
    private BooksReadActivity openChapter(BooksChapterActivity chapters, String chapter) throws Exception {
        row(chapters.findViewById(R.id.frame_recycleView), chapter).findViewById(R.id.chapter_title).performClick();
        Activity read = AppRun.next(chapters);
        assertTrue(String.valueOf(read), read instanceof BooksReadActivity);
        // the text is in once the loading dialog of the request is gone
        assertTrue(AppRun.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
        return (BooksReadActivity) read;
    }

    /** Taps the right third of the reader until the chapter's end is told; returns the pages turned. */
    private static int readToEnd(Activity read) throws Exception {
        ShadowToast.reset();
        View reader = read.findViewById(R.id.simple_reader_view);
        int turns = 0;
        while (!"本章已看完".equals(ShadowToast.getTextOfLatestToast()) && turns < 100) {
            tap(read, reader.getWidth() * 5 / 6f, reader.getHeight() / 2f);
            turns++;
        }
        assertEquals("本章已看完", ShadowToast.getTextOfLatestToast());
        return turns - 1;
    }

    /** Lets the clock run on and draws the drawer's frame (Robolectric draws none), so its slide ends. */
    static boolean settled(View drawer) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        drawer.computeScroll();
        return true;
    }

    static void tap(Activity activity, float x, float y) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
        AppRun.waitUntil(() -> false, 30);
    }

    /** Reads chapter n (1-based) of the open book to its end. */
    private BooksReadActivity read(BooksChapterActivity chapters, int n) throws Exception {
        RecyclerView list = chapters.findViewById(R.id.frame_recycleView);
        AppRun.layOut(list);
        BooksReadActivity read = openChapter(chapters, AppRun.texts(list.getChildAt(n - 1)).get(0));
        readToEnd(read);
        return read;
    }

    @Test
    public void channelsListTheirBooksPageByPage() throws Exception {
        NovelListActivity books = openChannel(openChannels(), "都市");
        assertEquals("都市", title(books));
        RecyclerView list = books.findViewById(R.id.frame_recycleView);
        assertEquals(15, list.getAdapter().getItemCount());
        AppRun.layOut(list);
        assertTrue(AppRun.texts(list.getChildAt(0)).toString(), AppRun.texts(list.getChildAt(0)).contains("作者A"));

        // scrolled to its end, the list asks for the next page; past the last, nothing more comes
        for (int i = 0; i < 2; i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1200);
            list.scrollBy(0, 100000);
            AppRun.waitUntil(() -> list.getAdapter().getItemCount() == 18, 3000);
        }
        assertEquals(18, list.getAdapter().getItemCount());
    }

    @Test
    public void aChapterIsReadPageByPageAndMarkedRead() throws Exception {
        BooksChapterActivity chapters = openFirstBook();
        RecyclerView list = chapters.findViewById(R.id.frame_recycleView);
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("第1章 初见", AppRun.texts(row(list, "第1章 初见")).get(0));

        BooksReadActivity read = openChapter(chapters, "第1章 初见");
        assertEquals("第1章 初见", title(read));
        assertTrue(readToEnd(read) > 1);

        // the chapter read is kept: the book's list shows the book being read, its chapters the one read
        read.finish();
        NovelListActivity books = openChannel(openChannelsAgain(), "都市");
        RecyclerView bookList = books.findViewById(R.id.frame_recycleView);
        AppRun.layOut(bookList);
        assertTrue(AppRun.texts(bookList.getChildAt(0)).toString(), AppRun.texts(bookList.getChildAt(0)).contains("在读"));
        assertTrue(!AppRun.texts(bookList.getChildAt(1)).contains("在读"));
        RecyclerView again = openBook(books, AppRun.texts(bookList.getChildAt(0)).get(0)).findViewById(R.id.frame_recycleView);
        assertEquals(0xFFF7F3EF, background(row(again, "第1章 初见")));
        assertEquals(0xFFFFFFFF, background(row(again, "第2章 风起")));
    }

    @Test
    public void readingTheRuleCountOfChaptersPaysTheNovelReward() throws Exception {
        BooksChapterActivity chapters = openFirstBook();
        read(chapters, 1);
        assertEquals(0.0, me().balance, 0.0);
        BooksReadActivity second = read(chapters, 2);
        assertTrue(AppRun.describe(second), AppRun.waitUntil(() -> me().balance > 0, 10000));
        assertEquals(0.2, me().balance, 1e-9);
        assertTrue(AppRun.describe(second), AppRun.waitUntil(() -> ShadowToast.showedToast("恭喜获得0.2元小说任务红包！"), 10000));
    }

    @Test
    public void theRewardIsPaidOncePerChapterCountAndRefusedPastTheDaysLimit() throws Exception {
        BooksChapterActivity chapters = openFirstBook();
        read(chapters, 1);
        BooksReadActivity second = read(chapters, 2);
        assertTrue(AppRun.waitUntil(() -> me().balance == 0.2, 10000));

        // the same count claimed again is refused; the third chapter asks nothing
        ((BooksReadPresenter) second.mPresenter).claimNovelReward();
        assertTrue(AppRun.waitUntil(() -> ShadowToast.showedToast("再阅读2章即可领取奖励"), 10000));
        read(chapters, 3);
        AppRun.waitUntil(() -> false, 1000);
        assertEquals(0.2, me().balance, 1e-9);

        // the fourth pays the second reward, the day's last: the sixth is refused
        read(chapters, 4);
        assertTrue(AppRun.waitUntil(() -> me().balance == 0.5, 10000));
        read(chapters, 5);
        read(chapters, 6);
        assertTrue(AppRun.waitUntil(() -> ShadowToast.showedToast("今日小说奖励已达上限，明天再来吧"), 10000));
        assertEquals(0.5, me().balance, 1e-9);
    }

    /** No screen opens the chapter-list reader: it is started as its intent asks ("bookId"). */
    @Test
    public void theChapterListReaderOpensChaptersFromItsDrawerAndEndsAtTheBooksEnd() throws Exception {
        prepare();
        signInToHome();
        Activity read = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), NovelReadActivity.class)
                .putExtra("bookId", "2003"));
        RecyclerView catalog = read.findViewById(R.id.recycler_view);
        assertTrue(AppRun.waitUntil(() -> catalog.getAdapter().getItemCount() == 8, 10000));

        DrawerLayout drawer = read.findViewById(R.id.drawerLayout);
        View navigation = read.findViewById(R.id.navigation);
        read.findViewById(R.id.catalog).performClick();
        assertTrue(AppRun.waitUntil(() -> settled(drawer) && drawer.isDrawerOpen(navigation), 5000));
        row(catalog, "第8章 归来").findViewById(R.id.chapter_title).performClick();
        assertTrue(AppRun.waitUntil(() -> settled(drawer) && !drawer.isDrawerOpen(navigation), 5000));

        // the last chapter: no next chapter, no next page
        read.findViewById(R.id.next_chapter).performClick();
        assertEquals("没有下一章啦", ShadowToast.getTextOfLatestToast());
        View reader = read.findViewById(R.id.reader_view);
        tap(read, reader.getWidth() * 5 / 6f, reader.getHeight() / 2f);
        assertEquals("没有下一页啦", ShadowToast.getTextOfLatestToast());
        read.findViewById(R.id.previous_chapter).performClick();
        assertEquals("没有下一页啦", ShadowToast.getTextOfLatestToast());

        // started without a book, as a module naming the screen would start it: refused, no chapters
        // (the null BookID is signed as "null" but left out of the body, so the refusal is the signature's)
        ShadowToast.reset();
        Activity none = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), NovelReadActivity.class));
        assertTrue(AppRun.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /** No screen opens the paged chapter text either: started with the chapter as "bookId". */
    @Test
    public void theChapterTextPagesAndTellsItsLastPage() throws Exception {
        prepare();
        signInToHome();
        Activity detail = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), BooksDetailActivity.class)
                .putExtra("bookId", "300201").putExtra("title", "第1章 初见"));
        assertEquals("第1章 初见", title(detail));
        ViewPager pages = detail.findViewById(R.id.books_view_page);
        assertTrue(AppRun.waitUntil(() -> pages.getAdapter() != null, 10000));
        assertTrue(pages.getAdapter().getCount() > 1);
        AppRun.layOut(pages);
        assertTrue(AppRun.texts(pages).toString(), AppRun.texts(pages).toString().contains("第1章 初见"));

        ShadowToast.reset();
        pages.setCurrentItem(pages.getAdapter().getCount() - 2);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        assertEquals("本章已看完", ShadowToast.getTextOfLatestToast());

        // a chapter the book doesn't have: refused
        AppRun.start(new Intent(RuntimeEnvironment.getApplication(), BooksDetailActivity.class).putExtra("bookId", "300209"));
        assertTrue(AppRun.waitUntil(() -> "章节不存在".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }
}
