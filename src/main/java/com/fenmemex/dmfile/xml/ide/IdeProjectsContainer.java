package com.fenmemex.dmfile.xml.ide;

public class IdeProjectsContainer<T1> {
    public IdeProjectsContainer() {
    }
    public java.util.List<T1> getIdeProjects() {
        return null;
    }
    public void setWorkareaType(com.fenmemex.dmfile.sync.WorkareaType p0) {
    }
    public void setIdeProjects(java.util.List<T1> p0) {
    }
}
