package com.fenmemex.dmclient.objects;

public class ValidSetRowDetails {
    public ValidSetRowDetails() {
    }
    public void setColumnValue(int p0, String p1) {
    }
    public Object getColumnValue(int p0) {
        return null;
    }
}
