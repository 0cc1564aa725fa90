// Stand-in for the host's base fragment of pages shown in the live room.
package com.yy.mobile.ui;

import com.yy.mobile.ui.widget.BaseFragment;

public class BaseLinkFragment extends BaseFragment {
}
