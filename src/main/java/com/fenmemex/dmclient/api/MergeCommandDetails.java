/*
 * Merge command details that pick the "WithBody.Merge" command from AdmCmd and add a free-text
 * comment to the settings inherited from MergeCommonCommandDetails.
 */
package com.fenmemex.dmclient.api;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.exception.DimBaseException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.Cmd;

public class MergeCommandDetails extends MergeCommonCommandDetails {

    private String comment;

    @Override
    public Cmd getCmd() throws AttrException, DimBaseException, AdmObjectException {
        return AdmCmd.getCmd("WithBody.Merge");

    }

    public String getComment() {
        return comment;
    }

    public void setComment( String comment ) {
        this.comment = comment;
    }

}
