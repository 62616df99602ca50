package solsario.adm.dimensions.server.drs.objects;

import solsario.adm.exception.AdmObjectException;

/**
 * A process of a deployment automation (SDA) application.
 */
public interface SdaProcess {
	String getName();
	String getId() throws AdmObjectException;
}
