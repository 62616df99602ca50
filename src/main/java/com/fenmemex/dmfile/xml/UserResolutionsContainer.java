package com.fenmemex.dmfile.xml;

public interface UserResolutionsContainer {
}
