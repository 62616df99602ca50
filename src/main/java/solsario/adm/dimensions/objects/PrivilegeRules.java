package solsario.adm.dimensions.objects;

/**
 * The privileges of a user with the rules that grant them and the scopes of
 * those rules, as three flat tables. The rules of all privileges follow one
 * another in privilege order ({@link Privilege#getRulesPerPriv(int)} rules
 * each), and likewise the scopes of all rules ({@link Rule#getScopePerRule(int)}
 * scopes each).
 */
public class PrivilegeRules
{
    public Privilege privilege;
    public Rule rule;
    public Scope scope;

    public PrivilegeRules(Privilege privilege, Rule rule, Scope scope)
    {
        this.privilege = privilege;
        this.rule = rule;
        this.scope = scope;
    }

    /**
     * One row per privilege.
     */
    public static class Privilege
    {
        private final String[] m_names;
        private final String[] m_shortDescs;
        private final String[] m_descriptions;
        private final int[] m_enabled;
        private final int[] m_rulesPerPriv;

        /**
         * @param enabled      1 when the privilege is granted
         * @param rulesPerPriv the number of rules of each privilege
         */
        public Privilege(String[] names, String[] shortDescs, String[] descriptions, int[] enabled, int[] rulesPerPriv)
        {
            m_names = names;
            m_shortDescs = shortDescs;
            m_descriptions = descriptions;
            m_enabled = enabled;
            m_rulesPerPriv = rulesPerPriv;
        }

        public int getPrivTotal() { return m_names.length; }

        public String getPrivName(int i) { return m_names[i]; }

        public String getPrivShortDesc(int i) { return m_shortDescs[i]; }

        public String getPrivDescription(int i) { return m_descriptions[i]; }

        public int getPrivEnabled(int i) { return m_enabled[i]; }

        public int getRulesPerPriv(int i) { return m_rulesPerPriv[i]; }
    }

    /**
     * One row per rule.
     */
    public static class Rule
    {
        private final String[] m_names;
        private final String[] m_shortDescs;
        private final int[] m_met;
        private final int[] m_scopePerRule;

        /**
         * @param met          1 when the rule is met
         * @param scopePerRule the number of scopes of each rule
         */
        public Rule(String[] names, String[] shortDescs, int[] met, int[] scopePerRule)
        {
            m_names = names;
            m_shortDescs = shortDescs;
            m_met = met;
            m_scopePerRule = scopePerRule;
        }

        public String getRuleName(int i) { return m_names[i]; }

        public String getRuleShortDesc(int i) { return m_shortDescs[i]; }

        public int getRuleMet(int i) { return m_met[i]; }

        public int getScopePerRule(int i) { return m_scopePerRule[i]; }
    }

    /**
     * One row per scope.
     */
    public static class Scope
    {
        private final String[] m_names;

        public Scope(String[] names)
        {
            m_names = names;
        }

        public String getScopeName(int i) { return m_names[i]; }
    }
}
