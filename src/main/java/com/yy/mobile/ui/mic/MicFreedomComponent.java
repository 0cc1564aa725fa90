/*
 * Subclass of Component that adds no fields or methods.
 */
package com.yy.mobile.ui.mic;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class MicFreedomComponent extends Component {
}
