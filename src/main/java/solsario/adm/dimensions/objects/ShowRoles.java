package solsario.adm.dimensions.objects;

/**
 * The role assignments pending for the current user, one row per assignment.
 */
public class ShowRoles
{
    public Role role;

    public ShowRoles(Role role)
    {
        this.role = role;
    }

    /**
     * The assignment table: user, capability, role, user full name, assignment
     * origin and project of each row.
     */
    public static class Role
    {
        private final String[][] m_rows;

        /**
         * @param rows one array per assignment: user, capability, role name,
         *             user full name, assignment type, project name
         */
        public Role(String[][] rows)
        {
            m_rows = rows;
        }

        public int getRolesTotal() { return m_rows.length; }

        public String getRoleUser(int i) { return m_rows[i][0]; }

        public String getRoleCap(int i) { return m_rows[i][1]; }

        public String getRoleName(int i) { return m_rows[i][2]; }

        public String getRoleUserFullName(int i) { return m_rows[i][3]; }

        public String getRoleAssign(int i) { return m_rows[i][4]; }

        public String getRoleWorksetName(int i) { return m_rows[i][5]; }
    }
}
