package com.fenmemex.dmclient.objects;

import com.fenmemex.dmclient.impl.helpers.AdmClassNames;

/**
 * Type-safe enumeration containing the allowed scopes for types.
 *
 */
public class TypeScope {
    
    /** Specifies that this type is used within an item scope. */
    public static final TypeScope ITEM = new TypeScope(AdmClassNames.ADM_ITEM_CLASS);

    /** Specifies that this type is used within an request scope. */
    public static final TypeScope REQUEST = new TypeScope(AdmClassNames.ADM_REQUEST_CLASS);

    /** Specifies that this type is used within an change document scope. */
    public static final TypeScope CHANGE_DOC = REQUEST;

    /** Specifies that this type is used within a baseline scope. */
    public static final TypeScope BASELINE = new TypeScope(AdmClassNames.ADM_BASELINE_CLASS);

    /** Specifies that this type is used within a design part scope. */
    public static final TypeScope DESIGN_PART = new TypeScope(AdmClassNames.ADM_DESIGN_PART_CLASS);

    /** Specifies that this type is used within a project scope. */
    public static final TypeScope PROJECT = new TypeScope(AdmClassNames.ADM_PROJECT_CLASS);

    /** Specifies that this type is used within a workset scope. */
    public static final TypeScope WORKSET = PROJECT;

    /** Specifies that this type is used within a user scope. */
    public static final TypeScope USER = new TypeScope(AdmClassNames.ADM_USER_CLASS);

    /**
     * CHANGE_DOC and WORKSET are the same instances as REQUEST and PROJECT, so they compare equal
     * to those and print as "REQUEST" and "PROJECT".
     */
    private Class typeClass;
    
    private static final String ITEM_STR = "ITEM";

    private static final String REQUEST_STR = "REQUEST";

    /**
     * This label contains a space, unlike the other scope labels.
     */
    private static final String PART_STR = "DESIGN PART";

    private static final String BASELINE_STR = "BASELINE";

    private static final String PROJECT_STR = "PROJECT";

    private static final String USER_STR = "USER";

    private static final String UNKNOWN_STR = "UNKNOWN";

    /**
     * Constructor.
     *
     * @param typeClass
     */
    private TypeScope(Class typeClass) {
        this.typeClass = typeClass;
    }

    /**
     * @return the type scope as a string.
     */
    public String toString() {
        String scopeStr = null;
        
        // The stored class is compared with equals. ADM_SEC_REQUEST_CLASS also prints as "REQUEST"
        // although no constant here is built from it. A class matching none of the branches prints
        // as "UNKNOWN".
        if (typeClass.equals(AdmClassNames.ADM_ITEM_CLASS)) {
            scopeStr = ITEM_STR;
        } else if (typeClass.equals(AdmClassNames.ADM_REQUEST_CLASS) ||
                   typeClass.equals(AdmClassNames.ADM_SEC_REQUEST_CLASS)) {
            scopeStr = REQUEST_STR;
        } else if (typeClass.equals(AdmClassNames.ADM_DESIGN_PART_CLASS))
            scopeStr = PART_STR;
        else if (typeClass.equals(AdmClassNames.ADM_BASELINE_CLASS))
            scopeStr = BASELINE_STR;
        else if (typeClass.equals(AdmClassNames.ADM_PROJECT_CLASS))
            scopeStr = PROJECT_STR;
        else if (typeClass.equals(AdmClassNames.ADM_USER_CLASS)) {
            scopeStr = USER_STR;
        } else {
            scopeStr = UNKNOWN_STR;
        }
        return scopeStr;
    }

} // end class TypeScope
