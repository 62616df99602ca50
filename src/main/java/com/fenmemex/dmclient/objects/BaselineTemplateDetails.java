package com.fenmemex.dmclient.objects;

/**
 * Contains information about a baseline template which can be set and viewed. Use this object to
 * create a baseline template in a product; removing a template returns one holding its name.
 */
public class BaselineTemplateDetails implements DimensionsObjectDetails {
    private String name;

    /**
     * Default constructor.
     */
    public BaselineTemplateDetails() {
    }

    /**
     * Constructs new details object from a baseline template.
     *
     * @param template
     *            baseline template to be used
     */
    public BaselineTemplateDetails(BaselineTemplate template) {
        if (template == null) {
            throw new NullPointerException("Error: baseline template is null");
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
