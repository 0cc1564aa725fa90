/*
 * Gates scene-packet queries behind a flag set through isEnable; onQueryScenePacketInfo logs every
 * request, then forwards it to UnionScenePacketMgr's shared instance only while the flag is true.
 */
package com.yy.mobile.ui.scenepacket

import com.yy.mobile.util.log.MLog

/**
 * 运营期礼包：开启时向宿主的礼包管理查询，结果由宿主以 UnionScenePacketInfo 事件下发
 */
class UnionScenePacketCoreImpl : IUnionScenePacketCore {
    /**
     * Starts false, so queries are logged but go nowhere until isEnable(true) is called.
     */
    private var mEnable = false

    override fun isEnable(enable: Boolean) {
        mEnable = enable
    }

    override fun onQueryScenePacketInfo(from: String) {
        MLog.info("UnionScenePacketCoreImpl", "onQueryScenePacketInfo from:$from enable:$mEnable")
        if (mEnable) {
            UnionScenePacketMgr.getInstance().queryScenePacketInfo(from)
        }
    }
}
