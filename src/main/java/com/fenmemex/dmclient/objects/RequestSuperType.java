package com.fenmemex.dmclient.objects;

/**
 * Supertypes used for request types.
 */
public class RequestSuperType {

    /**
     * These codes are not in declaration order: CHANGE_REQUEST is 2 while BUG_REPORT is 1.
     * toInteger returns them, so changing a value changes what callers receive.
     */
    private static final int REQUEST_SUPER_TYPE_CHANGE_REQUEST = 2;
    private static final int REQUEST_SUPER_TYPE_BUG_REPORT = 1;
    private static final int REQUEST_SUPER_TYPE_WORK_PACKAGE = 4;
    private static final int REQUEST_SUPER_TYPE_OTHER = 3;

    /** A super type for Change Documents, which can be technical or business oriented. */
    public static final RequestSuperType CHANGE_REQUEST = new RequestSuperType(
            REQUEST_SUPER_TYPE_CHANGE_REQUEST);

    /** A super type for Bug Reports. */
    public static final RequestSuperType BUG_REPORT = new RequestSuperType(
            REQUEST_SUPER_TYPE_BUG_REPORT);

    /** A super type for Work Packages. */
    public static final RequestSuperType WORK_PACKAGE = new RequestSuperType(
            REQUEST_SUPER_TYPE_WORK_PACKAGE);

    /** A generic or other super type. */
    public static final RequestSuperType OTHER = new RequestSuperType(
            REQUEST_SUPER_TYPE_OTHER);


    private int superType;

    /**
     * Constructor
     * @param superType
     */
    private RequestSuperType(int superType) {
        this.superType = superType;
    }

    public String toString() {
        String ret;

        // Any code other than 1, 2 or 4 prints as "OTHER". Since only the four constants exist,
        // that covers only OTHER, whose code is 3.
        switch (this.superType) {
            case REQUEST_SUPER_TYPE_CHANGE_REQUEST:
                ret = "CHANGE_REQUEST";
                break;
            case REQUEST_SUPER_TYPE_BUG_REPORT:
                ret = "BUG_REPORT";
                break;
            case REQUEST_SUPER_TYPE_WORK_PACKAGE:
                ret = "WORK_PACKAGE";
                break;
            default:
                ret = "OTHER";
                break;
        }

        return ret;
    }

    /**
     * Returns the raw code, so WORK_PACKAGE gives 4, not its position among the constants.
     */
    public int toInteger() {
        return this.superType;
    }
}
