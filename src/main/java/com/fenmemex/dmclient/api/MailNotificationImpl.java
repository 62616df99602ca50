package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.MailNotification;

import solsario.adm.dimensions.objects.core.AdmObject;

/**
 * Represents a mail notification rule in Dimensions. Subscriptions to it are made through its
 * AdmObject.
 */
class MailNotificationImpl extends DimensionsObjectImpl implements MailNotification, DimensionsObject {

	public MailNotificationImpl(AdmObject admObj, DimensionsConnection connection) {
		super(admObj, connection);
	}
}
