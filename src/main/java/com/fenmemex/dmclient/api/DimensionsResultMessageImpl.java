/*
 * Wraps a command result and its connection so callers can read the result message and get the
 * base identifier carried in the result's user data. extractBaseId makes four checks in order: the
 * result is present, the user data is present, the user data is a base id, and its object type
 * equals the expected class. The first two failures throw NullPointerException and the last two
 * throw DimensionsRuntimeException.
 */
package com.fenmemex.dmclient.api;

import solsario.adm.dimensions.cmds.AdmResult;
import solsario.adm.dimensions.objects.core.AdmBaseId;

public class DimensionsResultMessageImpl implements DimensionsResultMessage {


    protected static final String NULL_RESULT = "No result has been returned.";

    protected static final String NULL_USERDATA = "No user data has been returned.";

    protected static final String INVALID_USERDATA = "User data is invalid.";

    protected static final String INVALID_TYPE = "User data is not of the correct type.";

    // current AdmResult
    private AdmResult result = null;

    // current connection
    private DimensionsConnectionImpl connectionImpl = null;

    /**
     * Creates a new instance of DimensionsResultMessageImpl for specified
     * connection and result.
     *
     * @param connectionImpl   current DimensionsConnectionImpl object
     * @param result  current AdmResult object
     */
    public DimensionsResultMessageImpl(DimensionsConnectionImpl connectionImpl, AdmResult result) {
        this.connectionImpl = connectionImpl;
        this.result = result;
    }

    /**
     * Returns current connection.
     *
     * @return DimensionsConnectionImpl object
     */
    protected DimensionsConnectionImpl getConnectionImpl() {
        // Exposed for subclasses; nothing in this class reads the connection itself.
        return connectionImpl;
    }

    @Override
    public String getMessage() {
        if (result != null) {
            if (result.getResultMsg() != null) {
                return result.getResultMsg();
            }
        }

        // An empty string instead of null lets callers print or compare the message without
        // checking.
        return "";
    }

    protected AdmBaseId extractBaseId(Class expected) {
        if (result == null) {
            throw new NullPointerException(NULL_RESULT);
        }

        Object userData = result.getUserData();
        if (userData == null) {
            throw new NullPointerException(NULL_USERDATA);
        }
        // isInstance also accepts any subclass of the base id type.
        if (!AdmBaseId.class.isInstance(userData)) {
            throw new DimensionsRuntimeException(INVALID_USERDATA);
        }
        AdmBaseId baseId = (AdmBaseId) userData;
        if (!baseId.getObjType().equals(expected)) {
            throw new DimensionsRuntimeException(INVALID_TYPE);
        }
        return baseId;
    }

}
