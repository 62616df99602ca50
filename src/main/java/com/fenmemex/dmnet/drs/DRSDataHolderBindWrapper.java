/*
 * Builds up a request in a wrapped DRSDataHolder, one bind call at a time. Each bind call reads
 * the relevant arrays from the holder, allocates a new array one slot or one value array longer,
 * copies the old contents and the new entry in, and writes the result back through the holder's
 * setter. The holder is the only shared state, and every array grows in call order. Input binds
 * also bump the matching count and append an entry to the per-parameter value counts. Output binds
 * bump an expected-output count and add the name.
 */
package com.fenmemex.dmnet.drs;

import com.fenmemex.dmfile.utility.ArrayUtils;

public class DRSDataHolderBindWrapper {
	/**
	 * A default holder lets the no-argument constructor produce a wrapper that can bind at once,
	 * with request id 0.
	 */
	private DRSDataHolder dataHolder = new DRSDataHolder();

	/**
	 * Later bind calls append to whatever holder is set here; arrays already built in the previous
	 * holder stay there.
	 */
	public void setDataHolder(DRSDataHolder dataHolder) {
		this.dataHolder = dataHolder;
	}

	public DRSDataHolderBindWrapper() {
		super();
	}
	
	/**
	 * The holder is stored as given; a null holder makes the first bind call throw
	 * NullPointerException.
	 */
	public DRSDataHolderBindWrapper(DRSDataHolder holder) {
		super();
		this.dataHolder = holder;
	}

	public DRSDataHolder getDataHolder() {
		return dataHolder;
	}

	/**
	 * Only String.class and Integer.class are accepted, compared by identity, so int.class or
	 * Long.class throws an IllegalArgumentException with no message. Both kinds add their names to
	 * the one shared output name list in call order, so the list itself does not record each
	 * name's type; only the two expected counts tell the totals apart.
	 */
	public void bindOutput(String key, Class<?> clazz) {
		if (clazz == String.class) {
			// expectedNumberOfStringoutputs is "+1"
			dataHolder.setExpectedNumberOfStringOutputs(dataHolder
					.getExpectedNumberOfStringOutputs() + 1);
			addNewOutputParameterName(key);

		} else if (clazz == Integer.class) {
			dataHolder.setExpectedNumberOfIntegerOutputs(dataHolder
					.getExpectedNumberOfIntegerOutputs() + 1);
			addNewOutputParameterName(key);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Raises the expected count by key.length before adding the names one by one, in array order.
	 * An empty array changes nothing. A null array throws NullPointerException at key.length
	 * before anything is written, unless the class is unsupported, which throws
	 * IllegalArgumentException first.
	 */
	public void bindOutput(String[] key, Class<?> clazz) {
		if (clazz == String.class) {
			dataHolder.setExpectedNumberOfStringOutputs(dataHolder
					.getExpectedNumberOfStringOutputs() + key.length);
			for (int i = 0; i < key.length; i++) {
				addNewOutputParameterName(key[i]);
			}

		} else if (clazz == Integer.class) {
			dataHolder.setExpectedNumberOfIntegerOutputs(dataHolder
					.getExpectedNumberOfIntegerOutputs() + key.length);
			for (int i = 0; i < key.length; i++) {
				addNewOutputParameterName(key[i]);
			}
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Steps run in a fixed order: string input count, per-parameter count of 1, name, then value.
	 * After n calls the string value array and the string name array both have n entries. A null
	 * value is stored as a null element.
	 */
	public void bindInputValue(String key, String value) {
		incNumberOfStrInputs();
		addNumberOfValuesForNewInputParameter(1); // each parambind

		addNewStringInputParameterName(key);
		// get the array of all string inputs, if any exist

		String[] curValsOfAllStrInputs = dataHolder
				.getValuesOfAllStringInputParameters();

		String[] destValsOfAllStrInputs = null;

		// An empty stored array is handled like a missing one, so the value becomes the only
		// element.
		if (curValsOfAllStrInputs == null || curValsOfAllStrInputs.length <= 0) {
			destValsOfAllStrInputs = new String[] { value };
		} else {
			destValsOfAllStrInputs = new String[curValsOfAllStrInputs.length
					+ 1];
			System.arraycopy(curValsOfAllStrInputs, 0, destValsOfAllStrInputs,
					0, curValsOfAllStrInputs.length);
			destValsOfAllStrInputs[destValsOfAllStrInputs.length - 1] = value;
		}

		// and set the extended array back as bound inputs
		dataHolder.setValuesOfAllStringInputParameters(destValsOfAllStrInputs);
	}

	/**
	 * A null array throws NullPointerException at value.length after the string input count has
	 * already been raised, leaving the holder partly updated. An empty array still adds a name and
	 * a per-parameter count of 0 but no values.
	 */
	public void bindInputValue(String key, String[] value) {
		incNumberOfStrInputs();
		addNumberOfValuesForNewInputParameter(value.length);

		addNewStringInputParameterName(key);
		// get the array of all string inputs, if any exist
		String[] curValsOfAllStrInputs = dataHolder
				.getValuesOfAllStringInputParameters();

		String[] destValsOfAllStrInputs = null;
		if (curValsOfAllStrInputs == null || curValsOfAllStrInputs.length <= 0) {
			destValsOfAllStrInputs = new String[value.length];
			System.arraycopy(value, 0, destValsOfAllStrInputs, 0, value.length);
		} else {
			destValsOfAllStrInputs = new String[curValsOfAllStrInputs.length
					+ value.length];
			System.arraycopy(curValsOfAllStrInputs, 0, destValsOfAllStrInputs,
					0, curValsOfAllStrInputs.length);
			System.arraycopy(value, 0, destValsOfAllStrInputs,
					curValsOfAllStrInputs.length, value.length);
		}

		// and set the extended array back as bound inputs
		dataHolder.setValuesOfAllStringInputParameters(destValsOfAllStrInputs);
	}

	/**
	 * Any Number subtype is reduced with intValue, so it is narrowed: a Double 2.9 is stored as 2,
	 * and a Long 4294967297 keeps only its low 32 bits and is stored as 1. A null value throws at
	 * intValue after the count, per-parameter count and name have been added.
	 */
	public <T extends Number> void bindInputValue(String key, T value) {
		incNumberOfIntInputs();
		addNumberOfValuesForNewInputParameter(1);

		addNewIntegerInputParameterName(key);
		// get the array of all integer inputs, if any exist
		int[] curValsOfAllIntInput = dataHolder
				.getValuesOfAllIntegerInputParameters();

		int[] destValsOfAllIntInput = null;
		if (curValsOfAllIntInput == null || curValsOfAllIntInput.length <= 0) {
			destValsOfAllIntInput = new int[] { (value.intValue()) };
		} else {
			destValsOfAllIntInput = new int[curValsOfAllIntInput.length + 1];
			System.arraycopy(curValsOfAllIntInput, 0, destValsOfAllIntInput, 0,
					curValsOfAllIntInput.length);
			destValsOfAllIntInput[destValsOfAllIntInput.length - 1] = value
					.intValue();
		}

		// and set the extended array back as bound inputs
		dataHolder.setValuesOfAllIntegerInputParameters(destValsOfAllIntInput);
	}

	/**
	 * Every element is converted to int before the stored array is touched. A null element throws
	 * NullPointerException at that point, but after the integer input count, the per-parameter
	 * count and the name have already been added.
	 */
	public <T extends Number> void bindInputValue(String key, T[] value) {
		incNumberOfIntInputs();
		addNumberOfValuesForNewInputParameter(value.length);

		addNewIntegerInputParameterName(key);
		// get the array of all integer inputs, if any exist
		int[] curValsOfAllIntInput = dataHolder
				.getValuesOfAllIntegerInputParameters();

		int[] destValsOfAllIntInputs = null;

		int[] inputs = new int[value.length];

		for (int i = 0; i < value.length; i++) {
			inputs[i] = value[i].intValue();
		}

		if (curValsOfAllIntInput == null || curValsOfAllIntInput.length <= 0) {
			destValsOfAllIntInputs = new int[inputs.length];
			System.arraycopy(inputs, 0, destValsOfAllIntInputs, 0,
					inputs.length);
		} else {
			destValsOfAllIntInputs = new int[curValsOfAllIntInput.length
					+ inputs.length];
			System.arraycopy(curValsOfAllIntInput, 0, destValsOfAllIntInputs, 0,
					curValsOfAllIntInput.length);
			System.arraycopy(inputs, 0, destValsOfAllIntInputs,
					curValsOfAllIntInput.length, inputs.length);
		}

		// and set the extended array back as bound inputs
		dataHolder.setValuesOfAllIntegerInputParameters(destValsOfAllIntInputs);
	}

	/***************************************************************************************************************
	 * Private Stuff
	 ***************************************************************************************************************/
	private void incNumberOfStrInputs() {
		// Read-then-set on the holder; nothing here guards against concurrent binds on one
		// wrapper.
		int numberOfStrInputs = dataHolder.getNumberOfStringInputs();
		dataHolder.setNumberOfStringInputs(numberOfStrInputs + 1);
	}

	private void incNumberOfIntInputs() {
		int numberOfIntInputs = dataHolder.getNumberOfIntegerInputs();
		dataHolder.setNumberOfIntegerInputs(numberOfIntInputs + 1);
	}

	/**
	 * A null name array is replaced by a one-element array; otherwise the result of
	 * ArrayUtils.addElement is stored back.
	 */
	private void addNewIntegerInputParameterName(String key) {
		String[] curIntegerInputParameterNames = dataHolder
				.getIntegerInputParameterNames();

		if (curIntegerInputParameterNames == null) {
			dataHolder.setIntegerInputParameterNames(new String[] { key });
		} else {
			String[] extendedArray = ArrayUtils.addElement(
					curIntegerInputParameterNames, key);
			dataHolder.setIntegerInputParameterNames(extendedArray);
		}
	}

	private void addNewStringInputParameterName(String key) {
		String[] curStringInputParameterNames = dataHolder
				.getStringInputParameterNames();

		if (curStringInputParameterNames == null) {
			dataHolder.setStringInputParameterNames(new String[] { key });
		} else {
			String[] extendedArray = ArrayUtils.addElement(
					curStringInputParameterNames, key);
			dataHolder.setStringInputParameterNames(extendedArray);
		}
	}

	/**
	 * Shared by both bindOutput overloads, so string and integer output names end up interleaved
	 * in one list.
	 */
	private void addNewOutputParameterName(String key) {
		// first get the existing outputNames
		String[] curOutputParameterNames = dataHolder.getOutputParameterNames();

		String[] destOutputParameterNames = null;
		// An empty stored array is treated like null, so the new name becomes the only entry.
		if (curOutputParameterNames == null
				|| curOutputParameterNames.length <= 0) {
			destOutputParameterNames = new String[] { key };
		} else {
			destOutputParameterNames = new String[curOutputParameterNames.length + 1];
			System.arraycopy(curOutputParameterNames, 0,
					destOutputParameterNames, 0, curOutputParameterNames.length);
			destOutputParameterNames[destOutputParameterNames.length - 1] = key;
		}
		dataHolder.setOutputParameterNames(destOutputParameterNames);
	}

	/**
	 * Called by all four input binds, so entries follow call order across both kinds. For example,
	 * int "a"=5, then string "s"="x", then int "b"=[1,2] gives [1,1,2] here.
	 */
	private void addNumberOfValuesForNewInputParameter(int length) {
		int[] curNbrOfValsInInputs = dataHolder
				.getNumberOfValuesInEachInputParameter();

		int[] destNbrOfValsInInputs = null;

		if (curNbrOfValsInInputs == null || curNbrOfValsInInputs.length <= 0) {
			destNbrOfValsInInputs = new int[] { length };
		} else {
			destNbrOfValsInInputs = new int[curNbrOfValsInInputs.length + 1];
			System.arraycopy(curNbrOfValsInInputs, 0, destNbrOfValsInInputs, 0,
					curNbrOfValsInInputs.length);
			destNbrOfValsInInputs[destNbrOfValsInInputs.length - 1] = length;
		}

		dataHolder.setNumberOfValuesInEachInputParameter(destNbrOfValsInInputs);
	}

}
