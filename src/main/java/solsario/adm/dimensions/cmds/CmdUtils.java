package solsario.adm.dimensions.cmds;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fenmemex.dmnet.drs.DRSDataHolder;
import com.fenmemex.dmnet.drs.DRSDataHolderBindWrapper;
import com.fenmemex.dmnet.drs.DRSIndex;
import com.fenmemex.dmnet.drs.DRSOutputDataExtractor;
import com.fenmemex.dmnet.drs.DRSParams;

import solsario.adm.dimensions.exception.DimBaseException;
import solsario.adm.dimensions.exception.DimConnectionException;
import solsario.adm.dimensions.objects.TypeUtils;
import solsario.adm.dimensions.objects.User;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmUidObject;
import solsario.adm.dimensions.server.dbio.DBIO;
import solsario.adm.dimensions.server.drs.DRSUtils;
import solsario.adm.dimensions.server.message.wcm_sql;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;

/**
 * Static helpers shared by the commands and the client API: attribute number maps, special
 * attribute default values and privilege checks of the session bound to the calling thread.
 */
public class CmdUtils {

    /** Special default value: the server's current date. */
    public static final String DEFAULT_VALUE_TODAY = "$TODAY";
    /** Special default value: the id of the user logged in. */
    public static final String DEFAULT_VALUE_USER = "$USER";

    public CmdUtils() {
    }

    /**
     * Reads the numbers of the named user attributes of an object class from the server's global
     * attribute definitions (one data request for all names).
     *
     * @return two maps: [0] attribute name to Integer number, [1] Integer number to attribute
     *         name; names the server does not define are left out of both
     */
    public static Map[] constructAttrMaps(Class objClass, List attrNames) throws AdmException {
        Map nameToNum = new HashMap();
        Map numToName = new HashMap();
        if (attrNames != null && !attrNames.isEmpty()) {
            DRSDataHolderBindWrapper binder = DRSDataHolder.createBindWrapper(DRSIndex.DRS_QUERY_GLOBAL_ATTRS_PARAMS);
            binder.bindInputValue(DRSParams.DATA_REQUEST_CLIENT_VERSION, DRSParams.DATA_REQUEST_CLIENT_VERSION_ONE);
            binder.bindInputValue(DRSParams.OBJ_CLASS, TypeUtils.getClassInt(objClass));
            binder.bindInputValue(DRSParams.NAMES, (String[]) attrNames.toArray(new String[attrNames.size()]));
            binder.bindOutput(DRSParams.ATTR_NO, Integer.class);
            binder.bindOutput(DRSParams.ATTR_NAME, String.class);
            DRSOutputDataExtractor result;
            try {
                result = DRSUtils.getLCNetClntObject().rpcDataRequestService(binder.getDataHolder());
            } catch (IOException e) {
                throw new DimConnectionException(e);
            }
            if (result.hasRPCExecutionFailed()) {
                throw new DimBaseException("Error: failed to query the user attributes of " + objClass.getName());
            }
            int[] nums = result.getIntValues(DRSParams.ATTR_NO);
            String[] names = result.getStringValues(DRSParams.ATTR_NAME);
            int count = nums == null || names == null ? 0 : Math.min(nums.length, names.length);
            for (int i = 0; i < count; i++) {
                if (attrNames.contains(names[i])) {
                    Integer num = Integer.valueOf(nums[i]);
                    nameToNum.put(names[i], num);
                    numToName.put(num, names[i]);
                }
            }
        }
        return new Map[] { nameToNum, numToName };
    }

    /**
     * Tells whether an attribute default value is a special one ({@value #DEFAULT_VALUE_TODAY} or
     * {@value #DEFAULT_VALUE_USER}, in any letter case, blanks around it ignored), whose real value
     * is computed when it is used.
     */
    public static boolean isSpecialAttributeDefaultValue(String defaultValue) {
        if (defaultValue == null) {
            return false;
        }
        String value = defaultValue.trim();
        return value.equalsIgnoreCase(DEFAULT_VALUE_TODAY) || value.equalsIgnoreCase(DEFAULT_VALUE_USER);
    }

    /**
     * Computes the real value of a special default value: the server's current date for
     * {@value #DEFAULT_VALUE_TODAY}, the id of the user logged in for {@value #DEFAULT_VALUE_USER}.
     * Any other value is returned unchanged.
     */
    public static String getInterpretedAttributeDefaultValue(String defaultValue) throws AdmException {
        if (!isSpecialAttributeDefaultValue(defaultValue)) {
            return defaultValue;
        }
        if (defaultValue.trim().equalsIgnoreCase(DEFAULT_VALUE_USER)) {
            return getCurrUserName();
        }
        DBIO query = new DBIO(wcm_sql.DBQ_GET_TODAYS_DATE);
        query.readStart();
        try {
            if (!query.read()) {
                throw new DimBaseException("Error: the server returned no current date");
            }
            return query.getString(1);
        } finally {
            query.close();
        }
    }

    /**
     * Asks the server whether a user holds a privilege: through a rule of the product when
     * {@code productId} is given, otherwise through a rule of no product.
     *
     * @param userName     the user's id
     * @param privilegeUid the privilege's uid (PrivilegesCommandConstants); null names no
     *                     privilege, which nobody holds
     * @param productId    the product the privilege applies in, or null
     * @param objUid       the uid of the object the privilege applies to, 0 for none
     * @param admObj       the object the privilege applies to (its uid replaces objUid), or null
     */
    public static boolean hasPrivilege(String userName, Integer privilegeUid, String productId, Integer objUid, Object admObj) throws AdmException {
        if (userName == null || privilegeUid == null) {
            return false;
        }
        long uid = objUid != null ? objUid.longValue() : 0;
        if (admObj instanceof AdmUidObject) {
            uid = ((AdmUidObject) admObj).getUid();
        }
        DBIO query;
        if (productId != null && productId.length() > 0) {
            query = new DBIO(wcm_sql.USERGROUPROLE_PRIVILEGERULE_SCOPEASSIGNMENT_PRODUCT);
            query.bindInput(userName);
            query.bindInput(privilegeUid.longValue());
            query.bindInput(productId);
        } else {
            query = new DBIO(wcm_sql.USERGROUPROLE_PRIVILEGERULE_SCOPEASSIGNMENT_NO_PRODUCT);
            query.bindInput(userName);
            query.bindInput(privilegeUid.longValue());
        }
        query.bindInput(uid);
        query.readStart();
        try {
            return query.read();
        } finally {
            query.close();
        }
    }

    /**
     * Tells whether the user logged in holds the named administration privilege (in no
     * particular product).
     */
    public static boolean hasCurrUserAdminPrivilege(String privilegeName) throws AdmException {
        Integer privilegeUid = (Integer) PrivilegesCommandConstants.privilegesHashMap.get(privilegeName);
        return hasPrivilege(getCurrUserName(), privilegeUid, null, Integer.valueOf(0), null);
    }

    /**
     * Tells whether an item path names a directory: it ends with a path separator ('/' or '\\').
     */
    public static boolean isDirItemPath(String path) {
        return path != null && (path.endsWith("/") || path.endsWith("\\"));
    }

    private static String getCurrUserName() throws AdmObjectException {
        AdmObject user = AdmCmd.getCurRootObj(User.class);
        if (user == null) {
            throw new AdmObjectException("Error: no user is logged in");
        }
        return user.getId();
    }
}
