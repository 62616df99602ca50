/*
 * Wraps a request attachment identified by an AdmBaseId and exposes its attributes and the
 * commands that update, delete and fetch it. Attribute getters read the object's cached attribute
 * and call queryAttribute only when it is null, except getMimeType, which always queries. Each
 * command method binds this object's connection to the current thread before building an AdmCmd.
 * It passes the previous binding to unsetThreadConnection in a finally block, so that step runs
 * whether the command succeeds or fails. Command output is wrapped in a DimensionsResult, which
 * stays null when an AdmException is passed to ExceptionHandler and that call returns.
 */
package com.fenmemex.dmclient.api;

import java.util.ArrayList;
import java.util.List;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.objects.Attachment;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.Cmd;

class RequestAttachmentImpl extends DariusObjectImpl implements RequestAttachment 
{

    protected RequestAttachmentImpl( AdmBaseId baseId, DimensionsConnectionImpl conn )
    {
        super(baseId, conn);
    }

    
    
    @Override
    public String getDescription()
    {
        // Read, query once if null, then read again. If the attribute is still unset after the
        // query, null is returned.
        String result = (String) getAttribute(-1702);
        if (result == null) 
        {
            queryAttribute(-1702);
            result = (String) getAttribute(-1702);
        }
        return result;
    }

    
    
    @Override
    public String getFileLength() 
    {
        // Same read, query-once and reread pattern as getDescription.
        String result = (String) getAttribute(-1701);
        if (result == null) 
        {
            queryAttribute(-1701);
            result = (String) getAttribute(-1701);
        }
        return result;
    }

    
    
    @Override
    public String getUserName() {
        // Same lazy read pattern; null comes back when the query leaves the attribute unset.
        String result = (String) getAttribute(-1302);
        if (result == null) {
            queryAttribute(-1302);
            result = (String) getAttribute(-1302);
        }
        return result;
    }

    
    
    @Override
    public String getCreateDate() {
        // Same lazy read pattern as the other getters.
        String result = (String) getAttribute(-1201);
        if (result == null) {
            queryAttribute(-1201);
            result = (String) getAttribute(-1201);
        }
        return result;
    }

    
    
    @Override
    public String getMimeType() 
    {
        // Fallback type used when the queried attribute comes back null.
        String result = "application/octet-stream";

        // Unlike the other getters, no cache check comes first, so every call issues a query.
        queryAttribute(-1703);
        String value = (String) getAttribute(-1703);
        if (value != null) result = value;
        return result;
    }

   
    
    @Override
    public DimensionsResult updateDescription( String description )
    {
        DimensionsResult dimensionsResult = null ;

        // Names the attribute the Update command is told to write; the value itself is set on the
        // object just before the command is built.
        List<String> attrNames = new ArrayList<>();

        attrNames.add( "-AdmAttrNames.description" );

        // Bound before the try so the finally block always has the previous binding to hand back.
        DimensionsConnection orig_conn = DimensionsConnectionManager.setThreadConnection( getConnection() ) ;

        try 
        {
            // The value is stored locally first; if execute then fails, this method does not undo
            // that local change.
            setAttribute( -1702, description ) ;
            
            Cmd cmd = AdmCmd.getCmd( "WithAttrs.Update", getDariusObject() );
            
            cmd.setAttrValue( "-CmdArguments.attributeNames", attrNames );
            
            Object resultObj = cmd.execute() ;
            
            // The result text is whatever toString gives for the object execute returns.
            dimensionsResult = new DimensionsResult( resultObj.toString() );
        } 
        catch( AdmException admException ) 
        {
            // If handleException returns instead of throwing, dimensionsResult stays null and null
            // is returned.
            ExceptionHandler.handleException(admException);
        } 
        finally 
        {
            DimensionsConnectionManager.unsetThreadConnection(orig_conn);
        }

        return dimensionsResult;
    }



    @Override
    public DimensionsResult delete()
    {
        DimensionsResult dimensionsResult = null;

        DimensionsConnection orig_conn = DimensionsConnectionManager.setThreadConnection(getConnection());
        try 
        {
            // Unlike updateDescription, the command is looked up by class, and the target object
            // is supplied as a command argument.
            Cmd cmd = AdmCmd.getCmd("Deletable.Delete", Attachment.class);
            cmd.setAttrValue("-CmdArguments.AdmObject", getDariusObject() );
           
            Object resultObj = cmd.execute();
           
            dimensionsResult = new DimensionsResult( resultObj.toString() );
        } 
        catch (AdmException admException) 
        {
            ExceptionHandler.handleException(admException);
        } 
        finally 
        {
            DimensionsConnectionManager.unsetThreadConnection(orig_conn);
        }

        return dimensionsResult;
    }
    
    
    
    @Override
    protected Class getObjectScope() 
    {
        // Scope reported to the base class for this wrapper.
        return RequestAttachment.class;
    }


    @Override
    public DimensionsResult saveToFile( String fileName )
    {
        DimensionsResult dimensionsResult = null;

        DimensionsConnection orig_conn = DimensionsConnectionManager.setThreadConnection( getConnection() );

        try 
        {
            AdmObject obj = getDariusObject();

            // Only null is replaced with "preview"; an empty string is passed to the command
            // unchanged.
            if (fileName == null)
            {
                fileName = "preview";
            }
            
            Cmd cmd = AdmCmd.getCmd( "WithBody.Fetch", obj );
            
            // The chosen file name goes to the Fetch command as its user file name argument.
            cmd.setAttrValue( "-CmdArguments.userFilename", fileName);
            
            Object resultObj = cmd.execute();
            
            dimensionsResult = new DimensionsResult(resultObj.toString());
        } 
        catch( AdmException ae ) 
        {
            ExceptionHandler.handleException( ae );
        } 
        finally 
        {
            DimensionsConnectionManager.unsetThreadConnection( orig_conn );
        }

        return dimensionsResult;
    }
    
    
  
}
