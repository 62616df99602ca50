/*
 * Runs personal-stream operations over one connection: it reads the initial values for a stream
 * derived from an existing stream, and delegates topic streams to a user. Each method installs the
 * stored connection as the thread connection and restores the previous one in finally. Failures
 * are raised as AdmException and passed to ExceptionHandler, and the methods fall back to empty or
 * null-based results when the handler returns.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmfile.dto.Triplet;

import java.util.ArrayList;
import java.util.List;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.helper.ProjectHelper;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.Cmd;

public class PersonalStreamHelperImpl implements PersonalStreamHelper {

	DimensionsConnection connection;

	public PersonalStreamHelperImpl(DimensionsConnection connection) {
		this.connection = connection;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.fenmemex.dmclient.api.PersonalStreamHelper#getShelfStreamInitials(com
	 * .serena.dmclient.api.Project, java.lang.String, java.lang.String)
	 */
	@Override
	public StreamInitialData getShelfStreamInitials(Project fromStream,
			String workAreaPath, String folder) {
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(connection);
		try {
			// A non-stream project raises an AdmException that is caught below, so it is reported
			// through ExceptionHandler like a server error.
			if (!fromStream.isStream())
				throw new AdmException("Not supported for Dimensions Projects");
			Triplet<String, String, String> result = ProjectHelper
					.queryDerivedStreamInitials(fromStream.getName(),
							workAreaPath, folder);
			// The three values from ProjectHelper fill StreamInitialData in order: first, second,
			// third.
			return new StreamInitialData(result.getFirst(), result.getSecond(),
					result.getThird());
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		// Reached only after a handled exception; the caller then gets three empty strings instead
		// of null.
		return new StreamInitialData("", "", "");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.fenmemex.dmclient.api.PersonalStreamHelper#delegateTo(com.fenmemex.dmclient
	 * .api.User, java.util.List)
	 */
	@Override
	public DimensionsResult delegateTo(User user, List<Project> streams) {
		String result = null;
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(connection);
		try {
			List<String> wl = new ArrayList<String>();
			for (int i = 0; i < streams.size(); i++) {
				Project stream = streams.get(i);
				// attribute -915 tells whether the stream is a topic stream
				Boolean isTopic = (Boolean) stream
						.getAttribute(-915);
				// When the attribute is not yet loaded, it is queried once and read again.
				if (isTopic == null) {
					stream.queryAttribute(-915);
					isTopic = (Boolean) stream
							.getAttribute(-915);
				}
				// A single non-topic stream aborts the loop before the command runs, so no stream
				// is delegated.
				if (!isTopic)
					throw new AdmException(
							"Not supported for non topic streams.");
				wl.add(stream.getName());
			}
			// One DLGS command carries the user name and the names of all streams, so they are
			// delegated in one server call.
			Cmd dlgs = AdmCmd.getCmd("Assignable.DLGS");
			dlgs.setAttrValue("-CmdArguments.user", user.getName());
			dlgs.setAttrValue("-AdmAttrNames.workset_list", wl);
			result = (String) dlgs.execute();
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		// If the command failed and the handler returned, the result is built from a null message.
		return new DimensionsResult(result);
	}
}
