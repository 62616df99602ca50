/*
 * Manages the item type groups of a product: lists, gets, adds and removes them through the
 * AdmLister, AdmGetter, AdmCreator and AdmDeletor helpers. Groups are keyed by their object id,
 * which getObjectName supplies. Name-based get and remove trim and upper-case the name before
 * delegating to the base class. The overloads that take the generic object or details types check
 * the runtime type first, then forward to the typed overloads. Create and delete both pass the
 * parent product's name to the helper.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.ItemTypeGroups;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.ItemTypeGroup;
import com.fenmemex.dmclient.objects.ItemTypeGroupDetails;
import com.fenmemex.dmclient.objects.Product;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

/**
 * Implementation class representing a collection of ItemTypeGroups
 */
class ItemTypeGroupsCollection extends DimensionsObjectCollectionImpl implements ItemTypeGroups {

    public ItemTypeGroupsCollection(Product parent, DimensionsConnection connection) {
        super(parent, connection);
    }

    // Member functions
	public ItemTypeGroup get(String name) throws DimensionsRuntimeException {
       if(name != null) {
           // A name such as " grp1 " becomes "GRP1", so lookups ignore case and surrounding
           // spaces; null is passed on unchanged.
           name = name.trim().toUpperCase();
       }
		return((ItemTypeGroup)(super.getInternal(name)));
	}

	public ItemTypeGroup add(ItemTypeGroupDetails itgd) throws DimensionsRuntimeException {
		// The group's name is passed as given, without the trim and upper-casing that get and
		// remove apply.
		return((ItemTypeGroup) internalAdd(itgd.getName(), itgd));
	}

    public DimensionsObject add(DimensionsObjectDetails details) throws DimensionsRuntimeException
    {
        // Any other details type is rejected with DimensionsRuntimeException before the cast.
        if(!(details instanceof ItemTypeGroupDetails)) {
            throw new DimensionsRuntimeException("Error: unsupported object type.");
        }
        return(add((ItemTypeGroupDetails)details));
    }


	public DimensionsObjectDetails remove(String name) throws DimensionsRuntimeException {
      if(name != null) {
          // Uses the same normalization as get, so " grp1 " and "GRP1" remove the same group.
          name = name.trim().toUpperCase();
      }
      return(super.removeInternal(name));
	}

    public ItemTypeGroupDetails remove(ItemTypeGroup object) throws DimensionsRuntimeException
    {
        ItemTypeGroupDetails details = null;

        if(object == null)
        {
            // Fails fast on null instead of calling getName on it.
            throw new NullPointerException();
        }
        // Goes through remove(String), so the group's name is normalized too.
        details = (ItemTypeGroupDetails)remove(object.getName());
        return(details);

    }
    public DimensionsObjectDetails remove(DimensionsObject object) throws DimensionsRuntimeException
    {
        // Rejects other object types, which also covers null because instanceof is false for null.
        if(!(object instanceof ItemTypeGroup)) {
            throw new DimensionsRuntimeException("Error: unsupported object type");
        }
        return(remove((ItemTypeGroup)object));
    }

    protected DimensionsObject getImplObjectByName(String id) throws    DimensionsRuntimeException
	{
		AdmObject admObj = null;
		try {
			admObj = AdmGetter.getItemTypeGroupById(id);
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		// Returns null when AdmGetter finds no group for the id, rather than wrapping a missing
		// object.
		return (admObj != null ? new ItemTypeGroupImpl(admObj, ((Product)getParent()).getName(), getConnection()) : null);
	}

	protected List getObjectList() throws DimensionsRuntimeException
	{
		List list = null;
		try {
			list = AdmLister.getItemTypeGroupList();
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return(list);
	}

	protected String getObjectName(AdmObject admObj) throws DimensionsRuntimeException
	{
		String id = null;
		try {
			// The object id serves as the collection key, matching what getImplObjectByName looks
			// up.
			id = admObj.getId();
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return(id);
	}


	protected void runCreateCommand(DimensionsObjectDetails details) throws DimensionsRuntimeException
	{
		try {
			AdmCreator.createItemTypeGroup((ItemTypeGroupDetails) details, ((Product)getParent()).getName());
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
	}

    protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object) throws DimensionsRuntimeException
    {
        ItemTypeGroup group = (ItemTypeGroup)object;
        // The details are captured before deletion so the caller receives the group's state from
        // just before it was removed.
        ItemTypeGroupDetails details = new ItemTypeGroupDetails(group);			// save details for accurate return information

        try {
            AdmDeletor.deleteObject((DimensionsObjectImpl)group, ((Product)getParent()).getName());
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }

        return(details);
    }
}
