/*
 * Converts file and directory metadata to and from child elements of an XML DOM node, using the tk
 * constants as tag names. read scans the direct children of one metadata element and matches each
 * child's node name against a fixed set of tags. It gathers the text values into locals that start
 * at "absent" defaults, then copies all of them into a new ItemMetadata in one pass. The two write
 * overloads work the other way: they append one element per present field to a parent element, in
 * a fixed order, inside the caller's Document. read recognises only some of the tags the
 * ItemMetadata writer emits; for example, item-spec-uid, project-ver and baseline are written but
 * ignored on read.
 */
package com.fenmemex.dmfile;

import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Has only static members, so it is never instantiated. Several constants share one string:
 * tkWorkArea and tkWorkarea are both "workarea"; tkExecutedActions and tkResolvedActions are both
 * "resolution-actions"; tkCmdStatus and tkStatus are both "status"; tkFileVersionNH and
 * tkFileVersionRes are both "fileversion". A document cannot tell such pairs apart.
 */
public class MetadataXmlHelper {


  /** Generate project-relative path from repositoryPath, force option */
  public static final int OPT_USE_REPO_PATH = 1;
  /** Use project-relative path (forced-relpath key) for file wherever possible */
  public static final int OPT_USE_FORCED_RELPATH = 2;

  // Mash path tree specific keys

  /** String - change command */
  final static public String tkCommand="command";

  /** is-extracted */
  final static public String tkExtracted="is-extracted";
  /** is-headersubst*/
  final static public String tkHeadSubst="is-headersubst";
  /** modTime */
  final static public String tkModTime="mtime";
  /** item-uid */
  final static public String tkItemUid="item-uid";
  /** item-status */
  final static public String tkItemStatus="item-status";
  /** item-spec */
  final static public String tkItemSpec="item-spec";
  /** hex */
  final static public String tkHex="hex";
  /** version */
  final static public String tkVersion="version";
  /** file-version */
  final static public String tkFileVersion="file-version";
  /**
   * Unhyphenated spelling of tkFileVersion; read matches only the hyphenated "file-version".
   */
  final static public String tkFileVersionNH = "fileversion";
  /** fetch-size */
  final static public String tkFetchSize="fetch-size";
  /** disk-size */
  final static public String tkDiskSize="disk-size";
  /** checksum */
  final static public String tkCheckSum="checksum";
  /** difftype */
  final static public String tkDiffType="difftype";
  /** state */
  final static public String tkState="state";
  /** status */
  final static public String tkCmdStatus="status";
  /** path */
  final static public String tkPath="path";
  /** ws-path */
  final static public String tkWsPath="ws-path";

  // Mash command request
  /** metadata */
  final static public String tkMetaData="metadata";
  /** file-action */
  final static public String tkFileAction="file-action";
  /** filelist */
  final static public String tkFileList="filelist";
  /**
   * Plain tag names for file and folder entries inside a request.
   */
  final static public String tkFile="file";
  final static public String tkFolder="folder";

  /** Format for svr cmd request */
  final static public String tkDM10 = "10.1";
  /** message */
  final static public String tkMessage = "message";

  /** moved-from */
  final static public String tkMovedFrom = "moved-from";
  /**
   * Unhyphenated spelling of tkMovedFrom; read and write use only the hyphenated "moved-from".
   */
  final static public String tkMovedFromNH = "movedfrom";

  /** moved-from-relroot */
  final static public String tkMovedFromRelRoot = "moved-from-relroot";

  /** relroot */
  final static public String tkRelRoot = "relroot";
  /**
   * Tag names for tip and leaf item specs; they are not used by the read and write methods here.
   */
  final static public String tkTipRev = "tip-item-spec";
  final static public String tkLeafRev = "leaf-item-spec";

  // Change info
  /** cause */
  final static public String tkCause="cause";
  /** revision-list */
  final static public String tkRevisionList="revision-list";
  /** relpath */
  final static public String tkRelPath="relpath";
  /** project */
  final static public String tkProject="project";
  /** project-uid */
  final static public String tkProjectUid="project-uid";
  /** baseline */
  final static public String tkBaseline="baseline";
  /** baseline-uid */
  final static public String tkBaselineUid="baseline-uid";
  /** deletion-type */
  final static public String tkDeletionType="deletion-type";
  /**
   * Tag name "removal", declared next to tkDeletionType.
   */
  final static public String tkRemoval = "removal";

  /** binary */
  final static public String tkBinary="binary";
  /** folder-action */
  final static public String tkFolderAction="folder-action";

  // workarea - command parameter during function call
  /** workarea */
  final static public String tkWorkArea = "workarea";
  final static public String tkProjectHome = "project-home";
  final static public String tkProjectParent = "project-parent";

  final static public String tkPermAfterDownload = "perms-after-download";
  final static public String tkPermAfterUpload = "perms-after-upload";

  /** is-foreign */
  final static public String tkIsForeign = "is-foreign";

  /** options - additional options for advanced command execution */
  final static public String tkOptions = "options";
  /** forced-relpath - item relpath shall be used as is, without attempts to modificate it */
  final static public String tkForcedRelPath = "forced-relpath";

  final static public String tkLog = "log";

  // resolution detection
  /** tag containing description of one resolution */
  final static public String tkResolutionDetection = "resolution-detection";
  /** tag containing list of executed resolution actions in the resolution detection request */
  final static public String tkExecutedActions = "resolution-actions";
  /**
   * Same string as tkExecutedActions, so matching on either constant finds the same elements.
   */
  final static public String tkResolvedActions = "resolution-actions";
  /** update-project-version */
  final static public String tkUpdateProjectVersion = "update-project-version";
  /** project-ver */
  final static public String tkProjectVer = "project-ver";
  /** base-project-ver */
  final static public String tkBaseProjectVer = "base-project-ver";

  /** dir-uid */
  final static public String tkDirUid = "dir-uid";

  /** item-spec-uid */
  final static public String tkItemSpecUid = "item-spec-uid";


	/**
	 * Same value as tkWorkArea above; either constant produces the tag "workarea".
	 */
	final static public String tkWorkarea = "workarea";
	final static public String tkWorkareaRoot = "workarea-root";
	final static public String tkWorkareaPath = "workarea-path";

  // resolution detection
  /** Relative path in the Workarea */
  final static public String tkOrigRelPath = "origrelpath";
  /**
   * Tag names paired with tkOrigRelPath in the resolution detection group.
   */
  final static public String tkInitRelPath = "initrelpath";
  final static public String tkShape = "shape";

  // extended merge request
  final static public String tkMergeInfo = "mergeinfo";
  /**
   * Tags for the extended merge request, grouped with tkMergeInfo.
   */
  final static public String tkMergePoint = "mergepoint";
  final static public String tkAnyIgnored = "anyignored";
  final static public String tkMergeParams = "merge-params";

  /**
   * Tag names for the merged, target, temporary source and temporary ancestor files of a merge.
   */
  final static public String tkMergedFile = "merged-file";
  final static public String tkTargetFile = "tgt-file";
  final static public String tkTmpSourceFile = "tmp-src-file";
  final static public String tkTmpAncestorFile = "tmp-anc-file";

  final static public String tkAncestorUid = "ancestoruid";
  final static public String tkScopeNodeUid = "scopenodeuid";
  final static public String tkScopePath = "scopepath";

  /** Type of the folder - home, foreign */
  final static public String tkType = "type";
  /**
   * The two values expected in a tkType element: "home" or "foreign".
   */
  final static public String tkTypeHome = "home";
  final static public String tkTypeForeign = "foreign";
  /** Class of the object/subtree, optional */
  final static public String tkObjClass = "objclass";

  final static  public String tkSpec = "spec";
  final static public String tkUid = "uid";

  // merging request (child of MergeParams and MergeInfo)
  final static public String tkSrc = "src";
  /**
   * Short tag names for the three sides of a merge: source, ancestor and target.
   */
  final static public String tkAncestor = "anc";
  final static public String tkTarget = "tgt";

  // merging result
  final static public String tkPathTree = "path-tree";
  /** item id in the path tree (documents, projects, images folders, etc.) */
  final static public String tkId = "id";
  /** parent id in the path tree hierarchy */
  final static public String tkParent = "parent";

  final static public String tkResolutionList = "resolution-list";
  final static public String tkResolution = "resolution";
  /** syncstate */
  final static public String tkSyncState = "syncstate";
  /** tag for grouping of change types for resolution */
  final static public String tkChangeTypes = "changetypes";
  /**
   * Child tag names under tkChangeTypes, one for each pair among ancestor, source and target.
   */
  final static public String tkChangeTypesAncSrc = "anc-src";
  final static public String tkChangeTypesAncTgt = "anc-tgt";
  final static public String tkChangeTypesSrcTgt = "src-tgt";
  final static public String tkDetectedType = "detectedtype";
  final static public String tkConflictType = "conflicttype";
  final static public String tkDetails = "details";
  final static public String tkFlags = "flags";
  final static public String tkActionFlags = "actionflags";

  // resolution execution
  final static public String tkUser = "user";
  final static public String tkSpecUidRes = "specuid";
  /**
   * Same string as tkFileVersionNH, not the hyphenated tkFileVersion that read matches.
   */
  final static public String tkFileVersionRes = "fileversion";
  final static public String tkMergedRevisions = "mergedrevisions";

  final static public String tkOwner = "owner";
  final static public String tkDirpath = "dirpath";
  final static public String tkDefaultAction = "defaultaction";
  final static public String tkAction = "action";

  final static public String tkActionList = "action-list";

    /**
     * Tag names for a vfs opcode, its flags and a full path.
     */
    final static public String tkVfsOpcode = "vfsopcode";
    final static public String tkVfsOpflags = "vfsopflags";
    final static public String tkFullPath = "fullpath";

  final static public String tkParentMergepointKey = "parent-mergepointkey";

  final static public String tkChangesetUid = "change-set-uid";
  final static public String tkRequestUid = "request-uid";
  final static public String tkRequestSpec = "request-spec";
  final static public String tkRequestMergePointData = "request-merge-point-data";

  /**
   * Tag names for the tree uid, forest version and checksum key.
   */
  final static public String tkTreeUid = "tree-uid";
  final static public String tkForestVersion = "forest-version";
  final static public String tkCheckSumKey = "check-sum-key";

  final static public String tkPlcdVer = "plcd-ver";

  // mass change folders properties
  final static public String tkChangeset = "changeset";
  /**
   * Tags used inside a tkChangeset element to set or delete a named property with a value.
   */
  final static public String tkSetprop = "setprop";
  final static public String tkPropname = "propname";
  final static public String tkPropval = "propval";
  final static public String tkDelprop = "delprop";

  final static public String tkRevisionCount = "revisioncount";

  // replace repository item API

  final static public String tkReplaceRepositoryItem = "replace-repository-item";

  // resolution tracking
  final static public String tkResolutionRelationships = "resolution-relationships";
  final static public String tkRelation = "relation";
  final static public String tkParentId = "parentId";

  final static public String tkBackportList = "backport-list";
  final static public String tkCherrypick = "cherrypick";

  final static public String tkFileEncoding = "file-encoding";

    final static public String tkWorkareaType = "workareatype";
	final static public String tkIdeProjects = "ide-projects";

	/** User label for workarea */
	final static public String tkLabel = "label";

	final static public String tkOffset = "offset";
	/**
	 * Unhyphenated spelling of tkWorkareaRoot ("workarea-root").
	 */
	final static public String tkWorkareaRootNH = "workarearoot";
	final static public String tkWorkareaScan = "workareascan";

	// ****************
	// AutoResolution tags

	final static public String tkUserResolutions = "user-resolutions";
	final static public String tkResolutionExecution = "resolution-execution";
	final static public String tkParam = "param";
	final static public String tkName = "name";
	final static public String tkValue = "value";
	/** path folder info */
	final static public String tkStartpathFolder = "startpath-folder";
	/** path file info */
	final static public String tkStartpathFile = "startpath-file";
	/**
	 * Tag names for a commit list and the fields of each commit: ids, committer, author, time and
	 * comment.
	 */
	final static public String tkCommitList = "commit-list";
	final static public String tkCommit = "commit";
	final static public String tkCommitId = "commit-id";
	final static public String tkTreeId = "tree-id";
	final static public String tkCommitter = "committer";
	final static public String tkEmail = "email";
	final static public String tkTime = "time";
	final static public String tkAuthor = "author";
	final static public String tkTimeOffset = "time-offset";
	final static public String tkComment = "comment";

    final static public String tkStep = "step";
	final static public String tkChangeType = "change-type";
	final static public String tkFromRelPath = "from-relpath";
	final static public String tkImportItem = "import-item";
	final static public String tkBlobId = "blob-id";
	final static public String tkBlobSize = "blob-size";
	final static public String tkBlobEncoding = "blob-encoding";
	/**
	 * Same string as tkCmdStatus ("status").
	 */
	final static public String tkStatus = "status";


	/** Tracking View id in the commit step */
	final static public String tkTvId = "tv-id";
	/** Commands execution issues */
	final static public String tkIssues = "issues";

  /**
   * Tag name "item-new-part".
   */
  final static public String tkPart = "item-new-part";




  /**
   * Parse file version metadata element of XML DOM tree
   *
   * @param n XML DOM node for file version metadata
   * @return Filled item metadata
   */

  public static ItemMetadata read(Node n) {

    // The defaults stand for "absent" and match the sentinels write checks: -1 for numbers, empty
    // strings, and a zero-length checksum. As a result, fields missing from the XML are also
    // skipped if the result is written back. revisionList and backportList start as null instead.
    ItemMetadata im = new ItemMetadata();
    // getChildNodes also returns text nodes, such as whitespace between elements. Their names
    // match no tag, so the loop ignores them. When a tag appears twice, the later occurrence wins.
    NodeList children = n.getChildNodes();
    String str = "";
    String version = "";
    byte[] checksum = new byte[0];
    int diffType = 0;
    long fetchSize = -1;
    int fileVersion = -1;
    int itemUid = -1;
    String itemStatus = "";
    String itemSpec = "";
    long modTime = -1;
    boolean isExtracted = false;
    boolean isHeaderSubst = false;
    String movedFrom = "";
    String movedFromRelRoot = "";
    String relRoot = "";
    String project = "";
    long projectUid = -1;
    String relpath = "";
    String revisionList = null;
    String backportList = null;

    // Process child nodes of metadata element
    for( int i=0; i < children.getLength(); i++ ) {
      Node cn = children.item(i);

      if (cn.getNodeName().equals(tkVersion)) {
        // Each branch reads the element's first child as its text. This requires the element to
        // have content; an empty element such as <version/> has no first child.
        version = cn.getFirstChild().getNodeValue();
      } else if (cn.getNodeName().equals(tkCheckSum)) {
        // The checksum is stored as hex text; write produces it with MetadataHelper.makeHexBytes.
        checksum = MetadataHelper.parseHexBytes(cn.getFirstChild().getNodeValue());
      } else if (cn.getNodeName().equals(tkDiffType)) {
        str = cn.getFirstChild().getNodeValue();
        // Integer.valueOf throws NumberFormatException on non-numeric text, and the exception
        // leaves read unhandled.
        diffType = Integer.valueOf(str).intValue();
        // Unlike the other fields, diff type is set on im at once. If the tag is absent,
        // setDiffType is never called and im keeps its own default.
        im.setDiffType(new Integer(diffType));
      } else if (cn.getNodeName().equals(tkFetchSize)) {
        str = cn.getFirstChild().getNodeValue();
        fetchSize = Long.valueOf(str).longValue();
      } else if (cn.getNodeName().equals(tkFileVersion)) {
        str = cn.getFirstChild().getNodeValue();
        fileVersion = Integer.valueOf(str).intValue();
      } else if (cn.getNodeName().equals(tkItemSpec)) {
        itemSpec = cn.getFirstChild().getNodeValue();
        NamedNodeMap attrs  = cn.getAttributes();
        // The text is decoded from hex only when a hex attribute equals exactly "true". Any other
        // value, or no attribute at all, keeps the raw text. write never adds this attribute.
        Node attr = attrs.getNamedItem(tkHex);
        if (attr != null) {
          String attrVal = attr.getNodeValue();
          if ("true".equals(attrVal)) { // $NON-NLS-1$
            itemSpec = MetadataHelper.parseHexString(itemSpec);
          }
        }
      } else if (cn.getNodeName().equals(tkItemStatus)) {
        itemStatus = cn.getFirstChild().getNodeValue();
        NamedNodeMap attrs  = cn.getAttributes();
        Node attr = attrs.getNamedItem(tkHex);
        if (attr != null) {
          String attrVal = attr.getNodeValue();
          if ("true".equals(attrVal)) { // $NON-NLS-1$
            itemStatus = MetadataHelper.parseHexString(itemStatus);
          }
        }
      } else if (cn.getNodeName().equals(tkItemUid)) {
        str = cn.getFirstChild().getNodeValue();
        // The item uid is parsed as an int, so a value beyond the int range, such as 3000000000,
        // throws NumberFormatException. The project uid below is parsed as a long.
        itemUid = Integer.valueOf(str).intValue();
      } else if (cn.getNodeName().equals(tkModTime)) {
        str = cn.getFirstChild().getNodeValue();
        // The mtime text must be a plain decimal count of milliseconds for Long.valueOf to accept
        // it.
        modTime = Long.valueOf(str).longValue();
      } else if (cn.getNodeName().equals(tkExtracted)) {
        str = cn.getFirstChild().getNodeValue();
        // Only the exact texts "true" and "false" change the flag. Any other text, such as "TRUE",
        // leaves the flag as it was: false by default, or the value from an earlier duplicate
        // element.
        if (str.equals("true")) {
          isExtracted = true;
        } else if (str.equals("false")) {
          isExtracted = false;
        }
      } else if (cn.getNodeName().equals(tkHeadSubst)) {
        str = cn.getFirstChild().getNodeValue();
        if (str.equals("true")) {
          isHeaderSubst = true;
        } else if (str.equals("false")) {
          isHeaderSubst = false;
        }
      } else if (cn.getNodeName().equals(tkMovedFrom)) {
        movedFrom = cn.getFirstChild().getNodeValue();
      } else if (cn.getNodeName().equals(tkMovedFromRelRoot)) {
        movedFromRelRoot = cn.getFirstChild().getNodeValue();
      } else if (cn.getNodeName().equals(tkProject)) {
        project = cn.getFirstChild().getNodeValue();
      } else if (cn.getNodeName().equals(tkProjectUid)) {
        str = cn.getFirstChild().getNodeValue();
        // Parsed with Long.parseLong, so it accepts the full long range, unlike itemUid.
        projectUid = Long.parseLong(str);
      } else if (cn.getNodeName().equals(tkRelPath)) {
        relpath = cn.getFirstChild().getNodeValue();
      } else if (cn.getNodeName().equals(tkRelRoot)) {
        relRoot = cn.getFirstChild().getNodeValue();
      } else if (cn.getNodeName().equals(tkRevisionList)) {
        revisionList = cn.getFirstChild().getNodeValue();
      } else if (cn.getNodeName().equals(tkBackportList)) {
        backportList = cn.getFirstChild().getNodeValue();
      }
    }

    // Fill item metadata object with parsed values
    im.setVersion(version);
    im.setItemUid(itemUid);
    im.setItemSpec(itemSpec);
    im.setFileVersion(fileVersion);
    im.setChecksum(checksum);
    im.setFetchSize(fetchSize);
    // -1 marks "no mtime", so im's mod time is left unset. A stored value of exactly -1
    // milliseconds is treated the same way. For example, "1000" becomes new Date(1000).
    if (modTime != -1) {
      im.setModTime(new Date(modTime));
    }
    im.setExtracted(isExtracted);
    im.setHeaderSubst(isHeaderSubst);
    im.setItemStatus(itemStatus);
    im.setMovedFrom(movedFrom);
    im.setProject(project);
    im.setProjectUid(projectUid);
    im.setRelPath(relpath);
    im.setRelRoot(relRoot);
    // May pass null when the tag was absent, leaving the handling of null to ItemMetadata.
    im.setRevisionListAsString(revisionList);
    im.setBackportListAsString(backportList);
    // Set last, after movedFrom; the order of these setters follows no rule of the XML.
    im.setMovedFromRelRoot(movedFromRelRoot);

    return im;
  }

  /**
   * Add file version metadata to file request XML document
   *
   * @param im Item metadata to add
   * @param doc XML document of file request
   * @param parent XML node to add file version metadata as a new child
   * @param replaceFileSeparator whether backslashes in moved-from paths are written as slashes
   */
  public static void write(ItemMetadata im, Document doc, Element parent, boolean replaceFileSeparator) {

    String str;

    // The literal tag names in this method spell the same strings as the tk constants read
    // matches, e.g. "item-uid" equals tkItemUid. A change to one must be mirrored in the other.
    if (im.getVersion() != null && im.getVersion().length() > 0) {
      Element vElement = doc.createElement("version");
      parent.appendChild(vElement);
      vElement.appendChild(doc.createTextNode(im.getVersion())).toString();
    }
    // -1 is the "unset" sentinel for each numeric field below, matching read's defaults.
    if (im.getItemUid() != -1) {
      str = new Long(im.getItemUid()).toString();
      Element itemUidElement = doc.createElement("item-uid");
      parent.appendChild(itemUidElement);
      itemUidElement.appendChild( doc.createTextNode( str ) );
    }
    if (im.getItemSpec() != null && im.getItemSpec().length() > 0) {
      Element itemSpecElement = doc.createElement("item-spec");
      parent.appendChild(itemSpecElement);
      itemSpecElement.appendChild( doc.createTextNode( im.getItemSpec() ) );
    }
    // item-spec-uid is written here, but read has no branch for it, so it does not survive a round
    // trip.
    if (im.getItemSpecUid() != -1) {
      Element itemSpecUidElement = doc.createElement("item-spec-uid");
      parent.appendChild(itemSpecUidElement);
      itemSpecUidElement.appendChild( doc.createTextNode(String.valueOf(im.getItemSpecUid())) );
    }
    if (im.getFileVersion() != -1) {
      Element fileVersionElement = doc.createElement("file-version");
      parent.appendChild(fileVersionElement);
      str = new Integer(im.getFileVersion()).toString();
      fileVersionElement.appendChild( doc.createTextNode( str ) );
    }
    // Skipped when null or zero-length, which is read's default, so an empty checksum produces no
    // element.
    if (im.getChecksum() != null && im.getChecksum().length > 0) {
      Element checkSum = doc.createElement("checksum");
      parent.appendChild( checkSum );
      str = MetadataHelper.makeHexBytes( im.getChecksum(), true );
      checkSum.appendChild( doc.createTextNode( str ) );
    }
    if (im.getFetchSize() != -1) {
      str = new Long( im.getFetchSize() ).toString();
      Element fetchSize = doc.createElement("fetch-size");
      parent.appendChild(fetchSize);
      fetchSize.appendChild( doc.createTextNode( str ) );
    }
    // Skipped when there is no date, or when its millisecond value is -1, the same sentinel read
    // uses.
    if( im.getModTime() != null && im.getModTime().getTime() != -1 ) {
      Element mTime = doc.createElement("mtime");
      parent.appendChild(mTime);
      str = MetadataHelper.makeTime(im.getModTime() );
      mTime.appendChild( doc.createTextNode( str ) );
    }
    // is-extracted and is-headersubst are always emitted. Their text is always "true" or "false",
    // the only two values read acts on.
    Element extracted = doc.createElement("is-extracted");
    parent.appendChild(extracted);
    if (im.isExtracted()) {
      extracted.appendChild( doc.createTextNode("true") );
    } else {
      extracted.appendChild( doc.createTextNode("false") );
    }
    Element isHeader = doc.createElement("is-headersubst");
    parent.appendChild(isHeader);
    if (im.isHeaderSubst()) {
      isHeader.appendChild( doc.createTextNode("true") );
    } else {
      isHeader.appendChild( doc.createTextNode("false") );
    }
    if( im.getItemStatus() != null && im.getItemStatus().length() > 0 ) {
      Element itemStatus = doc.createElement("item-status");
      parent.appendChild(itemStatus);
      itemStatus.appendChild( doc.createTextNode( im.getItemStatus() ) );
    }
    // Presence is tested on the list's size, but the text comes from the string form, which read
    // passes back through setRevisionListAsString.
    if( im.getRevisionList() != null && im.getRevisionList().size() > 0) {
      Element mergedFrom = doc.createElement("revision-list");
      parent.appendChild(mergedFrom);
      mergedFrom.appendChild( doc.createTextNode( im.getRevisionListAsString() ) );
    }
    if( im.getBackportList() != null && im.getBackportList().size() > 0) {
      Element backportedFrom = doc.createElement("backport-list");
      parent.appendChild(backportedFrom);
      backportedFrom.appendChild( doc.createTextNode( im.getBackportListAsString() ) );
    }

    if( im.getRelPath() != null && im.getRelPath().length() > 0) {
      Element relpath = doc.createElement("relpath");
      parent.appendChild(relpath);
      relpath.appendChild( doc.createTextNode( im.getRelPath() ) );
    }
    if( im.getRelRoot() != null && im.getRelRoot().length() > 0) {
      Element relRoot = doc.createElement("relroot");
      parent.appendChild(relRoot);
      relRoot.appendChild( doc.createTextNode( im.getRelRoot() ) );
    }
    if( im.getProject() != null && im.getProject().length() > 0) {
      Element project = doc.createElement("project");
      parent.appendChild(project);
      project.appendChild( doc.createTextNode( im.getProject() ) );
    }
    if( im.getProjectUid() != -1) {
      Element projUid = doc.createElement("project-uid");
      parent.appendChild(projUid);
      projUid.appendChild( doc.createTextNode(String.valueOf( im.getProjectUid())));
    }
    // project-ver, baseline and baseline-uid are emitted, but read does not parse them.
    if( im.getProjectVer() != -1) {
      Element projVer = doc.createElement("project-ver");
      parent.appendChild(projVer);
      projVer.appendChild( doc.createTextNode(String.valueOf(im.getProjectVer())));
    }
    if( im.getBaseline() != null && im.getBaseline().length() > 0) {
      Element baseline = doc.createElement("baseline");
      parent.appendChild(baseline);
      baseline.appendChild( doc.createTextNode( im.getBaseline() ) );
    }
    if( im.getBaselineUid() != -1) {
      Element baselineUid = doc.createElement("baseline-uid");
      parent.appendChild(baselineUid);
      baselineUid.appendChild( doc.createTextNode(String.valueOf( im.getBaselineUid())));
    }

    // Only moved-from and moved-from-relroot get separator conversion; relpath and relroot are
    // written unchanged. For example, "src\\a\\b.c" becomes "src/a/b.c" when replaceFileSeparator
    // is true.
    String movedFrom = im.getMovedFrom();
    if( movedFrom != null && movedFrom.length() > 0) {
      Element movedFromElement = doc.createElement("moved-from");
      if( replaceFileSeparator )
        movedFrom = movedFrom.replace( '\\', '/' );
      parent.appendChild(movedFromElement);
      movedFromElement.appendChild( doc.createTextNode( movedFrom ) );
    }
    String movedFromRelRoot = im.getMovedFromRelRoot();
    if( movedFromRelRoot != null && movedFromRelRoot.length() > 0) {
      Element movedFromRelRootElement = doc.createElement("moved-from-relroot");
      if( replaceFileSeparator )
        movedFromRelRoot = movedFromRelRoot.replace( '\\', '/' );
      parent.appendChild(movedFromRelRootElement);
      movedFromRelRootElement.appendChild( doc.createTextNode( movedFromRelRoot ) );
    }

    // Emitted only when im reports that a value is present, and written as its String.valueOf
    // text. read has no branch for this tag.
    if (im.hasReplaceRepositoryItem()) {
		Element replaceRepositoryItemElement = doc.createElement("replace-repository-item");
        parent.appendChild(replaceRepositoryItemElement);
        replaceRepositoryItemElement.appendChild(doc.createTextNode(String.valueOf(im.getReplaceRepositoryItem())));
    }
  }

  /**
   * Writes directory metadata with the same presence checks and sentinels as the ItemMetadata
   * overload. It has no uid, spec, checksum, size, time or flag elements, and it adds dir-uid and
   * base-project-ver. If every field is absent, nothing is appended to parent.
   */
  public static void write(DirectoryMetadata im, Document doc, Element parent, boolean replaceFileSeparator) {

    if (im.getVersion() != null && im.getVersion().length() > 0) {
        Element vElement = doc.createElement("version");
        parent.appendChild(vElement);
        vElement.appendChild(doc.createTextNode(im.getVersion())).toString();
      }
    if( im.getRelPath() != null && im.getRelPath().length() > 0) {
        Element relpath = doc.createElement("relpath");
        parent.appendChild(relpath);
        relpath.appendChild( doc.createTextNode( im.getRelPath() ) );
      }
    if( im.getRelRoot() != null && im.getRelRoot().length() > 0) {
        Element relRoot = doc.createElement("relroot");
        parent.appendChild(relRoot);
        relRoot.appendChild( doc.createTextNode( im.getRelRoot() ) );
    }
    if( im.getProject() != null && im.getProject().length() > 0) {
        Element project = doc.createElement("project");
        parent.appendChild(project);
        project.appendChild( doc.createTextNode( im.getProject() ) );
    }
    if( im.getProjectUid() != -1) {
        Element projUid = doc.createElement("project-uid");
        parent.appendChild(projUid);
        projUid.appendChild( doc.createTextNode(String.valueOf( im.getProjectUid())));
    }
    // dir-uid and base-project-ver appear only in this overload; -1 means unset.
    if( im.getDirUid() != -1) {
      Element dirUid = doc.createElement("dir-uid");
      parent.appendChild(dirUid);
      dirUid.appendChild( doc.createTextNode(String.valueOf(im.getDirUid())));
    }
    if( im.getProjectVer() != -1) {
        Element projVer = doc.createElement("project-ver");
        parent.appendChild(projVer);
        projVer.appendChild( doc.createTextNode(String.valueOf(im.getProjectVer())));
    }
    if( im.getBaseProjectVer() != -1) {
      Element baseProjectVer = doc.createElement("base-project-ver");
      parent.appendChild(baseProjectVer);
      baseProjectVer.appendChild( doc.createTextNode(String.valueOf(im.getBaseProjectVer())));
    }
    if( im.getBaseline() != null && im.getBaseline().length() > 0) {
        Element baseline = doc.createElement("baseline");
        parent.appendChild(baseline);
        baseline.appendChild( doc.createTextNode( im.getBaseline() ) );
    }
    if( im.getBaselineUid() != -1) {
        Element baselineUid = doc.createElement("baseline-uid");
        parent.appendChild(baselineUid);
        baselineUid.appendChild( doc.createTextNode(String.valueOf( im.getBaselineUid())));
    }

    // Same rule as the item overload: only the two moved-from values have backslashes turned into
    // forward slashes, and only when replaceFileSeparator is true.
    String movedFrom = im.getMovedFrom();
    if( movedFrom != null && movedFrom.length() > 0) {
        Element movedFromElement = doc.createElement("moved-from");
        if( replaceFileSeparator )
            movedFrom = movedFrom.replace( '\\', '/' );
        parent.appendChild(movedFromElement);
        movedFromElement.appendChild( doc.createTextNode( movedFrom ) );
    }
    String movedFromRelRoot = im.getMovedFromRelRoot();
    if( movedFromRelRoot != null && movedFromRelRoot.length() > 0) {
        Element movedFromRelRootElement = doc.createElement("moved-from-relroot");
        if( replaceFileSeparator )
            movedFromRelRoot = movedFromRelRoot.replace( '\\', '/' );
        parent.appendChild(movedFromRelRootElement);
        movedFromRelRootElement.appendChild( doc.createTextNode( movedFromRelRoot ) );
    }
  }

}
