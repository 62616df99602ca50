package com.fenmemex.dmclient.objects;

/**
 * Defines a set of constants that can be used to make a logical combination of
 * states.
 */

public class RuleStateSelector {

    /**
     * Include files in the "Released" state.
     */
    private static final String EQS_STR = "EQS";

    /**
     * Include files in the "Smple" state.
     */
    private static final String SMP_STR = "SMP";

    /**
     * Specifies the super state for the states between and including the long
     * term change state and a state of modified. The sub-states include files
     * in the long term change, short term change, initial session, tested,
     * quality assured, and review states.
     */
    private static final String SUP_STR = "SUP";

    /**
     * Include files in the long term change state. A file is available for
     * update when using this state.
     */
    private static final String LFS_STR = "LFS";

    /**
     * Include files in the "Quality assured" state.
     */
    private static final String MPS_STR = "MPS";

    /**
     * Include files in the "Baseline" state.
     */
    private static final String EQB_STR = "EQB";

    /**
     * Specifies the super state for the states between and including the
     * quality assure state and the final before released state. The sub-states
     * include files in the quality assured, long term change, review, initial
     * session, short term change, and tested states.
     */
    private static final String BUP_STR = "BUP";


    /**
     * Each public constant wraps the private code of the same name. toString returns that code, so
     * EQS.toString() is "EQS".
     */
    public static final RuleStateSelector EQS = new RuleStateSelector(EQS_STR);

    public static final RuleStateSelector SMP = new RuleStateSelector(SMP_STR);

    public static final RuleStateSelector SUP = new RuleStateSelector(SUP_STR);

    public static final RuleStateSelector LFS = new RuleStateSelector(LFS_STR);

    public static final RuleStateSelector MPS = new RuleStateSelector(MPS_STR);

    public static final RuleStateSelector EQB = new RuleStateSelector(EQB_STR);

    public static final RuleStateSelector BUP = new RuleStateSelector(BUP_STR);


    /**
     * The constructor is private, so these seven constants are the only instances and can be
     * compared with ==.
     */
    private String selector;

    /**
     * Constructor
     * @param selector
     */
    private RuleStateSelector(String selector) {
        this.selector = selector;
    }

    /**
     * @return the rule state selector as a string.
     */
    public String toString() {
        // Returns the raw three-letter code, not a description of the states it selects.
        return selector;
    }

} // end class RuleStateSelector
