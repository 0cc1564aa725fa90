/*
 * Subclass of Component that adds no fields or methods.
 */
package com.yy.social.ui;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class LoadingComponent extends Component {
}
