package com.yy.mobile.ui.mobilelive.replay.uicore;

/**
 * 回放页的组件容器，按 ReplayContainerConfig 布局
 */
public class ReplayContainer {
}
