/*
 * A Component subclass that adds no members or behavior.
 */
package com.yy.mobile.ui.curtain;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class CurtainComponent extends Component {
}
