package com.fenmemex.dmclient.objects;

/**
 * Defines the capabilities a role can have within a subproject.
 *
 */
public class RoleCapability {
    
    /**
     * On a per subproject basis the user can plan, post and merge
     * deployments, and perform other key administrative tasks.
     */
    public static final RoleCapability LEADER = new RoleCapability("L");

    /**
     * The user is assigned primary development tasks during the
     * currently installed state of the subproject being viewed.
     */
    public static final RoleCapability PRIMARY = new RoleCapability("P");

    /**
     * The user is assigned secondary development tasks during the
     * currently installed state of the subproject being viewed.
     */
    public static final RoleCapability SECONDARY = new RoleCapability("S");

    /**
     * The constructor is private, so LEADER, PRIMARY and SECONDARY are the only instances.
     * toString returns the one-letter code, so LEADER gives "L".
     */
    private String capability;
    
    /**
     * Constructor
     */
    private RoleCapability(String capability) {
    	this.capability = capability;
    }
    
    public String toString() {
    	return capability;
    }

} // end class RoleCapability
