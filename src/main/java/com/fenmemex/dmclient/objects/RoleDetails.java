package com.fenmemex.dmclient.objects;

/**
 * Contains information about a role definition which can be set and viewed. Roles are always
 * created under the generic product.
 */
public class RoleDetails implements DimensionsObjectDetails {
    private String name;
    private String description;

    /**
     * Default constructor.
     */
    public RoleDetails() {
    }

    /**
     * Constructs new details object from a role.
     *
     * @param role
     *            role to be used
     */
    public RoleDetails(Role role) {
        if (role == null) {
            throw new NullPointerException("Error: role is null");
        }
        setName(role.getName());
        setDescription(role.getDescription());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
