package com.fenmemex.dmclient.api;

import java.util.List;

import solsario.adm.dimensions.cmds.AdmResult;

/**
 * Base class for a DimensionsResult object.
 *
 * @see DimensionsResultMessage
 *
 */
public class DimensionsResult {

    // Message for result
    private String message = null;

    // Results list
    private List resultsList = null;

    // Underlying AdmResult for result
    private AdmResult admResult = null;

    /**
     * Creates results object for specified message.
     * @param message
     */
    public DimensionsResult(String message) {
		// A result built from a message has no AdmResult, so getAdmResult returns null.
		this.admResult = null;
        this.message = message;
    }

    /**
     * Creates results object for specified Dimensions AdmResult object.
     *
     * @param admResult
     */
    public DimensionsResult(AdmResult admResult) {
        this.admResult = admResult;
        // admResult must not be null, or this throws NullPointerException.
        this.message = admResult.getResultMsg();
    }

    /**
     * Gets Dimensions AdmResult for result, if any.
     *
     * @return Dimensions AdmResult object
     */
    public AdmResult getAdmResult() {
        return admResult;
    }

    /**
     * Gets message for result.
     *
     * @return message for result
     */
    public String getMessage() {
        return message;
    }

    /**
     * Gets List of result entries, if any.
     *
     * @return List of result entries
     */
    public List getResultList() {
        return resultsList;
    }

    /**
     * Sets List of entries for result
     *
     * @param resultsList
     *            List of entries
     */
    public void setList(List resultsList) {
        // The given list is stored by reference. It stays null until this is called.
        this.resultsList = resultsList;
    }
}
