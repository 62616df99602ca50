/*
 * Represents a part as a lifecycle object that reads its name and type from the underlying ADM
 * object, each read running under this part's connection installed as the thread connection. The
 * name comes from the object spec attribute, which is loaded from the server only when it is not
 * already cached. The type is wrapped as a PartTypeImpl. The lifecycle actions and the parent and
 * child project queries are unsupported for parts and throw UnsupportedOperationException.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.Type;

import java.util.List;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmSpec;
import solsario.adm.exception.AdmException;

/**
 * This class provides an implementation for the <code>Part</code> interface.
 * 
 * @see com.fenmemex.dmclient.api.Part
 * @see com.fenmemex.dmclient.api.PartImpl
 */
class PartImpl extends DariusLcObjectImpl implements Part {

    PartImpl( AdmBaseId admBaseId, DimensionsConnectionImpl connection ) {
        super( admBaseId, connection );
    }

    /*
     * see com.fenmemex.dmclient.api.Part#getName()
     */
    @Override
    public String getName() {
        String name = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection( getConnection() );
        try {
            // The spec attribute is fetched only when the cached value is missing; later calls
            // read the cache.
            if( getDariusObject().getAttrValue( "-AdmAttrNames.object_spec" ) == null ) {
                AdmCmd.getAttributeValue( getDariusObject(), "-AdmAttrNames.object_spec", true );
            }
            AdmSpec spec = (AdmSpec) getDariusObject().getAttrValue( "-AdmAttrNames.object_spec" );
            if( spec != null ) {
                name = spec.getSpec();
            }
            // A missing spec gives an empty string, so a successful call never returns null.
            if( name == null ) {
                name = "";
            }

        } catch (AdmException e) {
            // the name read so far is returned
        } finally {
            DimensionsConnectionManager.unsetThreadConnection( dc );
        }
        return name;
    }

    /*
     * @see com.fenmemex.dmclient.api.DariusLcObjectImpl#getObjectScope()
     */
    @Override
    protected Class getObjectScope() {
        // Part.class is the scope this object reports to DariusLcObjectImpl.
        return Part.class;

    }

    /*
     * @see com.fenmemex.dmclient.api.Part#getType()
     */
    @Override
    public Type getType() {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection( getConnection() );

        AdmObject part = getDariusObject();
        Type partType = null;
        try {
            // The type is fetched from the server on every call rather than read from a cache.
            AdmObject type = (AdmObject) AdmCmd.getAttributeValue( part, "-AdmAttrNames.type" );
            partType = new PartTypeImpl( type, getConnection() );
        } catch (AdmException admException) {
            // If the handler returns instead of throwing, partType stays null and null is
            // returned.
            ExceptionHandler.handleException( admException );
        } finally {
            DimensionsConnectionManager.unsetThreadConnection( dc );
        }

        return partType;

    }

    @Override
    public DimensionsResult actionTo( String state, int[] attrNums ) {

        // Parts have no lifecycle actions here; both actionTo overloads throw.
        throw new UnsupportedOperationException();
    }

    @Override
    public DimensionsResult actionTo( String state, int[] attrNums, String comment ) {
        throw new UnsupportedOperationException();
    }

    /**
     * The parent and child project queries are also unsupported for parts.
     */
    @Override
    public List getChildProjects( Filter filter ) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List getParentProjects( Filter filter ) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void queryChildProjects( Filter filter ) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void queryParentProjects( Filter filter ) {
        throw new UnsupportedOperationException();

    }
}
