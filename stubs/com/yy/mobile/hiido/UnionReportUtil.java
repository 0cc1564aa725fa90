// Stand-in for the host's statistics reporter: records each report.
package com.yy.mobile.hiido;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class UnionReportUtil {
    public static final List<Object[]> REPORTS = new ArrayList<>();

    private UnionReportUtil() {
    }

    public static void onReport(long uid, String eventId, String label, Map<String, String> keys) {
        REPORTS.add(new Object[]{uid, eventId, label, keys});
    }
}
