// Stand-in for the host's slide-channel model: moves through the host's current channel list from the current channel.
package com.yymobile.core.slipchannel;

import com.yymobile.core.channel.slipchannel.SlipChannelInfo;
import com.yymobile.core.channel.slipchannel.SlipParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.WeakHashMap;

import io.reactivex.Observable;

public class SlipChannel {
    /** The models of the open rooms, which the host tells when it hands over a new list. */
    private static final Set<SlipChannel> MODELS = Collections.newSetFromMap(new WeakHashMap<>());
    private final List<SlipParam.Channel> mChannels = new ArrayList<>();
    private long mCurrentSid;
    private DataSetNotifyCallback mCallback;

    public SlipChannel(SlipChannelInfo current, SlipParam param) {
        mCurrentSid = current.sid;
        setParam(param);
        MODELS.add(this);
    }

    private void setParam(SlipParam param) {
        mChannels.clear();
        if (param != null && param.channels != null) {
            mChannels.addAll(param.channels);
        }
    }

    /** The host handed over a new list: each model moves on it from its current channel and says its data is ready. */
    static void onSlipParamChanged(SlipParam param) {
        for (SlipChannel model : new ArrayList<>(MODELS)) {
            model.setParam(param);
            if (model.mCallback != null) {
                model.mCallback.whenDataReady();
            }
        }
    }

    private int current() {
        for (int i = 0; i < mChannels.size(); i++) {
            if (mChannels.get(i).sid == mCurrentSid) {
                return i;
            }
        }
        return -1;
    }

    private SlipParam.Channel neighbour(boolean next) {
        int i = current();
        int target = next ? i + 1 : (i < 0 ? mChannels.size() - 1 : i - 1);
        return target >= 0 && target < mChannels.size() ? mChannels.get(target) : null;
    }

    public Observable<SlipChannelInfo> moveToNextOrPrev(boolean next) {
        SlipParam.Channel c = neighbour(next);
        if (c == null) {
            return Observable.error(new NoSuchElementException("no channel to slip to"));
        }
        mCurrentSid = c.sid;
        SlipChannelInfo info = new SlipChannelInfo(c.uid, c.sid, c.ssid, c.tpl, c.snapshot);
        info.liveType = c.liveType;
        return Observable.just(info);
    }

    /** The host drops channels it no longer offers; this list holds only what the host handed over. */
    public void removeUnUsedItem() {
    }

    public void setDataSetNotifyCallback(DataSetNotifyCallback callback) {
        mCallback = callback;
    }

    public String getPreThumbUrl() {
        SlipParam.Channel c = neighbour(false);
        return c == null || c.snapshot == null ? "" : c.snapshot;
    }

    public String getNextThumbUrl() {
        SlipParam.Channel c = neighbour(true);
        return c == null || c.snapshot == null ? "" : c.snapshot;
    }

    public interface DataSetNotifyCallback {
        void whenDataReady();
    }
}
