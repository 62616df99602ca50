/*
 * Sends data request 174 with only a workset uid. It returns an extractor whose outputs are a list
 * of directory uids ("dirUids") and their names ("dirNames").
 */
package com.fenmemex.dmnet.drs;

import com.fenmemex.dmnet.LCNetClnt;

import java.io.IOException;

/**
 * QC the base workset against the database, returning dimension directory uids and names
 */
public class DRSClientQCBaseDbaseToDimDir implements DRSClient
{
	LCNetClnt lcnetClnt;
	public static final int dataRequestId = 174;
	 
	/*input parameters*/
	private long wsetUid;
	
	public DRSClientQCBaseDbaseToDimDir (LCNetClnt lcnetClnt)
	{
		this.lcnetClnt = lcnetClnt;
	}

	public long getWsetUid() {
		return wsetUid;
	}

	public void setWsetUid(long wsetUid) {
		this.wsetUid = wsetUid;
	}


	@Override
	public DRSOutputDataExtractor execute() throws IOException 
	{
		DRSDataHolder drsDataHolder = new DRSDataHolder();
	
		drsDataHolder.setDataRequestId(dataRequestId);
		// Only the version and workset uid are sent, so the string values below are an empty
		// array.
		drsDataHolder.setNumberOfIntegerInputs(2);
		drsDataHolder.setNumberOfStringInputs(0);
		drsDataHolder.setExpectedNumberOfIntegerOutputs(1);
		drsDataHolder.setExpectedNumberOfStringOutputs(1);
	
		drsDataHolder.setIntegerInputParameterNames(new String[]{"DATA_REQUEST_CLIENT_VERSION", "wsetUid" });
		// The single integer output comes first, followed by the single string output, matching
		// the expected counts above.
		drsDataHolder.setOutputParameterNames(new String[] { "dirUids", "dirNames" });

		drsDataHolder.setNumberOfValuesInEachInputParameter(new int[]{ 1, 1 });
		// The cast keeps only the low 32 bits of the workset uid.
		drsDataHolder.setValuesOfAllIntegerInputParameters(new int[]{ 1, (int) wsetUid });
		drsDataHolder.setValuesOfAllStringInputParameters(new String[]{});
		
		return lcnetClnt.rpcDataRequestService(drsDataHolder);
	}
}
