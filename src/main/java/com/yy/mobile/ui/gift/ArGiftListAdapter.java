/*
 * An amount picker for AR gifts. Row n holds the amount of level n, and rows above the unlocked
 * level of the current gift type get a locked suffix. Lock progress is kept per type, and the type
 * last passed to setArGiftInfo decides which entry is read.
 */
package com.yy.mobile.ui.gift;

import android.content.Context;
import android.util.SparseArray;

/**
 * AR礼物数量列表：第n行是第n级的数量，高于已解锁等级的行是锁住的
 */
public class ArGiftListAdapter extends AmountListAdapter {
    /**
     * Level 1 is 1, level 2 is 10, level 3 is 66 and level 4 is 188. Row n matches index n - 1.
     */
    private static final int[] LEVEL_AMOUNTS = {1, 10, 66, 188};
    /**
     * Keyed by gift type; a later call for the same type replaces its entry.
     */
    private final SparseArray<ArGiftLockInfo> mLockInfos = new SparseArray<>();
    /**
     * The type whose lock entry getLockState reads.
     */
    private int mType;

    public ArGiftListAdapter(Context context) {
        super(context, "解锁规则", LEVEL_AMOUNTS);
    }

    public void setArGiftInfo(int type, int lockLevel, int levelGiftSetNum) {
        mType = type;
        // Stores the progress and also switches the active type, so the rows are redrawn for this
        // type.
        mLockInfos.put(type, new ArGiftLockInfo(lockLevel, levelGiftSetNum));
        notifyDataSetChanged();
    }

    public ArGiftLockInfo getArGiftInfo(int type) {
        return mLockInfos.get(type);
    }

    public int getAmountFromLevel(int level) {
        // Returns 0 outside 1..4. For example, level 3 gives LEVEL_AMOUNTS[2] = 66.
        return level < 1 || level > LEVEL_AMOUNTS.length ? 0 : LEVEL_AMOUNTS[level - 1];
    }

    public boolean getLockState(int position) {
        ArGiftLockInfo info = mLockInfos.get(mType);
        // With no entry for the active type, only row 1 counts as unlocked. With lockLevel 2, rows
        // 3 and 4 (66 and 188) are locked.
        return position > (info == null ? 1 : info.getLockLevel());
    }

    @Override
    protected String rowText(int position) {
        // Row 0 is the rules text and never gets the suffix.
        return position > 0 && getLockState(position) ? super.rowText(position) + "(未解锁)" : super.rowText(position);
    }
}
