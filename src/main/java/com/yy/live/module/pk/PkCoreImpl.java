package com.yy.live.module.pk;

import com.yy.mobile.liveapi.pk.IPkCore;

public class PkCoreImpl implements IPkCore {
}
