package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.ReleaseTemplateRule;

import solsario.adm.dimensions.objects.core.AdmObject;

/**
 * Represents a rule of a release template: the design part (id and variant) and the item type or
 * item type group whose items go into the release. The three values together are the key the
 * owning collection uses.
 */
class ReleaseTemplateRuleImpl extends DimensionsObjectImpl implements ReleaseTemplateRule {

	public ReleaseTemplateRuleImpl(AdmObject admObj, DimensionsConnection connection) {
		super(admObj, connection);
	}

	public String getPartId() throws DimensionsRuntimeException {
		return getStringValue("-AdmAttrNames.id");
	}

	public String getVariant() throws DimensionsRuntimeException {
		return getStringValue("-AdmAttrNames.variant");
	}

	/**
	 * @return the item type or item type group name the rule applies to
	 */
	public String getItemTypeGroup() throws DimensionsRuntimeException {
		return getStringValue("-AdmAttrNames.type_name");
	}
}
