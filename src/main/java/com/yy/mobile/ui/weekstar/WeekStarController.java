/*
 * Fills the week-star badge in one of two modes. onShowWeekStar shows the gift icon with a
 * formatted rank and records the rank number and gift type, while onShowSegmentWeekStar shows the
 * segment text and records it. Both go through show, so onCreateView must have run first to set
 * mText and mIcon. onShowWeekStar clears mDanInfo, so a non-null getDanInfo means the segment mode
 * was shown last.
 */
package com.yy.mobile.ui.weekstar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.StringUtils;

/** The week-star badge on the rich-top bar: the gift and rank, or the segment (dan) info. */
public class WeekStarController extends AbstractViewController {
    private ImageView mIcon;
    private TextView mText;
    /**
     * Stays -1 until a rank is shown; the segment mode leaves the rank and gift type as they were.
     */
    private int mRankNum = -1;
    private String mGiftType = "";
    private String mDanInfo;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_week_star, container, false);
        mIcon = (ImageView) view.findViewById(R.id.week_star_icon);
        mText = (TextView) view.findViewById(R.id.week_star_text);
        return view;
    }

    public void onShowWeekStar(String giftIcon, String rank, String type, String liveType) {
        mRankNum = StringUtils.safeParseInt(rank);
        mGiftType = type == null ? "" : type;
        mDanInfo = null;
        // Needs an attached activity. The text uses the raw rank string while mRankNum holds its
        // parsed form, so rank "3" shows as 3 and stores 3.
        show(giftIcon, getActivity().getString(R.string.week_star_rank, rank));
    }

    public void onShowSegmentWeekStar(String url, String danInfo) {
        mDanInfo = danInfo;
        show(url, danInfo);
    }

    private void show(String icon, String text) {
        mText.setText(text);
        // An empty icon keeps whatever image is already shown, while the text is replaced either
        // way; the default icon fills both of the loader's drawable arguments.
        if (!FP.empty(icon)) {
            ImageLoader.loadImage(icon, mIcon, ImageConfig.smallImageConfig(), R.drawable.week_star_icon_default, R.drawable.week_star_icon_default);
        }
    }

    public int getRankNum() {
        return mRankNum;
    }

    public void setRankNum(int rankNum) {
        mRankNum = rankNum;
    }

    public String getGiftType() {
        return mGiftType;
    }

    public String getDanInfo() {
        return mDanInfo;
    }
}
