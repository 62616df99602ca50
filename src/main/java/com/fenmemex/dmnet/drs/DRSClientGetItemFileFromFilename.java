/*
 * Sends data request 116, which maps a bare filename, narrowed by workset, baseline, revision and
 * directory, to an item and its path. execute fills a DRSDataHolder by hand instead of through a
 * bind wrapper, then passes it to the LCNetClnt given at construction. It returns the resulting
 * extractor for the caller to read.
 */
package com.fenmemex.dmnet.drs;

import com.fenmemex.dmnet.LCNetClnt;

import java.io.IOException;

/**
 * Provides a mapping from filename(without path) to an Item and the item's path is also returned
 */
public class DRSClientGetItemFileFromFilename implements DRSClient
{
	LCNetClnt lcnetClnt;
	public static final int dataRequestId = 116;
	 
	/*input parameters*/
	private long worksetUid;
	private long baselineUid;
	private String wsFile;
	private String revision;
	private String wsDir;
	
	public DRSClientGetItemFileFromFilename (LCNetClnt lcnetClnt)
	{
		this.lcnetClnt = lcnetClnt;
	}

	public long getWorksetUid() {
		return worksetUid;
	}

	public void setWorksetUid(long worksetUid)
	{
		this.worksetUid = worksetUid;
	}

	public long getBaselineUid() {
		return baselineUid;
	}

	public void setBaselineUid(long baselineUid)
	{
		this.baselineUid = baselineUid;
	}

	public String getWsFile() {
		return wsFile;
	}

	public void setWsFile(String wsFile) 
	{
		this.wsFile = wsFile;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision)
	{
		this.revision = revision;
	}

	public String getWsDir() {
		return wsDir;
	}

	public void setWsDir (String wsDir) {
		// A null directory is stored as the empty string. If this setter is never called, wsDir
		// stays null.
		this.wsDir = wsDir == null ? "" : wsDir;
	}

	@Override
	public DRSOutputDataExtractor execute() throws IOException 
	{
		DRSDataHolder drsDataHolder = new DRSDataHolder();
		
		drsDataHolder.setDataRequestId(dataRequestId);
		// These counts must agree with the name arrays: 3 integer names, 3 string names, and 4 + 7
		// = 11 output names.
		drsDataHolder.setNumberOfIntegerInputs(3);
		drsDataHolder.setNumberOfStringInputs(3);
		drsDataHolder.setExpectedNumberOfIntegerOutputs(4);
		drsDataHolder.setExpectedNumberOfStringOutputs(7);

		drsDataHolder.setIntegerInputParameterNames(new String[] { "DATA_REQUEST_CLIENT_VERSION", "wsetUid", "baselineUid" });
		drsDataHolder.setStringInputParameterNames(new String[] { "revision", "filename", "dirName" });
		drsDataHolder.setOutputParameterNames(new String[] { "objUid", "dirUid", "length", "fileVersion",
			"itemSpec", "fullPath", "createdDateTime", "updatedDateTime", "sDescription", "sUserName", "iExtracted" });

		// One count per input, with the 3 integer inputs first and then the 3 string inputs, for
		// six entries.
		drsDataHolder.setNumberOfValuesInEachInputParameter(new int[] { 1, 1, 1, 1, 1, 1 });
		// The casts keep only the low 32 bits, so a uid above Integer.MAX_VALUE is sent as a
		// different number.
		drsDataHolder.setValuesOfAllIntegerInputParameters(new int[] { 1, (int) worksetUid, (int) baselineUid });
		// The order must match the string names above: revision, then filename, then dirName.
		drsDataHolder.setValuesOfAllStringInputParameters (new String[] { revision, wsFile, wsDir });

		return lcnetClnt.rpcDataRequestService(drsDataHolder);
	}

	
}
