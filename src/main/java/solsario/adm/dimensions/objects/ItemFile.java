package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmAttrNames;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.exception.AdmObjectException;

/**
 * An item revision as a file in a project or baseline.
 */
public class ItemFile extends Item
{
    public ItemFile(AdmBaseId baseId)
    {
        super(baseId);
    }

    /**
     * @return the file name (project path) held for the item, or null.
     */
    public String getFileName()
    {
        try {
            Object name = getAttrValue(AdmAttrNames.ITEMFILE_FILENAME);
            return name != null ? name.toString() : null;
        } catch (AdmObjectException e) {
            return null;
        }
    }
}
