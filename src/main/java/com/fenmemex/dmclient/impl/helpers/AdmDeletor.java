package com.fenmemex.dmclient.impl.helpers;

import com.fenmemex.dmclient.api.AdmObjectHolder;
import com.fenmemex.dmclient.objects.AttributeRuleDetails;

import java.util.Collection;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.AdmResult;
import solsario.adm.dimensions.exception.DimBaseException;
import solsario.adm.dimensions.objects.LifeCycleState;
import solsario.adm.dimensions.objects.TypeUtils;
import solsario.adm.dimensions.objects.collections.Filter;
import solsario.adm.dimensions.objects.collections.FilterCriterion;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.userattrs.FilterImpl;
import solsario.adm.dimensions.util.Debug;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.Cmd;

/**
 * This class is used to delete objects from the database.
 * 
 * 
 */
public class AdmDeletor extends AdmCmdRunner
{
  /**
   * The class holds only static helpers and is not meant to be instantiated.
   */
  private AdmDeletor()
  {}

  /**
   * Delete an AdmObject.
   * 
   * @param admObj
   *            The object to be deleted
   */
  public static void deleteObject(AdmObject admObj) throws AdmObjectException, AttrException, DimBaseException, AdmException
  {
    Cmd cmd = AdmCmd.getCmd("Deletable.Delete", admObj);
    // Assumes the delete command returns a String. Any other result type makes this cast throw
    // ClassCastException.
    Debug.println((String) executeCommand(cmd));
  }

  /**
   * Delete an object in the context of a product.
   * 
   * @param object
   *            The Object to be deleted
   * @param productName
   *            The name of the product passed to the delete command.
   */
  public static void deleteObject(AdmObjectHolder object, String productName) throws AdmObjectException, AttrException,
      DimBaseException, AdmException
  {
    Cmd cmd = AdmCmd.getCmd("Deletable.Delete", object.getAdmObject());
    // The product name is passed to the command together with the object being deleted.
    cmd.setAttrValue("-AdmAttrNames.product_name", productName);
    Debug.println((String) executeCommand(cmd));
  }

  /**
   * Delete a generic object - one that's handled by the base delete implementation.
   * 
   * @param object
   *            The object to be deleted.
   */
  public static void deleteObject(AdmObjectHolder object) throws AdmObjectException, AttrException, DimBaseException,
      AdmException
  {
    Cmd cmd = AdmCmd.getCmd("Deletable.Delete", object.getAdmObject());
    Object result = executeCommand(cmd);
    // Unlike the other deletes, this accepts either a String or an AdmResult. Any other result is
    // deleted without being logged.
    if (result instanceof String)
    {
      Debug.println((String) result);
    }
    else if (result instanceof AdmResult)
    {
      Debug.println(((AdmResult) result).getResultMsg());
    }
  }

  /**
   * Delete an attribute rule from type or life cycle state.
   * 
   * @param details
   *            The rule to be deleted.
   * @param typeObj
   *            The life cycle state or type which contains rule.
   */
  public static void deleteRule(AttributeRuleDetails details, AdmObject typeObj) throws AdmObjectException,
      AttrException, DimBaseException, AdmException
  {
    AdmObject attrObj = AdmGetter.getAttributeDefinitionById(details.getAttributeName(), typeObj);
    // The attribute must exist on the given type or state. If it does not, the error names the
    // parent class, the product and the id.
    if (attrObj == null)
      throw new AdmObjectException("Error: there is no attribute "+details.getAttributeName()+" associated with "
          + TypeUtils.getClassName((java.lang.Class) AdmCmd.getAttributeValue(
          typeObj, "-AdmAttrNames.parent_class")) + " type "
          + AdmCmd.getAttributeValue(typeObj, "-AdmAttrNames.product_name") + ":" + typeObj.getId());
    Filter filter = asFilter(details);
    AdmObject attrRuleObj = AdmGetter.getAttributeRule(attrObj, filter);
    // Finding no matching rule is not an error; in that case nothing is deleted.
    if (attrRuleObj != null)
    {
      Cmd cmd = AdmCmd.getCmd("Deletable.Delete", attrRuleObj);
      Debug.println((String) executeCommand(cmd));
    }
  }

  /**
   * Delete a user-defined attribute.
   * 
   * @param object
   *            The object on which the attribute is based.
   * @param remove
   *            Delete the column in the database as well.
   */
  public static void deleteAttribute(AdmObjectHolder object, boolean remove) throws AdmObjectException, AttrException,
      DimBaseException, AdmException
  {
    Cmd cmd = AdmCmd.getCmd("Deletable.Delete", object.getAdmObject());
    if (remove)
    {
      // The flag is set only when requested; otherwise the command's own default applies.
      cmd.setAttrValue("-CmdArguments.remove", Boolean.TRUE);
    }
    Debug.println((String) executeCommand(cmd));
  }

  /**
   * Delete a replication config.
   * 
   * @param object
   *            The config to be deleted
   * @param remove
   *            Whether to pass the remove flag to the delete command.
   */
  public static void deleteReplConfig(AdmObjectHolder object, boolean remove) throws AdmObjectException, AttrException,
      DimBaseException, AdmException
  {
    Cmd cmd = AdmCmd.getCmd("Deletable.Delete", object.getAdmObject());
    if (remove)
    {
      cmd.setAttrValue("-CmdArguments.remove", Boolean.TRUE);
    }
    Debug.println((String) executeCommand(cmd));
  }

  /**
   * Delete a non-obsolete life cycle state.
   * 
   * @param state
   *            The state to be deleted.
   * @param lifecycle
   *            The life cycle which contains the state.
   */
  public static void deleteNormalState(String state, AdmObject lifecycle) throws AdmObjectException, AttrException,
      DimBaseException, AdmException
  {
    // State names are matched in upper case, so "raised" and "RAISED" delete the same state.
    state = state.toUpperCase();
    LifeCycleState stateObj = new LifeCycleState(state, lifecycle.getAdmBaseId());
    Cmd cmd = AdmCmd.getCmd("Deletable.Delete", stateObj);
    Debug.println((String) executeCommand(cmd));
  }

  // builds the filter that identifies the attribute rule to delete
  private static Filter asFilter(AttributeRuleDetails details)
  {
    // A rule matches only if all six criteria agree. The booleans are boxed because criteria hold
    // objects.
    Filter filter = new FilterImpl();
    Collection crits = filter.criteria();
    crits.add(new FilterCriterion("-AdmAttrNames.attrrule_role_name", details.getUserRole()));
    // Both statuses go through fixState, so case, surrounding spaces and missing values match the
    // stored form.
    crits.add(new FilterCriterion("-AdmAttrNames.attrrule_current_status", fixState(details.getCurrentStatus())));
    crits.add(new FilterCriterion("-AdmAttrNames.attrrule_new_status", fixState(details.getNewStatus())));
    crits.add(new FilterCriterion("-AdmAttrNames.attrrule_is_displayable", details.getDisplayable() ? Boolean.TRUE
        : Boolean.FALSE));
    crits.add(new FilterCriterion("-AdmAttrNames.attrrule_is_mandatory", details.getMandatory() ? Boolean.TRUE
        : Boolean.FALSE));
    crits.add(new FilterCriterion("-AdmAttrNames.attrrule_is_updateable", details.getUpdatable() ? Boolean.TRUE
        : Boolean.FALSE));
    return filter;
  }

  /**
   * Normalises a status for matching. Null, empty or blank input becomes the marker value;
   * anything else is trimmed and upper-cased, so " draft " becomes "DRAFT".
   */
  private static String fixState(String state)
  {
    if (state != null)
    {
      state = state.trim().toUpperCase();
    }
    if (state == null || state.length() == 0)
    {
      // a missing state is matched by the null marker value
      state = "$$$&&&";
    }
    return state;
  }
}
