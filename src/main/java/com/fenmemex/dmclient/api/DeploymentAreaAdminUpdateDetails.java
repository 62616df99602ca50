/*
 * Collects only the deployment area settings a caller chooses to change, on top of the file area
 * update details it extends. Each setting is stored in the inherited updatedParameters map under
 * its own typed key. It has a getter that reads that key, a setter that puts into it, and an
 * isXUpdated method that reports whether the key is present, so a later update step can change
 * just the settings that were set. Only stage and status reject bad input; the other setters
 * accept any value.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.FileAreaAdminUpdateDetails;
import com.fenmemex.dmclient.util.TypeSafeValueKey;

import java.util.List;
import java.util.Map;

public class DeploymentAreaAdminUpdateDetails extends FileAreaAdminUpdateDetails {

	/**
	 * Each key is typed, so putType and getType for the same key agree on the value type without
	 * casts at the call site; the string names tell the entries apart in the shared map.
	 */
	private static final TypeSafeValueKey<String> STAGE = new TypeSafeValueKey<String>("stage");
	private static final TypeSafeValueKey<String> LIB_CACHE_AREA = new TypeSafeValueKey<String>("libraryCacheArea");
	private static final TypeSafeValueKey<String> PRE_SCRIPT = new TypeSafeValueKey<String>("preScript");
	private static final TypeSafeValueKey<String> POST_SCRIPT = new TypeSafeValueKey<String>("postScript");
	private static final TypeSafeValueKey<String> FAIL_SCRIPT = new TypeSafeValueKey<String>("failScript");
	/**
	 * Script parameters map each name to a list of values, so one parameter can carry several
	 * values.
	 */
	private static final TypeSafeValueKey<Map<String, List<String>>> SCRIPT_PARAMS = new TypeSafeValueKey<Map<String, List<String>>>("scriptParams");
	private static final TypeSafeValueKey<Boolean> STATUS = new TypeSafeValueKey<Boolean>("status");
	private static final TypeSafeValueKey<String> FILTER = new TypeSafeValueKey<String>("filter");

	public DeploymentAreaAdminUpdateDetails(String name) {
		super(name);
	}

	public String getLibraryCacheArea() {
		return updatedParameters.getType(LIB_CACHE_AREA);
	}

	public void setLibraryCacheArea(String libraryCacheArea) {
		updatedParameters.putType(LIB_CACHE_AREA, libraryCacheArea);
	}

	public boolean isLibraryCacheAreaUpdated() {
		return updatedParameters.containsKey(LIB_CACHE_AREA);
	}

	public String getStage() {
		return updatedParameters.getType(STAGE);
	}

	/**
	 * Stage must be a non-empty string, so once a stage is set it cannot be cleared through this
	 * setter; "" and null both throw before the map is touched.
	 */
	public void setStage(String stage) {
		if (stage == null || stage.length() == 0) {
			throw new IllegalArgumentException("Stage cannot be null or an empty String");
		}
		updatedParameters.putType(STAGE, stage);
	}

	public boolean isStageUpdated() {
		return updatedParameters.containsKey(STAGE);
	}

	public String getPreTransferScript()
	{
		return updatedParameters.getType(PRE_SCRIPT);
	}

	public void setPreTransferScript(String preTransferScript)
	{
		updatedParameters.putType(PRE_SCRIPT, preTransferScript);
	}

	/**
	 * Tells whether a value was put under the pre-script key, not whether that value is non-null.
	 */
	public boolean isPreTransferScriptUpdated() {
		return updatedParameters.containsKey(PRE_SCRIPT);
	}

	public String getPostTransferScript() {
		return updatedParameters.getType(POST_SCRIPT);
	}

	public void setPostTransferScript(String postTransferScript) {
		updatedParameters.putType(POST_SCRIPT, postTransferScript);
	}

	public boolean isPostTransferScriptUpdated() {
		return updatedParameters.containsKey(POST_SCRIPT);
	}

	public String getFailTransferScript() {
		return updatedParameters.getType(FAIL_SCRIPT);
	}

	public void setFailTransferScript(String failTransferScript) {
		updatedParameters.putType(FAIL_SCRIPT, failTransferScript);
	}

	public boolean isFailTransferScriptUpdated() {
		return updatedParameters.containsKey(FAIL_SCRIPT);
	}

	public Map<String, List<String>> getScriptParameters() {
		return updatedParameters.getType(SCRIPT_PARAMS);
	}

	public void setScriptParameters(Map<String, List<String>> scriptParameters) {
		updatedParameters.putType(SCRIPT_PARAMS, scriptParameters);
	}

	public boolean isScriptParametersUpdated() {
		return updatedParameters.containsKey(SCRIPT_PARAMS);
	}

	/**
	 * Returns the boxed Boolean stored under the status key rather than a primitive.
	 */
	public Boolean getStatus() {
		return updatedParameters.getType(STATUS);
	}

 	/**
 	 * Null is rejected here, unlike the script and filter setters, so a stored status is always
 	 * true or false.
 	 */
 	public void setStatus(Boolean status) {
		if (status == null) {
			throw new IllegalArgumentException("Status cannot be null");
		}
		updatedParameters.putType(STATUS, status);
	}

	public boolean isStatusUpdated() {
		return updatedParameters.containsKey(STATUS);
	}

	public String getFilter() {
		return updatedParameters.getType(FILTER);
	}

	public void setFilter(String filter) {
		updatedParameters.putType(FILTER, filter);
	}

	public boolean isFilterUpdated() {
		return updatedParameters.containsKey(FILTER);
	}
}
