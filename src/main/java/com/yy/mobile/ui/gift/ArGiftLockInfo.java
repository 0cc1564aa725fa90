/*
 * An immutable pair: the unlocked level and the number of sets sent at that level.
 * ArGiftListAdapter reads the level to decide which amount rows are locked.
 */
package com.yy.mobile.ui.gift;

/**
 * AR礼物解锁进度：已解锁等级、本等级已送套数
 */
public class ArGiftLockInfo {
    private final int mLockLevel;
    private final int mLevelGiftSetNum;

    public ArGiftLockInfo(int lockLevel, int levelGiftSetNum) {
        mLockLevel = lockLevel;
        mLevelGiftSetNum = levelGiftSetNum;
    }

    public int getLockLevel() {
        return mLockLevel;
    }

    public int getLevelGiftSetNum() {
        return mLevelGiftSetNum;
    }
}
