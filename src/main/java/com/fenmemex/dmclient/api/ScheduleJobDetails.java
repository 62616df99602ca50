package com.fenmemex.dmclient.api;

import java.util.Calendar;

/**
 * Details of a job to schedule through the object factory: its name, start time, repeat, status and
 * description.
 */
public interface ScheduleJobDetails {
    String getJobName();
    Calendar getStartTime();
    Object getRepeat();
    Object getJobStatus();
    Object getJobDescription();
}
