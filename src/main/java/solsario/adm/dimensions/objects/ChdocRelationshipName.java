package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.exception.AdmObjectException;

/**
 * The name of a request relationship.
 */
public class ChdocRelationshipName extends AdmUidObjectImpl
{
    /**
     * @throws AdmObjectException when no id is given
     */
    public ChdocRelationshipName(AdmBaseId baseId) throws AdmObjectException
    {
        super(baseId);
        if (baseId == null) {
            throw new AdmObjectException("Error: request relationship name id not specified");
        }
    }
}
