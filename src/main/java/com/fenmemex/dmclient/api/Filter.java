package com.fenmemex.dmclient.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Provides information for filtering collections.
 */
public class Filter {
	/**
	 * Holds Criterion group markers and conditions in order, plus ready-made FilterCriterion
	 * objects; getDariusFilter converts the first kind, passes the second kind through, and skips
	 * any other type.
	 */
	private List criteria = new ArrayList();
	private List orders = new ArrayList();
	private RangeRestriction range = new RangeRestriction();

	/**
	 * Get the criteria information.  This list can hold {@link Criterion}.
	 * @return A list of criterion.
	 */
	public List criteria() {
		// Returns the live list, not a copy, so callers build the filter by adding to it directly.
		return criteria;
	}

	/**
	 * Get the order information.  This list can hold {@link
	 * Order}.
	 * @return A list of orders.
	 */
	public List orders() {
		return orders;
	}

	/**
	 * Get the range information.
	 * @return Range information.
	 */
	public RangeRestriction range() {
		return range;
	}

	public boolean equals(Object o) {
		if (o == this) {
			return true;
		} else if (!(o instanceof Filter)) {
			return false;
		} else {
			Filter that = (Filter)o;
			// Lists compare element by element in order, so the same criteria added in a different
			// order make unequal filters.
			return eq(this.orders, that.orders) && eq(this.criteria, that.criteria) && eq(this.range, that.range);
		}
	}

	public int hashCode() {
		int ret = 37;
		// Combines the same three fields that equals compares, so equal filters hash alike.
		ret = 17 * ret + hc(orders);
		ret = 17 * ret + hc(criteria);
		ret = 17 * ret + hc(range);
		return ret;
	}

	/**
	 * Order direction ascending.  
	 * @see #ORDER_DESCENDING
	 */	
	public static final int ORDER_ASCENDING 	= 1;
	
	/**
	 *  Order direction descending.
	 *  @see #ORDER_ASCENDING
	 */
	public static final int ORDER_DESCENDING 	= -1;

	/**
	 * A value used to define a {@link Filter}.
	 * @see Filter
	 */
	public static class Criterion {
		/** Equals (=) comparison flag. */
		public static final int EQUALS 				= 0x0008;

		/** Less than (<) comparison flag. */
		public static final int LESS 					= 0x0010;

		/** Greater than (>) comparison flag. */
		public static final int GREATER 			= 0x0020;

		/** Less than or equal to (<=) comparison flag.
		 * Note that this flag is a combination bitmask of {@link #NOT} and {@link #GREATER}
		 */
		public static final int LESS_EQUAL		= 0x0060;

		/** Greater than or equal to (>=) comparison flag.
		 * Note that this flag is a combination bitmask of {@link #NOT} and {@link #LESS}
		 */
		public static final int GREATER_EQUAL	= 0x0050;

		/** NOT comparison flag. */
		public static final int NOT 					= 0x0040;
		
		/** Ignore case comparison flag. */
		public static final int IGNORE_CASE 	= 0x0004;

		/** Relationship or relationships comparison flag. */
		public static final int RELATIONSHIP = 0x0200;

		/** ANY_ROW comparison flag. */
		public static final int ANY_ROW 			= 0x80000;

		/**
		 * A criterion used to signify the beginning of a group that should
		 * be ANDed together.
		 */
		private static final int START_AND_INT = 10000000;
		
		/**
		 * A criterion used to signify the ending of a group that should
		 * be ANDed together.
		 */
		private static final int END_AND_INT = 10000001;

		/**
		 * A criterion used to signify the beginning of a group that should
		 * be ORed together.
		 */
		private static final int START_OR_INT = 10000002;
		
		/**
		 * A criterion used to signify the ending of a group that should
		 * be ORed together.
		 */
		private static final int END_OR_INT = 10000003;
		
		/**
		 * Default constructor.
		 */
		public Criterion() {
		}
		
		/**
		 * Fully specified constructor.
		 * @param attrNum attribute number on which to filter.
		 * @param value value to filter for
		 * @param flags some combination of comparison flags, including {@link #EQUALS},
		 * {@link #LESS}, {@link #LESS_EQUAL}, {@link #GREATER}, {@link #GREATER_EQUAL},
		 * {@link #NOT}, and {@link #IGNORE_CASE}
		 */
		public Criterion(int attrNum, Object value, int flags) {
			// Flags are stored as given; no combination is checked here.
			this.attrNum = attrNum;
			this.value = value;
			this.flags = flags;
		}
		
		/**
		 * Partially specified constructor. After calling, use other methods to assign
		 * value and flags.
		 * @param attrNum attribute number on which to filter.
		 */
		public Criterion(int attrNum) {
			this.attrNum = attrNum;
		}
		
		/**
		 * Start a group of criteria which are to be AND-ed together.
		 */
		public static final Criterion START_AND = new Criterion(START_AND_INT);
		
		/**
		 * Stop the current group of criteria which are to be AND-ed together.
		 */
		public static final Criterion END_AND = new Criterion(END_AND_INT);

		/**
		 * Start a group of criteria which are to be OR-ed together.
		 */
		public static final Criterion START_OR = new Criterion(START_OR_INT);
		
		/**
		 * Stop the current group of criteria which are to be OR-ed together.
		 */
		public static final Criterion END_OR = new Criterion(END_OR_INT);
				
		/**
		 * Retrieve the attribute number on which to filter.
		 * @return the attribute number.
		 */
		public int getAttribute() {
			return attrNum;
		}
		
		/**
		 * Retrieve the value for this criterion.
		 * @return the value.
		 */
		public Object getValue() {
			return value;
		}
		
		/**
		 * Retrieve the comparison flags for this criterion.  These flags are one or
		 * more of the following bitflags defined in this interface: 
		 * {@link #EQUALS}, {@link #GREATER}, {@link #LESS},
		 * {@link #NOT}, and {@link #IGNORE_CASE}.
		 * @return the comparison flags.
		 * @see Filter.Criterion
		 */
		public int getFlags() {
			return flags;
		}
		
		/**
		 * Set the attribute number to filter by.
		 * @param attrNum attribute number.
		 */
		public void setAttribute(int attrNum) {
			this.attrNum = attrNum;
		}
		
		/**
		 * Set the value to filter against.
		 * @param value value object.
		 */
		public void setValue(Object value) {
			this.value = value;
		}
		
		/**
		 * Set the comparison flags to filter on.  These flags are one or more
		 * of the following bitflags defined in this interface: 
		 * {@link #EQUALS}, {@link #GREATER}, {@link #LESS},
		 * {@link #NOT}, and {@link #IGNORE_CASE}.
		 * @param flags the bit flags.
		 */
		public void setFlags(int flags) {
			this.flags = flags;
		}

		public boolean equals(Object o) {
			if (o == this) {
				return true;
			} else if (!(o instanceof Filter.Criterion)) {
				return false;
			} else {
				Criterion that = (Criterion)o;
				// Value is compared with a null-safe equals, so two criteria with null values can
				// still be equal.
				return 	this.attrNum == that.attrNum 
						&& eq(this.value, that.value) 
						&& this.flags == that.flags;
			}
		}

		public int hashCode() {
			int ret = 37;
			ret = 17 * ret + attrNum;
			ret = 17 * ret + hc(value);
			ret = 17 * ret + flags;
			return ret;
		}
		
		private static boolean eq(Object o1, Object o2) {
			// Both null, or the same reference, counts as equal; exactly one null counts as
			// unequal.
			return o1 == o2 ? true : o1 == null || o2 == null ? false : o1.equals(o2);
		}

		private static int hc(Object o1) {
			return o1 == null ? 0 : o1.hashCode();
		}
		
		private int attrNum;
		private Object value;
		private int flags;
	}
	
	/**
	 * Defines order in which the query results should be returned..
	 */
	public static class Order {
		/**
		 * Default constructor.
		 */
		public Order() {
		}
		
		/**
		 * Fully specified constructor.
		 * @param attrNum attribute number
		 * @param dir {@link #ORDER_ASCENDING} or {@link #ORDER_DESCENDING}
		 */
		public Order(int attrNum, int dir) {
			this.attrNum = attrNum;
			this.dir = dir;
		}
		
		/**
		 * Get attribute number by which to order.
		 * @return attribute number.
		 */
		public int getAttribute() {
			return attrNum;
		}
		
		/**
		 * Get order direction for this order.
		 * @return a value of {@link #ORDER_ASCENDING} or {@link #ORDER_DESCENDING}.
		 */
		public int getDirection() {
			return dir;
		}
		
		/**
		 * Set the attribute number by which to order.
		 * @param attrNum attribute number.
		 */
		public void setAttribute(int attrNum) {
			this.attrNum = attrNum;
		}
		
		/**
		 * Set the order direction.
		 * @param dir a value of {@link #ORDER_ASCENDING} or {@link #ORDER_DESCENDING}.
		 */
		public void setDirection(int dir) {
			this.dir = dir;
		}
		
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			} else if (!(o instanceof Order)) {
				return false;
			} else {
				Order that = (Order)o;
				return this.attrNum == that.attrNum && this.dir == that.dir;
			}
		}
		
		public int hashCode() {
			int ret = 37;
			ret = 17 * ret + attrNum;
			ret = 17 * ret + dir;
			return ret;
		}
		
		private int attrNum;
		private int dir;
	}

	/**
	 * Indicate how much of the query you want to receive in a collection.
	 */
	public static class RangeRestriction {
	  /**
		 * Default constructor.
		 */
		public RangeRestriction() {
		}
		
		/**
		 * Fully specified constructor.
		 * @param startRank determine the starting record number of a range of records
		 * that you want returned from the query.
		 * @param recordCount determine the number of records that you want returned from
		 * the query.
		 * @param maximumNeeded indicates whether the total number of available records
		 * is requested.
		 */
		public RangeRestriction(int startRank, int recordCount, boolean maximumNeeded) {
			setStartRank(startRank);
			setRecordCount(recordCount);
			// maximumNeeded is still false at this point, so setMaximumFound stores -1 whatever it
			// is passed. The default constructor skips this and leaves maximumFound at 0.
			setMaximumFound(-1);  // means unknown (default initial value) as it is just being constructed
			setMaximumNeeded(maximumNeeded);
		}

		/**
		 * Retrieve the start record number.
		 * @return the start record number.
		 * @see #setStartRank(int)
		 */
		public int getStartRank() {
			return startRank;
		}

		/**
		 * Retrieve the number of records.
		 * @return the number of records.
		 * @see #setRecordCount(int)
		 */
		public int getRecordCount() {
			return recordCount;
		}

		/**
		 * Retrieve a flag determining whether the total number of available
		 * records is requested.
		 * @return a flag that determines whether the total number of available
		 * records is requested.
		 * @see #setMaximumNeeded(boolean)
		 */
		public boolean getMaximumNeeded() {
			return maximumNeeded;
		}
		
		/**
		 * Retrieve the total number of records for the query.
		 * @return the number of records.
		 * @see #setMaximumFound(int)
		 */
		public int getMaximumFound() {
			return maximumFound;
		}

		/**
		 * Determine the starting record number of a range of records that you
		 * want returned. This function will ensure the value cannot be less 
		 * than zero.
		 * @param startRank the starting record number of a range of records that
		 * you want returned from the query.
		 */
		public void setStartRank(int startRank) {
			// Negative ranks are clamped, e.g. -5 becomes 0.
			this.startRank = startRank;
			if (this.startRank < 0) {
				this.startRank = 0;
			}
		}

		/**
		 * Determine the number of records that you want returned. This function
		 * will ensure the value cannot be less than zero.
		 * @param recordCount the number of records that should be returned from
		 * the query.
		 */
		public void setRecordCount(int recordCount) {
			this.recordCount = recordCount;
			if (this.recordCount < 0) {
				this.recordCount = 0;
			}
		}

		/**
		 * Set whether the total number of available records is requested.
		 * @param maximumNeeded indicates whether the total number of available records is
		 * requested.
		 */
		public void setMaximumNeeded(boolean maximumNeeded) {
			this.maximumNeeded = maximumNeeded;
		}

		/**
		 * Set the total number of records for the query.  This
		 * method, not designed for invocation by the client, is available
		 * for internal use only.  If maximumNeeded is set to false, then
		 * the total number of records will be set to -1 (which means that
		 * it is unsupported).
		 * @param maximumFound the number of records.
		 */
		void setMaximumFound(int maximumFound) {
			// The flag is checked at call time: while maximumNeeded is false, -1 is stored, and
			// setting the flag to true later does not bring back the passed value.
			this.maximumFound = maximumFound;
			if (!maximumNeeded) {
				this.maximumFound = -1;
			}
		}

		public boolean equals(Object o) {
			if (o == this) {
				return true;
			} else if (!(o instanceof RangeRestriction)) {
				return false;
			} else {
				RangeRestriction that = (RangeRestriction)o;
				// maximumFound is left out of equals and hashCode, so a range whose total has been
				// filled in still equals the range that asked for it.
				return this.startRank == that.startRank
						&& this.recordCount == that.recordCount
						&& this.maximumNeeded == that.maximumNeeded;
			}
		}

		public int hashCode() {
			int ret = 37;
			ret = 17 * ret + startRank;
			ret = 17 * ret + recordCount;
			ret = 17 * ret + (maximumNeeded ? 1 : 0);
			return ret;
		}

		private int startRank;
		private int recordCount;
		private int maximumFound;
		private boolean maximumNeeded;
	}
	
	private static boolean eq(Object o1, Object o2) {
		return o1 == o2 ? true : o1 == null || o2 == null ? false : o1.equals(o2);
	}

	private static int hc(Object o1) {
		return o1 == null ? 0 : o1.hashCode();
	}
	
	/**
	 * Return a Darius filter based on the data in this Filter.
	 * @return a Darius filter.
	 */
	solsario.adm.dimensions.objects.collections.Filter getDariusFilter(DimensionsConnectionImpl connection, Class objectScope) {
		// Builds a new FilterImpl on each call; this Filter's lists and range are not changed.
		solsario.adm.dimensions.objects.collections.Filter filter = 
		  new solsario.adm.dimensions.objects.userattrs.FilterImpl();

		// add the criteria
		Collection dariusCriteria = filter.criteria();

		for (int i = 0; i < criteria.size(); i++) {
			Object critObj = criteria.get(i);

			if (critObj instanceof Criterion) {
				Criterion thisCriterion = (Criterion)critObj;
				solsario.adm.dimensions.objects.collections.FilterCriterion dariusCriterion = null;

				// Group markers are recognised by identity only. A separate Criterion built with
				// the same attribute number is not a marker and goes through the attribute mapper
				// like any other condition.
				if (thisCriterion == Criterion.START_AND) {
					dariusCriterion = solsario.adm.dimensions.objects.collections.FilterCriterion.START_AND;

				} else if (thisCriterion == Criterion.END_AND) {
					dariusCriterion = solsario.adm.dimensions.objects.collections.FilterCriterion.END_AND;

				} else if (thisCriterion == Criterion.START_OR) {
					dariusCriterion = solsario.adm.dimensions.objects.collections.FilterCriterion.START_OR;

				} else if (thisCriterion == Criterion.END_OR) {
					dariusCriterion = solsario.adm.dimensions.objects.collections.FilterCriterion.END_OR;

				} else {
					// get the data
					int attrNum = thisCriterion.getAttribute();
					Object attrValue = thisCriterion.getValue();
					int flags = thisCriterion.getFlags();

					// map to the darius equivalent
					String attrName = connection.getAttributeMapper().getAttributeName(attrNum, objectScope);

					// if it is a relationship, convert to the darius equivalent
					if (	(thisCriterion.getFlags() & Criterion.RELATIONSHIP) != 0 
							&& 
							attrValue instanceof DariusObjectImpl ) {
						
						// Only DariusObjectImpl values with the RELATIONSHIP flag set are
						// unwrapped; other values pass through as they are.
						attrValue = ((DariusObjectImpl)attrValue).getDariusObject();
					}

					dariusCriterion = new solsario.adm.dimensions.objects.collections.FilterCriterion(
						attrName, 
						attrValue, 
						flags);
				}

				dariusCriteria.add(dariusCriterion);
				
			} else if (critObj instanceof solsario.adm.dimensions.objects.collections.FilterCriterion) {
				dariusCriteria.add(critObj);
			}
		}

		// add the orders
		Collection dariusOrders = filter.orders();

		for (int i = 0; i < orders.size(); i++) {
			// Every entry must be an Order; any other type throws ClassCastException here.
			Order thisOrder = (Order)orders.get(i);

			// get the data
			int attrNum = thisOrder.getAttribute();
			// ORDER_ASCENDING (1) stays 1 and ORDER_DESCENDING (-1) becomes 2; any other value
			// passes through unchanged.
			int direction = thisOrder.getDirection();
			// map to the darius direction codes: 1 ascending, 2 descending
			if (direction == Filter.ORDER_ASCENDING)
				direction = 1;
			else if (direction == Filter.ORDER_DESCENDING)
				direction = 2;

			// map to the darius equivalent
			String attrName = connection.getAttributeMapper().getAttributeName(attrNum, objectScope);
			solsario.adm.dimensions.objects.collections.FilterOrder dariusOrder = 
			  new solsario.adm.dimensions.objects.collections.FilterOrder(attrName, direction);

			dariusOrders.add(dariusOrder);
		}

		// handle range restriction
		if (range.getRecordCount() > 0) {
			// A record count of 0 means no range is applied, and startRank and maximumNeeded are
			// not passed on either. Rank 0 (the clamp floor) is raised to 1, so 0 and 1 both give
			// 1, and 5 stays 5.
			if (range.getStartRank() < 1)
				filter.setStartRank(1);
			else
				filter.setStartRank(range.getStartRank());

			filter.setRecordCount(range.getRecordCount());
			filter.setMaximumNeeded(range.getMaximumNeeded());
		}
		
		return filter;
	}
}
