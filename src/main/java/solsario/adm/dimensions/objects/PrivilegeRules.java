package solsario.adm.dimensions.objects;

public class PrivilegeRules {
    public solsario.adm.dimensions.objects.PrivilegeRules.Privilege privilege;
    public solsario.adm.dimensions.objects.PrivilegeRules.Rule rule;
    public solsario.adm.dimensions.objects.PrivilegeRules.Scope scope;
    public PrivilegeRules() {
    }

    public interface Privilege {
        int getPrivTotal();
        String getPrivName(int p0);
        String getPrivShortDesc(int p0);
        String getPrivDescription(int p0);
        int getPrivEnabled(int p0);
        int getRulesPerPriv(int p0);
    }

    public interface Rule {
        String getRuleName(int p0);
        String getRuleShortDesc(int p0);
        int getRuleMet(int p0);
        int getScopePerRule(int p0);
    }

    public interface Scope {
        String getScopeName(int p0);
    }
}
