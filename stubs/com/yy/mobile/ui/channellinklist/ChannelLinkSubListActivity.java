// Stand-in for the host's sub-channel list screen.
package com.yy.mobile.ui.channellinklist;

import android.app.Activity;

public class ChannelLinkSubListActivity extends Activity {
}
