// Stand-in for the host's core interface IMediaVideoBasicCore.
package com.yy.mobile.ui.meidabasicvideoview.uicore;

public interface IMediaVideoBasicCore {
}
