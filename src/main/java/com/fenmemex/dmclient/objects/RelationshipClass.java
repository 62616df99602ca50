package com.fenmemex.dmclient.objects;

/**
 * Defines the types of relationship available between Dimensions objects.
 *
 */
public class RelationshipClass {

    /**
     * Specifies that each object is independent from all other objects. In
     * other words, objects do not maintain any links with one another.
     */
    public static final RelationshipClass INFO = new RelationshipClass("Info");

    /**
     * Specifies that one object depends on another object. In other words,
     * your version of the object is linked to the version of the object on
     * which it depends, and this object maintains links with another object.
     */
    public static final RelationshipClass DEPENDENT = new RelationshipClass("Dependent");

    /**
     * The constructor is private, so INFO and DEPENDENT are the only instances and can be compared
     * with ==. toString returns this label.
     */
    private String relClass;

    private static final String INFO_STR = "Info";
    private static final String DEPENDENT_STR = "Dependent";

    /**
     * Constructor
     */
    private RelationshipClass(String relClass) {
        this.relClass = relClass;
    }

    /**
     * @return the Relationship class as a string.
     */
    public String toString() {
        return relClass;
    }

} // end class RelationshipClass
