/*
 * Defines numeric codes for views and operations, plus the methods that ask whether a user profile
 * grants them. Callers pass a VIEW_ code to isViewVisible or an OPER_ code to isOperationVisible.
 * UIProfileImpl seeds its lookup maps with exactly these codes. It marks a code true when a child
 * object of the profile has that uid, so these values must match the uids the server returns.
 */
package com.fenmemex.dmclient.api;

/**
 * Represents the current user's Security Profile.  This is where you can query Dimensions
 * to determine if certain views and operations are available to the currently logged in user.
 */
public interface UIProfile {
    /**
     * Interface fields are implicitly public, static and final, so these long constants are
     * inlined into calling classes at compile time. Changing a value means recompiling every
     * caller, not just this interface.
     */
    final static long VIEW_PROJECT_INBOX_REQUEST = 1112;
    final static long VIEW_PROJECT_INBOX_ITEM = 1113;
    final static long VIEW_PROJECT_INBOX_BASELINE = 1114;
    final static long VIEW_PROJECT_CATALOG_REQUIREMENT = 1121;
    final static long VIEW_PROJECT_CATALOG_REQUEST = 1122;
    final static long VIEW_PROJECT_CATALOG_ITEM = 1123;
    final static long VIEW_PROJECT_CATALOG_BASELINE = 1124;
    final static long VIEW_PROJECT_CATALOG_RELEASE = 1125;
    final static long VIEW_PROJECT_DIR = 1130;
    final static long VIEW_PROJECT_WORKAREA = 1150;
    final static long VIEW_PROJECT_DEPLOYMENTAREA = 1160;
    final static long VIEW_PROJECT_SUBPROJECT = 1170;
    final static long VIEW_ITEM = 1200;
    final static long VIEW_ITEM_INBOX = 1210;
    final static long VIEW_ITEM_CATALOG = 1220;
    final static long VIEW_ITEM_PART = 1230;
    final static long VIEW_REQUEST = 1300;
    final static long VIEW_REQUEST_INBOX = 1310;
    final static long VIEW_REQUEST_CATALOG = 1320;
    final static long VIEW_REQUEST_PART = 1330;
    final static long VIEW_REQUEST_QUERY = 1720;
    final static long VIEW_REQUEST_LIST = 1730;
    /**
     * The declaration order is not numeric. UIProfileImpl.fillViews registers each VIEW_ constant
     * by name, so a view code added here needs a matching put there. Without it, the map has no
     * entry for the code until the profile query returns that uid.
     */
    final static long VIEW_PROJECT = 1100;
    final static long VIEW_PROJECT_INBOX = 1111;
    final static long VIEW_PROJECT_CATALOG = 1120;
    final static long VIEW_BASELINE = 1500;
    final static long VIEW_BASELINE_INBOX = 1510;
    final static long VIEW_BASELINE_CATALOG = 1520;
    final static long VIEW_BASELINE_PART = 1530;
    final static long VIEW_RELEASE = 1600;

    /**
     * OPER_ codes are looked up only in the operations map, by isOperationVisible. They are kept
     * apart from the VIEW_ codes, which are the only keys seeded in the views map.
     */
    final static long OPER_REQUIREMENT = 6500;
    final static long OPER_REQUEST_SECONDARY = 6209;
    final static long OPER_REQUEST_RELATE = 6211;
    final static long OPER_REQUEST_LIST = 6210;
    final static long OPER_REQUEST_GET = 6201;
    final static long OPER_REQUEST_DELETE = 6208;
    final static long OPER_REQUEST_CREATE = 6202;
    final static long OPER_REQUEST = 6200;
    final static long OPER_REPORT = 6900;
    final static long OPER_REPLICATION = 6800;
    final static long OPER_PROJECT = 6300;
    final static long OPER_ITEM_REVISE = 6101;
    final static long OPER_ITEM_REVHISTORY = 6113;
    final static long OPER_ITEM_RELATE = 6112;
    final static long OPER_ITEM_NAMES = 6107;
    final static long OPER_ITEM_GET = 6102;
    final static long OPER_ITEM_EXPORT = 6108;
    final static long OPER_ITEM_DIFF = 6111;
    final static long OPER_ITEM_DELETE = 6110;
    final static long OPER_ITEM_CREATE = 6106;
    final static long OPER_ITEM = 6100;
    final static long OPER_DEPLOY_RELEASE = 6702;
    final static long OPER_DEPLOY_EXTERNAL = 6701;
    final static long OPER_DEPLOY_AUDIT = 6704;
    final static long OPER_DEPLOY_AREA = 6703;
    final static long OPER_DEPLOY = 6700;
    final static long OPER_BUILD = 6600;
    final static long OPER_BASELINE = 6400;
    final static long OPER_PROJECT_CREATE = 6301;
    final static long OPER_PROJECT_STREAM_CREATE = 6302;

    /**
     * The name of this profile
     */
    String getName();

    /**
     * @param viewNum determine if this view is visible or not
     * @return true if view is visible
     */
    boolean isViewVisible(long viewNum);

    /**
     * @param operationNum determine if this operation is visible or not
     * @return true if operation is visible
     */
    boolean isOperationVisible(long operationNum);
}
