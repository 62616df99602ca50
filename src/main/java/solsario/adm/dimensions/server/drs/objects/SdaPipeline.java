package solsario.adm.dimensions.server.drs.objects;

import solsario.adm.exception.AdmObjectException;

/**
 * A pipeline of the deployment automation (SDA) integration, in one environment.
 */
public interface SdaPipeline {
	String getEnvironmentName();
	String getName();
	String getId() throws AdmObjectException;
}
