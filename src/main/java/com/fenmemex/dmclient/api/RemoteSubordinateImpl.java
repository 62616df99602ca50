/*
 * Extends a replication subordinate with a site id that can be read, set and saved. Setting the id
 * records its attribute name as changed. save then fetches the id still stored on the server, lets
 * the parent class save, and re-keys the object in the owning configuration's remote subordinates
 * collection from the old id to the new one.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.RemoteSubordinate;
import com.fenmemex.dmclient.objects.ReplicationConfiguration;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

class RemoteSubordinateImpl extends ReplicationSubordinateImpl implements RemoteSubordinate
{
    public RemoteSubordinateImpl( AdmObject admObj, 
                                  ReplicationConfiguration replConfig, 
                                  DimensionsConnection connection)
    {
        super( admObj, replConfig, connection );
    }

    public String getSiteId() throws DimensionsRuntimeException 
    {
        checkState();
        
        String value = null;
        try {
            value = (String) admObj.getAttrValue( "-AdmAttrNames.REPL_SITE_ID" );
        } catch ( AdmException e ) {
            ExceptionHandler.handleException( e );
        }
        return value;
    }

    public void setSiteId( String siteId ) throws DimensionsRuntimeException 
    {
        checkState();

        // Blank input counts as missing: null and whitespace-only values both raise a
        // NullPointerException.
        if( siteId == null || siteId.trim().length() == 0 )
            throw new NullPointerException( "Error: siteId is null." );
        
        // Marks the attribute as changed, and save relies on this mark to detect a site id change.
        getAttrNames().add( "-AdmAttrNames.REPL_SITE_ID" );
        
        try {
            admObj.setAttrValue( "-AdmAttrNames.REPL_SITE_ID", siteId );
        } catch ( AdmException e ) {
            ExceptionHandler.handleException( e );
        }
    }

    public void save() throws DimensionsRuntimeException 
    {
        boolean rename = false;
        String oldName = null;
        // The old id has to be read before super.save() writes the new one.
        if( getAttrNames().contains( "-AdmAttrNames.REPL_SITE_ID" ) ) 
        {
            rename = true;
            oldName = getCurrentSiteId();
        }
        
        super.save();
        
        if( rename )
        {
            DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection( getConnection() );
            try {
                // Clears the local value and reads the id through AdmCmd. The result becomes the
                // new collection key.
                admObj.setAttrValue( "-AdmAttrNames.REPL_SITE_ID", null );
                String newName = (String) AdmCmd.getAttributeValue( admObj, "-AdmAttrNames.REPL_SITE_ID" );
                // The cast to DimensionsObjectCollectionImpl gives access to renameObject, which
                // moves the entry from oldName to newName.
                DimensionsObjectCollectionImpl collImpl = (DimensionsObjectCollectionImpl) replConfig.getRemoteSubordinates();
                collImpl.renameObject( oldName, newName );
            } catch ( AdmException e ) {
                ExceptionHandler.handleException( e );
            } finally {
                DimensionsConnectionManager.unsetThreadConnection(dc);
            }
        }
    }

    private String getCurrentSiteId() throws DimensionsRuntimeException 
    {
        String currentSiteId = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection( getConnection() );
        try {
            // Fetches a fresh copy by base id instead of reading admObj, whose site id already
            // holds the unsaved new value.
            AdmBaseId baseId = admObj.getAdmBaseId();
            AdmObject subordinate = AdmCmd.getObject( baseId );
            currentSiteId = (String) AdmCmd.getAttributeValue( subordinate, "-AdmAttrNames.REPL_SITE_ID" );
        } catch ( AdmException e ) {
            ExceptionHandler.handleException( e );
        } finally {
            DimensionsConnectionManager.unsetThreadConnection( dc );
        }
        return currentSiteId;
    }
}
