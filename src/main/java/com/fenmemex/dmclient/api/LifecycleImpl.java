package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.LifecycleStates;
import com.fenmemex.dmclient.collections.LifecycleTransitions;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.Lifecycle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

/**
 * Represents a lifecycle in Dimensions: its states and the transitions between them.
 */
class LifecycleImpl extends DimensionsObjectImpl implements Lifecycle {

	/** States of the lifecycle, created on first request and then reused. */
	private LifecycleStates states;

	/** Transitions of the lifecycle, created on first request and then reused. */
	private LifecycleTransitions transitions;

	public LifecycleImpl(AdmObject admObj, DimensionsConnection connection) {
		super(admObj, connection);
	}

	/**
	 * @return the lifecycle's id, the key its collection looks it up by
	 */
	public String getName() throws DimensionsRuntimeException {
		return getStringValue("-AdmAttrNames.id");
	}

	/**
	 * @return the names of the lifecycle's states; the transitions collection refreshes them
	 *         after it adds or removes a transition
	 */
	public synchronized LifecycleStates getStates() throws DimensionsRuntimeException {
		if (states == null) {
			states = new States();
		}
		return states;
	}

	public synchronized LifecycleTransitions getTransitions() throws DimensionsRuntimeException {
		if (transitions == null) {
			transitions = new LifecycleTransitionsCollection(this, getConnection());
		}
		return transitions;
	}

	/**
	 * The state names of this lifecycle, listed from the server on first use and again after
	 * refresh. Iteration yields the names as Strings and cannot change the list.
	 */
	private class States implements LifecycleStates {

		private List names;

		public synchronized Iterator iterator() throws DimensionsRuntimeException {
			if (names == null) {
				names = loadNames();
			}
			return Collections.unmodifiableList(names).iterator();
		}

		public synchronized void refresh() {
			names = null;
		}

		private List loadNames() {
			checkState();
			List result = new ArrayList();
			DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
			try {
				// flag 0: normal and off-normal states alike
				List admStates = AdmLister.getLifecycleStates(admObj, 0);
				if (admStates != null) {
					for (int i = 0; i < admStates.size(); i++) {
						AdmObject state = (AdmObject) admStates.get(i);
						if (state != null) {
							result.add(state.getId());
						}
					}
				}
			} catch (AdmException e) {
				// If the handler returns, the states read so far are kept.
				ExceptionHandler.handleException(e);
			} finally {
				DimensionsConnectionManager.unsetThreadConnection(dc);
			}
			return result;
		}
	}
}
