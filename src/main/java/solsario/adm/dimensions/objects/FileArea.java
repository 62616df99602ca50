package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A file area: a work area or a deployment area, told apart by its type name.
 */
public class FileArea extends AdmUidObjectImpl
{
    /** Type name of a work area. */
    public static final String TYPE_WORK_AREA = "WORK";
    /** Type name of a deployment area. */
    public static final String TYPE_DEPLOYMENT_AREA = "DEPLOYMENT";

    public FileArea() { }

    public FileArea(AdmBaseId baseId)
    {
        super(baseId);
    }
}
