/*
 * Sends data request 106 to check whether one item is directly part of one workset. The answer
 * comes back as the single integer output "itemInWset" in the returned extractor.
 */
package com.fenmemex.dmnet.drs;

import com.fenmemex.dmnet.LCNetClnt;

import java.io.IOException;

/**
 * For the given view and item, determine if the item is directly part of the view
 */

public class DRSClientIsItemInWset implements DRSClient
{
	LCNetClnt lcnetClnt;
	public static final int dataRequestId = 106;
	 
	/*input parameters*/
	private long itemUid;
	private long wsetUid;
	
	public DRSClientIsItemInWset (LCNetClnt lcnetClnt)
	{
		this.lcnetClnt = lcnetClnt;
	}


	public long getItemUid() 
	{
		return itemUid;
	}

	public void setItemUid(long itemUid) 
	{
		this.itemUid = itemUid;
	}
	
	public void setWsetUid(long wsetUid)
	{
		this.wsetUid = wsetUid;
	}
	
	@Override
	public DRSOutputDataExtractor execute() throws IOException 
	{
		DRSDataHolder drsDataHolder = new DRSDataHolder();
		
		// Unlike the other hand-built clients here, this one also sets the client version on the
		// holder. The "DATA_REQUEST_CLIENT_VERSION" input is still sent as 1.
		drsDataHolder.setDrsRpcClientVersion(1);
		drsDataHolder.setDataRequestId(dataRequestId);
		// Three integer inputs: the version, then the item uid, then the workset uid.
		drsDataHolder.setNumberOfIntegerInputs(3);
		drsDataHolder.setNumberOfStringInputs(0);
		drsDataHolder.setExpectedNumberOfIntegerOutputs(1);
		drsDataHolder.setExpectedNumberOfStringOutputs(0);

		drsDataHolder.setIntegerInputParameterNames(new String[]{ "DATA_REQUEST_CLIENT_VERSION", "itemUid", "wsetUid" });
		drsDataHolder.setOutputParameterNames(new String[] { "itemInWset" });

		drsDataHolder.setNumberOfValuesInEachInputParameter(new int[]{ 1, 1, 1 });
		// The casts keep only the low 32 bits of each uid.
		drsDataHolder.setValuesOfAllIntegerInputParameters(new int[]{ 1, (int) itemUid, (int) wsetUid });
		drsDataHolder.setValuesOfAllStringInputParameters(new String[]{ "" });
		
		return lcnetClnt.rpcDataRequestService(drsDataHolder);
	}

}
