/*
 * Checks that SafetyWarningConfig read through ConfigCenter keeps its default safety-tip content
 * without a host value, and returns the string put under base-union / SafetyWarning /
 * safety_warning once one is stored.
 */
package com.yy.mobile.ui.publicchat.model.parser;

import com.example.configcenterannotation.ConfigCenter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SafetyWarningConfigTest {

    @Test
    public void configCenterFillsTheContentFromTheHostAndKeepsTheDefaultWithout() {
        assertTrue(ConfigCenter.get(SafetyWarningConfig.class).getContent().startsWith("安全提示"));

        ConfigCenter.put("base-union", "SafetyWarning", "safety_warning", "请勿私下交易");
        assertEquals("请勿私下交易", ConfigCenter.get(SafetyWarningConfig.class).getContent());
    }
}
