/*
 * Lists, looks up, creates and deletes lifecycles as a collection keyed by each lifecycle's id.
 * The base collection calls getObjectList and getObjectName to fill its keys and
 * getImplObjectByName to build a LifecycleImpl on demand. add and remove pass through internalAdd
 * and removeInternal, which run the create and delete commands here.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.Lifecycles;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.Lifecycle;
import com.fenmemex.dmclient.objects.LifecycleDetails;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

class LifecyclesCollection extends DimensionsObjectCollectionImpl implements Lifecycles
{
    public LifecyclesCollection( DimensionsObject parent, DimensionsConnection connection)
    {
        super(parent, connection);
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.collections.Lifecycles#get(java.lang.String)
     */
    @Override
    public Lifecycle get(String name) throws DimensionsRuntimeException
    {
    	// Trims and uppercases the name; a null name is passed to getInternal unchanged.
    	if( name != null ) {
    		name = name.trim().toUpperCase();
    	}
        return (Lifecycle) super.getInternal(name);
    }

    @Override
    protected void runCreateCommand(DimensionsObjectDetails details) throws DimensionsRuntimeException
    {
        try {
            // AdmCreator builds the lifecycle from the details alone; the collection's parent is
            // not passed to it.
            AdmCreator.createLifecycle((LifecycleDetails) details);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
    }

    @Override
    protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object) throws DimensionsRuntimeException
    {
        Lifecycle lifecycle = (Lifecycle) object;
        // The details are captured before the deletion so the caller gets a description of the
        // lifecycle that was removed.
        LifecycleDetails details = new LifecycleDetails(lifecycle);
        try {
            AdmDeletor.deleteObject((DimensionsObjectImpl) lifecycle);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return details;
    }

    @Override
    protected DimensionsObject getImplObjectByName(String name) throws DimensionsRuntimeException
    {
        AdmObject admObj = null;
        try {
            admObj = AdmGetter.getLifecycleById(name);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        // Returns null when the fetch produced no object.
        return admObj != null ? new LifecycleImpl(admObj, getConnection()) : null;
    }

    @Override
    protected List getObjectList() throws DimensionsRuntimeException
    {
        List list = null;
        try {
            list = AdmLister.getLifecycleList();
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return list;            
    }

    @Override
    protected String getObjectName(AdmObject admObj) throws DimensionsRuntimeException
    {
        String value = null;
        try {
            // The key is the server id, so a name given to get must equal it once trimmed and
            // uppercased.
            value = admObj.getId();
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return value;
    }

	@Override
	public Lifecycle add(LifecycleDetails details) throws DimensionsRuntimeException {
		// The name is taken from details as given, without the trimming and uppercasing that get
		// and remove apply.
		return (Lifecycle) this.internalAdd(details.getName(), details);
	}

	public DimensionsObjectDetails remove(String name) throws DimensionsRuntimeException {
        if (name != null) {
            name = name.trim().toUpperCase();
        }
		return super.removeInternal(name);
	}

	@Override
	public LifecycleDetails remove(Lifecycle object) throws DimensionsRuntimeException {
        if (object == null) {
            throw new NullPointerException();
        }
        // Removal by object goes through the object's name, so the same trim and uppercase rules
        // apply.
        return (LifecycleDetails) this.remove(object.getName());
	}

	public DimensionsObject add(DimensionsObjectDetails details) throws DimensionsRuntimeException
    {
        // Routes the generic add to the typed overload and rejects any other details type.
        if (!(details instanceof LifecycleDetails)) {
            throw new DimensionsRuntimeException("Error: unsupported object type.");
        }
        return this.add((LifecycleDetails) details);    	
    }
	
	public DimensionsObjectDetails remove(DimensionsObject object) throws DimensionsRuntimeException
    {
        if (!(object instanceof Lifecycle)) {
            throw new DimensionsRuntimeException("Error: unsupported object type");
        }
        return this.remove((Lifecycle) object);
    }

}
