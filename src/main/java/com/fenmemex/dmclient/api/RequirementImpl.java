/*
 * Wraps a requirement object and derives its name from the object's spec attribute. When the
 * attribute is not yet set on the object, it is first fetched through AdmCmd.
 */
package com.fenmemex.dmclient.api;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmSpec;
import solsario.adm.exception.AdmException;

class RequirementImpl extends DariusObjectImpl implements Requirement {

    public RequirementImpl( AdmBaseId baseId, DimensionsConnectionImpl conn )
    {
        super( baseId, conn );
    }
    
    
    
    public String getName()
    {
        String result = null;

        DimensionsConnection orig_conn = DimensionsConnectionManager.setThreadConnection( getConnection() );
        // Every call that can throw AdmException comes before the empty-string default. A failure
        // therefore returns null, while a successful read with no spec returns "".
        try 
        {
            // The fetch result is discarded; the attribute is read again from the object just
            // below.
            if ( getDariusObject().getAttrValue( "-AdmAttrNames.object_spec" ) == null ) 
            {
               AdmCmd.getAttributeValue( getDariusObject(), "-AdmAttrNames.object_spec", true );
            }
            
            AdmSpec spec = (AdmSpec) getDariusObject().getAttrValue( "-AdmAttrNames.object_spec" );
            
            if ( spec != null ) 
            {
                result = spec.getSpec() ;
            }
            
            // A missing spec, or one whose getSpec is null, becomes "" rather than null.
            if ( result == null ) 
            {
                result = "";
            }
        } 
        catch( AdmException ae ) 
        {
            // Return whatever name was resolved so far.
        } 
        finally 
        {
            DimensionsConnectionManager.unsetThreadConnection( orig_conn );
        }

        return result;
    }
    
    
    
    protected Class getObjectScope() 
    {
        return Requirement.class;
    }
}
