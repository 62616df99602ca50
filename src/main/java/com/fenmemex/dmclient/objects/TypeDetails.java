package com.fenmemex.dmclient.objects;

/**
 * Contains information about a Dimensions type which can be set and viewed. Use
 * the Type.getDetails() method to obtain the details of an existing type and
 * set any additional values. Use this object when you are performing the
 * following operations: - add a new type - get the details of an existing type
 * - save any changes made to a project type's details
 */
public class TypeDetails implements DimensionsObjectDetails {
    
    private String name;

    private String description;

    private Lifecycle lifecycle;

    /**
     * Stays -1 until options are set. That keeps it distinct from 0, which is itself a valid
     * bitmap: REQUEST_STD_BUG_REPORT and CHDOC_STD_BUG_REPORT are both 0.
     */
    private int options = -1;

    private RequestSuperType superType;

    private boolean buildable = false;

    private boolean disabled = false;

    /**
     * Default constructor.
     */
    public TypeDetails() {
        // Nothing
    }

    /**
     * Constructor.
     *
     * @param name
     * @param description
     */
    public TypeDetails(String name, String description) {
        setName(name);
        setDescription(description);
    }

    /**
     * Constructor.
     *
     * @param name
     * @param description
     * @param options
     */
    public TypeDetails(String name, String description, int options) {
        setName(name);
        setDescription(description);
        setOptions(options);
    }

    /**
     * Constructor.
     *
     * @param name
     * @param description
     * @param lifecycle
     */
    public TypeDetails(String name, String description, Lifecycle lifecycle) {
        setName(name);
        setDescription(description);
        setLifecycle(lifecycle);
    }

    /**
     * Constructs new details object from a type.
     *
     * @param type
     *            type to be used
     */
    public TypeDetails(Type type) {
        if (type == null) {
            throw new NullPointerException("Error: type is null");
        }
        // Name, description and lifecycle are always copied. Options and disabled are not, so
        // options stays -1 and disabled stays false.
        setName(type.getName());
        setDescription(type.getDescription());
        setLifecycle(type.getLifecycle());
        // The two checks are independent. A RequestType supplies the super type, an ItemType
        // supplies the buildable flag, and any other type leaves both at their defaults.
        if (type instanceof RequestType) {
            setSuperType(((RequestType) type).getSuperType());
        }
        if (type instanceof ItemType) {
            setBuildable(((ItemType) type).getBuildable());
        }
    }

    /**
     * Returns the type name.
     *
     * @return type name
     */
    public String getName() {
        return this.name;
    }

    /**
     * Sets the type name.
     *
     * @param name
     *            type name, cannot be null
     */
    public void setName(String name) {
        // Only null is rejected. The name is upper-cased but not trimmed, so an empty string is
        // accepted here, unlike in ProductDetails.
        if (name == null) {
            throw new NullPointerException("Error: name is null");
        }
        this.name = name.toUpperCase();
    }

    /**
     * Returns the description.
     *
     * @return type description
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Sets the type description.
     *
     * @param description
     *            type description
     */
    public void setDescription(String description) {
        // Stored as given; null is allowed and no trimming is done.
        this.description = description;
    }

    /**
     * Returns the type lifecycle information.
     *
     * @return lifecycle information
     */
    public Lifecycle getLifecycle() {
        return this.lifecycle;
    }

    /**
     * Sets the type lifecycle information.
     *
     * @param lifecycle
     *            the type lifecycle information
     */
    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    /**
     * Returns the type options.
     *
     * @return the options
     */
    public int getOptions() {
        return this.options;
    }

    /**
     * Sets the type options.
     *
     * @param options
     *            the options
     */
    public void setOptions(int options) {
        this.options = options;
    }
    
    /**
     * Returns the super type.
     *
     * @return super type
     */
    public RequestSuperType getSuperType() {
        return this.superType;
    }

    /**
     * Sets the super type.
     *
     * @param superType
     *            RequestSuperType.CHANGE_REQUEST, BUG_REPORT,
     *            WORK_PACKAGE, OTHER
     */
    public void setSuperType(RequestSuperType superType) {
        this.superType = superType;
    }
    
    /**
     * Returns the buildable property.
     *
     * @return buildable property
     */
    public boolean getBuildable() {
        return this.buildable;
    }
    
    /**
     * Sets the buildable property.
     *
     * @param buildable
     *            buildable property
     */
    public void setBuildable(boolean buildable) {
        this.buildable = buildable;
    }
    
    /**
     * Returns the disabled property.
     *
     * @return true if the type is disabled, false if it is enabled
     */
    public boolean getDisabled() {
        return this.disabled;
    }
    
    /**
     * Sets the disabled property.
     *
     * @param disabled
     *            disabled property
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

} // end class TypeDetails
