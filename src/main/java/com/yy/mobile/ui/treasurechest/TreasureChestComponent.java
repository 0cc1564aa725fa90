/*
 * Subclass of Component that adds no fields or methods.
 */
package com.yy.mobile.ui.treasurechest;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class TreasureChestComponent extends Component {
}
