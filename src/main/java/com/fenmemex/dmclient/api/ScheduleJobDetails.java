package com.fenmemex.dmclient.api;

public interface ScheduleJobDetails {
    String getJobName();
    java.util.Calendar getStartTime();
    Object getRepeat();
    Object getJobStatus();
    Object getJobDescription();
}
