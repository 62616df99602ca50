/*
 * Sends data request 119, which looks up the latest revision of an item from its product id, item
 * id, variant and type name within a workset. execute builds the DRSDataHolder field by field,
 * sends it through the LCNetClnt supplied to the constructor, and returns the extractor unread.
 */
package com.fenmemex.dmnet.drs;

import com.fenmemex.dmnet.LCNetClnt;

import java.io.IOException;

/**
 * Returns the latest revision of an item matching the criteria of Product ID, Item ID, Item Variant and Item Type Name.
 */
public class DRSClientGetLatestItemRevision implements DRSClient
{
	/**
	 * Set once in the constructor and used only by execute.
	 */
	LCNetClnt lcnetClnt;
	public static final int dataRequestId = 119;
	 
	/*input parameters*/
	private String productId;
	private String itemId;
	private String itemVariant;
	private String itemTypeName;
	private long worksetUid;
	
	
	public DRSClientGetLatestItemRevision(LCNetClnt lcnetClnt)
	{
		this.lcnetClnt = lcnetClnt;
	}
	
	public long getWorksetUid() {
		return worksetUid;
	}

	public void setWorksetUid(long worksetUid) {
		this.worksetUid = worksetUid;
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

	public String getItemTypeName() {
		return itemTypeName;
	}

	public void setItemTypeName(String itemTypeName) {
		this.itemTypeName = itemTypeName;
	}

	public String getItemVariant() {
		return itemVariant;
	}

	public void setItemVariant(String itemVariant) {
		this.itemVariant = itemVariant;
	}

	@Override
	public DRSOutputDataExtractor execute() throws IOException 
	{
		DRSDataHolder drsDataHolder = new DRSDataHolder();
		
		drsDataHolder.setDataRequestId(dataRequestId);
		// There are 2 integer inputs and 4 string inputs. The 4 + 8 outputs must equal the 12
		// output names listed below.
		drsDataHolder.setNumberOfIntegerInputs(2);
		drsDataHolder.setNumberOfStringInputs(4);
		drsDataHolder.setExpectedNumberOfIntegerOutputs(4);
		drsDataHolder.setExpectedNumberOfStringOutputs(8);
		
		drsDataHolder.setIntegerInputParameterNames(new String[]{"DATA_REQUEST_CLIENT_VERSION", "wsetUid" });
		// itemId goes out as "obj_objId" and itemVariant as "sVariant".
		drsDataHolder.setStringInputParameterNames(new String[]{ "productId", "obj_objId", "sVariant", "typeName" });
		drsDataHolder.setOutputParameterNames(new String[]{ "objUid", "dirUid","length", "fileVersion","itemSpec", "fullPath", 
		"filename", "createdDateTime", "updatedDateTime", "sDescription", "sUserName", "iExtracted" });	
		
		// Six counts of 1, one for each input: the 2 integer inputs followed by the 4 string
		// inputs.
		drsDataHolder.setNumberOfValuesInEachInputParameter(new int[]{ 1, 1, 1, 1, 1, 1 });
		// The cast keeps only the low 32 bits of the workset uid.
		drsDataHolder.setValuesOfAllIntegerInputParameters(new int[]{ 1, (int) worksetUid });			
		// Values are in the same order as the string names above.
		drsDataHolder.setValuesOfAllStringInputParameters(new String[]{ productId, itemId, itemVariant, itemTypeName });
		
		return lcnetClnt.rpcDataRequestService(drsDataHolder);
	}
	
}
