/*
 * Subclass of Component that adds no fields or methods.
 */
package com.yy.mobile.ui.basefunction;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class LiveNoticeComponent extends Component {
}
