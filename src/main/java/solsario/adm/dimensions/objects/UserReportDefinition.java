/*
 * Forwards the AdmBaseId to AdmUidObjectImpl; TypeUtils.getClassFromInt lists it among the
 * numbered classes.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A user report.
 */
public class UserReportDefinition extends AdmUidObjectImpl
{
    public UserReportDefinition(AdmBaseId baseId)
    {
        super(baseId);
    }
}
