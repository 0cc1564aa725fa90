package com.yy.mobile.ui.banner;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class BannerInfoComponent extends Component {
}
