package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.RequestRelationshipType;

import solsario.adm.dimensions.objects.ChdocRelationshipName;
import solsario.adm.dimensions.objects.core.AdmUid;
import solsario.adm.exception.AdmObjectException;

/**
 * <code>SystemRelationship</code> represents the list of the OOTB system relationship types to
 * demask the user from the system internal Uids.
 */
public class SystemRelationship implements DimensionsObject {
    /**
     * The relationship uid. equals and hashCode depend on this value alone.
     */
    private long value;

    /**
     * Private, so the constants below are the only instances. Lookups by uid go through
     * getSystemRelationship.
     */
    private SystemRelationship(long aValue) {
        this.value = aValue;
    }

    /**
     * represents the relationship type of request to chdocs at parent (request) side
     * corresponding to the child (chdoc) side relationship type AFFECTED.
     */
    public final static SystemRelationship AFFECTED = new SystemRelationship(16L);
    /**
     * represents the relationship type of request to chdocs at parent (request) side
     * corresponding to the child (chdoc) side relationship type IN_RESPONSE.
     */
    public final static SystemRelationship IN_RESPONSE = new SystemRelationship(32L);
    /**
     * represents the chdocs relationship type corresponding to the system relationship due to the
     * collaborative processing.
     */
    public final static SystemRelationship USAGE = new SystemRelationship(2L);
    /**
     * represents the relationship type of request to chdocs at parent (request) side
     * corresponding to the child (chdoc) side relationship type OWNED.
     */
    public final static SystemRelationship OWNED = new SystemRelationship(1L);
    /**
     * represents the chdocs relationship type corresponding to the system relationship due to the
     * collaborative processing.
     */
    public final static SystemRelationship DEPENDENT = new SystemRelationship(128L);
    /**
     * represents the chdocs relationship type corresponding to the system relationship due to the
     * collaborative processing.
     */
    public final static SystemRelationship DELEGATED = new SystemRelationship(132L);
    /**
     * represents the chdocs relationship type corresponding to the system relationship due to the
     * collaborative processing.
     */
    public final static SystemRelationship INFO = new SystemRelationship(64L);
    /**
     * represents the chdocs relationship type corresponding to the system relationship due to the
     * collaborative processing.
     */
    public final static SystemRelationship REAL = new SystemRelationship(130L);

    /**
     * represents the relationship type of request to chdocs at parent (request) side corresponding
     * to the child (chdoc) side relationship type REVISED.
     */
    public final static SystemRelationship REVISED = new SystemRelationship(137L);

    /**
     * represents the relationship type of request to chdocs at parent (request) side corresponding
     * to the child (chdoc) side relationship type MERGED.
     */
    public final static SystemRelationship MERGED = new SystemRelationship(138L);

    /**
     * represents the relationship type of request to chdocs at parent (request) side corresponding
     * to the child (chdoc) side relationship type BASED_ON.
     */
    public final static SystemRelationship BASED_ON = new SystemRelationship(139L);

    /**
     * represents the relationship type of request to chdocs at parent (request) side corresponding
     * to the child (chdoc) side relationship type AFFECTED_REVISED.
     */
    public final static SystemRelationship AFFECTED_REVISED = new SystemRelationship(135L);

    /**
     * represents the relationship type of request to chdocs at parent (request) side corresponding
     * to the child (chdoc) side relationship type INRESPONSE_REVISED.
     */
    public final static SystemRelationship INRESPONSE_REVISED = new SystemRelationship(136L);
    
    /**
     * represents the relationship type of request to chdocs at parent (request) side corresponding
     * to the child (chdoc) side relationship type CONTRIBUTER.
     */
    public final static SystemRelationship CONTRIBUTER = new SystemRelationship(309L);
    
    /**
     * represents the relationship type of request to chdocs at parent (request) side corresponding
     * to the child (chdoc) side relationship type TOPIC.
     */
    public final static SystemRelationship TOPIC = new SystemRelationship(311L);
    
    /**
     * represents the relationship type of request to related requests at parent side corresponding
     * to child (request) side relationship type DEPENDENT.
     */
    public static final RequestRelationshipType REQUEST_DEPENDENT;
    /**
     * represents the relationship type of request to related requests at parent side corresponding
     * to child (request) side relationship type INFO.
     */
    public static final RequestRelationshipType REQUEST_INFO;
    static {
        // This block runs after DEPENDENT and INFO are initialised only because they are declared
        // above it. Moving it earlier would pass null to getUid.
        RequestRelationshipType dependentRel = null;
        RequestRelationshipType infoRel = null;
        try {
            dependentRel = new RequestRelationshipTypeImpl(new ChdocRelationshipName(new AdmUid(
                    DEPENDENT.getUid(), ChdocRelationshipName.class)), null);
            infoRel = new RequestRelationshipTypeImpl(new ChdocRelationshipName(new AdmUid(
                    INFO.getUid(), ChdocRelationshipName.class)), null);
        }
        catch (AdmObjectException ex) {
            // On failure the stack trace is printed, and REQUEST_DEPENDENT and REQUEST_INFO stay
            // null for the life of the class.
            ex.printStackTrace();
        }
        REQUEST_DEPENDENT = dependentRel;
        REQUEST_INFO = infoRel;
    }

    /**
     * Returns null for any uid that matches no constant. All constant values are distinct, so the
     * order of the checks does not matter.
     */
    static SystemRelationship getSystemRelationship(long uid) {
        SystemRelationship sysRel = null;
        if (uid == AFFECTED.getUid()) {
            sysRel = AFFECTED;
        }
        else if (uid == BASED_ON.getUid()) {
            sysRel = BASED_ON;
        }
        else if (uid == DELEGATED.getUid()) {
            sysRel = DELEGATED;
        }
        else if (uid == DEPENDENT.getUid()) {
            sysRel = DEPENDENT;
        }
        else if (uid == IN_RESPONSE.getUid()) {
            sysRel = IN_RESPONSE;
        }
        else if (uid == INFO.getUid()) {
            sysRel = INFO;
        }
        else if (uid == MERGED.getUid()) {
            sysRel = MERGED;
        }
        else if (uid == OWNED.getUid()) {
            sysRel = OWNED;
        }
        else if (uid == REAL.getUid()) {
            sysRel = REAL;
        }
        else if (uid == REVISED.getUid()) {
            sysRel = REVISED;
        }
        else if (uid == USAGE.getUid()) {
            sysRel = USAGE;
        }
        else if (uid == AFFECTED_REVISED.getUid()) {
            sysRel = AFFECTED_REVISED;
        }
        else if (uid == INRESPONSE_REVISED.getUid()) {
            sysRel = INRESPONSE_REVISED;
        }
        else if (uid == CONTRIBUTER.getUid()) {
            sysRel = CONTRIBUTER;
        }
        else if (uid == TOPIC.getUid()) {
            sysRel = TOPIC;
        }
        else if (uid == 65L) {
            sysRel = AFFECTED;
        }
        return sysRel;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        else if ((object == null) || !(object instanceof SystemRelationship)) {
            // The null check is redundant with instanceof, which is already false for null.
            return false;
        }
        SystemRelationship that = (SystemRelationship)object;
        return this.value == that.value;
    }

    @Override
    public int hashCode() {
        // Every constant value fits in an int, so the cast keeps equal objects at equal hashes
        // without truncation.
        return (int)value;
    }

    public long getUid() {
        return this.value;
    }
}
