package com.fenmemex.dmclient.api;

import java.util.Date;

/**
 * One command run by a scheduled job.
 */
public interface ScheduledJobCommand extends DimensionsArObject {

    String getCommand();

    long getCommandUid();

    Date getCreateTime();

    long getRelationUid();
}
