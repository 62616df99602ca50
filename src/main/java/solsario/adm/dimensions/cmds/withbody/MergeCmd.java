/*
 * Builds one MERGE command line from the attribute values set on this command object, runs it
 * through the inherited RPC call, and turns the log file it names into the result. The constructor
 * registers every argument definition, validateAttr checks the two list arguments, and execute
 * reads the values, appends switches to a buffer, writes any input files, runs the RPC and parses
 * the log. The inherited _cmdStr field holds the text for each executeRpc call, so it is set right
 * before every call. Temporary files are removed in a finally block unless an explicit log folder
 * or the static keepFiles flag says to keep them.
 */
package solsario.adm.dimensions.cmds.withbody;

import com.fenmemex.dmfile.FileToTransfer;
import com.fenmemex.dmfile.progress.CancelMonitor;
import com.fenmemex.dmfile.progress.ProgressListener;
import com.fenmemex.dmfile.sync.SyncMode;
import com.fenmemex.dmfile.xml.DetectedResolutionsContainer;
import com.fenmemex.dmfile.xml.UserResolutionsContainer;
import com.fenmemex.dmfile.xml.Workarea;
import com.fenmemex.dmfile.xml.WorkareaScanContainer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import solsario.adm.dimensions.cmds.RPCExecCmd;
import solsario.adm.dimensions.cmds.helper.ItemLocation;
import solsario.adm.dimensions.exception.CancelMonitorIsCancelledException;
import solsario.adm.dimensions.exception.DimBaseCmdException;
import solsario.adm.dimensions.exception.DimMergeCmdException;
import solsario.adm.dimensions.util.Debug;
import solsario.adm.dimensions.util.Encoding;
import solsario.adm.dimensions.util.StreamUtils;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.AttrDef;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.CmdArgDef;

public class MergeCmd extends RPCExecCmd
{
    /**
     * Each entry gives an argument name, a required flag (false for all of them), an optional
     * default and the expected value type. Every Boolean argument has a default, which execute
     * relies on when it unboxes these values without a null check. mode has no default, so leaving
     * it unset selects the older result reader in execute.
     */
    private static CmdArgDef[] cmdDefs = new CmdArgDef[]
    {
        new CmdArgDef("-CmdArguments.auto_merge", false, Boolean.FALSE,   Boolean.class),
        new CmdArgDef("-CmdArguments.Baseline",   false,         String.class),
        new CmdArgDef("-CmdArguments.brief",      false, Boolean.FALSE,   Boolean.class),
        new CmdArgDef("-CmdArguments.cache_files",         false, Boolean.TRUE,   Boolean.class),
        new CmdArgDef("-CmdArguments.filecache_size", false,         Integer.class),
        new CmdArgDef("-CmdArguments.cancelTraverse", false, Boolean.FALSE,   Boolean.class),
        new CmdArgDef("-CmdArguments.cherrypick", false, Boolean.FALSE,   Boolean.class),
        new CmdArgDef("-CmdArguments.relatedChdocs", false,         String.class),
        new CmdArgDef("-CmdArguments.codePage", false,         String.class),
        new CmdArgDef("-CmdArguments.directory", false,         String.class),
        new CmdArgDef("-CmdArguments.eol", false,         String.class),
        new CmdArgDef("-CmdArguments.execute", false, Boolean.FALSE,   Boolean.class),
        new CmdArgDef("-CmdArguments.userFileExpand", false, Boolean.FALSE,   Boolean.class),
        new CmdArgDef("-CmdArguments.filter", false,         String.class),
        new CmdArgDef("-CmdArguments.forceTip", false, Boolean.FALSE,   Boolean.class),
        new CmdArgDef("-AdmAttrNames.full_xml", false, Boolean.FALSE,   Boolean.class),
        new CmdArgDef("-CmdArguments.ignore_errors", false, Boolean.TRUE,   Boolean.class),       // default is TRUE (ignore errors)
        new CmdArgDef("-CmdArguments.logFile", false,         String.class),
        new CmdArgDef("-CmdArguments.writeMetadata", false, Boolean.TRUE,   Boolean.class),
        new CmdArgDef("-CmdArguments.mode", false, SyncMode.class ), //xml
        new CmdArgDef("-CmdArguments.overwrite", false, Boolean.FALSE,   Boolean.class),       // default is FALSE (do not overwrite)
        new CmdArgDef("-CmdArguments.perms", false,         String.class),
        new CmdArgDef("-CmdArguments.progress", false,         com.fenmemex.dmfile.progress.ProgressListener.class),
        new CmdArgDef("-CmdArguments.cancel_monitor", false,         com.fenmemex.dmfile.progress.CancelMonitor.class),
        new CmdArgDef("-CmdArguments.quiet", false,      Boolean.FALSE,   Boolean.class ), // default is false (not quiet)
        new CmdArgDef("-CmdArguments.recursive", false, Boolean.TRUE,   Boolean.class),
        new CmdArgDef("-CmdArguments.reexpand", false, Boolean.FALSE,   Boolean.class),
        new CmdArgDef("-CmdArguments.relativeLocation", false,         String.class),
        new CmdArgDef("-CmdArguments.scriptFile", false,         String.class),
        new CmdArgDef("-CmdArguments.sortFiles", false, Boolean.TRUE,   Boolean.class),
        new CmdArgDef("-CmdArguments.stream", false,         String.class),
        new CmdArgDef("-CmdArguments.touch", false, Boolean.FALSE,   Boolean.class),
        new CmdArgDef("-CmdArguments.user_filter", false,         String.class),
        new CmdArgDef("-AdmAttrNames.wset_area_dir", false,         String.class),
        new CmdArgDef("-CmdArguments.Workset", false,         String.class),
        new CmdArgDef("-CmdArguments.target_workset", false,         String.class),
        new CmdArgDef("-AdmAttrNames.xml_file", false,         String.class),
        new CmdArgDef("-AdmAttrNames.xml", false, Boolean.FALSE,   Boolean.class),
        // arguments not associated with any of the RPC argument names
        // they need to be validated and used for building the command, but do not directly correspond to any RPC Argument.
        // These are used for user specified file items
        new CmdArgDef("-CmdArguments.filesToUpload", false, java.util.List.class),
        // alternative user specified file items using old item location format
        new CmdArgDef("-CmdArguments.itemsToDownload", false, java.util.List.class),
        // alternative use for starting with a workarea scan
        new CmdArgDef("-CmdArguments.workareaScanContainer", false, WorkareaScanContainer.class),
        // alternative use for starting with a single workarea scan (ditto)
        new CmdArgDef("-CmdArguments.workareaScan", false, null ,com.fenmemex.dmfile.xml.Workarea.class ),
        //if mode is used, the following 2 are used
        new CmdArgDef("-CmdArguments.resolutionResults", false, com.fenmemex.dmfile.xml.DetectedResolutionsContainer.class), //used as input and output depending on detect_resolutions and execute_resolutions
        new CmdArgDef("-CmdArguments.resolutionActions", false, com.fenmemex.dmfile.xml.UserResolutionsContainer.class), //only used for execute
        // verbose messages and explicit log folder
        new CmdArgDef("-CmdArguments.verbose", false, Boolean.FALSE, Boolean.class),
        new CmdArgDef("-CmdArguments.explicit_log_folder", false, null, File.class),
        new CmdArgDef("-CmdArguments.comment", false, null, String.class),
        new CmdArgDef("-CmdArguments.update", false, Boolean.FALSE,   Boolean.class),
        new CmdArgDef("-CmdArguments.is_foreign_baseline", false, Boolean.FALSE,   Boolean.class)

    };

    // Construct this instance.
    public MergeCmd() throws solsario.adm.framework.AttrException
    {
        // Registers every definition in cmdDefs under this alias. The array order has no effect on
        // the command text, because execute appends switches in its own fixed order.
        setAlias("WithBody.Merge");
        for (CmdArgDef arg : cmdDefs) {
            setAttrDef(arg);
        }
    }

    /** Validates the value for the argument. */
    public void validateAttr(String attrName, AttrDef attrDef, Object attrValue)
        throws AttrException {

        // Validate superclass attributes
        super.validateAttr(attrName, attrDef, attrValue);

        // A null list is accepted and an empty list passes the loop. Any other non-List value, or
        // any element that is not a FileToTransfer, is rejected with an AttrException. The early
        // return keeps this name out of the itemsToDownload check below.
        if (attrName.equals("-CmdArguments.filesToUpload")) {
            if (attrValue == null)
                return;
            if (!(attrValue instanceof List))
                 throw new AttrException("Error: FILES_TO_UPLOAD needs to be a list.");
             List attrDefs = (List) attrValue;
             for( int i = 0; i < attrDefs.size(); i++) {
                 if (!(attrDefs.get(i) instanceof FileToTransfer))
                 throw new AttrException("Error: All entries in the argument list FILES_TO_UPLOAD have to be instances of FileToUpload");
            }
            return;
        }
        // Same checks as for filesToUpload, except that every element must be an ItemLocation.
        // Names other than these two get only the superclass validation.
        if (attrName.equals("-CmdArguments.itemsToDownload")) {
            if (attrValue == null)
                return;
            if (!(attrValue instanceof List))
                 throw new AttrException("Error: ITEMS_TO_DOWNLOAD needs to be a list.");
             List attrDefs = (List) attrValue;
             for( int i = 0; i < attrDefs.size(); i++) {
                 if (!(attrDefs.get(i) instanceof ItemLocation))
                 throw new AttrException("Error: All entries in the argument list ITEMS_TO_DOWNLOAD have to be instances of ItemLocation");
            }
            return;
        }
    }

    /**
     * Returns a List of messages when xml and mode are both set, a List of per-file results when
     * only xml is set, and the log text as a String otherwise. Input sources are tried in a fixed
     * order, and failures are converted into DimBaseCmdException subclasses that carry the parsed
     * log content.
     */
    public Object execute()
        throws DimBaseCmdException, AdmObjectException, AdmException
    {
        // Runs before any value is read, so the casts below see values that have passed
        // validateAttr.
        validateAllAttrs();
        SyncMode mode = (SyncMode)getAttrValue("-CmdArguments.mode");
        // A non-null mode only counts together with xml (see the branch at the /MODE switch); with
        // xml off, the legacy input handling is used even when a mode is set.
        boolean newModes = mode != null; // false then use old xml reader

        boolean automerge = ((Boolean) getAttrValue("-CmdArguments.auto_merge")).booleanValue();
        boolean brief = ((Boolean) getAttrValue("-CmdArguments.brief")).booleanValue();
        boolean cancelTraverse = ((Boolean) getAttrValue("-CmdArguments.cancelTraverse")).booleanValue();
        boolean cherrypick = ((Boolean) getAttrValue("-CmdArguments.cherrypick")).booleanValue();
        String relatedChdocs = (String) getAttrValue("-CmdArguments.relatedChdocs");
        String codePage =(String) getAttrValue("-CmdArguments.codePage");
        boolean forceTip = ((Boolean) getAttrValue("-CmdArguments.forceTip")).booleanValue();
        List itemList = ((List) getAttrValue("-CmdArguments.filesToUpload"));
        List itemLocationList = ((List) getAttrValue("-CmdArguments.itemsToDownload"));
        String xmlFile = (String) getAttrValue("-AdmAttrNames.xml_file");
        String logFile = (String) getAttrValue("-CmdArguments.logFile");
        String workset = (String) getAttrValue("-CmdArguments.Workset");
        String targetWorkset = (String) getAttrValue("-CmdArguments.target_workset");
        // Temp paths start empty or null, so the finally block skips deleting anything that was
        // never created.
        String inputFile = "";
        String tmpLogFile = null;
        String resultString = "";

        String resolutionsFile = "";

        boolean recurse = ((Boolean) getAttrValue("-CmdArguments.recursive")).booleanValue();

        boolean xml = ((Boolean) getAttrValue("-AdmAttrNames.xml")).booleanValue();
        boolean overwrite = ((Boolean) getAttrValue("-CmdArguments.overwrite")).booleanValue();
        String workset_rel_dir = (String) getAttrValue("-AdmAttrNames.wset_area_dir");
        String userDirectory = (String) getAttrValue("-CmdArguments.directory");
        String baseline = (String) getAttrValue("-CmdArguments.Baseline");
        boolean touch = ((Boolean) getAttrValue("-CmdArguments.touch")).booleanValue();
        String relativeLocation = (String) getAttrValue("-CmdArguments.relativeLocation");
        String perms = (String) getAttrValue("-CmdArguments.perms");
        String eol = (String) getAttrValue("-CmdArguments.eol");
        String dfilter = (String) getAttrValue("-CmdArguments.filter");
        String ufilter = (String) getAttrValue("-CmdArguments.user_filter");
        boolean expand = ((Boolean) getAttrValue("-CmdArguments.userFileExpand")).booleanValue();
        boolean execute = ((Boolean) getAttrValue("-CmdArguments.execute")).booleanValue();
        boolean verbose = ((Boolean) getAttrValue("-CmdArguments.verbose")).booleanValue();
        boolean writeMetadata = ((Boolean) getAttrValue("-CmdArguments.writeMetadata")).booleanValue();
        ProgressListener progress = (com.fenmemex.dmfile.progress.ProgressListener) getAttrValue("-CmdArguments.progress");
        CancelMonitor cancelMonitor = (com.fenmemex.dmfile.progress.CancelMonitor) getAttrValue("-CmdArguments.cancel_monitor");

        boolean cacheFile = ((Boolean) getAttrValue("-CmdArguments.cache_files")).booleanValue();
        boolean ignoreErrors = ((Boolean) getAttrValue("-CmdArguments.ignore_errors")).booleanValue();
        Integer cacheSize = (Integer) getAttrValue("-CmdArguments.filecache_size");
        boolean update = ((Boolean) getAttrValue("-CmdArguments.update")).booleanValue();

        boolean full_xml = ((Boolean) getAttrValue("-AdmAttrNames.full_xml")).booleanValue();
        boolean quiet = ((Boolean) getAttrValue("-CmdArguments.quiet")).booleanValue();
        boolean reexpand = ((Boolean) getAttrValue("-CmdArguments.reexpand")).booleanValue();
        String scriptfile = (String) getAttrValue("-CmdArguments.scriptFile");
        boolean sortFiles = ((Boolean) getAttrValue("-CmdArguments.sortFiles")).booleanValue();
        String stream = (String) getAttrValue("-CmdArguments.stream");

        String comment = (String) getAttrValue("-CmdArguments.comment");
        File logDir = null;
        Object logAttr = getAttrValue("-CmdArguments.explicit_log_folder");
        if ( logAttr != null )
            logDir = (File) logAttr;

        // isStream is decided only for a non-empty workset. isBaselineForeign is read only when
        // update is on and the baseline is not blank after trimming; it is then passed to the
        // legacy XML result reader.
        boolean isStream = false;
        boolean isBaselineForeign = false;

        //determine if 'workset' is a stream or just a workset
        if( workset != null && workset.length() > 0 )
            isStream = StreamUtils.isStream(workset);

        if( update && (baseline != null && baseline.trim().length() > 0) )
            isBaselineForeign = ((Boolean) getAttrValue("-CmdArguments.is_foreign_baseline")).booleanValue();


        StringBuilder cmdBuf = new StringBuilder("MERGE");
        List resultList = new ArrayList();
        List globalMessages = new ArrayList();
        List globalCommands = new ArrayList();

        // /BASELINE is left out whenever the workset is a stream, even when a baseline value was
        // supplied.
        if( isStream == false )
        {
            if (baseline != null && baseline.length() > 0)
            {
                cmdBuf.append(" /BASELINE=").append(Encoding.escapeSpec(baseline));
            }
        }

        // Exactly one of /AUTO_MERGE or /NOAUTO_MERGE is always written, so the server never falls
        // back to its own default.
        if (automerge) {
            cmdBuf.append(" /AUTO_MERGE");
        } else {
            cmdBuf.append(" /NOAUTO_MERGE"); // Override the default
        }
        if (brief) cmdBuf.append(" /BRIEF");

        // With cache_files false, the size is ignored and only /NOCACHE_FILES is sent. With
        // cache_files true and a size of 50, the text " /FILECACHE_SIZE=50" is appended.
        if (!cacheFile) {
            cmdBuf.append(" /NOCACHE_FILES"); // Override the default
        } else if (cacheSize != null) {
            int csize = cacheSize.intValue();
            cmdBuf.append(" /FILECACHE_SIZE=").append(csize);
        }

        if (cancelTraverse) cmdBuf.append(" /CANCEL_TRAVERSE");
        // The change document ids go in unescaped inside parentheses, for example "A,B" gives "
        // /CHANGE_DOC_IDS=(A,B)". The cherrypick switch is sent only in that case, and otherwise
        // the cherrypick flag is ignored.
        if ( relatedChdocs != null && relatedChdocs.length()> 0 ) {
            cmdBuf.append(" /CHANGE_DOC_IDS=(").append(relatedChdocs).append(")");
            if (cherrypick) {
                cmdBuf.append(" /CHERRYPICK");
            } else {
                cmdBuf.append(" /NOCHERRYPICK"); // Override the default
            }
        }
        if ( codePage != null && codePage.length() >0 ) {
            cmdBuf.append(" /CODEPAGE=").append(Encoding.escapeSpec(codePage));
        }
        // /DIRECTORY takes its value from wset_area_dir; the directory argument is sent separately
        // as /USER_DIRECTORY further down.
        if ( workset_rel_dir != null && workset_rel_dir.length() > 0 ) {
            cmdBuf.append(" /DIRECTORY=").append(Encoding.escapeSpec(workset_rel_dir));
        }
        // The eol value is appended as given, without escapeSpec.
        if ( eol != null && eol.length() >0 ) {
            cmdBuf.append(" /EOL=").append(eol);
        }
        if (expand) cmdBuf.append(" /EXPAND");
        if ( dfilter != null && dfilter.length()>0 ) {
            cmdBuf.append(" /FILTER=").append(Encoding.escapeSpec(dfilter));
        }
        if ( ufilter != null && ufilter.length() > 0 ) {
            cmdBuf.append(" /USER_FILTER=").append(Encoding.escapeSpec(ufilter));
        }
        if ( forceTip ) cmdBuf.append(" /FORCE_TIP");

        // ignore_errors defaults to TRUE, so a switch is sent only when the caller turns it off.
        if (!ignoreErrors) {
            cmdBuf.append(" /NOIGNORE_ERRORS"); // Override the default
        }

        if ( overwrite ) cmdBuf.append(" /OVERWRITE");
        if ( perms != null && perms.length() > 0 ) {
            cmdBuf.append(" /PERMS=").append(Encoding.escapeSpec(perms));
        }
        if (quiet) cmdBuf.append(" /QUIET");
        if (!recurse) cmdBuf.append(" /NORECURSIVE");
        if (reexpand) cmdBuf.append(" /REEXPAND");
        if ( relativeLocation != null && relativeLocation.length() > 0 ) {
            cmdBuf.append(" /RELATIVE_LOCATION=").append(Encoding.escapeSpec(relativeLocation));
        }
        if ( scriptfile != null && scriptfile.length()>0 ) {
            cmdBuf.append(" /SCRIPTFILE=").append(Encoding.escapeSpec(scriptfile));
        }
        if ( !sortFiles ) cmdBuf.append(" /NOSORT_FILES");
        // When a target workset is given, the stream value is sent as /WORKSET; otherwise it is
        // sent as /STREAM. For example, stream S with target workset T and no workset gives
        // /WORKSET=S and later /TARGET_WORKSET=T. A non-empty workset argument adds its own
        // /WORKSET switch after this one.
        boolean hasTargetWorkset = (targetWorkset != null) && !targetWorkset.isEmpty();
        //default is WORKSET but user might specify STREAM if update stream file.  default to STREAM only if targetWorkset is not specified
        if( stream != null && stream.length()>0 )
            if( hasTargetWorkset )
                cmdBuf.append(" /WORKSET="). append(Encoding.escapeSpec(stream));
            else
                cmdBuf.append(" /STREAM=").append(Encoding.escapeSpec(stream));

        if ( workset != null && workset.length()>0 ) {
            cmdBuf.append(" /WORKSET=").append(Encoding.escapeSpec(workset));
        }
        if ( hasTargetWorkset )
        {
            cmdBuf.append(" /TARGET_WORKSET=").append(Encoding.escapeSpec(targetWorkset));
        }
        // One of /TOUCH or /NOTOUCH is always sent.
        cmdBuf.append(touch ? " /TOUCH" : " /NOTOUCH");
        if ( userDirectory != null && userDirectory.length() > 0 ) {
            cmdBuf.append(" /USER_DIRECTORY=").append(Encoding.escapeSpec(userDirectory));
        }
        if(comment != null && !comment.isEmpty()) {
            cmdBuf.append(" /COMMENT=").append(Encoding.escapeSpec(comment));
        }
        // /EXECUTE is sent here only together with /XML; the NON_INTERACTIVE mode below adds it
        // when the execute flag did not.
        if (xml) {
            cmdBuf.append(" /XML");
            if (execute )cmdBuf.append(" /EXECUTE");
        }
        if (full_xml ) cmdBuf.append(" /FULL_XML");

        if (verbose) cmdBuf.append(" /VERBOSE");
        // With no log file given, a temp path is created in logDir (or the default location), with
        // the extension .xml or .log depending on xml. The file itself is deleted at once, and the
        // path is kept in tmpLogFile so the finally block can remove the log the command writes
        // there. A log file supplied by the caller is never deleted.
        if ( logFile == null || logFile.length() == 0 ) {
            try {
                File tmpFile = BodyCmdUtils.makeTempFile(logDir, "ulout", (xml) ? ".xml" : ".log");
                tmpLogFile = tmpFile.getAbsolutePath();
                logFile = tmpLogFile;
                tmpFile.delete();  // only the path is needed here
            } catch (java.io.IOException ioe) {
                throw new AdmException("Error: Cannot create temporary file for output (Merge)");
            }
        }
        cmdBuf.append(" /LOGFILE=").append(Encoding.escapeSpec(logFile));
        // The mode value is sent, and the input files it needs are written. Each write failure
        // becomes a DimBaseCmdException, and a mode outside the three handled ones raises an
        // AdmException.
        if (xml && newModes) {
            cmdBuf.append(" /MODE=").append(mode.value());
            // The workarea scan is optional in detect mode; /USER_FILELIST is added only when a
            // scan container was supplied.
            if (mode == SyncMode.DETECT_RESOLUTIONS){
                WorkareaScanContainer scan = (WorkareaScanContainer)getAttrValue("-CmdArguments.workareaScanContainer");
                if (scan != null){
                    try {
                        inputFile = BodyCmdUtils.writeScanXml (this, scan, logDir);
                    } catch (IOException ioe) {
                        throw new DimBaseCmdException ("Error: Could not write work area scan xml input file (Merge).");
                    }
                    cmdBuf.append(" /USER_FILELIST=").append(Encoding.escapeSpec(inputFile));
                }
            } else if (mode == SyncMode.EXECUTE_RESOLUTIONS) {
                // Execute mode needs both the user resolutions and the earlier detected results.
                // Each one is written to its own file, and that file's path is stored so the
                // finally block can delete it.
                UserResolutionsContainer urc = (UserResolutionsContainer)getAttrValue("-CmdArguments.resolutionActions");
                 if (urc == null){
                    throw new AdmException ("Error: No user resolutions input (Merge)");
                }
                try {
                    resolutionsFile = BodyCmdUtils.writeUserResolutionsXml(urc, logDir);
                } catch (IOException ioe) {
                    throw new DimBaseCmdException ("Error: Could not write xml input file (Merge).");
                }
                cmdBuf.append (" /USER_RESOLUTIONS=").append(Encoding.escapeSpec(resolutionsFile));

                DetectedResolutionsContainer detRes = (DetectedResolutionsContainer)getAttrValue("-CmdArguments.resolutionResults");
                if (detRes == null){
                    throw new AdmException ("Error: No workarea scan input ((Merge))");
                }
                try {
                    inputFile = BodyCmdUtils.writeDetectedResolutionsXml(detRes, logDir);
                } catch (IOException ioe) {
                    throw new DimBaseCmdException ("Error: Could not write work area scan xml input file (Merge).");
                }
                cmdBuf.append (" /USER_FILELIST = ").append(Encoding.escapeSpec(inputFile));
            } else if(mode == SyncMode.NON_INTERACTIVE){
                // A workarea scan is optional here as well, and is written and listed just as in
                // detect mode.
                if (!execute) {cmdBuf.append (" /EXECUTE" );} // always do this even if default
                WorkareaScanContainer scan = (WorkareaScanContainer)getAttrValue("-CmdArguments.workareaScanContainer");
                if (scan != null) {
                    try {
                        inputFile = BodyCmdUtils.writeScanXml (this, scan, logDir);
                    } catch (IOException ioe) {
                        throw new DimBaseCmdException ("Error: Could not write work area scan xml input file (Merge).");
                    }
                    cmdBuf.append(" /USER_FILELIST=").append(Encoding.escapeSpec(inputFile));
                }
            } else {
                throw new AdmException ("Error: Unrecognized mode" + mode.value() + " (Merge)");
            }
        } else {
            // The legacy input sources are tried in order: an existing xml_file, then
            // filesToUpload, then itemsToDownload, and only the first one that matches is used. An
            // xml_file path that does not exist falls through to the lists. The xml_file path is
            // never copied into inputFile, so the caller's file is not deleted afterwards.
            java.io.File inputXmlFile = (xmlFile != null) ? new java.io.File(xmlFile) : null;
            if ( inputXmlFile != null && inputXmlFile.exists() ) {
                String userInputFile = inputXmlFile.getAbsolutePath();
                cmdBuf.append(" /USER_FILELIST=").append(Encoding.escapeSpec(userInputFile));
            } else if ( itemList != null && itemList.size() > 0 ) {
                // In XML form, the workareaScan attribute is passed along as is and may be null.
                if (xml) {
                    try {
                        Workarea workarea = (Workarea)getAttrValue("-CmdArguments.workareaScan");
                        inputFile = BodyCmdUtils.writeFilesToDownloadXml(this, itemList, workarea, userDirectory, "mgin");
                    } catch (IOException ioe) {
                        throw new DimBaseCmdException ("Error: Could not write xml input file (Merge).");
                    }
                } else {
                    try {
                        inputFile = BodyCmdUtils.writeFilesToInputFile(itemList, "mgin");
                    } catch (IOException ioe) {
                        throw new DimBaseCmdException ("Error: Could not write input file (Merge).");
                    }
                }
                cmdBuf.append(" /USER_FILELIST=").append(Encoding.escapeSpec(inputFile));
            } else if ( itemLocationList != null && itemLocationList.size() > 0 ) {
                try {
                    inputFile = BodyCmdUtils.writeItemListToInputFile(itemLocationList, "mgin");
                } catch (IOException ioe) {
                    throw new DimBaseCmdException ("Error: Could not write input file (Merge).");
                }
                // Item locations are sent with /USER_ITEMLIST rather than /USER_FILELIST.
                cmdBuf.append(" /USER_ITEMLIST=").append(Encoding.escapeSpec(inputFile));
            }
        }
        // With a progress listener, SET PROGRESS ON is sent as its own RPC before the merge, and
        // the finally block sends the matching OFF.
        try {
            if ( progress != null ) {
                _cmdStr = "SET PROGRESS ON";
                executeRpc();
            }
            _cmdStr = cmdBuf.toString();
            // keepFiles also prints the full command line, which makes it easier to match against
            // the kept temp files.
            if ( keepFiles ) {
                Debug.println(_cmdStr);
            }
            // The progress listener and cancel monitor may both be null here.
            executeRpc(progress, cancelMonitor);
            if (xml) {
                if (newModes) {
                    try {
                        // globalMessages is still empty at this point, so the command text becomes
                        // its first entry, ahead of anything the parser adds.
                        globalMessages.add(_cmdStr);
                        DetectedResolutionsContainer actualResults = BodyCmdUtils.readResultsFromXMLEx(logFile, globalMessages, mode);
                        // for execute stage, the Dimensions results does not retain the previously detected resolutions
                        if (mode == SyncMode.EXECUTE_RESOLUTIONS){
                            //need to get the original detect resolutions and set them - note that these were manipulated by the user in terms of user chosen operation
                            DetectedResolutionsContainer origDetRes = (DetectedResolutionsContainer)getAttrValue("-CmdArguments.resolutionResults");
                            actualResults.setDetectedResolutions(origDetRes.getDetectedResolutions());
                            actualResults.setDetectedMessages(origDetRes.getDetectedMessages());
                        }
                        //return results stored in input attribute if non-interactive or detected resolutions if detect mode
                        setAttrValue("-CmdArguments.resolutionResults", actualResults);
                    } catch (AdmException ae) {
                        // This throw happens inside the outer try, so the catch below handles it
                        // as well and tries to read the log again. The same applies to the two
                        // read failures that follow.
                        throw new DimBaseCmdException (ae.getMessage());
                    }
                } else {
                    // XML results
                    try {
                        BodyCmdUtils.readResultFromDownloadXml(logFile, resultList, globalMessages, globalCommands, workset, isBaselineForeign);
                    } catch (java.io.IOException ioe) {
                        throw new DimBaseCmdException ("Error: Could not open xml ouput file (Merge).");
                    }
                }
            } else {
                try {
                    resultString = BodyCmdUtils.readResultFromText(logFile);
                } catch (java.io.IOException ioe) {
                    throw new DimBaseCmdException ("Error: Could not open ouput file (Merge).");
                }
            }
        } catch (DimBaseCmdException base_cmdEx) {
            if (xml) {
                if (newModes) {
                    try {
                        globalMessages.add(_cmdStr);
                        // When the server wrote no log, the original exception message is recorded
                        // in its place.
                        if (new File(logFile).exists() ) {
                            setAttrValue("-CmdArguments.resolutionResults", BodyCmdUtils.readResultsFromXMLEx(logFile, globalMessages, mode) );
                        }else{
                            globalMessages.add(base_cmdEx.getMessage());
                        }
                    } catch (AdmException ae) {
                        throw new DimBaseCmdException (ae.getMessage()+ "Error: Could not process extended xml ouput file (Merge) "+ logFile);
                    }
                } else {
                    try {
                        BodyCmdUtils.readResultFromDownloadXml(logFile, resultList, globalMessages, globalCommands, workset, isBaselineForeign);
                    } catch (java.io.IOException ioe) {
                        throw new DimBaseCmdException (base_cmdEx.getMessage()+"\nError: Could not open xml output file (Merge).");
                    }
                }
                // In the new modes resultList stays empty, so fileMessages adds nothing, and the
                // thrown text consists of the global messages.
                String globalMessageString = BodyCmdUtils.processGlobalMessages(globalMessages);
                String fileMessages = BodyCmdUtils.processFileMessages(resultList);
                // Whatever resolutionResults holds at this point is attached to the exception: the
                // container just parsed in the new modes, or the caller's value (possibly null) in
                // legacy mode.
                DetectedResolutionsContainer result = (DetectedResolutionsContainer) getAttrValue("-CmdArguments.resolutionResults");
                // A cancellation keeps its own exception type, so callers can tell it apart from a
                // merge failure.
                if (base_cmdEx instanceof CancelMonitorIsCancelledException)
                    throw new CancelMonitorIsCancelledException(globalMessageString + "\n" + fileMessages, result);
                else
                    throw new DimMergeCmdException(globalMessageString + "\n" + fileMessages, result);
            }
            // else not xml
            try {
                // The log content replaces the original exception message. Only when the log
                // cannot be read are both messages combined.
                resultString = BodyCmdUtils.readResultFromText(logFile);
            } catch (java.io.IOException ioe) {
                throw new DimBaseCmdException (base_cmdEx.getMessage() + "\nError: Could not open output file (Merge).");
            }
            throw new DimBaseCmdException(resultString);
        } finally {
            // Remove temp files
            if (logDir == null) {         // otherwise keep them around
                if (!keepFiles && inputFile != null && inputFile.length() > 0) {
                    File file = new File(inputFile);
                    file.delete();
                }
                if (!keepFiles && tmpLogFile != null && tmpLogFile.length() > 0) {
                    File file = new File(tmpLogFile);
                    file.delete();
                }
                if (!keepFiles && resolutionsFile != null && resolutionsFile.length() > 0) {
                   File file = new File(resolutionsFile);
                   file.delete();
                }
            }
            // Runs on success and on failure alike, so progress reporting is always turned off
            // again after it was turned on.
            if ( progress != null ) {
                _cmdStr = "SET PROGRESS OFF";
                executeRpc();
            }
            // The collected messages are saved next to the kept files. An exception thrown here
            // replaces any exception already propagating from the catch block.
            if (logDir != null) {
                try {
                    BodyCmdUtils.writeMessagesFile (globalMessages, logDir);
                } catch (IOException ioe) {
                    throw new DimBaseCmdException (ioe.getMessage() + "\nError: Could not write command log (Merge).");
                }
            }
        }
        // Reached only on success; the same xml and mode combination that chose the parser also
        // chooses which collection is returned.
        if (xml) {
            if (newModes) {
                return globalMessages;
            } else {
                return resultList;
            }
        }
        return resultString; // text, return log
    } // execute


    /**
     * Read once when the class is initialized. Boolean.valueOf is true only for the text "true" in
     * any letter case, so a missing property leaves files to be deleted.
     */
    private static boolean keepFiles = Boolean.valueOf(System.getProperty("serena.keepfiles")).booleanValue();
}
