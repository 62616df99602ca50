package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.FileFormat;
import com.fenmemex.dmclient.objects.FileFormatType;

import solsario.adm.dimensions.objects.core.AdmObject;

/**
 * Represents a FileFormat (data format) object in Dimensions.
 */
class FileFormatImpl extends DimensionsObjectImpl implements FileFormat, DimensionsObject {

	/**
	 * Wrapper around a server format object.
	 */
	public FileFormatImpl(AdmObject admObj, DimensionsConnection conn) {
		super(admObj, conn);
	}

	/**
	 * @return the format's id, the key its collection uses
	 */
	public String getName() throws DimensionsRuntimeException {
		return getStringValue("-AdmAttrNames.id");
	}

	/**
	 * @return the format type; a missing type reads as null, and an unknown one as BINARY
	 */
	public FileFormatType getType() throws DimensionsRuntimeException {
		String type = getStringValue("-AdmAttrNames.format_type");
		return type != null ? FileFormatType.getInstance(type) : null;
	}

	public String getMimeType() throws DimensionsRuntimeException {
		return getStringValue("-AdmAttrNames.mime_type");
	}

	public String getDescription() throws DimensionsRuntimeException {
		return getStringValue("-AdmAttrNames.description");
	}

	/**
	 * The level is written as text, so it is read back from text or a number; missing or
	 * unreadable values give 0.
	 */
	public int getCompressionLevel() throws DimensionsRuntimeException {
		Object value = getRawValue("-AdmAttrNames.format_compression");
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		try {
			return value != null ? Integer.parseInt(value.toString().trim()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * The server flag is inverted: 0 means delta compression is on, as AdmCreator writes it.
	 * A missing flag reads as off.
	 */
	public boolean getDeltaCompressionStatus() throws DimensionsRuntimeException {
		Object value = getRawValue("-AdmAttrNames.format_compression_delta");
		if (value == null) {
			return false;
		}
		if (value instanceof Boolean) {
			return !((Boolean) value).booleanValue();
		}
		if (value instanceof Number) {
			return ((Number) value).intValue() == 0;
		}
		return "0".equals(value.toString().trim());
	}

	private Object getRawValue(String attrName) {
		return getAttributeValue(attrName, Object.class);
	}
}
