/*
 * Represents one subscriber of a mail notification and keeps a reference to that notification. The
 * name is not stored on the object. getName reads the subscriber uid and type, builds a base id
 * for a User or a Group from them, fetches that object and returns its display id. The digest and
 * exclude-initiator flags are read from string attributes holding Y or another value.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.MailNotification;
import com.fenmemex.dmclient.objects.MailSubscription;

import java.util.ArrayList;
import java.util.List;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;

class MailSubscriptionImpl extends DimensionsObjectImpl implements MailSubscription
{
    /**
     * Set once by the constructor; getMailNotification returns it as given.
     */
    private MailNotification parent;
    
    public MailSubscriptionImpl(MailNotificationImpl impl, AdmObject admObj, DimensionsConnection connection)
    {
        super(admObj, connection);
        parent = impl;
    }
    
    /**
     * Any type other than the two handled raises an AdmException inside the try, which goes to
     * ExceptionHandler like a fetch failure; if the handler returns, value stays null.
     */
    public String getName()
    {
        checkState();
        
        String value = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try
        {
            long uid = ((Long)admObj.getAttrValue("-AdmAttrNames.subscriber_uid")).longValue();
            String type = admObj.getAttrValue("-AdmAttrNames.subscriber_type").toString();
            AdmBaseId baseId = null;
            List attrNames = new ArrayList();
            // subscriber type "256" is a user, "13" is a group
            if (type != null && type.equals("256"))
            {
                attrNames.add("-AdmAttrNames.id");
                attrNames.add("-AdmAttrNames.user_full_name");
                baseId = AdmCmd.newAdmBaseId(uid, solsario.adm.dimensions.objects.User.class);
            }
            else if (type != null && type.equals("13"))
            {
                attrNames.add("-AdmAttrNames.id");
                attrNames.add("-AdmAttrNames.description");
                baseId = AdmCmd.newAdmBaseId(uid, solsario.adm.dimensions.objects.Group.class);
            }
            else
                throw new AdmException("Error: subscriber type is invalid");
            
            // The attribute lists ask for the id plus the full name or the description, but only
            // the fetched object's display id is returned.
            value = AdmCmd.getObject(baseId, attrNames).getDisplayId();
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        
        return value;
    }

    public MailNotification getMailNotification() throws DimensionsRuntimeException
    {
        checkState();
        // Null only when the constructor was given null.
        if (parent == null)
            throw new NullPointerException("Error: mail notification is null");
        
        return parent;
    }

    public boolean isDigest() throws DimensionsRuntimeException
    {
        boolean digest = false;
        try
        {
            // "Y" in either case gives true; null or any other value gives false.
            String s = (String)getAdmObject().getAttrValue("-AdmAttrNames.digest");
            if (s != null && s.equalsIgnoreCase("Y"))
                digest = true;
        }
        catch (AdmObjectException e)
        {
            ExceptionHandler.handleException(e);
        }
        
        return digest;
    }

    public boolean isExcludeInitiator() throws DimensionsRuntimeException
    {
        boolean excludeInitiator = false;
        try
        {
            // Same rule as isDigest: only Y or y gives true.
            String s = (String)getAdmObject().getAttrValue("-AdmAttrNames.exclude_initiator");
            if (s != null && s.equalsIgnoreCase("Y"))
                excludeInitiator = true;
        }
        catch (AdmObjectException e)
        {
            ExceptionHandler.handleException(e);
        }
        
        return excludeInitiator;
    }
    
}
