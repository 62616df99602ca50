package com.fenmemex.dmclient.api;

/**
 * A set of details used when creating or revising an Upload Item.
 */
public class UploadItemDetails extends ItemRevisionDetails
{
	/**
	 * Constant to represent successful upload errorcode.
	 */
	public static final int UPLOAD_OK = 0;

	/**
	 * Constant to represent internal upload rule error when uploading to dim.
	 */
	public static final int UPLOAD_RULE_ERROR = -1;

	/**
	 * Constant to represent general upload rule errors when uploading to dim
	 */
	public static final int UPLOAD_RULE_UNSPECIFIED_ERROR = -2;

	/**
	 * Constant to represent that item is excluded from upload.
	 */
	public static final int EXCLUDED_FROM_UPLOAD = -3;

	/**
	 * Constant to represent error that no upload rule exists.
	 */
	public static final int NO_UPLOAD_RULE = -4;

	/**
	 * Constant to represent error that no type exists.
	 */
	public static final int NO_UPLOAD_TYPE = -5;

	/**
	 * Boolean to keep track if a file can be uploaded to Dimensions
	 */
	private boolean isAbleToUpload = true;

	/**
	 * Error code when trying to upload a file to Dimensions.
	 */
	private int uploadErrorCode = UPLOAD_OK;

	/**
	 * Returns a boolean value which will indicate if the file can be uploaded.
	 *
	 * @return true if the file can be uploaded
	 */
	public boolean isAbleToUpload() {
		// Defaults to true. It is separate from the error code: setting a failure code does not
		// clear it.
		return this.isAbleToUpload;
	}

	/**
	 * Determine if this file can be uploaded or not into Dimensions.
	 *
	 * @param isAbleToUpload
	 */
	public void setAbleToUpload(boolean isAbleToUpload) {
		// Not checked against uploadErrorCode; callers have to keep the two consistent.
		this.isAbleToUpload = isAbleToUpload;
	}

	/**
	 * Returns the error code associated with this helper object to upload a file into Dimensions.
	 * Valid values are
	 * <ul>
	 *  <li>UploadItemDetails.UPLOAD_OK</li>
	 *  <li>UploadItemDetails.UPLOAD_RULE_ERROR</li>
	 *  <li>UploadItemDetails.UPLOAD_RULE_UNSPECIFIED_ERROR</li>
     *  <li>UploadItemDetails.EXCLUDED_FROM_UPLOAD</li>
     *  <li>UploadItemDetails.NO_UPLOAD_RULE</li>
     *  <li>UploadItemDetails.NO_UPLOAD_TYPE</li>
	 * </ul>
	 *
	 * @return the upload error code
	 */
	public int getUploadErrorCode() {
		// Defaults to UPLOAD_OK (0). All failure codes listed above are negative, from -1 to -5.
		return this.uploadErrorCode;
	}

	/**
	 * Set the upload error code for the file that's trying to be uploaded into Dimensions.
	 *
	 * @param uploadErrorCode
	 */
	public void setUploadErrorCode(int uploadErrorCode) {
		// Any int is stored as given; nothing limits it to the listed constants.
		this.uploadErrorCode = uploadErrorCode;
	}
}
