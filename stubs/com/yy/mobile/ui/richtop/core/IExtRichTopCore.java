// Stand-in for the host's rich-top core, its hour-rank part.
package com.yy.mobile.ui.richtop.core;

public interface IExtRichTopCore {
    void queryHourRank(long anchorUid);
}
