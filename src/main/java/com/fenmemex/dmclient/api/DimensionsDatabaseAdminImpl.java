/*
 * Administers a Dimensions database session: it checks the login state, runs server commands, and
 * hands out lazily built collections of database definitions. Every public getter first checks
 * bLoggedOn and throws IllegalStateException when it is false, then builds its collection once and
 * keeps it in a field. clearCaches and logout null those fields so the next call rebuilds them.
 * authorize and runCommand install this object's connection as the thread connection for one
 * command and restore the previous one afterwards, while login and logout call the server
 * directly. The class also implements Replication, so getReplication returns this object, whose
 * replication configuration getters read the same cached state.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.BaseDatabaseAttributeDefinitions;
import com.fenmemex.dmclient.collections.BuildStages;
import com.fenmemex.dmclient.collections.DeploymentAreas;
import com.fenmemex.dmclient.collections.FileFormats;
import com.fenmemex.dmclient.collections.Lifecycles;
import com.fenmemex.dmclient.collections.MailNotifications;
import com.fenmemex.dmclient.collections.Products;
import com.fenmemex.dmclient.collections.RelationshipNames;
import com.fenmemex.dmclient.collections.ReplicationConfigurations;
import com.fenmemex.dmclient.collections.ReportFiles;
import com.fenmemex.dmclient.collections.Reports;
import com.fenmemex.dmclient.collections.Roles;
import com.fenmemex.dmclient.collections.UploadEnvironments;
import com.fenmemex.dmclient.collections.VersionBranches;
import com.fenmemex.dmclient.collections.WorkAreas;
import com.fenmemex.dmclient.impl.helpers.AdmClassNames;
import com.fenmemex.dmclient.objects.AttributeType;
import com.fenmemex.dmclient.objects.DimensionsDatabaseOptions;
import com.fenmemex.dmclient.objects.Replication;
import com.fenmemex.dmclient.objects.TypeScope;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.objects.WorkSet;
import solsario.adm.dimensions.session.BaseSession;
import solsario.adm.dimensions.system.DimSystem;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.Cmd;

/**
 * Represents Dimensions database admin session.
 */
class DimensionsDatabaseAdminImpl implements DimensionsDatabaseAdmin,
									Replication
{
	/**
	 * Shared by every login check; logout wraps it in a DimensionsRuntimeException, and all other
	 * methods wrap it in an IllegalStateException.
	 */
	private static final String NOT_LOGGED_IN_MESSAGE = "User not logged in";
	/**
	 * Gates nearly every method. Set by the constructor and by a successful login, cleared only by
	 * logout.
	 */
	private boolean bLoggedOn = false;
	private VersionBranches branches;
	private BuildStages buildStages;
	private UploadEnvironments uploadEnvironments;
	private MailNotifications mailNotifications;
	private FileFormats fileFormats;
	private Lifecycles lifecycles;
	/**
	 * Replication configuration caches: the master* fields hold the local-site collections
	 * (created with isThisSiteMaster true), and the subordinate* fields hold the remote ones
	 * (created with false), one each for baseline, item and request scope.
	 */
	private ReplicationConfigurations masterBlnConfigurations;
	private ReplicationConfigurations masterItemConfigurations;
	private ReplicationConfigurations masterRequestConfigurations;
	private Products products;
	private RelationshipNames relNames;
	private ReportFiles reportFiles;
	private Reports reports;
	private WorkAreas workAreas;
	private DeploymentAreas deploymentAreas;
	private Roles roleDefs;
	private ReplicationConfigurations subordinateBlnConfigurations;
	private ReplicationConfigurations subordinateItemConfigurations;
	private ReplicationConfigurations subordinateRequestConfigurations;
	/**
	 * Passed to every collection and options object built here, and installed as the thread
	 * connection by authorize and runCommand. Neither logout nor clearCaches resets it.
	 */
	private DimensionsConnection connection = null;
	private DimensionsDatabaseOptions databaseOptions = null;


	/**
	 * An instance built here already counts as logged in, so login on it throws "already logged
	 * in" until logout has been called.
	 */
	protected DimensionsDatabaseAdminImpl(
									DimensionsConnection existingConnection) {
		bLoggedOn = true;
		connection = existingConnection;
	}

	private DimensionsConnection getConnection() {
		return connection;
	}

	/**
	 * @see DimensionsDatabaseAdmin#authorize(String, String, String)
	 */
	public void authorize (String aHostName, String aUserName,
		String aUserPassword) throws AuthFailedException
	{
		if (!bLoggedOn)
			throw new IllegalStateException(NOT_LOGGED_IN_MESSAGE);
		// Keeps whatever connection the thread had before, so the finally block can put it back
		// even when the command throws.
		DimensionsConnection previousConnection = DimensionsConnectionManager.setThreadConnection(getConnection());
		try
		{
			Cmd cmd = AdmCmd.getCmd("Server.Auth");
			cmd.setAttrValue("-CmdArguments.host", aHostName);
			cmd.setAttrValue("-CmdArguments.userName", aUserName);
			cmd.setAttrValue("-CmdArguments.userPassword", aUserPassword);
			cmd.execute();
		}
		catch (AdmException admExc)
		{
			// Any AdmException from the auth command becomes an AuthFailedException created with
			// no message.
			throw new AuthFailedException();
		}
		finally
		{
			DimensionsConnectionManager.unsetThreadConnection(previousConnection);
		}
	}

	/**
	 * @see DimensionsDatabaseAdmin#getAttributeDefinitions(Class, com.fenmemex.dmclient.objects.AttributeType)
	 *
	 */
	public BaseDatabaseAttributeDefinitions
						getAttributeDefinitions(Class objClass,
													AttributeType attributeType)
			throws IllegalStateException
	{
		// Unlike the collection getters, this result is not cached: each call builds a new
		// collection for the given class and attribute type.
		if (!bLoggedOn)
			throw new IllegalStateException(NOT_LOGGED_IN_MESSAGE);
		// Maps the caller's API class to the internal class constant. WorkSet and Project both map
		// to the project class, and any other class, for example Item, gets an
		// IllegalArgumentException. A null objClass fails with a NullPointerException at the first
		// equals call.
		Class dmClass = null;
		if (objClass.equals(Request.class))
			dmClass = AdmClassNames.ADM_REQUEST_CLASS;
		else if (objClass.equals(Baseline.class))
			dmClass = AdmClassNames.ADM_BASELINE_CLASS;
		else if (objClass.equals(ItemRevision.class))
			dmClass = AdmClassNames.ADM_ITEM_CLASS;
		else if (objClass.equals(WorkSet.class) ||
				objClass.equals(Project.class))
			dmClass = AdmClassNames.ADM_PROJECT_CLASS;
		else if (objClass.equals(Part.class))
			dmClass = AdmClassNames.ADM_DESIGN_PART_CLASS;
		else
			throw new IllegalArgumentException("Invalid argument specified for objectClass.");
		return new BaseDatabaseAttributeDefinitionsCollection(this,
						getConnection(),
						attributeType,
						dmClass);
	}

	public VersionBranches getBranches()
		throws IllegalStateException
	{
		if (!bLoggedOn)
			throw new IllegalStateException(NOT_LOGGED_IN_MESSAGE);
		// Built once per session; later calls return the same instance until clearCaches or logout
		// sets the field back to null.
		if (branches == null)
			branches = new VersionBranchesCollection(this, getConnection());
		return branches;
	}

	public BuildStages getBuildStages()
		throws IllegalStateException
	{
		if (!bLoggedOn)
			throw new IllegalStateException(NOT_LOGGED_IN_MESSAGE);
		if (buildStages == null)
			buildStages = new BuildStagesCollection(this,
							getConnection());
		return buildStages;
	}

	public UploadEnvironments getUploadEnvironments()
		throws IllegalStateException
	{
		if (!bLoggedOn)
			throw new IllegalStateException(NOT_LOGGED_IN_MESSAGE);
		if (uploadEnvironments == null)
			uploadEnvironments = new UploadEnvironmentsCollection(this,
							getConnection());
		return uploadEnvironments;
	}

	public MailNotifications getMailNotifications() throws IllegalStateException {
		if (!bLoggedOn) {
			throw new IllegalStateException(NOT_LOGGED_IN_MESSAGE);
		}
		if (this.mailNotifications == null)
			this.mailNotifications = new MailNotificationsCollection(this, getConnection());
		return this.mailNotifications;
	}

	/**
	 * Dispatches on scope and site role to one of the six cached getters. For example, (BASELINE,
	 * false) returns getRemoteBaselineConfigurations(), and (REQUEST, true) returns
	 * getLocalRequestConfigurations().
	 */
	public ReplicationConfigurations getConfigurations(TypeScope aScope,
														boolean isThisSiteMaster)
							throws IllegalStateException
	{
		if (!bLoggedOn)
			throw new IllegalStateException(NOT_LOGGED_IN_MESSAGE);

		ReplicationConfigurations configs = null;
		// The constants are the receivers of equals, so a null aScope matches no branch and ends
		// in the IllegalArgumentException below rather than a NullPointerException.
		if (TypeScope.ITEM.equals(aScope)) {
			if (isThisSiteMaster)
				configs = getLocalItemConfigurations();
			else
				configs = getRemoteItemConfigurations();
		} else if (TypeScope.BASELINE.equals(aScope)) {
			if (isThisSiteMaster)
				configs = getLocalBaselineConfigurations();
			else
				configs = getRemoteBaselineConfigurations();
		} else if (TypeScope.REQUEST.equals(aScope)) {
			if (isThisSiteMaster)
				configs = getLocalRequestConfigurations();
			else
				configs = getRemoteRequestConfigurations();
		}
		// configs stays null only when no scope branch matched, because every branch assigns the
		// result of a getter that never returns null.
		if (configs != null) {
			return configs;
		}
		throw new IllegalArgumentException("Error: only item, baseline and request replication configurations are currently supported.");
	}

	public ReplicationConfigurations getLocalBaselineConfigurations()
						throws IllegalStateException
	{
		if (!bLoggedOn)
			throw new IllegalStateException(NOT_LOGGED_IN_MESSAGE);
		// The true flag marks this site as master for baseline configurations; the field caches
		// that collection separately from the remote one.
		if (masterBlnConfigurations == null)
			masterBlnConfigurations =
					new ReplicationConfigurationsCollection(this,
											TypeScope.BASELINE,
											true,
											getConnection());
		return masterBlnConfigurations;
	}

	public ReplicationConfigurations getLocalItemConfigurations()
							throws IllegalStateException
	{
		if (!bLoggedOn)
			throw new IllegalStateException(NOT_LOGGED_IN_MESSAGE);
		if (masterItemConfigurations == null)
			masterItemConfigurations =
					new ReplicationConfigurationsCollection(this,
											TypeScope.ITEM,
											true,
											getConnection());
		return masterItemConfigurations;
	}

	public ReplicationConfigurations getLocalRequestConfigurations()
									throws IllegalStateException
	{
		if (!bLoggedOn)
			throw new IllegalStateException(NOT_LOGGED_IN_MESSAGE);
		if (masterRequestConfigurations == null)
			masterRequestConfigurations =
					new ReplicationConfigurationsCollection(this,
											TypeScope.REQUEST,
											true,
											getConnection());
		return masterRequestConfigurations;
	}

	/**
	 * The Chdoc getters are aliases for the request scope, so they share the same cached
	 * collections.
	 */
	public ReplicationConfigurations getLocalChdocConfigurations() throws IllegalStateException {
		return getLocalRequestConfigurations();
	}

	public ReplicationConfigurations getRemoteBaselineConfigurations()
						throws IllegalStateException
	{
		if (!bLoggedOn)
			throw new IllegalStateException(NOT_LOGGED_IN_MESSAGE);
		// The false flag makes this the remote (subordinate) baseline collection, cached apart
		// from the local one.
		if (subordinateBlnConfigurations == null)
			subordinateBlnConfigurations =
					new ReplicationConfigurationsCollection(this,
													TypeScope.BASELINE,
													false,
													getConnection());
		return subordinateBlnConfigurations;
	}

	public ReplicationConfigurations getRemoteItemConfigurations()
							throws IllegalStateException
	{
		if (!bLoggedOn)
			throw new IllegalStateException(NOT_LOGGED_IN_MESSAGE);
		if (subordinateItemConfigurations == null)
			subordinateItemConfigurations =
					new ReplicationConfigurationsCollection(this,
											TypeScope.ITEM,
											false,
											getConnection());
		return subordinateItemConfigurations;
	}

	public ReplicationConfigurations getRemoteRequestConfigurations()
									throws IllegalStateException
	{
		if (!bLoggedOn)
			throw new IllegalStateException(NOT_LOGGED_IN_MESSAGE);
		if (subordinateRequestConfigurations == null)
			subordinateRequestConfigurations =
					new ReplicationConfigurationsCollection(this,
											TypeScope.REQUEST,
											false,
											getConnection());
		return subordinateRequestConfigurations;
	}

	/**
	 * Returns the same cached remote request collection as getRemoteRequestConfigurations.
	 */
	public ReplicationConfigurations getRemoteChdocConfigurations() throws IllegalStateException {
		return getRemoteRequestConfigurations();
	}

	public FileFormats getFileFormats()
		throws IllegalStateException
	{
		if (!bLoggedOn)
			throw new IllegalStateException(NOT_LOGGED_IN_MESSAGE);
		if (fileFormats == null)
			fileFormats = new FileFormatsCollection(this, getConnection());
		return fileFormats;
	}

	public Lifecycles getLifecycles()
		throws IllegalStateException
	{
		if (!bLoggedOn)
			throw new IllegalStateException(NOT_LOGGED_IN_MESSAGE);
		if (lifecycles == null)
			lifecycles = new LifecyclesCollection(this, getConnection());
		return lifecycles;
	}

	public Products getProducts()
		throws IllegalStateException
	{
		if (!bLoggedOn)
			throw new IllegalStateException(NOT_LOGGED_IN_MESSAGE);
		if (products == null)
			products = new ProductsCollection(this, getConnection());
		return products;
	}

	public RelationshipNames getRelationshipNames()
		throws IllegalStateException
	{
		if (!bLoggedOn)
			throw new IllegalStateException(NOT_LOGGED_IN_MESSAGE);
		if (relNames == null)
			relNames = new RelationshipNamesCollection(this, getConnection());
		return relNames;
	}

	public ReportFiles getReportFiles()
		throws IllegalStateException
	{
		if (!bLoggedOn)
			throw new IllegalStateException(NOT_LOGGED_IN_MESSAGE);
		if (reportFiles == null)
			reportFiles = new ReportFilesCollection(this, getConnection());
		return reportFiles;
	}

	public Reports getReports()
		throws IllegalStateException
	{
		if (!bLoggedOn)
			throw new IllegalStateException(NOT_LOGGED_IN_MESSAGE);
		if (reports == null)
			reports = new ReportsCollection(this, getConnection());
		return reports;
	}

	public WorkAreas getWorkAreas()
		throws IllegalStateException
	{
		if (!bLoggedOn)
			throw new IllegalStateException(NOT_LOGGED_IN_MESSAGE);
		if (workAreas == null)
			workAreas = new WorkAreasCollection(this, getConnection());
		return workAreas;
	}

	public DeploymentAreas getDeploymentAreas()
		throws IllegalStateException
	{
		if (!bLoggedOn)
			throw new IllegalStateException(NOT_LOGGED_IN_MESSAGE);
		// The same lazy pattern as the other getters: the collection is bound to this admin object
		// and its connection on first use.
		if (deploymentAreas == null)
			deploymentAreas = new DeploymentAreasCollection(this,
				getConnection());
		return deploymentAreas;
	}

	public Roles getRoles()	throws IllegalStateException {
		if (!bLoggedOn) {
			throw new IllegalStateException(NOT_LOGGED_IN_MESSAGE);
		}
		if (this.roleDefs == null) {
			this.roleDefs = new RolesCollection(this, getConnection());
		}
		return this.roleDefs;
	}

	/**
	 * Performs login into Dimensions Database without hostname and datasource.
	 *
	 * @param username User login name.
	 * @param password User login password.
	 * @param dbname Database name to connect to.
	 * @throws DimensionsRuntimeException connection attempt failed.
	 */
	public void login(String username, String password,
			String dbname) throws DimensionsRuntimeException
	{
		// Passes null for hostname and datasource, which the full login sends to the server as
		// empty optional arguments.
		this.login(username, password, dbname, null, null);
	}

	/**
	 * Performs login into Dimensions Database with the specified login parameters.
	 *
	 * @param username User login name.
	 * @param password User login password.
	 * @param dbname Database name to connect to.
	 * @param hostname User workstation name (optional).
	 * @param datasource connection string (optional).
	 *
	 * @throws DimensionsRuntimeException if parameters are missing, the user is
	 *  already logged in, or the connection attempt failed.
	 */
	public void login(String username, String password,
			String dbname, String hostname, String datasource)
			throws DimensionsRuntimeException
	{
		// Login is only attempted when not already logged in; otherwise the else branch throws
		// instead of logging in again.
		if (!bLoggedOn)
		{
			BaseSession session;

			// Only the user name, password and database name are required; hostname and datasource
			// may be null.
			if (   username == null
				|| password == null
				|| dbname == null)
			{
				throw new DimensionsRuntimeException("Error: Missing login parameters.");
			}

			// The session object is handed to the login command and registered with the system
			// only after execute returns without an exception.
			session = new BaseSession();
			try
			{
				Cmd cmd = AdmCmd.getCmd("Server.Login");

				cmd.setAttrValue("-CmdArguments.userName", username);
				cmd.setAttrValue("-CmdArguments.userPassword", password);
				cmd.setAttrValue("-CmdArguments.userDbName", dbname);
				cmd.setAttrValue("-CmdArguments.userDbPassword", "");
				cmd.setAttrValue("-CmdArguments.userHostname", hostname);
				cmd.setAttrValue("-CmdArguments.datasource", datasource);
				cmd.setAttrValue("-CmdArguments.SessionBean",  session);
				cmd.execute();

				DimSystem sys = DimSystem.getSystem();
				sys.registerSession(session);

				// Set only after execute and registration succeed, so a failed login leaves the
				// object logged out.
				bLoggedOn = true;			// set login indicator
			}
			catch(AdmException ex )
			{
				// The AdmException is passed on to the shared handler; bLoggedOn stays false
				// whatever the handler does.
				ExceptionHandler.handleException(ex);
			}
		}
		else
		{
			throw new DimensionsRuntimeException("User already logged in. Please logout first.");
		}
	}

	/**
	 * Performs logout from Dimensions Database and drops the cached collections.
	 * @throws DimensionsRuntimeException if not logged in or logout failed.
	 */
	public void logout() throws DimensionsRuntimeException {
		// Unlike the getters, this method reports a missing login with a
		// DimensionsRuntimeException.
		if (!bLoggedOn) {
			throw new DimensionsRuntimeException(NOT_LOGGED_IN_MESSAGE);
		}
		try
		{
			// Runs on the current thread without installing this object's connection, unlike
			// authorize and runCommand.
			AdmCmd.getCmd("Server.Logout").execute();
		}
		catch(AdmException ex )
		{
			throw new DimensionsRuntimeException("Logout failed. Reason:  "+ex.getMessage());
		}
		finally {
			// Runs whether or not the logout command failed, so the session is unregistered and
			// every cached collection except the connection is dropped even when a
			// DimensionsRuntimeException is thrown.
			DimSystem sys = DimSystem.getSystem();
			sys.unregisterSession();
			bLoggedOn = false;
			branches = null;
			fileFormats = null;
			lifecycles = null;
			products = null;
			relNames = null;
			reportFiles = null;
			reports = null;
			roleDefs = null;
			buildStages = null;
			masterItemConfigurations = null;
			masterBlnConfigurations = null;
			subordinateItemConfigurations = null;
			subordinateBlnConfigurations = null;
			databaseOptions = null;
			uploadEnvironments = null;
			mailNotifications = null;
			workAreas = null;
			deploymentAreas = null;
			masterRequestConfigurations = null;
			subordinateRequestConfigurations = null;
		}
	}

	/**
	 * @see DimensionsDatabaseAdmin#runCommand(String)
	 */
	public void runCommand (String aSkitCommand)
		throws CommandFailedException, IllegalStateException
	{
		if (!bLoggedOn)
			throw new IllegalStateException(NOT_LOGGED_IN_MESSAGE);
		// Rejects a null command before switching the thread connection, so no connection is
		// installed for a call that cannot run.
		if (aSkitCommand == null)
			throw new NullPointerException("Error: command was not specified.");
		DimensionsConnection previousConnection = DimensionsConnectionManager.setThreadConnection(getConnection());
		try
		{
			Cmd cmd = AdmCmd.getCmd("Server.Run");
			cmd.setAttrValue("-CmdArguments.command", aSkitCommand);
			cmd.execute();
		}
		catch (AdmException admExc)
		{
			// Unlike authorize, keeps the server's failure text as the exception message.
			throw new CommandFailedException(admExc.getMessage());
		}
		finally
		{
			DimensionsConnectionManager.unsetThreadConnection(previousConnection);
		}
	}

	/**
	 * @see DimensionsDatabaseAdmin#getReplication()
	 */
	public Replication getReplication()
		throws IllegalStateException
	{
		if (!bLoggedOn)
			throw new IllegalStateException(NOT_LOGGED_IN_MESSAGE);
		// Replication is implemented by this class itself, so the returned object shares its login
		// state and its cached configuration collections.
		return this;
	}

	public DimensionsDatabaseOptions getDatabaseOptions()
							throws IllegalStateException
	{
		if (!bLoggedOn)
			throw new IllegalStateException(NOT_LOGGED_IN_MESSAGE);
		// Cached like the collections, and also reset by clearCaches and logout.
		if (databaseOptions == null)
			databaseOptions = new DimensionsDatabaseOptionsImpl(getConnection());
		return databaseOptions;
	}

	/**
	 * Has no login check. It nulls the same cached fields that logout nulls but keeps the login
	 * state and the connection, so later getter calls rebuild fresh objects on the same
	 * connection.
	 */
	public void clearCaches()
	{
		branches = null;
		fileFormats = null;
		lifecycles = null;
		products = null;
		relNames = null;
		reportFiles = null;
		reports = null;
		roleDefs = null;
		buildStages = null;
		masterItemConfigurations = null;
		masterBlnConfigurations = null;
		subordinateItemConfigurations = null;
		subordinateBlnConfigurations = null;
		databaseOptions = null;
		uploadEnvironments = null;
		mailNotifications = null;
		workAreas = null;
		deploymentAreas = null;
		masterRequestConfigurations = null;
		subordinateRequestConfigurations = null;
	}
}
