package com.fenmemex.dmclient.impl.helpers;

import com.fenmemex.dmclient.objects.MailSubscriptionDetails;

import java.util.ArrayList;
import java.util.List;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.AdmResult;
import solsario.adm.dimensions.exception.DimBaseException;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.util.Debug;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.Cmd;

/**
 * Collection of helper methods for executing Dimensions commands that creates relationships between objects and attributes.
 */
public class AdmRelator extends AdmCmdRunner {
	
    /**
     * Assigns an attribute to an Attribute Block.
     * @param attribute The admserver attribute to assign.
     * @param block The admserver block object.
     * @param columnIndex The column number that this attribute will be assigned to.
     * @param remove If true the assignment is removed. If false a new assignment is done.
     * @throws AttrException
     * @throws AdmObjectException
     * @throws DimBaseException
     * @throws AdmException
     */
	public static void assignAttributeToBlock(AdmObject attribute, AdmObject block, int columnIndex, boolean remove) throws AttrException, AdmObjectException, DimBaseException, AdmException {
        // The Relate command is built around the child object, and the object it attaches to is
        // passed as AdmParentObject. Every assign method here follows this pattern.
        Cmd cmd = AdmCmd.getCmd("Relatable.Relate", attribute);
        cmd.setAttrValue("-CmdArguments.AdmParentObject", block);
    	// The column number is passed on the command, and it is set even when removing.
    	cmd.setAttrValue("-AdmAttrNames.attrblock_attr_column_no", new Integer(columnIndex));
        // The remove flag is sent only when true. When it is left unset, the command performs the
        // assignment.
        if (remove) {
        	cmd.setAttrValue("-CmdArguments.remove", Boolean.TRUE);
        }
        // The command result is cast to String for logging. This cast runs only after the command
        // has executed.
        Debug.println((String)executeCommand(cmd));
	}

    /**
     * Assigns an attribute to a Value Set.
     * @param attribute The admserver attribute to assign.
     * @param validset The admserver attribute set object.
     * @param validationGroupName The name of the validation group to apply to the assignment. 
     * @param columnIndex The column number that this attribute will be assigned to.
     * @param autopopulated If true the assigned attribute will be autopopulated.
     * @param remove If true the assignment is removed. If false a new assignment is done.
     * @throws AttrException
     * @throws AdmObjectException
     * @throws DimBaseException
     * @throws AdmException
     */
	public static void assignAttributeToValidset(AdmObject attribute, AdmObject validset, String validationGroupName, int columnIndex, boolean autopopulated, boolean remove) throws 
	AttrException, AdmObjectException, DimBaseException, AdmException {
        Cmd cmd = AdmCmd.getCmd("Relatable.Relate", attribute);
        cmd.setAttrValue("-CmdArguments.AdmParentObject", validset);
        // When removing, only the parent and the remove flag are sent. The validation group,
        // column and autopopulate values are ignored.
        if (remove) {
        	cmd.setAttrValue("-CmdArguments.remove", Boolean.TRUE);
        } else {
        	// The group name is passed through unchanged, including null.
        	cmd.setAttrValue("-AdmAttrNames.ATTRDEF_VALIDATION_GROUP_NAME", validationGroupName);
        	cmd.setAttrValue("-AdmAttrNames.ATTRDEF_LOVCOLUMN", new Integer(columnIndex));
        	// This maps the primitive flag to the shared Boolean constants, the same as
        	// Boolean.valueOf.
        	cmd.setAttrValue("-AdmAttrNames.ATTRDEF_IS_AUTOPOPULATED", ((autopopulated) ? Boolean.TRUE:Boolean.FALSE));
        }
        Debug.println((String)executeCommand(cmd));
	}

    /**
     * Assigns a baseline code to a baseline template rule.
     * @param baselineTemplateRule The Dimensions object of the baseline template rule to assign the baselineCode to.
     * @param baselineCode The baseline code.
     * @throws AttrException
     * @throws AdmObjectException
     * @throws DimBaseException
     * @throws AdmException
     */
    public static void assignBlineCodeToBaselineTemplateRule(AdmObject baselineTemplateRule, AdmObject baselineCode) throws AttrException, AdmObjectException, DimBaseException, AdmException {
		   Cmd cmd = AdmCmd.getCmd("Relatable.Relate", baselineTemplateRule);
		   cmd.setAttrValue("-CmdArguments.AdmParentObject", baselineCode);
		   // There is no remove option here, so this method can only create the relationship.
		   Debug.println(executeCommand(cmd));
    }	
	
	
    /**
     * Assigns a browse template to an object type.
     * @param browseTemplate The browse template to assign.
     * @param objectType The object type to assign the browse template to.
     * @param remove If true the assignment is removed. If false a new assignment is done.
     * @throws AttrException
     * @throws AdmObjectException
     * @throws DimBaseException
     * @throws AdmException
     */
	public static void assignBrowseTemplateToType(AdmObject browseTemplate, AdmObject objectType, boolean remove) throws AttrException, AdmObjectException, DimBaseException, AdmException {
        // Same pattern as the attribute-to-block assignment: the browse template is the child and
        // the object type is the parent.
        Cmd cmd = AdmCmd.getCmd("Relatable.Relate", browseTemplate);
        cmd.setAttrValue("-CmdArguments.AdmParentObject", objectType);
        if (remove) {
        	cmd.setAttrValue("-CmdArguments.remove", Boolean.TRUE);
        }
        Debug.println((String)executeCommand(cmd));
	}
	
    /**
     * Assigns a branch to a repl configuration.
     * @param branch The branch to assign.
     * @param replConfig The repl configuration to assign the branch to.
     * @param remove If true the assignment is removed. If false a new assignment is done.
     * @throws AttrException
     * @throws AdmObjectException
     * @throws DimBaseException
     * @throws AdmException
     */
	public static void assignBranchToReplConfig(AdmObject branch, AdmObject replConfig, boolean remove) throws AttrException, AdmObjectException, DimBaseException, AdmException {
        // Same pattern: the branch is the child and the repl configuration is the parent.
        Cmd cmd = AdmCmd.getCmd("Relatable.Relate", branch);
        cmd.setAttrValue("-CmdArguments.AdmParentObject", replConfig);
        if (remove) {
        	cmd.setAttrValue("-CmdArguments.remove", Boolean.TRUE);
        }
        Debug.println((String)executeCommand(cmd));
	}

    /**
     * Assigns an item type to a repl configuration.
     * @param itemType The item type to assign.
     * @param replConfig The repl configuration to assign the item type to.
     * @param remove If true the assignment is removed. If false a new assignment is done.
     * @throws AttrException
     * @throws AdmObjectException
     * @throws DimBaseException
     * @throws AdmException
     */
	public static void assignItemTypeToReplConfig(AdmObject itemType, AdmObject replConfig, boolean remove) throws AttrException, AdmObjectException, DimBaseException, AdmException {
        // Same pattern: the item type is the child and the repl configuration is the parent.
        Cmd cmd = AdmCmd.getCmd("Relatable.Relate", itemType);
        cmd.setAttrValue("-CmdArguments.AdmParentObject", replConfig);
        if (remove) {
        	cmd.setAttrValue("-CmdArguments.remove", Boolean.TRUE);
        }
        Debug.println((String)executeCommand(cmd));
	}

    /**
     * Assigns a request type to a repl configuration.
     * @param chdocType The change document type to assign.
     * @param replConfig The repl configuration to assign the change document type to.
     * @param remove If true the assignment is removed. If false a new assignment is done.
     * @throws AttrException
     * @throws AdmObjectException
     * @throws DimBaseException
     * @throws AdmException
     */
	public static void assignRequestTypeToReplConfig(AdmObject chdocType, AdmObject replConfig, boolean remove) throws AttrException, AdmObjectException, DimBaseException, AdmException {
        // Same pattern: the change document type is the child and the repl configuration is the
        // parent.
        Cmd cmd = AdmCmd.getCmd("Relatable.Relate", chdocType);
        cmd.setAttrValue("-CmdArguments.AdmParentObject", replConfig);
        if (remove) {
        	cmd.setAttrValue("-CmdArguments.remove", Boolean.TRUE);
        }
        Debug.println((String)executeCommand(cmd));
	}

    /**
     * Assigns a format to an object type.
     * @param format The format to assign.
     * @param objectType The object type to assign the format to.
     * @param remove If true the assignment is removed. If false a new assignment is done.
     * @throws AttrException
     * @throws AdmObjectException
     * @throws DimBaseException
     * @throws AdmException
     */
	public static void assignFormatToType(AdmObject format, AdmObject objectType, boolean remove) throws AttrException, AdmObjectException, DimBaseException, AdmException {
        // Same pattern: the format is the child and the object type is the parent.
        Cmd cmd = AdmCmd.getCmd("Relatable.Relate", format);
        cmd.setAttrValue("-CmdArguments.AdmParentObject", objectType);
        if (remove) {
        	cmd.setAttrValue("-CmdArguments.remove", Boolean.TRUE);
        }
        Debug.println((String)executeCommand(cmd));
	}

    /**
     * Assigns a image to a lifecycle definition.
     * @param imageObj The image to assign.
     * @param lifecycleObj The lifecycle definitions to assign the image to.
     * @param remove If true the assignment is removed. If false a new assignment is done.
     * @throws AttrException
     * @throws AdmObjectException
     * @throws DimBaseException
     * @throws AdmException
     */
	public static void assignImageToLifecycle(AdmObject imageObj, AdmObject lifecycleObj, boolean remove) throws AttrException, AdmObjectException, DimBaseException, AdmException {
        // Same pattern: the image is the child and the lifecycle definition is the parent.
        Cmd cmd = AdmCmd.getCmd("Relatable.Relate", imageObj);
        cmd.setAttrValue("-CmdArguments.AdmParentObject", lifecycleObj);
        if (remove) {
        	cmd.setAttrValue("-CmdArguments.remove", Boolean.TRUE);
        }
        Debug.println((String)executeCommand(cmd));
	}

    /**
     * Assigns an Lifecycle to an object type
     * @param lifecycle The lifecycle object.
     * @param objectType The object type to assign the lifecycle to.
     * @param remove If true the assignment is removed. If false a new assignment is done.
     * @throws AttrException
     * @throws AdmObjectException
     * @throws DimBaseException
     * @throws AdmException
     */
	public static void assignLifecycleToType(AdmObject lifecycle, AdmObject objectType, boolean remove) throws AttrException, AdmObjectException, DimBaseException, AdmException {
        // Same pattern: the lifecycle is the child and the object type is the parent.
        Cmd cmd = AdmCmd.getCmd("Relatable.Relate", lifecycle);
        cmd.setAttrValue("-CmdArguments.AdmParentObject", objectType);
        if (remove) {
        	cmd.setAttrValue("-CmdArguments.remove", Boolean.TRUE);
        }
        Debug.println((String)executeCommand(cmd));
	}
	
    /**
     * Assigns a report file to a report definition.
     * @param reportfileObj The report file to assign.
     * @param reportObj The report definition to assign the report file to.
     * @param remove If true the assignment is removed. If false a new assignment is done.
     * @throws AttrException
     * @throws AdmObjectException
     * @throws DimBaseException
     * @throws AdmException
     */
	public static void assignReportFileToReport(AdmObject reportfileObj, AdmObject reportObj, boolean remove) throws AttrException, AdmObjectException, DimBaseException, AdmException {
        // Same pattern: the report file is the child and the report definition is the parent.
        Cmd cmd = AdmCmd.getCmd("Relatable.Relate", reportfileObj);
        cmd.setAttrValue("-CmdArguments.AdmParentObject", reportObj);
        if (remove) {
        	cmd.setAttrValue("-CmdArguments.remove", Boolean.TRUE);
        }
        Debug.println((String)executeCommand(cmd));
	}
	
    /**
     * Assigns a stage to a lifecycle state.
     * @param stage The stage to assign.
     * @param lifecycleState The lifecycle state to assign the stage to.
     * @param remove If true the assignment is removed. If false a new assignment is done.
     * @throws AttrException
     * @throws AdmObjectException
     * @throws DimBaseException
     * @throws AdmException
     */
	public static void assignStageToLifecycleState(AdmObject stage, AdmObject lifecycleState, boolean remove) throws AttrException, AdmObjectException, DimBaseException, AdmException {
        // Same pattern: the stage is the child and the lifecycle state is the parent.
        Cmd cmd = AdmCmd.getCmd("Relatable.Relate", stage);
        cmd.setAttrValue("-CmdArguments.AdmParentObject", lifecycleState);
        if (remove) {
        	cmd.setAttrValue("-CmdArguments.remove", Boolean.TRUE);
        }
        Debug.println((String)executeCommand(cmd));
	}
	
    /**
     * Assigns an object type to an object type group.
     * @param objectType The object type to assign.
     * @param objectTypeGroup The object type group to assign the object type to.
     * @param remove If true the assignment is removed. If false a new assignment is done.
     * @throws AttrException
     * @throws AdmObjectException
     * @throws DimBaseException
     * @throws AdmException
     */
	public static void assignTypeToItemTypeGroup(AdmObject objectType, AdmObject objectTypeGroup, boolean remove) throws AttrException, AdmObjectException, DimBaseException, AdmException {
         // Same pattern: the object type is the child and the object type group is the parent.
         Cmd cmd = AdmCmd.getCmd("Relatable.Relate", objectType);
         cmd.setAttrValue("-CmdArguments.AdmParentObject", objectTypeGroup);
        if (remove) {
        	cmd.setAttrValue("-CmdArguments.remove", Boolean.TRUE);
        }
        Debug.println((String)executeCommand(cmd));
	}	
	
	/**
	 * Disabled default constructor.
	 */
    private AdmRelator() {}

    

	/**
	 * Subscribes a user or a group to a mail notification, or removes the subscription.
	 * @param mailSubscription
	 * @param subscriptionObject
	 * @param isGroup
	 * @param isAssign 
	 * @throws AdmException
	 */
	public static void assignMailSubscription(MailSubscriptionDetails mailSubscription, AdmObject subscriptionObject, boolean isGroup, boolean isAssign) throws AdmException {

		// Users and groups use different commands and different flag attribute names. The
		// remaining arguments are shared by both.
		final Cmd cmd;
		if (isGroup) {
			cmd = AdmCmd.getCmd("Assignable.SubscribeGroupsToMailNotif");
			// A false value sends an unsubscribe through the same command rather than a separate
			// one.
			cmd.setAttrValue("-AdmAttrNames.is_group_sub_to_notif", isAssign);
		} else {
			cmd = AdmCmd.getCmd("Assignable.SubscribeUsersToMailNotif");
			cmd.setAttrValue("-AdmAttrNames.is_user_sub_to_notif", isAssign);
		}
		
		// The notification being subscribed to is given by subscriptionObject. The subscriber is
		// given by name in the list below.
		cmd.setAttrValue("-CmdArguments.AdmObject", subscriptionObject);
		cmd.setAttrValue("-AdmAttrNames.digest", mailSubscription.isDigest());
		cmd.setAttrValue("-AdmAttrNames.exclude_initiator", mailSubscription.isExcludeInitiator());
	
		// The command takes a list of subscribers, but this method always sends exactly one. A
		// null subscriber name becomes a single null element.
		final List<String> subscribersList = new ArrayList<String>();
		subscribersList.add(mailSubscription.getSubscriberName());

		cmd.setAttrValue("-AdmAttrNames.notif_subscribers", subscribersList);
		
		// Unlike the Relate helpers, this result is cast to AdmResult and its message is logged.
		Debug.println(((AdmResult)executeCommand(cmd)).getResultMsg());

	}
	
	
	

}
