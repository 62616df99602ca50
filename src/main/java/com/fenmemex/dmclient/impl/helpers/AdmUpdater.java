/*
 * Updates a work area or a deployment area on the server, given a details object that carries new
 * values and an "updated" flag for each field. Each public method builds a "WithAttrs.Update"
 * command for the file area class and fills a new FileArea with only the flagged values.
 * setCommonAttrs fills the fields that both area kinds share. The command also gets one of the
 * static attribute-name lists and is run through the inherited executeCommand. The result message
 * is printed and the result's user data is returned as an AdmBaseId.
 */
package com.fenmemex.dmclient.impl.helpers;

import com.fenmemex.dmclient.api.DeploymentAreaAdminUpdateDetails;
import com.fenmemex.dmclient.objects.FileAreaAdminUpdateDetails;
import com.fenmemex.dmclient.objects.WorkAreaAdminUpdateDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.AdmResult;
import solsario.adm.dimensions.exception.DimBaseException;
import solsario.adm.dimensions.objects.FileArea;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.util.Debug;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.Cmd;

/**
 * Collection of helper methods for updating objects. Used to update work and deployment areas.
 */
public class AdmUpdater extends AdmCmdRunner {

	/**
	 * Attribute names shared by both area kinds, eight in all. The cast to Object makes
	 * Arrays.asList produce a List<Object>, which can then seed the two lists below.
	 */
	private static final List<Object> commonAttrs = Arrays.asList((Object)"-AdmAttrNames.id",
			                        "-AdmAttrNames.area_netnode_name",
			                        "-AdmAttrNames.area_directory",
			                        "-AdmAttrNames.description",
			                        "-AdmAttrNames.type_name",
			                        "-AdmAttrNames.area_username",
			                        "-AdmAttrNames.area_password",
			                        "-AdmAttrNames.area_owner");
	
	/**
	 * Copied into an ArrayList because the Arrays.asList view is fixed-size, so calling add on it
	 * directly would throw UnsupportedOperationException. This works only because commonAttrs is
	 * declared above, and static initializers run in textual order.
	 */
	private static final List<Object> workAreaAttrs = new ArrayList<Object>(commonAttrs);
	static {
		// Gives the work-area list nine names: the eight common ones plus user_list.
		workAreaAttrs.add("-CmdArguments.user_list");
	}

	private static final List<Object> deploymentAreaAttrs = new ArrayList<Object>(commonAttrs);
	static {
		// Gives the deployment-area list sixteen names: the eight common ones plus these eight
		// deployment-specific ones.
		deploymentAreaAttrs.addAll(Arrays.asList(
                                    "-AdmAttrNames.stage_id",
                                    "-AdmAttrNames.status",
                                    "-AdmAttrNames.template_id",
                                    "-AdmAttrNames.area_transfer_pre_script",
                                    "-AdmAttrNames.area_transfer_post_script",
                                    "-AdmAttrNames.area_transfer_fail_script",
                                    "-AdmAttrNames.area_library_cache_area",
                                    "-AdmAttrNames.area_script_parameters"
                                    ));
	}
	
	/**
	 * Updates a work area
	 * @param details The details.
	 * @return The updated area.
	 * @throws AdmObjectException
	 * @throws AttrException
	 * @throws DimBaseException
	 * @throws AdmException
	 */
	public static AdmBaseId updateWorkArea(WorkAreaAdminUpdateDetails details) throws
	AdmObjectException, AttrException, DimBaseException, AdmException {
        Cmd cmd = AdmCmd.getCmd("WithAttrs.Update", AdmClassNames.ADM_FILE_AREA_CLASS);
        // A fresh FileArea holds only the values set below, so any field whose flag is false is
        // never given a value.
        AdmObject admObj = new FileArea();
        // The area type is always set, whatever the details flags say.
        admObj.setAttrValue("-AdmAttrNames.type_name", com.fenmemex.dmclient.api.FileArea.TYPE_WORK_AREA);
        setCommonAttrs(details, admObj);
        if (details.isUserListUpdated()) {
            admObj.setAttrValue("-CmdArguments.user_list", details.getUserList());
        }
        cmd.setAttrValue("-CmdArguments.AdmObject", admObj);
        // The command's id comes from getName(), while setCommonAttrs gives the object's id from
        // getFileAreaToUpdateName(); both are set on every call.
        cmd.setAttrValue("-AdmAttrNames.id", details.getName());
        // The whole name list is passed even when few values were set; for example, a call that
        // changes only the description still sends all nine work-area names.
        cmd.setAttrValue("-CmdArguments.attributeNames", workAreaAttrs);
   		AdmResult admResult = (AdmResult)executeCommand(cmd);
		Debug.println(admResult.getResultMsg());
		// If the result's user data is not an AdmBaseId, this cast throws ClassCastException.
		AdmBaseId admBaseId = (AdmBaseId)admResult.getUserData();
		return admBaseId;
	}


	/**
	 * Updates a deployment area
	 * @param details The details.
	 * @return The updated area.
	 * @throws AdmObjectException
	 * @throws AttrException
	 * @throws DimBaseException
	 * @throws AdmException
	 */
	public static AdmBaseId updateDeploymentArea(DeploymentAreaAdminUpdateDetails details) throws
	AdmObjectException, AttrException, DimBaseException, AdmException {
        Cmd cmd = AdmCmd.getCmd("WithAttrs.Update", AdmClassNames.ADM_FILE_AREA_CLASS);
        AdmObject admObj = new FileArea();
        // Same flow as updateWorkArea, but with the deployment type and the deployment-specific
        // fields below.
        admObj.setAttrValue("-AdmAttrNames.type_name", com.fenmemex.dmclient.api.FileArea.TYPE_DEPLOYMENT_AREA);
        setCommonAttrs(details, admObj);
        if (details.isStageUpdated()) {
        	admObj.setAttrValue("-AdmAttrNames.stage_id", details.getStage());
        }
        if (details.isStatusUpdated()) {
        	admObj.setAttrValue("-AdmAttrNames.status", details.getStatus());
        }
        if (details.isFilterUpdated()) {
        	admObj.setAttrValue("-AdmAttrNames.template_id", details.getFilter());
        }
        if (details.isPreTransferScriptUpdated()) {
        	admObj.setAttrValue("-AdmAttrNames.area_transfer_pre_script", details.getPreTransferScript());
        }
        if (details.isPostTransferScriptUpdated()) {
        	admObj.setAttrValue("-AdmAttrNames.area_transfer_post_script", details.getPostTransferScript());
        }
        if (details.isFailTransferScriptUpdated()) {
        	admObj.setAttrValue("-AdmAttrNames.area_transfer_fail_script", details.getFailTransferScript());
        }
        if (details.isLibraryCacheAreaUpdated()) {
        	admObj.setAttrValue("-AdmAttrNames.area_library_cache_area", details.getLibraryCacheArea());
        }
        if (details.isScriptParametersUpdated()) {
        	admObj.setAttrValue("-AdmAttrNames.area_script_parameters", details.getScriptParameters());
        }
        cmd.setAttrValue("-CmdArguments.AdmObject", admObj);
        cmd.setAttrValue("-AdmAttrNames.id", details.getName());
        // Paired with the sixteen-name deployment list instead of the work-area list.
        cmd.setAttrValue("-CmdArguments.attributeNames", deploymentAreaAttrs);
   		AdmResult admResult = (AdmResult)executeCommand(cmd);
		Debug.println(admResult.getResultMsg());
		AdmBaseId admBaseId = (AdmBaseId)admResult.getUserData();
		return admBaseId;
	}

	/**
	 * Sets the common file area attributes.
	 * @param details The details describing the attributes that will be set. 
	 * @param admObj The AdmObject to set the supplied attributes into.
	 * @throws AdmObjectException
	 */
	private static void setCommonAttrs(FileAreaAdminUpdateDetails details, AdmObject admObj) throws AdmObjectException {
		// The id is set unconditionally; the six optional fields that follow are written only when
		// their flag is true.
		admObj.setAttrValue("-AdmAttrNames.id", details.getFileAreaToUpdateName());
        if (details.isNetworkNodeUpdated()) {
        	admObj.setAttrValue("-AdmAttrNames.area_netnode_name", details.getNetworkNode());
        }
        if (details.isDirectoryUpdated()) {
        	admObj.setAttrValue("-AdmAttrNames.area_directory", details.getDirectory());
        }
        if (details.isDescriptionUpdated()) {
        	admObj.setAttrValue("-AdmAttrNames.description", details.getDescription());
        }
        if (details.isUserUpdated()) {
        	admObj.setAttrValue("-AdmAttrNames.area_username", details.getUser());
        }
        if (details.isPasswordUpdated()) {
        	admObj.setAttrValue("-AdmAttrNames.area_password", details.getPassword());
        }
        if (details.isOwnerUpdated()) {
        	admObj.setAttrValue("-AdmAttrNames.area_owner", details.getOwner());
        }
	}


}
