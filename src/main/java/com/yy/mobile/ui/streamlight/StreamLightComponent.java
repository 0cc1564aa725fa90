/*
 * Subclass of Component that adds no fields or methods.
 */
package com.yy.mobile.ui.streamlight;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class StreamLightComponent extends Component {
}
