package com.fenmemex.dmclient.objects;

import java.util.List;

import com.fenmemex.dmclient.util.TypeSafeValueKey;

/**
 * Holds the changes to make to an existing work area. Besides the common file area values, the
 * list of users of the area can be replaced.
 */
public class WorkAreaAdminUpdateDetails extends FileAreaAdminUpdateDetails {

    private static final TypeSafeValueKey<List<String>> USER_LIST = new TypeSafeValueKey<List<String>>("userList");

    /**
     * Constructs the update details for an existing work area.
     *
     * @param fileAreaToUpdateName
     *            name of the work area to update
     */
    public WorkAreaAdminUpdateDetails(String fileAreaToUpdateName) {
        super(fileAreaToUpdateName);
    }

    /**
     * Returns the names of the users of the area.
     */
    public List<String> getUserList() {
        return updatedParameters.getType(USER_LIST);
    }

    public void setUserList(List<String> userList) {
        updatedParameters.putType(USER_LIST, userList);
    }

    public boolean isUserListUpdated() {
        return updatedParameters.containsKey(USER_LIST);
    }
}
