/*
 * Lays the gift list out in pages of cells for a ViewPager. Free items come first and paid items
 * after, 8 per page (4 columns) in portrait and 6 (one row) in full screen. The two item lists
 * feed allItems, which fills pages, counts pages and finds items by type. A single selected item
 * is kept across list updates by resolveSelection and marked on the cells of every tracked page.
 * List setters only change data: pages show it after notifyDataSetChanged or forceUpdateAllPage.
 * Layout changes set mForceUpdate so that the next notifyDataSetChanged makes the ViewPager
 * rebuild each page.
 */
package com.yy.mobile.ui.gift;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.yymobile.core.gift.GiftConfigItemBase;
import com.yymobile.core.gift.GiftConfigParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物格子分页：免费礼物在前，付费礼物在后；竖屏每页两行四列，横屏每页一行六个
 */
public class GiftItemPagerAdapter extends PagerAdapter {

    public interface OnGiftSelectListener {
        void onGiftSelected(GiftConfigItemBase giftItem);
    }

    private final Context mContext;
    private boolean mIsFullScreen;
    private Handler mHandler;
    private OnGiftSelectListener mListener;
    private final List<GiftConfigParser.FreeGiftConfigItem> mFreeItems = new ArrayList<>();
    private final List<GiftConfigParser.PaidGiftConfigItem> mPaidItems = new ArrayList<>();
    /**
     * Pages that are currently instantiated, keyed by page position; refills and selection marking
     * only reach these.
     */
    private final SparseArray<GridLayout> mPages = new SparseArray<>();
    /**
     * Compared by identity in fillPage and select, so the same object has to stay in the lists for
     * its cell to show as selected.
     */
    private GiftConfigItemBase mSelected;
    /**
     * -1 until setLastSendGiftType is called; used only as fallbacks in resolveSelection.
     */
    private int mLastSendType = -1;
    private int mDefaultType = -1;
    /**
     * While true, getItemPosition reports every page as changed. notifyDataSetChanged clears it
     * after use.
     */
    private boolean mForceUpdate;

    public GiftItemPagerAdapter(Context context, boolean isFullScreen, View root) {
        mContext = context;
        mIsFullScreen = isFullScreen;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public void setOnGiftSelectListener(OnGiftSelectListener listener) {
        mListener = listener;
    }

    public void setLastSendGiftType(int lastSendType, int defaultType) {
        mLastSendType = lastSendType;
        mDefaultType = defaultType;
    }

    private List<GiftConfigItemBase> allItems() {
        // A new list on each call, so callers can change it without touching the adapter. Free
        // items come first, which decides the order of items on pages.
        List<GiftConfigItemBase> all = new ArrayList<GiftConfigItemBase>(mFreeItems);
        all.addAll(mPaidItems);
        return all;
    }

    private int pageSize() {
        return mIsFullScreen ? 6 : 8;
    }

    private GiftConfigItemBase find(int type) {
        for (GiftConfigItemBase item : allItems()) {
            // Checks free items before paid ones, so a type found in both lists resolves to the
            // free item.
            if (item.type == type) {
                return item;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        // Ceiling division. 13 items give (13 + 7) / 8 = 2 pages in portrait and (13 + 5) / 6 = 3
        // in full screen; no items give 0.
        return (allItems().size() + pageSize() - 1) / pageSize();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridLayout page = new GridLayout(mContext);
        // Six columns hold a full-screen page on one row; four columns give two rows for the 8
        // portrait items.
        page.setColumnCount(mIsFullScreen ? 6 : 4);
        fillPage(position, page);
        container.addView(page);
        mPages.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Only removes the entry if it still refers to this page, so a newer page stored under the
        // same position is kept.
        if (mPages.get(position) == object) {
            mPages.remove(position);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        int i = mPages.indexOfValue((GridLayout) object);
        // POSITION_NONE makes the ViewPager destroy and recreate the page. That happens when an
        // update is forced, when the page is no longer tracked, or when its position is at or past
        // the new page count.
        return mForceUpdate || i < 0 || mPages.keyAt(i) >= getCount() ? POSITION_NONE : POSITION_UNCHANGED;
    }

    @Override
    public void notifyDataSetChanged() {
        // Pages are refilled first, then super asks getItemPosition while mForceUpdate still holds
        // its value. The flag is reset only after that.
        forceUpdateAllPage();
        super.notifyDataSetChanged();
        mForceUpdate = false;
    }

    private void fillPage(int position, GridLayout page) {
        page.removeAllViews();
        List<GiftConfigItemBase> items = allItems();
        // Page 1 in portrait covers indices 8 through min(size, 16) - 1; with 13 items that is 8
        // to 12, five cells. The last page may be partly filled.
        for (int i = position * pageSize(); i < Math.min(items.size(), (position + 1) * pageSize()); i++) {
            final GiftConfigItemBase item = items.get(i);
            TextView cell = new TextView(mContext);
            cell.setGravity(Gravity.CENTER);
            cell.setTag(item);
            cell.setText(label(item));
            // Rebuilding the cells keeps the selection mark, because the mark is taken from
            // mSelected.
            cell.setSelected(item == mSelected);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(item);
                }
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            // Width 0 together with column weight 1 shares the page width equally among the
            // columns.
            lp.width = 0;
            page.addView(cell, lp);
        }
    }

    private String label(GiftConfigItemBase item) {
        if (!(item instanceof GiftConfigParser.FreeGiftConfigItem)) {
            return item.name;
        }
        GiftConfigParser.FreeGiftConfigItem free = (GiftConfigParser.FreeGiftConfigItem) item;
        // A free item with num 3 counting down 20 seconds reads "name x3 20s"; paid items show
        // only their name.
        return item.name + " x" + free.num + (free.isCountDown ? " " + free.countDown + "s" : "");
    }

    private void select(GiftConfigItemBase item) {
        mSelected = item;
        for (int i = 0; i < mPages.size(); i++) {
            GridLayout page = mPages.valueAt(i);
            for (int c = 0; c < page.getChildCount(); c++) {
                // The tag holds the item drawn in the cell, so only cells of the chosen object are
                // marked, across all tracked pages.
                page.getChildAt(c).setSelected(page.getChildAt(c).getTag() == item);
            }
        }
        performOnGiftSelectListener();
    }

    private void resolveSelection() {
        // Keeps the previous selection if its type still exists. Otherwise it falls back to the
        // last sent type, then the default type, then null.
        GiftConfigItemBase item = mSelected == null ? null : find(mSelected.type);
        if (item == null) {
            item = find(mLastSendType);
        }
        if (item == null) {
            item = find(mDefaultType);
        }
        mSelected = item;
    }

    public void performOnGiftSelectListener() {
        if (mListener != null && mSelected != null) {
            mListener.onGiftSelected(mSelected);
        }
    }

    public GiftConfigItemBase getSelectedItem() {
        return mSelected;
    }

    public Integer getSelectedItemPageIndex() {
        // Uses identity equality unless the item class overrides equals. Index 9 in portrait is on
        // page 9 / 8 = 1; null means nothing is selected or the item has gone.
        int index = allItems().indexOf(mSelected);
        return index < 0 ? null : index / pageSize();
    }

    public void setSelectedGiftItemView(int giftType) {
        GiftConfigItemBase item = find(giftType);
        if (item != null) {
            select(item);
        }
    }

    public void onPageSelected(int position) {
        // Refills only this page, so countdown or count changes show on the page being displayed.
        forceUpdatePage(position);
    }

    public void forceUpdatePage(int position) {
        GridLayout page = mPages.get(position);
        if (page != null) {
            fillPage(position, page);
        }
    }

    public void forceUpdateAllPage() {
        for (int i = 0; i < mPages.size(); i++) {
            fillPage(mPages.keyAt(i), mPages.valueAt(i));
        }
    }

    public void setForceUpdate(boolean forceUpdate) {
        mForceUpdate = forceUpdate;
    }

    public void removeNullViews() {
        // Walks backwards so that removeAt does not shift the entries still to be visited.
        for (int i = mPages.size() - 1; i >= 0; i--) {
            if (mPages.valueAt(i) == null || mPages.valueAt(i).getParent() == null) {
                mPages.removeAt(i);
            }
        }
    }

    public void setItemList(List<GiftConfigParser.PaidGiftConfigItem> items) {
        mPaidItems.clear();
        mPaidItems.addAll(items);
        // Does not refresh pages; call notifyDataSetChanged afterwards.
        resolveSelection();
    }

    /** 真爱团自动送花的用户，没有选中礼物时默认选中鲜花 */
    public void setFreePropsItemList(List<GiftConfigParser.FreeGiftConfigItem> items, boolean trueLoveAutoFlower) {
        mFreeItems.clear();
        if (items != null) {
            mFreeItems.addAll(items);
        }
        resolveSelection();
        // Only fills an empty selection, and the first flower item wins because mSelected is no
        // longer null after that.
        for (GiftConfigParser.FreeGiftConfigItem item : mFreeItems) {
            if (trueLoveAutoFlower && mSelected == null && item instanceof GiftConfigParser.FolwerFreeGiftConfigItem) {
                mSelected = item;
            }
        }
    }

    public List<GiftConfigParser.FreeGiftConfigItem> getFreeItemList() {
        return mFreeItems;
    }

    public void setFullScreenMode(boolean isFullScreen) {
        if (mIsFullScreen != isFullScreen) {
            mIsFullScreen = isFullScreen;
            // Only marks pages for rebuild; the next notifyDataSetChanged lays them out again with
            // the new column count and page size.
            mForceUpdate = true;
        }
    }

    public void updateFolwerFreePropsItemNum(int num) {
        for (GiftConfigParser.FreeGiftConfigItem item : mFreeItems) {
            if (item instanceof GiftConfigParser.FolwerFreeGiftConfigItem) {
                item.num = num;
            }
        }
        forceUpdateAllPage();
    }

    /** 鲜花未满时倒计时 time 秒后得到下一朵 */
    public void updateFolwerFreePropsItemStatus(int time, int ownedNums, int incInterval, boolean hasMax) {
        for (GiftConfigParser.FreeGiftConfigItem item : mFreeItems) {
            if (item instanceof GiftConfigParser.FolwerFreeGiftConfigItem) {
                item.num = ownedNums;
                // A countdown is shown only below the maximum and with time left; otherwise
                // countDown is reset to 0.
                item.isCountDown = !hasMax && time > 0;
                item.countDown = item.isCountDown ? time : 0;
            }
        }
        forceUpdateAllPage();
    }

    /** 红包开关变化后重建所有页 */
    public void onCloseRedPacket(boolean close) {
        // The argument is not used; any call forces a rebuild on the next notifyDataSetChanged.
        mForceUpdate = true;
    }
}
