/*
 * Tracks the state of a list that is loaded one page at a time. A caller claims the busy flag with
 * tryEnterLock, moves the offset and page counter forward with prepareForNextPage, and reads
 * getStart and getNumPerPage to build its request. It then hands the result to updateListInfo,
 * which adds it to the held list, keeps it as the latest page, sets hasMore and clears the busy
 * flag. If the request fails, rollbackOnFail restores the previous offset and page but leaves the
 * busy flag set, so releaseLock is needed before tryEnterLock succeeds again.
 */
package com.draralio.sdk.net.listinfo;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ListPageInfo<T> {

    private List<T> mDataList;//存储数据
    private List<T> mDataPageList;//存储一页的数据
    private int mNumPerPage = 0;//每页数据量
    /**
     * Offset of the next page to load. With 20 per page, prepareForNextPage takes it 0 → 20 → 40.
     */
    private int mStart = 0;//当前读取数据的开始位置
    private int mLastStart = 0;//上一次开始位置，请求失败时在rollbackOnFail中回退
    private boolean mHasMore = true;//是否有更多数据
    private boolean mIsBusy = false;//请求是否进行中
    /**
     * Page counter that moves in step with mStart: it goes up in prepareForNextPage and down in
     * rollbackOnFail. destroy sets it to null, and rollbackOnFail then recreates it at 0.
     */
    private AtomicInteger mPage = new AtomicInteger(0);
    private final static String TAG = ListPageInfo.class.getSimpleName();

    /**
     *
     * @param numPerPage -每页条数
     */
    public ListPageInfo(int numPerPage) {
        mNumPerPage = numPerPage;
    }

    public void addData(T elem) {
        if (null == elem) {
            return;
        }

        // One item is appended to the held list; a list is begun only when none is held.
        if (mDataList == null) {
            mDataList = new ArrayList<T>();
        }

        mDataList.add(elem);
    }

    /**
     * A null list is ignored, so the held data stays as it was, while setDataPageList still
     * empties the latest page.
     */
    private void addMore(List<T> elemList) {
        if (null == elemList) {
            return;
        }

        // Loading at start 0 replaces the held list instead of extending it.
        if (0 == mStart || null == mDataList) {
            mDataList = new ArrayList<T>();
        }

        mDataList.addAll(elemList);
    }

    public List<T> getDataPageList(){
        return mDataPageList;
    }

    /**
     *
     * @param elemList 新增page数据
     */
    private void setDataPageList(List<T> elemList) {
        if (mDataPageList == null) {
            mDataPageList = new ArrayList<T>();
        }

        mDataPageList.clear();

        if (elemList != null) {
            mDataPageList.addAll(elemList);
        }

    }

    /**
     * 根据返回数据的总条数来确定是否还有更多数据
     *
     * @param elemList -添加的数据
     * @param total    -全部数据的总数
     */
    public void updateListInfo(List<T> elemList, int total) {

        addMore(elemList);
        setDataPageList(elemList);
        // Compares total with the whole held list, not with this page. With total 45: after 40
        // items are held, 45 > 40 gives true; after 45 are held it gives false.
        mHasMore = total > getListLength();
        mIsBusy = false;
    }

    /**
     * 根据有无有更多数据来确定是否还有更多数据
     *
     * @param elemList -添加的数据
     * @param hasMore  -是否有更多数据
     */
    public void updateListInfo(List<T> elemList, boolean hasMore) {

        addMore(elemList);
        setDataPageList(elemList);
        mHasMore = hasMore;
        mIsBusy = false;
    }

    /**
     * 当请求失败时，将状态回退
     */
    public void rollbackOnFail() {
        mStart = mLastStart;
        if (null == mPage) {
            mPage = new AtomicInteger(0);
        } else {
            mPage.decrementAndGet();
        }
    }

    /**
     * 请求是否完成,如果想进一步更严格&&保险一些上锁、释放可以使用AtomicBoolean、Lock
     */
    public boolean tryEnterLock() {
        // Returns false while an earlier request is still marked as in progress, and does not set
        // the flag in that case.
        if (mIsBusy) {
            Log.i(TAG, "request not finish,please try after");
            return false;
        }

        mIsBusy = true;
        return true;
    }

    public void releaseLock() {
        mIsBusy = false;
    }

    /**
     * 获得开始位置
     */
    public int getStart() {
        return mStart;
    }

    /**
     * 获得每页条数
     */
    public int getNumPerPage() {
        return mNumPerPage;
    }

    public int getPage() {
        return mPage.intValue();
    }

    /**
     * 转到头部
     */
    public void goToHead() {
        // Held items stay until the next update, which replaces them because start is 0. The busy
        // flag is left as is.
        mStart = 0;
        mPage.set(0);
        mHasMore = true;
    }

    /**
     * 获取第position位置的item
     */
    public T getItem(int position) {
        // An out-of-range or negative position gives null instead of throwing.
        if (null == mDataList || position < 0 || position >= mDataList.size()) {
            return null;
        }

        return mDataList.get(position);
    }

    /**
     * 判断是否为空
     */
    public boolean isEmpty() {
        return null == mDataList || mDataList.size() == 0;
    }

    /**
     * 准备下一页数据
     */
    public boolean prepareForNextPage() {
        // Advances only while more data is expected. From start 0 with 20 per page: lastStart
        // becomes 0, start 20 and page 1.
        if(hasMore()){
            mLastStart = mStart;
            mStart += mNumPerPage;
            mPage.incrementAndGet();
            return true;
        }else{
            Log.i(TAG, "no more data");
            return false;
        }

    }

    public List<T> getDataList() {
        return mDataList;
    }

    public int getListLength() {
        if (null == mDataList) {
            return 0;
        }

        return mDataList.size();
    }

    /**
     * 获得第一个item
     */
    public T firstItem() {
        if (null == mDataList || mDataList.size() == 0) {
            return null;
        }

        return mDataList.get(0);
    }

    /**
     * 获得最后一个item
     */
    public T lastItem() {
        if (null == mDataList || mDataList.size() == 0) {
            return null;
        }

        return mDataList.get(mDataList.size() - 1);
    }

    /**
     * 获得是否还有更多数据
     */
    public boolean hasMore() {
        return mHasMore;
    }

    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Clears the held items, the start and the busy flag. hasMore, the last start and the page
        // list keep their values.
        if (null != mDataList) {
            mDataList.clear();
            mDataList = null;
        }
        mStart = 0;
        mPage = null;
        mIsBusy = false;
    }
}
