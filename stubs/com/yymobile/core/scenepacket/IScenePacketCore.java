// Stand-in for the host's scene-packet core: the packets and show flags the host holds per scene, and what the plugin asks.
package com.yymobile.core.scenepacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IScenePacketCore {
    public boolean closed;
    public boolean finished;
    public final Map<Integer, Map<String, String>> packets = new HashMap<>();
    public final Map<Integer, String> ploys = new HashMap<>();
    /** Scenes whose tip, animation or automatic landing page the host has not shown yet. */
    public final Set<Integer> tipsToShow = new HashSet<>();
    public final Set<Integer> svgaToPlay = new HashSet<>();
    public final Set<Integer> autoWebToShow = new HashSet<>();
    public final List<Integer> tipsClicked = new ArrayList<>();
    public int queries;
    public Boolean iconVisibleState;
    public int curShownSceneType;
    public int firstRechargePageShownCount;
    public int firstRechargeAccessRecords;

    public boolean scenePacketIsClose() {
        return closed;
    }

    public void closeScenePacket(boolean close) {
        closed = close;
    }

    public void queryScenePacketInfo() {
        queries++;
    }

    public void setScenePacketIconVisibleState(boolean visible) {
        iconVisibleState = visible;
    }

    public Map<String, String> getScenePacketInfoByType(int type) {
        Map<String, String> packet = packets.get(type);
        return packet == null ? Collections.<String, String>emptyMap() : packet;
    }

    public int queryIconTipsShownFlagByType(int type) {
        return tipsToShow.contains(type) ? 1 : 0;
    }

    public int queryIconSvgaIsPlayedByType(int type) {
        return svgaToPlay.contains(type) ? 1 : 0;
    }

    public int queryAutoWebShowFlagByType(int type) {
        return autoWebToShow.contains(type) ? 1 : 0;
    }

    public void ensureIconTipsShown(int type) {
        tipsToShow.remove(type);
    }

    public void ensureSvgaShown(int type) {
        svgaToPlay.remove(type);
    }

    public void ensureAutoWebShown(int type) {
        autoWebToShow.remove(type);
    }

    public void ensureIconTipsClicked(int type) {
        tipsClicked.add(type);
    }

    public boolean isSceneGiftFinish() {
        return finished;
    }

    public String getPloyInfo(int type) {
        String ploy = ploys.get(type);
        return ploy == null ? "" : ploy;
    }

    public void setCurShownSceneType(int type) {
        curShownSceneType = type;
    }

    public int queryFirstRechargePacketPageShownCount() {
        return firstRechargePageShownCount;
    }

    public void recordFirstRechargePacketPageShownCount(int count) {
        firstRechargePageShownCount = count;
    }

    public void recordFirstRechargePacketAccessShownCount1DayOnce() {
        firstRechargeAccessRecords++;
    }
}
