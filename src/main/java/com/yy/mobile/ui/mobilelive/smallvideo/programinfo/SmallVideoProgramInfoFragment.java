/*
 * Subclass of Component that adds no fields or methods.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.programinfo;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class SmallVideoProgramInfoFragment extends Component {
}
