/*
 * Subclass of Component that adds no fields or methods.
 */
package com.yy.mobile.ui.plugins;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class PluginsDanMuComponent extends Component {
}
