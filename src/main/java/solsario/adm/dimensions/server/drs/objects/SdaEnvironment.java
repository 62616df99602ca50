package solsario.adm.dimensions.server.drs.objects;

import solsario.adm.exception.AdmObjectException;

/**
 * An environment of the deployment automation (SDA) integration.
 */
public interface SdaEnvironment {
	String getName();
	String getId() throws AdmObjectException;
}
