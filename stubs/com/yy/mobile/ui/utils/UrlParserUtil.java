// Stand-in for the host's popup-address parser: the page, with the popup's size from its "width" and "height" parameters.
package com.yy.mobile.ui.utils;

import android.net.Uri;

import com.yy.mobile.util.StringUtils;

public class UrlParserUtil {
    private final String mUrl;

    public UrlParserUtil(String url) {
        mUrl = url;
    }

    public Object parserUrlConfig() {
        Uri uri = Uri.parse(mUrl);
        boolean hierarchical = uri.isHierarchical();
        return new UrlEntity(mUrl, hierarchical ? StringUtils.safeParseInt(uri.getQueryParameter("width")) : 0,
                hierarchical ? StringUtils.safeParseInt(uri.getQueryParameter("height")) : 0);
    }
}
