// Stand-in for the host's data report (a Spdt expect that a flavour may bind).
package com.yymobile.core.statistic;

public interface IDataReportCore {
    void reportOnLiveSubscribe();
}
