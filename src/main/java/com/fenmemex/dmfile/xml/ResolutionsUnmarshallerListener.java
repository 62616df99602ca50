package com.fenmemex.dmfile.xml;

public class ResolutionsUnmarshallerListener extends javax.xml.bind.Unmarshaller.Listener {
    public ResolutionsUnmarshallerListener() {
    }
}
