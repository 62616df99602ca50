/*
 * Loads pending users for a non-empty list of lifecycle objects with a single DRS request. The
 * request carries one object type, taken from the first object, and the uids of all objects in
 * list order. The reply is split up by uid, and each object receives its own list of
 * UserRoleCapability values through setPendingUsers. The connection is bound to the thread only
 * while the request runs.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmnet.PcmsShowUsers;
import com.fenmemex.dmnet.drs.DRSClientQueryPendingUsers;

import java.util.ArrayList;
import java.util.List;

import solsario.adm.dimensions.objects.TypeUtils;
import solsario.adm.dimensions.server.drs.DRSUtils;
import solsario.adm.exception.AdmException;

public class DimensionsLcBulkOperatorImpl extends BulkOperatorImpl implements
        DimensionsLcBulkOperator {

    public DimensionsLcBulkOperatorImpl(DimensionsConnectionImpl conn,
            List<? extends DimensionsLcObject> objects) {
        super(conn, objects);
        // An empty list is rejected because getObjType reads element 0.
        if (objects == null || objects.isEmpty())
            throw new IllegalArgumentException();
        // only one type of object is assumed within a collection.
    }

    @Override
    protected List<? extends DimensionsLcObject> getObjects() {
        // Casts the objects field held by the base class back to the lifecycle element type given
        // to the constructor.
        return (List<? extends DimensionsLcObject>)objects;
    }

    @Override
    public void queryPendingUsers() {
        final DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConn());
        try {
            if (getObjects() != null && getObjects().size() > 0) {
                DRSClientQueryPendingUsers drs = new DRSClientQueryPendingUsers();
                drs.setInputObjType(getObjType());
                drs.setInputObjUids(getObjUids());
                DRSUtils.execute(drs);
                // When the reply has no data, no object's pending users are changed.
                if (drs.hasData()){
                    for (int x = 0; x <getObjects().size(); x++) {
                        List<UserRoleCapability> list = new ArrayList<UserRoleCapability>();
                        // Each object must be a DariusLcObjectImpl. Its results are looked up by
                        // the uid narrowed to int.
                        final DariusLcObjectImpl obj = (DariusLcObjectImpl) getObjects().get(x);
                        final PcmsShowUsers pendUsers = drs.getUsers((int) obj.getUid());
                        // The reply holds parallel arrays, and index i refers to the same user in
                        // each of them. The count comes from the user-name array, so the other
                        // arrays must be at least as long.
                        for (int i= 0; i < pendUsers.getUserNames().length; i++) {
                            String userName = pendUsers.getUserNames()[i];
                            String fullName = pendUsers.getFullNames()[i];
                            String roleName = pendUsers.getRoleNames()[i];
                            String capability = pendUsers.getCapIds()[i];
                            String department = pendUsers.getDeptNames()[i];
                            String site = pendUsers.getSiteNames()[i];
                            String phone = pendUsers.getPhoneNos()[i];
                            UserRoleCapability userRoleCapability = new UserRoleCapability(userName, fullName, roleName, capability);
                            userRoleCapability.setDepartment(department);
                            userRoleCapability.setSite(site);
                            userRoleCapability.setPhone(phone);

                            list.add(userRoleCapability);
                        }
                        // Replaces the object's previous pending users, possibly with an empty
                        // list.
                        obj.setPendingUsers(list);
                    }
                }
            }
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }
    /**
     * Uids are boxed in the same order as the object list.
     */
    private Long[] getObjUids() {
        final List<Long> objUids = new ArrayList<Long>(getObjects().size());
        for (int i = 0;  i < getObjects().size(); i++) {
            objUids.add(Long.valueOf(getObjects().get(i).getUid()));
        }
        return objUids.toArray(new Long[objUids.size()]);
    }

    /**
     * Only the first object's ADM class is used, so every object is sent with that type code.
     */
    private int getObjType() {
        return TypeUtils.getClassInt(((DariusObjectImpl)getObjects().get(0)).getDariusObject().getClass());
    }
}
