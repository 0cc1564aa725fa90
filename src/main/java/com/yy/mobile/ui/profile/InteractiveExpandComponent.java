package com.yy.mobile.ui.profile;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class InteractiveExpandComponent extends Component {
}
