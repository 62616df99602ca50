package solsario.adm.dimensions.server.query;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A saved super query loaded from the server: its tokens and their values,
 * in the order the server returned them.
 */
public class RetrievedSQ
{
    private final List m_tokens;
    private final List m_values;

    public RetrievedSQ(List tokens, List values)
    {
        m_tokens = Collections.unmodifiableList(new ArrayList(tokens));
        m_values = Collections.unmodifiableList(new ArrayList(values));
    }

    public List getTokens() { return m_tokens; }

    public List getValues() { return m_values; }
}
