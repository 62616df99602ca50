/*
 * Wraps a DariusSuperQueryImpl and forwards each instance call to it unchanged, so the query is
 * built, run and read through one object. The methods fall into configuration (object type, scope,
 * flags, selects, where criteria, relationships, ordering, paging), execution (readStart, read,
 * close) and column access by position. Saving and report calls also go through the wrapped
 * instance. Static helpers return defaults and shared tables of the implementation class, and load
 * uses the current session's connection rather than an instance. Three list overloads of addRel
 * and addUserRel catch every exception and log it instead of throwing.
 */
package solsario.adm.dimensions.server.query;

import java.util.List;
import java.util.Map;
import java.util.Vector;

import solsario.adm.dimensions.exception.DBIOException;
import solsario.adm.dimensions.exception.DimConnectionException;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.userattrs.AttributeDefinition;
import solsario.adm.dimensions.system.DimSystem;
import solsario.adm.dimensions.util.Debug;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.session.Session;

public class SuperQuery {
	/**
	 * Assigned only in the constructor and never replaced, so all configuration and read state of
	 * the query lives in this one implementation object.
	 */
	private DariusSuperQueryImpl sq = null;

	/**
	 * 
	 * @throws AdmObjectException
	 *             Throws if the implementation cannot be instanciated
	 */
	public SuperQuery() throws AdmObjectException {
		sq = new DariusSuperQueryImpl();
	}

	public void setFlags(int flag) {
		sq.setFlags(flag);
	}

	public void setFlagsEx(int flagEx) {
		sq.setFlagsEx(flagEx);
	}

	/**
	 * Passes the requested attribute list through and returns the implementation's Vector
	 * unchanged.
	 */
	public Vector getAttrMapList(List requestedAttributes) {
		return sq.getAttrMapList(requestedAttributes);
	}

	/**
	 * Sets the object type class.
	 */
	public void setObjectType(Class c) {
		sq.setObjectType(c);
	}

	/**
	 * Gets the object class.
	 */
	public Class getObjectClass() {
		return sq.getObjectClass();
	}

	/**
	 * Sets the scope.
	 */
	public void setScope(AdmBaseId o) {
		sq.setScope(o);
	}

	/**
	 * Retrieves the scope.
	 */
	public AdmBaseId getScope() {
		return sq.getScope();
	}

	public boolean addSelect(String attr) {
		return sq.addSelect(attr);
	}

	public boolean addSelect(String attr, int flags) {
		return sq.addSelect(attr, flags);
	}

	public boolean addSelect(AttributeDefinition def) {
		return sq.addSelect(def);
	}

	public List addSelect(List attrs, Map nameToNum) {
		return sq.addSelect(attrs, nameToNum);
	}

	public void addOutputString() {
		sq.addOutputString();
	}

	public void addOutputLong() {
		sq.addOutputLong();
	}

	public void addWhere(String attr, String value) {
		sq.addWhere(attr, value);
	}

	public void setCriteria(List names, List values, List flags) {
		sq.setCriteria(names, values, flags);
	}

	public void addWhere(String attr, String value, int operator) {
		sq.addWhere(attr, value, operator);
	}

	public void addWhere(String attr, List l, int operator) {
		sq.addWhere(attr, l, operator);
	}

	public void addWhere(AttributeDefinition def, String value) {
		sq.addWhere(def, value);
	}

	public void addRel(AdmObject obj, int flags) {
		sq.addRel(obj, flags);
	}

	public void addRel(AdmObject obj) {
		sq.addRel(obj);
	}

	/**
	 * Unlike the single-object overloads, any exception from adding a list is passed to
	 * Debug.error and swallowed. The caller gets no sign that the call failed and cannot tell from
	 * the return value.
	 */
	public void addRel(List l) {
		try {
			sq.addRel(l);
		} catch (Exception ex) {
			Debug.error(ex);
		}

	}

	public void addRel(AdmObject obj, int flags, String sysRel) {

		sq.addRel(obj, flags, sysRel);
	}

	public void addRel(AdmObject obj, String sysRel) {

		sq.addRel(obj, sysRel);
	}

	public void addRel(List l, String sysRel) {

		// Same logging rule as the list form without a system relationship: exceptions are logged,
		// not rethrown.
		try {
			sq.addRel(l, sysRel);
		} catch (Exception ex) {
			Debug.error(ex);
		}
	}

	public void addUserRel(AdmObject obj, int flags, List userRels) {

		sq.addUserRel(obj, flags, userRels);
	}

	public void addUserRel(AdmObject obj, List userRels) {

		sq.addUserRel(obj, userRels);
	}

	public void addUserRel(List l, List userRels) {
		// User relationships given as a list follow the same rule: failures are logged through
		// Debug.error and not reported to the caller.
		try {
			sq.addUserRel(l, userRels);
		} catch (Exception ex) {
			Debug.error(ex);
		}
	}
	public void addOrder(String attr, boolean isDescending) {
		sq.addOrder(attr, isDescending);
	}

	public void addOrder(String attr, int flags) {
		sq.addOrder(attr, flags);
	}

	public void addOrder(int attr_no, String value, int flags, long encode) {
		sq.addOrder(attr_no, value, flags, encode);
	}

	public void addDefaultOrder() {
		sq.addDefaultOrder();
	}

	public boolean isSupported() throws DimConnectionException {
		return sq.isSupported();
	}

	public String viewSQL() throws DBIOException {
		return sq.viewSQL();
	}

	/**
	 * Static, so it needs no instance. It returns whatever the implementation defines as default
	 * ordering for the given class.
	 */
	public static List getDefaultOrder(Class cs) {
		return DariusSuperQueryImpl.getDefaultOrder(cs);
	}

	public static List getDefaultOrderFlags(Class cs) {
		return DariusSuperQueryImpl.getDefaultOrderFlags(cs);
	}

	/**
	 * Reads the connection from the session held by DimSystem at call time, so it works without a
	 * SuperQuery instance but depends on that session being present.
	 */
	public static RetrievedSQ load(int queryUid) throws DimConnectionException {
		return ClientSuperQuery.load(((Session)DimSystem.getSystem().getSession()).getConnection(), queryUid);
	}
	
	/**
	 * Returns the implementation's static table itself, not a copy. Any change made through this
	 * map is seen by every query in the process.
	 */
	public static Map getAttrMap () {
		return DariusSuperQueryImpl.admNumberAttrTable;
	}
	
	/**
	 * Same rule as getAttrMap: the shared static table is handed out directly, so treat it as
	 * read-only.
	 */
	public static Map getAttrToNumMap () {
		return DariusSuperQueryImpl.admAttrNumberTable;
	}

	public boolean save(String title, boolean publicQuery, int queryUid) throws DimConnectionException {
		return sq.save(title, publicQuery, queryUid);
	}

	public boolean saveSQML(int objClass, String SQML, String title, boolean publicQuery, int queryUid) throws DimConnectionException {
		return sq.saveSQML(objClass, SQML, title, publicQuery, queryUid);
	}

	public boolean addReport(int reportType, int[] groupByAttrs, int[] flags, int dateSpan) throws DimConnectionException {
		return sq.addReport(reportType, groupByAttrs, flags, dateSpan);
	}

	public void readStart(int flags) throws DBIOException, AdmObjectException, DimConnectionException {
		sq.readStart(flags);
	}

	public void readStart() throws DBIOException, AdmObjectException, DimConnectionException {
		sq.readStart();
	}

	public List readStartWithAttrs(List attrs, int flags) throws DBIOException, AdmObjectException, DimConnectionException {
		return sq.readStartWithAttrs(attrs, flags);
	}

	/**
	 * Same as calling the two-argument form with flags set to 0.
	 */
	public List readStartWithAttrs(List attrs) throws DBIOException, AdmObjectException,	DimConnectionException {
		return readStartWithAttrs(attrs, 0);
	}

	public boolean read(int flags) throws DBIOException, AdmObjectException,
			DimConnectionException {
		return sq.read(flags);
	}

	public boolean read() throws DBIOException, AdmObjectException, DimConnectionException {

		return sq.read();
	}

	public void close() throws DBIOException, AdmObjectException {
		sq.close();
	}

	/**
	 * Reads from the implementation's current position, so it depends on readStart and read having
	 * been called first; the wrapper itself checks nothing.
	 */
	public Object getObject(int pos) throws DBIOException, AdmObjectException {
		return sq.getObject(pos);
	}

	public String getString(int pos) throws DBIOException, AdmObjectException {
		return sq.getString(pos);
	}

	public long getLong(int pos) throws DBIOException, AdmObjectException {
		return sq.getLong(pos);
	}

	public int getInt(int pos) throws DBIOException, AdmObjectException {
		return sq.getInt(pos);
	}

	/**
	 * The paging setters only store values in the implementation. Whether they take effect depends
	 * on setting them before the read calls that use them.
	 */
	public void setStartRank(int start_rank) {
		sq.setStartRank(start_rank);
	}

	public void setPageSize(int page_size) {
		sq.setPageSize(page_size);
	}

	public void setNeedMaxRows(boolean need_max_rows) {
		sq.setNeedMaxRows(need_max_rows);
	}

	public int getStartRank() {
		return sq.getStartRank();
	}

	public int getPageSize() {
		return sq.getPageSize();
	}

	public boolean getNeedMaxRows() {

		return sq.getNeedMaxRows();
	}

	/**
	 * Like the column getters, it may throw DBIOException or AdmObjectException from the
	 * implementation, unlike the plain getStartRank and getPageSize accessors.
	 */
	public int getMaxRows() throws DBIOException, AdmObjectException {
		return sq.getMaxRows();
	}
}
