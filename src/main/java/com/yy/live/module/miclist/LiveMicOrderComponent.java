/*
 * Subclass of Component that adds no fields or methods.
 */
package com.yy.live.module.miclist;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class LiveMicOrderComponent extends Component {
}
