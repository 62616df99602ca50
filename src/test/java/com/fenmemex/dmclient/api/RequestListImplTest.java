/*
 * Setting SystemAttributes.OBJECT_ID on a request list writes "-AdmAttrNames.id" on its underlying
 * object.
 */
package com.fenmemex.dmclient.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import solsario.adm.dimensions.objects.UserList;
import solsario.adm.dimensions.objects.core.AdmUid;

class RequestListImplTest {

    /** A request list maps the core system attributes as the other lists do. */
    @Test
    void coreSystemAttributeCanBeSet() throws Exception {
        // The connection is built from empty details and never logs in.
        DimensionsConnectionImpl conn = new DimensionsConnectionImpl(new DimensionsConnectionDetails());
        RequestListImpl list = new RequestListImpl(new AdmUid(7, UserList.class), conn);
        list.setAttribute(SystemAttributes.OBJECT_ID, "MYLIST");
        assertEquals("MYLIST", list.getDariusObject().getAttrValue("-AdmAttrNames.id"));
    }
}
