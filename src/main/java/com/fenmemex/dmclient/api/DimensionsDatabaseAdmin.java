package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.BaseDatabaseAttributeDefinitions;
import com.fenmemex.dmclient.collections.BuildStages;
import com.fenmemex.dmclient.collections.DeploymentAreas;
import com.fenmemex.dmclient.collections.FileFormats;
import com.fenmemex.dmclient.collections.Lifecycles;
import com.fenmemex.dmclient.collections.MailNotifications;
import com.fenmemex.dmclient.collections.Products;
import com.fenmemex.dmclient.collections.RelationshipNames;
import com.fenmemex.dmclient.collections.ReportFiles;
import com.fenmemex.dmclient.collections.Reports;
import com.fenmemex.dmclient.collections.Roles;
import com.fenmemex.dmclient.collections.UploadEnvironments;
import com.fenmemex.dmclient.collections.VersionBranches;
import com.fenmemex.dmclient.collections.WorkAreas;
import com.fenmemex.dmclient.objects.AttributeType;
import com.fenmemex.dmclient.objects.DimensionsDatabaseOptions;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.Replication;

/**
 * Admin view of a Dimensions database. Apart from clearCaches, every operation needs a logged-in
 * session, and the getters report its absence with IllegalStateException.
 */
public interface DimensionsDatabaseAdmin extends DimensionsObject {

	/**
	 * Obtains access rights to target system's database.
	 *
	 * @param hostName database host name
	 * @param userName login username
	 * @param userPassword login password
	 * @throws com.fenmemex.dmclient.api.DimensionsDatabaseAdmin.AuthFailedException if authorization fails
	 */
	public void authorize (String hostName, String userName, String userPassword)
		throws AuthFailedException;

	/**
	 * Executes the specified command in context of opened session.
	 * @param aSkitCommand command string
	 * @throws com.fenmemex.dmclient.api.DimensionsDatabaseAdmin.CommandFailedException if the command fails
	 * @throws IllegalStateException if user hasn't been logged in.
	 */
	public void runCommand (String aSkitCommand)
		throws CommandFailedException, IllegalStateException;

	/**
	 * Obtain the attribute definitions for a given object class and
	 * attribute type.
	 *
	 * @param objClass the object class whose attributes are requested
	 * @param attributeType the attribute type
	 * @return the attribute definitions for the given object class and attribute type.
	 * @throws IllegalStateException if user hasn't been logged in.
	 */
	public BaseDatabaseAttributeDefinitions getAttributeDefinitions (Class objClass, AttributeType attributeType)
		throws IllegalStateException;

	/**
	 * In the implementation, this and the other collection getters build their collection on the
	 * first call and return that same instance until clearCaches or logout.
	 */
	public FileFormats getFileFormats()
		throws IllegalStateException;

	public Lifecycles getLifecycles()
		throws IllegalStateException;

	public Products getProducts()
		throws IllegalStateException;

	public RelationshipNames getRelationshipNames()
		throws IllegalStateException;

	public ReportFiles getReportFiles()
		throws IllegalStateException;

	public Reports getReports()
		throws IllegalStateException;

	public BuildStages getBuildStages()
		throws IllegalStateException;

	public WorkAreas getWorkAreas()
		throws IllegalStateException;

	public DeploymentAreas getDeploymentAreas()
		throws IllegalStateException;

	/**
	 * The implementation returns the admin object itself, which also implements Replication.
	 */
	public Replication getReplication()
		throws IllegalStateException;

	public UploadEnvironments getUploadEnvironments()
		throws IllegalStateException;

	/**
	 * Returns Mailing Lists available in this Database.
	 * @return	Mailing lists collection.
	 * @throws IllegalStateException	if user hasn't been logged in.
	 */
	public MailNotifications getMailNotifications()
		throws IllegalStateException;

	public VersionBranches getBranches()
		throws IllegalStateException;

	/**
	 * Returns Dimensions roles defined in this database.
	 *
	 * @return Roles collection
	 * @throws IllegalStateException if user hasn't been logged in.
	 */
	public Roles getRoles()
		throws IllegalStateException;

	/**
	 * Returns the Database Options for this Database
	 *
	 * @return Database Options object
	 * @throws IllegalStateException if user hasn't been logged in.
	 */
	public DimensionsDatabaseOptions getDatabaseOptions()
		throws IllegalStateException;

	/**
	 * Drops the cached collections so later getters rebuild them. It needs no login and leaves the
	 * session open.
	 */
	public void clearCaches();

	/**
	 * Carries no message or cause, so the server's reason for the refusal is lost. The protected
	 * constructor limits creation to this package and subclasses.
	 */
	public static class AuthFailedException extends java.lang.Exception {
		protected AuthFailedException () { super(); }
	}
	/**
	 * The message is taken from the server exception that made the command fail.
	 */
	public static class CommandFailedException extends java.lang.Exception {
		protected CommandFailedException(java.lang.String aMsg) { super(aMsg); }
	}
}
