/*
 * Gives access to the types defined under one product for one kind of object, chosen at
 * construction from six accepted ADM classes. The public get, add and remove calls normalize the
 * name and pass it to the base class through getInternal, internalAdd and removeInternal, and the
 * base class calls back into the protected methods here to create, delete, look up and list types
 * through the ADM helpers. The kind held in typeClass selects both the helper calls and the
 * implementation class that wraps each result. When the kind is User, the collection is read-only:
 * every add and remove overload throws before it does anything else.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.Types;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.Product;
import com.fenmemex.dmclient.objects.Type;
import com.fenmemex.dmclient.objects.TypeDetails;

import java.util.List;

import solsario.adm.dimensions.objects.ChangeDocument;
import solsario.adm.dimensions.objects.Item;
import solsario.adm.dimensions.objects.WorkSet;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

class TypesCollection extends DimensionsObjectCollectionImpl implements Types {
    /**
     * Package-private and not final; it is set once by the constructor and is read on every
     * operation to choose the helper calls and the wrapper class.
     */
    Class typeClass;

    public TypesCollection(Product parent, Class typeClass, DimensionsConnection connection) {
        super(parent, connection);
        // Checked before the whitelist below, so null produces a NullPointerException rather than
        // an IllegalArgumentException.
        if (typeClass == null)
            throw new NullPointerException("Error: typeClass is null");
        // Compared with equals, so only these six exact classes are accepted; a subclass of one of
        // them is rejected with IllegalArgumentException.
        if ((typeClass.equals(Item.class) == false) && (typeClass.equals(ChangeDocument.class) == false) && (typeClass.equals(solsario.adm.dimensions.objects.Baseline.class) == false) && (typeClass.equals(solsario.adm.dimensions.objects.User.class) == false) && (typeClass.equals(solsario.adm.dimensions.objects.Part.class) == false) && (typeClass.equals(WorkSet.class) == false)) {
            throw new IllegalArgumentException("Error: unsupported value of typeClass " + typeClass);
        }
        this.typeClass = typeClass;
    }

    @Override
    public Type get(String name) throws DimensionsRuntimeException {
        // Trims and upper-cases the name, so "  item_a " is looked up as "ITEM_A"; a null name is
        // passed to getInternal unchanged.
        if (name != null)
            name = name.trim().toUpperCase();
        return (Type) super.getInternal(name);
    }

    @Override
    public Type add(TypeDetails details) throws DimensionsRuntimeException {
        // Checked first, so for user types the details are never read.
        if (typeClass.equals(solsario.adm.dimensions.objects.User.class)) {
            throw new UnsupportedOperationException("Error: user types cannot be added/deleted/modified.");
        }
        // The name taken from the details is passed on without trimming or upper-casing, unlike
        // the names given to get and remove.
        return (Type) internalAdd(details.getName(), details);
    }

    /**
     * The User check comes before the type check, so for user types an
     * UnsupportedOperationException is thrown even when the details are of the wrong class.
     */
    public DimensionsObject add(DimensionsObjectDetails details) throws DimensionsRuntimeException {
        if (typeClass.equals(solsario.adm.dimensions.objects.User.class)) {
            throw new UnsupportedOperationException("Error: user types cannot be added/deleted/modified.");
        }
        if ((details instanceof TypeDetails) == false) {
            throw new DimensionsRuntimeException("Error: unsupported object type.");
        }
        return add((TypeDetails) details);
    }

    @Override
    public DimensionsObjectDetails remove(String name) throws DimensionsRuntimeException {
        if (typeClass.equals(solsario.adm.dimensions.objects.User.class)) {
            throw new UnsupportedOperationException("Error: user types cannot be added/deleted/modified.");
        }
        // Normalized in the same way as in get, so "ptype " and "PTYPE" remove the same type.
        if (name != null)
            name = name.trim().toUpperCase();
        return super.removeInternal(name);
    }

    @Override
    public TypeDetails remove(Type object) throws DimensionsRuntimeException {
        if (typeClass.equals(solsario.adm.dimensions.objects.User.class)) {
            throw new UnsupportedOperationException("Error: user types cannot be added/deleted/modified.");
        }
        // The User check runs before this null check, so for user types a null argument still
        // produces UnsupportedOperationException.
        if (object == null)
            throw new NullPointerException();
        // Goes through remove(String), so the object's name is normalized again; the cast holds
        // because runDeleteCommand returns a TypeDetails.
        return (TypeDetails) remove(object.getName());
    }

    public DimensionsObjectDetails remove(DimensionsObject object) throws DimensionsRuntimeException {
        if (typeClass.equals(solsario.adm.dimensions.objects.User.class)) {
            throw new UnsupportedOperationException("Error: user types cannot be added/deleted/modified.");
        }
        // The check of the object's class follows the User check, as in the generic add.
        if ((object instanceof Type) == false) {
            throw new DimensionsRuntimeException("Error: unsupported object type");
        }
        return remove((Type) object);
    }

    @Override
    protected void runCreateCommand(DimensionsObjectDetails details) throws DimensionsRuntimeException {
        try {
            // The parent is cast to ProductImpl, so a Product of any other class given to the
            // constructor fails here with ClassCastException.
            AdmCreator.createType((TypeDetails) details, typeClass, ((ProductImpl) getParent()).getAdmObject());
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
            return;
        }
    }

    @Override
    protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object) throws DimensionsRuntimeException {
        Type type = (Type) object;
        // The details are copied from the type before deletion, so they still describe the object
        // after it is gone.
        TypeDetails details = new TypeDetails(type);
        try {
            AdmDeletor.deleteObject((DimensionsObjectImpl) type);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
            return details;
        }
        return details;
    }

    @Override
    protected DimensionsObject getImplObjectByName(String name) throws DimensionsRuntimeException {
        AdmObject admObj = null;
        try {
            // The name reaches the getter in the form that get or removeInternal passed down.
            admObj = AdmGetter.getTypeById(name, typeClass, ((ProductImpl) getParent()).getAdmObject());
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        // A lookup that finds nothing yields null instead of an empty wrapper.
        return admObj != null ? getTypeImpl(admObj) : null;
    }

    @Override
    protected List getObjectList() throws DimensionsRuntimeException {
        List list = null;
        try {
            list = AdmLister.getTypeList(typeClass, ((ProductImpl) getParent()).getAdmObject());
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return list;
    }

    @Override
    protected String getObjectName(AdmObject admObj) throws DimensionsRuntimeException {
        String id = null;
        try {
            // A type's name in this collection is its ADM id, matching the key that get and remove
            // look up.
            id = admObj.getId();
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return id;
    }

    /**
     * Chooses the wrapper from typeClass, for example an Item type becomes an ItemTypeImpl; the
     * final branch throws only if typeClass holds a class outside the six accepted by the
     * constructor.
     */
    private Type getTypeImpl(AdmObject typeObj) {
        if (typeClass.equals(Item.class))
            return new ItemTypeImpl(typeObj, getConnection());
        if (typeClass.equals(ChangeDocument.class))
            return new RequestTypeImpl(typeObj, getConnection());
        if (typeClass.equals(solsario.adm.dimensions.objects.Baseline.class))
            return new BaselineTypeImpl(typeObj, getConnection());
        if (typeClass.equals(solsario.adm.dimensions.objects.Part.class))
            return new PartTypeImpl(typeObj, getConnection());
        if (typeClass.equals(solsario.adm.dimensions.objects.User.class))
            return new UserTypeImpl(typeObj, getConnection());
        if (typeClass.equals(WorkSet.class))
            return new ProjectTypeImpl(typeObj, getConnection());
        else
            throw new IllegalArgumentException("Error: unsupported value of typeClass " + typeClass);
    }
}
