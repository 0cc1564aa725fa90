/*
 * Subclass of Component that adds no fields or methods.
 */
package com.yy.mobile.ui.plugins.components;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class GuestPluginsComponent extends Component {
}
