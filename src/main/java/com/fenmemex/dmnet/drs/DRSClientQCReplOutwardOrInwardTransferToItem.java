/*
 * Builds and sends one fixed-shape data request (id 122) carrying a release uid, an inward flag
 * and eight item and workset strings, and returns the server's extractor unread. Callers set the
 * fields through the setters, then call execute. execute copies the current field values into a
 * new DRSDataHolder on each call, so the instance can be reused after changing fields. The
 * LCNetClnt given to the constructor carries every request.
 */
package com.fenmemex.dmnet.drs;

import com.fenmemex.dmnet.LCNetClnt;

import java.io.IOException;

public class DRSClientQCReplOutwardOrInwardTransferToItem implements DRSClient  {
	LCNetClnt lcnetClnt;
	/**
	 * Public so other code can identify this request by the same id that execute sends.
	 */
	public static final int dataRequestId = 122;
	private long relUid;
	private long repInward;
	private String productId;
	private String itemId;
	private String variant;
	private String revision;
	private String filterSuccess;
	private String worksetId;
	private String worksetFileName;
	private String uniDirSep;

	public DRSClientQCReplOutwardOrInwardTransferToItem(LCNetClnt lcnetClnt) {
		this.lcnetClnt = lcnetClnt;
	}

	public long getRelUid() {
		return relUid;
	}
	public long getRepInward() {
		return repInward;
	}

	public void setRepInward(long repInward) {
		this.repInward = repInward;
	}

	public void setRelUid(long relUid) {
		this.relUid = relUid;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getItemId() {
		return itemId;
	}
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
	public String getVariant() {
		return variant;
	}
	public void setVariant(String variant) {
		this.variant = variant;
	}
	public String getRevision() {
		return revision;
	}
	public void setRevision(String revision) {
		this.revision = revision;
	}
	public String getFilterSuccess() {
		return filterSuccess;
	}
	public void setFilterSuccess(String filterSuccess) {
		this.filterSuccess = filterSuccess;
	}
	public String getWorksetId() {
		return worksetId;
	}
	public void setWorksetId(String worksetId) {
		this.worksetId = worksetId;
	}
	public String getWorksetFileName() {
		return worksetFileName;
	}
	public void setWorksetFileName(String worksetFileName) {
		this.worksetFileName = worksetFileName;
	}
	public String getUniDirSep() {
		return uniDirSep;
	}
	public void setUniDirSep(String uniDirSep) {
		this.uniDirSep = uniDirSep;
	}	
	public DRSOutputDataExtractor execute() throws IOException {	
		DRSDataHolder drsDataHolder = new DRSDataHolder();
		drsDataHolder.setDataRequestId(dataRequestId);
		// The counts declared here must agree with the arrays below: three integer names and
		// values, eight string names and values, and eleven per-input value counts.
		drsDataHolder.setNumberOfIntegerInputs(3);
		drsDataHolder.setNumberOfStringInputs(8);
		drsDataHolder.setExpectedNumberOfIntegerOutputs(1);
		drsDataHolder.setExpectedNumberOfStringOutputs(0);
		drsDataHolder.setIntegerInputParameterNames(new String[]{"DATA_REQUEST_CLIENT_VERSION","relUid","replInward"});
		drsDataHolder.setStringInputParameterNames(new String[]{"productId","itemId","sVariant","revision","filterSuccess","wsetId","sWsetFilename","uniDirSep"});
		drsDataHolder.setOutputParameterNames(new String[]{"relUids"});
		// Eleven 1s, one for each of the 3 integer and 8 string inputs, so every parameter carries
		// a single value.
		drsDataHolder.setNumberOfValuesInEachInputParameter(new int[]{1,1,1,1,1,1,1,1,1,1,1});
		// The leading 1 fills DATA_REQUEST_CLIENT_VERSION. The int casts keep only the low 32 bits
		// of long values outside the int range.
		drsDataHolder.setValuesOfAllIntegerInputParameters(new int[]{1,(int) relUid ,(int) repInward});
		// String fields that were never set are passed as null.
		drsDataHolder.setValuesOfAllStringInputParameters(new String[]{productId,itemId,variant,revision,filterSuccess,worksetId,worksetFileName,uniDirSep});
 
	  return lcnetClnt.rpcDataRequestService(drsDataHolder);
	}
}
