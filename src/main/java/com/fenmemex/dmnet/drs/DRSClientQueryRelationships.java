/*
 * Sends request 164 with parent and child uids, a workset uid and the two object types, and
 * returns the extractor for the caller to read. Fields are set through setters before execute.
 * execute builds a new DRSDataHolder from their current values on each call.
 */
package com.fenmemex.dmnet.drs;

import com.fenmemex.dmnet.LCNetClnt;

import java.io.IOException;

public class DRSClientQueryRelationships implements DRSClient {
	LCNetClnt lcnetClnt;
	public static final int dataRequestId = 164;
	private long parentUid;
	private long childUid;
	private long wsetUid;
	private int parentObjectType;
	private int childObjectType;

	public DRSClientQueryRelationships(LCNetClnt lcnetClnt) {
		this.lcnetClnt = lcnetClnt;
	}

	public long getParentUid() {
		return parentUid;
	}

	public void setParentUid(long parentUid) {
		this.parentUid = parentUid;
	}

	public long getChildUid() {
		return childUid;
	}

	public void setChildUid(long childUid) {
		this.childUid = childUid;
	}

	public int getParentObjectType() {
		return parentObjectType;
	}

	public void setParentObjectType(int parentObjectType) {
		this.parentObjectType = parentObjectType;
	}

	public int getChildObjectType() {
		return childObjectType;
	}

	public void setChildObjectType(int childObjectType) {
		this.childObjectType = childObjectType;
	}

	public long getWsetUid() {
		return wsetUid;
	}

	public void setWsetUid(long wsetUid) {
		this.wsetUid = wsetUid;
	}

	public DRSOutputDataExtractor execute() throws IOException {
		DRSDataHolder drsDataHolder = new DRSDataHolder();
		// The client version is 1 both here on the holder and as the DATA_REQUEST_CLIENT_VERSION
		// input below.
		drsDataHolder.setDrsRpcClientVersion(1);
		drsDataHolder.setDataRequestId(dataRequestId);
		drsDataHolder.setNumberOfIntegerInputs(6);
		drsDataHolder.setNumberOfStringInputs(0);
		drsDataHolder.setExpectedNumberOfIntegerOutputs(1);
		// One integer and one string output, named relTypes and relNames in that order below.
		drsDataHolder.setExpectedNumberOfStringOutputs(1);
		drsDataHolder.setIntegerInputParameterNames(new String[] { "DATA_REQUEST_CLIENT_VERSION", "parentUid",
				"childUid", "wsetUid", "parentObjectType", "childObjectType" });
		drsDataHolder.setOutputParameterNames(new String[] { "relTypes", "relNames" });
		drsDataHolder.setNumberOfValuesInEachInputParameter(new int[] { 1, 1, 1, 1, 1, 1 });
		// The int casts keep only the low 32 bits of uids outside the int range; the object types
		// are sent as given.
		drsDataHolder.setValuesOfAllIntegerInputParameters(new int[] { 1, (int) parentUid, (int) childUid,
				(int) wsetUid, parentObjectType, childObjectType });
		// An empty array, matching the zero string inputs declared above.
		drsDataHolder.setValuesOfAllStringInputParameters(new String[] {});

		return lcnetClnt.rpcDataRequestService(drsDataHolder);
	}
}
