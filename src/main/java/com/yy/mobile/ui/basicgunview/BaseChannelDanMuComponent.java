/*
 * Subclass of Component that adds no fields or methods.
 */
package com.yy.mobile.ui.basicgunview;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class BaseChannelDanMuComponent extends Component {
}
