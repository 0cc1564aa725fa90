/*
 * Subclass of Component that adds no fields or methods.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.component;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class TestLiveParamSwitchComponent extends Component {
}
