package com.fenmemex.dmfile;

public class AntPatternSet {
    public AntPatternSet() {
    }
    public AntPatternSet(boolean p0, boolean p1) {
    }
    public void setDiskBasedPattern(boolean p0) {
    }
    public void addPatterns(String[] p0) {
    }
}
