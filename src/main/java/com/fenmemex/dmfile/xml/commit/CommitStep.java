/*
 * CommitStep is a JAXB-bound bean for one "step" element, with ten optional properties mapped to
 * child elements through annotated getters and emitted in the propOrder sequence. Value equality
 * and hashing both cover all ten fields, so two steps unmarshalled from identical XML compare
 * equal.
 */
package com.fenmemex.dmfile.xml.commit;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder names Java properties, not XML element names; each entry must match a getter/setter
 * pair, or JAXB rejects the class, and child elements are written in this order.
 */
@XmlRootElement(name = "step")
@XmlType(name = "step", propOrder = { "stepType", "changeType", "relpath", "fromRelpath", "importItem", "fullpath", "blobId", "blobSize", "flags", "blobEncoding" })
public class CommitStep {
	// Serialized as the element "type", not "step-type", because of the annotation on its getter.
	private StepType stepType; 
	private ChangeType changeType;
	private String relpath; 
	private String fromRelpath; 
	private String importItem;
	private String fullpath; 
	private String blobId; 
	// blobSize and flags are boxed, so an absent element stays null after unmarshalling instead of
	// becoming zero, and a null property writes no element.
	private Long blobSize; 
	private Integer flags;
	private String blobEncoding; 
	@XmlElement(name = "type")
	public StepType getStepType() {
		return stepType;
	}
	public void setStepType(StepType stepType) {
		this.stepType = stepType;
	}
	@XmlElement(name = "change-type")
	public ChangeType getChangeType() {
		return changeType;
	}
	public void setChangeType(ChangeType changeType) {
		this.changeType = changeType;
	}
	@XmlElement(name = "relpath")
	public String getRelpath() {
		return relpath;
	}
	public void setRelpath(String relpath) {
		this.relpath = relpath;
	}
	@XmlElement(name = "from-relpath")
	public String getFromRelpath() {
		return fromRelpath;
	} 
	public void setFromRelpath(String fromRelpath) {
		this.fromRelpath = fromRelpath;
	} 
	@XmlElement(name = "import-item")	
	public String getImportItem() {
		return importItem;
	}
	public void setImportItem(String importItem) {
		this.importItem = importItem;
	}
	@XmlElement(name = "fullpath")
	public String getFullpath() {
		return fullpath;
	}
	public void setFullpath(String fullpath) {
		this.fullpath = fullpath;
	}
	@XmlElement(name = "blob-id")
	public String getBlobId() {
		return blobId;
	}
	public void setBlobId(String blobId) {
		this.blobId = blobId;
	} 
	@XmlElement(name = "blob-size")
	public Long getBlobSize() {
		return blobSize;
	}
	public void setBlobSize(Long blobSize) {
		this.blobSize = blobSize;
	}
	@XmlElement(name = "flags")
	public Integer getFlags() {
		return flags;
	}
	public void setFlags(Integer flags) {
		this.flags = flags;
	} 
	@XmlElement(name = "blob-encoding")
	public String getBlobEncoding() {
		return blobEncoding;
	}
	public void setBlobEncoding(String blobEncoding) {
		this.blobEncoding = blobEncoding;
	}
	// Each field is folded in as result = 31 * result + fieldHash, with null counting as 0. With
	// every field null, the result is 31 to the tenth power, wrapped to int.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((blobEncoding == null) ? 0 : blobEncoding.hashCode());
		result = prime * result + ((blobId == null) ? 0 : blobId.hashCode());
		result = prime * result + ((blobSize == null) ? 0 : blobSize.hashCode());
		// Enum hash codes are identity-based, so this value can differ between JVM runs and should
		// not be persisted.
		result = prime * result + ((changeType == null) ? 0 : changeType.hashCode());
		result = prime * result + ((flags == null) ? 0 : flags.hashCode());
		result = prime * result
				+ ((fromRelpath == null) ? 0 : fromRelpath.hashCode());
		result = prime * result
				+ ((fullpath == null) ? 0 : fullpath.hashCode());
		result = prime * result
				+ ((importItem == null) ? 0 : importItem.hashCode());
		result = prime * result + ((relpath == null) ? 0 : relpath.hashCode());
		result = prime * result
				+ ((stepType == null) ? 0 : stepType.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing exact classes means a subclass instance never equals a plain CommitStep, which
		// keeps equals symmetric.
		if (getClass() != obj.getClass())
			return false;
		CommitStep other = (CommitStep) obj;
		if (blobEncoding == null) {
			if (other.blobEncoding != null)
				return false;
		} else if (!blobEncoding.equals(other.blobEncoding))
			return false;
		if (blobId == null) {
			if (other.blobId != null)
				return false;
		} else if (!blobId.equals(other.blobId))
			return false;
		if (blobSize == null) {
			if (other.blobSize != null)
				return false;
		} else if (!blobSize.equals(other.blobSize))
			return false;
		// Enum constants are singletons, so reference comparison is exact here, and null matches
		// only null.
		if (changeType != other.changeType)
			return false;
		if (flags == null) {
			if (other.flags != null)
				return false;
		} else if (!flags.equals(other.flags))
			return false;
		if (fromRelpath == null) {
			if (other.fromRelpath != null)
				return false;
		} else if (!fromRelpath.equals(other.fromRelpath))
			return false;
		if (fullpath == null) {
			if (other.fullpath != null)
				return false;
		} else if (!fullpath.equals(other.fullpath))
			return false;
		if (importItem == null) {
			if (other.importItem != null)
				return false;
		} else if (!importItem.equals(other.importItem))
			return false;
		if (relpath == null) {
			if (other.relpath != null)
				return false;
		} else if (!relpath.equals(other.relpath))
			return false;
		if (stepType != other.stepType)
			return false;
		// Every field checked here also feeds hashCode, which keeps equal objects at equal hashes
		// for use in sets and map keys.
		return true;
	}

	
}
