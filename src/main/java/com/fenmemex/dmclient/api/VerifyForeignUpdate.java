package com.fenmemex.dmclient.api;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.Cmd;

/**
 * Static entry points that ask the server which change type to apply to each foreign item and
 * directory change.
 */
public class VerifyForeignUpdate
{

    /**
     * Gets the verified changetype for each foreign change of items and directories.
     *
     * @param proj a DM project instance.
     * @param local_stream_uid UID of the stream in which the foreign update is being applied.
     * @param foreign_stream_uid UID of the foreign stream.
     * @param local_item_uids item ID numbers as in the local stream.
     * @param local_item_paths stream-relative paths of items as in the local stream.
     * @param foreign_item_uids item ID numbers as in the foreign stream.
     * @param foreign_item_paths stream-relative paths as in the foreign stream.
     * @param foreign_item_changes change types of the foreign items.
     * @param local_directory_paths directory paths as in the local stream.
     * @param foreign_directory_paths directory paths as equivalent in the foreign stream.
     * @param foreign_directory_changes change type, as for the items.
     *
     * @return the verified change types of items and directories.
     */
    public static Object[] getVerifiedForeignUpdate(Project proj, long local_stream_uid, long foreign_stream_uid, int[] local_item_uids, String[] local_item_paths, int[] foreign_item_uids, String[] foreign_item_paths, int[] foreign_item_changes, String[] local_directory_paths, String[] foreign_directory_paths, int[] foreign_directory_changes)
    {
        // Throws ClassCastException if proj is not a ProjectImpl.
        return getVerifiedForeignUpdate(((ProjectImpl) proj).getConnection(), local_stream_uid, foreign_stream_uid, local_item_uids, local_item_paths, foreign_item_uids, foreign_item_paths, foreign_item_changes, local_directory_paths, foreign_directory_paths, foreign_directory_changes);
    }


    public static Object[] getVerifiedForeignUpdate(DimensionsConnection con, long local_stream_uid, long foreign_stream_uid, int[] local_item_uids, String[] local_item_paths, int[] foreign_item_uids, String[] foreign_item_paths, int[] foreign_item_changes, String[] local_directory_paths, String[] foreign_directory_paths, int[] foreign_directory_changes)
    {

        // This stays null if the command fails and ExceptionHandler returns without throwing.
        Object[] ret_array = null;

        try
        {
            // The connection is bound to the current thread before the command is built, and the
            // finally block unbinds it.
            DimensionsConnectionManager.setThreadConnection(con);
            Cmd adm_cmd;

            //Get the appropriate command
            adm_cmd = AdmCmd.getCmd("GetForeignChangetypeInfo");
            //Set parameters

            adm_cmd.setAttrValue("-CmdArguments.home_stream_uid", new Long(local_stream_uid));
            // Stream UIDs are boxed to Long because attribute values are objects. The local stream
            // is passed under the home_stream_uid attribute name.
            adm_cmd.setAttrValue("-CmdArguments.foreign_stream_uid", new Long(foreign_stream_uid));
            adm_cmd.setAttrValue("-CmdArguments.local_item_uids", local_item_uids);
            adm_cmd.setAttrValue("-CmdArguments.local_item_paths", local_item_paths);
            adm_cmd.setAttrValue("-CmdArguments.foreign_item_uids", foreign_item_uids);
            adm_cmd.setAttrValue("-CmdArguments.foreign_item_paths", foreign_item_paths);
            adm_cmd.setAttrValue("-CmdArguments.foreign_item_changes", foreign_item_changes);
            adm_cmd.setAttrValue("-CmdArguments.local_directory_paths", local_directory_paths);
            adm_cmd.setAttrValue("-CmdArguments.foreign_directory_paths", foreign_directory_paths);
            adm_cmd.setAttrValue("-CmdArguments.foreign_directory_changes", foreign_directory_changes);

            // The result is cast to Object[], so a command result of another type throws
            // ClassCastException.
            ret_array = (Object[]) adm_cmd.execute();

        }
        catch (AdmException admException_p)
        {
            ExceptionHandler.handleException(admException_p);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(con);
        }
        // The caller gets null, not an exception, when an AdmException was handled without being
        // rethrown.
        return ret_array;
    }

}
