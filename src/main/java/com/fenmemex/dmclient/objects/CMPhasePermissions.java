/*
 * Holds one independent on/off flag for each of seven request phases, read and written through
 * plain getter and setter pairs with no checks between them.
 */
package com.fenmemex.dmclient.objects;

/**
 * The phases of a request in which an action (relating objects, updating attributes) is allowed.
 * Every phase is refused unless set.
 */
public class CMPhasePermissions {
    /**
     * The flags do not depend on each other; a setter changes only its own field and can turn a
     * phase back off.
     */
    private boolean offNormal;
    private boolean held;
    private boolean create;
    private boolean analysis;
    /**
     * A separate flag of its own: setting it leaves analysis and work unchanged, and setting both
     * of those leaves it false.
     */
    private boolean analysisAndWork;
    private boolean work;
    private boolean frozen;

    /**
     * Default constructor: no phase is allowed.
     */
    public CMPhasePermissions() {
    }

    public boolean getOffNormal() {
        return offNormal;
    }

    public void setOffNormal(boolean offNormal) {
        this.offNormal = offNormal;
    }

    public boolean getHeld() {
        return held;
    }

    public void setHeld(boolean held) {
        this.held = held;
    }

    public boolean getCreate() {
        return create;
    }

    public void setCreate(boolean create) {
        this.create = create;
    }

    public boolean getAnalysis() {
        return analysis;
    }

    public void setAnalysis(boolean analysis) {
        this.analysis = analysis;
    }

    public boolean getAnalysisAndWork() {
        return analysisAndWork;
    }

    public void setAnalysisAndWork(boolean analysisAndWork) {
        this.analysisAndWork = analysisAndWork;
    }

    public boolean getWork() {
        return work;
    }

    public void setWork(boolean work) {
        this.work = work;
    }

    public boolean getFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }
}
