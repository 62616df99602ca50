/*
 * Exposes the mail notifications of the base database as a read-only collection. The base
 * collection fills itself through getObjectList and getImplObjectByName, both of which query the
 * base database rather than the parent, and keys each entry by its object spec. Every add, remove
 * and create or delete hook throws UnsupportedOperationException.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.MailNotifications;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.MailNotification;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

class MailNotificationsCollection 
    extends DimensionsObjectCollectionImpl 
    implements MailNotifications 
{
    public MailNotificationsCollection(DimensionsObject parent, DimensionsConnection connection)
    {
        super(parent, connection);
    }
    
    /**
     * The name is passed on exactly as given, with no trimming or upper-casing, unlike local
     * subordinate lookups.
     */
    public MailNotification get(String name) throws DimensionsRuntimeException
    {
        return (MailNotification)super.getInternal(name);
    }

    /**
     * Sets this collection's connection on the thread, restores the previous connection in
     * finally, and wraps the object if one is found; otherwise it returns null.
     */
    protected DimensionsObject getImplObjectByName(String name) throws DimensionsRuntimeException
    {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        
        AdmObject admObj = null;
        try
        {
            admObj = AdmGetter.getMailNotificationById(name, AdmGetter.getBaseDatabase());
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        
        
        return (admObj != null) ? new MailNotificationImpl(admObj, getConnection()) : null;
    }

    protected List getObjectList() throws DimensionsRuntimeException
    {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        
        List list = null;
        try
        {
            list = AdmLister.getMailNotificationsList(AdmGetter.getBaseDatabase());
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        
        return list;
    }

    /**
     * Keys are the AdmObject spec string, so names passed to get follow that form.
     */
    protected String getObjectName(AdmObject admObj) throws DimensionsRuntimeException
    {
        String value = null;
        try
        {
            value = admObj.getAdmSpec().getSpec();
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }
        
        return value;
    }
    
    /**
     * The create and delete hooks also throw, so the base class cannot change the server through
     * this collection.
     */
    protected void runCreateCommand(DimensionsObjectDetails details) throws DimensionsRuntimeException
    {
        throw new UnsupportedOperationException("Error: this operation is not supported in this release.");
    }

    protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object) throws DimensionsRuntimeException
    {
        throw new UnsupportedOperationException("Error: this operation is not supported in this release.");
    }

    public DimensionsObject add(DimensionsObjectDetails details) throws DimensionsRuntimeException
    {
        throw new UnsupportedOperationException("Error: this operation is not supported in this release.");
    }

    public DimensionsObjectDetails remove(DimensionsObject object) throws DimensionsRuntimeException
    {
        throw new UnsupportedOperationException("Error: this operation is not supported in this release.");
    }

    public DimensionsObjectDetails remove(String name) throws DimensionsRuntimeException
    {
        throw new UnsupportedOperationException("Error: this operation is not supported in this release.");
    }
}
