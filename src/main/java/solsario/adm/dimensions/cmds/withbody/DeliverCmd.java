/*
 * Builds one DELIVER command line from the declared attributes, sends it through the inherited RPC
 * call, and turns the server's log file into a result. execute writes the item list to a temporary
 * input file: plain text in raw mode, or an upload XML, commit list or IDE projects container in
 * XML mode. It then appends switches in a fixed order, brackets the main call with optional
 * progress calls, and reads the log back as text or XML. Temporary paths gather in one list that a
 * finally block deletes unless the class-wide keep flag is set. The first item in the list picks
 * the mode, and the return type follows that mode.
 */
package solsario.adm.dimensions.cmds.withbody;

import com.fenmemex.dmfile.ObjectToTransfer;
import com.fenmemex.dmfile.StringPath;
import com.fenmemex.dmfile.VersionedProperties;
import com.fenmemex.dmfile.dto.Unit;
import com.fenmemex.dmfile.progress.CancelMonitor;
import com.fenmemex.dmfile.progress.ProgressListener;
import com.fenmemex.dmfile.sync.Shape;
import com.fenmemex.dmfile.sync.WorkareaType;
import com.fenmemex.dmfile.xml.OutgoingMergePoint;
import com.fenmemex.dmfile.xml.Workarea;
import com.fenmemex.dmfile.xml.commit.Commit;
import com.fenmemex.dmfile.xml.commit.CommitList;
import com.fenmemex.dmfile.xml.commit.ResultAction;
import com.fenmemex.dmfile.xml.commit.ResultList;
import com.fenmemex.dmfile.xml.ide.IdeProject;
import com.fenmemex.dmfile.xml.ide.IdeProjectsContainer;
import com.fenmemex.dmfile.xml.ide.OutgoingIdeProject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import solsario.adm.dimensions.cmds.RPCExecCmd;
import solsario.adm.dimensions.exception.DimBaseCmdException;
import solsario.adm.dimensions.util.Debug;
import solsario.adm.dimensions.util.Encoding;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.AttrDef;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.CmdArgDef;

/**
 * As deliver requires an additional input file, and as it has to support three modes,
 * some additional overhead has to be executed to the standard body command
 * procedure: temporary input and output files are constructed and processed.
 * There are three supported deliver modes:
 * 1. Normal deliver of filelist (given as File or Workarea / MergePoints).
 *  - use Workarea / MergePoints to scan files if provided
 *  - use xml input file
 * 2. Migration mode (deliver of contributor's history)
 *  - use xml commit list
 * 3. Multiple deliver mode of IDE projects
 *  - use IDE projects container
 * Modes 2. and 3. use XML mode, mode one can use raw mode for interface compatibility
 */

public class DeliverCmd  extends RPCExecCmd{

    /**
     * Attribute definitions are registered as soon as the superclass is built, so the names that
     * execute and its helpers read later already have a declared type and default.
     */
    public DeliverCmd() throws AttrException {
        super();
        fillAttrDefs();
    }

    /**
     * Each Boolean switch that execute or appendCustomParameters unboxes with booleanValue() is
     * declared here with a Boolean default, and those unboxing reads rely on it. Only
     * files_to_deliver passes true as the second argument.
     */
    protected void fillAttrDefs() throws AttrException {
        setAttrDef(new CmdArgDef("-CmdArguments.files_to_deliver", true, java.util.List.class));                                         // CmdArgument,  mode 1 and 3
        setAttrDef(new CmdArgDef("-AdmAttrNames.xml_file", false, String.class));                                                        // CmdArgument,  use input file (ALL)
        setAttrDef(new CmdArgDef("-CmdArguments.contributor_streams", false, String.class));                                             // CmdArgument,  deliver contributor mode (ALL)
        setAttrDef(new CmdArgDef("-CmdArguments.all", false, Boolean.FALSE, Boolean.class));                                             // CmdArgument,  migrate all contributor history (ALL)
        setAttrDef(new CmdArgDef("-CmdArguments.comment", false, String.class));                                                         // CmdArgument,  (ALL)
        setAttrDef(new CmdArgDef("-CmdArguments.description", false, String.class));                                                      // CmdArgument,  (ALL)
        setAttrDef(new CmdArgDef("-CmdArguments.attributesString", false, String.class));                                                 // CmdArgument,  attribute values (ALL)
        setAttrDef(new CmdArgDef("-CmdArguments.codePage", false, String.class));                                                        // CmdArgument,  (ALL)
        setAttrDef(new CmdArgDef("-CmdArguments.relatedChdocs", false, String.class));                                                    // CmdArgument,  (ALL)
        setAttrDef(new CmdArgDef("-CmdArguments.Workset", false, String.class));                                                         // CmdArgument,  (ALL)
        setAttrDef(new CmdArgDef("-CmdArguments.Part", false, String.class));                                                            // CmdArgument,  (ALL)
        setAttrDef(new CmdArgDef("-CmdArguments.logFile", false, String.class));                                                         // CmdArgument,  output file name (ALL)
        setAttrDef(new CmdArgDef("-CmdArguments.filter", false, String.class));                                                          // CmdArgument,  filter (ALL)
        setAttrDef(new CmdArgDef("-CmdArguments.directory", false, String.class));                                                       // CmdArgument,  (ALL)
        setAttrDef(new CmdArgDef("-AdmAttrNames.wset_area_dir", false, String.class));                                                   // CmdArgument,  (ALL)
        setAttrDef(new CmdArgDef("-CmdArguments.content_encoding", false, String.class));                                                // CmdArgument,  (ALL)
        setAttrDef(new CmdArgDef("-CmdArguments.verbose", false, Boolean.FALSE, Boolean.class));                                         // CmdArgument,  (ALL)
        setAttrDef(new CmdArgDef("-CmdArguments.recursive", false, Boolean.TRUE, Boolean.class));                                        // CmdArgument,  (ALL)
        setAttrDef(new CmdArgDef("-CmdArguments.restricted", false, Boolean.FALSE, Boolean.class));                                      // CmdArgument,  (ALL)
        setAttrDef(new CmdArgDef("-CmdArguments.relativeLocation", false, String.class));                                                // CmdArgument,  (ALL)
        setAttrDef(new CmdArgDef("-CmdArguments.upload_rules", false, String.class));                                                    // CmdArgument,  (ALL)
        setAttrDef(new CmdArgDef("-CmdArguments.perms", false, String.class));                                                           // CmdArgument,  (ALL)
        setAttrDef(new CmdArgDef("-CmdArguments.execute", false, Boolean.FALSE, Boolean.class));                                         // CmdArgument,  resolve conflicts for xml mode 1 (ALL)
        // Declared with a null default and not read by execute in this class.
        setAttrDef(new CmdArgDef("-CmdArguments.conflict_check", false, null, Boolean.class));                                           // CmdArgument,  mode 1 (ALL)
        setAttrDef(new CmdArgDef("-CmdArguments.cancel_unchanged", false, Boolean.FALSE, Boolean.class));                                // CmdArgument,  normal deliver mode (USERMODE)
        setAttrDef(new CmdArgDef("-CmdArguments.progress", false, com.fenmemex.dmfile.progress.ProgressListener.class));                   // CmdArgument,  progress listener (ALL)
        setAttrDef(new CmdArgDef("-CmdArguments.cancel_monitor", false, com.fenmemex.dmfile.progress.CancelMonitor.class));                // CmdArgument,  cancel monitor (ALL)
        setAttrDef(new CmdArgDef("-AdmAttrNames.xml", false, Boolean.FALSE, Boolean.class));                                             // RPC Arg xml (USERMODE)
        setAttrDef(new CmdArgDef("-CmdArguments.ignore_errors", false, Boolean.TRUE, Boolean.class));                                    // CmdArgument,  (USERMODE)
        setAttrDef(new CmdArgDef("-CmdArguments.cache_files", false, Boolean.TRUE, Boolean.class));                                      // CmdArgument,  (USERMODE)
        // A null size leaves out the /FILECACHE_SIZE switch; see appendCustomParameters.
        setAttrDef(new CmdArgDef("-CmdArguments.filecache_size", false, null, Integer.class));                                           // CmdArgument,  (USERMODE)
        setAttrDef(new CmdArgDef("-CmdArguments.item_type", false, null, String.class));                                                 // CmdArgument,  RPC Arg type=<TARGET>  (USERMODE)

          setAttrDef(new CmdArgDef("-CmdArguments.enable_add_new_files", false, Boolean.FALSE, Boolean.class));                            // CmdArgument,  enable adding   (ALL)
          setAttrDef(new CmdArgDef("-CmdArguments.disable_add_new_files", false, Boolean.FALSE, Boolean.class));                           // CmdArgument,  disable adding  (ALL)
          setAttrDef(new CmdArgDef("-CmdArguments.enable_delete_files", false, Boolean.FALSE, Boolean.class));                             // CmdArgument,  enable deleting (ALL)
          setAttrDef(new CmdArgDef("-CmdArguments.disable_delete_files", false, Boolean.FALSE, Boolean.class));                            // CmdArgument,  disable deleting (ALL)
          setAttrDef(new CmdArgDef("-CmdArguments.enable_update_files", false, Boolean.TRUE, Boolean.class));                              // CmdArgument,  enable updating, default (ALL)

          setAttrDef(new CmdArgDef("-CmdArguments.user_filter", false, null, String.class));                                               // CmdArgument, USER_FILTER command specific (ALL)
          // This and mergePointsList are read only in the single-file XML branch of
          // createXmlInputFile.
          setAttrDef(new CmdArgDef("-CmdArguments.workareaScan", false, null, Workarea.class));                                           // CmdArgument, mode 1 (ALL)
          setAttrDef(new CmdArgDef("-CmdArguments.mergePointsList", false, null, List.class));                                            // CmdArgument, mode 1 (ALL)
          setAttrDef(new CmdArgDef("-CmdArguments.deliver_shape", false, null, Shape.class));                                              // CmdArgument, mode 1 and 3 (ALL)
          setAttrDef(new CmdArgDef("-CmdArguments.revision_properties", false, VersionedProperties.class));                                // CmdArgument, mode 1 and 3
          setAttrDef(new CmdArgDef("-CmdArguments.secureChecksum", false, Boolean.FALSE, Boolean.class));                                 // CmdArgument, mode 1 and 3 (ALL)

        // Required by createXmlInputFile when the list holds IDE projects; a null value there
        // stops the command with an AdmException before anything is sent.
        setAttrDef(new CmdArgDef("-CmdArguments.deliver_workarea_type", false, null, WorkareaType.class));                               // CmdArgument,  workarea type for multiple projects mode (ALL)
    }

    /**
     * Runs the inherited checks first, then checks the file list only: the value must be a List
     * and each element must be one of the three accepted types. An empty list passes. A list that
     * mixes types is accepted here, although execute picks the mode from element 0 alone.
     */
    public void validateAttr(String name, AttrDef attrDef, Object attrValue)
                        throws AttrException{
        super.validateAttr(name, attrDef, attrValue);
        if (name.equals("-CmdArguments.files_to_deliver")){
            if (!(attrValue instanceof java.util.List))
                throw new AttrException("Error: FILES_TO_DELIVER needs to be a list.");

            java.util.List attrDefs = (java.util.List)attrValue;
            for (int i =0; i < attrDefs.size(); i++) {
                if (!(attrDefs.get(i) instanceof ObjectToTransfer || attrDefs.get(i) instanceof OutgoingIdeProject || attrDefs.get(i) instanceof Commit))
                    throw new AttrException("Error: All entries in the argument list FILES_TO_DELIVER have to be instances of ObjectToTransfer (default mode) or IdeProject (multiple deliver of IDE projects) or Commit (history migration mode)");
            }
        }
    }

    public String getCmdName() {
        return "DELIVER";
    }

    /**
     * Appends only the switches that differ from the server defaults. For example, secureChecksum
     * true, cache_files true, size 64 and ignore_errors false give " /SECURE_CHECKSUM
     * /FILECACHE_SIZE=64 /NOIGNORE_ERRORS". When caching is off, the size is ignored and only
     * /NOCACHE_FILES is written.
     */
    public void appendCustomParameters(StringBuffer buf) throws AttrException {

        boolean secureChecksum = ((Boolean) getAttrValue("-CmdArguments.secureChecksum")).booleanValue();
        boolean cancelUnchanged = ((Boolean) getAttrValue("-CmdArguments.cancel_unchanged")).booleanValue();
        boolean cacheFile = ((Boolean) getAttrValue("-CmdArguments.cache_files")).booleanValue();
        boolean ignoreErrors = ((Boolean) getAttrValue("-CmdArguments.ignore_errors")).booleanValue();
        Integer cacheSize = (Integer) getAttrValue("-CmdArguments.filecache_size");

        buf.append(secureChecksum ? " /SECURE_CHECKSUM" : "");
        buf.append(cancelUnchanged ? " /CANCEL_UNCHANGED" : "");

        if (!cacheFile) {
            buf.append(" /NOCACHE_FILES");
        } else if (cacheSize != null) {
            int csize = cacheSize.intValue();
            buf.append(" /FILECACHE_SIZE=").append(csize);
        }

        if (!ignoreErrors) {
            buf.append(" /NOIGNORE_ERRORS");
        }
    }

    /**
     * Returns a ResultList in migration mode, the IDE project list in multiple mode, the transfer
     * list in XML file mode, or the log text in raw mode.
     */
    public Object execute() throws DimBaseCmdException, AdmObjectException, AdmException {
        // Validation runs before any temporary file is written, so a bad attribute fails with
        // nothing to clean up.
        validateAllAttrs();

        List itemList = (List) getAttrValue("-CmdArguments.files_to_deliver");
        String userDirectory = (String) getAttrValue("-CmdArguments.directory");
        boolean isMultiple = false;
        boolean isHistoryMigration = false;
        WorkareaType workareaType = (WorkareaType) getAttrValue("-CmdArguments.deliver_workarea_type");
        // The container is always created, but only createXmlInputFile fills it, and only in IDE
        // projects mode. The result readers test its project list to recognise that mode.
        IdeProjectsContainer<OutgoingIdeProject> ideContainer = new IdeProjectsContainer<OutgoingIdeProject>();

        // Only element 0 decides the mode. A list starting with a Commit goes to history migration
        // even if later entries are ObjectToTransfer. An empty list leaves both flags false.
        if (itemList.size() > 0) {
            if(itemList.get(0) instanceof IdeProject)
                isMultiple = true;
            else if (itemList.get(0) instanceof Commit)
                isHistoryMigration = true;
        }

        String xmlFile = (String) getAttrValue("-AdmAttrNames.xml_file");
        String contributorStreams = (String) getAttrValue("-CmdArguments.contributor_streams");
        boolean all = ((Boolean) getAttrValue("-CmdArguments.all")).booleanValue();
        String comment = (String) getAttrValue("-CmdArguments.comment");
        String logFile = (String) getAttrValue("-CmdArguments.logFile");

        String attributes = (String) getAttrValue("-CmdArguments.attributesString");
        String relatedChdocs = (String) getAttrValue("-CmdArguments.relatedChdocs");
        String codePage =  (String) getAttrValue("-CmdArguments.codePage");
        String stream = (String) getAttrValue("-CmdArguments.Workset");
        String description = (String) getAttrValue("-CmdArguments.description");
        String parts = (String) getAttrValue("-CmdArguments.Part");
        String encoding = (String) getAttrValue("-CmdArguments.content_encoding");

        boolean recurse = ((Boolean) getAttrValue("-CmdArguments.recursive")).booleanValue();
        String worksetRelDir = (String) getAttrValue("-AdmAttrNames.wset_area_dir");
        String relativeLocation = (String) getAttrValue("-CmdArguments.relativeLocation");
        boolean verbose = ((Boolean) getAttrValue("-CmdArguments.verbose")).booleanValue();
        boolean execute = ((Boolean) getAttrValue("-CmdArguments.execute")).booleanValue();

        String filter = (String) getAttrValue("-CmdArguments.filter");
        String userFilter = (String) getAttrValue("-CmdArguments.user_filter");
        String uploadRules = (String) getAttrValue("-CmdArguments.upload_rules");
        com.fenmemex.dmfile.progress.ProgressListener
                progress = (com.fenmemex.dmfile.progress.ProgressListener) getAttrValue("-CmdArguments.progress");
        com.fenmemex.dmfile.progress.CancelMonitor
                cancelMonitor = (com.fenmemex.dmfile.progress.CancelMonitor) getAttrValue("-CmdArguments.cancel_monitor");
        boolean xml = ((Boolean) getAttrValue("-AdmAttrNames.xml")).booleanValue();
        String itemType = (String) getAttrValue("-CmdArguments.item_type");

        boolean enableAdd = ((Boolean) getAttrValue("-CmdArguments.enable_add_new_files")).booleanValue();
        boolean disableAdd = ((Boolean) getAttrValue("-CmdArguments.disable_add_new_files")).booleanValue();
        boolean enableDelete = ((Boolean) getAttrValue("-CmdArguments.enable_delete_files")).booleanValue();
        boolean disableDelete = ((Boolean) getAttrValue("-CmdArguments.disable_delete_files")).booleanValue();
        boolean enableUpdate = ((Boolean) getAttrValue("-CmdArguments.enable_update_files")).booleanValue();

        Shape deliverShape = (Shape) getAttrValue("-CmdArguments.deliver_shape");
        VersionedProperties revisionProperties = (VersionedProperties) getAttrValue("-CmdArguments.revision_properties");

        // One holder per XML mode; the block at the end returns only the one that matches the
        // mode.
        List<ObjectToTransfer> resultList = new ArrayList<ObjectToTransfer>();
        Unit<ResultList> commitResultListHolder = new  Unit<ResultList>();
        String resultString = "";
        String inputFile = "";
        // Stays null when the caller names a log file, so the finally block never deletes a log
        // the caller owns.
        String tmpLogFile = null;
        List<String> filesToClear = new ArrayList<String>();

        // The name and the custom switches come first, so they always sit right after DELIVER on
        // the line.
        StringBuffer sb = new StringBuffer(getCmdName());
        appendCustomParameters(sb);

        File inputXmlFile = (xmlFile != null ? new File(xmlFile) : null);

        // An existing XML file named by the caller wins over the item list and is passed as is, so
        // nothing is written or cleared for it. If the path does not exist, the code falls through
        // to the item list.
        if (inputXmlFile != null && inputXmlFile.exists()) {
            inputFile = inputXmlFile.getAbsolutePath();
            sb.append(" /USER_FILELIST = ").append(Encoding.escapeSpec(inputFile));

            // In this branch the properties go on the command line whatever the mode.
            if (revisionProperties != null)
                BodyCmdUtils.addPropertiesToCmdLine(sb, revisionProperties);
        }
        else if (itemList != null && itemList.size() > 0){
            if (xml) {
                // The finally block runs on every exit from the try. written stays false on any
                // exception from createXmlInputFile, not only the caught TransformerException.
                // That way, scan, log and input files created before the failure are deleted
                // before the exception propagates.
                boolean written = false;
                try {
                    inputFile = createXmlInputFile(itemList, userDirectory, workareaType, ideContainer, execute, deliverShape, revisionProperties, filesToClear); //creates xml filelist, or idecontainer related to multiple deliver mode
                    written = true;
                }
                catch (TransformerException te){
                    // A transform failure ends the command before any call to the server.
                    throw new AdmException("Error: Writing xml input file for deliver command.");
                }
                finally {
                    if (!written)
                        clearFiles(filesToClear);
                }
            }
            else {
                try {
                    // Raw mode writes a plain input file with the prefix delin; an IO failure ends
                    // the command before any call to the server.
                    inputFile = BodyCmdUtils.writeFilesToInputFile(itemList, "delin");
                } catch (java.io.IOException e) {
                    throw new DimBaseCmdException("Error: Could not write input file (deliver).");
                }
            }
            sb.append(" /USER_FILELIST = ").append(Encoding.escapeSpec(inputFile));
            // createXmlInputFile may already have listed this path; a second delete of the same
            // path just returns false.
            filesToClear.add(inputFile);

            // Properties go on the command line in raw mode and in IDE projects mode. XML file
            // mode passes them into the upload XML instead, and migration mode drops them.
            if (revisionProperties != null && (!xml || (xml && isMultiple)) )   // ignore properties in migration mode
                BodyCmdUtils.addPropertiesToCmdLine(sb, revisionProperties);
        }


        // /ALL takes precedence: with all true, the contributor streams are ignored even when they
        // are set.
        if (all) {
            sb.append(" /ALL");
        } else if (contributorStreams != null && contributorStreams.length() > 0) {
            sb.append(" /CONTRIB=").append(contributorStreams);
        }

        /* command-specific arguments, raw mode only */
        if (!xml){
            // Enable wins over disable for adding and deleting; when neither is set, no switch is
            // written. Update is always stated: with the defaults, raw mode adds just " /UPDATE",
            // and turning enable_update off gives " /NOUPDATE".
            if (enableAdd)
                sb.append(" /ADD");
            else if ( disableAdd)
                sb.append(" /NOADD");

            if (enableDelete)
                sb.append(" /DELETE");
            else if (disableDelete)
                sb.append(" /NODELETE");

            if (enableUpdate)
                sb.append(" /UPDATE");
            else
                sb.append(" /NOUPDATE");
        }

        if (comment != null && comment.length() > 0) {
            sb.append(" /COMMENT=").append(Encoding.escapeSpec(comment));
        }
        // Attributes and change documents are wrapped in parentheses as given, without escapeSpec,
        // so the caller supplies them already formatted.
        if (attributes != null && attributes.length() > 0) {
            sb.append(" /ATTRIBUTES=(").append(attributes).append(")");
        }
        if (relatedChdocs != null && relatedChdocs.length() > 0) {
            sb.append(" /CHANGE_DOC_IDS=(").append(relatedChdocs).append(")");
        }
        if (stream != null && stream.length() > 0) {
            sb.append(" /STREAM=").append(Encoding.escapeSpec(stream));
        }
        if (codePage != null && codePage.length() > 0) {
            sb.append(" /CODEPAGE=").append(Encoding.escapeSpec(codePage));
        }
        if (parts != null && parts.length() > 0) {
            sb.append(" /PART=").append(Encoding.escapeSpec(parts));
        }
        if (description != null && description.length() > 0) {
            sb.append(" /DESCRIPTION=").append(Encoding.escapeSpec(description));
        }
        if (userDirectory != null && userDirectory.length() > 0) {
            sb.append(" /USER_DIRECTORY=").append(Encoding.escapeSpec(userDirectory));
        }
        // wset_area_dir is sent as /DIRECTORY, while the directory attribute goes out as
        // /USER_DIRECTORY.
        if (worksetRelDir != null && worksetRelDir.length() > 0) {
            sb.append(" /DIRECTORY=").append(Encoding.escapeSpec(worksetRelDir));
        }

        // recursive defaults to true, so only the negative switch is ever written.
        if (!recurse) {
            sb.append(" /NORECURSIVE");
        }
        if (encoding != null && encoding.length() > 0)
            sb.append(" /CONTENT_ENCODING=").append(Encoding.escapeSpec(encoding));

        // With no log file given, createTempFile reserves a unique name and the file is deleted at
        // once. Only the path is kept, for the server to write to. The suffix follows the output
        // format, for example ulout123.xml in XML mode. If the name cannot be reserved, input
        // files already written are removed first.
        if (logFile == null || logFile.length() == 0) {
            try {
                File tmpFile = File.createTempFile("ulout", xml ? ".xml" : ".log");
                tmpLogFile = tmpFile.getAbsolutePath();
                logFile = tmpLogFile;
                tmpFile.delete();
            } catch (IOException e) {
                clearFiles(filesToClear);
                throw new AdmException("Error: Cannot create temporary file for output (deliver)");
            }
        }
        sb.append(" /LOGFILE = ").append(Encoding.escapeSpec(logFile));

        // XML mode always states /EXECUTE or /NOEXECUTE. The same flag later picks which
        // per-project log path is read back.
        if (xml) {
            sb.append(" /XML");
            if (execute) {
                sb.append(" /EXECUTE");
            }
            else {
                sb.append(" /NOEXECUTE");
            }
        }
        sb.append(verbose ? " /VERBOSE" : "");

        if (relativeLocation != null && relativeLocation.length() > 0)
            sb.append(" /RELATIVE_LOCATION=").append(Encoding.escapeSpec(relativeLocation));

        if (uploadRules != null && uploadRules.length() > 0)
            sb.append(" /UPLOAD_RULES =").append(Encoding.escapeSpec(uploadRules));

        if (filter != null && filter.length() > 0)
            sb.append(" /FILTER=").append(Encoding.escapeSpec(filter));

        if (userFilter != null && userFilter.length() > 0)
            sb.append(" /USER_FILTER=").append(Encoding.escapeSpec(userFilter));

        if (itemType != null && itemType.length() > 0)
            sb.append(" /TYPE=").append(Encoding.escapeSpec(itemType));

        try {
            if (progress != null) {
                // _cmdStr is the inherited field that executeRpc sends, so it is set before each
                // call. Progress is switched on in its own call before the main command and off
                // again in the finally block.
                _cmdStr = "SET PROGRESS ON";
                executeRpc();
            }

            _cmdStr = sb.toString();
            // The keep flag also prints the full command line.
            if (keepFiles) Debug.println(_cmdStr);
            executeRpc(progress, cancelMonitor);

            if (xml) {
                // A successful call is read back according to the mode flags worked out above.
                readResultsFromOutputXml(logFile, execute, isHistoryMigration, ideContainer, resultList, commitResultListHolder);
            } else {
                try {
                    resultString = BodyCmdUtils.readResultFromText(logFile);
                } catch (IOException e) {
                    throw new DimBaseCmdException("Error: Could not open ouput file (deliver).");
                }
            }


        } catch (DimBaseCmdException e) {

            // In raw mode the exception thrown carries the log text as its message, so the caller
            // sees the server's report. If the log cannot be read, the original message is kept
            // and a note is appended.
            if (!xml) {
                try {
                    resultString = BodyCmdUtils.readResultFromText(logFile);
                } catch (IOException ioe) {
                    throw new DimBaseCmdException(e.getMessage() + "\nError: Could not open output file (deliver)."); // original ex. wins
                }

                throw new DimBaseCmdException(resultString);
            }

            // In XML mode this call throws a new exception built from the logs. The exception is
            // history migration with a log that still lists actions: the holder is filled and
            // control goes on to the normal return.
            readFailuresFromOutputXml(logFile, execute, isHistoryMigration, ideContainer, commitResultListHolder, e);

        } finally {
            // Cleanup runs on success and failure alike: input files, per-project scan and log
            // files, then the reserved temporary log, unless the keep flag is set.
            clearFiles(filesToClear);

            if (!keepFiles && tmpLogFile != null && tmpLogFile.length() > 0) {
                File file = new File(tmpLogFile);
                file.delete();
            }
            // Progress is switched off even after a failure. An exception from this call replaces
            // any exception already leaving the try block.
            if (progress != null) {
                _cmdStr = "SET PROGRESS OFF";
                executeRpc();
            }
        }

        // The mode flags pick the returned object, so callers must cast to match the kind of list
        // they passed in.
        if (xml) {
            if (isHistoryMigration)
                return commitResultListHolder.getValue();
            else if (isMultiple)
                return ideContainer.getIdeProjects();
            else
                return resultList;
        } else
            return resultString;


    }

    /**
     * Reads the XML log after a successful call into the holder for the mode. In IDE projects mode
     * the main log is not parsed; each project's own log is read from the path recorded by
     * setLogPathForMultipleDeliverMode. For that reason execute must match the value used when
     * those paths were made.
     */
    private void readResultsFromOutputXml(String logFile, boolean execute, boolean isHistoryMigration,
                                          IdeProjectsContainer<OutgoingIdeProject> ideContainer,
                                          List<ObjectToTransfer> resultList,
                                          Unit<ResultList> commitResultHolder) throws AdmException, DimBaseCmdException {


        // Multiple mode is taken from the container rather than the item list, so it follows
        // whether createXmlInputFile set projects on it.
        boolean isMultiple =  ideContainer!= null && ideContainer.getIdeProjects() != null;

        try {
            if (isHistoryMigration) {
                ResultList commitListResult = BodyCmdUtils.readCommitListResult(logFile);
                commitResultHolder.setValue(commitListResult);
            } else if (isMultiple) {
                for (OutgoingIdeProject ideProject : ideContainer.getIdeProjects()) {

                    String file = getLogPathForMultipleDeliverMode(execute, ideProject);
                    List<ObjectToTransfer> curFilesToTransfer = new ArrayList<ObjectToTransfer>();
                    BodyCmdUtils.readResultFromUploadXml(file, curFilesToTransfer, null, null, /*strictness*/true);
                    ideProject.setTransferResults(curFilesToTransfer);
                }
            } else {
                // Global messages and commands are collected here but dropped on success; only
                // resultList reaches the caller.
                List<String> globalCommands = new ArrayList<String>();
                List<String> globalMessages = new ArrayList<String>();
                BodyCmdUtils.readResultFromUploadXml(logFile, resultList, globalMessages, globalCommands, /*strictness*/true);
            }
        } catch (IOException e) {
            throw new DimBaseCmdException("Error: Could not open xml ouput file (deliver).");
        }
    }

    /**
     * Builds a failure message of the form global messages, newline, file messages, and throws it.
     * It returns normally only in history migration when the commit log lists at least one action.
     * An IOException while reading keeps the original exception's message and appends a note.
     */
    private void readFailuresFromOutputXml(String logFile, boolean execute, boolean isHistoryMigration, IdeProjectsContainer<OutgoingIdeProject> ideContainer,
                                                                        Unit<ResultList> commitResultHolder, DimBaseCmdException originalException) throws AdmException, DimBaseCmdException{

        boolean isMultiple =  ideContainer!= null && ideContainer.getIdeProjects() != null;
        List<ObjectToTransfer> resultList = new ArrayList<ObjectToTransfer>();
        List<String> globalMessages = new ArrayList<String>();
        List<String> globalCommands = new ArrayList<String>();

        try {
            String fileMessages=null;
            if (isHistoryMigration){
                ResultList commitListResult = BodyCmdUtils.readCommitListResult(logFile);
                List<ResultAction> actions = commitListResult.getActions();
                // With no actions recorded, only the global messages make up the exception text.
                // Otherwise the partial commit results are handed back as a normal result.
                if (actions == null || actions.size() == 0)
                {
                    String globalMessageString = BodyCmdUtils.processGlobalMessages(commitListResult.getMessages());
                    throw new DimBaseCmdException(globalMessageString);
                }
                commitResultHolder.setValue(commitListResult);
                return;
            }else if (isMultiple) {

                fileMessages = initIdeProjectsErrorList(logFile,execute,ideContainer,globalMessages);
            } else {
                BodyCmdUtils.readResultFromUploadXml(logFile, resultList, globalMessages, globalCommands, /*strictness*/true);
                fileMessages = BodyCmdUtils.processFileMessages(resultList);
            }
            String globalMessageString = BodyCmdUtils.processGlobalMessages(globalMessages);
            throw new DimBaseCmdException(globalMessageString + "\n"+ fileMessages);
        } catch (IOException ioe) {
            throw new DimBaseCmdException(originalException.getMessage() + "\nError: Could not open xml output file (deliver)."); // original ex. wins

        }
    }


    /**
     * Writes the XML input for the mode given by element 0 and returns its path. Each written file
     * is added to filesToClear as soon as it exists, so execute can delete it if a later step
     * fails. IO and parser configuration errors are rethrown as command exceptions, while
     * TransformerException passes through to execute.
     */
    private String createXmlInputFile(List itemList, String userDirectory, WorkareaType workareaType,
                                      IdeProjectsContainer<OutgoingIdeProject> ideContainer, boolean execute, Shape deliverShape, VersionedProperties revisionProperties,
                                      List<String> filesToClear) throws AttrException, TransformerException, AdmException,
            AdmObjectException, DimBaseCmdException{

        String inputFile=null;

        boolean isMultiple =  itemList.size() > 0 && itemList.get(0) instanceof IdeProject;
        boolean isHistoryMigration =  itemList.size() > 0 && itemList.get(0) instanceof Commit;

        try {
            if (isHistoryMigration){
                CommitList commitList= new CommitList();
                // The unchecked cast depends on element types accepted by validateAttr.
                List<Commit> commits = (List<Commit>) itemList;
                commitList.setCommits(commits);
                inputFile = BodyCmdUtils.writeCommitList(commitList,/*pw*/null, "delinCommitList");
                filesToClear.add(inputFile);
            } else if (isMultiple) {
                // This is the caller's own list. initIdeProjectsList removes entries from it, so
                // the item list in execute shrinks too.
                List<OutgoingIdeProject> ideProjects = (List<OutgoingIdeProject>) itemList;

                if (workareaType == null)
                    throw new AdmException("Error: Workarea type cannot be null for multiple projects mode (deliver).");

                // MULTISELECT is only the fallback; a project's own shape still overrides it in
                // initIdeProjectsList.
                if (deliverShape == null)
                    deliverShape = Shape.MULTISELECT;

                // Projects are prepared before the container takes them and is written, so each
                // project already carries its scan path and log path when it is serialized.
                ideContainer.setWorkareaType(workareaType);
                initIdeProjectsList (ideProjects,deliverShape,filesToClear,execute);
                ideContainer.setIdeProjects(ideProjects);
                inputFile = BodyCmdUtils.writeIdeProjectsContainer(ideContainer,/*pw*/null, "delinIdeProjectsContainer");
                filesToClear.add(inputFile);
            } else {

                // Single-file mode fetches the workarea and merge points only here; either may be
                // null.
                Workarea workarea =  (Workarea) getAttrValue("-CmdArguments.workareaScan");
                List<OutgoingMergePoint> mergePoints =  (List<OutgoingMergePoint>) getAttrValue("-CmdArguments.mergePointsList");
                inputFile = BodyCmdUtils.writeFilesToUploadXml(this, itemList, workarea, mergePoints, userDirectory, deliverShape, revisionProperties, "delin");
                filesToClear.add(inputFile);
            }
        }catch (java.io.IOException e) {
            throw new DimBaseCmdException("Error: Could not write xml input file (deliver).");
        }  catch (ParserConfigurationException e) {
            throw new AdmException("Error: Constructing xml input file for deliver command.");
        }  catch (TransformerConfigurationException tce) {
            throw new AdmException("Error: Writing xml input file for deliver command.");
        }
        return inputFile;
    }


    /**
     * Prepares each project for multiple deliver: projects with no files are dropped, a scan XML
     * is written, and a temporary log path is recorded. Every path written goes into filesToClear.
     */
    private void initIdeProjectsList (List<OutgoingIdeProject> ideProjects, Shape deliverShape, List<String> filesToClear, boolean execute)
                                                                                throws ParserConfigurationException, TransformerConfigurationException, TransformerException, IOException{

        for (Iterator<OutgoingIdeProject> iterator = ideProjects.iterator(); iterator.hasNext(); ) {
            OutgoingIdeProject ideProject = iterator.next();
            List<ObjectToTransfer> filesToTransfer = ideProject.getFilesToTransfer();

            // projects without files to transfer are dropped
            if (filesToTransfer == null || filesToTransfer.size() <= 0) {
                // Removal goes through the iterator, because removing from the list inside the
                // loop would throw ConcurrentModificationException. For example, three projects
                // with an empty middle one leave two, and only those two are sent and read back.
                iterator.remove();
                continue;
            }

            List<OutgoingMergePoint> mergePoints = ideProject.getMergePoints();
            Workarea workarea = ideProject.getWorkarea();

            // Revision properties are passed as null per project because execute puts them on the
            // command line for this mode.
            String scanPath;

            // use local shape if provided
            if (ideProject.getShape() != null)
                scanPath = BodyCmdUtils.writeFilesToUploadXml(this, filesToTransfer, workarea, mergePoints, ideProject.getWorkareaRoot(), ideProject.getShape(), null,"delin");
            else
                scanPath = BodyCmdUtils.writeFilesToUploadXml(this, filesToTransfer, workarea, mergePoints, ideProject.getWorkareaRoot(), deliverShape, null,  "delin");

            ideProject.setWorkareaScan(scanPath);
            filesToClear.add(scanPath);

            // The path is created now so the server can write each project's result there. The
            // same execute flag must be used when reading it back.
            String path = setLogPathForMultipleDeliverMode(execute, ideProject);
            filesToClear.add(path);

        }
    }


    /**
     * Collects failure details for multiple mode. The main log gives only global messages; each
     * project's log gives its transfer results and further global messages, which are stored on
     * the project and merged.
     */
    private String initIdeProjectsErrorList (String logFile, boolean execute, IdeProjectsContainer<OutgoingIdeProject> ideContainer,
                                           List<String> globalMessages) throws AdmException, IOException{

        //read only the global messages
        BodyCmdUtils.readResultFromUploadXml(logFile, /*List<ObjectToTransfer> resultList*/null, /*List<String> globalMessages*/globalMessages, /*List<String> globalCommands*/null, /*strictness*/true);
        List<String> filesMessages =  new ArrayList<String>();
        for (OutgoingIdeProject ideProject : ideContainer.getIdeProjects()) {
            String file = getLogPathForMultipleDeliverMode(execute, ideProject);
            List<ObjectToTransfer> curFiles = new ArrayList<ObjectToTransfer>();
            List<String> curGlobalMessages = new ArrayList<String>();
            BodyCmdUtils.readResultFromUploadXml(file, curFiles, curGlobalMessages, null, /*strictness*/true);
            ideProject.setTransferResults(curFiles);
            globalMessages.addAll(curGlobalMessages);
            String curFileMessages = BodyCmdUtils.processFileMessages(curFiles);
            // Projects with no file messages are skipped. Two projects reporting a and b join to
            // "a\nb", and none at all gives the join of an empty list.
            if (curFileMessages != null){
                filesMessages.add(curFileMessages);}
        }

        String fileMessages = StringPath.join(filesMessages, "\n");
        return fileMessages;

    }


    /**
     * createTempFile leaves an empty file at the path, and the path is recorded on the project
     * under execution or detection depending on execute.
     */
    private static String setLogPathForMultipleDeliverMode( boolean execute, OutgoingIdeProject ideProject)
                                                                                                  throws IOException{
        String path;
        if (execute){
            path = File.createTempFile("delinExecution", ".xml").getAbsolutePath();
            ideProject.setResolutionExecution(path);
        }
        else{
            path = File.createTempFile("delinDetection", ".xml").getAbsolutePath();
            ideProject.setResolutionDetection(path);
        }

        return path;
    }


    /**
     * Returns the path that setLogPathForMultipleDeliverMode stored for the same execute flag; a
     * different flag would give the other, unset field.
     */
    private static String getLogPathForMultipleDeliverMode( boolean execute, OutgoingIdeProject ideProject){
        String file;
        if (execute)
            file = ideProject.getResolutionExecution();
        else file =  ideProject.getResolutionDetection();
        return file;
    }

    /**
     * Read once when the class loads, from a system property. Boolean.valueOf gives true only for
     * the text true in any case, so when the property is unset, temporary files are deleted and
     * the command line is not printed.
     */
    private static boolean keepFiles = Boolean.valueOf(System.getProperty("serena.keepfiles")).booleanValue();

    /**
     * Deletes each listed path and ignores the boolean result, so missing or repeated paths pass
     * silently. It does nothing when the keep flag is set or the list is null.
     */
    private static void clearFiles(List<String> files) {
        if (!keepFiles && files != null) {
            for (String toClear : files) {
                new File(toClear).delete();
            }
        }
    }

}
