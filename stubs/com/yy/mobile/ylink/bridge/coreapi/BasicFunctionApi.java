// Stand-in for the host's basic-function API: records the chat screens asked for {topASid, subSid}.
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class BasicFunctionApi {
    public final List<long[]> myChats = new ArrayList<>();

    public void toMyChatActivity(Activity activity, boolean flyTicket, long topASid, long subSid) {
        myChats.add(new long[]{topASid, subSid});
    }
}
