// Stand-in for the host's personal info card: records the cards the plugin shows.
package com.yy.mobile.liveapi.user.personalinfocard;

import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class PersonalInfoCardBuilder {
    public static final List<PersonalInfoCardBuilder> SHOWN = new ArrayList<>();
    public final long uid;
    public boolean signAnchor, trueLove, contribution, noble, dimBehind;
    public String userIcon;
    public FragmentManager fragmentManager;
    public boolean isReplay;
    public String hdid;
    public final Map<PersonalInfoCardParams.OrignBtn, Boolean> viewVisibility = new EnumMap<>(PersonalInfoCardParams.OrignBtn.class);

    public PersonalInfoCardBuilder(long uid) {
        this.uid = uid;
    }

    public PersonalInfoCardBuilder setIsSignAnchor(boolean isSignAnchor) {
        signAnchor = isSignAnchor;
        return this;
    }

    public PersonalInfoCardBuilder setShowTrasureLove(boolean show) {
        trueLove = show;
        return this;
    }

    public PersonalInfoCardBuilder setShowContribution(boolean show) {
        contribution = show;
        return this;
    }

    public PersonalInfoCardBuilder setHasNoble(boolean hasNoble) {
        noble = hasNoble;
        return this;
    }

    public PersonalInfoCardBuilder setUserIcon(String icon) {
        userIcon = icon;
        return this;
    }

    public PersonalInfoCardBuilder setHasDimBehind(boolean hasDimBehind) {
        dimBehind = hasDimBehind;
        return this;
    }

    public PersonalInfoCardBuilder setIsReplay(boolean replay) {
        isReplay = replay;
        return this;
    }

    public PersonalInfoCardBuilder addViewVisibility(PersonalInfoCardParams.OrignBtn btn, boolean visible) {
        viewVisibility.put(btn, visible);
        return this;
    }

    public PersonalInfoCardBuilder setUserHdid(String hdid) {
        this.hdid = hdid;
        return this;
    }

    public PersonalInfoCardBuilder withFragmentManager(FragmentManager fm) {
        fragmentManager = fm;
        return this;
    }

    public void show() {
        SHOWN.add(this);
    }
}
