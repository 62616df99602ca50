package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.TypeScope;

import solsario.adm.dimensions.objects.core.AdmObject;

/**
 * Baseline type implementation class.
 */
class BaselineTypeImpl extends TypeImpl
{
    public BaselineTypeImpl(AdmObject typeObj, DimensionsConnection connection)
    {
        super(typeObj, connection);
    }

    /**
     * Returns the scope of this type instance
     *
     * @return TypeScope.BASELINE
     */
    @Override
    public TypeScope getScope()
    {
        return TypeScope.BASELINE;
    }
}
