/*
 * Turns an alias, optionally with an object or class, into a new instance of the command class
 * registered for it. The constructor fills a list of entries (alias, served class or null, command
 * class), and nothing else adds to it. The getCmd methods scan that list in registration order to
 * choose an entry. newCmd then builds the chosen class through its no-argument constructor by
 * reflection, turning every failure into an AdmObjectException.
 */
package solsario.adm.dimensions.cmds;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import solsario.adm.dimensions.cmds.creatable.CreateLifecycleCmd;
import solsario.adm.dimensions.cmds.deletable.DeleteLifecycleCmd;
import solsario.adm.dimensions.cmds.relatable.QueryChildrenNetConfigCmd;
import solsario.adm.dimensions.cmds.relatable.QueryChildrenUserCmd;
import solsario.adm.dimensions.cmds.server.GetCwsCmd;
import solsario.adm.dimensions.cmds.server.LoginCmd;
import solsario.adm.dimensions.cmds.server.LogoutCmd;
import solsario.adm.dimensions.cmds.server.QueryDefaultIDMToolCmd;
import solsario.adm.dimensions.cmds.server.QuerySecurityZoneCmd;
import solsario.adm.dimensions.cmds.server.RunCmd;
import solsario.adm.dimensions.cmds.withattrs.GetAttrsNetBaseDatabaseCmd;
import solsario.adm.dimensions.cmds.withattrs.GetAttrsWorkSetCmd;
import solsario.adm.dimensions.cmds.withattrs.QueryAttrsRemoteJobLogCmd;
import solsario.adm.dimensions.cmds.withattrs.UpdateAttrsAttributeBlockCmd;
import solsario.adm.dimensions.cmds.withattrs.UpdateAttrsLifecycleCmd;
import solsario.adm.dimensions.cmds.withattrs.UpdateAttrsReplChdocMasterConfigCmd;
import solsario.adm.dimensions.cmds.withattrs.UpdateAttrsRequestProviderCmd;
import solsario.adm.dimensions.cmds.withattrs.UpdateAttrsTypeCmd;
import solsario.adm.dimensions.cmds.withattrs.UpdateAttrsUserReportFileCmd;
import solsario.adm.dimensions.cmds.withattrs.UpdateAttrsValidCMRelCmd;
import solsario.adm.dimensions.cmds.withbody.AnnotateCmd;
import solsario.adm.dimensions.cmds.withbody.DeliverCmd;
import solsario.adm.dimensions.cmds.withbody.MergeCmd;
import solsario.adm.dimensions.objects.Item;
import solsario.adm.dimensions.objects.LifeCycle;
import solsario.adm.dimensions.objects.NetBaseDatabase;
import solsario.adm.dimensions.objects.NetConfig;
import solsario.adm.dimensions.objects.RemoteJobLog;
import solsario.adm.dimensions.objects.ReplChdocMasterConfig;
import solsario.adm.dimensions.objects.RequestProvider;
import solsario.adm.dimensions.objects.Type;
import solsario.adm.dimensions.objects.User;
import solsario.adm.dimensions.objects.UserReportFile;
import solsario.adm.dimensions.objects.ValidCMRelationship;
import solsario.adm.dimensions.objects.WorkSet;
import solsario.adm.dimensions.objects.userattrs.AttributeBlock;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.Cmd;
import solsario.adm.framework.CmdFactory;

/**
 * The command registry: every command class of the client, keyed by its alias and the class of
 * the objects it serves. Aliases alone are not unique (several classes serve "WithAttrs.Update",
 * each for its own object class); a command that serves no particular object class is the one
 * used when no object is given, and for objects no other class of its alias serves.
 * Each getCmd returns a new instance, since a command holds its own argument values.
 */
public class AdmCmdFactory implements CmdFactory {

    /** One registered command class. */
    private static final class Entry {
        final String alias;
        /** Class (or interface) of the objects served; null when the command serves any. */
        final Class<?> objClass;
        /**
         * Must have a no-argument constructor that newCmd can reach; if it has none, or only one
         * it cannot access, each lookup of this alias fails with an AdmObjectException.
         */
        final Class<? extends Cmd> cmdClass;

        Entry(String alias, Class<?> objClass, Class<? extends Cmd> cmdClass) {
            this.alias = alias;
            this.objClass = objClass;
            this.cmdClass = cmdClass;
        }
    }

    /**
     * Registration order matters: for the same alias, the first generic entry is the one used, and
     * among entries for the same served class the last one registered wins.
     */
    private final List<Entry> m_entries = new ArrayList<Entry>();

    public AdmCmdFactory() {
        // server
        register("Server.Run", null, RunCmd.class);
        register("Server.QueryDefaultIDMTool", null, QueryDefaultIDMToolCmd.class);
        // Registered only for User: getCmd("Server.QuerySecurityZone") with no object finds no
        // generic entry and throws, so callers must pass a user or User.class.
        register("Server.QuerySecurityZone", User.class, QuerySecurityZoneCmd.class);
        register("Server.GetCws", null, GetCwsCmd.class);
        register("Server.Login", null, LoginCmd.class);
        register("Server.Logout", null, LogoutCmd.class);
        // remote procedure calls
        register("GetSymbol", null, RPCGetSymbolCmd.class);
        register("GetRequestProviders", null, RPCGetRequestProvidersCmd.class);
        register("PingServer", null, RPCPingServer.class);
        register("SendEmail", null, RPCSendEmailCmd.class);
        register("CmRules", null, RPCCmRulesCmd.class);
        register("CopyRules", null, RPCCopyRulesCmd.class);
        register("DuRules2", null, RPCDuRulesCmd2.class);
        register("CreateRVObject", null, RPCCreateRVObjectCmd.class);
        // objects
        register("Creatable.GetObjects", null, GetObjectsCmd.class);
        register("Creatable.Create", LifeCycle.class, CreateLifecycleCmd.class);
        register("Deletable.Delete", LifeCycle.class, DeleteLifecycleCmd.class);
        // With a User object this entry is chosen; with an object of any class that is neither a
        // User nor a NetConfig, this alias has no generic entry and getCmd throws.
        register("Relatable.QueryChildren", User.class, QueryChildrenUserCmd.class);
        register("Relatable.QueryChildren", NetConfig.class, QueryChildrenNetConfigCmd.class);
        // AdmCmd.queryAttributes asks for "WithAttrs.Get" with the object itself, so only objects
        // that are WorkSets or NetBaseDatabases (or subclasses) can have attributes queried
        // through it here.
        register("WithAttrs.Get", WorkSet.class, GetAttrsWorkSetCmd.class);
        register("WithAttrs.Get", NetBaseDatabase.class, GetAttrsNetBaseDatabaseCmd.class);
        register("WithAttrs.Query", RemoteJobLog.class, QueryAttrsRemoteJobLogCmd.class);
        register("WithAttrs.Update", LifeCycle.class, UpdateAttrsLifecycleCmd.class);
        register("WithAttrs.Update", ReplChdocMasterConfig.class, UpdateAttrsReplChdocMasterConfigCmd.class);
        register("WithAttrs.Update", UserReportFile.class, UpdateAttrsUserReportFileCmd.class);
        register("WithAttrs.Update", RequestProvider.class, UpdateAttrsRequestProviderCmd.class);
        register("WithAttrs.Update", Type.class, UpdateAttrsTypeCmd.class);
        register("WithAttrs.Update", AttributeBlock.class, UpdateAttrsAttributeBlockCmd.class);
        register("WithAttrs.Update", ValidCMRelationship.class, UpdateAttrsValidCMRelCmd.class);
        // bodies
        register("WithBody.Annotate", Item.class, AnnotateCmd.class);
        register("WithBody.Merge", null, MergeCmd.class);
        // DeliverCmd sets no alias of its own: it is reached by this one
        register("WithBody.Deliver", null, DeliverCmd.class);
    }

    private void register(String alias, Class<?> objClass, Class<? extends Cmd> cmdClass) {
        m_entries.add(new Entry(alias, objClass, cmdClass));
    }

    @Override
    public Cmd getCmd(String alias) throws AdmObjectException {
        for (Entry ent : m_entries) {
            // Matching uses exact, case-sensitive String.equals; a null alias matches nothing and
            // ends in the not-served exception.
            if (ent.alias.equals(alias) && ent.objClass == null) {
                return newCmd(ent);
            }
        }
        throw notServed(alias, null);
    }

    /**
     * Picks, among the classes serving {@code alias}, the one serving the most specific class
     * (or interface) that the object's class is, extends or implements; failing that, the one
     * serving any object.
     */
    @Override
    public Cmd getCmd(String alias, Object objOrClass) throws AdmObjectException {
        if (objOrClass == null) {
            return getCmd(alias);
        }
        // A Class argument is used as the class to match, not as an object of class Class, so a
        // caller can choose a command without having an instance.
        Class<?> cls = objOrClass instanceof Class ? (Class<?>) objOrClass : objOrClass.getClass();
        Entry best = null;
        Entry generic = null;
        for (Entry ent : m_entries) {
            if (!ent.alias.equals(alias)) {
                continue;
            }
            if (ent.objClass == null) {
                if (generic == null) {
                    generic = ent;
                }
            } else if (ent.objClass.isAssignableFrom(cls)
                    && (best == null || best.objClass.isAssignableFrom(ent.objClass))) {
                best = ent;
            }
        }
        // The generic entry is used only when no entry for a specific class matched, even if the
        // generic one was registered first.
        if (best == null) {
            best = generic;
        }
        if (best == null) {
            throw notServed(alias, cls);
        }
        return newCmd(best);
    }

    private AdmObjectException notServed(String alias, Class<?> cls) {
        return new AdmObjectException("Error: no command is available for alias '" + alias + "'"
                + (cls != null ? " and objects of class " + cls.getName() : "") + ".");
    }

    private Cmd newCmd(Entry ent) throws AdmObjectException {
        try {
            return ent.cmdClass.getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            // An AdmObjectException from the constructor passes through unchanged. Any other
            // AdmException keeps only its message, and anything else is reported by its string
            // form.
            if (cause instanceof AdmObjectException) {
                throw (AdmObjectException) cause;
            }
            throw new AdmObjectException("Error: cannot create command '" + ent.alias + "': "
                    + (cause instanceof AdmException ? cause.getMessage() : String.valueOf(cause)));
        } catch (ReflectiveOperationException e) {
            // Covers a missing no-argument constructor, an abstract class and an inaccessible
            // constructor.
            throw new AdmObjectException("Error: cannot create command '" + ent.alias + "': " + e);
        }
    }
}
