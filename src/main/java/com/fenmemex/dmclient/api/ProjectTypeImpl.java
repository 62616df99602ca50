package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.TypeScope;

import solsario.adm.dimensions.objects.core.AdmObject;

/**
 * Project type implementation class.
 */
class ProjectTypeImpl extends TypeImpl
{
    public ProjectTypeImpl(AdmObject typeObj, DimensionsConnection connection)
    {
        super(typeObj, connection);
    }

    /**
     * Returns the scope of this type instance
     *
     * @return TypeScope.PROJECT
     */
    @Override
    public TypeScope getScope()
    {
        return TypeScope.PROJECT;
    }
}
