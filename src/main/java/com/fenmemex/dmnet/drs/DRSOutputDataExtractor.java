/*
 * Splits the flat output arrays of a DRSDataHolder into one array per output parameter name, kept
 * in two maps that only process() fills, so the getters return null until it has run. The first
 * getActualNumberOfIntegerOutputs names are integer outputs and the next
 * getActualNumberOfStringOutputs names are string outputs, each taking a consecutive slice of its
 * own value array. A result of 0 or -1 stops process() early, and it writes 0 back when every
 * count is zero.
 */
package com.fenmemex.dmnet.drs;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DRSOutputDataExtractor {

	DRSDataHolder drsDataHolder;
	private HashMap<String, String[]> stringValues = new HashMap<>();
	private HashMap<String, int[]> intValues = new HashMap<>();

	public DRSOutputDataExtractor(DRSDataHolder drsDataHolder) {

		this.drsDataHolder = drsDataHolder;

	}

	/**
	 * True for any name in the holder's list, even one with zero values, for which both getters
	 * still return null.
	 */
	public boolean isOutputParameterPresent(String outputParameterName) {
		List<String> outputParameterNamesList = Arrays.asList(drsDataHolder.getActualOutputParameterNames());

		return outputParameterNamesList.contains(outputParameterName);

	}

	/**
	 * Returns the stored array itself, so a caller's changes show in later calls; null for a
	 * string output, an unknown name or a zero count.
	 */
	public int[] getIntValues(String outputParameterName) {
		return intValues.get(outputParameterName);
	}

	public String[] getStringValues(String outputParameterName) {
		return stringValues.get(outputParameterName);
	}

	public boolean isResultEmpty() {
		return this.drsDataHolder.getOverAllResult() == 0;
	}

	public boolean hasRPCExecutionFailed() {
		return this.drsDataHolder.getOverAllResult() == -1;
	}

	public void process() {
		// if result is empty (0) or error (-1) just return without performing any operations
		if (drsDataHolder.getOverAllResult() == 0
				|| drsDataHolder.getOverAllResult() == -1) {
			return;
		}
		String parameterName = "";
		int numberOfValuesForTheIntegerOutputParameter = 0;
		int numberOfValuesForTheStringOutputParameter = 0;
		int startIndex = 0;

		String[] actualOutputParameterNames = drsDataHolder.getActualOutputParameterNames();
		int[] numberOfValuesInEachOutputParameter = drsDataHolder.getNumberOfValuesInEachOutputParameter();
		int[] valuesOfAllIntegerOutputParameters = drsDataHolder.getValuesOfAllIntegerOutputParameters();
		int actualNumberOfIntegerOutputs = drsDataHolder.getActualNumberOfIntegerOutputs();
		int actualNumberOfStringOutputs = drsDataHolder.getActualNumberOfStringOutputs();
		String[] valuesOfAllStringOutputParameters = drsDataHolder.getValuesOfAllStringOutputParameters();
		boolean hasValues = false;

		// check whether any output parameter has at least one value
		for (int i = 0; i < numberOfValuesInEachOutputParameter.length; i++) {
			if (numberOfValuesInEachOutputParameter[i] > 0) {
				hasValues = true;
				break;
			}
		}

		// if all output parameters are of size zero,the overall result is empty.
		if (!hasValues) {
			// Writing 0 back makes isResultEmpty true for later users of this holder.
			drsDataHolder.setOverAllResult(0);
			return;
		}
		// process integer outputs
		for (int i = 0; i < actualNumberOfIntegerOutputs; i++) {
			// Adds the previous parameter's count before reading this one's, so slice i starts at
			// the sum of counts 0..i-1; counts {2,0,3} give starts 0, 2, 2, and the third copies
			// elements 2 to 4.
			startIndex += numberOfValuesForTheIntegerOutputParameter;
			parameterName = actualOutputParameterNames[i];
			numberOfValuesForTheIntegerOutputParameter = numberOfValuesInEachOutputParameter[i];
			// there are some number of integer values for this output parameter
			if (numberOfValuesForTheIntegerOutputParameter > 0) {
				int[] valuesOfIntegerOutputParameter = new int[numberOfValuesForTheIntegerOutputParameter];
				System.arraycopy(valuesOfAllIntegerOutputParameters, startIndex, valuesOfIntegerOutputParameter, 0,
						numberOfValuesForTheIntegerOutputParameter);
				this.intValues.put(parameterName, valuesOfIntegerOutputParameter);
			}

		}

		// String values have their own array, so offsets restart at 0 while names and counts
		// continue after the integer outputs; with 2 integer outputs, name index 2 reads string
		// value index 0.
		startIndex = 0;
		// process string output
		for (int i = actualNumberOfIntegerOutputs; i < actualNumberOfIntegerOutputs + actualNumberOfStringOutputs; i++) {
			startIndex += numberOfValuesForTheStringOutputParameter;
			parameterName = actualOutputParameterNames[i];
			numberOfValuesForTheStringOutputParameter = numberOfValuesInEachOutputParameter[i];
			// there are some number of string values for this output parameter
			if (numberOfValuesForTheStringOutputParameter > 0) {
				String[] valuesOfStringOutputParameters = new String[numberOfValuesForTheStringOutputParameter];
				System.arraycopy(valuesOfAllStringOutputParameters, startIndex, valuesOfStringOutputParameters, 0,
						numberOfValuesForTheStringOutputParameter);
				this.stringValues.put(parameterName, valuesOfStringOutputParameters);
			}
		}

	}

}
