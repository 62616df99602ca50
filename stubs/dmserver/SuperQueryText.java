// Stand-in for the configuration-management server, which can't be had here: the reader of the
// super query documents it is sent, and the rows it computes from them.
package dmserver;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A super query document: {@code <sq>} holding requests {@code <rq id="...">} with parameters
 * {@code <pm id="...">value</pm>}; the "setupFlags" request says what to return (getSql: 1 the
 * SQL and the attribute map, 3 whether the query is supported, otherwise one row per parameter of
 * the other requests).
 */
final class SuperQueryText {

    private static final String SETUP = "setupFlags";

    /** Request id, parameter id and value of every parameter, in document order. */
    private final List<String[]> m_params = new ArrayList<String[]>();

    private SuperQueryText() {
    }

    List<String[]> getParams() {
        return m_params;
    }

    /**
     * @throws IllegalArgumentException when the text is not a super query document
     */
    static SuperQueryText parse(String sqml) {
        if (sqml == null) {
            throw new IllegalArgumentException("No query was sent.");
        }
        Document doc;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setExpandEntityReferences(false);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(sqml.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalArgumentException("The query is not well-formed: " + e.getMessage());
        }
        if (!"sq".equals(doc.getDocumentElement().getTagName())) {
            throw new IllegalArgumentException("The query does not start with <sq>.");
        }
        SuperQueryText q = new SuperQueryText();
        NodeList rqs = doc.getDocumentElement().getElementsByTagName("rq");
        for (int i = 0; i < rqs.getLength(); i++) {
            Element rq = (Element) rqs.item(i);
            NodeList pms = rq.getElementsByTagName("pm");
            for (int j = 0; j < pms.getLength(); j++) {
                Element pm = (Element) pms.item(j);
                q.m_params.add(new String[] { rq.getAttribute("id"), pm.getAttribute("id"), pm.getTextContent() });
            }
        }
        return q;
    }

    private String setup(String name) {
        for (String[] p : m_params) {
            if (SETUP.equals(p[0]) && name.equals(p[1])) {
                return p[2];
            }
        }
        return null;
    }

    /** The rows of the answer. */
    String[] answer() {
        List<String[]> requests = new ArrayList<String[]>();
        for (String[] p : m_params) {
            if (!SETUP.equals(p[0])) {
                requests.add(p);
            }
        }
        String getSql = setup("getSql");
        List<String> rows = new ArrayList<String>();
        if ("1".equals(getSql)) {
            // the SQL, then one attribute map line (name, class, column type, decode) per selected attribute
            StringBuilder sql = new StringBuilder("SELECT");
            List<String> attrs = new ArrayList<String>();
            for (String[] p : requests) {
                if (p[0].equals("addSelect") && p[1].equals("attrNo")) {
                    attrs.add(p[2]);
                }
            }
            sql.append(attrs.isEmpty() ? " uid" : " attr(" + String.join("), attr(", attrs) + ")");
            sql.append(" FROM objects_of_type_").append(setup("objType"));
            sql.append(" WHERE scope = ").append(setup("scope")).append(" AND scope_uid = ").append(setup("scopeUid"));
            for (String[] p : requests) {
                if (!p[0].equals("addSelect")) {
                    sql.append(" AND ").append(p[0]).append('.').append(p[1]).append(" = '").append(p[2].replace("'", "''")).append('\'');
                }
            }
            rows.add(sql.toString());
            for (String a : attrs) {
                rows.add("ATTR" + a.replace('-', '_') + " java.lang.String 0 0");
            }
        } else if ("3".equals(getSql)) {
            rows.add(requests.isEmpty() ? "FALSE" : "TRUE");
        } else {
            for (String[] p : requests) {
                rows.add(p[0] + " " + p[1] + "=" + p[2]);
            }
        }
        return rows.toArray(new String[0]);
    }
}
