package com.fenmemex.dmfile.xml;

import javax.xml.bind.Unmarshaller;

/**
 * Checks the detected resolutions as the unmarshaller builds them (empty relative paths).
 */
public class ResolutionsUnmarshallerListener extends Unmarshaller.Listener {

    public ResolutionsUnmarshallerListener() {
    }

    @Override
    public void afterUnmarshal(Object target, Object parent) {
        if (target instanceof DetectedResolutions) {
            ((DetectedResolutions) target).checkRelPaths();
        }
    }
}
