/*
 * Subclass of Component that adds no fields or methods.
 */
package com.yy.live.livetemplate;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class LiveComponent extends Component {
}
