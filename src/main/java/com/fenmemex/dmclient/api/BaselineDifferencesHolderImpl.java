package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.BaselineDifferencesHolder;

/**
 * The differences between baselines as the server reports them: four parallel arrays, where index
 * i of each describes the same changed file. The arrays are kept as given, not copied.
 */
class BaselineDifferencesHolderImpl implements BaselineDifferencesHolder {

	private final String[] fileNames;
	private final int[] changeTypes;
	private final int[] itemUIDs;
	private final String[] designParts;

	/**
	 * @param fileNames
	 *            the changed files
	 * @param changeTypes
	 *            the kind of change of each file
	 * @param itemUIDs
	 *            the item UID of each file
	 * @param designParts
	 *            the design part of each file
	 */
	BaselineDifferencesHolderImpl(String[] fileNames, int[] changeTypes, int[] itemUIDs, String[] designParts) {
		this.fileNames = fileNames;
		this.changeTypes = changeTypes;
		this.itemUIDs = itemUIDs;
		this.designParts = designParts;
	}

	public String[] getFileNames() {
		return fileNames;
	}

	public int[] getChangeTypes() {
		return changeTypes;
	}

	public int[] getItemUIDs() {
		return itemUIDs;
	}

	public String[] getDesignParts() {
		return designParts;
	}
}
