package com.fenmemex.dmclient.impl.helpers;

import com.fenmemex.dmclient.api.Filter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import solsario.adm.dimensions.server.drs.objects.ChangeSetFilterDataHolder;

/**
 * Turns an API filter and a repository folder into the filter data the change set queries send
 * to the server.
 */
public class ChangeSetFilterHelper {

	/**
	 * Every member is static, so no instance is ever made.
	 */
	private ChangeSetFilterHelper() {
	}

	/**
	 * Copies the criteria, orders and range of the filter, so later changes to the filter do not
	 * reach a query already built. A null filter gives no criteria, no orders and an unrestricted
	 * range; a null folder means the whole repository.
	 *
	 * @param filter the API filter, or null
	 * @param folder repository folder the change steps must lie under, or null
	 * @return the filter data, never null
	 */
	public static ChangeSetFilterDataHolder getChangeSetFilterDataHolder(Filter filter, String folder) {
		List<Filter.Criterion> criteria = new ArrayList<Filter.Criterion>();
		List<Filter.Order> orders = new ArrayList<Filter.Order>();
		int startRank = 0;
		int recordCount = 0;
		if (filter != null) {
			for (Object criterion : filter.criteria()) {
				criteria.add((Filter.Criterion) criterion);
			}
			for (Object order : filter.orders()) {
				orders.add((Filter.Order) order);
			}
			if (filter.range() != null) {
				startRank = filter.range().getStartRank();
				recordCount = filter.range().getRecordCount();
			}
		}
		return new FilterData(folder, criteria, orders, startRank, recordCount);
	}

	/**
	 * The filter data of one change set query. Immutable.
	 */
	public static class FilterData implements ChangeSetFilterDataHolder {

		private final String folder;
		private final List<Filter.Criterion> criteria;
		private final List<Filter.Order> orders;
		private final int startRank;
		private final int recordCount;

		FilterData(String folder, List<Filter.Criterion> criteria, List<Filter.Order> orders,
				int startRank, int recordCount) {
			this.folder = folder;
			this.criteria = Collections.unmodifiableList(criteria);
			this.orders = Collections.unmodifiableList(orders);
			this.startRank = startRank;
			this.recordCount = recordCount;
		}

		/**
		 * @return the repository folder, or null for the whole repository
		 */
		public String getFolder() {
			return folder;
		}

		/**
		 * @return the criteria in filter order, including the AND/OR bracket markers
		 */
		public List<Filter.Criterion> getCriteria() {
			return criteria;
		}

		public List<Filter.Order> getOrders() {
			return orders;
		}

		public int getStartRank() {
			return startRank;
		}

		/**
		 * @return the maximum number of change sets, 0 for no limit
		 */
		public int getRecordCount() {
			return recordCount;
		}
	}
}
