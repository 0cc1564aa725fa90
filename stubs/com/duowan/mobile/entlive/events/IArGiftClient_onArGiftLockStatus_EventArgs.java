// Stand-in for the host's bus event IArGiftClient.onArGiftLockStatus.
package com.duowan.mobile.entlive.events;

import java.util.Map;

public class IArGiftClient_onArGiftLockStatus_EventArgs {
    public int mType;
    public long mAnchorId;
    public int mLockLevel;
    public int mCurLevelGiftSetNum;
    public Map<String, String> mExtendInfo;

    public IArGiftClient_onArGiftLockStatus_EventArgs(int type, long anchorId, int lockLevel, int curLevelGiftSetNum, Map<String, String> extendInfo) {
        this.mType = type;
        this.mAnchorId = anchorId;
        this.mLockLevel = lockLevel;
        this.mCurLevelGiftSetNum = curLevelGiftSetNum;
        this.mExtendInfo = extendInfo;
    }
}
