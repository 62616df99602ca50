/*
 * Carries out file-system operations described by a FileOpsData request on local files and
 * directories, and keeps a per-path metadata store in step with each change.
 * OsRfPerformFilesystemOp is the entry point. It decodes the operation code into a create, delete,
 * move or update on a directory, a file or only metadata, and chains helpers such as DeleteFile,
 * DeleteDir, CreateDir, MoveFile and the metadata writers, each step usually running only if the
 * one before returned 0. Every helper takes an optional MetadataProvider: when none is passed it
 * opens one for the path and closes it in a finally block, and a caller's provider is left open
 * except by DeleteDir and MoveDir. Failures go to an MSGErrHandler as numeric codes, which the
 * dispatcher reduces to 1 for success and -1 otherwise.
 */
package com.fenmemex.dmnet;

import com.fenmemex.dmfile.DirectoryMetadata;
import com.fenmemex.dmfile.DirectoryScanner;
import com.fenmemex.dmfile.DirectoryScannerFileCallback;
import com.fenmemex.dmfile.FileMetadataUpdaterFromDirMetadata;
import com.fenmemex.dmfile.FilePath;
import com.fenmemex.dmfile.ItemDirMetadata;
import com.fenmemex.dmfile.ItemMetadata;
import com.fenmemex.dmfile.MSGErrHandler;
import com.fenmemex.dmfile.MetadataDeleter;
import com.fenmemex.dmfile.MetadataStrings;
import com.fenmemex.dmfile.SDP;
import com.fenmemex.dmfile.SimpleDirectoryScanner;
import com.fenmemex.dmfile.StringPath;
import com.fenmemex.dmfile.dto.Unit;
import com.fenmemex.dmfile.metadb.IMetadataStorage;
import com.fenmemex.dmfile.metadb.MetadataException;
import com.fenmemex.dmfile.metadb.MetadataProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Date;
import java.util.List;

/**
 * Holder of static helpers only; the private constructor below prevents instances.
 */
public class VfsFileSystemOps {

	/**
	 * Two sentinel values a request can place in the movedFrom field of a metadata blob. They are
	 * never stored: the first tells the update and move methods to clear movedFrom and its
	 * relroot, the second to clear them and also copy the blob's relpath and relroot. Any other
	 * non-null movedFrom is stored as the new moved-from path.
	 */
	private static final String RESET_MOVED_FROM_VALUE = "\\/<reset-moved-from>";
	private static final String RESET_MOVED_FROM_AND_SET_RELPATH_VALUE = "\\/<reset-moved-from_set-relpath>";

	/**
	 * All three predicates treat null as false. Example: a null movedFrom makes every one of them
	 * false, and an ordinary path makes only setMovedFrom true.
	 */
	private static boolean resetMovedFrom(String movedFrom) {
		return (movedFrom != null) && (movedFrom.equals(VfsFileSystemOps.RESET_MOVED_FROM_VALUE));
	}
	
	private static boolean resetMovedFromAndSetRelpath(String movedFrom) {
		return (movedFrom != null) && (movedFrom.equals(VfsFileSystemOps.RESET_MOVED_FROM_AND_SET_RELPATH_VALUE));
	}
	
	/**
	 * True for any non-null value other than the two sentinels, an empty string included. Callers
	 * that must skip empty values test isNullorEmpty first, as the update methods do.
	 */
	private static boolean setMovedFrom(String movedFrom) {
		return (movedFrom != null) && (! movedFrom.equals(VfsFileSystemOps.RESET_MOVED_FROM_VALUE)) &&
				(! movedFrom.equals(VfsFileSystemOps.RESET_MOVED_FROM_AND_SET_RELPATH_VALUE)); 
	}
	
    private VfsFileSystemOps(){
	
	}

    /**
     * Copies the whole source into destFile through file channels, creating the destination first
     * if it is missing; the FileOutputStream truncates any existing content. Both channels are
     * closed in finally, source first, even when the transfer throws, and the IOException reaches
     * the caller.
     */
    private static void safeCopyFile(File sourceFile, File destFile)
    		throws IOException {
        if (!destFile.exists()) {
        	destFile.createNewFile();
        }
        FileChannel source = null;
        FileChannel destination = null;
        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            destination.transferFrom(source, 0L,  source.size());
        } finally {
            if(source != null) {
                source.close();
            }
            if(destination != null) {
                destination.close();
            }
        }
    }

	/**
	 * Moves sourceFile to destFile, creating the destination's parent directories first because
	 * renameTo fails without them. If renameTo fails it falls back to a copy and then a delete of
	 * the source. A failed delete returns false with the copy left in place, and a copy
	 * IOException also returns false; both cases are logged, so errh must not be null.
	 */
	private static boolean safeRenameFile(File sourceFile, File destFile, MSGErrHandler errh) {
		File parentDir = destFile.getParentFile();
		if (!parentDir.exists()){
			parentDir.mkdirs();
		}
		boolean ret = sourceFile.renameTo(destFile);
		if (!ret){
			try {
				if (!ret){
					safeCopyFile(sourceFile, destFile);
					ret = sourceFile.delete();
					if (!ret){
						errh.add("MDHDMN4503819E", "Error: Unable to delete old file");
					}
				}
			} catch(IOException ioe){
				errh.add("MDHDMN4503818E", "Error: Unable to rename file", ioe);
				ret = false;
			}
		}
		return ret;
	}

	/**
	 * Mutable request record handed to OsRfPerformFilesystemOp. The dispatcher reads mdph, errh,
	 * pathname, filename, metadata, fileop_code, fileop_flags, from_pathname, from_filename,
	 * extra_sdata and remoteAreaRoot; dirname and from_dirname only decide whether the trace
	 * prints the matching pathname. extra_sdata holds a second path: the target to delete before a
	 * create, the metadata destination of a directory delete, or the source of a merged-file
	 * install. errh must be non-null because the outer wrapper logs to it.
	 */
	public static class FileOpsData {
		public MetadataProvider mdph;	
		public String pathname;
		public String filename;
		public String dirname;
		public String metadata;
		public int fileop_code;
		public int fileop_flags;
		public String from_pathname;
		public String from_filename;
		public String from_dirname;	
		public int extra_idata;
		public String extra_sdata;
		public String remoteAreaPath;
		public String remoteAreaRoot;
		public int options;
		public MSGErrHandler errh;

		public FileOpsData() {
		}

		public FileOpsData(MetadataProvider mdph, MSGErrHandler errh, String pathname, String filename, String dirname,
						   String metadata, int fileop_code, int fileop_flags, String from_pathname, String from_filename, String from_dirname,
						   int extra_idata, String extra_sdata, String remoteAreaPath, String remoteAreaRoot, int options) {
			this.mdph = mdph;
			this.errh = errh;
			this.pathname = pathname;
			this.filename = filename;
			this.dirname = dirname;
			this.metadata = metadata;
			this.fileop_code = fileop_code;
			this.fileop_flags = fileop_flags;
			this.from_pathname = from_pathname;
			this.from_filename = from_filename;
			this.from_dirname = from_dirname;
			this.extra_idata = extra_idata;
			this.extra_sdata = extra_sdata;
			this.remoteAreaPath = remoteAreaPath;
			this.remoteAreaRoot = remoteAreaRoot;
			this.options = options;
		}
	}

	/**
	 * Shared between CanDeleteDir and its scan callback. dirEntryCount is the number of entries
	 * seen, never above two because the scan stops at the second; hasMetadataDir records whether
	 * the first entry was a metadata directory.
	 */
	static class CanDeleteDir_DirEntryData {
		int dirEntryCount;
		boolean hasMetadataDir;
	}

	public static class CanDeleteDir_DirEntryCallbackImpl implements DirectoryScannerFileCallback {
	
		private final CanDeleteDir_DirEntryData ctx_;
	
		MetadataProvider pMS_ = null;
	
		public CanDeleteDir_DirEntryCallbackImpl(MetadataProvider session, CanDeleteDir_DirEntryData ctx) {
			ctx_ = ctx;
			pMS_ = session;
		}
	
		@Override
		public int invoke(String parentPath, File file) {
			// Only the first entry is inspected. The count is raised before the test, so the
			// second entry makes it 2 and stops the scan without its type being checked.
			// hasMetadataDir is set only when that first entry is a directory the provider
			// recognises as a metadata directory.
			ctx_.dirEntryCount++;
			int result;
			if (ctx_.dirEntryCount > 1) {
				// more than one entry: stop scanning
				result = 1;
			} else {
				if (file.isDirectory()) {
					String dirName = file.getName();
					if (pMS_.isMetadataDir(dirName)) {
						ctx_.hasMetadataDir = true;
						result = 0;
					} else {
						result = 0;
					}
				} else {
					result = 0;
				}
			}	    	
			return result;
		}
	
	};

	/**
	 * Also false for a path that exists as a plain file.
	 */
	static boolean DirExists(String dirname) {
		File f = new File(dirname);
		return f.isDirectory();
	}

	/**
	 * Deletes a file, an empty directory or, with recursive, a whole tree depth first. It returns
	 * false at the first child that cannot be removed, leaving the remaining children and the
	 * directory itself in place. A non-recursive call on a non-empty directory returns false
	 * because File.delete refuses it.
	 */
	static boolean OsRfRemoveDir(String filePath, boolean recursive) {
		File file = new File(filePath);
		if (!file.isDirectory()) {
			return file.delete();
		} else {
			if (!recursive) {
				return file.delete();			
			} else {
				String[] list = file.list();
				for (int i = 0; i < list.length; ++i) {
					if (!OsRfRemoveDir(StringPath.appendPath(filePath, list[i]), true)) {
						return false;
					}					
				}
				return file.delete();			
			}
		}	
	}

	/**
	 * Returns true when the file is already absent, so callers treat a missing file as removed.
	 */
	static boolean OsRfRemoveFile(String dirname, String filename) {
		String fullPath = StringPath.appendPath(dirname, filename);
		File f = new File(fullPath);
		if (f.exists()) {
			return f.delete();
		} else {
			return true;
		}
	}

	/**
	 * Walks dirname recursively, including files, subdirectories and metadata entries, and lets
	 * FileMetadataUpdaterFromDirMetadata rewrite each child's metadata from dirBlob and the source
	 * work area root and directory. Returns 58 without a session, 60 when the scan fails and 0
	 * otherwise; the internal 8 only marks the failure.
	 */
	static int OsRfUpdateChildMetadata(
			MetadataProvider		session,
			String dirname,
			DirectoryMetadata		dirBlob,
			String fromWorkAreaRoot,
			String from_dirname,
			MSGErrHandler errh)
	{
		if(session == null) {
			return 58;
		}
		int rc = 0;
			FileMetadataUpdaterFromDirMetadata fmu2 = new FileMetadataUpdaterFromDirMetadata(dirname, dirBlob, fromWorkAreaRoot, from_dirname, errh);
			DirectoryScanner dsc = new DirectoryScanner(dirname,
						 					 null,
						 					 null,
						 					 fmu2,
						 					 errh,
						 					 session);
			dsc.setRecursive(true);
			dsc.setIncludeFiles(true);
			dsc.setIncludeDirs(true);
			dsc.setIncludeMetadata(true);
			boolean retStatus = dsc.scan();	
			if(retStatus == false) {
				rc = 8;
				errh.add("MDHDMN4501851E",String.format("Error: Unable to update metadata in directory \"%s\".",dirname));
			}
		return (rc == 0? 0: 60);
	}

	/**
	 * Visits dirname itself and its subdirectories recursively with a MetadataDeleter bound to
	 * session. The codes match OsRfUpdateChildMetadata: 58 without a session, 60 when the scan
	 * fails.
	 */
	static int OsRfDeleteChildMetadata(
			MetadataProvider        session,
			String dirname,
			MSGErrHandler errh) {

		if(session == null) {
			return 58;
		}

		    int  rc = 0;
				MetadataDeleter fmd = new MetadataDeleter(session, errh);
				
				DirectoryScanner dsc = new DirectoryScanner(dirname,
							 					 null,
							 					 null,
							 					 fmd,
							 					 errh,
							 					 session);
				dsc.setRecursive(true);
				dsc.setIncludeSelf(true);
				dsc.setIncludeDirs(true);
				boolean retStatus = dsc.scan();	
				if(retStatus == false) {
					rc = 8;					
					errh.add("MDHDMN4503217E",String.format("Error: Unable to recursively delete metadata in directory \"%s\".",dirname));
				}
			return (rc == 0? 0: 60);
		}

	/**
	 * Decides whether dirname may be removed. It returns 0 when the directory is empty, 0 with
	 * recursiveOut[0] set when its only entry is a metadata directory so the caller removes it
	 * recursively, 8 when it holds anything else, and -1 when it cannot be listed. recursiveOut
	 * must be a non-null array of at least one element because it is written before any check. A
	 * provider opened here is closed in finally; a caller's is not.
	 */
	static int CanDeleteDir(MetadataProvider meta_h, String dirname, boolean[] recursiveOut, MSGErrHandler errh) {
		int iret = -1;
		MetadataProvider mdp = null;
	    if(meta_h == null){
	  	  mdp = MetadataProvider.providerFor(dirname, new Boolean(false), errh);
	    }else{
	  	  mdp = meta_h;
	    }
	    try{
			recursiveOut[0] = false;
			iret = -1;
			CanDeleteDir_DirEntryData ded = new CanDeleteDir_DirEntryData();
			CanDeleteDir_DirEntryCallbackImpl dec = new CanDeleteDir_DirEntryCallbackImpl(mdp, ded);
			SimpleDirectoryScanner ds = new SimpleDirectoryScanner(dirname, errh);
			boolean retStatus = ds.scan(dec);
			if(retStatus == false) {
				// Failed to scan the directory
				if(errh != null)
					errh.add("MDHDMN4503094E",String.format("Error: Unable to list directory \"%s\".",dirname));
			} else if (ded.dirEntryCount == 0) {
				// empty dir
		        iret = 0;
			} else if (ded.dirEntryCount == 1 && ded.hasMetadataDir) {
				// empty dir except metadata directory
				iret = 0;
				if (recursiveOut != null){
					recursiveOut[0] = true;
				}        	
			} else {		        	
				if(errh != null)
					errh.add("MDHDMN4503095E",String.format("Error: Unable to delete directory \"%s\" because it not empty.",dirname));
		        iret = 8;
			}
	    }finally{
	  	  if(meta_h == null && mdp != null){
	  		  mdp.close();
	  	  }
	    }
		return iret;
	}
	
	/**
	 * Joins pathname and filename with the platform separator, adding it only when pathname does
	 * not already end in one; null or empty parts are skipped. With / as separator: ("/a","b")
	 * gives /a/b, ("/a/","b") gives /a/b, (null,"b") gives b, and ("/a",null) gives /a/ because
	 * the separator follows any non-empty pathname.
	 */
	static String make_full_name(String pathname, String filename) {
		StringBuilder sb = new StringBuilder();
		if (pathname != null && pathname.length() > 0) {
			sb.append(pathname);
			if(!StringPath.isTerminated(pathname)) {
				sb.append(FilePath.getThisDirSep());
			}
		}
		if (filename != null && filename.length() > 0) {
			sb.append(filename);
		}
		return sb.toString();
	}

	/**
	 * Removes dirname's own directory metadata and, when flags has 0x200000, the metadata of its
	 * subtree through OsRfDeleteChildMetadata, whose code then becomes the result. Returns 58 when
	 * no provider can be opened (errh must be non-null) and 57 when removeMetadata throws; if
	 * removing the directory's own entry throws, the subtree is not visited.
	 */
	static int DeleteDirMetadata(MetadataProvider meta_h, String dirname, int flags, MSGErrHandler errh) {
    	int iret = 0;
    	boolean doDeleteChildMetadata = ((flags & 0x200000) != 0);
	    MetadataProvider mdp = null;
	    if(meta_h == null){
	  	  mdp = MetadataProvider.providerFor(dirname, new Boolean(false), errh);
	    }else{
	  	  mdp = meta_h;
	    }
	    if(mdp == null) {
			iret = 58;
			errh.add("MDHDMN4503093E",String.format("Error: Failed to initialize metadata session for directory \"%s\"",dirname));
	    } else {
			try {
			     mdp.removeMetadata(IMetadataStorage.MetadataTypes.MT_DIR, dirname);
			   if (doDeleteChildMetadata) {
			    iret = OsRfDeleteChildMetadata(mdp, dirname, errh);
			   }
			} catch (MetadataException e) {
				iret = 57;
			} finally{
			  if(meta_h == null && mdp != null){	 
				  mdp.close();
				  }
			}
	    }

	    return iret;
	}
    
  /**
   * Removes the item metadata stored for the joined path. Providers opened for file paths pass
   * true, where the directory helpers pass false. Returns 58 without a provider and 57 on a
   * MetadataException.
   */
  static int DeleteFileMetadata(MetadataProvider meta_h, String dirname, String filename, int flags, MSGErrHandler errh) {

		int iret = 0;
		String osFullPath = make_full_name(dirname, filename);

	    MetadataProvider mdp = null;
	    if(meta_h == null){
	  	  mdp = MetadataProvider.providerFor(osFullPath ,new Boolean(true), errh);

	    }else{
	  	  mdp = meta_h;
	    }
	    if(mdp == null) {
			iret = 58;
			errh.add("MDHDMN4503081E",String.format("Error: Failed to initialize metadata session for file \"%s\"",osFullPath));
	    } else {
	      try {
	        mdp.removeMetadata(IMetadataStorage.MetadataTypes.MT_ITEM, osFullPath);
	      } catch (MetadataException e) {
	        iret = 57;
	      } finally {
			  if(meta_h == null && mdp != null){	 
				  mdp.close();
				  }
	      }
	    }
	    return iret;

    }



	/**
	 * Creates dirName with any missing parents and accepts a path that already exists. Directory
	 * metadata is written only when the blob is non-empty and creation succeeded. Returns 7 if
	 * mkdirs fails, otherwise WriteDirMetadata's code or 0.
	 */
	static int CreateDir(String dirName, MetadataProvider mdph, String metadata, int flags, MSGErrHandler errh) {
		int iret = 0;
		boolean doMetadata = (metadata != null && metadata.length() > 0);
		SDP.trace("rfsrv", "OsRfFilesystemOp::CreateDir", null, "Name = '%s', Metadata = '%s'", dirName, doMetadata?metadata:"<>");	
		File newDir = new File(dirName);
		boolean ret = true;
		if (!newDir.exists()){
			ret = newDir.mkdirs();
			if (!ret){
				errh.add("MDHDMN4503062E",String.format("Error: Failed to create directory \"%s\"",dirName));
				iret = 7;
			}	
		}
		if (iret == 0 && doMetadata) {
			iret = WriteDirMetadata(mdph, dirName, metadata, flags, errh);
		}
		SDP.trace("rfsrv", "OsRfFilesystemOp::CreateDir", null, "Status = %d", iret);	 
		return iret;
	}

	/**
	 * Strips one trailing separator so the path names the file to delete: with / as separator,
	 * /w/d/ becomes /w/d. DeleteFile gets null metadata, so that file's metadata is deleted unless
	 * flags has 0x2000. The directory is created only if the delete returned 0, which includes the
	 * case where no such file existed.
	 */
	static int DeleteFileAndCreateDir(String dirName, MetadataProvider mdph, String metadata, int flags, MSGErrHandler errh) {
		int iret = 0;
		String fileName = dirName;
		if (StringPath.isTerminated(fileName)) {
			fileName = fileName.substring(0, fileName.length()-1);
		}
		iret = DeleteFile("", fileName, mdph, null, flags, errh);
		if (0 == iret) {
			iret = CreateDir(dirName, mdph, metadata, flags, errh);
		}
		return iret;
	}
	
	/**
	 * Merges an incoming directory blob into the stored one instead of overwriting it. Nothing is
	 * written unless flags has 0x1000000, or 0x800000 together with a non-empty movedFrom;
	 * otherwise the result is 0. Returns 58 without a provider, 65 when the blob cannot be parsed
	 * and 60 when reading or writing fails. With no stored metadata nothing is written and 0 is
	 * returned.
	 */
	static int UpdateExistingDirMetadata(MetadataProvider session, String dirName, String metadata, int flags, MSGErrHandler errh)
	{
		int iret = 0;
		MetadataProvider mdp = null;
		if(session == null) {
			mdp = MetadataProvider.providerFor(dirName, new Boolean(false), errh);				
		} else {
			mdp = session;
		}
		
		if(mdp == null) {
			errh.add("MDHDMN4503642E",String.format("Error: Failed to initialize metadata session for folder \"%s\"",dirName));
			return 58;
		}

		try {
			DirectoryMetadata mb = MetadataStrings.readDirectoryMetadata(metadata);
			if(mb == null) {
				errh.add("MDHDMN4503643E",String.format("Error: Failed to parse metadata for folder \"%s\"",dirName));
				iret = 65;
			} else {
				boolean updateMetadata = false;
				String movedFromRelRoot		= mb != null? mb.getMovedFromRelRoot():""; // The root in the source area this file was moved from
				String movedFrom 			= mb != null? mb.getMovedFrom(): ""; // The path to the old file
				String relRoot				= mb != null? mb.getRelRoot():""; // The root in the source area for this file.
				String relPath 				= mb != null? mb.getRelPath(): ""; // The old path to the file, as known in the filesystem at file creation time.
				
				if((flags & 0x800000) != 0 && (!StringPath.isNullorEmpty(movedFrom))){
					updateMetadata = true;
				}
				if((flags & 0x1000000) != 0){
					updateMetadata = true;
				}
				int meta_rc = 0;
				if(updateMetadata){
					DirectoryMetadata dm = null;
					try {
						dm = mdp.getDirectoryMetadata(dirName);
					} catch (MetadataException e1) {
						meta_rc = e1.getMdCode();
					}
					if(meta_rc != 0) {
						errh.add("MDHDMN4503644E",String.format("Error: Failed to read metadata for folder \"%s\" (rc = %d )", dirName, meta_rc));
						iret = 60;
					} else if(dm != null){
						copyDirRepositoryProperties(mb, dm, flags);
		
						// The clear-and-set-relpath sentinel applies whenever an update runs; the
						// plain clear sentinel and a real path apply only under 0x800000. Example:
						// flags 0x1000000 alone with movedFrom /old leaves the stored movedFrom
						// unchanged.
						if (!StringPath.isNullorEmpty(movedFrom)){
							if (resetMovedFromAndSetRelpath(movedFrom)){
								dm.setMovedFrom("");
								dm.setMovedFromRelRoot("");
								dm.setRelPath(relPath);
								dm.setRelRoot(relRoot);								
							}else if((flags & 0x800000) != 0){
								if (resetMovedFrom(movedFrom)){
									dm.setMovedFrom("");
									dm.setMovedFromRelRoot("");
								} else if (setMovedFrom(movedFrom)){
									// A real moved-from path also becomes the relpath, and its
									// relroot becomes the relroot.
									dm.setMovedFrom(movedFrom);
									dm.setMovedFromRelRoot(movedFromRelRoot);
									dm.setRelPath(movedFrom);
									dm.setRelRoot(movedFromRelRoot);
								}
							}
						}
	
						meta_rc = 0;
						try {
							meta_rc = mdp.write(dirName, dm);
						} catch (MetadataException e1) {
							meta_rc = e1.getMdCode();
						}
						if(meta_rc != 0) {
							errh.add("MDHDMN4503645E",String.format("Error: Failed to write metadata for folder \"%s\" (rc = %d )", dirName, meta_rc));
							iret = 60;
						}
					}
				}
			}
		} finally {
			if(session == null && mdp != null){
				mdp.close();
			}
		}
		return iret;
	}
	
	/**
	 * File counterpart of UpdateExistingDirMetadata. An update is also triggered by non-empty
	 * merged-revision or backport lists in the blob, or by flag 0x400000, which overwrites
	 * checksum, fetch size and mod time with placeholders. Revision and backport lists are
	 * appended to the stored ones rather than replaced. Return codes are the same: 58, 65 or 60,
	 * otherwise 0.
	 */
	static int UpdateExistingFileMetadata(MetadataProvider session, String fileName, String metadata, int flags, MSGErrHandler errh) {
		int iret = 0;
		MetadataProvider mdp = null;
		
		if(session == null) {
			mdp = MetadataProvider.providerFor(fileName, new Boolean(true), errh);				
		} else {
			mdp = session;
		}
		
		if(mdp == null) {
			errh.add("MDHDMN4503588E",String.format("Error: Failed to initialize metadata session for file \"%s\"",fileName));
			return  58;
		}

		try { 		
			ItemMetadata mb = MetadataStrings.readItemMetadata(metadata);
			if(mb == null) {
				errh.add("MDHDMN4503589E",String.format("Error: Failed to parse metadata for file \"%s\"",fileName));
				iret = 65;
			} else {
				List<String> mergedRevisions = mb.getRevisionList(); 
				boolean hasMergedRevisions = (mergedRevisions != null && ! mergedRevisions.isEmpty());
				List<String> backportedRevisions = mb.getBackportList();
				boolean hasBackportedRevisions = (backportedRevisions != null && ! backportedRevisions.isEmpty());
								
				boolean updateMetadata = false;
				if(hasMergedRevisions || hasBackportedRevisions || ((flags & 0x400000) != 0)){
					updateMetadata = true;
				}
				
				String movedFromRelRoot		= mb != null? mb.getMovedFromRelRoot():""; // The root in the source area this file was moved from
				String movedFrom 			= mb != null? mb.getMovedFrom(): ""; // The path to the old file
				String relRoot				= mb != null? mb.getRelRoot():""; // The root in the source area for this file.
				String relPath 				= mb != null? mb.getRelPath(): ""; // The old path to the file, as known in the filesystem at file creation time.
				
				if((flags & 0x800000) != 0 && (!StringPath.isNullorEmpty(movedFrom))){
					updateMetadata = true;
				}
				if((flags & 0x1000000) != 0){
					updateMetadata = true;
				}
				
				int meta_rc = 0;
				if(updateMetadata){
					ItemMetadata im = null;
					try {
						im = mdp.getItemMetadata(fileName);
					} catch (MetadataException e1) {
						meta_rc = e1.getMdCode();
					}
					if(meta_rc != 0) {
						errh.add("MDHDMN4503590E",String.format("Error: Failed to read metadata for file \"%s\" (rc = %d )", fileName, meta_rc));
						iret = 60;
					} else if(im != null){
						// Under 0x8000 the incoming blob replaces the stored item, keeping the
						// local mod time and checksum, and the stored lists that are amended below.
						// A fetch size of -1 becomes 0.
						if((flags & 0x8000) != 0){
							Date origModtime = im.getModTime();
							byte[] checksum = im.getChecksum();
							List<String> storedRevisions = im.getRevisionList();
							List<String> storedBackports = im.getBackportList();
							
							// im is the local file, but use as much as possible from the item written by merge.
							im = mb;
							im.setModTime(origModtime);
							im.setChecksum(checksum);
							// Restoring the stored lists only when incoming ones exist lets the
							// appends below produce stored plus incoming. Example: stored [r1] and
							// incoming [r2] give [r1, r2]. With no incoming list, the blob's own
							// list, null or empty, takes the stored one's place.
							if(hasMergedRevisions){
								im.setRevisionList(storedRevisions);
							}
							if(hasBackportedRevisions){
								im.setBackportList(storedBackports);
							}
							if (im.getFetchSize() == -1){
								im.setFetchSize(0);
							}
						} else {
							copyItemRepositoryProperties(mb, im, flags);
						}
						
						// metadata handling on merge update
						if((flags & 0x400000) != 0){
							FakeLocalProperties(im);	
						}
						// when merging update the revision list must not be overwritten, but amended
						if(hasMergedRevisions){
							// No de-duplication takes place: a revision already stored and sent
							// again appears twice.
							List<String> revList = im.getRevisionList();
							if(revList == null){
								im.setRevisionList(mergedRevisions);
							} else {
								revList.addAll(mergedRevisions);
								im.setRevisionList(revList);
							}
						}
						if (hasBackportedRevisions){
							List<String> backportList = im.getBackportList();
							if (backportList == null){
								im.setBackportList(backportedRevisions);
							} else {
								backportList.addAll(backportedRevisions);
								im.setBackportList(backportList);
							}
						}
	
						// Update the movedfrom value...
						if (!StringPath.isNullorEmpty(movedFrom)){
							if (resetMovedFromAndSetRelpath(movedFrom)){
								im.setMovedFrom("");
								im.setMovedFromRelRoot("");
								im.setRelPath(relPath);
								im.setRelRoot(relRoot);								
							}else if((flags & 0x800000) != 0){
								if (resetMovedFrom(movedFrom)){
									im.setMovedFrom("");
									im.setMovedFromRelRoot("");
								} else if (setMovedFrom(movedFrom)){
									im.setMovedFrom(movedFrom);
									im.setMovedFromRelRoot(movedFromRelRoot);
									im.setRelPath(movedFrom);
									im.setRelRoot(movedFromRelRoot);
								}
							}
						}
	
						meta_rc = 0;
						try {
							meta_rc = mdp.write(fileName, im);
						} catch (MetadataException e1) {
							meta_rc = e1.getMdCode();
						}
						if(meta_rc != 0) {
							errh.add("MDHDMN4503591E",String.format("Error: Failed to write metadata for file \"%s\" (rc = %d )", fileName, meta_rc));
							iret = 60;
						}
					}
				}
			}
		} finally {
			if(session == null && mdp != null){
				mdp.close();
			}
		}
		return iret;

	}

	/**
	 * Joins pathName and fileName with make_full_name and delegates to the single-path overload.
	 */
	static int UpdateExistingFileMetadata(MetadataProvider session, String pathName, String fileName, String metadata, int flags, MSGErrHandler errh) {
		String fullPath = make_full_name(pathName, fileName);
		return UpdateExistingFileMetadata(session, fullPath, metadata, flags, errh);
	}
	
	/**
	 * Parses the blob and writes it as dirName's directory metadata, replacing whatever was
	 * stored. Returns 58 without a provider, 65 on a parse failure and 60 on a write failure.
	 */
	static int WriteDirMetadata(MetadataProvider session, String dirName, String metadata, int flags, MSGErrHandler errh) {
		int iret = 0;
		MetadataProvider mdp = null;
		if (session == null) {
			mdp = MetadataProvider.providerFor(dirName, new Boolean(false), errh);				
		} else {
			mdp = session;
		}
		if(mdp == null) {
			errh.add("MDHDMN4503080E",String.format("Error: Failed to initialize metadata session for directory \"%s\"",dirName));
			return 58;
		}
		try {
			DirectoryMetadata mb = MetadataStrings.readDirectoryMetadata(metadata);
			if(mb == null) {
				errh.add("MDHDMN4503061E",String.format("Error: Failed to parse metadata for directory \"%s\"",dirName));
				iret = 65;
			} else {
				int meta_rc = 0;
				try {
					meta_rc = mdp.write(dirName, mb);
				} catch (MetadataException e1) {
					meta_rc = e1.getMdCode();
				}
				if(meta_rc != 0) {
					errh.add("MDHDMN4503060E",String.format("Error: Failed to write metadata for directory \"%s\" (rc = %d )", dirName, meta_rc));
					iret = 60;
				}
			}
		} finally {
			if(session == null && mdp != null){
				mdp.close();
			}
		}
		return iret;
	}
	
	/**
	 * Replaces the local file properties (checksum, fetch size, modification time) with dummy values.
	 * @param mb - blob that is saved in metadata server 
	 */
	static void FakeLocalProperties(ItemMetadata mb){
		// The placeholder mod time is one millisecond after the epoch.
		mb.setChecksum("deadbeefdeadbeefdeadbeefdeadbeef".getBytes());
		mb.setFetchSize(0);
		mb.setModTime(new Date(1));				
	}

	/**
	 * Writes a file blob while keeping local properties. Unless 0x400000 or 0x100 is set, it first
	 * reads the stored item, and a read error returns 60 before the blob is even parsed. Then
	 * 0x1000000 hands the whole job to UpdateExistingFileMetadata, 0x400000 writes placeholders,
	 * and otherwise a stored item's checksum, mod time and fetch size replace the blob's. With
	 * 0x100, or when nothing is stored, the blob is written as parsed.
	 */
	static int WriteFileMetadata(MetadataProvider session, String fileName, String metadata, int flags, MSGErrHandler errh) {
		int iret = 0;
		MetadataProvider mdp = null;
		
		if(session == null) {
			mdp = MetadataProvider.providerFor(fileName, new Boolean(true), errh);				
		} else {
			mdp = session;
		}
		if(mdp == null) {
			errh.add("MDHDMN4503555E",String.format("Error: Failed to initialize metadata session for file \"%s\"",fileName));

			return 58;
		}
		try {
			ItemMetadata im = null;
			int meta_rc = 0;
			if(((flags & 0x400000) == 0) && ((flags & 0x100) == 0)){
				try {
					im = mdp.getItemMetadata(fileName);
				} catch (MetadataException e1) {
					meta_rc = e1.getMdCode();
				}
				if(meta_rc != 0) {
					errh.add("MDHDMN4503558E",String.format("Error: Failed to read metadata for file \"%s\" (rc = %d )", fileName, meta_rc));
					iret = 60;
					return iret;
				}
			}
			ItemMetadata mb = MetadataStrings.readItemMetadata(metadata);
			if(mb == null) {
				errh.add("MDHDMN4503556E",String.format("Error: Failed to parse metadata for file \"%s\"",fileName));
				iret = 65;
				return iret;
			} else {
				if((flags & 0x1000000) != 0){
					// session is passed rather than mdp, so when the caller gave none the update
					// opens its own provider while this one stays open until the finally block.
					iret = UpdateExistingFileMetadata(session, fileName, metadata, flags, errh);
				} else {
					if((flags & 0x400000) != 0){
						FakeLocalProperties(mb);
					} else if(((flags & 0x100) == 0) && im != null){
						mb.setChecksum(im.getChecksum());
						mb.setModTime(im.getModTime());
						mb.setFetchSize(im.getFetchSize());
					}
					meta_rc = 0;
					try {
						meta_rc = mdp.write(fileName, mb);
					} catch (MetadataException e1) {
						meta_rc = e1.getMdCode();
					}
					if(meta_rc != 0) {
						errh.add("MDHDMN4503557E",String.format("Error: Failed to write metadata for file \"%s\" (rc = %d )", fileName, meta_rc));
						iret = 60;
					}
				}
			}
		} finally {
			if(session == null && mdp != null){
				mdp.close();
			}
		}
		return iret;
	}
	
	static int WriteFileMetadata(MetadataProvider session, String pathName, String fileName, String metadata, int flags, MSGErrHandler errh) {
		String fullPath = make_full_name(pathName, fileName);
		return WriteFileMetadata(session, fullPath, metadata, flags, errh);
	}

	/**
	 * Removes a directory after dealing with its metadata. Without 0x2000 the metadata is deleted,
	 * the subtree's too under 0x200000. With 0x2000 and a blob, only the repository properties of
	 * the stored metadata are updated from it; with 0x2000 and no blob the metadata is left alone.
	 * Under 0x2000000 a provider opened for dirname replaces meta_h. The provider in use is closed
	 * in finally, a caller's included, and the directory is removed only after that.
	 */
	static int DeleteDir(String dirname, MetadataProvider meta_h, String metadata, int flags, MSGErrHandler errh) {
		SDP.trace("rfsrv", "OsRfFilesystemOp::DeleteDir", null, "Dir = %s", ((dirname != null && dirname.length() > 0)?dirname:"<>"));
		
		MetadataProvider altMeta = null;
	    int iret = -1;
	    boolean multiAreaMode = (0x2000000 & flags) != 0;
	    boolean keepMetadata = (0x2000 & flags) != 0; // keep the backend metadata instead of deleting it
	    boolean updateMetadata = (keepMetadata && ! StringPath.isNullorEmpty(metadata));
	    
	    if (multiAreaMode){
	    	altMeta = MetadataProvider.providerFor(dirname, new Boolean(false));
	    	meta_h = altMeta;
	    }
	    
		int meta_rc;

		boolean[] recursive = new boolean[1];
		recursive[0] = false;
		// the directory itself is removed only after the metadata session has been closed
		boolean removeDir = false;
		try {
			// Any break leaves the labelled block with iret holding the error and removeDir still
			// false, so the directory stays.
			checks: {
			if (! keepMetadata){
				// delete the backend metadata
				iret = DeleteDirMetadata(meta_h, dirname, flags, errh);
				if (0 != iret){
					break checks;
				}
			}
			else if (updateMetadata){
				DirectoryMetadata mbInfo = MetadataStrings.readDirectoryMetadata(metadata);
				if(mbInfo == null) {
					errh.add("MDHDMN4503239E",String.format("Error: Failed to parse metadata for directory \"%s\"",dirname));
					iret = 65;
					break checks;
				}
				meta_rc = 0;
				DirectoryMetadata mb = null;		
				try {
					mb = meta_h.getDirectoryMetadata(dirname);
				} catch (MetadataException me) {
					meta_rc = me.getMdCode();
				}
				if(meta_rc != 0) {
					errh.add("MDHDMN4503240E",String.format("Error: Failed to read metadata for directory \"%s\" (rc = %d)",dirname, meta_rc));
					iret = 59;
					break checks;
				}else if(mb != null){
					copyCommonRepositoryProperties(mbInfo, mb);	
					meta_rc = 0;
					try {
						meta_rc = meta_h.write(dirname, mb);
					} catch (MetadataException me) {
						meta_rc = me.getMdCode();
					}
					if(meta_rc != 0) {
						errh.add("MDHDMN4503241E",String.format("Error: Failed to write metadata for directory  \"%s\" (rc = %d)",dirname, meta_rc));
						iret = 60;
						break checks;
						}
					}
				iret = 0;
			}
			// A directory that is already absent counts as success. 0x200000 removes the tree
			// without checking its content; otherwise CanDeleteDir allows an empty directory, or a
			// recursive removal when only a metadata directory remains.
			if(!DirExists(dirname)){
				iret = 0;
			} else if (0 != (flags & 0x200000)){
				recursive[0] = true;
				removeDir = true;
			} else {
			    
				iret = CanDeleteDir(meta_h, dirname, recursive, errh);
				removeDir = (0 == iret);
			}
			}
		}finally{
			// In multi-area mode meta_h points to altMeta, so clearing altMeta after this close
			// keeps the same provider from being closed twice.
			if(meta_h != null){
				meta_h.close();
				altMeta = null;
			}
			if(altMeta != null){
				altMeta.close();
			}
		}	
		// The removal result overrides iret, which on the 0x200000 path may still be -1 when
		// metadata was kept without a blob; it ends as 8 on failure and 0 on success.
		if (removeDir) {
			if(!OsRfRemoveDir(dirname, recursive[0])){
				iret = 8;
				RPCReqHandlerImpl.RFErrorMsg(errh, "MDHDMN4503096E", 0, iret, 1,
							     dirname, null);
			} else
				iret = 0;
		}
	    SDP.trace("rfsrv", "OsRfFilesystemOp::DeleteDir", null, "Status = %d", iret);	 
	    return iret;
	}
	
	/**
	 * Ignores the caller's flags and always passes 0x200000. The joined path is therefore removed
	 * as a tree without a content check, and the metadata of the whole subtree is deleted, because
	 * 0x2000 is never set.
	 */
	static int DeleteDir(String parentDirname, String basename, MetadataProvider meta_h, String metadata, int flags, MSGErrHandler errh) {	
		String fullPath = make_full_name(parentDirname, basename);
		return DeleteDir(fullPath, meta_h, metadata, 0x200000, errh);
	}

    /**
     * Deletes the joined file, then handles its metadata. When the parent directory does not exist
     * nothing is done and 0 is returned, while a missing file under an existing parent still
     * counts as deleted. A failed delete returns 9 and leaves the metadata alone. Metadata follows
     * DeleteDir's rules for 0x2000 and a blob, but a caller's meta_h is not closed here.
     */
    public static int DeleteFile(String dirname, String filename, MetadataProvider meta_h, String metadata, int flags, MSGErrHandler errh) {
	
	SDP.trace("rfsrv", "OsRfFilesystemOp::DeleteFile", null, "Dir = %s, File = %s", ((dirname != null && dirname.length() > 0)?dirname:"<>"), filename);

	String osFullPath = make_full_name(dirname, filename);
	MetadataProvider altMeta = null;
	int iret = 0;
	int meta_rc;
	
	File file = new File(osFullPath);
	File directory = file.getParentFile();
	
	if (directory.exists()){
		
		if (!OsRfRemoveFile("", osFullPath)) {
			iret = 9;
			RPCReqHandlerImpl.RFErrorMsg(errh, "MDHDMN4503079E", 0, iret, 1,
						     dirname, filename);
		} else {	
		    boolean multiAreaMode = (0x2000000 & flags) != 0;
		    boolean keepMetadata = (0x2000 & flags) != 0; // keep the backend metadata instead of deleting it
		    boolean updateMetadata = (keepMetadata && ! StringPath.isNullorEmpty(metadata));
		    
		    // The multi-area provider is opened only when metadata will be deleted or updated.
		    if ((!keepMetadata || updateMetadata) && multiAreaMode){
				altMeta = MetadataProvider.providerFor(osFullPath, new Boolean(true));
				meta_h = altMeta;
			}
			try{
				if (!keepMetadata) {
					iret = DeleteFileMetadata(meta_h, "", osFullPath, flags, errh);
				} else if (updateMetadata){
					
					// The blob is parsed with the directory reader, and only the repository
					// properties common to files and directories are copied into the stored item.
					// If no item is stored, the result is 0 with nothing written.
					DirectoryMetadata mbInfo = MetadataStrings.readDirectoryMetadata(metadata);
					if(mbInfo == null) {
						errh.add("MDHDMN4503242E",String.format("Error: Failed to parse metadata for file \"%s\"",osFullPath));
						iret = 65;
					} else {
						meta_rc = 0;
						ItemMetadata mb = null;
						
						try {
							mb = meta_h.getItemMetadata(osFullPath);
						} catch (MetadataException me) {
							meta_rc = me.getMdCode();
						}
						if(meta_rc != 0) {
							errh.add("MDHDMN4503243E",String.format("Error: Failed to read metadata for file \"%s\" (rc = %d)",osFullPath, meta_rc));
							iret = 59;
						}else if(mb != null){
							copyCommonRepositoryProperties(mbInfo, mb);	
							meta_rc = 0;
							try {
								meta_rc = meta_h.write(osFullPath, mb);
							} catch (MetadataException me) {
								meta_rc = me.getMdCode();
							}
							if(meta_rc != 0) {
								errh.add("MDHDMN4503244E",String.format("Error: Failed to write metadata for file  \"%s\" (rc = %d)",osFullPath, meta_rc));
								iret = 60;
							} else {
								iret = 0;
							}
						} else {
							iret = 0;
						}
					}
				}else{
					iret = 0; // no metadata update required
				}
			} finally{
				if(altMeta != null){
					altMeta.close();
				}
			}
		}
	}

	SDP.trace("rfsrv", "OsRfFilesystemOp::DeleteFile", null, "Status = %d", iret);
    return iret;
    }

	/**
	 * 
	 * @param remoteAreaRoot - root path for remote session
	 * @param from_dirname - old dir name for move
	 * @param to_dirname - new dir name for move
	 * @param meta_h - metadataprovider object
	 * @param metadata - blob
	 * @param fileop_flags - flags from operation 
	 * @param errh - error message object
	 * @return 0 on success, otherwise an error code
	 */
	static int MoveDir(String remoteAreaRoot, String from_dirname, String to_dirname, MetadataProvider meta_h, String metadata, int fileop_flags, MSGErrHandler errh) {
	
		SDP.trace("rfsrv", "OsRfFilesystemOp::MoveDir", null, "FromDir = %s, ToDir = %s",
				((from_dirname != null && from_dirname.length() > 0)?from_dirname:"<>"), ((to_dirname != null && to_dirname.length() > 0)?to_dirname:"<>"));
			
			int iret = 0;
		
		    // Returns 19 when the source directory is missing, 23 when the target exists as a
		    // directory, and -1 when the rename fails. Metadata is moved only when a blob string
		    // is given.
		    if(!DirExists(from_dirname))
		      {
			iret = 19;
			errh.add("MDHDMN4503155E",String.format("Error: Source directory \"%s\" does not exist",from_dirname));
		      }
		    else if(DirExists(to_dirname))
		      {
			iret = 23;
			errh.add("MDHDMN4503156E",String.format("Error: Target directory \"%s\" already exists",to_dirname));
		      }
		    else
		      {
			if(meta_h != null){
				meta_h.close();
			}
			boolean ret = new File(from_dirname).renameTo(new File(to_dirname));
			if(ret == false){
				iret = -1;
				errh.add("MDHDMN4503157E",String.format("Error: Failed to rename directory \"%s\" into \"%s\"",from_dirname,to_dirname));
			} else if(metadata != null) {				
				iret = MoveAndUpdateDirMetadata(meta_h, remoteAreaRoot, from_dirname, to_dirname, metadata, fileop_flags, errh);
			}
		      }
		SDP.trace("rfsrv", "OsRfFilesystemOp::MoveDir", null, "Status = %d", iret);
		return iret;
	}

	/**
	 * Moves directory metadata from from_dirname to to_dirname and merges the incoming blob. The
	 * stored source entry is read through mdpFrom, written at the target through mdp, and only
	 * then removed at the source, so a failed write leaves the source entry intact. Under
	 * 0x2000000, mdpFrom is a provider opened at the work area root that holds from_dirname.
	 * Returns 58, 65, 59 on read failure, 60 on write failure or 57 on remove failure, else the
	 * child-update code.
	 */
	static int MoveAndUpdateDirMetadata(MetadataProvider session, String toWorkAreaRoot, String from_dirname, String to_dirname, String metadata, int fileop_flags, MSGErrHandler errh) {
		int iret = 0;
		MetadataProvider mdp = null;
		MetadataProvider mdpFrom = null; // can be different to mdp in multiarea mode 
		
		MetadataProvider altMdp = null;
		
		if(session == null) {
			mdp = MetadataProvider.providerFor(to_dirname, new Boolean(false), errh);				
		} else {
			mdp = session;
		}
		if(mdp == null) {
			errh.add("MDHDMN4503158E",String.format("Error: Failed to initialize metadata session for directory \"%s\"",to_dirname));
			return 58;
		}
		mdpFrom = mdp;
		String fromWorkAreaRoot = null;
		try {
			if((0x2000000 & fileop_flags) != 0){
				
				File fromDir = new File(from_dirname);
				Unit<File> workareaRootDirHolder = new Unit<File>();
				
				// findWorkareaRoot fills the holder with the root directory; a non-zero result
				// returns 58 before any metadata is read.
				int mdResult = MetadataProvider.findWorkareaRoot(fromDir, workareaRootDirHolder);
				
				if(0 != mdResult){
					errh.add("MDHDMN4703158E",String.format("Error: Failed to determine work area root for directory \"%s\"", from_dirname));
					return 58;
				}
				fromWorkAreaRoot = workareaRootDirHolder.getValue().getAbsolutePath();
				fromWorkAreaRoot = StringPath.normalize(fromWorkAreaRoot, false, true);
				altMdp = MetadataProvider.providerFor(fromWorkAreaRoot, new Boolean(false), errh);				
				mdpFrom = altMdp;
				if(altMdp == null) {
					errh.add("MDHDMN4603158E",String.format("Error: Failed to initialize metadata session for directory \"%s\"",from_dirname));
					return 58;
				}
			}
			DirectoryMetadata mbInfo = MetadataStrings.readDirectoryMetadata(metadata);
			if(mbInfo == null) {
				errh.add("MDHDMN4503159E",String.format("Error: Failed to parse metadata for directory \"%s\"",from_dirname));
				iret = 65;
			} else {
				int meta_rc = 0;
				DirectoryMetadata mb = null;
				try {
					mb = mdpFrom.getDirectoryMetadata(from_dirname);
				} catch (MetadataException me) {
					meta_rc = me.getMdCode();
				}
				if(meta_rc != 0) {
					errh.add("MDHDMN4503160E",String.format("Error: Failed to read metadata for directory \"%s\" (rc = %d)",from_dirname, meta_rc));
					iret = 59;
				} else {
					if(mb != null){
						copyDirRepositoryProperties(mbInfo, mb, fileop_flags);
						
						String movedFromRelRoot		= mbInfo != null? mbInfo.getMovedFromRelRoot():""; // The root in the source area this file was moved from
						String movedFrom 			= mbInfo != null? mbInfo.getMovedFrom(): ""; // The path to the old file
						String relRoot				= mbInfo != null? mbInfo.getRelRoot():""; // The root in the source area for this file.
						String relPath 				= mbInfo != null? mbInfo.getRelPath(): ""; // The old path to the file, as known in the filesystem at file creation time.
						
						// The tests run in this order. setMovedFrom is true for any non-null value
						// other than the sentinels, so the last branch runs only for a null
						// movedFrom, and then only when the stored movedFrom is empty and 0x40000
						// is set.
						if (resetMovedFrom(movedFrom)){
							mb.setMovedFrom("");
							mb.setMovedFromRelRoot("");
						} else if (setMovedFrom(movedFrom)){
							mb.setMovedFrom(movedFrom);
							mb.setMovedFromRelRoot(movedFromRelRoot);
							mb.setRelPath(movedFrom);
							mb.setRelRoot(movedFromRelRoot);
						}else if(resetMovedFromAndSetRelpath(movedFrom)){
							mb.setMovedFrom("");
							mb.setMovedFromRelRoot("");
							mb.setRelPath(relPath);
							mb.setRelRoot(relRoot);								
						} else if (StringPath.isNullorEmpty(mb.getMovedFrom()) && ((fileop_flags & 0x40000) != 0)){
							mb.setRelPath(relPath);
							mb.setRelRoot(relRoot);	
						}
						
						meta_rc = 0;
						try {
							meta_rc = mdp.write(to_dirname, mb);
						} catch (MetadataException me) {
							meta_rc = me.getMdCode();
						}
						if(meta_rc != 0) {
							errh.add("MDHDMN4503161E",String.format("Error: Failed to write metadata for directory \"%s\"(rc = %d)",to_dirname, meta_rc));
							iret = 60;
							return iret;
						}
						meta_rc = 0;
						try {
							mdpFrom.removeMetadata(IMetadataStorage.MetadataTypes.MT_DIR, from_dirname);
						} catch (MetadataException me) {
							meta_rc = me.getMdCode();
						}
						if(meta_rc != 0) {
							errh.add("MDHDMN4503178E",String.format("Error: Failed to delete metadata for directory \"%s\" (rc = %d)",from_dirname, meta_rc));
							iret = 57;
							return iret;
						}
					}
					// Child relpaths are rewritten only for a move with no incoming movedFrom and
					// with 0x1000 set. The source work area root found in multi-area mode wins;
					// otherwise the caller's toWorkAreaRoot is used. A failure here still leaves
					// the directory's own metadata moved.
					if ((StringPath.isNullorEmpty(mbInfo.getMovedFrom())) && ((fileop_flags & 0x1000) != 0)){
						String fromWorkArea = toWorkAreaRoot; // the right value if fromWorkAreaRoot is "" 
						if(! StringPath.isNullorEmpty(fromWorkAreaRoot)){
							fromWorkArea = fromWorkAreaRoot;
						}
						iret = OsRfUpdateChildMetadata(mdp, to_dirname, mb, fromWorkArea, from_dirname, errh);
						if(0 != iret){
							errh.add("MDHDMN4503162E",String.format("Error: Failed to reset the \"relpath\" metadata property of somes files and/or folders inside directory \"%s\"",to_dirname));
						}
					}
				}
			}
		} finally {
			if(session == null && mdp != null) {
				mdp.close();
			}
			if (altMdp != null){
				altMdp.close();
			}
		}
		return iret;
	}
	
	
	/**
	 * File counterpart of MoveAndUpdateDirMetadata. It reads the stored item at fromPath through
	 * mdpFrom, merges the optional blob, writes the result at toPath through mdp and removes the
	 * entry at fromPath only after a successful write. An empty or null blob is allowed and skips
	 * parsing. Under 0x2000000 mdpFrom is a second provider opened for fromPath. When nothing is
	 * stored at fromPath, 0 is returned and nothing is written.
	 */
	static int MoveAndUpdateFileMetadata(MetadataProvider session, String fromPath, String toPath, String metadata, int fileop_flags, MSGErrHandler errh) {
		int iret = 0;
		MetadataProvider mdp;
		MetadataProvider mdpFrom = null; // can be different to mdp in multiarea mode 
		
		MetadataProvider altMdp = null;
		
		if(session == null) {
			mdp = MetadataProvider.providerFor(fromPath, new Boolean(true), errh);				
		} else {
			mdp = session;
			}
		if(mdp == null) {
			errh.add("MDHDMN4503166E",String.format("Error: Failed to initialize metadata session for file \"%s\"",fromPath));
			return 58;
		}
		mdpFrom = mdp;
		try {
			if((0x2000000 & fileop_flags) != 0){
				altMdp = MetadataProvider.providerFor(fromPath, new Boolean(true), errh);				
				mdpFrom = altMdp;
				if(altMdp == null) {
					errh.add("MDHDMN4603158E",String.format("Error: Failed to initialize metadata session for file \"%s\"",fromPath));
					return 58;
				}
			}

			ItemMetadata mbInfo = null;
			
			if(metadata != null && metadata.length() > 0){
				mbInfo = MetadataStrings.readItemMetadata(metadata);
				if(mbInfo == null) {
					errh.add("MDHDMN4503167E",String.format("Error: Failed to parse metadata for file \"%s\"",fromPath));
					iret = 65;
					return iret;
				}
			}
			int meta_rc = 0;
			ItemMetadata mb = null;		
			try {
				mb = mdpFrom.getItemMetadata(fromPath);
			} catch (MetadataException me) {
				meta_rc = me.getMdCode();
			}
			if(meta_rc != 0) {
				errh.add("MDHDMN4503168E",String.format("Error: Failed to read metadata for file \"%s\" (rc = %d)",fromPath, meta_rc));
				iret = 59;
			} else {
				if(mb != null){
					String movedFromRelRoot		= mbInfo != null? mbInfo.getMovedFromRelRoot():""; // The root in the source area this file was moved from
					String movedFrom 			= mbInfo != null? mbInfo.getMovedFrom(): ""; // The path to the old file
					String relRoot				= mbInfo != null? mbInfo.getRelRoot():""; // The root in the source area for this file.
					String relPath 				= mbInfo != null? mbInfo.getRelPath(): ""; // The old path to the file, as known in the filesystem at file creation time.
					String revList				= mbInfo != null? mbInfo.getRevisionListAsString() : "";
					String backportList			= mbInfo != null? mbInfo.getBackportListAsString() : "";
					
					// Under 0x8000 the blob replaces the stored item but keeps the stored mod time
					// and checksum, and a fetch size of -1 becomes 0. Stored revision lists are
					// not restored here; the list strings below decide them.
					if((fileop_flags & 0x8000) != 0 && mbInfo != null){
						Date origModtime = mb.getModTime();
						byte[] checksum = mb.getChecksum();
						
						// mb is the local file, but use as much as possible from the item written by merge.
						mb = mbInfo;
						mb.setModTime(origModtime);
						mb.setChecksum(checksum);
						if (mb.getFetchSize() == -1){
							mb.setFetchSize(0);
						}
					} else {
						copyItemRepositoryProperties(mbInfo, mb, fileop_flags);
					}

					if (resetMovedFrom(movedFrom)){
						mb.setMovedFrom("");
						mb.setMovedFromRelRoot("");
					} else if (setMovedFrom(movedFrom)){
						mb.setMovedFrom(movedFrom);
						mb.setMovedFromRelRoot(movedFromRelRoot);
						mb.setRelPath(movedFrom);
						mb.setRelRoot(movedFromRelRoot);
					}else if(resetMovedFromAndSetRelpath(movedFrom)){
						mb.setMovedFrom("");
						mb.setMovedFromRelRoot("");
						mb.setRelPath(relPath);
						mb.setRelRoot(relRoot);								
					} else if (StringPath.isNullorEmpty(movedFrom) && ((fileop_flags & 0x40000) != 0)){
						mb.setRelPath(relPath);
						mb.setRelRoot(relRoot);	
					}
					// Non-empty list strings replace the stored lists. UpdateExistingFileMetadata
					// appends instead.
					if(! StringPath.isNullorEmpty(revList)){
						mb.setRevisionListAsString(revList);
					}
					if(! StringPath.isNullorEmpty(backportList)){
						mb.setBackportListAsString(backportList);
					}
					// Placeholders are applied last, so they win over the values kept under
					// 0x8000.
					if((fileop_flags & 0x400000) != 0){
						FakeLocalProperties(mb);
					}
					
					meta_rc = 0;
					try {
						meta_rc = mdp.write(toPath, mb);
					} catch (MetadataException me) {
						meta_rc = me.getMdCode();
					}
					if(meta_rc != 0) {
						errh.add("MDHDMN4503169E",String.format("Error: Failed to write metadata for file \"%s\" (rc = %d)",toPath, meta_rc));
						iret = 60;
					} else {
						meta_rc = 0;
						try {
							mdpFrom.removeMetadata(IMetadataStorage.MetadataTypes.MT_ITEM, fromPath);
						} catch (MetadataException me) {
							meta_rc = me.getMdCode();
						}
						if(meta_rc != 0) {
							errh.add("MDHDMN4503179E",String.format("Error: Failed to delete metadata for file \"%s\" (rc = %d)",fromPath, meta_rc));
							iret = 57;
						}
					}
				}
			}
		} finally {
			if(session == null && mdp != null) {
				mdp.close();
			}
			if (altMdp != null){
				altMdp.close();
			}
		}
		return iret;
	}
	
	/**
	 * Puts a merged file at its target path, then writes its metadata. The source must be
	 * readable, or -1 is returned. When source and target differ, an existing writable target is
	 * deleted and the source is renamed onto it; equal paths go straight to metadata. Flag 0x4 or
	 * 0x10 (mask 0x14) selects a full WriteFileMetadata, otherwise 0x2000 selects
	 * UpdateExistingFileMetadata, otherwise no metadata is written.
	 */
	public static int InstallMergedFile(String remoteAreaRoot, 
										String from_dirname, 
										String to_dirname, 
										String from_filename, 
										String to_filename, 
										MetadataProvider meta_h, 
										String metadata, 
										int fileop_flags, 
										MSGErrHandler errh) {
		String fromPath = make_full_name(from_dirname, from_filename);
		String toPath = make_full_name(to_dirname, to_filename);

		SDP.trace("rfsrv", "OsRfFilesystemOp::InstallMergedFile", null, "FromFile = %s, ToFile = %s", fromPath, toPath);

		int iret = 0;
	
		File fpf = new File(fromPath);
			
		if(!fpf.canRead())
			{
				iret = -1;
				errh.add("MDHDMN4503581E",String.format("Error: Source file \"%s\" does not exist",fromPath));
			}
		else
			{
				File tpf = new File(toPath);

				// File.equals compares abstract paths, so two spellings of the same file count as
				// different here.
				if (!fpf.equals(tpf)){
					// canWrite is false for a missing target, so the delete is attempted only for
					// an existing writable file.
					if(tpf.canWrite() && (!tpf.delete()))
					{
						iret = -1;
							errh.add("MDHDMN4503582E",String.format("Error: Failed to remove target file \"%s\"",toPath));
						SDP.trace("rfsrv", "OsRfFilesystemOp::InstallMergedFile", null, "Status = %d", iret);
						return iret;
					}
					boolean ret = safeRenameFile(fpf, tpf, errh);
					if(ret == false){
						iret = -1;
						errh.add("MDHDMN4503583E",String.format("Error: Failed to rename file \"%s\" into \"%s\"",fromPath,toPath));
						SDP.trace("rfsrv", "OsRfFilesystemOp::InstallMergedFile", null, "Status = %d", iret);
						return iret;
					}
				}
				if(metadata != null) {
					if((fileop_flags & 0x14) != 0){
						iret = WriteFileMetadata(meta_h, toPath, metadata, fileop_flags, errh);			
					} else if((fileop_flags & 0x2000) != 0){
						iret = UpdateExistingFileMetadata(meta_h, toPath, metadata, fileop_flags, errh);			
					}
				}
			}
		SDP.trace("rfsrv", "OsRfFilesystemOp::InstallMergedFile", null, "Status = %d", iret);
		return iret;
	}
	
    /**
     * Renames a file and moves its metadata. It refuses with -1 when the source cannot be read or
     * the target exists and is writable. A rename failure, including a failed copy fallback, also
     * gives -1. Metadata moves through MoveAndUpdateFileMetadata only when a blob string, possibly
     * empty, is given.
     */
    static int MoveFile(String remoteAreaRoot, 
			String from_dirname, 
			String to_dirname, 
			String from_filename, 
			String to_filename, 
			MetadataProvider meta_h, 
			String metadata, 
			int fileop_flags, 
			MSGErrHandler errh) {
	
	String fromPath = make_full_name(from_dirname, from_filename);
	String toPath = make_full_name(to_dirname, to_filename);

	SDP.trace("rfsrv", "OsRfFilesystemOp::MoveFile", null, "FromFile = %s, ToFile = %s", fromPath, toPath);

	int iret = 0;
	
	File fpf = new File(fromPath);
		
	if(!fpf.canRead())
	  {
	    iret = -1;
	    errh.add("MDHDMN4503163E",String.format("Error: Source file \"%s\" does not exist",fromPath));
	  }
	else
	  {
	    File tpf = new File(toPath);
	    if(tpf.canWrite())
	      {
		iret = -1;
		errh.add("MDHDMN4503164E",String.format("Error: Target file \"%s\" already exists",toPath));
	      }
	    else 
	      {
		boolean ret = safeRenameFile(fpf, tpf, errh);
		if(ret == false){
		    iret = -1;
		    errh.add("MDHDMN4503165E",String.format("Error: Failed to rename file \"%s\" into \"%s\"",fromPath,toPath));
		  } else if(metadata != null) {
			iret = MoveAndUpdateFileMetadata(meta_h, fromPath, toPath, metadata, fileop_flags, errh);
		  }
	      }
	  }
	  SDP.trace("rfsrv", "OsRfFilesystemOp::MoveFile", null, "Status = %d", iret);
	return iret;
    }

	public static int MoveFileMetadata(String remoteAreaRoot, 
			String from_dirname, 
			String to_dirname, 
			String from_filename, 
			String to_filename, 
			MetadataProvider meta_h, 
			String metadata, 
			int fileop_flags, 
			MSGErrHandler errh) {

		// similar to MoveFile, but only moves the metadata, not the file on disk
		String fromPath = make_full_name(from_dirname, from_filename);
		String toPath = make_full_name(to_dirname, to_filename);

		SDP.trace("rfsrv", "OsRfFilesystemOp::MoveFileMetadata", null, "FromFile = %s, ToFile = %s", fromPath, toPath);

		int iret = 0;

		// A null blob skips the move and returns 0, while an empty string still moves the stored
		// metadata with nothing merged in.
		if(metadata != null) {
			iret = MoveAndUpdateFileMetadata(meta_h, fromPath, toPath, metadata, fileop_flags, errh);
		}
		SDP.trace("rfsrv", "OsRfFilesystemOp::MoveFileMetadata", null, "Status = %d", iret);
		return iret;
	}
	
	/**
	 * Directory counterpart of MoveFileMetadata; the paths are used as given, without joining.
	 */
	static int MoveDirMetadata(String remoteAreaRoot, String from_dirname, String to_dirname, MetadataProvider meta_h,	String metadata, int fileop_flags, MSGErrHandler errh) {
		String fromPath = from_dirname;
		String toPath = to_dirname;

		SDP.trace("rfsrv", "OsRfFilesystemOp::MoveDirMetadata", null, "FromFile = %s, ToFile = %s", fromPath, toPath);

		int iret = 0;

		if(metadata != null) {
			iret = MoveAndUpdateDirMetadata(meta_h, remoteAreaRoot, fromPath, toPath, metadata, fileop_flags, errh);
		}
		SDP.trace("rfsrv", "OsRfFilesystemOp::MoveDirMetadata", null, "Status = %d", iret);
		return iret;
	}
		
	/**
	 * Amends the stored item at pathname. It can overwrite local properties with placeholders,
	 * then appends itemMetadata's revision list to the stored one and writes the result back. Only
	 * the revision list is taken from itemMetadata, which must be non-null. Returns 1 on success
	 * and also when nothing is stored, and -1 on a provider, read or write failure; a provider
	 * opened here is closed in finally.
	 */
	public static int updateExistingMetadata(String pathname, boolean writeFakeLocalProperties, LCNetConnection conn, ItemMetadata itemMetadata, MetadataProvider mph, MSGErrHandler errH) {

		MetadataProvider mdp = null;
		if(mph != null) {
			mdp = mph;
		} else {
			mdp = MetadataProvider.providerFor(pathname, new Boolean(true), errH);				
		}
		if(mdp == null) {
			errH.add("MDHDMN4503592E",String.format("Error: Failed to initialize metadata session for file \"%s\"",pathname));
			return -1;
		}
		try {
			int mdRet = 0;
			ItemMetadata im = null;
			try {
				im = mdp.getItemMetadata(pathname);
			} catch (MetadataException e) {
				mdRet = e.getMdCode();
			}
			if(mdRet != 0) {
				errH.add("MDHDMN4503593E",String.format("Error: Failed to read metadata for file \"%s\" (rc = %d )", pathname, mdRet));
				return -1;
			} else if(im != null) {

				if(writeFakeLocalProperties == true){
					FakeLocalProperties(im);
				}

				// when merging update the revision list must not be overwritten, but amended
				List<String> mergedRevisions = itemMetadata.getRevisionList(); 
				boolean hasMergedRevisions = (mergedRevisions != null && ! mergedRevisions.isEmpty());
				if(hasMergedRevisions){
					List<String> revList = im.getRevisionList();
					if(revList == null){
						im.setRevisionList(mergedRevisions);
					} else {
						revList.addAll(mergedRevisions);
						im.setRevisionList(revList);
					}
				}
		
				mdRet = 0;
				try {
					mdRet = mdp.write(pathname, im);
				} catch (MetadataException e) {
					mdRet = e.getMdCode();
				}

				if(mdRet != 0) {
					errH.add("MDHDMN4503594E",String.format("Error: Failed to write metadata for file \"%s\" (rc = %d )", pathname, mdRet));
					return -1;
				}
			} else {
				// null blob 
				return 1;
			}
		} finally {
			if(mph == null && mdp != null) {
				mdp.close();
			}
		}
		return 1; // success
	}


	/**
	 * Turns any exception or error thrown by the dispatcher into -1 and logs it to cbData.errh and
	 * the trace, so callers only ever see 1 or -1.
	 */
	public static int OsRfPerformFilesystemOp(FileOpsData cbData) {
		int iret = -1;
		try {
			iret = OsRfPerformFilesystemOpImpl(cbData);
		} catch (Exception e) {
			cbData.errh.add("MDHDMN4503692E", "An unexpected error has occurred:", e);
			SDP.error("Unexpected exception in VfsFileSystemOps::OsRfPerformFilesystemOp:", e);					
		} catch (Throwable t) {
			cbData.errh.add("MDHDMN4503693E", "An unexpected error has occurred.");
			SDP.error("Unexpected exception in VfsFileSystemOps::OsRfPerformFilesystemOp.", t);
					}		
		return iret;
	}

	/**
	 * Dispatches on fileop_code bits 1, 2, 4 and 8, which the trace labels create, delete, move
	 * and update. They are tested in that order, so the first set bit wins. Within each, 0x20
	 * selects a directory, 0x40 a file and 0x80 metadata only, and fileop_flags bits 2 and 4 pick
	 * directory or file metadata. In the create, delete and move branches a set 0x10 bit runs
	 * nothing, and unsupported combinations leave iret at -1.
	 */
	private static int OsRfPerformFilesystemOpImpl(FileOpsData cbData) {
		
		int iret = -1;

		int fileop_code = cbData.fileop_code;
		int fileop_flags = cbData.fileop_flags;
		
		// Move requests also trace their source names; each path is printed only when its dirname
		// is non-empty.
		if ((4 & fileop_code) != 0) {
			SDP.trace("rfsrv ", "OsRfPerformFileOps ", null, "FromDir = %s(%s), FromFile = %s, Dir = %s(%s), File = %s, Code = 0x%08x, Flags = 0x%08x",
					((cbData.from_dirname != null && cbData.from_dirname.length() > 0)?cbData.from_dirname:"<>"), ((cbData.from_dirname != null && cbData.from_dirname.length() > 0)?cbData.from_pathname:"<>"), ((cbData.from_filename != null && cbData.from_filename.length() > 0)?cbData.from_filename:"<>"),
					((cbData.dirname != null && cbData.dirname.length() > 0)?cbData.dirname:"<>"), ((cbData.dirname != null && cbData.dirname.length() > 0)?cbData.pathname:"<>"), ((cbData.filename != null && cbData.filename.length() > 0)?cbData.filename:"<>"),
					fileop_code, fileop_flags);
		}
		else {
			SDP.trace("rfsrv", " OsRfPerformFileOps", null, "Dir = %s(%s), File = %s , Code = 0x%08x, Flags = 0x%08x", 
					((cbData.dirname != null && cbData.dirname.length() > 0)?cbData.dirname:"<>"), ((cbData.dirname != null && cbData.dirname.length() > 0)?cbData.pathname:"<>"), ((cbData.filename != null && cbData.filename.length() > 0)?cbData.filename:"<>"),
					fileop_code, fileop_flags);
		}
	    
		// when all of these bits are set, the create bit is dropped
		int move_and_modify_mask = 0x45;

		// Example: code 0x45 becomes 0x44 and is handled as a file move, while 0x41 lacks bit 0x4
		// and keeps its create bit.
		if((move_and_modify_mask & fileop_code) == move_and_modify_mask) {
			fileop_code &= ~1;
		}

		// xfileop_flags has the multi-area bit 0x2000000 cleared. Steps that touch only the target
		// path get it, while steps on a second path, extra_sdata or a move source, keep the full
		// flags.
		int xfileop_flags = (fileop_flags & (~0x2000000));

		if ((1 & fileop_code) != 0) {
			if ((0x10 & fileop_code) == 0) {
				if ((0x20 & fileop_code) != 0) {
					iret = 0;
					if ((0x400 & fileop_code) != 0) {
						// The blob reaches DeleteDir only with 0x2000 set. Without that flag
						// DeleteDir deletes the old metadata; with it but no blob, the metadata is
						// kept unchanged.
						String metadataCopy = null;
						if(! StringPath.isNullorEmpty(cbData.metadata) && ((fileop_flags & 0x2000) != 0)) {
							metadataCopy = cbData.metadata;
						}
						iret = DeleteDir(cbData.extra_sdata, cbData.mdph, metadataCopy, fileop_flags, cbData.errh);
					}
					if (0 == iret){
						if ((0x100 & fileop_code) != 0) {
							iret = DeleteFileAndCreateDir(cbData.pathname, cbData.mdph, cbData.metadata, xfileop_flags, cbData.errh);
						} else {
							iret = CreateDir(cbData.pathname, cbData.mdph, cbData.metadata, xfileop_flags, cbData.errh);							
						}
					}
				} else if ((0x40 & fileop_code) != 0) {
					iret = 0;
					if ((0x400 & fileop_code) != 0) {
						iret = DeleteFile("", cbData.extra_sdata, cbData.mdph, cbData.metadata, fileop_flags, cbData.errh);
					}
					// A file create only clears the way: the optional delete of extra_sdata and,
					// with 0x100, removal of a directory tree at pathname/filename; no file
					// content is written here.
					if ((0 == iret) && ((0x100 & fileop_code) != 0)) {
						iret = DeleteDir(cbData.pathname, cbData.filename, cbData.mdph, cbData.metadata, xfileop_flags, cbData.errh);
					}
				} else if ((0x80 & fileop_code) != 0) {
					
					// Bit 2 of fileop_flags takes precedence over bit 4 for metadata creation.
					if ((2 & fileop_flags) != 0) {
						iret = 0;
						if ((0x400 & fileop_code) != 0) {
							String metadataCopy = null;
							if(! StringPath.isNullorEmpty(cbData.metadata) && ((fileop_flags & 0x2000) != 0)) {
								metadataCopy = cbData.metadata;
							}
							iret = DeleteFile("", cbData.extra_sdata, cbData.mdph, metadataCopy, fileop_flags, cbData.errh);
						}
						if (0 == iret){
							iret = WriteDirMetadata(cbData.mdph, cbData.pathname, cbData.metadata, xfileop_flags, cbData.errh);
						}
					} else if ((4 & fileop_flags) != 0) {
						iret = 0;
						if ((0x400 & fileop_code) != 0) {
							String metadataCopy = null;
							if(! StringPath.isNullorEmpty(cbData.metadata) && ((fileop_flags & 0x2000) != 0)) {
								metadataCopy = cbData.metadata;
							}
							iret = DeleteFile("", cbData.extra_sdata, cbData.mdph, metadataCopy, fileop_flags, cbData.errh);
						}
						if (0 == iret){
							iret = WriteFileMetadata(cbData.mdph, cbData.pathname, cbData.filename, cbData.metadata, xfileop_flags, cbData.errh);
						}
					} else {						
						SDP.trace("rfsrv", "OsRfPerformFileOps", null, "Unsupported fileop flags/create metadata");
					}
				} else {
					SDP.trace("rfsrv", " OsRfPerformFileOps", null, "Unsupported fileop type/create");
				}
			}
		} else if ((2 & fileop_code) != 0) {
			if ((0x10 & fileop_code) == 0) {
				if ((0x20 & fileop_code) != 0) {
					iret = 0;
					// With 0x1000, the directory's metadata is first moved to extra_sdata; the
					// directory is deleted afterwards with the original blob and the target-only
					// flags.
					if ((0x1000 & fileop_code) != 0) {
						String metadataCopy = null;
						if(! StringPath.isNullorEmpty(cbData.metadata) && ((fileop_flags & 0x2000) != 0)) {
							metadataCopy = cbData.metadata;
						}
						iret = MoveDirMetadata(cbData.remoteAreaRoot, cbData.pathname, cbData.extra_sdata, cbData.mdph, metadataCopy, fileop_flags, cbData.errh);
					}
				
					if (0 == iret){
						iret = DeleteDir(cbData.pathname, cbData.mdph, cbData.metadata, xfileop_flags, cbData.errh);
					}
				} else if ((0x40 & fileop_code) != 0) {
					iret = DeleteFile(cbData.pathname, cbData.filename, cbData.mdph, cbData.metadata, xfileop_flags, cbData.errh);			    						    
				} else if ((0x80 & fileop_code) != 0) {			    			    
					if ((4 & fileop_flags) != 0) {
						iret = DeleteFileMetadata(cbData.mdph, cbData.pathname, cbData.filename, xfileop_flags, cbData.errh);
					} else if ((2 & fileop_flags) != 0) {
						iret = DeleteDirMetadata(cbData.mdph, cbData.pathname, xfileop_flags, cbData.errh);
					} else { 
						SDP.trace("rfsrv", "OsRfPerformFileOps", null, "Unsupported fileop flags/delete");
					}
				} else {
					SDP.trace("rfsrv", "OsRfPerformFileOps", null, "Unsupported fileop type/delete");
				}
			}
		} else if ((4 & fileop_code) != 0) {	    
			if ((0x10 & fileop_code) == 0) {
				if ((0x20 & fileop_code) != 0) {
					iret = MoveDir(cbData.remoteAreaRoot, cbData.from_pathname, cbData.pathname, cbData.mdph, cbData.metadata, fileop_flags, cbData.errh);
				} else if ((0x40 & fileop_code) != 0) {				
					// 0x200 installs a merged file. With 0x1000 it first moves metadata from
					// extra_sdata to the target with no blob merged, with 0x400 it removes the
					// extra_sdata file, and then InstallMergedFile renames the file and writes its
					// metadata.
					if ((0x200 & fileop_code) != 0) {
						iret = 0;
						if((0x1000 & fileop_code) != 0){
							iret = MoveFileMetadata(cbData.remoteAreaRoot, "", cbData.pathname, cbData.extra_sdata, 
									cbData.filename, cbData.mdph, "", fileop_flags, cbData.errh);  // no new metadata is applied here
							
						}
						if((0 == iret) && ((0x400 & fileop_code) != 0)){
							iret = DeleteFile("", cbData.extra_sdata, cbData.mdph, "", fileop_flags, cbData.errh);
						}
						
						if (0 == iret){
							iret = InstallMergedFile(cbData.remoteAreaRoot, cbData.from_pathname, cbData.pathname, cbData.from_filename, cbData.filename, cbData.mdph, cbData.metadata, xfileop_flags, cbData.errh);
						}
					} else {				
						iret = 0;
						// Before a plain move, an existing file (0x800) or directory tree (0x4000)
						// at the target is removed, with empty metadata.
						if ((0x800 & fileop_code) != 0){
							iret = DeleteFile(cbData.pathname, cbData.filename, cbData.mdph, "", xfileop_flags, cbData.errh);
						} else if ((0x4000 & fileop_code) != 0) {
							iret = DeleteDir(cbData.pathname, cbData.filename, cbData.mdph, "", xfileop_flags, cbData.errh);
						}
						if (0 == iret) {
							iret = MoveFile(cbData.remoteAreaRoot, cbData.from_pathname, cbData.pathname, cbData.from_filename, cbData.filename, cbData.mdph, cbData.metadata, fileop_flags, cbData.errh);
						}
					}
				} else if ((0x80 & fileop_code) != 0) {			    			    
					if ((4 & fileop_flags) != 0) {
						iret = 0;
						if((0x400 & fileop_code) != 0){
							String metadataCopy = null;
							if(!StringPath.isNullorEmpty(cbData.metadata)){
								metadataCopy = cbData.metadata;}
							// OR-ing in 0x2000 makes DeleteFile keep the source metadata, updating
							// its repository properties when a blob is given, so MoveFileMetadata
							// can still find it at the source.
							iret = DeleteFile(cbData.from_pathname, cbData.from_filename,
											  cbData.mdph, metadataCopy, fileop_flags | 0x2000, cbData.errh);
						}
						if (0 == iret){
							iret = MoveFileMetadata(cbData.remoteAreaRoot, cbData.from_pathname, cbData.pathname, cbData.from_filename, cbData.filename, cbData.mdph, cbData.metadata, fileop_flags, cbData.errh); 
						}
					}
					if ((2 & fileop_flags) != 0) {
						iret = 0;
						if((0x400 & fileop_code) != 0) {
							String metadataCopy = null;
							if(!StringPath.isNullorEmpty(cbData.metadata)){
								metadataCopy = cbData.metadata;}
							// As for files, 0x2000 keeps the source directory's metadata in place
							// for MoveDirMetadata.
							iret = DeleteDir(cbData.from_pathname, cbData.mdph, metadataCopy, fileop_flags | 0x2000, cbData.errh);
						}
						if (0 == iret){
							iret = MoveDirMetadata(cbData.remoteAreaRoot, cbData.from_pathname, cbData.pathname, cbData.mdph, cbData.metadata, fileop_flags, cbData.errh);
						}
					} else { 
							SDP.trace("rfsrv", "OsRfPerformFileOps", null, "Unsupported fileop flags/move");
					}
				} else {
					SDP.trace("rfsrv", "OsRfPerformFileOps", null, "Unsupported fileop type/move");
				}
			}
		} else if ((8 & fileop_code) != 0) {
			// Updates only handle metadata, and the 0x10 bit is not tested in this branch.
			if ((0x80 & fileop_code) != 0) {			    			    
				if ((4 & fileop_flags) != 0) {
					iret = UpdateExistingFileMetadata(cbData.mdph, cbData.pathname, cbData.filename, cbData.metadata, xfileop_flags, cbData.errh);
				} else if ((2 & fileop_flags) != 0) {
					iret = 0;
					if ((0x400 & fileop_code) != 0) {
						String metadataCopy = null;
						if(! StringPath.isNullorEmpty(cbData.metadata) && ((fileop_flags & 0x2000) != 0)) {
							metadataCopy = cbData.metadata;
						}
						iret = DeleteFile("", cbData.extra_sdata, cbData.mdph, metadataCopy, fileop_flags, cbData.errh);
					}
					if (0 == iret){
						iret = UpdateExistingDirMetadata(cbData.mdph, cbData.pathname, cbData.metadata, xfileop_flags, cbData.errh);
					}
				} else {	
					SDP.trace("rfsrv", "OsRfPerformFileOps", null, "Unsupported fileop flags/update");
				}
			} else {
				SDP.trace("rfsrv", "OsRfPerformFileOps", null, "Unsupported fileop type/update");
			}		
		} else {				
			SDP.trace("rfsrv", "OsRfPerformFileOps", null, "Unsupported fileop cmd");
		}
		SDP.trace("rfsrv", "OsRfPerformFileOps", null, "ret = %d", iret);
		
	    // Example: a final code of 0 gives 1, while 58 or -1 gives -1.
	    return (0 == iret? 1 : -1);
	}

	/**
	 * Copies the container identity from one blob to another only when both name a container and
	 * the two differ. The container uid is the project uid, or the baseline uid when the project
	 * uid is -1. Example: from has project 7, to has project -1 and baseline 3; 7 and 3 differ, so
	 * to gets project uid 7 and the project name, keeps baseline 3, and takes from's project
	 * version. A null from, or either side with both uids at -1, changes nothing.
	 */
	static void copyCommonRepositoryProperties(ItemDirMetadata from, ItemDirMetadata to) {
		
		if (from == null)
			return;

		// use the project uid, otherwise fall back to the baseline uid
		long fromContUid = from.getProjectUid();
		if(-1 == fromContUid) {
			fromContUid = from.getBaselineUid();
		}
		long toContUid = to.getProjectUid();
		if(-1 == toContUid) {
			toContUid = to.getBaselineUid();
		}

		boolean mergeLocalMode = (fromContUid != toContUid) &&
								 (fromContUid != -1) &&
								 (toContUid   != -1);   // do nothing if one of the repository specs is empty

		if(mergeLocalMode) {
			if( -1 != from.getProjectUid()) {
				to.setProjectUid(fromContUid);
				to.setProject(from.getProject());
			} else {
				to.setBaselineUid(fromContUid);
				to.setBaseline(from.getBaseline());
			}

			// The base project version is copied only when both blobs are directory blobs.
			to.setProjectVer(from.getProjectVer());

			if((to instanceof DirectoryMetadata) && (from instanceof DirectoryMetadata)){
				((DirectoryMetadata) to).setBaseProjectVer(((DirectoryMetadata) from).getBaseProjectVer());
			}
		}
		return;
	}

	/**
	 * After the common properties, and only under 0x1000000, also copies the project version, the
	 * item spec uid and the relroot, the last only when the target has none. Example: an empty
	 * target relroot with source /src becomes /src, while a target relroot that is already set
	 * stays. A null from changes nothing.
	 */
	static void copyItemRepositoryProperties(ItemMetadata from, ItemMetadata to, int flags) {

		if (from == null)
			return;
		
		copyCommonRepositoryProperties(from, to);
		
		boolean upgradeMetadata = (flags & 0x1000000) != 0;
		if(upgradeMetadata){
			to.setProjectVer(from.getProjectVer());

			to.setItemSpecUid(from.getItemSpecUid());
			
			// take the source relroot only if the target has none
			if ( (! StringPath.isNullorEmpty(from.getRelRoot())) && (StringPath.isNullorEmpty(to.getRelRoot())) ){
				to.setRelRoot(from.getRelRoot());
			}
		}
		return;
	}

	/**
	 * Directory version of copyItemRepositoryProperties: under 0x1000000 it also copies the dir
	 * uid and the base project version unconditionally, and the relroot only when the target has
	 * none.
	 */
	static void copyDirRepositoryProperties(DirectoryMetadata from, DirectoryMetadata to, int flags) {

		if (from == null)
			return;
		
		copyCommonRepositoryProperties(from, to);
		
		boolean upgradeMetadata = (flags & 0x1000000) != 0;
		if(upgradeMetadata){
			to.setProjectVer( from.getProjectVer());

			to.setDirUid(from.getDirUid());
			
			to.setBaseProjectVer(from.getBaseProjectVer());

			// take the source relroot only if the target has none
			if ( (! StringPath.isNullorEmpty(from.getRelRoot())) && (StringPath.isNullorEmpty(to.getRelRoot())) ){
				to.setRelRoot(from.getRelRoot());
			}
		}
		return;
	}
}
