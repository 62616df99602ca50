package com.fenmemex.dmnet;

public interface PcmsShowUsers {
    String[] getUserNames();
    String[] getFullNames();
    String[] getRoleNames();
    String[] getCapIds();
    String[] getDeptNames();
    String[] getSiteNames();
    String[] getPhoneNos();
}
