package com.fenmemex.dmclient.api;

import java.util.List;

/**
 * Details for the download command. The options it adds to a transfer stay null until set, so an
 * unset option can be told apart from an explicit false; the download code passes a null option on
 * to the command as "not given".
 */
public class DownloadCommandDetails extends TransferCommandDetails {

    private Boolean touch;
    private Boolean expand;
    private Boolean overwrite;
    private Boolean metadata;
    private Boolean update;
    private Boolean rehome;
    private Boolean reset;
    private Boolean quiet;
    private boolean forceFetch;
    /**
     * Entries are ItemRevisionLocationDetails; the download code casts each one.
     */
    private List itemsToDownload;
    private String transferScripts;
    private String topicStreamSpec;
    private Object eolOptions;

    /**
     * Default constructor: with no file list the whole project or baseline is downloaded.
     */
    public DownloadCommandDetails() {
    }

    /**
     * Constructor which sets the list of files to download (String names, FileToUpload or
     * FileToTransfer entries).
     *
     * @param filesToDownload
     */
    public DownloadCommandDetails(List filesToDownload) {
        // The list is kept by TransferCommandDetails by reference.
        super(filesToDownload);
    }

    /**
     * A plain download has no tree version: the current version of the workset is fetched. The
     * merge details override this.
     *
     * @return null
     */
    public Integer getTreeVersion() {
        return null;
    }

    public Boolean getTouch() {
        return touch;
    }

    public void setTouch(Boolean touch) {
        this.touch = touch;
    }

    public Boolean getExpand() {
        return expand;
    }

    public void setExpand(Boolean expand) {
        this.expand = expand;
    }

    public Boolean getOverwrite() {
        return overwrite;
    }

    public void setOverwrite(Boolean overwrite) {
        this.overwrite = overwrite;
    }

    public Boolean getMetadata() {
        return metadata;
    }

    public Boolean getUpdate() {
        return update;
    }

    public Boolean getRehome() {
        return rehome;
    }

    public Boolean getReset() {
        return reset;
    }

    public Boolean getQuiet() {
        return quiet;
    }

    public boolean isForceFetch() {
        return forceFetch;
    }

    public List getItemsToDownload() {
        return itemsToDownload;
    }

    public String getTransferScripts() {
        return transferScripts;
    }

    public String getTopicStreamSpec() {
        return topicStreamSpec;
    }

    /**
     * The download code sends the text of this value (toString) as the end-of-line option.
     */
    public Object getEolOptions() {
        return eolOptions;
    }
}
