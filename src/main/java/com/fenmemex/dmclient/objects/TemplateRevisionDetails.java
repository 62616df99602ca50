package com.fenmemex.dmclient.objects;

/**
 * Contains information about a revision of a browse template which can be set and viewed.
 * Creating one uploads the local file into the database as the given template id and revision.
 */
public class TemplateRevisionDetails implements DimensionsObjectDetails {
    private String templateId;
    private String revision;

    /**
     * The local file to upload.
     */
    private String filename;

    /**
     * Default constructor.
     */
    public TemplateRevisionDetails() {
    }

    /**
     * Constructs new details object from a template revision. The local file name is not copied.
     *
     * @param templateRevision
     *            template revision to be used
     */
    public TemplateRevisionDetails(TemplateRevision templateRevision) {
        if (templateRevision == null) {
            throw new NullPointerException("Error: template revision is null");
        }
        setTemplateId(templateRevision.getTemplateId());
        setRevision(templateRevision.getRevision());
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getRevision() {
        return revision;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
