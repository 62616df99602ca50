package com.fenmemex.dmclient.objects;

public class ReportDetails implements com.fenmemex.dmclient.objects.DimensionsObjectDetails {
    public ReportDetails() {
    }
    public ReportDetails(com.fenmemex.dmclient.objects.Report p0) {
    }
    public String getName() {
        return null;
    }
    public Object getOs() {
        return null;
    }
    public Object getScope() {
        return null;
    }
    public com.fenmemex.dmclient.objects.ReportFile getHeadReportFile() {
        return null;
    }
    public String getDescription() {
        return null;
    }
    public String getPrompt2() {
        return null;
    }
    public String getPrompt3() {
        return null;
    }
    public String getPrompt4() {
        return null;
    }
    public String getPrompt5() {
        return null;
    }
    public String getPrompt6() {
        return null;
    }
    public String getPrompt7() {
        return null;
    }
    public String getPrompt8() {
        return null;
    }
}
