/*
 * Links the generic collection base to the server's relationship names. It lists them, looks one
 * up by id, creates one from details and deletes one, each through the Adm helper classes. The
 * server calls run with this collection's connection set as the current thread's connection. A
 * finally block restores the previous connection, so a failure does not leave this one in place.
 * Server errors go to ExceptionHandler; if the handler returns, the method returns what it had so
 * far, which is null for a lookup or a list.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.RelationshipNames;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.RelationshipNameDetails;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

/**
 * The item relationship names of the base database, keyed by id.
 */
class RelationshipNamesCollection extends DimensionsObjectCollectionImpl implements RelationshipNames {

	public RelationshipNamesCollection( DimensionsDatabaseAdminImpl parent, DimensionsConnection conn ) {
		super(parent, conn);
	}

	@Override
	protected void runCreateCommand( DimensionsObjectDetails details )
			throws DimensionsRuntimeException {
		// Use this collection's connection for the current thread.
		DimensionsConnection orig_conn = DimensionsConnectionManager.setThreadConnection( getConnection() );
		try {
			// A details object of another type throws ClassCastException. That is not an
			// AdmException, so it escapes the catch, but the finally block still restores the
			// connection.
			AdmCreator.createRelationshipName( (RelationshipNameDetails) details );
		}
		catch ( AdmException admException ) {
			ExceptionHandler.handleException( admException );
		}
		finally {
			DimensionsConnectionManager.unsetThreadConnection( orig_conn );
		}
	}

	@Override
	protected DimensionsObjectDetails runDeleteCommand( DimensionsObject object ) throws DimensionsRuntimeException {
		// Use this collection's connection for the current thread.
		DimensionsConnection orig_conn = DimensionsConnectionManager.setThreadConnection( getConnection() );

		RelationshipNameImpl relName = (RelationshipNameImpl) object;
		// Details are taken before the delete so they can be returned once the name is gone.
		Details details = null;

		try {
			// If the delete fails and the handler returns, these details are still returned even
			// though the name was not removed.
			details = new Details( relName.getName(), relName.getDescription() );
			AdmDeletor.deleteObject( relName );
		}
		catch ( AdmException admException ) {
			ExceptionHandler.handleException( admException );
		}
		finally {
			DimensionsConnectionManager.unsetThreadConnection( orig_conn );
		}

		return details;
	}

	@Override
	protected DimensionsObject getImplObjectByName( String name ) throws DimensionsRuntimeException {
		// Use this collection's connection for the current thread.
		DimensionsConnection orig_conn = DimensionsConnectionManager.setThreadConnection( getConnection() );

		AdmObject admObject = null;
		try {
			admObject = AdmGetter.getRelationshipNameById( name );
		}
		catch( AdmException admException ) {
			ExceptionHandler.handleException( admException );
		}
		finally {
			DimensionsConnectionManager.unsetThreadConnection( orig_conn );
		}

		// A missing id gives null rather than a wrapper. The wrapper keeps this collection's
		// connection, since the thread connection has already been restored.
		return admObject != null ? new RelationshipNameImpl( admObject, this.getConnection() ) : null;
	}

	@Override
	protected List getObjectList() throws DimensionsRuntimeException {
		// Use this collection's connection for the current thread.
		DimensionsConnection orig_conn = DimensionsConnectionManager.setThreadConnection( getConnection() );
		List list = null;
		try {
			// The list stays null if the lister throws and the handler returns.
			list = AdmLister.getRelationshipNameList();
		}
		catch( AdmException admException ) {
			ExceptionHandler.handleException( admException );
		}
		finally {
			DimensionsConnectionManager.unsetThreadConnection( orig_conn );
		}
		return list;
	}

	@Override
	protected String getObjectName( AdmObject admObj ) throws DimensionsRuntimeException {
		String name = null;
		try {
			// Unlike the other overrides, this reads the id without setting the thread connection.
			// The id is the key that getImplObjectByName looks names up by.
			name = admObj.getId();
		}
		catch( AdmException admException ) {
			ExceptionHandler.handleException( admException );
		}
		return name;
	}

	/**
	 * What remains of a deleted relationship name: enough to create it again.
	 */
	private static class Details implements RelationshipNameDetails, DimensionsObjectDetails {

		private final String name;
		private final String description;

		/**
		 * Both values are read before the delete runs and never change afterwards.
		 */
		Details( String name, String description ) {
			this.name = name;
			this.description = description;
		}

		public String getName() {
			return name;
		}

		public String getDescription() {
			return description;
		}
	}
}
