/*
 * Value holder for a build target's id, file pattern, reason code and build configuration id. The
 * package-private constructor reads each value from an AdmObject attribute in its own try block.
 * If the exception handler returns, a failure on one attribute does not stop the others from
 * loading. The public constructor takes all four values directly.
 */
package com.fenmemex.dmclient.api;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

/**
 * <p>
 * Encapsulates the information for a build target.
 * </p>
 * 
 */
public class BuildTargetDetails {

    /**
     * The reason constants are distinct single bits, so a code can be tested with &, e.g. (0x104 &
     * RSN_IS_TERMINAL) != 0 holds.
     */
    public static final int     RSN_DEPENDENT = 0x4;

    public static final int     RSN_CONFIG_TARGET = 0x8;

    public static final int     RSN_ALLTARG = 0x10;

    public static final int     RSN_IS_FINAL = 0x40;

    public static final int     RSN_IS_TERMINAL = 0x100;

    public static final int     RSN_IS_DERIVED = 0x200;
    
    private String id;

    private String fileName;

    private String configId;

    /**
     * RSN_DEPENDENT stays as the value if reading the reason_code attribute fails and the handler
     * returns.
     */
    private int reasonCode = RSN_DEPENDENT;

    BuildTargetDetails(AdmObject admObj) {
        try {
            this.id = (String) admObj.getAttrValue("-AdmAttrNames.id");
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        try {
            this.fileName = (String) admObj
                    .getAttrValue("-AdmAttrNames.file_pattern");
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        try {
            // The attribute must be an Integer; a null value would throw NullPointerException on
            // intValue.
            this.reasonCode = ((Integer) admObj
                    .getAttrValue("-AdmAttrNames.reason_code")).intValue();
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        try {
            this.configId = (String) admObj
                    .getAttrValue("-AdmAttrNames.build_config_id");
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
    }

    public BuildTargetDetails(String id, String fileName, int reasonCode,
            String configId) {
        this.id = id;
        this.fileName = fileName;
        this.reasonCode = reasonCode;
        this.configId = configId;
    }
    
    public String getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public int getReasonCode() throws DimensionsRuntimeException {
        return reasonCode;
    }

    public String getConfigId() throws DimensionsRuntimeException {
        return configId;
    }
}
