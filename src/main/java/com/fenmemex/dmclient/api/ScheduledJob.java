package com.fenmemex.dmclient.api;

import java.util.Date;

/**
 * A job scheduled on the server: when it runs, how often, and its state.
 */
public interface ScheduledJob extends DimensionsArObject {

    long getJobUid();

    String getJobName();

    Date getCreateTime();

    Date getUpdateTime();

    Date getStartTime();

    String getRepeatTimes();

    String getRepeatType();

    String getStatus();

    String getOriginator();
}
