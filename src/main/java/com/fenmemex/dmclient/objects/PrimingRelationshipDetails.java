package com.fenmemex.dmclient.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains information about a priming relationship of a request type: the request type that can
 * be primed from it and how attributes are mapped (AttributeMappingDetails values).
 */
public class PrimingRelationshipDetails {
    private RequestType primeableType;

    /**
     * AttributeMappingDetails values.
     */
    private List attributeMappings = new ArrayList();

    /**
     * Default constructor.
     */
    public PrimingRelationshipDetails() {
    }

    /**
     * Constructs new details object from a priming relationship, copying its mappings into a list
     * of the details' own.
     *
     * @param relationship
     *            priming relationship to be used
     */
    @SuppressWarnings("unchecked")
    public PrimingRelationshipDetails(PrimingRelationship relationship) {
        if (relationship == null) {
            throw new NullPointerException("Error: relationship is null");
        }
        setPrimeableType(relationship.getPrimeableType());
        List mappings = relationship.getAttributeMappings();
        if (mappings != null) {
            attributeMappings.addAll(mappings);
        }
    }

    public RequestType getPrimeableType() {
        return primeableType;
    }

    public void setPrimeableType(RequestType primeableType) {
        this.primeableType = primeableType;
    }

    /**
     * Returns the attribute mappings. The list is the details' own, so adding to it adds a
     * mapping.
     */
    public List getAttributeMappings() {
        return attributeMappings;
    }
}
