// Stand-in for the host's new noble core: the user's noble info the host holds.
package com.yymobile.core.noble;

import com.yymobile.core.noble.bean.NobleInfoBean;
import com.yymobile.core.noble.bean.NobleTypeBean;

public class INNobleCore {
    public NobleInfoBean nobleInfoBean;
    public NobleTypeBean nobleTypeBean;
    public boolean newNobleType;
    public int vulgarTag;

    public NobleInfoBean getNobleInfoBean() {
        return nobleInfoBean;
    }

    public NobleTypeBean getNobleTypeBean() {
        return nobleTypeBean;
    }

    public boolean isNewNobleType() {
        return newNobleType;
    }

    public int getVulgarTag() {
        return vulgarTag;
    }
}
