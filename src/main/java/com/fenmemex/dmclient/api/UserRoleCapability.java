package com.fenmemex.dmclient.api;

/**
 * Deals with a single User Role Capability.
 */
public class UserRoleCapability {

    private String userName;

    private String fullUserName;

    private String role;

    private String origin;

    private String capability;

    private String site;

    private String phone;

    private String department;

    private String projectName;


    /**
     * Every field starts as an empty string. The getters then return "" rather than null until a
     * setter stores something else.
     */
    public UserRoleCapability() {
		userName = "";
		fullUserName = "";
		role = "";
		origin = "";
		capability = "";
		site = "";
		phone = "";
		department = "";
		projectName = "";
    }

    /**
     * With this constructor, origin, site, phone, department and projectName stay null, unlike
     * with the no-argument constructor.
     */
    public UserRoleCapability(String userName, String fullUserName,
            String role, String capability) {
        this.userName = userName;
        this.fullUserName = fullUserName;
        this.role = role;
		// The capability must be non-null and at most one character long, so "" is accepted.
		if (capability == null) {
			throw new IllegalArgumentException("capability cannot be null");
		}else if (capability.length() > 1) {
			throw new IllegalArgumentException(
					"capability cannot be longer than one character");
		}
        this.capability = capability;
    }

	/**
	 * @param userName
	 *            the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @param fullUserName
	 *            the fullUserName to set
	 */
	public void setFullUserName(String fullUserName) {
		this.fullUserName = fullUserName;
	}

	/**
	 * @param role
	 *            the role to set
	 */
	public void setRole(String role) {
		this.role = role;
	}

	/**
	 * @param origin
	 *            the origin to set
	 */
	public void setOrigin(String origin) {
		this.origin = origin;
	}

	/**
	 * @param capability
	 *            the capability to set
	 */
	public void setCapability(String capability) {
		// The same rule as the four-argument constructor. Keep the two checks identical.
		if (capability == null) {
			throw new IllegalArgumentException("capability cannot be null");
		}else if (capability.length() > 1) {
			throw new IllegalArgumentException(
					"capability cannot be longer than one character");
		}
		this.capability = capability;
	}

	/**
	 * @param site
	 *            the site to set
	 */
	public void setSite(String site) {
		this.site = site;
	}

	/**
	 * @param phone
	 *            the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * @param department
	 *            the department to set
	 */
	public void setDepartment(String department) {
		this.department = department;
	}

	/**
	 * @return the projectName
	 */
	public String getProjectName() {
		return projectName;
	}

	/**
	 * @param projectName the projectName to set
	 */
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @return the fullUserName
	 */
	public String getFullUserName() {
		return fullUserName;
	}

	/**
	 * @return the role
	 */
	public String getRole() {
		return role;
	}

	/**
	 * @return the origin
	 */
	public String getOrigin() {
		return origin;
	}

	/**
	 * @return the capability
	 */
	public String getCapability() {
		return capability;
	}

	/**
	 * @return the site
	 */
	public String getSite() {
		return site;
	}

	/**
	 * @return the phone
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * @return the department
	 */
	public String getDepartment() {
		return department;
	}

    @Override
    public String toString() {
        // site, phone and department are left out. Null fields print as "null".
        StringBuffer sb = new StringBuffer();
        sb.append("UserRoleCapability [")
				.append(this.userName + ", ")
				.append(this.fullUserName + ", ")
				.append(this.role + ", ")
				.append(this.origin + ", ")
				.append(this.capability + ", ")
				.append(this.projectName + "]");
        return sb.toString();
    }

}
