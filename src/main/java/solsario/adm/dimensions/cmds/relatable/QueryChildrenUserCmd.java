/*
 * Serves QueryChildrenCmd for user parents. For the Product child class it reads product ids from
 * user_product_rels for the user's id, in id order, and wraps each as a Product id. Any other
 * child class returns null, which execute reports as an error.
 */
package solsario.adm.dimensions.cmds.relatable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import solsario.adm.dimensions.cmds.AdmHelperCmd;
import solsario.adm.dimensions.exception.DBIOException;
import solsario.adm.dimensions.objects.Product;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.server.core.Constants;
import solsario.adm.dimensions.server.dbio.DBIO;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.AttrException;

/**
 * The children of a user: the products related to the user (with "-AdmAttrNames.rel_is_default"
 * TRUE, only the default product), as product specs in id order.
 */
public class QueryChildrenUserCmd extends QueryChildrenCmd
{
    public QueryChildrenUserCmd() throws AttrException
    {
        super();
    }

    protected List queryChildren(AdmObject user, Class childClass, boolean onlyDefault)
        throws DBIOException, AdmException
    {
        if (!Product.class.equals(childClass))
            return null;
        String userName = user.getId();
        // The user's id is bound as :I1 in both queries, so a user with no known id fails here
        // before any query runs.
        if (userName == null)
            throw new AdmObjectException("Error: the id of user " + user.getDisplayId() + " is not known");

        DBIO query;
        // With onlyDefault only rows of the default relationship type count. The user name is
        // bound before the type so that the bindings follow :I1 and then :I2.
        if (onlyDefault)
        {
            query = new DBIO("SELECT up.product_id FROM user_product_rels up WHERE up.user_name = :I1 AND up.rel_type = :I2 ORDER BY up.product_id");
            query.bindInput(userName);
            query.bindInput(Constants.RELTYPE_UID_DEFAULT);
        }
        else
        {
            // Rows differ by rel_type, so one product can appear in several rows for the same
            // user. DISTINCT keeps each product id once.
            query = new DBIO("SELECT DISTINCT up.product_id FROM user_product_rels up WHERE up.user_name = :I1 ORDER BY up.product_id");
            query.bindInput(userName);
        }
        query.readStart();
        List ids = new ArrayList();
        // A user with no related products gets an empty list, which execute returns as it is.
        for (Iterator i = query.readResultList(1, String.class).iterator(); i.hasNext();)
            ids.add(AdmHelperCmd.newAdmBaseId((String)i.next(), Product.class));
        return ids;
    }
}
