package com.fenmemex.dmclient.objects;

public interface AttributeDetails {
    com.fenmemex.dmclient.objects.AttributeType getType();
    com.fenmemex.dmclient.objects.AttributeDataType getDataType();
    String getName();
    int getNumber();
    int getDisplayWidth();
    int getMaximumLength();
    int getDisplayOrder();
    int getDisplayHeight();
    int getDisplayLength();
    String getUserPrompt();
    String getDefaultValue();
    String getHelpMessage();
    boolean getVisible();
    boolean getPendingDisplay();
    boolean getKeepUpdateHistory();
    boolean getApplicableToAllRevisions();
    boolean getApplicableToPreviousRevision();
    boolean getMandatory();
    boolean getSensitive();
}
