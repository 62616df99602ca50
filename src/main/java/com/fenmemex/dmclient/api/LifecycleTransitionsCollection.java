/*
 * Manages the transitions of a lifecycle as a collection keyed by a spec that Escaper.makeSpec
 * builds from the from and to states. Lookups and removals trim and uppercase the states before
 * building the key. getImplObjectByName parses the key back into its two states to fetch the
 * transition from the parent lifecycle. Creating or deleting a transition refreshes the
 * lifecycle's states collection. internalAdd and remove(String) then reread the server's
 * transition list and bring the local name map in line with it.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.LifecycleTransitions;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.impl.util.Escaper;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.Lifecycle;
import com.fenmemex.dmclient.objects.LifecycleTransition;
import com.fenmemex.dmclient.objects.LifecycleTransitionDetails;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

class LifecycleTransitionsCollection extends DimensionsObjectCollectionImpl implements LifecycleTransitions
{
    public LifecycleTransitionsCollection(Lifecycle parent, DimensionsConnection conn)
    {
        super(parent, conn);
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.collections.LifecycleTransitions#get(java.lang.String)
     */
    @Override
    public LifecycleTransition get(String name) throws DimensionsRuntimeException
    {
        // A null name is passed to getInternal unchanged.
        if (name != null) {
            name = name.trim().toUpperCase();
        }
        return (LifecycleTransition) super.getInternal(name);
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.collections.LifecycleTransitions#get(java.lang.String, java.lang.String)
     */
    @Override
    public LifecycleTransition get(String fromState, String toState) throws DimensionsRuntimeException
    {
        if (fromState == null) {
            throw new NullPointerException("Error: fromState is null");
        }

        if (toState == null) {
            throw new NullPointerException("Error: toState is null");
        }

        // Both states are normalised the same way as in get(name), so get("open ", "closed")
        // builds the same key as the states "OPEN" and "CLOSED".
        fromState = fromState.trim().toUpperCase();
        toState = toState.trim().toUpperCase();

        String name = makeSpec(fromState, toState);

        return (LifecycleTransition) super.getInternal(name);
    }

    public DimensionsObject add(DimensionsObjectDetails details) throws DimensionsRuntimeException
    {
        // Routes the generic add to the typed overload and rejects any other details type.
        if (!(details instanceof LifecycleTransitionDetails)) {
            throw new DimensionsRuntimeException("Error: unsupported object type.");
        }
        return this.add((LifecycleTransitionDetails) details);    	
    }
    
    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.collections.LifecycleTransitions#add(com.fenmemex.dmclient.objects.LifecycleTransitionDetails)
     */
    @Override
    public LifecycleTransition add(LifecycleTransitionDetails details) throws DimensionsRuntimeException
    {
        // Unlike get and remove, this uses the states from details as given, without trimming or
        // uppercasing them.
        String name = makeSpec(details.getFromState(), details.getToState());                
        return (LifecycleTransition) this.internalAdd(name, details);
    }

    public DimensionsObjectDetails remove(String name) throws DimensionsRuntimeException
    {
        if (name != null) {
            name = name.trim().toUpperCase();
        }
        DimensionsObjectDetails d = super.removeInternal(name);
        // Runs after the removal so the name map matches the full server list, not just the entry
        // that was removed.
        accountForSplitTransition();
        return d;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.collections.LifecycleTransitions#remove(java.lang.String, java.lang.String)
     */
    @Override
    public LifecycleTransitionDetails remove(String fromState, String toState) throws DimensionsRuntimeException
    {
        if (fromState == null) {
            throw new NullPointerException("Error: fromState is null");
        }

        if (toState == null) {
            throw new NullPointerException("Error: toState is null");
        }

        fromState = fromState.trim().toUpperCase();
        toState = toState.trim().toUpperCase();

        String name = makeSpec(fromState, toState);
        // Goes through remove(String) so the map is reconciled here as well.
        return (LifecycleTransitionDetails) this.remove(name);
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.collections.LifecycleTransitions#remove(com.fenmemex.dmclient.objects.LifecycleTransition)
     */
    @Override
    public LifecycleTransitionDetails remove(LifecycleTransition object) throws DimensionsRuntimeException
    {
        if (object == null) {
            throw new NullPointerException();
        }
        LifecycleTransitionDetails details = null;
        try {
            // Any exception, including one raised while reading the states, is passed to
            // ExceptionHandler.
            details = this.remove(object.getFromState(), object.getToState());
        } catch (Exception e) {
            ExceptionHandler.handleException(e);
        }
        return details;
    }

    public DimensionsObjectDetails remove(DimensionsObject object) throws DimensionsRuntimeException
    {
        if (!(object instanceof LifecycleTransition)) {
            throw new DimensionsRuntimeException("Error: unsupported object type");
        }
        return this.remove((LifecycleTransition) object);
    }

    @Override
    protected void runCreateCommand(DimensionsObjectDetails details) throws DimensionsRuntimeException
    {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        AdmObject parent = ((DimensionsObjectImpl) getParent()).getAdmObject();
        try {
            // After the create, the parent lifecycle's states collection is refreshed; this
            // happens outside the try, once the connection has been unbound.
            AdmCreator.createLifecycleStateTransition((LifecycleTransitionDetails) details, parent);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }finally{
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        
        ((Lifecycle) getParent()).getStates().refresh();        
    }

    @Override
    protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object) throws DimensionsRuntimeException
    {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        LifecycleTransition trans = (LifecycleTransition) object;
        // The details are captured before the deletion, while the transition can still be read,
        // and are returned to the caller.
        LifecycleTransitionDetails details = new LifecycleTransitionDetails(trans);
        try {
            AdmDeletor.deleteObject((DimensionsObjectImpl) trans);
        } catch (Exception e) {
            ExceptionHandler.handleException(e);
        }finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        ((Lifecycle) getParent()).getStates().refresh();
        return details;
    }

    @Override
    protected DimensionsObject getImplObjectByName(String name) throws DimensionsRuntimeException
    {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        // The name must be a spec of at least two components, from and to, as makeSpec produces;
        // with fewer components, get(1) throws.
        List components = Escaper.parseSpec(name);

        String fromState = components.get(0).toString();
        String toState = components.get(1).toString();
        AdmObject parent = ((DimensionsObjectImpl) getParent()).getAdmObject();
        AdmObject admObj = null;
        try {
            admObj = AdmGetter.getLifecycleStateTransitionById(fromState, toState, parent);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        // Returns null when the fetch produced no object.
        return admObj != null ? new LifecycleTransitionImpl(admObj, getConnection()) : null;
    }

    @Override
    protected String getObjectName(AdmObject admObj) throws DimensionsRuntimeException
    {
        String fromState = null;
        String toState = null;
        try {
            fromState = (String) admObj.getAttrValue("-AdmAttrNames.lcstatetrans_from_state");
            toState = (String) admObj.getAttrValue("-AdmAttrNames.lcstatetrans_to_state");
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        // Keys must be built with makeSpec exactly as get builds them, otherwise loaded entries
        // would not match lookups.
        return makeSpec(fromState, toState);
    }

    @Override
    protected List getObjectList() throws DimensionsRuntimeException
    {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        AdmObject parent = ((DimensionsObjectImpl) getParent()).getAdmObject();
        List list = null;
        try {
            list = AdmLister.getLifecycleStateTransitionList(parent);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }finally{
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return list;
    }

    protected String makeSpec(String fromState, String toState)
    {
    	// Every key in this collection passes through here, so both the stored names and the
    	// lookup names escape the states in the same way.
    	String name = Escaper.makeSpec(new String[] { fromState, toState });
    	return name;
    }

    /**
     * Adds the transition, then rereads all transitions and keeps the
     * internal map in sync with what is really there.
     */
    @Override
    public DimensionsObject internalAdd(String name, DimensionsObjectDetails details) throws DimensionsRuntimeException
    {
    	// The base class adds the transition first; the reconciliation below then reflects
    	// whatever the server holds after the create.
    	DimensionsObject newObj = super.internalAdd(name, details);
    	accountForSplitTransition();
    	return newObj;
    }
    
    /**
     * Keeps the internal map in sync with the current transition list.
     * @throws DimensionsRuntimeException
     */
    private void accountForSplitTransition() throws DimensionsRuntimeException
    {
    	// Reads the full transition list from the server again on every add and every remove.
    	Set nameSet = convertObjListToNameSet(getObjectList());    	
    	
    	// The collection's iterator yields names, and it.remove() drops any name the server no
    	// longer lists.
    	for (Iterator it = iterator(); it.hasNext();) {
            String objName = (String) it.next();
            if( !nameSet.contains(objName) ) {
            	it.remove();
            }        
		}
    	
    	for (Iterator it = nameSet.iterator(); it.hasNext();) {
            String newObjName = (String) it.next();
            // Names the server lists but the map lacks get an entry with a null value; existing
            // entries keep their objects.
            if( !getObjectMap().containsKey(newObjName) ) {
            	getObjectMap().put(newObjName, null);
            }        
		}    	
    }
        
    private Set convertObjListToNameSet(List admObjList) throws DimensionsRuntimeException
    {       
    	Set nameSet = new HashSet();
    	
    	for (Iterator it = admObjList.iterator(); it.hasNext();) {

            AdmObject admObj = (AdmObject) it.next();
            // Uses getObjectName so these names match the keys used by the map and by get.
            String objName = getObjectName(admObj);
            nameSet.add(objName);            
		}
    	
    	return nameSet;
    }
    
}
