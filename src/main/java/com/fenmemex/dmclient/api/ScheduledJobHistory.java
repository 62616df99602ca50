package com.fenmemex.dmclient.api;

import java.util.Date;

/**
 * One run of a scheduled job: when it started and finished, its outcome and who ran it.
 */
public interface ScheduledJobHistory extends DimensionsArObject {

    long getHistoryUid();

    Date getStartTime();

    Date getFinishTime();

    String getStatus();

    String getUser();
}
