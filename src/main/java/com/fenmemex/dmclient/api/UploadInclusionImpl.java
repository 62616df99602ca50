/*
 * Wraps one upload inclusion server object and exposes its attributes through typed getters. Each
 * getter calls checkState, then reads one -AdmAttrNames attribute from the wrapped object. An
 * AdmException goes to ExceptionHandler, and if that returns, the getter returns its default: null
 * for strings, -1 for the sequence number. The format and item-type attributes hold object
 * references, which are resolved through AdmCmd.getObject to display ids.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.UploadInclusion;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

class UploadInclusionImpl extends DimensionsObjectImpl implements
        UploadInclusion {
    /**
     * The server object and connection go to DimensionsObjectImpl, and the getters read the object
     * back through admObj and getAdmObject.
     */
    public UploadInclusionImpl(AdmObject admObj, DimensionsConnection conn) {
        super(admObj, conn);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() throws DimensionsRuntimeException {
        checkState();
        String value = null;
        try {
            // The name is taken from the id attribute, so getName returns the inclusion's id.
            value = (String) this.admObj
                    .getAttrValue("-AdmAttrNames.id");
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }

        return value;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getDataFormat() throws DimensionsRuntimeException {
        checkState();
        String value = null;
        try {
            // The attribute is an AdmBaseId reference, not text. AdmCmd.getObject fetches the
            // referenced object so its display id can be returned. An unset attribute leaves the
            // result null without any lookup.
            AdmBaseId format = (AdmBaseId)getAdmObject().getAttrValue("-AdmAttrNames.uplinc_format");
            if(format != null)
                value = AdmCmd.getObject(format).getDisplayId();
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }

        return value;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getDesignPart() throws DimensionsRuntimeException {
        checkState();
        String value = null;
        try {
            value = (String) getAdmObject().getAttrValue("-AdmAttrNames.uplinc_part_id");
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }

        return value;
    }
    
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getItemType() throws DimensionsRuntimeException {
        checkState();
        String value = null;
        try {
            // Resolved the same way as the data format, from an AdmBaseId reference to a display
            // id.
            AdmBaseId type = (AdmBaseId)getAdmObject().getAttrValue("-AdmAttrNames.uplinc_type");
            if(type != null )
                value = AdmCmd.getObject(type).getDisplayId();
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }

        return value;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public long getSeqNo() throws DimensionsRuntimeException {
        checkState();
        // A result of -1 means no sequence number. It is returned when the attribute is absent, or
        // when its read fails and ExceptionHandler returns.
        long value = -1;
        try {
            Long seq = (Long) getAdmObject().getAttrValue("-AdmAttrNames.uplinc_seq");
            if(seq != null )
               value = seq.longValue();
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }

        return value;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getExclusion() throws DimensionsRuntimeException {
        checkState();
        String value = null;
        try {
            value = (String) getAdmObject().getAttrValue("-AdmAttrNames.uplinc_exclude");
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }

        return value;
    }
    
}
