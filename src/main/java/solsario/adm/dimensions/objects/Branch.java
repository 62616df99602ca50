package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmAttrNames;
import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A version branch.
 */
public class Branch extends AdmUidObjectImpl
{
    /** Stands for all the local branches of a replication configuration. */
    public static final Branch ALL_LOCAL_BRANCHES = new Branch("<ALL_LOCAL_BRANCHES>");
    /** Stands for all the named branches of a replication configuration. */
    public static final Branch ALL_NAMED_BRANCHES = new Branch("<ALL_NAMED_BRANCHES>");

    public Branch(AdmBaseId baseId)
    {
        super(baseId);
    }

    /**
     * @param name the name of the branch
     */
    public Branch(String name)
    {
        super(name);
        putAttrValue(AdmAttrNames.ID, name);
    }
}
