/*
 * Returns the request providers for the object passed as -CmdArguments.AdmObject and caches them
 * on that object under -AdmAttrNames.request_provider. The first call for an object fetches them
 * over the session connection, using the class constant mapped from the object's class name and
 * the object's uid. Later calls return the stored array without a remote call.
 */
package solsario.adm.dimensions.cmds;

import java.io.IOException;

import solsario.adm.dimensions.exception.DimConnectionException;
import solsario.adm.dimensions.objects.core.AdmUidObject;
import solsario.adm.dimensions.server.query.DariusClassMapper;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.CmdArgDef;

public class RPCGetRequestProvidersCmd extends RPCCmd {

    public RPCGetRequestProvidersCmd() throws AdmObjectException, AttrException {
        this.setAlias("GetRequestProviders");
        setAttrDef(new CmdArgDef("-CmdArguments.AdmObject", true, AdmUidObject.class));
    }

    @Override
    public Object execute()
            throws DimConnectionException, AdmException {
        // Cached providers on the object are reused; otherwise they are fetched by object type and uid.
        Object[] ret = null;
        try {
            AdmUidObject uidObject = (AdmUidObject) getAttrValue("-CmdArguments.AdmObject");
            // A null value means nothing is cached yet; a non-null array is returned as is.
            ret = (Object[]) uidObject.getAttrValue("-AdmAttrNames.request_provider");
            if (ret == null) {
                Class objClass = uidObject.getClass();
                long typeUid = DariusClassMapper.mapClassToConstant(objClass.getName());
                long objUid = 0;
                // An object whose uid cannot be read is still queried, with uid 0.
                try {
                    objUid = uidObject.getAdmUid().getUid();
                } catch (AdmObjectException ex) {
                    // objUid stays 0
                }
                ret = getSession().getConnection().rpcGetRequestProviders(typeUid, objUid);
                uidObject.setAttrValue("-AdmAttrNames.request_provider", ret);
            }
        } catch (AttrException ex) {
            ret = null;
        } catch (IOException ex) {
            throw new DimConnectionException(ex);
        }
        return ret;
    }
}
