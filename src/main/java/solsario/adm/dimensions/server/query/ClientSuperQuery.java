/*
 * Builds a query request as an XML string and sends it over an LCNetClnt connection, which answers
 * with the generated SQL, a support check, default ordering, or a stored-query save. The add
 * methods each append one rq element with pm children to the shared m_sqml buffer, in call order.
 * The setters fill fields that addSetupFlags writes as one final setupFlags element when a request
 * is sent. Each send path copies m_sqml, sets m_getType, adds setupFlags and the footer, and calls
 * the connection. getSQL also parses the reply lines after the first into attribute map entries,
 * while addSelect keeps a parallel list of column type codes.
 */
package solsario.adm.dimensions.server.query;

import com.fenmemex.dmnet.DmClntConnectionSpec;
import com.fenmemex.dmnet.LCNetClnt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import solsario.adm.dimensions.exception.DimConnectionException;
import solsario.adm.dimensions.util.Debug;
import solsario.adm.dimensions.util.Options;

class ClientSuperQuery {
    // allowed setGetType flags.
    private static final int GET_SQL            = 1;
    private static final int GET_ISSUPPORTED    = 3;
    private static final int GET_DEFAULTORDER   = 4;
    private static final int GET_DEFAULTORDERFLAGS = 5;

    // flags to control the query optimisation
    private static final int  COST_BASED_OPTIMISATION   = 0;

    // String values that will identify a tag element node
    private static final String ELEM_SQ  = "sq";
    private static final String ELEM_REQ  = "rq";
    private static final String ELEM_PARAM = "pm";

    // values to give to the id param of the tag ELEM_REQ
    private static final String RQID_ADDSELECT      = "addSelect";
    private static final String RQID_ADDSELECTLITERAL= "addSelectLiteral";
    private static final String RQID_ADDREL         = "addRel";
    private static final String RQID_ADDRELSQL      = "addRelSQL";
    private static final String RQID_ADDWHERE       = "addWhere";
    private static final String RQID_ADDORDER       = "addOrder";
    private static final String RQID_GETITEMSQL      = "getItemSql";
    private static final String RQID_SETUPFLAGS     = "setupFlags";
    private static final String RQID_GETDEFORDER    = "getDefOrder";
    private static final String RQID_ADDREPORT      = "addReport";

    // The parameters id values
    private static final String PMID_ATTRSTR  = "attrStr";
    private static final String PMID_ATTRNO   = "attrNo";
    private static final String PMID_LEN      = "len";
    private static final String PMID_FLAGS    = "flags";
    private static final String PMID_FLAGSEX  = "flagsEx";
    private static final String PMID_LITERAL  = "literal";
    private static final String PMID_TYPE     = "type"; 
    private static final String PMID_VALSTR   = "valStr";
    private static final String PMID_MULTIVALSTR   = "mulStr";
    private static final String PMID_VALNUM   = "valNum";
    private static final String PMID_OP       = "op";
    private static final String PMID_OBJTYPE  = "objType";
    private static final String PMID_SPEC     = "spec";
    private static final String PMID_UID      = "uid";
    private static final String PMID_RELSQL   = "relSql";
    private static final String PMID_SCOPE    = "scope";
    private static final String PMID_SCOPEUID = "scopeUid";
    private static final String PMID_USERUID  = "userUid";
    private static final String PMID_OPTTYPE  = "optType";
    private static final String PMID_ADDDEF   = "addDef";
    private static final String PMID_USERBRANCH   = "userBranch";
    private static final String PMID_WSETBRANCH   = "wsetBranch";
    private static final String PMID_GETSQLTYPE    = "getSql";
    private static final String PMID_CLASS    = "class";
    private static final String PMID_BRANCHLATEST = "bLatest";
    private static final String PMID_ATTRTYPE = "attrType";
    private static final String PMID_ENCODE    = "encode";
    private static final String PMID_CHARTTYPE    = "reportType";
    private static final String PMID_GROUPBY    = "grpBy";
    private static final String PMID_DATESPAN   = "dateSpan";
    private static final String PMID_OFFSET = "offset";
    private static final String PMID_COUNT  = "count";
    private static final String PMID_GETTOTAL = "getTotal";

    // The objecttype (class) to find and user uid 
    private long        m_ObjType = 0;
    /**
     * These defaults are set again in init, which the constructor calls, so a change to one
     * default must be made in both places to stay consistent.
     */
    private long        m_iScope = 64L;
    private long        m_lScopeUid = 1;
    private long        m_iFlags = 0;
    private long        m_iFlagsEx = 0;
    private long        m_userUid = -1;
    private int         m_OptimisationType = COST_BASED_OPTIMISATION;
    private int         m_addDefault = 0;     
    /**
     * The paging fields stay at zero or above because their setters clamp negatives. addSetupFlags
     * only sends them when m_pageSize is positive.
     */
    private int     	m_startRank = 0;
    private int    	    m_pageSize  = 0;
    private boolean     m_needMaxRows = false;

    private int         m_getType = GET_SQL;         // determines what will be returned:
                                                    // 1 = sql; 2 = sqml; 3 = true/false for isSupported()
                                                    // 4 = default order as string array.
    
    private LCNetClnt   m_clientConn = null;

    private final static int    CLIENT_REMOTEJAVA   = 2;

    // holds the sqml statement with the query parameters to dimensions.
    private static String   SQML_HEADER = "<?xml version=\"1.0\"?><sq ver=\"2\">"; 
    private static String   SQML_FOOTER = "</sq>";
    /**
     * Holds the header and every element appended so far, but never the footer. Each send or
     * export path adds SQML_FOOTER to a local copy, so m_sqml can still be extended or sent again.
     * init does not reset it.
     */
    private String m_sqml = SQML_HEADER;

    /**
     * Stays null until generateAttrMap first runs. After that the same Vector is cleared and
     * refilled on each later call.
     */
    private Vector m_attrMapEntryList = null;

    /**
     * Gets one Integer code per addSelect, addOutPutString or addOutPutLong call, in call order,
     * so its positions line up with the selected columns.
     */
    private List  m_outputTypeList = null;

    /**
     * The connection is kept for every later rpc call. No request is made here.
     */
    public ClientSuperQuery(LCNetClnt con)
    {
        // set default values
        m_clientConn = con;
    
        init();
    }

    /**
     * Private and called only from the constructor, so these values cannot be restored later, for
     * example after addDefaultOrder. A new object is needed to start over.
     */
    private void init()
    {
        m_ObjType = 0;
        m_iScope = 64L;
        m_lScopeUid = 1;
        m_iFlags = 0;
        m_iFlagsEx = 0;
        m_userUid = -1;
        m_OptimisationType = COST_BASED_OPTIMISATION;
        m_addDefault = 0;     
        m_startRank = 0;
        m_pageSize  = 0;
        m_needMaxRows = false;
        m_getType = GET_SQL;
        m_outputTypeList = new ArrayList();
    }

    void setFlags(int flags) { m_iFlags = flags; }

    void setFlagsEx(int flagsEx) { m_iFlagsEx = flagsEx; }

    void setObjectType(long objType)  { m_ObjType = objType; }

    void setUserUid(long userUid) { m_userUid = userUid; }

    long getUserUid() { return m_userUid; }

    void setScope(long scope) { m_iScope = scope; }

    long getScope() { return m_iScope; }

    void setScopeUid(long scopeUid) { m_lScopeUid = scopeUid; }

    long getScopeUid() { return m_lScopeUid; }

    /**
     * Appends one parameter as <pm id="param">value</pm> to dest and returns the same buffer. The
     * value is XML-escaped one character at a time, so buildParamBuffer("valStr", "a<b", buf)
     * appends <pm id="valStr">a&lt;b</pm>. The param name is written unescaped. A null val throws
     * NullPointerException at val.length().
     */
    private StringBuffer buildParamBuffer( String param, String val, StringBuffer dest)
    {
        // Only a sizing hint. The buffer still grows on its own when escaping makes the value
        // longer than reserved.
        dest.ensureCapacity(dest.length()
                    + param.length()
                    + val.length()
                    + 21
                    );

        dest.append("<pm id=\"");
        dest.append(param);
        dest.append("\">");
            // escape the characters that can cause problems in the xml
        char c;
        for (int i = 0; i < val.length(); i++)
        {
            c = val.charAt(i);
            switch (c)
            {
            case '<':
                    dest.append("&lt;");
                    break;
            case '>':
                    dest.append("&gt;");
                    break;
            case '"':
                    dest.append("&quot;");
                    break;
            case '\'':
                    dest.append("&#39;");
                    break;
            case '&':
                    dest.append("&amp;");
                    break;
            default:
                    dest.append(c);
                    break;
            }
        }
        dest.append("</pm>");

        return dest;
    }

    /**
     * Returns a new String and leaves dest unchanged. Callers must assign the result, as every add
     * method does with m_sqml = buildParam(...).
     */
    private String buildParam( String param, String val, String dest)
    {
        return buildParamBuffer(param, val, new StringBuffer(dest)).toString();
    }

    /**
     * Formats the number in decimal first, so buildParam("attrNo", -11, "") returns <pm
     * id="attrNo">-11</pm>.
     */
    private String buildParam( String param, long val, String dest)
    {
        return buildParamBuffer(param, Long.toString(val), new StringBuffer(dest)).toString();
    }

    /**
     * Writes the query-wide settings last in the request, so m_getType must be set before this
     * call. getSQML is the one path here that does not set it and reuses whatever the previous
     * call left.
     */
    private String addSetupFlags( String dest)
    {
        dest = dest + "<rq id=\"setupFlags\">";
	int offset    = 0;
        int count     = 0;
        int get_total = 0;
	// Paging values are sent only when a page size is set. Example: startRank 0, pageSize 25 and
	// needMaxRows true give offset 1, count 25, getTotal 1. With pageSize 0, all three are sent as
	// 0 whatever startRank is.
	if (m_pageSize > 0) {
            offset = m_startRank;
	    // A start rank of 0, which is also the default, is raised to 1 so the first page starts at
	    // offset 1.
	    if (offset < 1) offset = 1;
            count  = m_pageSize;
            if(m_needMaxRows)
                get_total = 1;
	}

        dest = buildParam(PMID_OBJTYPE, m_ObjType, dest);
        dest = buildParam(PMID_SCOPE, m_iScope, dest);
        dest = buildParam(PMID_SCOPEUID, m_lScopeUid, dest);
        dest = buildParam(PMID_FLAGS, m_iFlags, dest);
        dest = buildParam(PMID_FLAGSEX, m_iFlagsEx, dest);
        dest = buildParam(PMID_USERUID, m_userUid, dest);
        dest = buildParam(PMID_OPTTYPE, m_OptimisationType, dest);
        dest = buildParam(PMID_ADDDEF, m_addDefault, dest);
        dest = buildParam(PMID_OFFSET, offset, dest);
        dest = buildParam(PMID_COUNT, count, dest);
        dest = buildParam(PMID_GETTOTAL, get_total, dest);

        // The getSql parameter tells the server which kind of answer to return, using the GET_
        // codes above.
        dest = buildParam(PMID_GETSQLTYPE, m_getType, dest);

        dest = dest + "</rq>";

        return dest;
    }

    /**
     * Appends a selected column and records its type code in m_outputTypeList. The flags and name
     * parameters are omitted when they are 0 or null. It always returns true.
     */
    boolean addSelect(int attr, int flags, String userDefAttrName)
    {
        m_sqml = m_sqml + "<rq id=\"addSelect\">";
        m_sqml = buildParam(PMID_ATTRNO, attr, m_sqml);
        if ( flags != 0 )
            m_sqml = buildParam(PMID_FLAGS, flags, m_sqml);
        if(userDefAttrName != null)
            m_sqml = buildParam(PMID_ATTRSTR, userDefAttrName, m_sqml);
        m_sqml = m_sqml + "</rq>";
        // Work out what type the column is and add it to the key type list

        m_outputTypeList.add(getColumnType(attr));
        return true;
    }

    /**
     * Maps the listed attribute numbers to code 2 and all others to code 6. These are the same
     * codes that addOutPutLong and addOutPutString append. For example, addSelect(-11, ...)
     * records 2 and addSelect(-218, ...) records 6.
     */
    private Integer getColumnType(int attr) {
        int colType = 6;
        switch(attr)
        {
            case -5328:
            case -5303:
            case -5275:
            case -5255:
            case -5253:
            case -5186:
            case -5185:
            case -5184:
            case -400:
            case -202:
            case -11:
                colType = 2;
                break;
            default:
                break;
        }
        return new Integer(colType);
    }

    /**
     * Add a select literal to the query.
     * @param literal
     * @param flags (from the flag enum).
     */
    boolean addSelectLiteral(String literal, int flags, int type)
    {
        // Unlike addSelect, this adds nothing to m_outputTypeList, so the type list and the
        // selected columns can get out of step unless an addOutPut method is also called.
        m_sqml = m_sqml + "<rq id=\"addSelectLiteral\">";
        m_sqml = buildParam(PMID_LITERAL, literal, m_sqml);
        if ( flags != 0 )
            m_sqml = buildParam(PMID_FLAGS, flags, m_sqml);
        if ( type != 0 )
            m_sqml = buildParam(PMID_TYPE, type, m_sqml);

        m_sqml = m_sqml + "</rq>";

        return true;
    }

    /**
     * Single-value condition. value, op and attrType are left out when they are null or 0, so the
     * element can carry only attrNo.
     */
    boolean addWhere(int attr, String value, int op, int attrType) 
    {
        m_sqml = m_sqml + "<rq id=\"addWhere\">";
        m_sqml = buildParam(PMID_ATTRNO, attr, m_sqml);

        if ( value != null )
            m_sqml = buildParam(PMID_VALSTR, value, m_sqml);

        if ( op != 0 )
            m_sqml = buildParam(PMID_OP, op, m_sqml);

        // The int is sent as a single character, not as a number. Passing 'S' (83) sends "S".
        if ( attrType != 0 )
            m_sqml = buildParam(PMID_ATTRTYPE, String.valueOf( (char) attrType ), m_sqml);

        m_sqml = m_sqml + "</rq>";

        return true;
    }

    /**
     * Sends the given text under attrStr with no attrNo. This goes through the same escaping, so a
     * value such as "<" arrives as &lt;.
     */
    boolean addWhere(String operator)
    {
       
        m_sqml = m_sqml + "<rq id=\"addWhere\">";
        m_sqml = buildParam(PMID_ATTRSTR, operator, m_sqml);
        m_sqml = m_sqml + "</rq>";
        
        return true;
    
    }

    /**
     * Multi-value condition. The type of the first element decides the format for the whole list,
     * so every element must be the same kind or the cast fails.
     */
    boolean addWhere(int attr, List values, int op) 
    {
        m_sqml = m_sqml + "<rq id=\"addWhere\">";

        m_sqml = buildParam(PMID_ATTRNO, attr, m_sqml);

        // With a null or empty list, no value parameters are written and only attrNo and op
        // appear.
        if(values != null && values.size() > 0)
        {
            Object firstValue = values.get(0);
            
            StringBuffer bigBuffer = new StringBuffer(m_sqml);
            
            // Numbers go through intValue, so a Double 2.7 is sent as "2". A first element that is
            // neither a Number nor a String writes no values at all.
            if(firstValue instanceof Number)
            {
                for(int i = 0; i < values.size(); i++)
                {
                    bigBuffer = buildParamBuffer(PMID_VALNUM, Integer.toString(((Number)values.get(i)).intValue()), bigBuffer);
                }
            }
            else if(firstValue instanceof String)
            {
                for(int i = 0; i < values.size(); i++)
                {
                    bigBuffer = buildParamBuffer(PMID_MULTIVALSTR, (String)values.get(i), bigBuffer);
                }
            }
            
            // The values are collected in one StringBuffer and turned back into m_sqml once,
            // instead of copying the whole string for every value.
            m_sqml = bigBuffer.toString();
        }    

        if ( op != 0 )
            m_sqml = buildParam(PMID_OP, op, m_sqml);
        
        m_sqml = m_sqml + "</rq>";

        return true;
    }

    /**
     * Relationship to a child type given by a spec string. The spec and relType are written only
     * when non-null, and flags only when non-zero.
     */
    boolean addRel(long childObjType, String spec, int flags, String relType)
    {
        m_sqml = m_sqml + "<rq id=\"addRel\">";
        m_sqml = buildParam(PMID_OBJTYPE, childObjType, m_sqml);

        if ( spec != null )
            m_sqml = buildParam(PMID_SPEC, spec, m_sqml);

        if ( flags != 0 )
            m_sqml = buildParam(PMID_FLAGS, flags, m_sqml);

        if ( relType != null )
            m_sqml = buildParam(PMID_VALSTR, relType, m_sqml);

        m_sqml = m_sqml + "</rq>";

        return true;
    }

    /**
     * Same as the spec form, but identifies the child by uid. A uid of 0 is treated as absent and
     * not written.
     */
    boolean addRel(long childObjType, long uid, int flags, String relType)
    {
        m_sqml = m_sqml + "<rq id=\"addRel\">";
        m_sqml = buildParam(PMID_OBJTYPE, childObjType, m_sqml);

        if ( uid != 0 )
            m_sqml = buildParam(PMID_UID, uid, m_sqml);

        if ( flags != 0 )
            m_sqml = buildParam(PMID_FLAGS, flags, m_sqml);

        if ( relType != null )
            m_sqml = buildParam(PMID_VALSTR, relType, m_sqml);

        m_sqml = m_sqml + "</rq>";

        return true;
    }

    /**
     * uidSet must be non-null and hold only Long elements; each one is sent as a valNum through
     * longValue.
     */
    boolean addRel(long childObjType, List uidSet, int flags, String relType)
    {
        m_sqml = m_sqml + "<rq id=\"addRel\">";        
        m_sqml = buildParam(PMID_OBJTYPE, childObjType, m_sqml);
        
        // Uses one buffer for the loop for the same reason as the list form of addWhere. A
        // non-Long element throws ClassCastException.
        StringBuffer bigBuffer = new StringBuffer(m_sqml);
        for(int i =0; i<uidSet.size(); i++ )
        {
            bigBuffer = buildParamBuffer(PMID_VALNUM, Long.toString(((Long )uidSet.get(i)).longValue()), bigBuffer);
        }
       
        m_sqml = bigBuffer.toString();

        if ( flags != 0 )
            m_sqml = buildParam(PMID_FLAGS, flags, m_sqml);
        
        if ( relType != null )
            m_sqml = buildParam(PMID_VALSTR, relType, m_sqml);

        m_sqml = m_sqml + "</rq>";

        return true;
    }

    /**
     * Relationship given as raw SQL text, sent under relSql and XML-escaped like any other value.
     * A null relSQL leaves the parameter out.
     */
    boolean addRelSQL(int childObjType, String relSQL, int flags, String relType)
    {
        m_sqml = m_sqml + "<rq id=\"addRelSQL\">";
        m_sqml = buildParam(PMID_OBJTYPE, childObjType, m_sqml);

        if ( relSQL != null )
            m_sqml = buildParam(PMID_RELSQL, relSQL, m_sqml);

        if ( flags != 0 )
            m_sqml = buildParam(PMID_FLAGS, flags, m_sqml);

        if ( relType != null )
            m_sqml = buildParam(PMID_VALSTR, relType, m_sqml);

        m_sqml = m_sqml + "</rq>";
        return true;
    }

    /**
     * The three-argument relationship overloads just pass a null relType, so no valStr parameter
     * is written.
     */
    boolean addRel(long childObjType, String spec, int flags)
    {
        return addRel(childObjType, spec, flags, (String)null);
    }

    boolean addRel(long childObjType, long uid, int flags)
    {
        return addRel(childObjType, uid, flags, (String)null);
    }

    boolean addRel(long childObjType, List uidSet, int flags)
    {
        return addRel(childObjType, uidSet, flags, (String)null);
    }

    boolean addRelSQL(int childObjType, String relSQL, int flags)
    {
        return addRelSQL(childObjType, relSQL, flags, (String)null);
    }

    /**
     * Uses the same addRel request id as addRel, but sends relationship names as repeated mulStr
     * values instead of one relType under valStr.
     */
    boolean addUserRel(long childObjType, String spec, int flags, List relNames )
    {
        m_sqml = m_sqml + "<rq id=\"addRel\">";
        m_sqml = buildParam(PMID_OBJTYPE, childObjType, m_sqml);

        if ( spec != null )
            m_sqml = buildParam(PMID_SPEC, spec, m_sqml);

        if ( flags != 0 )
            m_sqml = buildParam(PMID_FLAGS, flags, m_sqml);

        if(relNames != null && relNames.size() > 0)
        {
            String relName = "";

            for(int i = 0; i < relNames.size(); i++)
            {
                relName = (String)relNames.get(i);

                // Null and empty names are skipped, so ["rel1", "", null, "rel2"] writes two
                // mulStr parameters.
                if(relName != null && !relName.equals(""))
                    m_sqml = buildParam(PMID_MULTIVALSTR, relName, m_sqml);
            }        
        }
                    
        m_sqml = m_sqml + "</rq>";

        return true;
    }

    boolean addUserRel(long childObjType, long uid, int flags, List relNames )
    {
        m_sqml = m_sqml + "<rq id=\"addRel\">";
        m_sqml = buildParam(PMID_OBJTYPE, childObjType, m_sqml);

        if ( uid != 0 )
            m_sqml = buildParam(PMID_UID, uid, m_sqml);

        if ( flags != 0 )
            m_sqml = buildParam(PMID_FLAGS, flags, m_sqml);

        if(relNames != null && relNames.size() > 0)
        {
            String relName = "";

            for(int i = 0; i < relNames.size(); i++)
            {
                relName = (String)relNames.get(i);

                if(relName != null && !relName.equals(""))
                    m_sqml = buildParam(PMID_MULTIVALSTR, relName, m_sqml);
            }        
        }
                    
        m_sqml = m_sqml + "</rq>";

        return true;
    }

    /**
     * The uids are appended with buildParam one at a time, not through a shared buffer. Each
     * element must be a Long.
     */
    boolean addUserRel(long childObjType, List uidSet, int flags, List relNames )
    {
        m_sqml = m_sqml + "<rq id=\"addRel\">";
        m_sqml = buildParam(PMID_OBJTYPE, childObjType, m_sqml);

        for(int i=0; i<uidSet.size(); i++)
        {
            m_sqml = buildParam(PMID_VALNUM, ((Long)uidSet.get(i)).longValue(), m_sqml);
        }
        
        if ( flags != 0 )
            m_sqml = buildParam(PMID_FLAGS, flags, m_sqml);

        if(relNames != null && relNames.size() > 0)
        {
            String relName = "";

            for(int i = 0; i < relNames.size(); i++)
            {
                relName = (String)relNames.get(i);

                if(relName != null && !relName.equals(""))
                    m_sqml = buildParam(PMID_MULTIVALSTR, relName, m_sqml);
            }        
        }
                    
        m_sqml = m_sqml + "</rq>";

        return true;
    }

    /**
     * Unlike the addUserRel forms, names are not filtered here. Every element must be a non-null
     * String, because buildParamBuffer reads its length.
     */
    boolean addUserRelSQL(int childObjType, String relSQL, int flags, List relNames)
    {
        m_sqml = m_sqml + "<rq id=\"addRelSQL\">";
        m_sqml = buildParam(PMID_OBJTYPE, childObjType, m_sqml);

        if ( relSQL != null )
            m_sqml = buildParam(PMID_RELSQL, relSQL, m_sqml);

        if ( flags != 0 )
            m_sqml = buildParam(PMID_FLAGS, flags, m_sqml);

        if(relNames != null)
        {
            for(int i=0; i<relNames.size(); i++)
            {
                m_sqml = buildParam(PMID_MULTIVALSTR, (String)relNames.get(i), m_sqml);
            }
        }

        m_sqml = m_sqml + "</rq>";
        return true;
    }

    /**
     * Turns the boolean into flags 2 for descending or 1 for ascending. Both are non-zero, so the
     * flags parameter is always written, and the result is always true.
     */
    boolean addOrder(int attr, boolean isDescending)
    {
        int flags = 0;
        if(isDescending)
            flags = 2;
        else
            flags = 1;
        addOrder(attr, flags);
        return true;    
    
    }

    /**
     * Flags of 0 are left out, so the ordering direction is left to the server.
     */
    boolean addOrder(int attr, int flags)
    {
        m_sqml = m_sqml + "<rq id=\"addOrder\">";
        m_sqml = buildParam(PMID_ATTRNO, attr, m_sqml);

        if ( flags != 0 )
            m_sqml = buildParam(PMID_FLAGS, flags, m_sqml);

        m_sqml = m_sqml + "</rq>";

        return true;
    }

    boolean addOrder(int attr, int flags, int encode)
    {
        m_sqml = m_sqml + "<rq id=\"addOrder\">";
        m_sqml = buildParam(PMID_ATTRNO, attr, m_sqml);
        if ( flags != 0 )
            m_sqml = buildParam(PMID_FLAGS, flags, m_sqml);
        // encode is written even when it is 0, unlike flags.
        m_sqml = buildParam(PMID_ENCODE, encode, m_sqml);
        m_sqml = m_sqml + "</rq>";

        return true;
    }

    /**
     * Same as the three-argument form, with an optional name under attrStr that is written only
     * when non-null.
     */
    boolean addOrder(int attr, int flags, long encode, String userDefAttrName)
    {
        m_sqml = m_sqml + "<rq id=\"addOrder\">";
        m_sqml = buildParam(PMID_ATTRNO, attr, m_sqml);
        if ( flags != 0 )
            m_sqml = buildParam(PMID_FLAGS, flags, m_sqml);
        m_sqml = buildParam(PMID_ENCODE, encode, m_sqml);
        if(userDefAttrName != null)
            m_sqml = buildParam(PMID_ATTRSTR, userDefAttrName, m_sqml);
        m_sqml = m_sqml + "</rq>";

        return true;
    }

    /**
     * Only sets the addDef value sent in setupFlags. No method here sets it back to 0.
     */
    void addDefaultOrder()
    {
        m_addDefault = 1;
    }
    void setStartRank(int startRank)
    {
         m_startRank = startRank;
	 // Negative ranks are stored as 0, and addSetupFlags later raises 0 to offset 1.
	 if (m_startRank < 0) m_startRank = 0;
    }
    /**
     * A negative size becomes 0, which turns paging off in addSetupFlags.
     */
    void setPageSize(int pageSize)
    {
         m_pageSize = pageSize;
	 if (m_pageSize < 0) m_pageSize = 0;
    }
    
    /**
     * Only has an effect while m_pageSize is positive, because getTotal is sent as 0 otherwise.
     */
    void setNeedMaxRows(boolean needMaxRows)
    {
        m_needMaxRows = needMaxRows;
    }
   
    int getStartRank()
    {
         return m_startRank;
    }
    int getPageSize()
    {
         return m_pageSize;
    }
    boolean getNeedMaxRows()
    {
        return m_needMaxRows;
    }
   
    /**
     * Sends a request that ignores everything collected in m_sqml. It holds only the getDefOrder
     * element, the current setupFlags and the footer. The string array returned by the server is
     * passed back unchanged. IOException is wrapped in DimConnectionException.
     */
    String[] getDefaultOrder(long cs, boolean useBranchLatest)
        throws DimConnectionException
    {
        String[] results;

        String sqml = SQML_HEADER;

	sqml = sqml + "<rq id=\"getDefOrder\">";
        sqml = buildParam( PMID_CLASS, cs, sqml);
        sqml = buildParam( PMID_BRANCHLATEST, useBranchLatest ? 1 : 0, sqml );
	sqml = sqml + "</rq>";

        // This value stays set after the call, so a later getSQML sends the default-order code
        // unless another send path has changed it.
        m_getType = GET_DEFAULTORDER;
        sqml = addSetupFlags(sqml);
        sqml = sqml + SQML_FOOTER;

        try {
             results = m_clientConn.rpcSuperQuery(sqml);
        } catch (IOException e) {
             throw new DimConnectionException(e);
        }
        return results;
    }


      /**
       * Sends the same request as getDefaultOrder, but with the GET_DEFAULTORDERFLAGS code in
       * setupFlags, so only the kind of answer differs.
       */
      String[] getDefaultOrderFlags(long cs, boolean useBranchLatest)
        throws DimConnectionException
    {
        String[] results;

        String sqml = SQML_HEADER;

	sqml = sqml + "<rq id=\"getDefOrder\">";
        sqml = buildParam( PMID_CLASS, cs, sqml);
        sqml = buildParam( PMID_BRANCHLATEST, useBranchLatest ? 1 : 0, sqml );
	sqml = sqml + "</rq>";

        m_getType = GET_DEFAULTORDERFLAGS;
        sqml = addSetupFlags(sqml);
        sqml = sqml + SQML_FOOTER;

        try {
             results = m_clientConn.rpcSuperQuery(sqml);
        } catch (IOException e) {
             throw new DimConnectionException(e);
        }
        return results;
    }


    /**
     * Asks the server whether the collected query can be run. It returns true only when the reply
     * has exactly one non-null element that starts with 'T'. A null reply or any other shape gives
     * false.
     */
    boolean isSupported() 
	throws DimConnectionException
    {
	// Works on a copy, so m_sqml can still be extended after the check.
	String sqml = m_sqml;
        boolean retVal = false;
        String[] results;

	// we will get just 'true' or 'false'
        m_getType = GET_ISSUPPORTED;

        sqml = addSetupFlags(sqml);
        sqml = sqml + SQML_FOOTER;


        try {
            results = m_clientConn.rpcSuperQuery(sqml);
        } catch (IOException e) {
            throw new DimConnectionException(e);
        }
	
        if ( null != results && results.length == 1 && null != results[0] && results[0].charAt(0) == 'T')
            retVal = true;

        return retVal;
    }

    /**
     * Sends the collected query and returns the first reply element as the SQL. A null reply gives
     * "". The rest of the reply is logged and parsed into the attribute map, so
     * getAttrMapEntryList reflects only the latest call.
     */
    String getSQL() throws DimConnectionException {

        String sqml = m_sqml;
        String[] results;

        m_getType = GET_SQL;

        sqml = addSetupFlags(sqml);
        sqml = sqml + SQML_FOOTER;

        Debug.println("SQML sent to server :" + sqml);

        try {
            results = m_clientConn.rpcSuperQuery(sqml);
	} catch (IOException e) {
            Debug.error("problem retrieving sql from server :" + e);
            throw new DimConnectionException(e);
        }

	if (null == results) return "";
	Debug.println("SQL received from server :" + results[0]);
	for (int xx = 1; xx < results.length; xx++) {
		Debug.println(results[xx]);
	}
	// Runs only when the reply is non-null. An empty reply array is still passed here, and then
	// results[0] is read next.
	generateAttrMap(results);

	return results[0];
    }
    /**
     * Element 0 is skipped because it holds the SQL. Each later line is split on spaces into up to
     * four tokens: attribute name, Java class name, column type and column decode. Example: "NAME
     * java.lang.String 6 0" sets name NAME, String.class, 6 and 0. Missing trailing tokens leave
     * those setters uncalled. A non-numeric third or fourth token throws NumberFormatException.
     */
    public void generateAttrMap(String[] results) {
        // The list is reused, so a Vector obtained earlier from getAttrMapEntryList changes when a
        // later call refills it.
        if (null == m_attrMapEntryList) {
            m_attrMapEntryList = new Vector();
        } else {
            m_attrMapEntryList.clear();
        }
	for (int i = 1; i < results.length; i++) {
            AttributeMapEntry entry = new AttributeMapEntry();
            StringTokenizer st = new StringTokenizer(results[i], " ");
            if (st.hasMoreTokens()) {
                entry.setAttrName(st.nextToken());
            }
            if (st.hasMoreTokens()) {
                try {
                    // A class name that cannot be loaded is stored as null, and parsing continues
                    // with the next token.
                    entry.setObjType(Class.forName(st.nextToken()));
                } catch (ClassNotFoundException ex) {
                    entry.setObjType(null);
                }
            }
            if (st.hasMoreTokens()) {
                entry.setColumnType(Long.parseLong(st.nextToken()));
            }
            if (st.hasMoreTokens()) {
                entry.setColumnDecode(Long.parseLong(st.nextToken()));
            }
            m_attrMapEntryList.add(entry);
        }
    }

    
    /**
     * Returns the live list, or null before any getSQL or generateAttrMap call.
     */
    Vector getAttrMapEntryList() {
        return m_attrMapEntryList;
    }

    /**
     * Static, so no query object or m_sqml is involved. The server fills the two lists, which are
     * then wrapped together in a RetrievedSQ. IOException becomes DimConnectionException.
     */
    static RetrievedSQ load(LCNetClnt con, int queryUid) throws DimConnectionException {
        List tokens = new Vector();
        List values = new Vector();
        RetrievedSQ loaded = null;

        try {
            con.rpcLoadSuperQuery(queryUid, tokens, values);
            loaded = new RetrievedSQ(tokens, values);
        } catch (IOException e) {
            throw new DimConnectionException(e);
        }
        return loaded;
    }

    /**
     * Saves the collected query under m_ObjType, with the GET_SQL code in setupFlags. It returns
     * true only when the server's return code is 0. Any other code gives false rather than an
     * exception.
     */
    boolean save(String title, boolean publicQuery, int queryUid)
        throws DimConnectionException {
            boolean result = false;
            String sqml = null;

            sqml = m_sqml;
            m_getType = GET_SQL;

            sqml = addSetupFlags(sqml);
            sqml = sqml + SQML_FOOTER;

            try {
                int retVal = m_clientConn.rpcSaveSuperQuery(queryUid, m_ObjType, publicQuery, title, sqml);
                if( retVal == 0 ) 
                    result = true;
	    } catch (IOException e) {
                throw new DimConnectionException(e);
            }

            return result;
    }


    /**
     * Saves the given SQML text as it is, or builds the request from m_sqml when SQML is null. In
     * that case it behaves like the other save except that objClass replaces m_ObjType.
     */
    boolean save(int objClass, String SQML, String title, boolean publicQuery, int queryUid)
        throws DimConnectionException {
            boolean result = false;
            String sqml = null;

            // if no sqml is given (null pointer) use the original sqml data
            if(SQML == null)
            {
                sqml = m_sqml;
                m_getType = GET_SQL;

                sqml = addSetupFlags(sqml);
                sqml = sqml + SQML_FOOTER;
            }
            else
            {
                // The caller's text is sent without a header, footer or setupFlags being added, so
                // it must already be a complete request.
                sqml = SQML;
            }

            try {
                int retVal = m_clientConn.rpcSaveSuperQuery(queryUid, objClass, publicQuery, title, sqml);
                if( retVal == 0 ) 
                    result = true;
	    } catch (IOException e) {
                throw new DimConnectionException(e);
            }

            return result;
    }

    /**
     * Writes a grpBy and flags pair for each grouping attribute, in order. flags must have at
     * least as many elements as groupByAttrs, or indexing it fails.
     */
    public boolean addReport(int reportType, int[] groupByAttrs, int[] flags, int dateSpan)
        throws DimConnectionException
    {
	m_sqml = m_sqml + "<rq id=\"addReport\">";

	m_sqml = buildParam(PMID_CHARTTYPE, reportType, m_sqml);

         for(int i =0; i<groupByAttrs.length; i++ )
         {
            m_sqml = buildParam(PMID_GROUPBY, groupByAttrs[i], m_sqml);
            m_sqml = buildParam(PMID_FLAGS, flags[i], m_sqml); 
         }
         		
	m_sqml = buildParam(PMID_DATESPAN, dateSpan, m_sqml);
	m_sqml = m_sqml + "</rq>";

        return true;
    }
   /**
    * Manual check: connects with settings read from Options, builds a small query with two
    * selected columns and a user relationship, and logs the SQL that comes back. Any exception is
    * logged by its message only.
    */
   public static void main(String[] args)
    {
        
        DmClntConnectionSpec cs = new DmClntConnectionSpec();
        LCNetClnt con = null;

        // set the host details from Options
        cs.setLocalNode("localhost");
        cs.setRemoteNode(Options.getTestHost());
        cs.setRemoteHost(Options.getTestHost());
        cs.setRemotePort(Options.getTestPort());
        cs.setTunneled(Options.isTestTunneled());
        cs.setSslTunnel(Options.isTestSslTunnel());
        cs.setRemoteAuthUser(Options.getTestUser());
        cs.setRemoteAuthPassword(Options.getTestPassword());
        cs.setRemoteAuthDBName(Options.getTestBaseDB());
        cs.setRemoteDBConnAlias(Options.getTestConnAlias());
	cs.setForceSSL(Options.getForceSSL());
        try {


            con = LCNetClnt.newConnection(cs);

            ClientSuperQuery csq = new ClientSuperQuery(con);

            //make the connection etc and setup the 'query'.
            csq.setObjectType(4L);
            csq.setScope(64L);
            csq.setScopeUid(1L);

            csq.addSelect(-11, 0, null);
            csq.addSelect(-218, 0, null);
            
            java.util.List userRels = new java.util.ArrayList();
            userRels.add("rel1");
	    userRels.add("rel2");
            csq.addUserRel(64L, 12345L, 0, userRels);

            String results = csq.getSQL();
            if (null != results) {
                Debug.println("results:");
                Debug.println(results);
            } else {
                Debug.println("no results!");
            }

            con.close(false);
        } catch (Exception ex) {
            Debug.error(ex.getMessage());
        }

        con = null;
        cs = null;
    }

    /**
     * Returns the full request text without sending it. It uses whatever m_getType the previous
     * call left, so the getSql value depends on which method ran last.
     */
    String getSQML() {
        String sqml = m_sqml;
        
        sqml = addSetupFlags(sqml);
        sqml = sqml + SQML_FOOTER;
       
        return sqml;
    } 

    /**
     * Same as getSQML, but always sets GET_SQL first, so the output matches what getSQL would
     * send.
     */
    String getSQMLEx() {
        String sqml = m_sqml;
        m_getType = GET_SQL;
        sqml = addSetupFlags(sqml);
        sqml = sqml + SQML_FOOTER;
       
        return sqml;
    } 

    /**
     * Appends code 6 for a column not added through addSelect, such as a select literal.
     */
    void addOutPutString() {
        m_outputTypeList.add(new Integer(6));
    }

    /**
     * Appends code 2 for a column not added through addSelect.
     */
    void addOutPutLong() {
        m_outputTypeList.add(new Integer(2));
    }

    /**
     * Returns the live list, which later add calls keep extending.
     */
    List getOutputTypes() {
        return m_outputTypeList;
    }
}
