package com.fenmemex.dmnet;

/**
 * The pending users of an object: parallel arrays with one entry per user.
 */
public interface PcmsShowUsers
{
    String[] getUserNames();
    String[] getFullNames();
    String[] getRoleNames();
    String[] getCapIds();
    String[] getDeptNames();
    String[] getSiteNames();
    String[] getPhoneNos();
}
