/*
 * Sends request 135 for a workset uid, a directory uid and a baseline flag, and returns the
 * extractor whose single integer output is objUids. Callers set the fields, then call execute,
 * which reads them anew on each call.
 */
package com.fenmemex.dmnet.drs;

import com.fenmemex.dmnet.LCNetClnt;

import java.io.IOException;

public class DRSClientQueryRelsRecursiveItems implements DRSClient {
	LCNetClnt lcnetClnt;
	public static final int dataRequestId = 135;
	private long wsetUid;
	private long dirUid;
	/**
	 * Sent exactly as set, with no check that it is 0 or 1.
	 */
	private int isBaseline;

	public DRSClientQueryRelsRecursiveItems(LCNetClnt lcnetClnt) {
		this.lcnetClnt = lcnetClnt;
	}

	public long getDirUid() {
		return dirUid;
	}

	public void setDirUid(long dirUid) {
		this.dirUid = dirUid;
	}

	public long getWsetUid() {
		return wsetUid;
	}

	public void setWsetUid(long wsetUid) {
		this.wsetUid = wsetUid;
	}

	public int getIsBaseline() {
		return isBaseline;
	}

	public void setIsBaseline(int isBaseline) {
		this.isBaseline = isBaseline;
	}

	public DRSOutputDataExtractor execute() throws IOException {
		DRSDataHolder drsDataHolder = new DRSDataHolder();
		drsDataHolder.setDrsRpcClientVersion(1);
		drsDataHolder.setDataRequestId(dataRequestId);
		drsDataHolder.setNumberOfIntegerInputs(4);
		drsDataHolder.setNumberOfStringInputs(0);
		drsDataHolder.setExpectedNumberOfIntegerOutputs(1);
		drsDataHolder.setExpectedNumberOfStringOutputs(0);
		drsDataHolder
				.setIntegerInputParameterNames(new String[] { "DATA_REQUEST_CLIENT_VERSION", "wsetUid", "dirUid", "isBaseline" });
		drsDataHolder.setOutputParameterNames(new String[] { "objUids" });
		// One value for each of the four integer inputs; no string inputs are sent.
		drsDataHolder.setNumberOfValuesInEachInputParameter(new int[] { 1, 1, 1, 1 });
		// The int casts keep only the low 32 bits of uids outside the int range.
		drsDataHolder.setValuesOfAllIntegerInputParameters(new int[] { 1, (int) wsetUid, (int) dirUid, isBaseline });
		drsDataHolder.setValuesOfAllStringInputParameters(new String[] {});

		return lcnetClnt.rpcDataRequestService(drsDataHolder);
	}

}
