package solsario.adm.dimensions.util;

import solsario.adm.dimensions.cmds.AdmHelperCmd;
import solsario.adm.dimensions.objects.WorkSet;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

/**
 * Questions about streams (projects that are streams) asked of the server.
 */
public class StreamUtils {

    private StreamUtils() {
    }

    /**
     * Returns whether the project of that spec is a stream, as its wset_is_stream attribute on
     * the server says. A project that does not say counts as not a stream.
     *
     * @throws AdmException when the project cannot be found or read
     */
    public static boolean isStream(String worksetSpec) throws AdmException {
        AdmObject workset = AdmHelperCmd.getObject(AdmHelperCmd.newAdmBaseId(worksetSpec, WorkSet.class));
        Object isStream = AdmHelperCmd.getAttributeValue(workset, "-AdmAttrNames.wset_is_stream");
        return Boolean.TRUE.equals(isStream);
    }
}
