/*
 * Subclass of Component that adds no fields or methods.
 */
package com.yy.live.module.InvincibleDanmu;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class InvinciblelDanMuComponent extends Component {
}
