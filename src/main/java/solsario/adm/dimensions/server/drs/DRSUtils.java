/*
 * Runs a DRS client request over the connection of the current DimSystem session, wrapping any
 * IOException it raises in a DimConnectionException.
 */
package solsario.adm.dimensions.server.drs;

import com.fenmemex.dmnet.LCNetClnt;
import com.fenmemex.dmnet.drs.DRSClientV2;

import java.io.IOException;

import solsario.adm.dimensions.exception.DimConnectionException;
import solsario.adm.dimensions.system.DimSystem;
import solsario.adm.exception.AdmException;
import solsario.adm.session.Session;

public class DRSUtils {
	
	/**
	 * Looks the session up again on every call, so each request uses whichever connection is
	 * current at that moment.
	 */
	public static LCNetClnt getLCNetClntObject() {
		return ((Session)DimSystem.getSystem().getSession()).getConnection();
	}
	
	public static void execute(DRSClientV2 drsClient) throws AdmException {
		try {
			drsClient.execute(getLCNetClntObject());
		} catch(IOException e) {
			throw new DimConnectionException(e);
		}
		
	}
}
