package com.yy.mobile.ui.programinfo;

/**
 * 交友模板的主播信息
 */
public class SocialProgramInfoFragment extends ProgramInfoFragment {
}
