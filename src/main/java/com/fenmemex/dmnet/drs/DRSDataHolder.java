/*
 * Holds the fields of one data request: input parameter names, counts and values, the output names
 * and counts the caller expects, and the result fields. The only computed accessor is
 * getInputParameterNames. Every other accessor reads or writes one field directly, and array
 * references are stored and returned as they are, without copying. createBindWrapper pairs a new
 * holder with DRSDataHolderBindWrapper, which fills the input and expected-output side by
 * appending to these arrays. toString prints every field.
 */
package com.fenmemex.dmnet.drs;

import com.fenmemex.dmfile.utility.ArrayUtils;

import java.util.Arrays;

/**
 * Fields start at Java defaults, so a new holder reports zero for every count and null for every
 * array until a setter or the bind wrapper fills them.
 */
public class DRSDataHolder {

	/**
	 * Only written and read through its own accessors and printed by toString; nothing in this
	 * class derives it from other fields.
	 */
	private int drsRpcClientVersion;
	private int dataRequestId;
	private int numberOfIntegerInputs;
	private int numberOfStringInputs;
	/**
	 * The bind wrapper raises these by one for each declared output name, so they count declared
	 * outputs, kept apart from the actual counts further down.
	 */
	private int expectedNumberOfIntegerOutputs;
	private int expectedNumberOfStringOutputs;

	/**
	 * Integer and string input names are kept in separate arrays, each in the order its inputs
	 * were bound; getInputParameterNames joins them.
	 */
	private String[] integerInputParameterNames;
	private String[] stringInputParameterNames;
	private String[] outputParameterNames;

	/**
	 * One entry per bound input parameter, of both kinds, in bind order, giving how many flat
	 * values that parameter owns: binding int "a"=5 then int "b"=[1,2,3] yields [1,3] here and
	 * [5,1,2,3] in the integer value array.
	 */
	private int[] numberOfValuesInEachInputParameter;
	/**
	 * Values of all integer inputs laid end to end; the boundaries between parameters are
	 * recoverable only through the per-parameter counts above.
	 */
	private int[] valuesOfAllIntegerInputParameters;
	private String[] valuesOfAllStringInputParameters;

	/**
	 * Result fields are written only through their setters; nothing here compares the actual
	 * counts or names with the expected ones.
	 */
	private int overAllResult;
	private int actualNumberOfIntegerOutputs;
	private int actualNumberOfStringOutputs;
	private String[] actualOutputParameterNames;
	private int[] numberOfValuesInEachOutputParameter;
	private int[] valuesOfAllIntegerOutputParameters;
	private String[] valuesOfAllStringOutputParameters;

	public DRSDataHolder() {
		super();
	}
	
	/**
	 * Sets only the request id; every other field keeps its default, which is the state
	 * createBindWrapper starts from.
	 */
	public DRSDataHolder(int dataRequestId) {
		super();
		this.dataRequestId = dataRequestId;
	}

	public int getDataRequestId() {
		return dataRequestId;
	}

	public void setDataRequestId(int dataRequestId) {
		this.dataRequestId = dataRequestId;
	}

	public int getNumberOfIntegerInputs() {
		return numberOfIntegerInputs;
	}

	public void setNumberOfIntegerInputs(int numberOfIntegerInputs) {
		this.numberOfIntegerInputs = numberOfIntegerInputs;
	}

	public int getNumberOfStringInputs() {
		return numberOfStringInputs;
	}

	public void setNumberOfStringInputs(int numberOfStringInputs) {
		this.numberOfStringInputs = numberOfStringInputs;
	}

	public int getExpectedNumberOfIntegerOutputs() {
		return expectedNumberOfIntegerOutputs;
	}

	public void setExpectedNumberOfIntegerOutputs(int expectedNumberOfIntegerOutputs) {
		this.expectedNumberOfIntegerOutputs = expectedNumberOfIntegerOutputs;
	}

	public int getExpectedNumberOfStringOutputs() {
		return expectedNumberOfStringOutputs;
	}

	public void setExpectedNumberOfStringOutputs(int expectedNumberOfStringOutputs) {
		this.expectedNumberOfStringOutputs = expectedNumberOfStringOutputs;
	}

	/**
	 * Builds the full input name list with integer names first and string names after. If both
	 * arrays are null it returns null. If just one is set it returns that stored array itself, not
	 * a new one, so changes to the result reach this holder. Only when both are set does it return
	 * the result of ArrayUtils.concat.
	 */
	public String[] getInputParameterNames() {
		if ((integerInputParameterNames == null) && (stringInputParameterNames == null)) return null;
		if (integerInputParameterNames == null) return stringInputParameterNames;
		if (stringInputParameterNames == null) return integerInputParameterNames;

		return ArrayUtils.concat(integerInputParameterNames, stringInputParameterNames);
	}
	
	public String[] getIntegerInputParameterNames() {
		return integerInputParameterNames;
	}

	/**
	 * Like every array setter here, this keeps the caller's reference, so later writes to that
	 * array show up in this holder and in toString.
	 */
	public void setIntegerInputParameterNames(String[] integerInputParameterNames) {
		this.integerInputParameterNames = integerInputParameterNames;
	}

	public String[] getStringInputParameterNames() {
		return stringInputParameterNames;
	}

	public void setStringInputParameterNames(String[] stringInputParameterNames) {
		this.stringInputParameterNames = stringInputParameterNames;
	}

	public String[] getOutputParameterNames() {
		return outputParameterNames;
	}

	public void setOutputParameterNames(String[] outputParameterNames) {
		this.outputParameterNames = outputParameterNames;
	}

	public int[] getNumberOfValuesInEachInputParameter() {
		return numberOfValuesInEachInputParameter;
	}

	public void setNumberOfValuesInEachInputParameter(int[] numberOfValuesInEachInputParameter) {
		this.numberOfValuesInEachInputParameter = numberOfValuesInEachInputParameter;
	}

	public int[] getValuesOfAllIntegerInputParameters() {
		return valuesOfAllIntegerInputParameters;
	}

	public void setValuesOfAllIntegerInputParameters(int[] valuesOfAllIntegerInputParameters) {
		this.valuesOfAllIntegerInputParameters = valuesOfAllIntegerInputParameters;
	}

	public String[] getValuesOfAllStringInputParameters() {
		return valuesOfAllStringInputParameters;
	}

	public void setValuesOfAllStringInputParameters(String[] valuesOfAllStringInputParameters) {
		this.valuesOfAllStringInputParameters = valuesOfAllStringInputParameters;
	}

	public int getOverAllResult() {
		return overAllResult;
	}

	public void setOverAllResult(int overAllResult) {
		this.overAllResult = overAllResult;
	}

	public int getActualNumberOfIntegerOutputs() {
		return actualNumberOfIntegerOutputs;
	}

	public void setActualNumberOfIntegerOutputs(int actualNumberOfIntegerOutputs) {
		this.actualNumberOfIntegerOutputs = actualNumberOfIntegerOutputs;
	}

	public int getActualNumberOfStringOutputs() {
		return actualNumberOfStringOutputs;
	}

	public void setActualNumberOfStringOutputs(int actualNumberOfStringOutputs) {
		this.actualNumberOfStringOutputs = actualNumberOfStringOutputs;
	}

	public String[] getActualOutputParameterNames() {
		return actualOutputParameterNames;
	}

	public void setActualOutputParameterNames(String[] actualOutputParameterNames) {
		this.actualOutputParameterNames = actualOutputParameterNames;
	}

	public int[] getNumberOfValuesInEachOutputParameter() {
		return numberOfValuesInEachOutputParameter;
	}

	public void setNumberOfValuesInEachOutputParameter(int[] numberOfValuesInEachOutputParameter) {
		this.numberOfValuesInEachOutputParameter = numberOfValuesInEachOutputParameter;
	}

	public int[] getValuesOfAllIntegerOutputParameters() {
		return valuesOfAllIntegerOutputParameters;
	}

	public void setValuesOfAllIntegerOutputParameters(int[] valuesOfAllIntegerOutputParameters) {
		this.valuesOfAllIntegerOutputParameters = valuesOfAllIntegerOutputParameters;
	}

	public String[] getValuesOfAllStringOutputParameters() {
		return valuesOfAllStringOutputParameters;
	}

	public void setValuesOfAllStringOutputParameters(String[] valuesOfAllStringOutputParameters) {
		this.valuesOfAllStringOutputParameters = valuesOfAllStringOutputParameters;
	}

	public int getDrsRpcClientVersion() {
		return drsRpcClientVersion;
	}

	public void setDrsRpcClientVersion(int drsRpcClientVersion) {
		this.drsRpcClientVersion = drsRpcClientVersion;
	}

	/**
	 * Creates a holder carrying only the request id, with zero counts and null arrays, and wraps
	 * it so inputs and outputs can be appended one bind call at a time.
	 */
	public static DRSDataHolderBindWrapper createBindWrapper(int dataRequestId){
		return new DRSDataHolderBindWrapper(new DRSDataHolder(dataRequestId));
	}

	@Override
	public String toString() {
		// Arrays.toString prints a null array as "null", so a partly filled holder can be printed
		// without an exception.
		StringBuilder builder = new StringBuilder();
		builder.append("DRSDataHolder [drsRpcClientVersion=");
		builder.append(drsRpcClientVersion);
		builder.append(", dataRequestId=");
		builder.append(dataRequestId);
		builder.append(", numberOfIntegerInputs=");
		builder.append(numberOfIntegerInputs);
		builder.append(", numberOfStringInputs=");
		builder.append(numberOfStringInputs);
		builder.append(", expectedNumberOfIntegerOutputs=");
		builder.append(expectedNumberOfIntegerOutputs);
		builder.append(", expectedNumberOfStringOutputs=");
		builder.append(expectedNumberOfStringOutputs);
		builder.append(", integerInputParameterNames=");
		builder.append(Arrays.toString(integerInputParameterNames));
		builder.append(", stringInputParameterNames=");
		builder.append(Arrays.toString(stringInputParameterNames));
		builder.append(", outputParameterNames=");
		builder.append(Arrays.toString(outputParameterNames));
		builder.append(", numberOfValuesInEachInputParameter=");
		builder.append(Arrays.toString(numberOfValuesInEachInputParameter));
		builder.append(", valuesOfAllIntegerInputParameters=");
		builder.append(Arrays.toString(valuesOfAllIntegerInputParameters));
		builder.append(", valuesOfAllStringInputParameters=");
		builder.append(Arrays.toString(valuesOfAllStringInputParameters));
		builder.append(", overAllResult=");
		builder.append(overAllResult);
		builder.append(", actualNumberOfIntegerOutputs=");
		builder.append(actualNumberOfIntegerOutputs);
		builder.append(", actualNumberOfStringOutputs=");
		builder.append(actualNumberOfStringOutputs);
		builder.append(", actualOutputParameterNames=");
		builder.append(Arrays.toString(actualOutputParameterNames));
		builder.append(", numberOfValuesInEachOutputParameter=");
		builder.append(Arrays.toString(numberOfValuesInEachOutputParameter));
		builder.append(", valuesOfAllIntegerOutputParameters=");
		builder.append(Arrays.toString(valuesOfAllIntegerOutputParameters));
		builder.append(", valuesOfAllStringOutputParameters=");
		builder.append(Arrays.toString(valuesOfAllStringOutputParameters));
		builder.append("]");
		return builder.toString();
	}

}
