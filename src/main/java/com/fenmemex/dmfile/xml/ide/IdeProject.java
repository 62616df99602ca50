package com.fenmemex.dmfile.xml.ide;

public interface IdeProject {
}
