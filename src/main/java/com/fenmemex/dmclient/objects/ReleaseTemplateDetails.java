package com.fenmemex.dmclient.objects;

/**
 * Contains information about a release template which can be set and viewed. Use this object to
 * create a release template in a product; removing a template returns one holding its name.
 */
public class ReleaseTemplateDetails implements DimensionsObjectDetails {
    private String name;

    /**
     * Default constructor.
     */
    public ReleaseTemplateDetails() {
    }

    /**
     * Constructs new details object from a release template.
     *
     * @param template
     *            release template to be used
     */
    public ReleaseTemplateDetails(ReleaseTemplate template) {
        if (template == null) {
            throw new NullPointerException("Error: release template is null");
        }
        setName(template.getName());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
