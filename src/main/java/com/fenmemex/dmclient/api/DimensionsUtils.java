package com.fenmemex.dmclient.api;

public class DimensionsUtils {
    public DimensionsUtils() {
    }
    public static Object convertDateToISO8601(java.util.Date p0) {
        return null;
    }
    public static void createUserFilterXML(String p0, String p1, String p2, String p3) throws javax.xml.parsers.ParserConfigurationException, javax.xml.transform.TransformerException {
    }
    public static void createUserFilterXML(String p0, String p1, String p2) throws javax.xml.parsers.ParserConfigurationException, javax.xml.transform.TransformerException {
    }
    public static java.util.Date parseDate(String p0) throws java.text.ParseException {
        return null;
    }
}
