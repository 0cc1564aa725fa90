/*
 * Subclass of Component that adds no fields or methods.
 */
package com.yy.mobile.ui.audience;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class OnlineAudienceComponent extends Component {
}
