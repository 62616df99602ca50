package solsario.adm.dimensions.objects;

/**
 * The users that an object is pending for, one row per user and role.
 */
public class ShowUsers
{
    public User user;

    public ShowUsers(User user)
    {
        this.user = user;
    }

    /**
     * The user table: name, full name, role, capability, department, phone and site of each row.
     */
    public static class User
    {
        private final String[][] m_rows;

        /**
         * @param rows one array per row: user name, full name, role name,
         *             capability, department, phone number, site
         */
        public User(String[][] rows)
        {
            m_rows = rows;
        }

        public int getUsersTotal() { return m_rows.length; }

        public String getUserName(int i) { return m_rows[i][0]; }

        public String getFullName(int i) { return m_rows[i][1]; }

        public String getRoleName(int i) { return m_rows[i][2]; }

        public String getCapId(int i) { return m_rows[i][3]; }

        public String getDeptName(int i) { return m_rows[i][4]; }

        public String getPhoneNum(int i) { return m_rows[i][5]; }

        public String getSiteName(int i) { return m_rows[i][6]; }
    }
}
