package com.fenmemex.dmfile.xml.commit;

public interface ResultAction {
}
