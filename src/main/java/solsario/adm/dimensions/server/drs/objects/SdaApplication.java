package solsario.adm.dimensions.server.drs.objects;

import solsario.adm.exception.AdmObjectException;

/**
 * An application of the deployment automation (SDA) integration.
 */
public interface SdaApplication {
	String getName();
	String getId() throws AdmObjectException;
}
