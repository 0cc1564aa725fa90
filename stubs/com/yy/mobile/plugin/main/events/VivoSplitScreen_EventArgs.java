// Stand-in for the host's event: the split-screen mode changed.
package com.yy.mobile.plugin.main.events;

public class VivoSplitScreen_EventArgs {
}
