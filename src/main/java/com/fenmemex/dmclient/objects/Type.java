package com.fenmemex.dmclient.objects;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;
import com.fenmemex.dmclient.collections.AttributeBlocks;
import com.fenmemex.dmclient.collections.AttributeDefinitions;

import java.util.List;
import java.util.Set;

/**
 * Represents a Dimensions type, which is a class of work item (item, request or
 * project). Each item, request or project belongs to a particular class, which
 * determines the data that is captured for that item or request. An
 * administrator encapsulates this knowledge by means of a type.
 */
public interface Type extends DimensionsObject {

    /**
     * Returns the scope of this type (item / request / project / part /
     * baseline / user).
     *
     * @return the scope of this Type
     * @throws DimensionsRuntimeException
     */
    TypeScope getScope() throws DimensionsRuntimeException;

    /**
     * Returns the name of this Type. Note that the uniqueness of this name
     * depends on the scope of the Type.
     *
     * @return the name of this Type
     * @throws DimensionsRuntimeException
     */
    String getName() throws DimensionsRuntimeException;

    /**
     * Returns the description of this Type.
     *
     * @return the description of this Type
     * @throws DimensionsRuntimeException
     */
    String getDescription() throws DimensionsRuntimeException;

    /**
     * Sets the description of this type.
     *
     * @param description
     *            description of this type
     * @throws DimensionsRuntimeException
     */
    void setDescription(String description) throws DimensionsRuntimeException;

    /**
     * Returns the product this Type lives within.
     *
     * @return the product this Type lives within
     * @throws DimensionsRuntimeException
     */
    Product getProduct() throws DimensionsRuntimeException;

    /**
     * Returns the lifecycle of this Type.
     *
     * @return lifecycle of this type
     * @throws DimensionsRuntimeException
     */
    Lifecycle getLifecycle() throws DimensionsRuntimeException;

    /**
     * Sets the lifecycle of this Type. Only setable if this type has been
     * instantiated through a session (i.e. referenced by an actual repository).
     * The lifecycle can only be set to that of one of its super types.
     *
     * @param lifecycle
     * @throws DimensionsRuntimeException
     */
    void setLifecycle(Lifecycle lifecycle) throws DimensionsRuntimeException;

    /**
     * Returns a bitmap of options for this type. The Boolean options are set by
     * adding together the appropriate options for the item type you are
     * defining.
     *
     * @return options as a bitmap
     * @throws DimensionsRuntimeException
     */
    int getOptions() throws DimensionsRuntimeException;

    /**
     * Sets the options for this Type. The Boolean options are set by adding
     * together the appropriate options for the item type you are defining.
     *
     * @param options
     *            the options for this type as a bitmap
     * @throws DimensionsRuntimeException
     */
    void setOptions(int options) throws DimensionsRuntimeException;

    /**
     * Returns the AttributeDefinitions for this Type.
     *
     * @param attributeType
     *            the ADM attribute type
     *
     * @return the AttributeDefinitions
     * @throws DimensionsRuntimeException
     */
    AttributeDefinitions getAttributeDefinitions(AttributeType attributeType)
            throws DimensionsRuntimeException;

    /**
     * Returns the Attribute Blocks for this Type. Note that if copying
     * attributes blocks between types, you need to copy the attribute blocks
     * first, then the attributes, and then the rules.
     *
     * @return the AttributeBlocks
     * @throws DimensionsRuntimeException
     */
    AttributeBlocks getAttributeBlocks() throws DimensionsRuntimeException;

    /**
     * Copies the user defined attributes from the source type into this type.
     * User defined attributes are self-defined non-standard attributes.
     *
     * @param sourceType
     *            the type to copy attributes from
     * @throws DimensionsRuntimeException
     */
    void copyAttributes(Type sourceType) throws DimensionsRuntimeException;

    /**
     * Copies the user defined rules from the source type into this type.
     * Standard and customer defined rules types in this type are not affected.
     *
     * @param sourceType
     * @throws DimensionsRuntimeException
     */
    void copyRules(Type sourceType) throws DimensionsRuntimeException;

    /**
     * Gets all attribute rules for the specified attribute.
     *
     * @param attrName the attribute name.
     * @throws DimensionsRuntimeException
     */
    List getAttributeRules(String attrName) throws DimensionsRuntimeException;

    /**
     * Adds an attribute rule to this type.
     * <p>
     * Note: please read the supplied example code for correct formation of and
     * addition of rules - misformed rules will result in a
     * ObjectNotFoundException thrown when attempting to select based on a
     * rule-filtered attribute.
     *
     * @param details object containing the rule to add
     * @throws DimensionsRuntimeException
     */
    void addRule(AttributeRuleDetails details)
            throws DimensionsRuntimeException;

    /**
     * Deletes an attribute rule from this type.
     *
     * @param details object containing the rule to delete
     * @throws DimensionsRuntimeException
     */
    void deleteRule(AttributeRuleDetails details)
            throws DimensionsRuntimeException;

    /**
     * Saves any changes made to the attributes, blocks and rules of this type.
     *
     * @throws DimensionsRuntimeException
     */
    void save() throws DimensionsRuntimeException;

    /**
     * Retrieves the default role-based attribute section (RBA)
     *
     * @return the default RBA
     * @throws DimensionsRuntimeException
     */
    String getDefaultRoleSection() throws DimensionsRuntimeException;

    /**
     * Retrieves RBA sections
     *
     * @return RBA sections
     * @throws DimensionsRuntimeException
     */
    List getRoleSections() throws DimensionsRuntimeException;

    /**
     * Retrieves state-specific attributes for the RBA section
     *
     * @param attrSection the attribute section.
     * @return RBA state-specific attributes for the section
     * @throws DimensionsRuntimeException
     */
    List<AttributeDefinition> getAttributesForRoleSection(String attrSection)
            throws DimensionsRuntimeException;

    /**
     * Retrieves attributes for the RBA section, filtering for mandatory and/or
     * read-only.
     *
     * @param attrSection
     *            the attribute section.
     * @param mandatory
     *            filter on mandatory attributes
     * @param readOnly
     *            filter on read-only attributes
     * @return RBA state-specific attributes for the section
     * @throws DimensionsRuntimeException
     */
    List<AttributeDefinition> getAttributesForRoleSection(String attrSection,
            boolean mandatory, boolean readOnly) throws DimensionsRuntimeException;

    /**
     * Retrieves state-specific attributes for the capability
     *
     * @param state the state.
     * @param capability the role capability
     * @param minorState the minor state.
     * @param editable filter on editable attributes
     * @param enabled filter on enabled attributes
     * @param mandatory filter on mandatory attributes
     * @throws DimensionsRuntimeException
     */
    List<AttributeDefinition> getAttributesForRoleSection(String state,
            String capability, String minorState, boolean editable,
            boolean enabled, boolean mandatory) throws DimensionsRuntimeException;

    /**
     * Returns the attribute numbers for the attribute section.
     *
     * @param attrSection the attribute section.
     * @throws DimensionsRuntimeException
     */
    Set<Integer> getAttributesNumbers(String attrSection)
            throws DimensionsRuntimeException;

    /**
     * Overload that selects attribute numbers by state and role capability instead of by attribute
     * section. It mirrors the state and capability form of getAttributesForRoleSection.
     */
    Set<Integer> getAttributesNumbers(String state, String capability)
            throws DimensionsRuntimeException;

    /**
     * Set whether this change document type is disabled. The property is used
     * for all change documents of this type as well.
     *
     * @param disabled
     *            true if the change document type is disabled
     * @throws DimensionsRuntimeException
     */
    void setDisabled(boolean disabled) throws DimensionsRuntimeException;

    /**
     * Returns whether this change document type is disabled. The property is
     * used for all change documents of this type as well.
     *
     * @return Boolean
     * @throws DimensionsRuntimeException
     */
    boolean isDisabled() throws DimensionsRuntimeException;

    void flush();
}
