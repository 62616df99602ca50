package solsario.adm.dimensions.util;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.Cmd;

/**
 * Builds the "branch#revision" of a new revision of an item.
 */
public class BranchRevisions {

    private BranchRevisions() {
    }

    /**
     * Returns "branch#revision" for a new revision of the item. When both are given they are
     * used as they are. When one is missing, the server is asked for the item's next revision
     * (on the given branch, else in the current project) and the missing part is taken from it.
     * An empty result from the server leaves the missing part out, so a lone revision "3" stays
     * "3".
     *
     * @param item      the item revision to derive from
     * @param branch    the branch of the new revision, or null
     * @param revision  the revision name of the new revision, or null
     * @throws AdmException when the server query fails
     */
    public static String getNextBranchRevision(AdmObject item, String branch, String revision) throws AdmException {
        if (branch != null && revision != null) {
            return branch + "#" + revision;
        }

        Cmd cmd = AdmCmd.getCmd("Auditable.QueryNewRev");
        cmd.setAttrValue("-CmdArguments.AdmObject", item);
        if (branch != null) {
            cmd.setAttrValue("-CmdArguments.Branch", branch);
        }
        String next = (String) cmd.execute();
        String[] nextParts = Encoding.splitRevision(next);

        String newBranch = branch != null ? branch : nextParts[0];
        String newRevision = revision != null ? revision : nextParts[1];
        if (newBranch == null) {
            return newRevision != null ? newRevision : "";
        }
        return newBranch + "#" + (newRevision != null ? newRevision : "");
    }
}
