package solsario.adm.dimensions.cmds;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmSpec;
import solsario.adm.dimensions.objects.core.AdmUid;
import solsario.adm.dimensions.session.BaseSession;
import solsario.adm.dimensions.system.DimSystem;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.AttrDef;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.Cmd;
import solsario.adm.framework.CmdArgDef;
import solsario.adm.framework.CmdFactory;

/**
 * Base of every command. A command holds its argument values by key ("-CmdArguments.*",
 * "-AdmAttrNames.*"), declares the arguments it knows in its constructor (setAttrDef) and checks
 * the values against them in validateAllAttrs before it runs. The static part gives the commands
 * and the client API their way to the command registry and to the objects of the session bound to
 * the calling thread.
 */
public abstract class AdmCmd implements Cmd {

    /** Argument naming the object a command works on; getCmd(alias, object) sets it. */
    protected static final String ADM_OBJECT = "-CmdArguments.AdmObject";
    /** Argument naming the class of the related objects; getCmd(alias, object, class) sets it. */
    protected static final String SEC_ADM_OBJECT_CLASS = "-CmdArguments.SecAdmObjectClass";
    protected static final String ATTRIBUTE_NAMES = "-CmdArguments.attributeNames";
    protected static final String ADM_BASE_IDS = "-CmdArguments.AdmBaseIds";

    private String m_alias;
    /** Declared arguments, in declaration order, so validateAllAttrs checks them in that order. */
    private final Map<String, AttrDef> m_attrDefs = new LinkedHashMap<String, AttrDef>();
    private final Map<String, Object> m_attrValues = new HashMap<String, Object>();

    public AdmCmd() {
    }

    public void setAlias(String alias) {
        m_alias = alias;
    }

    public String getAlias() {
        return m_alias;
    }

    /**
     * Declares an argument under the definition's own name. A second definition with the same
     * name replaces the first.
     */
    public void setAttrDef(CmdArgDef attrDef) {
        m_attrDefs.put(attrDef.getName(), attrDef);
    }

    @Override
    public void setAttrDef(String name, AttrDef attrDef) {
        m_attrDefs.put(name, attrDef);
    }

    @Override
    public AttrDef getAttrDef(String name) {
        return m_attrDefs.get(name);
    }

    /**
     * Stores the value as given, declared or not; the checks run in validateAllAttrs. Setting
     * null keeps an explicit null, which hides the definition's default.
     */
    @Override
    public void setAttrValue(String name, Object value) throws AttrException {
        if (name == null) {
            throw new AttrException("Error: attribute name not specified");
        }
        m_attrValues.put(name, value);
    }

    /**
     * Returns the value set for {@code name}; while none is set, the default of its definition,
     * or null.
     */
    @Override
    public Object getAttrValue(String name) throws AttrException {
        if (m_attrValues.containsKey(name)) {
            return m_attrValues.get(name);
        }
        AttrDef attrDef = m_attrDefs.get(name);
        return attrDef != null ? attrDef.getDefaultValue() : null;
    }

    /**
     * Checks one value against its definition: a required argument must have a value, and a
     * non-null value must be an instance of the declared type. Subclasses add their own checks
     * after calling this one.
     */
    public void validateAttr(String name, AttrDef attrDef, Object value) throws AttrException {
        if (attrDef == null) {
            return;
        }
        if (value == null) {
            if (attrDef.isRequired()) {
                throw new AttrException("Error: argument " + name + " is required" + aliasSuffix(), attrDef, value);
            }
            return;
        }
        Class<?> type = attrDef.getType();
        if (type != null && !type.isInstance(value)) {
            throw new AttrException("Error: argument " + name + " must be of type " + type.getName()
                    + ", not " + value.getClass().getName() + aliasSuffix(), attrDef, value);
        }
    }

    /**
     * Runs validateAttr on every declared argument with its current value (or default).
     */
    public void validateAllAttrs() throws AttrException {
        for (Map.Entry<String, AttrDef> ent : new ArrayList<Map.Entry<String, AttrDef>>(m_attrDefs.entrySet())) {
            validateAttr(ent.getKey(), ent.getValue(), getAttrValue(ent.getKey()));
        }
    }

    private String aliasSuffix() {
        return m_alias != null ? " (command " + m_alias + ")" : "";
    }

    /**
     * Returns the session bound to the calling thread, or null when none is.
     */
    public BaseSession getSession() {
        return DimSystem.getSystem().getSessionBean();
    }

    /**
     * Returns the session bound to the calling thread.
     * @throws AdmObjectException when no session is bound to it
     */
    protected static BaseSession requireSession() throws AdmObjectException {
        BaseSession session = DimSystem.getSystem().getSessionBean();
        if (session == null) {
            throw new AdmObjectException("Error: no session is registered for this thread.");
        }
        return session;
    }

    /**
     * Moves {@code attrName} from {@code attrNames} into {@code attrSet} when the list holds it,
     * creating the set on first use. Returns the set (null when nothing was ever moved).
     */
    public Set updateAttrSet(Set attrSet, List attrNames, String attrName) {
        if (attrNames != null && attrNames.remove(attrName)) {
            if (attrSet == null) {
                attrSet = new HashSet();
            }
            attrSet.add(attrName);
        }
        return attrSet;
    }

    /**
     * Returns the object's value of {@code attrName} when the name is in {@code attrSet}, and null
     * otherwise.
     */
    public Object getAttrValue(AdmObject admObj, String attrName, Set attrSet) throws AdmObjectException {
        if (attrSet == null || !attrSet.contains(attrName)) {
            return null;
        }
        return admObj.getAttrValue(attrName);
    }

    //
    // Command registry
    //

    /**
     * Returns a new command for {@code alias} from the registry. With no further argument the
     * command works on no particular object. With an object (or a class), the command serving that
     * object's class is chosen, and an object is set as "-CmdArguments.AdmObject". A third
     * argument, a class, is set as "-CmdArguments.SecAdmObjectClass" (the related objects' class).
     *
     * @throws AdmObjectException naming the alias when no command class serves it
     */
    public static Cmd getCmd(String alias, Object... args) throws AdmObjectException {
        CmdFactory factory = DimSystem.getSystem().getAdmCmdFactory();
        if (args == null || args.length == 0) {
            return factory.getCmd(alias);
        }
        Object target = args[0];
        Cmd cmd = target == null ? factory.getCmd(alias) : factory.getCmd(alias, target);
        try {
            if (target != null && !(target instanceof Class)) {
                cmd.setAttrValue(ADM_OBJECT, target);
            }
            if (args.length > 1 && args[1] != null) {
                cmd.setAttrValue(SEC_ADM_OBJECT_CLASS, args[1]);
            }
        } catch (AttrException e) {
            throw new AdmObjectException(e.getMessage());
        }
        return cmd;
    }

    //
    // Root objects of the session bound to the calling thread
    //

    /** Returns the session's current object of {@code objClass}, its default when none is current. */
    public static AdmObject getCurRootObj(Class<?> objClass) {
        BaseSession session = DimSystem.getSystem().getSessionBean();
        return session != null ? session.getCurRootObj(objClass) : null;
    }

    public static AdmObject getDefRootObj(Class objClass) {
        BaseSession session = DimSystem.getSystem().getSessionBean();
        return session != null ? session.getDefRootObj(objClass) : null;
    }

    //
    // Object ids
    //

    public static AdmBaseId newAdmBaseId(String spec, Class<?> objClass) {
        return new AdmSpec(spec, objClass);
    }

    /**
     * The scope does not enter the id: the spec names the object on its own.
     */
    public static AdmBaseId newAdmBaseId(String spec, Class<?> objClass, AdmBaseId scope) throws AdmObjectException {
        if (spec == null) {
            throw new AdmObjectException("Error: object specification not specified");
        }
        return new AdmSpec(spec, objClass);
    }

    /**
     * Returns the uid id of an object; {@code args} starts with the object class, and any scope
     * ids after it do not enter the id.
     */
    public static AdmBaseId newAdmBaseId(long uid, Object... args) throws AdmObjectException {
        if (args == null || args.length == 0 || !(args[0] instanceof Class)) {
            throw new AdmObjectException("Error: object class not specified for uid " + uid);
        }
        return new AdmUid(uid, (Class<?>) args[0]);
    }

    /**
     * Fills the result's user data with the id of the object a command created or changed: its
     * "-CmdArguments.AdmObject" when set, otherwise a spec of {@code objClass} from the command's
     * "-CmdArguments.int_spec" or "-AdmAttrNames.id".
     */
    public static void populateBaseIdFromAdmResult(Object cmdObj, AdmResult result, Class<?> objClass) throws AdmException {
        Cmd cmd = (Cmd) cmdObj;
        Object obj = cmd.getAttrValue(ADM_OBJECT);
        if (obj instanceof AdmObject) {
            result.setUserData(((AdmObject) obj).getAdmBaseId());
            return;
        }
        Object spec = cmd.getAttrValue("-CmdArguments.int_spec");
        if (spec == null) {
            spec = cmd.getAttrValue("-AdmAttrNames.id");
        }
        if (spec != null) {
            result.setUserData(newAdmBaseId(spec.toString(), objClass));
        }
    }

    //
    // Objects and their attributes
    //

    public static AdmObject getObject(AdmBaseId baseId) throws AdmException {
        return getObject(baseId, null);
    }

    /**
     * Returns the object named by {@code baseId}, with the listed attributes queried, or null when
     * the command returns none.
     */
    public static AdmObject getObject(AdmBaseId baseId, List attrNames) throws AdmException {
        List objs = getObjects(Collections.singletonList(baseId), attrNames);
        return objs == null || objs.isEmpty() ? null : (AdmObject) objs.get(0);
    }

    public static List getObjects(List baseIds) throws AdmException {
        return getObjects(baseIds, null);
    }

    /**
     * Runs "Creatable.GetObjects" for the ids (all of the first id's class) and returns its list.
     */
    public static List getObjects(List baseIds, List attrNames) throws AdmException {
        if (baseIds == null || baseIds.isEmpty()) {
            return new ArrayList();
        }
        Class<?> objClass = ((AdmBaseId) baseIds.get(0)).getObjType();
        Cmd cmd = getCmd("Creatable.GetObjects", objClass);
        cmd.setAttrValue(ADM_BASE_IDS, baseIds);
        if (attrNames != null) {
            cmd.setAttrValue(ATTRIBUTE_NAMES, attrNames);
        }
        return (List) cmd.execute();
    }

    public static Object getAttributeValue(AdmObject admObj, String attrName) throws AdmException {
        return getAttributeValue(admObj, attrName, false);
    }

    /**
     * Returns the object's value of {@code attrName}, querying it through "WithAttrs.Get" first
     * when {@code refresh} is set or the object holds no value yet.
     */
    public static Object getAttributeValue(AdmObject admObj, String attrName, boolean refresh) throws AdmException {
        if (admObj == null) {
            throw new AdmObjectException("Error: object not specified for attribute " + attrName);
        }
        Object value = refresh ? null : admObj.getAttrValue(attrName);
        if (value == null) {
            queryAttribute(admObj, attrName);
            value = admObj.getAttrValue(attrName);
        }
        return value;
    }

    public static List getAttributeValues(AdmObject admObj, List<Object> attrNames) throws AdmException {
        return getAttributeValues(admObj, (List) attrNames, false);
    }

    /**
     * Returns the values of the listed attributes in list order; those the object lacks (all of
     * them with {@code refresh}) are queried in one "WithAttrs.Get".
     */
    public static List getAttributeValues(AdmObject admObj, List<String> attrNames, boolean refresh) throws AdmException {
        List missing = new ArrayList();
        for (Iterator it = attrNames.iterator(); it.hasNext();) {
            String name = (String) it.next();
            if (refresh || admObj.getAttrValue(name) == null) {
                missing.add(name);
            }
        }
        if (!missing.isEmpty()) {
            queryAttributes(admObj, missing);
        }
        List values = new ArrayList(attrNames.size());
        for (Iterator it = attrNames.iterator(); it.hasNext();) {
            values.add(admObj.getAttrValue((String) it.next()));
        }
        return values;
    }

    /**
     * Queries one attribute of the object through "WithAttrs.Get", which stores it on the object.
     */
    public static void queryAttribute(AdmObject admObj, String attrName) throws AdmException {
        queryAttributes(admObj, Collections.singletonList(attrName));
    }

    private static void queryAttributes(AdmObject admObj, List attrNames) throws AdmException {
        Cmd cmd = getCmd("WithAttrs.Get", admObj);
        cmd.setAttrValue(ATTRIBUTE_NAMES, new ArrayList(attrNames));
        cmd.execute();
    }

    /**
     * Makes the client-side object for an id: an instance of the id's class built through its
     * public constructor taking the id.
     */
    public static AdmObject newAdmObject(AdmBaseId baseId) throws AdmObjectException {
        Class<?> objClass = baseId.getObjType();
        if (objClass == null) {
            throw new AdmObjectException("Error: object class not specified");
        }
        for (Constructor<?> ctor : objClass.getConstructors()) {
            Class<?>[] params = ctor.getParameterTypes();
            if (params.length == 1 && params[0].isInstance(baseId)) {
                try {
                    return (AdmObject) ctor.newInstance(baseId);
                } catch (ReflectiveOperationException | ClassCastException e) {
                    throw new AdmObjectException("Error: cannot create object of class " + objClass.getName() + ": " + e);
                }
            }
        }
        throw new AdmObjectException("Error: objects of class " + objClass.getName() + " cannot be created from an id");
    }
}
