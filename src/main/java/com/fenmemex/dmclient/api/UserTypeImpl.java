package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.AttributeBlocks;
import com.fenmemex.dmclient.objects.Lifecycle;
import com.fenmemex.dmclient.objects.Type;
import com.fenmemex.dmclient.objects.TypeScope;

import solsario.adm.dimensions.objects.core.AdmObject;

/**
 * <b>UserType</b> implementation.
 */
class UserTypeImpl extends TypeImpl {


    /**
     * Constructs an object from an <code>AdmObject</code>.
     * @param admObj <code>AdmObject</code> to be converted to an object.
     */
    public UserTypeImpl(AdmObject admObj,  DimensionsConnection connection) {
        // User types are read-only. Every mutator and copy method throws
        // UnsupportedOperationException.
        super(admObj, connection);
    }


    /**
	 * @return TypeScope - always <code>TypeScope.USER</code>.
	 */
	@Override
	public TypeScope getScope() throws DimensionsRuntimeException {
        // The scope is fixed and never read from the underlying object.
        return TypeScope.USER;
	}


	@Override
	public void save() throws DimensionsRuntimeException {
		// Nothing can be saved, because every setter refuses changes.
		throw new UnsupportedOperationException("Error: user types cannot be added/deleted/modified.");
	}


	@Override
	public void setDescription(String description) throws DimensionsRuntimeException {
		throw new UnsupportedOperationException("Error: user types cannot be added/deleted/modified.");
	}


	@Override
	public void setLifecycle(Lifecycle lifecycle) throws DimensionsRuntimeException {
		throw new UnsupportedOperationException("Error: user types cannot be added/deleted/modified.");
	}


	/**
	 * @param options - Bitwise OR of TypeOptions (cf: type numeric values) options.
	 */
	@Override
	public void setOptions(int options) throws DimensionsRuntimeException {
        throw new UnsupportedOperationException("Error: user types cannot be added/deleted/modified.");
	}


	/**
     * Returns the options for this object type. Will always return zero, as user types
     * have no options
	 * @return int - Bitwise OR of TypeOptions (cf: type numeric values) options.
	 */
	@Override
	public int getOptions() throws DimensionsRuntimeException {
        // Always 0, in line with setOptions, which refuses any value.
        return 0;
	}


	@Override
	public void copyAttributes(Type sourceType) throws DimensionsRuntimeException {
        // Copying attributes or rules into a user type is refused.
        throw new UnsupportedOperationException("Error: copying of attributes is not supported by user types");
	}


	@Override
	public void copyRules(Type sourceType) throws DimensionsRuntimeException {
        throw new UnsupportedOperationException("Error: copying of attribute rules is not supported by user types");
	}


	@Override
	public AttributeBlocks getAttributeBlocks() throws DimensionsRuntimeException {
        // Throws instead of returning an empty collection, so callers that walk all types must
        // handle this exception.
        throw new UnsupportedOperationException("Error: user types do not support definition of attribute blocks");
	}
}
