package com.fenmemex.dmclient.objects;

/**
 * Contains information about a build project which can be set and viewed. Use this object to
 * create a build project; removing a build project returns one holding its name.
 */
public class BuildProjectDetails implements DimensionsObjectDetails {
    private String name;
    private String description;

    /**
     * Default constructor.
     */
    public BuildProjectDetails() {
    }

    /**
     * Constructs new details object from a build project. Only the name is copied.
     *
     * @param project
     *            build project to be used
     */
    public BuildProjectDetails(BuildProject project) {
        if (project == null) {
            throw new NullPointerException("Error: build project is null");
        }
        setName(project.getName());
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
