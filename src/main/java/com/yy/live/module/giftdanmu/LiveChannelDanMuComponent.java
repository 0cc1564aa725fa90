/*
 * Subclass of Component that adds no fields or methods.
 */
package com.yy.live.module.giftdanmu;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class LiveChannelDanMuComponent extends Component {
}
