/*
 * Keeps the mail subscriptions of one mail notification as a named collection, and leaves the
 * subscriber kind to subclasses through four hooks: type string, base id builder, subscriber class
 * and group flag. Keys are upper-cased subscriber names; add and remove also trim them, while get
 * only upper-cases. Single lookups go through AdmGetter, listing through AdmLister, and both
 * create and delete go through AdmRelator.assignMailSubscription with the assign flag set to true
 * or false. Every server call except getObjectName installs this collection's connection as the
 * thread connection and restores the previous one in a finally block. The parent must be a
 * MailNotificationImpl, because every server call casts it to one.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.MailSubscriptions;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.impl.helpers.AdmRelator;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.MailSubscription;
import com.fenmemex.dmclient.objects.MailSubscriptionDetails;

import java.util.List;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;

abstract class MailSubscriptionsCollectionAbstract extends
		DimensionsObjectCollectionImpl implements MailSubscriptions {

	/**
	 * This class is not supposed to be instantiated by a client.
	 */
	public MailSubscriptionsCollectionAbstract(DimensionsObject parent,
			DimensionsConnection connection) {
		super(parent, connection);
	}

	/**
	 * Returns the <code>MailSubscriptionImpl</code> object with the
	 * specified name, or <code>null</code> if such object does not exist or
	 * has not been loaded.
	 * 
	 * @see java.lang.String#equalsIgnoreCase(java.lang.String)
	 */
	@Override
	public MailSubscription get(String name) throws DimensionsRuntimeException {
		// The name is upper-cased but not trimmed, so " JSMITH" does not match a subscription
		// stored as "JSMITH"; a null name throws NullPointerException from toUpperCase.
		return (MailSubscription) super.getInternal(name.toUpperCase());
	}

	/**
	 * The subscriber type string is passed to both AdmGetter and AdmLister, so a lookup and a
	 * listing see the same kind of subscriber.
	 */
	protected abstract String getSubscriberType();

	/**
	 * Turns a subscriber name into the base id that getImplObjectByName uses to find that
	 * subscriber's subscription.
	 */
	protected abstract AdmBaseId getSubscriberBaseId(String name)
			throws AdmObjectException;

	/**
	 * The class that getObjectName pairs with a subscriber uid to build the base id of the
	 * subscriber object.
	 */
	@SuppressWarnings("unchecked")
	protected abstract Class getSubscriberDariusClass();

	/**
	 * Passed as the group flag to AdmRelator, for both create and delete.
	 */
	protected abstract boolean isGroupSubscription();

	/*
	 * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#getImplObjectByName(java.lang.String)
	 */
	@Override
	protected DimensionsObject getImplObjectByName(String name)
			throws DimensionsRuntimeException {
		// The previous thread connection is kept in dc so that the finally block can put it back.
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		AdmObject admObj = null;
		try {
			AdmBaseId baseId = getSubscriberBaseId(name);
			admObj = AdmGetter
					.getMailSubscriptionById(baseId,
							((MailNotificationImpl) getParent()).getAdmObject(),
							getSubscriberType());
		} catch (AdmException e) {
			// If the handler returns instead of throwing, admObj stays null and the method returns
			// null, the same result as "not found".
			ExceptionHandler.handleException(e);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		// A found ADM object is wrapped together with the parent notification and this
		// collection's connection.
		return admObj != null ? new MailSubscriptionImpl(
				(MailNotificationImpl) getParent(), admObj, getConnection())
				: null;
	}

	/*
	 * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#getObjectList()
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected List getObjectList() throws DimensionsRuntimeException {
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		List list = null;
		try {
			list = AdmLister.getMailSubscriptionsList(
					((MailNotificationImpl) getParent()).getAdmObject(),
					getSubscriberType());

		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
			// The finally block still restores the thread connection before this null list is
			// returned.
			return list;
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return list;
	}

	@Override
	protected String getObjectName(AdmObject admObj)
			throws DimensionsRuntimeException {
		String value = null;
		try {
			// The key is the display id of the subscriber object, not of the subscription: the
			// subscriber uid attribute plus the subscriber class give a base id, and that object
			// is fetched to read its display id.
			long uid = (Long) admObj
					.getAttrValue("-AdmAttrNames.subscriber_uid");
			AdmBaseId baseId = AdmCmd.newAdmBaseId(uid,
					getSubscriberDariusClass());
			AdmObject obj = AdmCmd.getObject(baseId, null);
			value = obj.getDisplayId();
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return value;
	}

	public DimensionsObject add(DimensionsObjectDetails details)
			throws DimensionsRuntimeException {
		// The generic add accepts only MailSubscriptionDetails and forwards it to the typed add
		// below.
		if (!(details instanceof MailSubscriptionDetails)) {
			throw new DimensionsRuntimeException(
					"Error: unsupported object type.");
		}
		return add((MailSubscriptionDetails) details);
	}

	/**
	 * Adds a subscription, keyed by the upper-cased subscriber name.
	 * 
	 * @param details
	 *            the subscription details
	 * 
	 * @throws DimensionsRuntimeException
	 */
	@Override
	public MailSubscription add(MailSubscriptionDetails details)
			throws DimensionsRuntimeException {
		if (details == null) {
			throw new NullPointerException("Error: details is null");
		}

		// The key is normalised the same way remove(String) normalises it; for example, a
		// subscriber name of "  jsmith " is stored under "JSMITH".
		return (MailSubscription) internalAdd(details.getSubscriberName().trim()
				.toUpperCase(), details);
	}

	/**
	 * Removes the given subscription by its name.
	 * 
	 * @throws DimensionsRuntimeException
	 */
	@Override
	public MailSubscriptionDetails remove(MailSubscription object)
			throws DimensionsRuntimeException {
		MailSubscriptionDetails details = null;
		if (object == null) {
			throw new NullPointerException(
					"Error: the MailSubscription object is null");
		}
		// Goes through remove(String), so the subscription's name is trimmed and upper-cased
		// before it is matched.
		details = (MailSubscriptionDetails) remove(object.getName());
		return details;
	}

	/*
	 * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#remove(com.fenmemex.dmclient.api.DimensionsObject)
	 */
	public DimensionsObjectDetails remove(DimensionsObject object)
			throws DimensionsRuntimeException {
		if (!(object instanceof MailSubscription)) {
			throw new DimensionsRuntimeException(
					"Error: unsupported object type");

		}
		// Dispatches to the typed remove, which rejects null and then removes by name.
		return this.remove((MailSubscription) object);
	}

	/**
	 * Removes the MailSubscriptionImpl object with the specified name; the
	 * name is matched after trimming and upper-casing.
	 * 
	 * @return an object of class MailSubscriptionDetails for the removed
	 *         MailSubscriptionImpl.
	 * @see java.lang.String#equalsIgnoreCase(java.lang.String)
	 */
	public DimensionsObjectDetails remove(String name)
			throws DimensionsRuntimeException {
		// Uses the same trim and upper-case normalisation as add, so a name added as "jsmith" can
		// be removed as " JSMITH ".
		return super.removeInternal(name.trim().toUpperCase());
	}

	@Override
	protected void runCreateCommand(DimensionsObjectDetails details)
			throws DimensionsRuntimeException {
		// An assign flag of true creates the relation between the subscriber and the notification;
		// runDeleteCommand uses the same call with false.
		boolean isGroup = isGroupSubscription();
		boolean isAssign = true;

		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		try {
			AdmRelator.assignMailSubscription(
					(MailSubscriptionDetails) details,
					((MailNotificationImpl) getParent()).getAdmObject(),
					isGroup, isAssign);
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
	}

	@Override
	protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object)
			throws DimensionsRuntimeException {
		boolean isGroup = isGroupSubscription();
		// The details are built from the subscription before it is detached, so the returned
		// details still describe the removed subscription.
		boolean isAssign = false;
		MailSubscription sub = (MailSubscription) object;
		MailSubscriptionDetails details = new MailSubscriptionDetails(sub);

		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		try {
			AdmRelator.assignMailSubscription(details,
					((MailNotificationImpl) getParent()).getAdmObject(),
					isGroup, isAssign);
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return details;
	}

}
