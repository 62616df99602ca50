/*
 * Represents a request held in catalog 2, where moveToCatalog is the only operation with real work
 * behind it. The relationship, privilege, delete and attribute-update overrides throw
 * UnsupportedOperationException with a message pointing to moveToCatalog. To move the request,
 * moveToCatalog binds this object's connection to the current thread and reads the object spec. It
 * then runs the server move command and looks the request up again in the base database by that
 * spec. The object it returns is the one found by that lookup, not this instance.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.DimensionsObject;

import java.util.EnumSet;
import java.util.List;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.Cmd;

/**
 * Secondary request. Most operations are not supported until the request is moved
 * to the primary catalog.
 */
class SecRequestImpl extends DariusObjectImpl implements SecRequest {

    protected SecRequestImpl(AdmBaseId in_id, DimensionsConnectionImpl in_connection) {
        super(in_id, in_connection);
    }

    @Override
    public int getCatalog() {
        // Fixed catalog number for a secondary request. moveToCatalog compares the requested type
        // against it, so passing 2 returns this same object without contacting the server.
        return 2;
    }

    /**
     * <p>
     * Moves this secondary request to another catalog.
     * </p>
     *
     * @param catalogType
     * <p>
     * Desired catalog type. Currently supported primary catalog type(PRIMARY_CATALOG_TYPE).
     * </p>
     * @return
     * <p>
     * moved Request object in target catalog
     * </p>
     */
    @Override
    public BaseRequest moveToCatalog(int catalogType) {
        // Stays null for any catalogType other than 2 or 1, so callers get null rather than an
        // exception for an unknown catalog type.
        BaseRequest movedReqImpl = null;
        if (catalogType == this.getCatalog()) {
            movedReqImpl = this;
        } else if (catalogType == 1) {
            // The returned value is handed to unsetThreadConnection in the finally block, so the
            // thread binding made here is undone whether the move succeeds or throws.
            DimensionsConnection dmConnection = DimensionsConnectionManager.setThreadConnection(this.getConnection());
            try {
                AdmObject secRequest = this.getDariusObject();
                // The spec is queried and captured before the move because it is the only key used
                // afterwards to find the moved request in the primary catalog.
                this.queryAttribute(SystemAttributes.OBJECT_SPEC);
                String secRequestSpec = (String)this.getAttribute(SystemAttributes.OBJECT_SPEC);
                if (secRequestSpec == null || secRequestSpec.length() == 0) {
                    // A missing or empty spec would leave no way to find the request after the
                    // move, so the move is refused before any command runs.
                    throw new AdmException("The secondary request doesn't have dimensions object spec");
                }
                // The server command takes the underlying AdmObject, not this wrapper, as its
                // argument.
                Cmd moveSecRequestCmd = AdmCmd.getCmd("Assignable.MoveSecRequestToMainCatalog");
                moveSecRequestCmd.setAttrValue("-CmdArguments.AdmObject", secRequest);
                moveSecRequestCmd.execute();

                // Builds a single-criterion filter on OBJECT_SPEC with the saved spec, so that
                // getAllRequests searches the base database for the request just moved.
                Filter moveResultFilter = new Filter();
                moveResultFilter.criteria().add(
                        new Filter.Criterion(SystemAttributes.OBJECT_SPEC, secRequestSpec, 8));
                List movedRequests =
                        this.getConnection().getObjectFactory().getBaseDatabase().getAllRequests(moveResultFilter);

                //Only one request with secondary request's object spec will be retrieved
                movedReqImpl = (BaseRequest)movedRequests.get(0);
            } catch (AdmException ex) {
                // An AdmException from the spec check, the command or the lookup goes to
                // ExceptionHandler. If that call returns, movedReqImpl is still null and null is
                // returned.
                ExceptionHandler.handleException(ex);
            } finally {
                DimensionsConnectionManager.unsetThreadConnection(dmConnection);
            }

        }
        return movedReqImpl;
        
    }

    /**
     * This constant is defined as the exception message when call unsupported method.
     */
    private static final String UNSUPPORTEDOPERATION_MESSAGE = "This operation is not supported by secondary request. You could "
            + "move it to the primary catalog by calling method "
            + "- moveToCatalog(BaseRequest.PRIMARY_CATALOG_TYPE), "
            + "and then invoke the operation on the request returned by the method.";

    @Override
    protected Class getObjectScope() {
        // The scope reported to the base class is the SecRequest interface.
        return SecRequest.class;
    }

    @Override
    public DimensionsResult addChild(DimensionsObject relationshipType, DimensionsObject relatedChild) {
        // Every relationship mutation, privilege query, delete and updateAttribute override below
        // throws the same way. Callers must call moveToCatalog(1) and repeat the operation on the
        // returned object.
        throw new UnsupportedOperationException(UNSUPPORTEDOPERATION_MESSAGE);
    }

    @Override
    public DimensionsResult addChild(DimensionsObject relationshipType, DimensionsObject relatedChild,
            EnumSet<RelationshipFlags> flags) {
        throw new UnsupportedOperationException(UNSUPPORTEDOPERATION_MESSAGE);
    }

    @Override
    public DimensionsResult addParent(DimensionsObject relationshipType, DimensionsObject relatedParent) {
        throw new UnsupportedOperationException(UNSUPPORTEDOPERATION_MESSAGE);
    }

    @Override
    public DimensionsResult addParent(DimensionsObject relationshipType, DimensionsObject relatedParent,
            EnumSet<RelationshipFlags> flags) {
        throw new UnsupportedOperationException(UNSUPPORTEDOPERATION_MESSAGE);
    }

    @Override
    public DimensionsResult changeChildRelationship(DimensionsObject oldRelType, DimensionsObject newRelType,
            DimensionsObject child, boolean i18n_flg) {
        throw new UnsupportedOperationException(UNSUPPORTEDOPERATION_MESSAGE);
    }

    @Override
    public DimensionsResult changeParentRelationship(DimensionsObject oldRelType, DimensionsObject newRelType,
            DimensionsObject parent, boolean i18n_flg) {
        throw new UnsupportedOperationException(UNSUPPORTEDOPERATION_MESSAGE);
    }

    @Override
    public DimensionsResult delete() {
        throw new UnsupportedOperationException(UNSUPPORTEDOPERATION_MESSAGE);
    }

    @Override
    public List getAllPrivileges() {
        throw new UnsupportedOperationException(UNSUPPORTEDOPERATION_MESSAGE);
    }

    @Override
    public List getAllPrivileges(User user) {
        throw new UnsupportedOperationException(UNSUPPORTEDOPERATION_MESSAGE);
    }

    @Override
    public List getDisabledPrivileges() {
        throw new UnsupportedOperationException(UNSUPPORTEDOPERATION_MESSAGE);
    }

    @Override
    public List getDisabledPrivileges(User user) {
        throw new UnsupportedOperationException(UNSUPPORTEDOPERATION_MESSAGE);
    }

    @Override
    public List getEnabledPrivileges() {
        throw new UnsupportedOperationException(UNSUPPORTEDOPERATION_MESSAGE);
    }

    @Override
    public List getEnabledPrivileges(User user) {
        throw new UnsupportedOperationException(UNSUPPORTEDOPERATION_MESSAGE);
    }

    @Override
    public DimensionsResult removeChild(DimensionsObject relationshipType, DimensionsObject relatedChild) {
        throw new UnsupportedOperationException(UNSUPPORTEDOPERATION_MESSAGE);
    }

    @Override
    public DimensionsResult removeChild(DimensionsObject relationshipType, DimensionsObject relatedChild,
            EnumSet<RelationshipFlags> flags) {
        throw new UnsupportedOperationException(UNSUPPORTEDOPERATION_MESSAGE);
    }

    @Override
    public DimensionsResult removeParent(DimensionsObject relationshipType, DimensionsObject relatedParent) {
        throw new UnsupportedOperationException(UNSUPPORTEDOPERATION_MESSAGE);
    }

    @Override
    public DimensionsResult removeParent(DimensionsObject relationshipType, DimensionsObject relatedParent,
            EnumSet<RelationshipFlags> flags) {
        throw new UnsupportedOperationException(UNSUPPORTEDOPERATION_MESSAGE);
    }

    @Override
    public void updateAttribute(int attributeId) {
        throw new UnsupportedOperationException(UNSUPPORTEDOPERATION_MESSAGE);
    }

    @Override
    public void updateAttribute(int[] attributeIds) {
        throw new UnsupportedOperationException(UNSUPPORTEDOPERATION_MESSAGE);
    }

}
