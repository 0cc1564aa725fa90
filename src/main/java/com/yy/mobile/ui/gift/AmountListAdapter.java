/*
 * A base list adapter for gift-amount pickers. Row 0 shows a fixed text, and each later row shows
 * one amount from mAmounts, so there is always one more row than there are amounts. Subclasses
 * swap the amount list with setAmounts and mark the chosen amount with setCurrentAmount; both
 * refresh the list. getView draws each row as a centered TextView and marks it selected when its
 * amount equals the current one.
 */
package com.yy.mobile.ui.gift;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 数量列表：第0行是说明/自定义入口，其后每行一个数量
 */
abstract class AmountListAdapter extends BaseAdapter {
    protected final Context mContext;
    /**
     * Row n (n ≥ 1) shows mAmounts.get(n - 1); subclasses may change this list directly but must
     * then refresh the list.
     */
    protected final List<Integer> mAmounts = new ArrayList<>();
    private final String mFirstRow;
    /**
     * Starts at 1. It is not checked against mAmounts, so it may match no row at all.
     */
    protected int mCurrentAmount = 1;

    AmountListAdapter(Context context, String firstRow, int... amounts) {
        mContext = context;
        mFirstRow = firstRow;
        // Already calls notifyDataSetChanged during construction, before any view is attached.
        setAmounts(amounts);
    }

    protected void setAmounts(int... amounts) {
        mAmounts.clear();
        for (int a : amounts) {
            mAmounts.add(a);
        }
        // Every change to the amounts refreshes the list. Subclasses that clear mAmounts directly
        // rely on a later setCurrentAmount call for this.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With amounts {66, 10, 1} this gives 4 rows: the text row plus three amounts.
        return mAmounts.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return getAmount(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public Integer getAmount(int position) {
        // Returns null for the text row 0 and for positions past the end. With amounts {1314, 520,
        // …}, position 1 gives 1314.
        return position <= 0 || position > mAmounts.size() ? null : mAmounts.get(position - 1);
    }

    public int getCurrentAmount() {
        return mCurrentAmount;
    }

    public void setCurrentAmount(int amount) {
        mCurrentAmount = amount;
        notifyDataSetChanged();
    }

    protected String rowText(int position) {
        // Row 0 uses the constructor text; other rows show the amount as decimal digits.
        return position == 0 ? mFirstRow : String.valueOf(getAmount(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled TextView when one is offered; otherwise it creates a new one.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        tv.setText(rowText(position));
        // The position > 0 test comes first, so the null amount of row 0 is never unboxed in the
        // comparison.
        tv.setSelected(position > 0 && getAmount(position) == mCurrentAmount);
        return tv;
    }
}
