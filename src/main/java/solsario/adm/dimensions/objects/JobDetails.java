package solsario.adm.dimensions.objects;

/**
 * A job submitted against a deployment checkpoint.
 */
public class JobDetails
{
    private final long m_id;
    private final Type m_type;

    public JobDetails(long id, Type type)
    {
        m_id = id;
        m_type = type;
    }

    public long getID() { return m_id; }

    public Type getType() { return m_type; }
}
