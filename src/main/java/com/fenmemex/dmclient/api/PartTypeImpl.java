package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.TypeScope;

import solsario.adm.dimensions.objects.core.AdmObject;

/**
 * Part type implementation class.
 */
class PartTypeImpl extends TypeImpl
{
    public PartTypeImpl(AdmObject typeObj, DimensionsConnection connection)
    {
        super(typeObj, connection);
    }

    /**
     * Returns the scope of this type instance
     *
     * @return TypeScope.DESIGN_PART
     */
    @Override
    public TypeScope getScope()
    {
        return TypeScope.DESIGN_PART;
    }
}
