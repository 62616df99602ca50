package com.fenmemex.dmnet;

import com.fenmemex.dmfile.AntPatternSet;
import com.fenmemex.dmfile.BaseMetadata;
import com.fenmemex.dmfile.DirectoryMetadata;
import com.fenmemex.dmfile.DirectoryScanner;
import com.fenmemex.dmfile.FileListScanner;
import com.fenmemex.dmfile.FileMetadataResults;
import com.fenmemex.dmfile.FileMetadataUpdater;
import com.fenmemex.dmfile.FilePath;
import com.fenmemex.dmfile.FilePlatforms;
import com.fenmemex.dmfile.IPathnameFilter;
import com.fenmemex.dmfile.ItemMetadata;
import com.fenmemex.dmfile.MSGErrHandler;
import com.fenmemex.dmfile.MSGErrHandlerImpl;
import com.fenmemex.dmfile.MergePointMetadata;
import com.fenmemex.dmfile.MetadataStrings;
import com.fenmemex.dmfile.MetadataUtils;
import com.fenmemex.dmfile.ParentPathWalker;
import com.fenmemex.dmfile.SDP;
import com.fenmemex.dmfile.StringPath;
import com.fenmemex.dmfile.WorkAreaMetadata;
import com.fenmemex.dmfile.metadb.IMetadataStorage;
import com.fenmemex.dmfile.metadb.MetadataException;
import com.fenmemex.dmfile.metadb.MetadataHolder;
import com.fenmemex.dmfile.metadb.MetadataProvider;
import com.fenmemex.dmfile.metadb.ProviderMetadataIterator;
import com.fenmemex.dmnet.listeners.RPCReqHandlerMergePointsEventListener;
import com.fenmemex.dmnet.plcd.PLCDCallback;
import com.fenmemex.dmnet.plcd.PLCDManager;
import com.fenmemex.dmnet.plcd.PLCDManagerImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The RPCReqHandlerHelper class contains helper functions for handling RPC requests
 * that read and write local metadata.
 *
 */
public class RPCReqHandlerHelper
{

  private static final Logger log = LoggerFactory.getLogger("com.fenmemex.dmnet");

  private static final String REQ_HELPER_IMPL = RPCReqHandlerHelper.class.getName();

  // Prevent this from being constructed
  private RPCReqHandlerHelper()
  {

  }

  // Return true iff the directory 'dirname' exists
  // as a directory.
  static final boolean directoryExists(String dirname)
  {
    File pathObj = new File(dirname);
    return pathObj.exists() && pathObj.isDirectory();
  }

  static final boolean osRfReadLocalMergeInfo(
      MetadataProvider mph,
      String areaRoot,
      BaseMetadata.MBK_FORMAT newMetablobFormat,
      List<String> mergeInfoKeys,
      List<String> mergeInfoBlobs)
  {
    MetadataProvider mp = mph;
    // Keys and blobs are appended in step, so index i of one list belongs to index i of the other.
    // A null iterator returns true with nothing added.
    ProviderMetadataIterator it = mp
        .getIterator(IMetadataStorage.MetadataTypes.MT_MERGEINFO, areaRoot);
    MetadataHolder mh = null;
    while (it != null && it.hasNext())
    {
      mh = it.next();
      int mdResult = mh.getResult();
      // stop at the first failed result
      if (mdResult != 0)
      {
        // Stops at the first non-zero result. Entries already appended stay in the lists.
        return false;
      }
      String mergeInfoKey = mh.getBaseName();
      MergePointMetadata mergeinfoMetadata = (MergePointMetadata) mh.getMetadata();
      String mergeInfoStr = MetadataStrings.write(mergeinfoMetadata, 0, newMetablobFormat);
      mergeInfoKeys.add(mergeInfoKey);
      mergeInfoBlobs.add(mergeInfoStr);
    }
    return true;
  }

  /**
   * helper method to do an update of project meta data for a list of dirs in
   * specified work area
   *
   * @param conn
   *            the connection to use
   * @param pFullPaths
   *            the full path of the folders being updated
   * @param pRelPaths
   *            the paths (relative to the area root) for the folders being
   *            updated
   * @param pFlags
   *            the options flags for the write caller
   * @param metadata
   *            the MBF_THIS version of the metadata to write
   * @param workareaRoot
   *            the root folder of the work area, relative to the rpc server
   * @param workareaPath
   *            the path within the work area
   * @param outMdResults
   *            receives the list of metadata results codes for each folder
   * @return the lcnet return (error) code
   */
  public static int updateProjectMetadataInArea(LCNetConnection conn, String[] pFullPaths, String[] pRelPaths,
      int[] pFlags, String metadata, String workareaRoot, String workareaPath, int[][] outMdResults)
  {

    // get the metadata provider
    MSGErrHandler erroHandler = conn != null ? conn.getRPCSrvErrorHandler() : null;
    // All folders share one provider, chosen from the first path and the bit 4 of its flags. The
    // arrays must therefore be non-empty and of equal length.
    MetadataProvider mdp = MetadataProvider.providerFor(pFullPaths[0], ((pFlags[0] & 4) != 0),
        erroHandler);
    if (mdp == null)
    {
      // No provider means nothing is attempted and outMdResults is not filled.
      return 58;
    }

    int anyFailed = 0;
    int[] mdResults = new int[pFullPaths.length];
    try
    {
      // create metadata blobs to write
      DirectoryMetadata dirBlob = null;
      WorkAreaMetadata waBlob = null;
      DirectoryMetadata templateBlob = MetadataStrings.readDirectoryMetadata(metadata);
      List<String> failedFolderList = new ArrayList<String>();

      // write metadata
      for (int i = 0; i < pFullPaths.length; i++)
      {

        // split path in to component parts
        String fullDirPath = pFullPaths[i];
        String relDirPath = pRelPaths[i];

        // strip any area prefix up to and including "::"
        int area = fullDirPath.indexOf("::");
        if (area != -1)
        {
          fullDirPath = fullDirPath.substring(area + 2);
        }

        // determine what metadata were updating
        int mdResult = 0;
        // Only the relative path "/" selects the work area config. Every other path updates
        // directory metadata.
        boolean updateWorkareaConfig = ((relDirPath.length() == 1) && (relDirPath.startsWith("/")));

        // skip metadata if it's a child of
        // a failed folder, or we're updating
        // the work area and there are failed folders
        if (updateWorkareaConfig && !failedFolderList.isEmpty())
        {

          // if we're writing the workarea config file, and there
          // is a failed folder, skip this
          mdResult = 8;
          anyFailed++;
        }
        else if (matchesFailedFolder(failedFolderList, relDirPath))
        {

          // if this dir path matches a failed folder from before
          // skip this folder
          mdResult = 8;
          anyFailed++;
        }
        else
        {

          // make sure the directory exists
          if (!new File(fullDirPath).exists())
          {

            // log a message
            mdResult = 8;
            anyFailed++;
            failedFolderList.add(relDirPath);
            log(conn, "MDHDMN4503208E", MessageFormat.format("Error: Folder \"{0}\" does not exist.", fullDirPath));
          }
          else
          {

            // read metadata from file
            dirBlob = null;
            waBlob = null;
            try
            {
              if (updateWorkareaConfig)
              {
                waBlob = mdp.getWorkAreaMetadata(fullDirPath);
              }
              else
              {
                dirBlob = mdp.getDirectoryMetadata(fullDirPath);
              }
            }
            catch (MetadataException me)
            {

              // the metadata could not be read
              mdResult = me.getMdCode();
              anyFailed++;
              failedFolderList.add(relDirPath);
              log(conn, "MDHDMN4503209E", MessageFormat.format(
                  "Error: Unexpected metadata read result code ({0}) for folder \"{1}\".", mdResult, fullDirPath));
              // continue skips the shared assignment at the bottom of the loop, so the code is
              // stored here.
              mdResults[i] = mdResult;
              continue;
            }

            // make sure metadata is valid
            if (waBlob == null && dirBlob == null)
            {
              // no metadata was found
              mdResult = 2;
              anyFailed++;
              failedFolderList.add(relDirPath);
              log(conn, "MDHDMN4520135E",
                  MessageFormat.format("Error: Unexpected metadata read result code ({0}) for folder \"{1}\".", mdResult,
                      fullDirPath));
              mdResults[i] = mdResult;
              continue;
            }

            // update metadata
            if (dirBlob != null)
            {
              dirBlob.setBaseProjectVer(templateBlob.getBaseProjectVer());
            }
            if (waBlob != null)
            {
              waBlob.setBaseProjectVer(templateBlob.getBaseProjectVer());
            }
            if (!updateWorkareaConfig)
            {
              // dirBlob is not null here. Without the work area flag only dirBlob was read, and
              // the case where both are null has already continued.
              dirBlob.setProjectVer(templateBlob.getProjectVer());
              // A template baseline uid other than -1 copies the baseline fields. Otherwise the
              // project uid and name are copied.
              if (-1L != templateBlob.getBaselineUid())
              {
                dirBlob.setBaselineUid(templateBlob.getBaselineUid());
                dirBlob.setBaseline(templateBlob.getBaseline());
              }
              else
              {
                dirBlob.setProjectUid(templateBlob.getProjectUid());
                dirBlob.setProject(templateBlob.getProject());
              }
            }

            // write metadata
            try
            {
              if (updateWorkareaConfig)
              {
                mdp.write(fullDirPath, waBlob);
              }
              else
              {
                mdp.write(fullDirPath, dirBlob);
              }
            }
            catch (MetadataException me)
            {
              anyFailed++;
              mdResult = me.getMdCode();
              failedFolderList.add(relDirPath);
              log(conn, "MDHDMN4503210E", MessageFormat
                  .format("Error: Failed to update metatada for folder \"{0}\" with code {1}", fullDirPath, mdResult));
            }
          }
        } // directory is valid

        // save result
        mdResults[i] = mdResult;

      } // folder loop

    }
    finally
    {
      // The provider is closed even on an exception, in which case outMdResults is left untouched.
      if (mdp != null)
      {
        mdp.close();
      }
    }

    // return overall result and result codes
    outMdResults[0] = mdResults;
    // Returns 0 only if every folder succeeded. Per-folder codes are 8 for skipped or missing
    // folders, 2 for absent metadata, and otherwise the provider's code.
    return anyFailed == 0 ? 0 : 60;

  }

  /**
   * Helper method to both report an error to the RPC client and log it to the logger.
   *
   * @param conn the RPC client connection
   * @param code the error code
   * @param message the error message
   */
  public static void log(LCNetConnection conn, String code, String message)
  {
    // report to the rpc client
    if (conn != null)
    {
      // With a null connection the error goes only to the logger.
      conn.getRPCSrvErrorHandler().add(code, message);
    }

    // and log to our logger
    log.error(code + " " + message);
  }

  /**
   * Returns true if inPath matches any of the failed folder paths in the list.
   * Otherwise false is returned.
   *
   * @param failedFolderList list of failed folder paths
   * @param inPath the path to check
   * @return true if it matches
   */
  private static boolean matchesFailedFolder(List<String> failedFolderList, String inPath)
  {
    // check against all the failed folders
    for (String ff : failedFolderList)
    {
      // if this failed folder is a match
      // tell front end to skip this dir
      if (inPath.length() >= ff.length())
      {
        // Only failed paths no longer than inPath are tested with pathStartsWith(inPath, ff).
        // A candidate shorter than every failed path never matches.
        if (StringPath.pathStartsWith(inPath, ff, FilePlatforms.getPlatform()))
        {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * helper method to locally implement RFWriteMetadata To be used by callers in
   * the case that metadata should be written across a series of files.
   *
   * @param conn
   *            the connection to write the metadata on
   * @param pi
   *            the pathinfo of the file to write
   * @param md5
   *            the MD5 digest, set up externally to allow reuse if required
   * @param buffer
   *            a buffer for file IO, allocated externally
   * @param mph
   *            if required an external metadata provider can be supplied, for most cases this will be null
   * @param wmpListeners
   *            the listeners for write merge points event listeners
   * @return the lcnet return (error) code
   */
  static int RFWriteMetadataImpl(LCNetConnection conn, RPCReqHandlerImpl.PathInfo pi, MessageDigest md5, byte[] buffer, MetadataProvider mph,
      List<RPCReqHandlerMergePointsEventListener> wmpListeners)
  {
    // add some local references for speed
    int flag = pi.flag;
    String filename = pi.filename;
    // Bit 4 marks the target as a file. The imported bit 0x4000000 counts only together with it.
    boolean isFile = (flag & 4) != 0;
    boolean isFileImported = isFile && (flag & 0x4000000) != 0;

    // instantiate the metadataprovider
    MetadataProvider mdp = null;
    // A provider created here is owned here and closed in the finally block. A caller-supplied
    // provider is left open. The provider is chosen from the raw filename, before any "::" prefix
    // is stripped.
    if (mph == null)
    {
      mdp = MetadataProvider.providerFor(filename, Boolean.valueOf(isFile), conn.getRPCSrvErrorHandler());
    }
    else
    {
      mdp = mph;
    }

    try
    {

      log.debug("RFWriteMetadata filename " + filename + " options " + flag);

      int mdRet = 0;

      // strip any area prefix up to and including "::"
      int area = filename.indexOf("::");
      if (area != -1)
      {
        filename = filename.substring(area + 2);
      }

      // ------------------------------------------------
      // skip the write when the file is missing from disk
      // and its local metadata does not mark it as a user file
      // ------------------------------------------------
      if (!doWriteMetadata(filename, flag, mdp, conn))
      {
        return mdRet;
      }

      // Dispatch on the flags. With neither bit 4 nor 0x4000, the request is for work area,
      // directory or merge point metadata. With bit 4 but neither 0x10 nor 0x4000, it can only
      // delete item metadata. Every other combination sets item metadata.
      if ((flag & 4) == 0 && (flag & 0x4000) == 0)
      {

        if ((flag & 8) != 0)
        {
          // ------------------------------------------------
          // work area config metadata
          // ------------------------------------------------
          if ((flag & 0x10) != 0)
          {
            // create the metadata
            WorkAreaMetadata workAreaMetadata = new WorkAreaMetadata();
            workAreaMetadata.setVersion("10.2");
            WorkAreaMetadata serverMetadata = MetadataStrings.readWorkAreaMetadata(pi.metadata);

            // store the metadata fields that we'll be updating, and initialise or copy the rest
            workAreaMetadata.setBaseline(serverMetadata.getBaseline());
            workAreaMetadata.setBaselineUid(serverMetadata.getBaselineUid());
            workAreaMetadata.setPermsAfterDownload(serverMetadata.getPermsAfterDownload());
            workAreaMetadata.setPermsAfterUpload(serverMetadata.getPermsAfterUpload());
            workAreaMetadata.setProject(serverMetadata.getProject());
            workAreaMetadata.setProjectUid(serverMetadata.getProjectUid());
            workAreaMetadata.setProjectHome(serverMetadata.getProjectHome());
            workAreaMetadata.setProjectParent(serverMetadata.getProjectParent());
            workAreaMetadata.setRelPath(serverMetadata.getRelPath());
            workAreaMetadata.setBaseProjectVer(serverMetadata.getBaseProjectVer());

            try
            {

              // write the metadata if it is to be overwritten
              // or it does not yet exist on disk
              if (((flag & 0x8000) != 0)
                  || !mdp.metadataExists(IMetadataStorage.MetadataTypes.MT_WORKAREACONFIG, filename))
              {
                mdp.write(filename, workAreaMetadata);
              }

            }
            catch (MetadataException mde)
            {
              conn.getRPCSrvErrorHandler().add("MDHDMN4520132E", "Error: Failed to write metadata for " + filename, mde);
              // even if the error handler return code is ignored, the code here has to be different from 0
              mdRet = 8;
            }
          }
        }
        else if ((flag & 2) != 0)
        {
          // ------------------------------------------------
          // directory metadata
          // ------------------------------------------------
          if ((flag & 0x10) != 0 || (flag & 0x40) != 0)
          {
            // read in the disk based metadata
            // and set the new values
            DirectoryMetadata directoryMetadata = null;

            try
            {

              // A failed read sets 7 but still continues with fresh metadata, which is then
              // written. A successful write keeps the 7, and a failed write replaces it with 8.
              directoryMetadata = mdp.getDirectoryMetadata(filename);

            }
            catch (MetadataException mde)
            {
              conn.getRPCSrvErrorHandler().add("MDHDMN9400001E", "Error: Failed to read metadata for " + filename, mde);
              mdRet = 7;
            }

            // if necessary, create the directory metadata
            if (directoryMetadata == null)
            {
              directoryMetadata = new DirectoryMetadata();
            }

            // update metadata field values
            DirectoryMetadata serverMetadata = MetadataStrings.readDirectoryMetadata(pi.metadata);
            directoryMetadata.setVersion("10.2");
            directoryMetadata.setBaseline(serverMetadata.getBaseline());
            directoryMetadata.setBaselineUid(serverMetadata.getBaselineUid());
            directoryMetadata.setProject(serverMetadata.getProject());
            directoryMetadata.setProjectUid(serverMetadata.getProjectUid());
            directoryMetadata.setRelPath(serverMetadata.getRelPath());
            directoryMetadata.setRelRoot(serverMetadata.getRelRoot());
            directoryMetadata.setProjectVer(serverMetadata.getProjectVer());
            directoryMetadata.setBaseProjectVer(serverMetadata.getBaseProjectVer());
            directoryMetadata.setDirUid(serverMetadata.getDirUid());
            directoryMetadata.setMovedFrom(serverMetadata.getMovedFrom());
            directoryMetadata.setMovedFromRelRoot(serverMetadata.getMovedFromRelRoot());

            // write metadata to disk
            try
            {
              mdp.write(filename, directoryMetadata);
            }
            catch (MetadataException mde)
            {
              conn.getRPCSrvErrorHandler().add("MDHDMN4520133E", "Error: Failed to write metadata for " + filename, mde);
              mdRet = 8;
            }

          }
          if ((flag & 0x1000) != 0)
          {
            // update the child metadata, the client switches decide how
            int clientSwitchUpdateChildMetadata = conn.getClientSwitches() & 3;
            DirectoryMetadata dm = null;
            switch (clientSwitchUpdateChildMetadata)
            {
              case 0:
                dm = MetadataStrings.readDirectoryMetadata(pi.metadata);
                String relPath = dm.getRelPath();
                FilePath fullDirectoryPath = new FilePath(pi.filename);
                FilePath relativeDirectoryPath = new FilePath(relPath, 10);
                fullDirectoryPath.makeDir();
                relativeDirectoryPath.makeDir();
                // The area root is the directory's full path with its relative path subtracted. It
                // is given to FileMetadataUpdater to rewrite each child.
                FilePath areaRoot = fullDirectoryPath.subtract(relativeDirectoryPath);
                String areaRootOS = areaRoot.toOS();
                // Errors from individual children go to this separate ignoring handler. Only the
                // overall scan failure reaches the client.
                MSGErrHandlerImpl rpcSrvErrorHandler = new MSGErrHandlerImpl(true); // ignore errors
                FileMetadataUpdater fmu = new FileMetadataUpdater(areaRootOS, rpcSrvErrorHandler);
                DirectoryScanner dsc = new DirectoryScanner(filename, null, null, fmu, rpcSrvErrorHandler, mph);
                dsc.setRecursive(true);
                dsc.setIncludeFiles(true);
                dsc.setIncludeDirs(true);
                dsc.setIncludeMetadata(true);
                if (!dsc.scan())
                {
                  mdRet = 8;
                  conn.getRPCSrvErrorHandler().add("MDHDMN4520136E", "Error: Unable to update child metadata in directory " + filename);
                }
                break;
              case 1:
              case 2:
                // mark the directory so that the child relpaths get updated
                try
                {
                  dm = mdp.getDirectoryMetadata(filename);
                  if (dm == null)
                  {
                    dm = new DirectoryMetadata();
                  }
                  dm.put("UPDATE_CHILD_RELPATHS", "true");
                  mdp.write(filename, dm);
                }
                catch (MetadataException mde)
                {
                  conn.getRPCSrvErrorHandler().add("MDHDMN4520134E", "Error: Failed to write metadata for " + filename, mde);
                  mdRet = 8;
                }
                break;
              default:
                break;
            }
          } // if ((flag & 0x1000) != 0)
        }
        else if ((flag & 0x100000) != 0)
        {
          // a write merge point request
          // check all of the listeners first
          if (wmpListeners != null && wmpListeners.size() != 0)
          {
            // Listeners fire before any write or delete, and even when neither the write bits nor
            // the delete bit is set.
            for (RPCReqHandlerMergePointsEventListener l : wmpListeners)
            {
              l.fire(filename, pi.metadata, flag);
            }
          }
          // 0x50 tests for either 0x10 or 0x40, so both request a merge point write. The
          // provider's return value becomes the result.
          if ((flag & 0x50) != 0)
          {
            MergePointMetadata mpm = MetadataStrings.readMergePointMetadata(pi.metadata);
            try
            {
              mdRet = mdp.write(filename, mpm);
            }
            catch (MetadataException me)
            {
              conn.getRPCSrvErrorHandler().add("MDHDMN4501637E", String.format("Error: Failed to write metadata for \"%s\" with %d", filename, me.getMdCode()));
              mdRet = me.getMdCode();
            }
          }
          else if ((flag & 0x20) != 0)
          {
            try
            {
              mdRet = 0;
              // A filename ending with this marker deletes every merge point under its parent
              // folder instead of a single one.
              if (StringPath.pathEndsWith(filename, "<<<serena-delete-all-mergepoints>>>", 1))
              {
                // delete all merge points of the area root
                File path = new File(filename);
                String areaRoot = StringPath.terminateWith(path.getParent(), FilePlatforms.getPlatform());
                List<String> mergeInfoKeys = new ArrayList<String>();
                List<String> mergeInfoBlobs = new ArrayList<String>();
                // The keys are collected first and deleted afterwards. A failed delete jumps to
                // the catch block and leaves the rest in place.
                if (!osRfReadLocalMergeInfo(mdp, areaRoot, BaseMetadata.MBK_FORMAT.MBF_THIS, mergeInfoKeys, mergeInfoBlobs))
                {
                  conn.getRPCSrvErrorHandler().add("MDHDMN4501854E", "Error: Failed to read merge info metadata from " + areaRoot);
                }
                else
                {
                  for (String mpKey : mergeInfoKeys)
                  {
                    mdp.deleteMergePointMetadata(areaRoot, mpKey);
                  }
                }
              }
              else
              {
                // The empty key selects the merge point stored for the file itself.
                mdp.deleteMergePointMetadata(filename, "");
              }
            }
            catch (MetadataException me)
            {
              conn.getRPCSrvErrorHandler().add("MDHDMN4503305E",
                String.format("Error: Failed to delete merge point \"%s\" in \"%s\".", pi.metadata, filename));
              mdRet = me.getMdCode();
            }
          }
        }
      }
      else if ((flag & 0x10) == 0 && (flag & 0x4000) == 0)
      {
        // ------------------------------------------------
        // delete item metadata
        // ------------------------------------------------
        if ((flag & 0x20) != 0)
        {
          // Any exception is caught here, not only MetadataException, and reported as 8.
          try
          {
            mdp.removeMetadata(IMetadataStorage.MetadataTypes.MT_ITEM, filename);
          }
          catch (Exception e)
          {
            conn.getRPCSrvErrorHandler().add("MDHDMN4510038E", "Error: Failed to delete metadata for " + filename, e);
            mdRet = 8;
          }
        }
      }
      else
      {

        // ------------------------------------------------
        // On a set metadata request on a file ...
        // ------------------------------------------------

        // get local metadata blob
        ItemMetadata localMetadata = null;
        ItemMetadata serverMetadata = null;

        try
        {
          localMetadata = mdp.getItemMetadata(filename);
          // A missing record is not an error. A fresh one with version "10.2" is filled in from
          // the server values.
          if (localMetadata == null)
          {
            localMetadata = new ItemMetadata();
            localMetadata.setVersion("10.2");
          }
        }
        catch (MetadataException mde)
        {
          conn.getRPCSrvErrorHandler().add("MDHDMN4510036E", "Error: Failed to read metadata for " + filename, mde);
          localMetadata = null;
          mdRet = 7;
        }

        if (null != localMetadata)
        {
          // get server metadata blob
          serverMetadata = (ItemMetadata) MetadataStrings.read(pi.metadata);
          // update metadata field values
          localMetadata.setItemUid(serverMetadata.getItemUid());
          localMetadata.setFileVersion(serverMetadata.getFileVersion());
          localMetadata.setItemSpec(serverMetadata.getItemSpec());
          localMetadata.setItemStatus(serverMetadata.getItemStatus());
          localMetadata.setExtracted(serverMetadata.isExtracted());
          localMetadata.setBaseline(serverMetadata.getBaseline());
          localMetadata.setBaselineUid(serverMetadata.getBaselineUid());
          localMetadata.setProject(serverMetadata.getProject());
          localMetadata.setProjectUid(serverMetadata.getProjectUid());
          localMetadata.setRelPath(serverMetadata.getRelPath());
          localMetadata.setRelRoot(serverMetadata.getRelRoot());
          localMetadata.setRevisionList(serverMetadata.getRevisionList());
          localMetadata.setRevisionListAsString(serverMetadata.getRevisionListAsString());
          localMetadata.setProjectVer(serverMetadata.getProjectVer());
          localMetadata.setItemSpecUid(serverMetadata.getItemSpecUid());
          localMetadata.setReplaceRepositoryItem(serverMetadata.getReplaceRepositoryItem());
          localMetadata.setBackportList(serverMetadata.getBackportList());
          localMetadata.setMovedFrom(serverMetadata.getMovedFrom());
          localMetadata.setMovedFromRelRoot(serverMetadata.getMovedFromRelRoot());

          // Bit 0x100 takes size, modification time and checksum from the file on disk. A missing
          // file or a failed checksum sets 7 but still lets the record be written.
          if ((flag & 0x100) != 0)
          {
            // take size, modification time and checksum from the file on disk
            File theFile = new File(filename);
            if (!theFile.exists())
            {
              conn.getRPCSrvErrorHandler().add("MDHDMN4510111E", "Error: Failed to read metadata for non-existent " + filename);
              mdRet = 7;
            }
            else
            {
              localMetadata.setFetchSize(theFile.length());
              localMetadata.setModTime(new Date(theFile.lastModified()));

              try
              {
                byte[] checksum = null;
                FileInputStream fis = new FileInputStream(theFile);
                try
                {
                  checksum = MetadataUtils.computeChecksum(fis, 131072);
                  if (checksum == null)
                  {
                    conn.getRPCSrvErrorHandler().add("MDHDMN4510108E", "Error: Failed to compute checksum for file " + filename);
                    mdRet = 7;
                  }
                  else
                  {
                    // set the checksum on the ItemMetadata
                    localMetadata.setChecksum(checksum);
                  }
                }
                finally
                {
                  try
                  {
                    // Close errors are ignored because the checksum is already computed by then.
                    fis.close();
                  }
                  catch (IOException e)
                  {
                  }
                }
              }
              catch (FileNotFoundException e)
              {
                conn.getRPCSrvErrorHandler().add("MDHDMN4510109E", "Error: Failed to read metadata for non-existent file " + filename, e);
                mdRet = 7;
              }
              catch (IOException e)
              {
                conn.getRPCSrvErrorHandler().add("MDHDMN4510110E", "Error: Failed to read metadata for " + filename, e);
                mdRet = 7;
              }
            }
          }

          // delete user's custom file metadata from the metadata blob
          localMetadata.remove("userfile-mtime");
          localMetadata.remove("userfile-fetch-size");
          localMetadata.remove("userfile-disk-size");
          localMetadata.remove("userfile-moved-from");
          localMetadata.remove("userfile-checksum");
          // also remove the merged from foreign stream marker
          localMetadata.remove("merged_from_foreign_stream");

          // if file is imported file then tag it in the metadata record
          if (isFileImported)
          {
            // The imported marker is added after the userfile-* keys are removed, so it survives
            // the write.
            localMetadata.put("userfile-imported-item", "1");
          }

          // write the data to disk
          try
          {
            mdp.write(filename, localMetadata);
            // remove the item properties metadata if present
            if (mdp.metadataExists(IMetadataStorage.MetadataTypes.MT_ITEMPROPS, filename))
            {
              mdp.removeMetadata(IMetadataStorage.MetadataTypes.MT_ITEMPROPS, filename);
            }
          }
          catch (MetadataException mde)
          {
            conn.getRPCSrvErrorHandler().add("MDHDMN4510037E", "Error: Failed to write metadata for " + filename, mde);
            mdRet = 8;
          }
        } // if valid metadata returned

        // Force the creation of missing directory metadata if necessary.
        // NOTE:  This call is intentionally outside the valid metadata check above.
        writeDirectoryMetadata(mdp, new File(filename), localMetadata, conn);

        // Registration happens only when every step succeeded. mdRet is 0 only if the item read
        // succeeded, so serverMetadata is never null here. The unstripped pi.filename is what gets
        // registered.
        if (mdRet == 0)
        {
          addPLCDItem(conn, pi.filename, serverMetadata);
        }
      }

      // mdRet stays 0 when doWriteMetadata skips the request or no branch acts on the flags.
      return mdRet;

    }
    finally
    {
      // do not close the metadata provider if we had it set up externally
      if (mph == null)
      {
        // close the metadata provider
        if (mdp != null)
        {
          mdp.close();
        }
      }
    }
  }

  /**
   * This method decides whether to write the metadata or not:
   * if the options flag doesn't have 0x4000 set, or the file exists on disk, we do write the metadata.
   * Otherwise we read the local item metadata and check for the presence of either a mtime, checksum,
   * movedfrom, disk size or fetch size user file property. If any of these are present, true is returned,
   * otherwise false is returned to indicate that metadata should not be written.
   *
   * @param filename
   *            the item or directory file path
   * @param options
   *            the options flag of the write request
   * @param mdp
   *            the metadata provider
   * @param conn
   *            the LCNet connection
   * @return true if the metadata should be written
   */
  private static boolean doWriteMetadata(String filename, int options, MetadataProvider mdp, LCNetConnection conn)
  {
    // Returns false only when the file is missing, bit 0x4000 is set, and the item metadata is
    // absent, unreadable or has none of the five userfile-* keys. In every other case the caller
    // goes on to write.
    boolean ret = true;
    File theFile = new File(filename);

    if (!theFile.exists())
    {
      if ((options & 0x4000) != 0)
      {
        ret = false;

        try
        {
          if (mdp == null)
          {
            mdp = MetadataProvider.providerFor(filename, Boolean.valueOf(true), conn.getRPCSrvErrorHandler());
          }

          // get local metadata blob
          ItemMetadata localMetadata = mdp.getItemMetadata(filename);
          if (localMetadata != null)
          {
            boolean hasUserMetadata = localMetadata.get("userfile-mtime") != null
                || localMetadata.get("userfile-checksum") != null
                || localMetadata.get("userfile-moved-from") != null
                || localMetadata.get("userfile-disk-size") != null
                || localMetadata.get("userfile-fetch-size") != null;
            if (hasUserMetadata)
            {
              ret = true;
            }
          }
        }
        catch (MetadataException mde)
        {
          // not much we can do apart from log it
          log.error("RPCReqHandlerHelper: " + mde.getMessage());
        }
      }
    }
    return ret;
  }
  /**
   *
   * Write the directory metadata on disk for the parent directories of 'file' if it isn't on disk yet,
   * walking up the directory tree until a project root or existing directory metadata is found.
   *
   * @param mdp the metadata provider
   * @param file the file whose parent directories are checked
   * @param im the item metadata of the file
   * @param conn the LCNet connection
   */
  static void writeDirectoryMetadata(MetadataProvider mdp, File file, ItemMetadata im, LCNetConnection conn)
  {
    // Runs only for a file that exists on disk, and stops at once if its parent directory is a
    // project root.
    if (!file.exists())
    {
      return;
    }
    File parentDirectoryObject = file.getParentFile();
    DirectoryMetadata directoryMetadata = null;
    String relPath = null;
    boolean metadataExists = false;
    // add safe check only.  The parent dir should never be null as a typical
    // file path will never resolve to the filesystem or drive root.
    if (parentDirectoryObject == null)
    {
      return;
    }
    boolean isWorkspaceProjectRoot = MetadataUtils.isProjectRoot(mdp, parentDirectoryObject);
    if (!isWorkspaceProjectRoot)
    {
      if (im != null)
      {
        directoryMetadata = getDirMetaData(im);
        // get relPath from itemmetadata
        String relpathInMetadata = im == null ? null : im.getRelPath();
        // if relPath is null, then take it from the directory metadata
        if (relpathInMetadata == null && directoryMetadata.getRelPath() != null)
        {
          relpathInMetadata = directoryMetadata.getRelPath();
        }

        // If the item's relPath is not the tail of the file's absolute path, the relPaths would
        // not match the real tree, so nothing is created. With null item metadata this method
        // writes nothing.
        if (!isRelPathPartOfFullPath(relpathInMetadata, file.getAbsolutePath()))
        {
          return;
        }
        List<String> dirUidList = null;
        if (im != null)
        {
          dirUidList = im.getParentDirUidList();
        }
        int dirUidIndex = 0;

        // Walk up the directory tree until the loop finds a project root parent OR an existing directory
        // metadata in the parent folder.
        // However, if a relPath value is missing at any stage then we are at the work area root
        // so write the work area metadata and exit.
        while (!isWorkspaceProjectRoot)
        {
          // An empty or missing relPath marks the work area root, so the walk ends by writing work
          // area config there instead of directory metadata.
          if (directoryMetadata.getRelPath() == null || directoryMetadata.getRelPath().length() == 0)
          {
            // Then we've hit the root so write the workspace metadata and exit.
            createWorkAreaMetadata(parentDirectoryObject.getAbsolutePath(), directoryMetadata, conn);
            break;
          }
          relPath = directoryMetadata.getRelPath();
          String parentDirectoryName = parentDirectoryObject.getName();
          parentDirectoryObject = parentDirectoryObject.getParentFile();
          // add safe check only.  The parent dir should never be null as a typical
          // file path will never resolve to the filesystem or drive root.
          if (parentDirectoryObject == null)
          {
            return;
          }
          File metadataFolder = new File(parentDirectoryObject.getAbsolutePath() + System.getProperty("file.separator") + mdp.metadataDirname());
          // The metadata folder under the containing directory is created first. If mkdir fails
          // the walk stops without writing or reporting anything.
          if (!metadataFolder.exists())
          {
            if (!metadataFolder.mkdir())
            {
              return;
            }
          }
          // The walk creates or checks metadata for the directory it just left, addressed through
          // its parent. Example: for /ws/src/lib/a.c with relPath "src/lib/a.c", the first pass
          // checks /ws/src/lib as "src/lib", the second /ws/src as "src", and the third finds an
          // empty relPath and writes work area metadata at /ws.
          String parentDirectoryAbsolutePath = parentDirectoryObject.getAbsolutePath() + System.getProperty("file.separator") + parentDirectoryName;
          metadataExists =
              mdp.metadataExists(IMetadataStorage.MetadataTypes.MT_DIR, parentDirectoryAbsolutePath);
          // The walk stops at the first directory that already has metadata, so directories above
          // it are never checked or rewritten.
          if (metadataExists)
          {
            // the dir metadata already exists so stop here
            break;
          }
          else
          {
            if (dirUidList != null && dirUidIndex < dirUidList.size())
            {
              try
              {
                // Parent directory uids are used in list order, one per directory written,
                // starting nearest the file. The index advances before the parse, so an entry that
                // is not a number is skipped, not retried.
                directoryMetadata.setDirUid(Long.valueOf(dirUidList.get(dirUidIndex++)));
              }
              catch (Exception e)
              {
              }
            }
            try
            {
              createDirectoryMetaData(mdp, directoryMetadata, parentDirectoryAbsolutePath);
            }
            catch (MetadataException mde)
            {
              // an error occurred so log it and return
              log.debug("RPCReqHandlerHelper: " + mde.getMessage());
              return;
            }
          }
          // Each level drops the last segment of relPath, so "src/lib" becomes "src" and then "",
          // which ends the walk at the root check above.
          directoryMetadata.setRelPath(getParentPathOfRelPath(relPath));
          isWorkspaceProjectRoot = MetadataUtils.isProjectRoot(mdp, parentDirectoryObject);
        }
      }
    }
  }

  /**
   * Convenience method to write directory metadata for the given path.
   *
   * @param mdp the metadata provider
   * @param dirMeta the directory metadata to write
   * @param folderPath the folder to write the metadata for
   * @throws MetadataException if the write fails
   */
  static void createDirectoryMetaData(MetadataProvider mdp, DirectoryMetadata dirMeta, String folderPath) throws MetadataException
  {
    mdp.write(folderPath, dirMeta);
  }

  /**
   * Write the work area configuration metadata from the directory metadata we are currently creating.
   *
   * @param parentpath the work area root path
   * @param dirMetadata the directory metadata to take the values from
   * @param conn the LCNet connection
   */
  private static void createWorkAreaMetadata(String parentpath, DirectoryMetadata dirMetadata, LCNetConnection conn)
  {
    WorkAreaMetadata workAreaMetadata = new WorkAreaMetadata();

    // store the metadata fields that we'll be updating, and initialise or copy the rest
    String version = dirMetadata.getVersion(), project = dirMetadata.getProject(), baseline = dirMetadata.getBaseline(), relroot = dirMetadata.getRelRoot();
    // Version defaults to "10.2". The work area relPath is taken from the directory's relRoot.
    // Empty fields are left unset.
    workAreaMetadata.setVersion(!StringPath.isNullorEmpty(version) ? version : "10.2");
    if (!StringPath.isNullorEmpty(project))
    {
      workAreaMetadata.setProject(project);
    }
    if (!StringPath.isNullorEmpty(baseline))
    {
      workAreaMetadata.setBaseline(baseline);
    }
    if (!StringPath.isNullorEmpty(relroot))
    {
      workAreaMetadata.setRelPath(relroot);
    }

    // write workarea metadata
    MetadataProvider mdp = null;
    // Write errors are ignored, and the provider opened here is always closed.
    try
    {
      mdp = MetadataProvider.providerFor(parentpath, Boolean.valueOf(false), conn.getRPCSrvErrorHandler());
      if (mdp != null)
      {
        mdp.write(parentpath, workAreaMetadata);
      }
    }

    catch (MetadataException e)
    {
      // ignore work area config metadata write errors
    }
    finally
    {
      // close the metadata provider
      if (mdp != null)
      {
        mdp.close();
      }
    }
  }

  /**
   * Get the parent path of the given relative path
   * @param relPath the relative path
   * @return the part before the last '/', or an empty string
   */
  private static String getParentPathOfRelPath(String relPath)
  {
    // Example: "src/lib/a.c" gives "src/lib". "a.c", "/a" and null give "".
    String ret = "";
    if (relPath != null)
    {
      if (relPath.indexOf("/") != -1)
      {
        ret = relPath.substring(0, relPath.lastIndexOf("/"));
      }
    }
    return ret;
  }

  /**
   * Utility method to get the DirectoryMetadata from ItemMetadata object
   *
   * @param im the item metadata
   * @return the directory metadata of the item's parent directory
   */
  private static DirectoryMetadata getDirMetaData(ItemMetadata im)
  {
    // The uids and project version are copied as they are. String fields are set only when not
    // empty, and relPath becomes the item's parent path.
    ItemMetadata itemMetadata = im;
    DirectoryMetadata directoryMetadata = new DirectoryMetadata();

    // need to store metadata fields in local variables
    String version = null, relPath = null, relRoot = null, project = null, baseline = null;
    if (itemMetadata != null)
    {
      // store the metadata fields that we'll be updating, and initialise or copy the rest
      version = itemMetadata.getVersion();
      if (!StringPath.isNullorEmpty(version))
      {
        directoryMetadata.setVersion(version);
      }
      // convert to dir relpath from file relpath
      relPath = getParentPathOfRelPath(itemMetadata.getRelPath());
      if (!StringPath.isNullorEmpty(relPath))
      {
        directoryMetadata.setRelPath(relPath);
      }
      relRoot = im.getRelRoot();
      if (!StringPath.isNullorEmpty(relRoot))
      {
        directoryMetadata.setRelRoot(relRoot);
      }
      project = itemMetadata.getProject();
      if (!StringPath.isNullorEmpty(project))
      {
        directoryMetadata.setProject(project);
      }
      directoryMetadata.setProjectUid(itemMetadata.getProjectUid());
      baseline = itemMetadata.getBaseline();
      if (!StringPath.isNullorEmpty(baseline))
      {
        directoryMetadata.setBaseline(baseline);
      }

      directoryMetadata.setBaselineUid(itemMetadata.getBaselineUid());
      directoryMetadata.setProjectVer(itemMetadata.getProjectVer());
    }
    return directoryMetadata;
  }

  /**
   * Return true if 'fullPath' ends with 'relPath'.
   *
   * @param relPath the relative path
   * @param fullPath the full path
   * @return true if relPath is the end part of fullPath
   */
  private static boolean isRelPathPartOfFullPath(String relPath, String fullPath)
  {

    // A null relPath never matches. Separators are made '/' on both sides first. Platform 1
    // compares case-sensitively, platform 6 ignores case, and any other platform always returns
    // false.
    boolean ret = false;
    if (relPath != null)
    {
      // make sure that relPath and fullPath use the same slashes
      char sep = File.separatorChar;
      relPath = relPath.replace(sep, '/');
      fullPath = fullPath.replace(sep, '/');

      if (FilePlatforms.getPlatform() == 1)
      {
        // will return true only if fullPath ends with relPath
        if (fullPath.endsWith(relPath))
        {
          ret = true;
        }
      }
      else if (FilePlatforms.getPlatform() == 6)
      {
        // will return true if fullPath ends with relPath, ignoring case
        if (fullPath.regionMatches(true, fullPath.length() - relPath.length(), relPath, 0, relPath.length()))
        {
          ret = true;
        }
      }
    }

    return ret;
  }

  /**
   * Adds the item to the plcd manager of the client, if the plcd manager is
   * enabled and locked and the metadata holds valid plcd values.
   *
   * @param conn the connection of the client
   * @param filename the file name of the item
   * @param md the item metadata holding the item spec uid, file version and plcd crc
   */
  static void addPLCDItem(LCNetConnection conn, String filename, ItemMetadata md)
  {
    // obtain a reference to the client plcd manager
    PLCDManager manager = PLCDManagerImpl.getInstance((LCNetClnt) conn);

    // conn must be an LCNetClnt, because of the cast above. Nothing is added unless the manager
    // exists and is both enabled and locked.
    if (md == null || filename == null || manager == null || !manager.isEnabled() || !manager.isLocked())
    {
      SDP.trace(PLCDCallback.trc, "plcd",
          REQ_HELPER_IMPL, null,
          "addplcditem: plcd not used because this client did not initialise the plcd api", new Object[]
          {
          });
    }
    else
    {
      long sid = md.getItemSpecUid();
      int ver = md.getFileVersion();
      // read the crc from the metadata
      int crc = 0;
      String crcStr = md.get("plcd-crc16");
      boolean isOk = true;
      try
      {
        // A missing plcd-crc16 value makes parseInt throw, so the item is not added.
        crc = Integer.parseInt(crcStr);
      }
      catch (NumberFormatException e)
      {
        isOk = false;
      }
      // if any field does not look correct, do not add it
      if (!isOk ||
          ver <= 0 ||
          sid < 0)
      {
        SDP.trace(PLCDCallback.trc, "plcd",
            REQ_HELPER_IMPL, null,
            "addplcditem: plcd not used due to invalid values: plcd=%b, crc=%d, sid=%d, ver=%d", new Object[]
            {
                Boolean.valueOf(isOk), Integer.valueOf(crc), Long.valueOf(sid),
                Integer.valueOf(ver) });
      }
      else
      {
        manager.add(sid, ver, filename, crc);
        SDP.trace(PLCDCallback.trc, "plcd",
            REQ_HELPER_IMPL, null,
            "addplcditem: plcd used with values: crc=%d, sid=%d, ver=%d", new Object[]
            {
                Integer.valueOf(crc), Long.valueOf(sid), Integer.valueOf(ver) });
      }
    }
  }

  /**
   * Determine whether the file operation code represents a creation op.
   *
   * @param fileop_code
   *            the file operation code
   * @return - true if the file operation code has all the creation op bits set
   */
  static boolean isCreateFileOp(int fileop_code)
  {
    // Both bits must be set: 0x41 and 0x43 are creation ops, 0x40 or 0x01 alone are not.
    return (0x41 & fileop_code) == 0x41;
  }


  /**
   * Reads the work area configuration metadata and the merge info metadata
   * of an area root.
   *
   * @param mdp the metadata provider, or null to create one
   * @param areaRoot the full path of the area root
   * @param flags the flags which determine what is read
   * @param format the format of the returned metadata
   * @param eh the error handler
   * @param workareaMetadataHolder receives the work area config metadata
   * @param mergeInfoKeys receives the merge info keys
   * @param mergeInfoBlobs receives the merge info metadata
   * @return true on success
   */
  static boolean osRfScanAreaRoot(
      MetadataProvider mdp,
      String areaRoot,
      int flags,
      BaseMetadata.MBK_FORMAT format,
      MSGErrHandler eh,
      List<String> workareaMetadataHolder,
      List<String> mergeInfoKeys,
      List<String> mergeInfoBlobs)
  {
    boolean retStatus = true;

    boolean areaRootExists = RPCReqHandlerHelper.directoryExists(areaRoot);
    // A missing area root returns true with nothing added.
    if (areaRootExists)
    {
      // get the metadata provider
      boolean closeMetadataProvider = mdp == null;
      try
      {
        // 1) read workarea config metadata
        if (workareaMetadataHolder != null)
        {
          if (mdp == null)
          {
            mdp = MetadataProvider.providerFor(areaRoot, Boolean.valueOf(false), eh);
          }
          try
          {
            // read metadata
            WorkAreaMetadata workAreaMetadata = mdp.getWorkAreaMetadata(areaRoot);
            if (workAreaMetadata != null)
            {
              workareaMetadataHolder.add(MetadataStrings.write(workAreaMetadata, 0, format));
            }
          }
          catch (MetadataException mde)
          {
            retStatus = false;
            eh.add("MDHDMN4510220E", "Error: Failed to read work area configuration metadata from " + areaRoot, mde);
          }
        }

        // 2) read working folder merge info metadata
        if (retStatus)
        {
          boolean fIncludeMergeInfo = ((flags & 0x1000) != 0);
          if (fIncludeMergeInfo && mergeInfoKeys != null && mergeInfoBlobs != null)
          {
            if (mdp == null)
            {
              mdp = MetadataProvider.providerFor(areaRoot, Boolean.valueOf(false), eh);
            }
            if (!osRfReadLocalMergeInfo(mdp, areaRoot, format, mergeInfoKeys, mergeInfoBlobs))
            {
              retStatus = false;
              eh.add("MDHDMN4501854E", "Error: Failed to read merge info metadata from " + areaRoot);
            }
          }
        }
      }
      finally
      {
        // do not close the metadata provider if we had it set up externally
        if (closeMetadataProvider)
        {
          // close the metadata provider
          if (mdp != null)
          {
            mdp.close();
          }
        }
      }
    }
    return retStatus;
  }

  /**
   * Walks the parent paths of an area path, top down, and collects the results.
   *
   * @param mdp the metadata provider, or null to create one
   * @param areaRoot the full path of the area root
   * @param areaPath the full path of the area path
   * @param flags the flags which determine the walking behaviour
   * @param format the format of the returned metadata
   * @param eh the error handler
   * @param mdResults receives the metadata result codes
   * @param metadataBlobs receives the metadata
   * @param fileNames receives the file names
   * @param fileSizes receives the file sizes
   * @param pathNameFilter the path name filter, may be null
   * @return true on success
   */
  static boolean osRfScanParentPaths(
      MetadataProvider mdp,
      String areaRoot,
      String areaPath,
      int flags,
      BaseMetadata.MBK_FORMAT format,
      MSGErrHandler eh,
      List<Integer> mdResults,
      List<String> metadataBlobs,
      List<String> fileNames,
      List<Long> fileSizes,
      IPathnameFilter pathNameFilter)
  {
    boolean retStatus = true;

    boolean closeMetadataProvider = mdp == null;
    try
    {
      // Flag 0x100 (file list mode) turns the walk off. Otherwise it runs only with 0x8, 0x2000
      // and 0x4000000 all set, and returns true with nothing added in every other case.
      if ((0 == (flags & 0x100)))
      {
        boolean fIncludeDirs = ((flags & 8) != 0);
        boolean fStartPath = ((flags & 0x2000) != 0);
        boolean fStartPathParents = ((flags & 0x4000000) != 0);

        if (fIncludeDirs && fStartPath && fStartPathParents)
        {
          // walk parent paths of the area path
          boolean fIncludeMetadata = ((flags & 0x10) != 0);
          boolean fIncludeChangesOnly = ((flags & 1) != 0);
          // A provider is created only when metadata is requested, so the walker may get null.
          if (mdp == null && fIncludeMetadata)
          {
            mdp = MetadataProvider.providerFor(areaRoot, Boolean.valueOf(false), eh);
          }

          // update lists for the given path
          List<Integer> diffTypes = new ArrayList<Integer>();
          FileMetadataResults fmr = new FileMetadataResults(format, mdResults, metadataBlobs, fileNames, fileSizes, diffTypes, eh);
          fmr.includeChangesOnly(fIncludeChangesOnly);
          fmr.setAreaRoot(areaRoot);

          ParentPathWalker ppw = new ParentPathWalker(mdp, format, areaRoot, areaPath, eh);
          ppw.setIncludeMetadata(fIncludeMetadata);
          // Only existing paths are reported, and the area root itself is left out.
          ppw.setIncludeExistingOnly(true);
          ppw.setIncludeRootPath(false);
          // Top-down order puts parents ahead of children in the shared result lists.
          retStatus = ppw.walk(fmr, ParentPathWalker.WALK_STYLE.TOP_DOWN, pathNameFilter);
        }
      }
    }
    finally
    {
      // do not close the metadata provider if we had it set up externally
      if (closeMetadataProvider)
      {
        // close the metadata provider
        if (mdp != null)
        {
          mdp.close();
        }
      }
    }
    return retStatus;
  }

  /**
   * Scans a local work area path for files and directories, applying the
   * inclusion and exclusion patterns, and reads the area root metadata.
   *
   * @param mdp the metadata provider, or null to create one
   * @param areaPath the full path to the area path
   * @param areaRoot the full path of the work area root
   * @param flags
   *            the flags which determine the scanning behaviour
   * @param inclusionPatterns
   *            the wildcard specifiers of files to include in the results
   * @param exclusionPatterns
   *            the wildcard specifiers of files to exclude from the results
   * @param format the format of the returned metadata
   * @param eh the error handler
   * @param workareaMetadataHolder
   *            receives the workarea config metadata
   * @param mdResults
   *            receives the metadata result codes
   * @param metadataBlobs receives the metadata for each scanned object
   * @param fileNames receives the names of each scanned object
   * @param fileSizes receives the size of each scanned object
   * @param mergeInfoKeys
   *            receives the merge info keys
   * @param mergeInfoBlobs
   *            receives the merge info metadata
   * @return true on success
   *
   */
  static boolean osRfLocateAreaChanges(
      MetadataProvider mdp,
      String areaPath,
      String areaRoot,
      int flags,
      String[] inclusionPatterns,
      String[] exclusionPatterns,
      BaseMetadata.MBK_FORMAT format,
      MSGErrHandler eh,
      List<String> workareaMetadataHolder,
      List<Integer> mdResults,
      List<String> metadataBlobs,
      List<String> fileNames,
      List<Long> fileSizes,
      List<String> mergeInfoKeys,
      List<String> mergeInfoBlobs)
  {
    boolean retStatus = true;

    boolean closeMetadataProvider = mdp == null;
    try
    {
      if (mdp == null)
      {
        // The provider is opened from the area path and passed down, so the helpers below never
        // close it.
        mdp = MetadataProvider.providerFor(areaPath, Boolean.valueOf(false), eh);
      }

      // 0) scan the parent paths
      retStatus = osRfScanParentPaths(mdp, areaRoot, areaPath, flags, format, eh, mdResults, metadataBlobs, fileNames, fileSizes, null);

      boolean areaRootExists = RPCReqHandlerHelper.directoryExists(areaRoot);
      // The area path is scanned only if the area root exists.
      boolean areaPathExists = areaRootExists ? RPCReqHandlerHelper.directoryExists(areaPath) : false;
      boolean fIncludeFiles = ((flags & 4) != 0);
      boolean fIncludeDirs = ((flags & 8) != 0);
      boolean fIncludeMetadata = ((flags & 0x10) != 0);

      // 1) scan the area path
      if (retStatus && areaPathExists && (fIncludeFiles
          || fIncludeDirs
          || fIncludeMetadata))
      {
        boolean fRecursive = ((flags & 0x20) != 0);
        boolean fIncludeChangesOnly = ((flags & 1) != 0);
        boolean fIncludeSelf = ((flags & 0x2000) != 0);

        // update lists!
        List<Integer> diffTypes = new ArrayList<Integer>();
        FileMetadataResults fmr = new FileMetadataResults(format, mdResults, metadataBlobs, fileNames, fileSizes, diffTypes, eh);
        fmr.includeChangesOnly(fIncludeChangesOnly);
        fmr.setAreaRoot(areaRoot);

        if ((flags & 0x40) != 0)
        {
          // Flag 0x40 always fails the request, and the area root is still read afterwards.
          eh.add("MDHDMN4520128E", "Pattern sets based on regular expressions are not supported yet");
          retStatus = false;
        }
        else
        {
          if ((flags & 0x100) == 0)
          {
            boolean osPathMatch = ((flags & 0x800) != 0);
            AntPatternSet inclusions = new AntPatternSet(true, !osPathMatch);
            inclusions.setDiskBasedPattern(true);
            inclusions.addPatterns(inclusionPatterns);

            AntPatternSet exclusions = new AntPatternSet(false, !osPathMatch);
            exclusions.setDiskBasedPattern(true);
            exclusions.addPatterns(exclusionPatterns);

            // set inclusion and exclusion pattern sets
            fmr.setInclusions(inclusions);
            fmr.setExclusions(exclusions);

            // get file and directory lists
            DirectoryScanner dsc = new DirectoryScanner(areaPath, null, null, fmr, eh, mdp);
            dsc.setRecursive(fRecursive);
            dsc.setIncludeFiles(fIncludeFiles);
            dsc.setIncludeDirs(fIncludeDirs);
            dsc.setIncludeMetadata(fIncludeMetadata);
            dsc.setIncludeSelf(fIncludeSelf);

            // scan objects into list
            if (!dsc.scan())
            {
              retStatus = false;
            }
          }
          else
          {
            // the inclusion patterns are a list of files
            FileListScanner fls = new FileListScanner(mdp, format, areaPath, inclusionPatterns, fmr, eh);
            fls.setIncludeFiles(fIncludeFiles);
            fls.setIncludeDirs(fIncludeDirs);
            fls.setIncludeMetadata(fIncludeMetadata);

            // scan objects into list
            if (!fls.scan())
            {
              retStatus = false;
            }
          }
        }
      }

      // The area root is read even after an earlier failure, but its failure still makes the
      // result false.
      if (areaRootExists)
      {
        // 2) read the area root metadata
        boolean ret = RPCReqHandlerHelper.osRfScanAreaRoot(mdp, areaRoot, flags, format, eh, workareaMetadataHolder, mergeInfoKeys, mergeInfoBlobs);
        if (!ret)
        {
          retStatus = false;
        }
      }
    }
    finally
    {
      // do not close the metadata provider if we had it set up externally
      if (closeMetadataProvider)
      {
        // close the metadata provider
        if (mdp != null)
        {
          mdp.close();
        }
      }
    }
    return retStatus;
  }
}
