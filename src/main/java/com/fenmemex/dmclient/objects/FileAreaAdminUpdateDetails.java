package com.fenmemex.dmclient.objects;

import java.util.HashMap;
import java.util.Locale;

import com.fenmemex.dmclient.util.TypeSafeValueKey;

/**
 * Holds the changes to make to an existing file area (work area or deployment area). Only the
 * values that were set are sent: each setter stores its value in updatedParameters under its own
 * key, and the matching isXxxUpdated method reports whether that key is present, not whether its
 * value is non-null. So a value set to null is still an update (it clears the attribute).
 */
public class FileAreaAdminUpdateDetails implements DimensionsObjectDetails {

    private static final TypeSafeValueKey<String> NETWORK_NODE = new TypeSafeValueKey<String>("networkNode");
    private static final TypeSafeValueKey<String> DIRECTORY = new TypeSafeValueKey<String>("directory");
    private static final TypeSafeValueKey<String> DESCRIPTION = new TypeSafeValueKey<String>("description");
    private static final TypeSafeValueKey<String> USER = new TypeSafeValueKey<String>("user");
    private static final TypeSafeValueKey<String> PASSWORD = new TypeSafeValueKey<String>("password");
    private static final TypeSafeValueKey<String> OWNER = new TypeSafeValueKey<String>("owner");

    /**
     * The changed parameters, keyed by their TypeSafeValueKey. Subclasses keep their own keys in
     * the same set.
     */
    protected final UpdatedParameters updatedParameters = new UpdatedParameters();

    /**
     * Name of the area to update, upper-cased and trimmed as the collections key their areas.
     */
    private final String fileAreaToUpdateName;

    /**
     * New name of the area. Stays null unless setName is called, which keeps the current name.
     */
    private String name;

    /**
     * Constructs the update details for an existing area.
     *
     * @param fileAreaToUpdateName
     *            name of the area to update, cannot be null or empty
     */
    public FileAreaAdminUpdateDetails(String fileAreaToUpdateName) {
        if (fileAreaToUpdateName == null || fileAreaToUpdateName.trim().length() == 0) {
            throw new IllegalArgumentException("File area name cannot be null or an empty String");
        }
        this.fileAreaToUpdateName = fileAreaToUpdateName.toUpperCase(Locale.ENGLISH).trim();
    }

    /**
     * Returns the name of the area to update.
     *
     * @return area name as given to the constructor, upper-cased and trimmed
     */
    public String getFileAreaToUpdateName() {
        return fileAreaToUpdateName;
    }

    /**
     * Returns the new name of the area.
     *
     * @return the new name, or null when the area keeps its name
     */
    public String getName() {
        return name;
    }

    /**
     * Renames the area.
     *
     * @param name
     *            new area name; null keeps the current name
     */
    public void setName(String name) {
        this.name = name == null ? null : name.toUpperCase(Locale.ENGLISH).trim();
    }

    public String getNetworkNode() {
        return updatedParameters.getType(NETWORK_NODE);
    }

    public void setNetworkNode(String networkNode) {
        updatedParameters.putType(NETWORK_NODE, networkNode);
    }

    public boolean isNetworkNodeUpdated() {
        return updatedParameters.containsKey(NETWORK_NODE);
    }

    public String getDirectory() {
        return updatedParameters.getType(DIRECTORY);
    }

    public void setDirectory(String directory) {
        updatedParameters.putType(DIRECTORY, directory);
    }

    public boolean isDirectoryUpdated() {
        return updatedParameters.containsKey(DIRECTORY);
    }

    public String getDescription() {
        return updatedParameters.getType(DESCRIPTION);
    }

    public void setDescription(String description) {
        updatedParameters.putType(DESCRIPTION, description);
    }

    public boolean isDescriptionUpdated() {
        return updatedParameters.containsKey(DESCRIPTION);
    }

    /**
     * Returns the operating system user that accesses the area.
     */
    public String getUser() {
        return updatedParameters.getType(USER);
    }

    public void setUser(String user) {
        updatedParameters.putType(USER, user);
    }

    public boolean isUserUpdated() {
        return updatedParameters.containsKey(USER);
    }

    public String getPassword() {
        return updatedParameters.getType(PASSWORD);
    }

    public void setPassword(String password) {
        updatedParameters.putType(PASSWORD, password);
    }

    public boolean isPasswordUpdated() {
        return updatedParameters.containsKey(PASSWORD);
    }

    public String getOwner() {
        return updatedParameters.getType(OWNER);
    }

    public void setOwner(String owner) {
        updatedParameters.putType(OWNER, owner);
    }

    public boolean isOwnerUpdated() {
        return updatedParameters.containsKey(OWNER);
    }

    /**
     * The set of changed parameters: a map whose typed accessors return a value of the type its
     * key was declared with. Keys compare by identity, so each key constant names one parameter.
     */
    protected static class UpdatedParameters extends HashMap<TypeSafeValueKey<?>, Object> {

        private static final long serialVersionUID = 1L;

        /**
         * Returns the value stored under the key, or null when the parameter was not set (or was
         * set to null).
         */
        @SuppressWarnings("unchecked")
        public <T> T getType(TypeSafeValueKey<T> key) {
            return (T) get(key);
        }

        /**
         * Stores the value under the key, replacing an earlier value of the same parameter.
         */
        public <T> void putType(TypeSafeValueKey<T> key, T value) {
            put(key, value);
        }
    }
}
