/*
 * Subclass of Component that adds no fields or methods.
 */
package com.yy.mobile.ui.privatechat;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class PrivateChatComponent extends Component {
}
