/*
 * Fills a list of workarea file requests through a local participant cache directory (PLCD) in
 * three phases driven by fetchFiles. Create-file requests missing from the PLCD are first claimed
 * through per-file lock files, fetched in batches into staged files from a library cache or item
 * library, checked against their recorded length and checksum, and committed; requests another
 * holder is already fetching are polled until their locks come free. Every request is then applied
 * to the workarea from the PLCD, read ahead through the nested PLCDFileCache buffer. Requests
 * marked as PLCD exclusions on the way are finally fetched straight into the workarea, with
 * per-request flags, result codes and the plcdExclusions counter carrying state between phases.
 */
package com.fenmemex.dmnet;

import com.fenmemex.dmfile.DMConfig;
import com.fenmemex.dmfile.FilePath;
import com.fenmemex.dmfile.FilePlatforms;
import com.fenmemex.dmfile.MSGErrHandler;
import com.fenmemex.dmfile.SDP;
import com.fenmemex.dmfile.filelock.PLCDFileLockImpl;
import com.fenmemex.dmfile.metadb.MetadataProvider;
import com.fenmemex.dmfile.progress.CancelMonitor;
import com.fenmemex.dmfile.progress.ProgressListener;
import com.fenmemex.dmfile.utility.Bytes;
import com.fenmemex.dmfile.utility.StringUtils;
import com.fenmemex.dmnet.plcd.PLCDManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * 
 * Performs basic processing of file requests against local Participant Local Cache Directory (PLCD).
 * 1. Phase 1: prefetch files missing from the PLCD from library caches/item libraries into the PLCD.
 * 2. Phase 2: perform IHS-related processing of prefetched files.
 * 3. Phase 3: fetch files from the PLCD into workarea, then fetch PLCD exclusions from library cache/server.
 *
 * 
 */
class EmbeddedPLCDManager 
{
    /**
     * Tracing switch read once from the DM_PLCD_TRACE symbol when the class loads, defaulting to
     * false; every SDP.trace call in the outer class passes it together with the trcf category and
     * the class name below.
     */
    static final boolean trc                              = DMConfig.getInstance().getBooleanSymbol("DM_PLCD_TRACE", false);
    static final String EMBEDDED_PLCD_MANAGER_IMPL        = EmbeddedPLCDManager.class.getName();
    static final String trcf 							  = "plcd";

	/**
	 * Parent connection: its RPC server error handler receives every warning raised here, its
	 * request handler is lent to remote connections during bulk calls, and it is cast to LCNetClnt
	 * to look up other connections, so it must be an LCNetClnt at run time.
	 */
	LCNetConnection 				conn;
	/**
	 * Answers isExcluded, isCached and find for requests, reports whether delta lookups are
	 * enabled, and commits staged files into the PLCD.
	 */
	PLCDManager 					manager;
	/**
	 * Indexed by each request's getRealLibConnSpecKey(); the grouping code always writes slot 0 of
	 * its count array, so the list needs at least one element.
	 */
	List<ConnSpec> 					connSpecs;
    /**
     * Full request list; phase 1 works on a sorted copy holding only create requests, while the
     * PLCD-to-workarea phase walks this list by index from 0 to its size.
     */
    List<FileRequest> 				fileRequests;
    /**
     * May be null; cancellation and progress are read from it, and the remote-call paths fall back
     * to RPCReqHandlerImpl.getDownloadContext(conn) when it is absent.
     */
    RemoteCommandContext            downloadContext;
    int                             currentTransferNo;
    		
    /**
     * The IHS node and token are added as extra entries to the user dirname pool of library cache
     * calls when both are non-empty; a non-empty tunnel proxy URL is added the same way, replaces
     * the node name of direct item library connections, and triggers the tunnelling capability
     * check on the library cache.
     */
    String ihsNode, ihsToken, tunnelProxyUrl;
    /**
     * When true, item library prefetch re-uses the parent connection and calls
     * rpcRFBulkDirectWriteBackViaDMAPPSRV, and library cache calls carry option bit 4.
     */
    boolean enableFetchViaDMAPPSRV;
    /**
     * Library cache node, port, user and password from setLibcacheInfo; the node also decides
     * haveLibraryCache().
     */
    String s_node_s, s_port_s, s_user_s, s_pass_s;
    
    /**
     * Both values are forwarded to the library cache fetch calls and to the workarea writer; a
     * non-empty root also selects how the metadata provider is created in the direct fetch.
     */
    String remoteAreaPath;
    String remoteAreaRoot;
    		
	/**
	 * Read by fetchFiles before any work: only zero lets the prefetch phases run. It grows when
	 * the manager excludes a request, when a prefetched file fails its length or checksum check,
	 * and when a PLCD read or workarea write fails verification; fetchExcludedFiles returns at
	 * once while it is zero.
	 */
	int plcdExclusions; // Number of failed PLCD file requests.
	/**
	 * Progress total in bytes; prefetchFiles adds the lengths of the cache misses and restarts the
	 * progress listener with the sum.
	 */
	long totalWorkUnits; 
	
	/**
	 * At most this many claimed misses go into one remote call, so at most this many PLCD lock
	 * files are held at once by one batch.
	 */
	static int getPrefetchBatchSize() { return 5000; }
	
	/**
	 * Delegates to RPCReqHandlerHelper so the fetch loop and the message filter use the same test
	 * for create operations.
	 */
	static boolean is_create_file_op(int fileop_code) { return RPCReqHandlerHelper.isCreateFileOp(fileop_code); }
	
	
    /**
     * Node, port and credentials of one item library connection; the port stays a string and is
     * parsed where a node name is built, a non-numeric or non-positive value leaving the port out.
     */
    static class ConnSpec
    {
        String node, port, user, pass;
    }
    
	/**
	 * Stores references only; the optional settings below go through setters and must be applied
	 * before fetchFiles, above all setPlcdExclusions, which fetchFiles reads first.
	 */
	public EmbeddedPLCDManager(
			LCNetConnection             conn,
			PLCDManager                 manager,
			List<ConnSpec>              connSpecs,
			List<FileRequest>           fileRequests,
			RemoteCommandContext        downloadContext,
			String                      remoteAreaPath,
			String                      remoteAreaRoot
			)
	{
		this.conn            = conn;
		this.manager         = manager; 
		this.connSpecs       = connSpecs;
		this.fileRequests    = fileRequests;
		this.downloadContext = downloadContext;
		this.remoteAreaPath  = remoteAreaPath;
		this.remoteAreaRoot  = remoteAreaRoot;
	}
	
	/**
	 * A non-zero count here makes fetchFiles skip the prefetch into the PLCD and go straight to
	 * the workarea phases.
	 */
	void setPlcdExclusions(int plcdExclusions) {
	    this.plcdExclusions = plcdExclusions;
	}
	void setEnableFetchViaDMAPPSRV(boolean enableFetchViaDMAPPSRV) {
        this.enableFetchViaDMAPPSRV = enableFetchViaDMAPPSRV;
    }
	void setIHSnode(String ihsConnectionNode) {
	    this.ihsNode = ihsConnectionNode;
    }
	void setIHStoken(String ihsConnectionToken) {
	    this.ihsToken = ihsConnectionToken;
    }
	void setTunnelProxyUrl(String tunnelProxyUrl) {
	    this.tunnelProxyUrl = tunnelProxyUrl;
    }
	/**
	 * Stores the library cache endpoint as given; a null node makes haveLibraryCache() false, so
	 * all later fetches go to the item library or server.
	 */
	void setLibcacheInfo(String node, String port, String user, String pass) {
	    s_node_s = node;
	    s_port_s = port;
	    s_user_s = user;
	    s_pass_s = pass;
	}
	void setTotalWorkUnits(long totalWorkUnits) {
	    this.totalWorkUnits = totalWorkUnits; // total work in bytes.
	}
	
    /**
     * False when no node is set or the node equals a fixed sentinel string; in both cases the
     * library cache connection is never opened.
     */
    boolean haveLibraryCache() { return (s_node_s != null) && (!s_node_s.equals("$serena$plcd$")); }

    /**
     * 
     * @return true if the current operation has been cancelled, false otherwise.
     */
    boolean isCancelled()
    {
        // Checks the context flag first and then the cancel monitor; copying a monitor cancel into
        // the context makes later calls return on the first test and lets code that only reads the
        // context flag, such as the PLCD file cache loop, see the cancel too.
        if (downloadContext != null)
        {
            if (downloadContext.isCancelled()) return true;

            CancelMonitor cancelMonitor = downloadContext.getCancelMonitor(); 
            if (cancelMonitor != null && cancelMonitor.isCancelled()) 
            {
                downloadContext.setCancelled(true);
                return true;
            }
        }

        return false;
    }

    /**
     * Phase 1: prefetches files missing from the PLCD from library caches/item libraries into the PLCD.
     * Phase 2: performs IHS-related processing.
     * Phase 3: gets files from PLCD into workarea, then fetches PLCD exclusions.
     * 
     * @return result code
     */
    int fetchFiles() 
    {
        SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "fetchFiles:");
        // requestCount bounds the PLCD-to-workarea phase, which covers every request and not only
        // the create requests handled by the prefetch.
        final int numRequests = fileRequests.size();
        final int requestCount = numRequests;
        
        // A sorted copy is built so the per-connection-spec grouping in the prefetch sees requests
        // of each spec next to each other.
        final List<FileRequest> createRequests = buildFileTransferList();
        
        int result = 0;
        
        // Prefetch and the IHS hook run only when no exclusions were set in advance; prefetchFiles
        // itself may raise plcdExclusions for requests the manager excludes.
        if (plcdExclusions == 0)
        {
            prefetchFiles(createRequests);
            performIHSProcessing(createRequests);
        }
        // Non-create requests in this range are not read from the PLCD; they become file-system
        // operations performed inline.
        final int offset = 0;
        result = fetchFilesFromPlcd(offset, requestCount);
        // A failure that is not a cancel ends the run without fetching exclusions; a cancelled run
        // still enters fetchExcludedFiles, which then marks each remaining group with -3 instead
        // of calling out.
        if (! isCancelled() && result != 0)
        {
            SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "fetchFiles: failed to get files from PLCD");
        }
        else
        {
            result = fetchExcludedFiles();
            if (! isCancelled() && result != 0)
            {
                SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "fetchFiles: failed to get files from library cache/server");
            }
        }
        
        
        // Cancellation outranks every other outcome, so a partly failed but cancelled run reports
        // -3.
        if (isCancelled())
        {
            // Overwrite previous result if cancelled. 
            result = -3;
        }
        
        return result;
    }

    /**
     * Prefetches files from library caches/item library (if required) into the Participant Local Cache Directory 
     * and then waits until all inprogress transfers are completed (if required).
     *  
     * @param fileRequests file requests. 
     */
    private void prefetchFiles(List<FileRequest> fileRequests)
    {
        // Returning before the try block means cleanupLockFiles is not called, which is fine
        // because no lock objects exist yet.
        if (fileRequests == null || fileRequests.isEmpty()) return;
        //
        SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "prefetchFiles:started");
        //
        long totalPrefetchWorkUnits = 0;
        int totalPrefetchCacheMisses = 0;
        //
        try
        {
            for (int i = 0; i < fileRequests.size(); i++) 
            {
                // All per-request PLCD state is reset so flags and locks from an earlier pass over
                // the same request objects cannot leak into this one; clearing the lock makes
                // cleanupLockFiles touch only locks created in this pass.
                FileRequest fr = fileRequests.get(i);
                fr.setCacheMiss(false);
                fr.setInprogressTransfer(false);
                fr.setPlcdExclusion(false);
                fr.setPlcdLockOwner(false);
                fr.setPlcdLock(null);
                
                // An excluded request is never treated as a miss, so it is neither locked nor
                // prefetched and is left for the final exclusion fetch.
                if (manager.isExcluded(fr))   
                {
                    fr.setPlcdExclusion(true);
                    plcdExclusions++;  
                }
                else if (!manager.isCached(fr)) // Quick check outside of lock protection. 
                {
                    // This unlocked check can be stale; checkMissedRequestUnderLock repeats it
                    // under the lock before anything is fetched. Example: misses of 3000 and 2000
                    // bytes give 5000 extra work units and a count of 2.
                    fr.setCacheMiss(true);
                    totalPrefetchWorkUnits += fr.getRealLibFileLength();
                    totalPrefetchCacheMisses++;    
                } 
                
                // On cancel the scan stops; later requests keep their reset flags, so they are
                // neither misses nor exclusions for the rest of this pass.
                if (isCancelled()) break;
            }
            
            // No misses means nothing to fetch or wait for; the return still runs the finally
            // block, which finds no lock objects.
            if (totalPrefetchCacheMisses == 0)
            {
                SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "prefetchFiles:no missed files.");
                return;
            }
            
            // Update total work units after the PLCD is checked for existing files.
            if (! isCancelled() && totalPrefetchWorkUnits > 0 && downloadContext != null)
            {
                totalWorkUnits += totalPrefetchWorkUnits;
                ProgressListener progressListener = downloadContext.getProgressListener();
                if (progressListener != null)
                {
                    progressListener.start(totalWorkUnits);
                }
            }
            
            // Checked again because the progress update above may take time and a cancel must stop
            // before any lock is taken.
            if  (isCancelled()) return;
            
            // Prefetch cache misses.
            prefetchCacheMisses(fileRequests);
            // Wait for inprogress files.
            waitForInprogressFiles(fileRequests);
    		
            
        }  
        finally
        {
            // Remove lock files left by the prefetch.
            cleanupLockFiles(fileRequests);
        }
        
        // Reached only on normal completion; the early returns inside the try block skip this
        // trace.
        SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "prefetchFiles:finished");
    }
    
    /**
     *  Cleans up temporary lock files left from prefetch operations.
     * 
     * @param fileRequests file requests.
     */
    private void cleanupLockFiles(List<FileRequest> fileRequests)
    {
        // Runs from the finally block of prefetchFiles, so lock files are handled even when the
        // prefetch or wait throws or returns early.
        SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "cleanupLockFiles:started");
        for (int i = 0; i < fileRequests.size(); i++) 
        {
            FileRequest fr = fileRequests.get(i);
            // Only misses that reached checkMissedRequestUnderLock have a lock object; requests
            // never claimed are skipped.
            if (fr.isCacheMiss() && fr.getPlcdLock() != null)
            {
                // A cancel stops cleanup at once, leaving the remaining lock files on disk.
                if (isCancelled()) return;
                
                boolean removeAllowed = false;
                try
                {
                    // The lock is taken briefly again: a lock file is deleted only when this
                    // caller holds it and the PLCD now has the file, so a holder still
                    // transferring keeps its lock file and waiters keep seeing it.
                    fr.getPlcdLock().tryLock();
                    if (fr.getPlcdLock().isLocked()) 
                    {
                        removeAllowed = manager.isCached(fr); // Inside lock protection. 
                    }
                } 
                finally
                {
                    // Released in finally so the lock is not kept even if the check above throws.
                    fr.getPlcdLock().release();
                }
                
                if (removeAllowed)
                {
                    SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "cleanupLockFiles: Remove lock file '%s'", fr.getPlcdLockFilename());
                    safeDeleteFile(fr.getPlcdLockFilename());
                }
            }
        }
        SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "cleanupLockFiles:finished");
    }
    
    /**
     * The boolean result of File.delete is ignored and any exception is only traced, so a failed
     * delete never stops the surrounding loop.
     */
    private void safeDeleteFile(final String path)
    {
        try
        {
            new File(path).delete();
        }
        catch(Exception e)
        {
            SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "safeDeleteFile: exception '%s'", e.toString());
        }
    }

    /**
     * Clears the in-progress state of the request if its lock can be acquired.
     * 
     * @param fr file request. 
     */
    private void checkInProgressRequestUnderLock(FileRequest fr) 
    {
        // Expects the lock object created by checkMissedRequestUnderLock; requests are only marked
        // in progress there, so it is always present when this is called from the wait loop.
        try
        {
            fr.getPlcdLock().tryLock();
            // An invalid lock means the lock file could not be created; the request is taken out
            // of the wait with a warning so the poll loop cannot spin on it forever.
            if (fr.getPlcdLock().isValid())
            {
                if (fr.getPlcdLock().isLocked()) 
                {
                    // Lock acquired: the other transfer has finished.
                    fr.setInprogressTransfer(false);
                }
            }
            else
            {
                // Can't lock file.
                conn.getRPCSrvErrorHandler().add("MDHDMN4400015W", String.format("Error: Failed to create lock file '%s'", fr.getPlcdLockFilename())); 
                fr.setInprogressTransfer(false);
            }
        } 
        finally
        {
            // Always released, including after a successful acquire: holding the lock was only
            // needed to learn that the other transfer had ended.
            fr.getPlcdLock().release();
        }
    }

    /**
     * Waits for inprogress files.
     * 
     * @param fileRequests file requests. 
     */
    private void waitForInprogressFiles(List<FileRequest> fileRequests) 
    {
        // Polls until no claimed request is marked in progress; a request leaves that state once
        // its lock can be acquired or found invalid.
        SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "waitForInprogressFiles:started");
        
        try
        {
            // Each round counts requests still in progress after one lock attempt each; the loop
            // ends when a round counts zero.
            while (true) // Check until in progress files exist
            {
                int activeCount = 0;
                for (int i = 0; i < fileRequests.size(); i++) 
                {
                    FileRequest fr = fileRequests.get(i);
                    if (fr.isInprogressTransfer())
                    {
                        // A cancel returns without clearing the remaining in-progress flags.
                        if  (isCancelled()) return;
                        
                        checkInProgressRequestUnderLock(fr);
                        if (fr.isInprogressTransfer()) activeCount++;
                    }
                }
                
                if (activeCount == 0)
                {
                    // If there are now no active requests, exit.
                    break;
                }
                // Waits 10 ms between rounds, so each waiting request is retried about 100 times a
                // second.
                Thread.sleep(10);
            }
        }
        catch (InterruptedException e)
        {
            // The warning is recorded and the interrupt status restored, so code further up the
            // stack still sees the interrupt.
            conn.getRPCSrvErrorHandler().add("MDHDMN4400016W", String.format("Error: Failed to wait for inprogress files", e)); 
            Thread.currentThread().interrupt();
        }
        SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "waitForInprogressFiles:finished");
    }

    /** 
     * Prefetches cache misses from library caches/item libraries into the Participant Local Cache Directory.
     * 
     * @param fileRequests file requests.
     */
    private void prefetchCacheMisses(List<FileRequest> fileRequests) 
    {
        // Called only from prefetchFiles with the sorted create-request list; requests that are
        // not misses are filtered later by checkMissedRequestUnderLock.
        SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "prefetchCacheMisses:started");
        
        // Falls back to the context registered for the connection when no explicit download
        // context was given.
        RemoteCommandContext rcc = downloadContext != null ? 
        		downloadContext : RPCReqHandlerImpl.getDownloadContext(conn);
        
    	final ProgressListener currentProgressListener = (rcc != null) ? rcc.getProgressListener() : null;
    	
    	PLCDTransferMonitor listenerProxy = null;
    	if (currentProgressListener != null)
    	{
    		// The current listener is wrapped in a PLCDTransferMonitor only once; if one is
    		// already installed it is re-used, so repeated calls do not stack proxies. The proxy
    		// stays installed on the context after this method.
    		if (!(currentProgressListener instanceof PLCDTransferMonitor))
    		{
    			listenerProxy = new PLCDTransferMonitor(currentProgressListener, fileRequests);
    			rcc.setListener(listenerProxy);
    		}
    		else
    		{
    			listenerProxy = (PLCDTransferMonitor) currentProgressListener;
    		}
    	}

        
    	// The state-unit start and end calls bracket all batches of this prefetch for the monitor.
    	if (listenerProxy != null) 
            listenerProxy.startStateUnit(5);
        
        final int numRequests = fileRequests.size();
        // The offset walk below treats the requests of spec 0 as first, then spec 1, and so on, so
        // the list must already be in that order; the caller passes a list sorted by FileRequest's
        // natural order.
        final int numLibs = connSpecs.size();
        
        // Example with three specs and keys 0,0,1,2,2,2: counts become 2,1,3 and the groups cover
        // index ranges [0,2), [2,3) and [3,6). With one spec every request goes to group 0 without
        // reading its key.
        int[] libFileCounts = new int[numLibs];
        int offset = 0;
        
        // If more than 1 library cache/item library is used then count the requests of each library cache/item library.
        if (numLibs > 1)
        {
            for (int i = 0; i < numRequests; i++)
            {
                FileRequest fr = fileRequests.get(i);
                libFileCounts[fr.getRealLibConnSpecKey()]++;
            }
        }
        else libFileCounts[0]= numRequests;
        
        
        // Specs with no requests are skipped without advancing the offset.
        for (int i = 0; i < numLibs; i++)
        {
            // For each library cache/item library connection specification in the list get the file count
            // in the corresponding group, if any, and make a library cache/item library remote call 
            int numLibFiles = libFileCounts[i];
            if (numLibFiles != 0)
            {
                // Once cancelled, each later group is marked -3 without a remote call, so every
                // request ends with a result.
                if (isCancelled())
                {
                    setsDefaultResult(fileRequests, offset, offset + numLibFiles, -3);
                }
                else
                {
                    prefetchFilesIntoPlcdFromLibcacheOrItemLibrary(connSpecs.get(i), fileRequests, offset, offset + numLibFiles);
                }
                // Advanced in both branches so the next group starts right after this one.
                offset += numLibFiles;
            }
        }
        
        
        // Ends the unit with 0 regardless of the per-file results.
        if (listenerProxy != null) 
            listenerProxy.endStateUnit(5, 0);
        
        SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "prefetchCacheMisses:finished");
    }
    
    /**
     * Checks under lock if the PLCD file is missing from the PLCD. The lock is kept for missed files.
     * 
     * @param fr file request. 
     * @return true if the file is missed and this request owns its lock.
     */
    boolean checkMissedRequestUnderLock(FileRequest fr)
    {
        // Non-misses get no lock object, which keeps them out of the wait loop and lock cleanup.
        if (!fr.isCacheMiss()) return false;
        // A new lock object is created per call, replacing any earlier one on the request.
        fr.setPlcdLock(new PLCDFileLockImpl(fr.getPlcdLockFilename())); 

        boolean missed = false;
        try
        {
            // Three outcomes: lock acquired and file still missing makes this request the owner;
            // lock held elsewhere marks it in progress; lock file not creatable gives result -2.
            fr.getPlcdLock().tryLock();
            if (fr.getPlcdLock().isValid())
            {
                if (fr.getPlcdLock().isLocked()) 
                {
                    // Rechecked under the lock because another holder may have committed the file
                    // after the unlocked check in prefetchFiles; a file found cached here is
                    // simply not fetched.
                    if (!manager.isCached(fr))
                    {
                        // A file is available by lock but it still isn't available in the PLCD. 
                        fr.setPlcdLockOwner(true);
                        // Only the owner fetches and deletes the stale staged file, and it keeps
                        // the lock until the batch commit in the caller releases it.
                        missed = true;
                        SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "checkMissedRequestUnderLock: Mark '%s' as missed.", fr.getPlcdFileName());
                        // Remove any stale staged file. 
                        safeDeleteFile(fr.getPlcdStagedFileName());
                    } 
                    else
                    {
                        SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "checkMissedRequestUnderLock: Return non-missed status for '%s'.", fr.getPlcdFileName());
                    }
                } 
                else
                {
                    // File already locked, i.e. is in progress. 
                    SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "checkMissedRequestUnderLock: Mark '%s' as in-progress.", fr.getPlcdFileName());
                    // The lock is released below since this request is not the owner; the wait
                    // loop later polls it until the other holder ends.
                    fr.setInprogressTransfer(true);
                }
            }
            else
            {
            	// With result -2 the request is skipped by the direct fetch, which ignores
            	// requests whose result is not 0.
            	String msg = "Error: Failed to create lock file '%s'";
                conn.getRPCSrvErrorHandler().add("MDHDMN9500001W", String.format(msg, fr.getPlcdLockFilename())); 
                fr.setResult(-2);
                fr.setPlcdLockOwner(false);
            }
        } 
        finally
        {
            // Release lock if not the lock owner.
            if (!fr.isPlcdLockOwner())
                fr.getPlcdLock().release();
        }
        
        // True only for the owner case, so the caller batches exactly the requests whose lock it
        // holds.
        return missed;
    }

    /** 
     * Prefetches files from the same library cache into the Participant Local Cache Directory.
     * 
     * @param cs connection specification.
     * @param fileRequests file requests.
     * @param begin
     * @param end
     */
    private void prefetchFilesIntoPlcdFromLibcacheOrItemLibrary(ConnSpec cs, List<FileRequest> fileRequests, int begin, int end) 
    {
        // Claims each request in the range under its lock, sends the claimed ones in batches, then
        // commits and unlocks each batch before claiming more.
        SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "prefetchFilesIntoPlcdFromLibcacheOrItemLibrary:started");
        
        // Cache misses are fetched in batches of getPrefetchBatchSize() files.

        int remaining = end - begin;
        
		// Example: 12000 claimed requests flush at 5000, at 10000 and with the last 2000 when
		// remaining reaches 0. If nothing is claimed in the last stretch, an empty batch is sent,
		// and the fetch helpers return at once for zero files.
		final int batchSize = getPrefetchBatchSize();
        List<FileRequest> cacheMisses = new ArrayList<FileRequest>(batchSize);
        for (int i = begin; i < end; i++)
        {
            FileRequest fr = fileRequests.get(i);
            // Requests not claimed (already cached, in progress or failed) still count down
            // remaining so the last batch is flushed.
            if (checkMissedRequestUnderLock(fr)) 
            {
                SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "prefetchFilesIntoPlcdFromLibcacheOrItemLibrary: Add '%s' to missed list.", fr.getPlcdFileName());
                cacheMisses.add(fr);
            }
                    
            remaining--;
            if (cacheMisses.size() == batchSize || remaining == 0)
            {
                SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "prefetchFilesIntoPlcdFromLibcacheOrItemLibrary: Fetching N=%d items. (remaining=%d batchSize=%d).", cacheMisses.size(), remaining, batchSize);
                
                // One-element array used as an out-parameter so the library cache helper can
                // report a missing tunnelling capability.
                boolean[] libcache_does_not_support_tunnel_proxy = new boolean[]{false};
                // When the library cache connection fails, its helper sets result -2 for the batch
                // and leaves the flag false, so no item library fallback happens for that batch.
                if (haveLibraryCache())
                    // Fetch from the library cache first.
                    prefetchFilesIntoPlcdFromLibcache(cs, cacheMisses, 0, cacheMisses.size(), libcache_does_not_support_tunnel_proxy);
                
                // Falls back to the item library when there is no library cache or it cannot
                // tunnel; in the second case the library cache helper returned before touching any
                // result.
                if (! haveLibraryCache() || libcache_does_not_support_tunnel_proxy[0])
                    // Fetching directly from the server.
                    prefetchFilesIntoPlcdFromItemLibrary(cs, cacheMisses, 0, cacheMisses.size());
                
                // Each batch entry is settled here: committed or discarded, then unlocked.
                for (int j = 0; j < cacheMisses.size(); j++)
                {
                    FileRequest frm = cacheMisses.get(j);
                        
                    // Only a zero result is committed; a failed commit turns it into -2 so the
                    // staged file is deleted below.
                    if (frm.getResult() == 0)
                    {
                        // Commit staged file into the PLCD.
                        if (! manager.commitStaged(frm.getSpecUid(), frm.getFileVersion()))
                            frm.setResult(-2);
                    }
                    
                    // A failed request never leaves its staged file behind, including after a
                    // failed commit.
                    if (frm.getResult() != 0) safeDeleteFile(frm.getPlcdStagedFileName());
                    
                    // The lock is released after the commit, so a waiter that then acquires it
                    // finds the final file in the PLCD; failed requests are unlocked too.
                    if (frm.isPlcdLockOwner())
                    {
                        // Release lock ownership and unlocks the requested file.
                        frm.setPlcdLockOwner(false);
                        frm.getPlcdLock().release();
                    }
                }
                
                // The list is cleared but its capacity is kept for the next batch.
                cacheMisses.clear();
            }
        }
        
        SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "prefetchFilesIntoPlcdFromLibcacheOrItemLibrary:finished");
    }

    /**
     * Prefetches cache misses from dimensions server into the PLCD.
     * 
     * @param cacheMisses
     */
    private void prefetchFilesIntoPlcdFromItemLibrary(ConnSpec cs, List<FileRequest> cacheMisses, int begin, int end)
    {
        // Item library prefetch in two passes: first with delta lookups allowed, then a retry
        // without them for each request that answered -7.
        SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "prefetchFilesIntoPlcdFromItemLibrary:");
        
        int cacheMissesCount = cacheMisses.size();
        SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "prefetchFilesIntoPlcdFromItemLibrary: cacheMissesSize='%d'.", cacheMissesCount);
        // First try delta compression.
        prefetchFilesIntoPlcdFromItemLibrary(cs, cacheMisses, begin, end, true);
        
        List<FileRequest> deltaFailedRequests = new ArrayList<FileRequest>();
        // Example: in a batch of three, if only the second answers -7, it alone is sent again with
        // delta lookups off and its -7 is overwritten by the new result.
        for (int i = begin; i < end; i++)
        {
            // Prepare a list of and re-try failed global delta lookups. 
            FileRequest fr = cacheMisses.get(i);
            if (fr.getResult() == -7) deltaFailedRequests.add(fr);
        }
        
        int numDeltaFailed = deltaFailedRequests.size();
        if ( numDeltaFailed > 0)
        {
            SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "prefetchFilesIntoPlcdFromItemLibrary: delta recovery started for '%d' files.", numDeltaFailed);
            // Attempt to get files without global delta.
            prefetchFilesIntoPlcdFromItemLibrary(cs, deltaFailedRequests, 0, numDeltaFailed, false);
        }
    }

    /**
     * Returns a PLCD item revision to perform a delta lookup (that can be used for delta compression on server) for new file version (or 0 if nothing found).
     * 
     * @param fr file request
     * @return the nearest PLCD item revision, or 0
     */
    private int findNearestPlcdItemRevision(FileRequest fr)
    {
        // Returns a version only when bit 0x200 of the real library open flags is set, the manager
        // has delta enabled and find reports something other than NOT_FOUND; the found version is
        // then sent in the next-generation slot of the request. Otherwise 0, which callers read as
        // no delta base.
        int nearest = 0;
        
        // Do not compress if the server does not allow delta for this file.
        if ((fr.getRealLibOpenFlags() & 0x200) !=0)
        {
            if (manager.isDeltaEnabled())
            {
                PLCDManager.FoundFileInfo ffi = new PLCDManager.FoundFileInfo();
                if (manager.find(fr.getSpecUid(), fr.getFileVersion(), ffi) !=  PLCDManager.PLCDFindResult.NOT_FOUND)
                {
                    nearest = ffi.fileVersion;
                }
            }
        }
        
        SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, 
        		"findNearestPlcdItemRevision: delta compression status='%b' nearest='%d' file='%s' plcdDeltaEnabled='%b' deltaAllowedByServer='%b'", 
        		nearest != 0, nearest, fr.getPlcdFileName(), manager.isDeltaEnabled(), (fr.getRealLibOpenFlags() & 0x200)!=0);

        return nearest;
    }

    /**
     * Fetches files from the Participant Local Cache Directory directly or through the cached fetch to workarea files.
     *
     * @param begin
     * @param end
     * @return Transfer result code.
     */
    private int fetchFilesFromPlcd(final int begin, final int end)
    {
        // The configuration symbol is read on every call; both branches end in
        // directFetchFilesFromPlcd.
        SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "fetchFilesFromPlcd:");

        boolean useDirectFetch = true;
        
        if (DMConfig.getInstance().getBooleanSymbol("FORCE_CACHED_FETCH_FROM_PLCD", false))
        {
            useDirectFetch = false;
        }
        
        if (useDirectFetch)
        {
            return directFetchFilesFromPlcd(begin, end);
        }
        else
        {
            return cachedFetchFilesFromPlcd(begin, end); 
        }
    }
    
    /**
     * Cached fetch of files from the PLCD; delegates to the direct fetch.
     * 
     * @param begin
     * @param end
     * @return Transfer result code.
     */
    private int cachedFetchFilesFromPlcd(final int begin, final int end) 
    {
        // Performs exactly the work of directFetchFilesFromPlcd over the same range.
        SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "cachedFetchFilesFromPlcd:");
        return directFetchFilesFromPlcd(begin, end);
    }
    
    /**
     * Fetches files directly from the Participant Local Cache Directory to workarea files.
     *
     * @param begin
     * @param end
     * @return Transfer result code.
     */
    private int directFetchFilesFromPlcd(final int begin, final int end) 
    {
        // Walks the range once, reading PLCD files ahead through PLCDFileCache, applying each
        // request to the workarea and turning bad reads or writes into exclusions; after the first
        // disk error every later request is only marked -1.
        SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "directFetchFilesFromPlcd:");

        // With no remote area root the first request's user filename is used, so the range must
        // then be non-empty.
        String fullname = !StringUtils.isEmpty(remoteAreaRoot) ? remoteAreaRoot : fileRequests.get(begin).getUserFilename(); 
        MetadataProvider mdp = MetadataProvider.providerFor(fullname, StringUtils.isEmpty(remoteAreaRoot), conn.getRPCSrvErrorHandler());
        // The file cache reads ahead over the same range and sets cache keys on the requests it
        // loads.
        PLCDFileCache fileCache = new PLCDFileCache(downloadContext, fileRequests, begin, end, conn.getRPCSrvErrorHandler()); 
        
        int result = 0;  // Overall result status of fetching files from PLCD into workarea.

        // noDiskErrors decides the final -2; errorsFound switches the loop into mark-only mode
        // after the first failure.
        int noDiskErrors = 0;        
        int fetchFileRet = 0;
        boolean errorsFound = false;

        try
        {
            for (int i = begin; i < end; i++)
            {
                // Called on every iteration but refills only after all entries of the previous
                // round were released, so the read-ahead advances in step with the loop.
                fileCache.prefetchFiles();
                
                boolean is_file_write, is_file_move_and_write, is_replace_folder, is_delete_at_moved_from, is_inline_vfs_op;
                
                FileRequest fr = fileRequests.get(i);
        
                // Requests already failed, including those the cache marked -3 on cancel, are
                // skipped.
                if (fr.getResult() != 0)
                {
                    continue;
                }
                                
                if (isCancelled())
                {
                    fr.setResult(-3);
                    continue;
                }
                
                // Exclusions are left untouched for fetchExcludedFiles.
                if (fr.isPlcdExclusion())
                {
                    // Skip PLCD exclusions.
                    continue; 
                }
                    
                PLCDFileCache.PLCDCacheEntry pe = null; 
                
                // -1 means no cache entry was made, in which case pe stays null and fetchFile
                // receives null.
                if (fr.getCacheKey() != -1)
                {
                    pe = fileCache.getCacheEntry(fr.getCacheKey()); // returned file info
                    if (pe != null)
                    {
                        // Released right after lookup so the next refill can start once every
                        // entry of this round is taken, even when this one fails its checks.
                        fileCache.releaseCachedEntry(fr.getCacheKey()); // signal to the cache we have consumed this file
                        
                        // Three checks: the file was never read, its size on disk differs from the
                        // recorded library length, or fewer bytes were read than recorded.
                        // Example: recorded 2048, file size 2048, read 1500 fails the third check.
                        if (pe.bytesRead < 0)
                        {
                            fr.setResult(-2);
                            String msg = "Error: Failed to prefetch PLCD file '%s': '%s'";
                            conn.getRPCSrvErrorHandler().add("MDHDMN4400017W", String.format(msg, fr.getPlcdFileName(), pe.errorMessage));
                        }
                        else if (pe.actualFileLength != pe.fr.getRealLibFileLength())
                        {
                            //Actually read size is different to one provided by server.
                            fr.setResult(-2);
                            String errMsg = "Warning: Length for the PLCD file '%s' is different from the length recorded for the file '%s' (version '%s') from item library '%s'.\nPLCD file length = '%d'. Library length = '%s'.";
                            errMsg = String.format(errMsg, fr.getPlcdFileName(), fr.getRealLibFilename(), fr.getLibRevCurr(), fr.getRealLibDirname(), pe.actualFileLength, fr.getRealLibFileLength());
                            conn.getRPCSrvErrorHandler().add("MDHDMN4400018W", errMsg);
                            
                        }
                        else if (pe.bytesRead != pe.fr.getRealLibFileLength()) 
                        {
                            // Bytes read is not the total size, something went wrong. however pe.bytesRead <= pe.actualFileLength
                            fr.setResult(-2);

                            String errMsg = "Warning: Length for the PLCD file '%s' is different from the length recorded for the file '%s' (version '%s') from item library '%s'.\nPLCD file length = '%d'. Library length = '%s'.";
                            errMsg = String.format(errMsg, fr.getPlcdFileName(), fr.getRealLibFilename(), fr.getLibRevCurr(), fr.getRealLibDirname(), pe.bytesRead, fr.getRealLibFileLength());
                            conn.getRPCSrvErrorHandler().add("MDHDMN4400019W", errMsg);
                        }
                        
                        // A failed read is turned into an exclusion with result 0: the PLCD file
                        // is deleted, and the request is fetched again from the library cache or
                        // server in the last phase instead of failing the run.
                        if (fr.getResult() != 0)
                        {
                            // Delete potentially incorrectly prefetched file and exclude the PLCD file from processing. 
                            new File(fr.getPlcdFileName()).delete();
                            fr.setPlcdExclusion(true);
                            this.plcdExclusions++;
                            fr.setResult(0);
                        }
                    }
                }
                
                // After the first failure the remaining requests are marked as failed.
                if (errorsFound)
                {
                    // After the first disk error no more work is attempted; each later request
                    // reports -1.
                    fr.setResult(-1);
                } 
                else
                {
                    // Operation code 0 and create operations write a file; any other code is a
                    // file-system operation without content.
                    is_file_write = fr.getFileOp() == 0 || is_create_file_op(fr.getFileOp());
                    is_file_move_and_write = false;
                    is_replace_folder = false;
                    is_delete_at_moved_from = false;
                    is_inline_vfs_op = false;
                        
                    if (is_file_write)
                    {
                        // Bits 4, 0x100 and 0x400 of the operation ask for an inline step before
                        // the write; the remaining bits are not tested here.
                        is_file_move_and_write = (fr.getFileOp() & 4) != 0;
                        is_replace_folder = (fr.getFileOp() & 0x100) != 0;
                        is_delete_at_moved_from = (fr.getFileOp() & 0x400) != 0;

                        is_inline_vfs_op = is_file_move_and_write || is_replace_folder || is_delete_at_moved_from;
                    }
                    
                    // Op flag 0x2000 is mapped to bit 0x200000 of the user open flags, while
                    // 0x400000 is copied as the same bit; both change the request's flags in
                    // place.
                    if ( is_file_write && (fr.getFileOpFlags() & 0x2000) != 0)
                    {
                        fr.getFlags().u_open_flags |= 0x200000;
                    }
                    
                    if ( is_file_write && (fr.getFileOpFlags() & 0x400000) != 0)
                    {
                        fr.getFlags().u_open_flags |= 0x400000;
                    }
                    
                    // The inline step runs first; a return other than 1 fails the request and
                    // stops all later work.
                    if (is_inline_vfs_op) // Perform inline VFS operations if required. 
                    {
                        int ret = performVfsOperation(mdp, fr); // Perform operation inline (not via DimRF).
                        if (1 != ret)
                        {
                            noDiskErrors++;
                            errorsFound = true;
                            fr.setResult(-1); 
                        }
                        // Cleared so the same request falls through to the file write below.
                        is_inline_vfs_op = false; // Reset to trigger file fetch for the same request.
                    }

                    if (!errorsFound)
                    {
                        if (is_file_write) // Perform file fetch.
                        {
                            // A -3 set on the request while writing is kept instead of being
                            // overwritten by the returned code.
                            fetchFileRet = fetchFile(mdp, fr, pe);
                            
                            if (fr.getResult() != -3)
                            {
                                fr.setResult(fetchFileRet);
                            }
                            if (0 != fr.getResult())
                            {
                                noDiskErrors++;
                                errorsFound = true;
                            }
                        }
                        else // Perform VFS operation.
                        {
                            // Operations without content carry no checksum or length; a return of
                            // 1 maps to 0 and anything else to -1.
                            fr.setChecksum(0);
                            fr.setFileLength(0);
                            int ret = performVfsOperation(mdp, fr); // Perform a file-less operation (not via DimRF).
                            fr.setResult((1 == ret) ? 0 : -1);
                            if (0 != fr.getResult())
                            {
                                noDiskErrors++;
                                errorsFound = true;
                            }
                        }
                    }
                    // Cancelled requests and cancelled runs produce no message.
                    if (fr.getResult() != 0 && fr.getResult() != -3 && !isCancelled())
                    {
                        if (is_create_file_op(fr.getFileOp())) // Log messages are printed only for file creation operations. 
                        {
                            String msg = "Failed to copy file '%s' into file '%s' from PLCD.";
                            conn.getRPCSrvErrorHandler().add("MDHDMN4400020W", String.format(msg, fr.getPlcdFileName(), fr.getUserFilename()));
                        }
                    }
                }
            } // end for
            
            
            // Final code: -3 when cancelled, otherwise -2 if any disk error was counted, otherwise
            // 0.
            if (isCancelled()) result = -3;
            if (noDiskErrors > 0 && -3 != result)
            {
                result = -2;
            }
        } // end try
        finally
        {
            // Closed in finally so the provider is released even if the loop throws.
            if(mdp != null) mdp.close();
        }
        
        return result;
    }
    
    /**
     * Builds the operation data from the request's names and runs it through VfsFileSystemOps;
     * callers treat a return of 1 as success.
     */
    private int performVfsOperation(MetadataProvider mph, FileRequest fr)
    {
        FilePath target_fs = null, source_fs = null;
        String target_dir = null, target_name = null;
        String source_dir = null, source_name = null;

        // With operation bit 0x20 or op flag 2 the full names are passed as the directory
        // arguments unsplit and the name arguments stay null.
        if ( (fr.getFileOp() & 0x20) != 0 || (fr.getFileOpFlags() & 2) !=0)
        {
            // UTF8
            target_dir = fr.getUserFilename(); // Full UTF-8 filename of the target object (file or folder)
            source_dir = fr.getFromUserFilename();
        }
        else
        {
            // Target.
            target_fs = new FilePath(fr.getUserFilename()); // Native filename of the target object (file or folder)
            // Otherwise each name is split into its front path and final component.
            target_dir = target_fs.getPathFront();
            target_name = target_fs.getFile();

            // A source is built only for operation bit 4, the move bit also tested in the fetch
            // loop.
            if ((fr.getFileOp() & 4) != 0)
            {
                // Source is only necessary for file move (whether is it a file move operation or a move-then-write)
                source_fs = new FilePath(fr.getFromUserFilename()); // Native filename of the source object (file or folder)
                source_dir = source_fs.getPathFront();
                source_name = source_fs.getFile();
            }
        }

        //Perform the requested operation.
        VfsFileSystemOps.FileOpsData fops = fr.convertFileRequest(this, target_dir, target_name, source_dir, source_name, mph);
        // Returns the raw code; this class never interprets it beyond comparing with 1.
        return VfsFileSystemOps.OsRfPerformFilesystemOp(fops);
    }
    
    /*
     * Fetch a single file from the PLCD into the workarea.
     */
    private int fetchFile(MetadataProvider mph, FileRequest fr, PLCDFileCache.PLCDCacheEntry pe)
    {
        // Writes one file to the workarea through the request handler's
        // XBulkDirectWriteProcessFile, using the cached contents in pe when present, then verifies
        // the written length and checksum.
        int result;
        
        
        // Read file from PLCD manager and write to workarea. 
        result = ((RPCReqHandlerImpl)conn.getRPCReqHandler()).XBulkDirectWriteProcessFile(this.conn, pe, fr, mph, this.remoteAreaPath, this.remoteAreaRoot);
       
        // Lengths and checksums below 0 are not checked. Example: a recorded length of 4096 with
        // 4000 written deletes both the PLCD file and the workarea file and makes the request an
        // exclusion with result 0; with a -8 result only the PLCD file is deleted since the
        // workarea write did not report success.
        if (result == -8 || (result == 0
            &&
                ((fr.getRealLibFileLength() >= 0L && fr.getRealLibFileLength() != fr.getFileLength())
                    ||
                    (fr.getRealLibFileChecksum() >= 0 && fr.getRealLibFileChecksum() != fr.getChecksum())
                )
            )
           )
        {
            new File(fr.getPlcdFileName()).delete();
            
            if (result == 0)
            {
                new File(fr.getUserFilename()).delete();
            }
            
            // File will be requested directly from the server.
            fr.setPlcdExclusion(true);
            plcdExclusions++;
            fr.setResult(0); // Turn off failure to retry from server. 
            result = fr.getResult();
        }
        return result;
    }
    
    /**
     * Fetch PLCD exclusions from library cache (if available) or directly.
     *
     * @return Fetching result
     */
    private int fetchExcludedFiles()
    {
        // Called after the PLCD phase; a zero count means nothing was excluded, so there is
        // nothing to fetch.
        if (plcdExclusions == 0) return 0;

        SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "fetchExcludedFiles:");

        // Built from the full request list, so exclusions made by prefetch, by the cache checks
        // and by fetchFile are all included.
        final List<FileRequest> exclusions = buildExclusionsList();
        
        fetchExcludedFilesIntoWorkarea(exclusions);
        
        int result = 0;
        // Count disk errors occurred in fetching cycle.
        int noDiskErrors = 0;

        // Cancelled requests are not counted as disk errors.
        for (int i = 0; i < exclusions.size(); i++)
        {
            final FileRequest fr = exclusions.get(i);
            if (fr.getResult() != 0 && fr.getResult() != -3)
            {
                noDiskErrors++;
            }
        }
        
        // Same combination as the PLCD phase: -3 on cancel, else -2 if any request failed, else 0.
        if (isCancelled()) result = -3;
        if (noDiskErrors > 0 && -3 != result)
        {
            result = -2;
        }

        return result;
    }

    /**
     * Fetch PLCD exclusions into the workarea.
     * 
     * @param exclusions
     */
    private void fetchExcludedFilesIntoWorkarea(List<FileRequest> exclusions)
    {
        // Same grouping by connection spec as prefetchCacheMisses, applied to the sorted exclusion
        // list.
        SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "fetchExcludedFilesIntoWorkarea:");

        final int numRequests = exclusions.size();
        final int numLibs = connSpecs.size();
        
        int[] libFileCounts = new int[numLibs];
        int offset = 0;
        
        // If more than 1 library cache/item library is used then count the requests of each library cache/item library.
        if (numLibs > 1)
        {
            for (int i = 0; i < numRequests; i++)
            {
                FileRequest fr = exclusions.get(i);
                libFileCounts[fr.getRealLibConnSpecKey()]++;
            }
        }
        else libFileCounts[0] = numRequests;

        
        for (int i = 0; i < numLibs; i++)
        {
            // For each library cache/item library connection specification in the list get the file count
            // in the corresponding group, if any, and make a library cache/item library remote call 
            int numLibFiles = libFileCounts[i];
            if (numLibFiles != 0)
            {
                // Each remaining group is marked -3 once cancelled.
                if (isCancelled())
                {
                    setsDefaultResult(exclusions, offset, offset + numLibFiles, -3);
                }
                else
                {
                    fetchFilesIntoWorkareaFromLibcacheOrItemLibrary(connSpecs.get(i), exclusions, offset, offset + numLibFiles);
                }
                offset += numLibFiles;
            }
        }
    }

    /**
     * Fetch PLCD exclusions into the workarea from library cache (if available) or directly.
     * 
     * @param cs
     * @param exclusions
     * @param begin
     * @param end
     */
    private void fetchFilesIntoWorkareaFromLibcacheOrItemLibrary(ConnSpec cs, List<FileRequest> exclusions, int begin, int end) 
    {
        SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "fetchFilesIntoWorkareaFromLibcacheOrItemLibrary:");
        
        // A cancel that arrives between groups marks this group -3 before any connection is made.
        if (isCancelled())
        {
            setsDefaultResult(exclusions, begin, end, -3);
            return;
        }

        // The current haveLibraryCache() value is passed by value, so the callee can switch it off
        // locally without affecting later groups.
        fetchFilesIntoWorkarea(conn, haveLibraryCache(), cs, exclusions, begin, end);
    }
    
    /**
     * Set default result for requests.
     * 
     * @param requests
     * @param begin
     * @param end
     * @param defaultResult
     */
    private void setsDefaultResult(List<FileRequest> requests, int begin, int end, int defaultResult) 
    {
        // Sets the same result on every request in [begin, end); end is exclusive and an empty
        // range changes nothing.
        SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "setsDefaultResult:");
    	for (int i = begin; i < end; i++)
    	{
    		FileRequest fr = requests.get(i);
    		fr.setResult(defaultResult);
    	}
    }
    
    /**
     * Return a new list of all file requests for file creation.
     * 
     * @return sorted list of file creation requests
     */
    private List<FileRequest> buildFileTransferList() 
    {
        // Only create requests are kept, then sorted by FileRequest's natural order for the
        // per-spec grouping.
        SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "buildFileTransferList:");
        List<FileRequest> result = new ArrayList<FileRequest>();
        for (FileRequest fr : fileRequests)
        {
        	if (fr.isCreateFileOp()) result.add(fr);
        }
        Collections.sort(result);
        return result;
    }
    
    /**
     * Return a new list of all file requests that are Participant Local Cache Directory exclusions.
     * 
     * @return sorted list of PLCD exclusions
     */
    private List<FileRequest> buildExclusionsList()
    {
        // Sorted for the same reason as the transfer list, since exclusions are grouped by
        // connection spec in the same way.
        SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "buildExclusionsList:");
        List<FileRequest> result = new ArrayList<FileRequest>();
        for (FileRequest fr : fileRequests)
        {
            if (fr.isPlcdExclusion()) result.add(fr);
        }
        Collections.sort(result);
        return result;
    }

    /**
     * Sends one bulk write-back call to the item library writing each file to its staged name,
     * then writes each request's result and verifies length and checksum.
     */
    private void prefetchFilesIntoPlcdFromItemLibrary(ConnSpec cs, List<FileRequest> cacheMisses, int begin, int end, boolean deltaCompressionAllowed)
    {
        int numFiles = end - begin;
        if (numFiles <= 0) return;

        SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "prefetchFilesIntoPlcdFromItemLibrary: deltaCompressionAllowed=%b", deltaCompressionAllowed);
        // The parent connection must be an LCNetClnt for both the re-use path and findConnection.
        LCNetClnt con = (LCNetClnt) this.conn;  
        LCNetClnt remoteCon = null;
        
        // With the flag set the parent connection is used as is and no new connection is looked
        // up.
        if (enableFetchViaDMAPPSRV)
        {
            // Re-use the active server connection.
            remoteCon = con;
            SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, 
            		"prefetchFilesIntoPlcdFromItemLibrary: Re-using parent DMAPPSRV connection to connect to Library Node %s:%s (as User %s)", 
            		cs.node, cs.port, !StringUtils.isEmpty(cs.user) ? cs.user : "<>");
        }
        else
        {
            // Without the flag a file-server connection is looked up, addressed through the tunnel
            // proxy when one is configured, otherwise through the spec's node and port.
            String nodename = null;
            
            if (!StringUtils.isEmpty(tunnelProxyUrl))
            {
                // Use tunnel proxy.
                nodename = tunnelProxyUrl;
            }
            else
            {
                // Example: port "5000" gives "node:5000"; an empty, non-numeric or zero port gives
                // just the node.
                int port = 0;
                try
                {
                    port = Integer.parseInt(cs.port);
                }
                catch (NumberFormatException e)
                {
                    /* ignored */
                }

                if (port > 0)
                {
                    nodename = String.format("%s:%s", cs.node, cs.port);
                }
                else
                {
                    nodename = String.format("%s", cs.node);
                }
            }
            
            DmClntConnectionSpec spec = null;
            
            // Credentials are used only when both user and password are non-empty; otherwise an
            // anonymous file-server spec is built.
            if (!StringUtils.isEmpty(cs.user) && !StringUtils.isEmpty(cs.pass))
            {
                spec = DmClntConnectionSpec.newUserFileServerConnectionSpec(nodename,cs.user,cs.pass);
            }
            else
            {
                spec = DmClntConnectionSpec.newFileServerConnectionSpec(nodename);
            }

            try
            {
                // A lookup failure marks the whole range -2 and returns without a call.
                remoteCon  = ((LCNetClnt)conn).findConnection(spec);
            }
            catch (IOException e)
            {
                SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "prefetchFilesIntoPlcdFromItemLibrary: failed to connect to Library Node %s:%s (as User %s)", cs.node, cs.port, cs.user != null ? cs.user : "");
                setsDefaultResult(cacheMisses, begin, end, -2);
                return; 
            }
        }
        
        // A missing or unconnected connection fails the whole range with -2; the trace names the
        // tunnel proxy when one was in use.
        if(remoteCon == null || (!remoteCon.connectedToDimensions())) 
        {
            if (!StringUtils.isEmpty(this.tunnelProxyUrl))
            {
                SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "prefetchFilesIntoPlcdFromItemLibrary: failed to connect to Library Node %s:%s (as User %s) via tunnel proxy %s", 
                        cs.node, cs.port, cs.user != null ? cs.user : "", this.tunnelProxyUrl);
            }
            else 
            {
                SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "prefetchFilesIntoPlcdFromItemLibrary: failed to connect to Library Node %s:%s (as User %s)", cs.node, cs.port, cs.user != null ? cs.user : "");
            }
            
            setsDefaultResult(cacheMisses, begin, end, -2);

            return;
        }
        
        // The arrays are sized end - begin but indexed by i from begin, so this works only for
        // begin 0, which both callers pass.
        String fileMetadatas[] = new String[numFiles];
        String codepages[] = new String[numFiles];
        String libFilenames[] = new String[numFiles];
        String libDirnames[] = new String[numFiles];
        String libCurrGens[] = new String[numFiles];
        String libNextGens[] = new String[numFiles];
        String userFilenames[] = new String[numFiles];
        String userFileEncodings[] = new String[numFiles];
        String userFileSystems[] = new String[numFiles];
        String flagsArray[] = new String[numFiles];
        int fileinfoInLens[] = new int[numFiles];
        RFFileInfo fileinfoIns[] = new RFFileInfo[numFiles];
        
        //
        // Prepare
        //
        for (int i = begin; i < end; i++)
        {
            FileRequest fr = cacheMisses.get(i);

            // Metadata, codepage, encoding and file-system fields are sent empty for prefetch.
            fileMetadatas[i] = "";
            codepages[i] = "";
            userFileEncodings[i] = "";
            userFileSystems[i] = "";
            
            libFilenames[i] = fr.getRealLibFilename();
            libDirnames[i] = fr.getRealLibDirname();
            libCurrGens[i] = fr.getLibRevCurr();
            // The file is written to the staged name, not the PLCD file; the caller commits the
            // staged file after the checks.
            userFilenames[i] = fr.getPlcdStagedFileName();
            
            fileinfoInLens[i] = fr.getFileInfoLen();
            fileinfoIns[i] = fr.getFileInfoSerialized();

            // Initialize open flags.
            int libcacheOpenFlags = 9;  // Library cache open flags
            // Open flags start at 9 and library cache flags at 0; platform 1 adds 0x2000, the
            // encryption bit in either the real library or user flags adds 2 and 0x20000000, a
            // positive compression level adds 0x100, and 7 is always added to the cache flags.
            int libcacheFlags = 0; // Library cache flags
            
            if (FilePlatforms.getPlatform() == 1) libcacheOpenFlags |= 0x2000;
                
            if( (fr.getRealLibFlags() & 0x20000000) !=0 || ( (fr.getFlags().u_flags & 0x20000000) !=0))
            {
                // Request encryption.
                libcacheOpenFlags |= 2; 
                libcacheFlags |= 0x20000000;
            }
            
            if( (fr.getFlags().s_comp_level > 0 ) )
            {
                // Request compression.
                libcacheOpenFlags |= 0x100;
            }

            libcacheFlags |= 7;

                
            // Example: a nearest PLCD version of 3 is sent as next generation "3" with open flag
            // 0x40000; with no delta base the request's new revision is sent and the flag stays
            // clear.
            int deltaPlcdVer = deltaCompressionAllowed ? findNearestPlcdItemRevision(fr) : 0;
            if (deltaPlcdVer > 0) 
            {
                String version = String.valueOf(deltaPlcdVer);
                
                libNextGens[i] = version;
                libcacheOpenFlags |= 0x40000;
            }
            else
            {
                // Use new generation.
                libNextGens[i] = fr.getLibRevNew();
            }

            
            // Eighteen comma-separated values: fields 11 and 12 carry the real library flags and
            // open flags, fields 15 and 16 the library cache flags and open flags computed above.
            String flags = null; 
            
            // Metadata flag arrays
            flags = String.format("%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d",
                                     0,
                                     1,
                                     fr.getFlags().s_io_size,
                                     2,
                                     0,
                                     0,
                                     0,
                                     fr.getFlags().s_comp_level,
                                     fr.getFlags().l_type,
                                     fr.getFlags().l_objspec,
                                     fr.getRealLibFlags(),
                                     fr.getRealLibOpenFlags(),
                                     0,
                                     0,
                                     (libcacheFlags),
                                     (libcacheOpenFlags),
                                     0,
                                     0
                                     );
                
            flagsArray[i] = flags;
        }

        // Each file info is serialized with toBuffer(4) and the buffers are concatenated in
        // request order; any I/O failure fails the whole range with -2.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(); 
        try
        {
            for( int i = 0; i< fileinfoIns.length; i++ )
            {
                RFFileInfo fi = fileinfoIns[i];
                byte buffer[] = fi.toBuffer(4);
                bos.write( buffer );
            }
        }
        catch (IOException e)
        {
            setsDefaultResult(cacheMisses, begin, end, -2);
            return;
        }
        
        //
        // Prefetch the cache misses from the item library.
        //
        LCNetClnt.RFBulkDirectWriteBackResults rpcResults = null;
        // The remote connection's request handler is saved so it can be restored in finally after
        // the parent's handler was lent for the call.
        RPCReqHandler origHandler = remoteCon.getRPCReqHandler();
        try
        {
            // Skipped on the re-use path, where the remote connection is the parent itself.
            if (!enableFetchViaDMAPPSRV) remoteCon.setRPCReqHandler(this.conn.getRPCReqHandler());
            
            try
            {                   
                // The same context fallback as in the progress setup, so the remote call can
                // report progress and see cancels.
                RemoteCommandContext rcc = downloadContext != null ? 
                    downloadContext : RPCReqHandlerImpl.getDownloadContext(conn);

                if (this.enableFetchViaDMAPPSRV)
                {
                    // Call to the dimensions server.
                    boolean s_ci = false, s_local = false, remoteLibraryCache = true;
                    
                    rpcResults = 
                        remoteCon.rpcRFBulkDirectWriteBackViaDMAPPSRV(
                            cs,
                            s_ci, 
                            s_local, 
                            remoteLibraryCache,
                                fileMetadatas, 
                                codepages, 
                                libFilenames,
                                libDirnames, 
                                libCurrGens, 
                                libNextGens, 
                                userFilenames,
                                userFileSystems,
                                userFileEncodings,
                                flagsArray,
                                fileinfoInLens,
                                bos.toByteArray(),
                                rcc);
                }
                else // Call to the library node.
                {
                    rpcResults = remoteCon.rpcRFBulkDirectWriteBack(
                                fileMetadatas, 
                                codepages, 
                                libFilenames,
                                libDirnames, 
                                libCurrGens, 
                                libNextGens, 
                                userFilenames,
                                userFileSystems,
                                userFileEncodings, 
                                flagsArray, 
                                fileinfoInLens,
                                bos.toByteArray(),
                                rcc);
                }              
                
            } // try
            catch( IOException e)
            {
                // On an I/O failure rpcResults stays null, so no result is written to the requests
                // below.
                conn.getRPCSrvErrorHandler().add("MDHDMN4400007W", "An error occurred while getting files from a library cache or item library", e);
                MSGErrHandler errh = remoteCon.getErrorHandler();
                if (errh != null)
                {
                    String errors = errh.get();
                    if (errors != null && errors.length() > 0)
                    {
                        conn.getRPCSrvErrorHandler().add(errors);
                    }
                }
            }
            // Errors collected on the remote connection are passed to the parent's error handler
            // after every call.
            MSGErrHandler errh = remoteCon.getErrorHandler();
            if (errh != null)
            {
                String errors = errh.get();
                if (errors != null && errors.length() > 0)
                {
                    conn.getRPCSrvErrorHandler().add(errors);
                }
            }
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        finally
        {
            // Restored in finally so the remote connection gets its own handler back even when the
            // call throws.
            if (!enableFetchViaDMAPPSRV) remoteCon.setRPCReqHandler(origHandler);
        }
       
        if (rpcResults != null)
        {
            // A non-zero overall return fails every request in the range with -2 and one warning
            // each.
            if ( rpcResults.getRetVal() != 0 )
            {
                for (int i = begin; i < end; i++)
                {
                    FileRequest fr = cacheMisses.get(i);
                    fr.setResult(-2);
                    
                    String msg = "Warning: Failed to copy file '%s' (version '%s') from item library '%s' on network node %s:%s into the PLCD file '%s'.";
                    conn.getRPCSrvErrorHandler().add("MDHDMN4400008W", String.format(msg, fr.getRealLibFilename(), fr.getLibRevCurr(), fr.getRealLibDirname(), cs.node, cs.port, fr.getPlcdStagedFileName()));
                }
            }
            else
            {
                int num_results = rpcResults.getResults().length;
                final int[] results = rpcResults.getResults();
	            final int[] checksums = rpcResults.getCrcs();
	            final long[] file_lengths = rpcResults.getLens();
                
                // A count mismatch is reported once; requests beyond the returned results are set
                // to -2 in the loop below.
                if( numFiles != num_results )
                {
                    String msg = "Error: Expected '%d' result codes, received '%d'";
                    conn.getRPCSrvErrorHandler().add("MDHDMN4400009W", String.format(msg, numFiles, num_results));  
                }
                    
                for (int j = 0; j < numFiles; j++)
                {
                    // Results are matched by position: the j-th result belongs to the request at
                    // begin + j.
                    FileRequest fr = cacheMisses.get(begin + j);
                    
                    if (j < num_results) // Check the result.
                    {
                        fr.setResult(results[j]);
                        
                        // A -3 from the remote side is stored and passes without a warning.
                        if (fr.getResult() != -3)
                        {
                            // With delta allowed, -7 is only traced; the wrapper collects these
                            // requests and retries them without delta.
                            if ( deltaCompressionAllowed && (fr.getResult()) == -7) // Delta compression failure will be recovered.
                            {
                                // If delta compression fails try to download file without it.
                                SDP.trace( trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "prefetchFilesIntoPlcdFromItemLibrary: delta compression is failed for file '%s'.", 
                                        fr.getPlcdStagedFileName());
                            }
                            else if (fr.getResult() != 0)
                            {
                                String msg = "Warning: Failed to copy file '%s' (version '%s') from item library '%s' on network node %s:%s into the PLCD file '%s' (%s).";
                                conn.getRPCSrvErrorHandler().add("MDHDMN4400010W", String.format(msg, fr.getRealLibFilename(), fr.getLibRevCurr(), fr.getRealLibDirname(), cs.node, cs.port, fr.getPlcdStagedFileName(), fr.getResult()));
                            }
                            else if ( (fr.getRealLibFileLength() >= 0L && fr.getRealLibFileLength() != file_lengths[j] ) 
                                    || (fr.getRealLibFileChecksum() >= 0 && fr.getRealLibFileChecksum() != checksums[j]) )
                            {
                                // Example: a recorded length of 1024 with 1000 returned gives -1,
                                // the staged file is deleted and the request becomes an exclusion,
                                // so it is fetched directly into the workarea later.
                                fr.setResult(-1);
                                String msg = "Warning: Checksum for the PLCD file '%s' is different from the checksum recorded for the file '%s' (version '%s') from item library '%s' on network node %s:%s.\nPLCD file checksum = '%d', PLCD file length = '%d'. Library checksum = '%d', library length = '%d'. ";
                                conn.getRPCSrvErrorHandler().add("MDHDMN4400011W", String.format(msg, fr.getPlcdStagedFileName(), fr.getRealLibFilename(), fr.getLibRevCurr(), 
                                        fr.getRealLibDirname(), cs.node, cs.port, checksums[j], file_lengths[j], fr.getRealLibFileChecksum(), fr.getRealLibFileLength()));
                                
                                new File(fr.getPlcdStagedFileName()).delete();
                                
                                fr.setPlcdExclusion(true);
                                this.plcdExclusions++;                                   
                            }
                        }
                    }
                    else
                    {
                        // No result was returned for this position, so the request counts as
                        // failed.
                        fr.setResult(-2);
                        String msg = "Warning: Failed to copy file '%s' (version '%s') from item library '%s' on network node %s:%s into the PLCD file '%s'.";
                        conn.getRPCSrvErrorHandler().add("MDHDMN4400012W", String.format(msg, fr.getRealLibFilename(), fr.getLibRevCurr(), fr.getRealLibDirname(), cs.node, cs.port, fr.getPlcdStagedFileName()));
                    }
                }
            }
        }
    }
    
    /**
     * Prefetches cache misses from the library cache into the PLCD.
     */
   private void prefetchFilesIntoPlcdFromLibcache(ConnSpec cs, List<FileRequest> cacheMisses, int begin, int end,
			boolean[] libcache_does_not_support_tunnel_proxy)
    {
        // Sends one fetch call to the library cache that writes each claimed file to its staged
        // name, then writes each request's result and verifies length and checksum.
        int numFiles = end-begin;
        if(numFiles<=0) return;
        SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "prefetchFilesIntoPlcdFromLibcache:");
        
        LCNetClnt remoteCon = null;

        String nodename = null;
        int port = 0;
        try
        {
            // A null port also ends here, because Integer.parseInt throws NumberFormatException
            // for null, leaving the node name without a port.
            port = Integer.parseInt(s_port_s);
        }
        catch (NumberFormatException e)
        {
            /* ignored */
        }
        
        if (port > 0)
        {
            nodename = String.format("%s:%s", s_node_s, s_port_s);
        }
        else
        {
            nodename = String.format("%s", s_node_s);
        }
        
        // The library cache is always addressed with the stored user and password.
        DmClntConnectionSpec spec = DmClntConnectionSpec.newUserFileServerConnectionSpec(nodename, s_user_s, s_pass_s);
        
        try
        {
            remoteCon  = ((LCNetClnt)this.conn).findConnection(spec);
        }
        catch (IOException e)
        {
            SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "prefetchFilesIntoPlcdFromLibcache: failed to connect to Library Node %s:%s (as User %s)", cs.node, cs.port, cs.user != null ? cs.user : "");
            setsDefaultResult(cacheMisses, begin, end, -2);
            return; 
        }
        
        if(remoteCon == null) 
        {
    	    SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "prefetchFilesIntoPlcdFromLibcache: failed to connect to Library Node %s:%s (as User %s)", cs.node, cs.port, cs.user != null ? cs.user : "");
            setsDefaultResult(cacheMisses, begin, end, -2);
            return; 
        }
        
        if(!remoteCon.connectedToDimensions()) 
        {
    	    SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "prefetchFilesIntoPlcdFromLibcache: failed to connect to Library Node %s:%s (as User %s)", cs.node, cs.port, cs.user != null ? cs.user : "");
            setsDefaultResult(cacheMisses, begin, end, -2);
            return; 
        }
        
        // With a tunnel proxy configured, a library cache whose capabilities lack bit 0x40000000
        // cannot be used; the method returns before any result is set, and the caller then goes to
        // the item library.
        libcache_does_not_support_tunnel_proxy[0] = !StringUtils.isEmpty(this.tunnelProxyUrl) && ((remoteCon.getRemoteCaps() & 0x40000000) == 0);
        if (libcache_does_not_support_tunnel_proxy[0])
        {
            // The library cache does not support tunnelling; the caller fetches from the item library instead.  
            return;
        }

        // Library cache paths are built with that node's OS rules and directory separator, not the
        // local ones.
        final int libCacheOs = remoteCon.getRemoteOS();
        final char libCacheDirSep = FilePath.getDirSep(libCacheOs);

        String fileMetadatas[] = new String[numFiles];
        int codepageKeys[] = new int[numFiles];
        int libcacheDirnameKeys[] = new int[numFiles];
        String libcacheFilenames[] = new String[numFiles];
        String curr_gens[] = new String[numFiles];
        String next_gens[] = new String[numFiles];
        
        String userFilenames[] = new String[numFiles];
        int userDirnameKeys[] = new int[numFiles];
        int userFileEncKeys[] = new int[numFiles];
        String flagsArray[] = new String[numFiles];

        int realLibConnKeys[] = new int[numFiles];
        String realLibFilenames[] = new String[numFiles];
        int realLibNameKeys[] = new int[numFiles];
        int realLibOpenFlags[] = new int[numFiles];
        int realLibFlags[] = new int[numFiles];
        long realLibLength[] = new long[numFiles];
        int realLibChecksum[] = new int[numFiles];
        int  fileinfoInLens[] = new int[numFiles];
        RFFileInfo fileinfoIns[] = new RFFileInfo[numFiles];    

        // One-element arrays: every request of the batch uses connection key 0, so one call serves
        // one connection spec only.
        String realLibNodes[] = new String[1];
        String realLibPorts[] = new String[1];
        String realLibUsers[] = new String[1];
        String realLibPwds[] = new String[1];
        
        String sourceNames[] = new String[numFiles];
        int fileOps[] = new int[numFiles];
        int fileOpFlags[] = new int[numFiles];
        int fromDirKeys[] = new int[numFiles];
        int extraIData[] = new int[numFiles];
        String extraSData[] = new String[numFiles];

        final int realLibConnKey = 0;
        realLibNodes[0] = cs.node;
        realLibPorts[0] = cs.port;
        realLibUsers[0] = cs.user;
        realLibPwds[0] = cs.pass;
        
        FilePath fullpath = null;

        // Each pool collects its distinct strings once; the per-file arrays hold the key returned
        // by the pool's cache call and the pool's data() is sent with the call.
        DMStringPool codepageTables = new DMStringPool();
        DMStringPool libcacheDirnames = new DMStringPool();
        DMStringPool userDirnames = new DMStringPool();
        DMStringPool userFileEncodings = new DMStringPool();
        DMStringPool realLibDirnames = new DMStringPool();
        int key;

        //
        // Prepare.
        //
        
        int i = 0;
        // i is the 0-based output index and n walks the input range, so these arrays work for any
        // begin.
        for (int n = begin ; n < end; n++)
        {
        	fileMetadatas[i]="";
        	FilePath path;
        	
        	FileRequest fr = cacheMisses.get(n);
            
        	// A library cache dirname other than the fixed marker is folded into the filename and
        	// replaced by the marker; the change is stored on the request, so a second pass, such
        	// as the workarea fetch, leaves it unchanged.
        	if( fr.getLibcacheDirname().equals("/.$library:$cache./") )
            {
                // No modification.
            }
            else
            {
                fullpath = new FilePath(fr.getLibcacheDirname() + libCacheDirSep + fr.getLibcacheFilename(), libCacheOs);
                fr.setLibcacheFilename(fullpath.toOS(libCacheOs, true/*retcurdir*/));
                fr.setLibcacheDirname("/.$library:$cache./");    
            }

            int libcacheOpenFlags = 9;  // Library cache open flags
            // Same open-flag and cache-flag rules as the item library path.
            int libcacheFlags = 0;
            
            if (FilePlatforms.getPlatform() == 1) libcacheOpenFlags |= 0x2000;

            if( (fr.getRealLibFlags() & 0x20000000) !=0 
           
             ||
            ((fr.getFlags().u_flags & 0x20000000) != 0))
            {
                // Request encryption.
                libcacheOpenFlags |= 2; 
                libcacheFlags |= 0x20000000;
            }
                
            if( (fr.getFlags().s_comp_level > 0 ) )
            {
                // Request compression.
                libcacheOpenFlags |= 0x100;
            }
            
            libcacheFlags |= 7;

                
            // A delta base is always looked up here; this path has no second pass without delta
            // and treats -7 as an ordinary failure.
            int deltaPlcdVer = findNearestPlcdItemRevision(fr);
            if (deltaPlcdVer > 0)
            {
                String version = String.valueOf(deltaPlcdVer);
                
                next_gens[i] = version;
                libcacheOpenFlags |= 0x40000;
            }
            else
            {
                // Use new generation.
                next_gens[i] = fr.getLibRevNew();
            }
            
         // Metadata flag arrays
            String flags = null; 

            // Same eighteen-field layout as the item library path, but fields 11 and 12 come from
            // the request's own l_flags and l_open_flags.
            flags = String.format("%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d",
                                     0,
                                     1,
                                     fr.getFlags().s_io_size,
                                     2,
                                     0,
                                     0,
                                     0,
                                     fr.getFlags().s_comp_level,
                                     fr.getFlags().l_type,
                                     fr.getFlags().l_objspec,
                                     fr.getFlags().l_flags,
                                     fr.getFlags().l_open_flags,
                                     0,
                                     0,
                                     libcacheFlags,
                                     libcacheOpenFlags,        
                                     0,
                                     0
                                     );
                
            flagsArray[i] = flags;
            fileinfoIns[i] = fr.getFileInfoSerialized();
            fileinfoInLens[i] = fr.getFileInfoLen();
            
            key = codepageTables.cache(fr.getCodepageHex());
            codepageKeys[i] = key;                      
            path = new FilePath(fr.getLibcacheFilename(), libCacheOs );
            key = libcacheDirnames.cache(path.getPathFront());
            libcacheDirnameKeys[i] = key;
            libcacheFilenames[i] = path.getPathTail();
            curr_gens[i] = fr.getLibRevCurr();
           
            // The staged file's directory goes into the user dirname pool and only its last
            // component into userFilenames.
            path = new FilePath(fr.getPlcdStagedFileName());
            key = userDirnames.cache(path.getPathFront());
            userDirnameKeys[i] = key;
            userFilenames[i] = path.getPathTail();
            
            key = userFileEncodings.cache(fr.getUserFileEncoding());
            userFileEncKeys[i] = key;           
            
            key = realLibDirnames.cache(fr.getRealLibDirname());
            realLibNameKeys[i] = key;
            realLibFilenames[i] = fr.getRealLibFilename();
            realLibOpenFlags[i] = fr.getRealLibOpenFlags();
            realLibFlags[i] = fr.getRealLibFlags();
            realLibLength[i] = fr.getRealLibFileLength();
            realLibChecksum[i] = fr.getChecksum();
            realLibConnKeys[i] = realLibConnKey;
            
            // Every entry uses operation code 65 with no operation flags and no source file.
            fromDirKeys[i] = -1;
            sourceNames[i] = "";
            
            fileOps[i] = 65;
            fileOpFlags[i] = 0;
            extraIData[i] = fr.getExtraIData();
            extraSData[i] = fr.getExtraSData();
            
            i++;
        };
        
        
        // Option bit 4 mirrors enableFetchViaDMAPPSRV.
        int options = 0;
        
        if (this.enableFetchViaDMAPPSRV) options |= 4;
        
        
        // The extra IHS and tunnelling entries are added only to the pool, after the per-file keys
        // are assigned, so no file entry refers to them.
        if (!StringUtils.isEmpty(this.ihsNode) && !StringUtils.isEmpty(this.ihsToken)) 
        {
            String ihsHostdata = "$LIBCACHE:" + this.ihsNode;
            String ihsTokendata = "$LIBCACHE:" + this.ihsToken;
            userDirnames.cache(ihsHostdata);
            userDirnames.cache(ihsTokendata);
        }
           
        if (!StringUtils.isEmpty(this.tunnelProxyUrl))
        {
            // Put tunnel proxy on the userDirnames list. 
            String tunnelPrefixData = "$LIBCACHE_TUNNELLING:" + this.tunnelProxyUrl;
            userDirnames.cache(tunnelPrefixData);
        }
        
        ByteArrayOutputStream bos = new ByteArrayOutputStream(); 
        try
        {
          
            for( int j = 0; j < fileinfoIns.length; j++ )
            {
                RFFileInfo fi = fileinfoIns[j];
                
                byte buffer[] = fi.toBuffer(4);
                bos.write( buffer );
            }
        }
        catch (IOException e)
        {
            setsDefaultResult(cacheMisses, begin, end, -2);
            return;
        }

        // The 64-bit lengths are turned into two RPC arguments, passed as elements 0 and 1 of the
        // returned array.
        RPCArg[] realLibLengthArray = RPCArg.toInt64Inargs(remoteCon, realLibLength);

        //
        // Prefetch the cache misses using library cache.
        //
        LCNetClnt.RFBulkDirectWriteBackResults rpcResults = null;
        RPCReqHandler origHandler = remoteCon.getRPCReqHandler();
        try
        {
            // Unlike the item library path, the handler is always swapped here because the library
            // cache connection is never the parent.
            remoteCon.setRPCReqHandler(this.conn.getRPCReqHandler());

            try
            {
                RemoteCommandContext rcc = downloadContext != null ? 
                		downloadContext : RPCReqHandlerImpl.getDownloadContext(conn);
                rpcResults = 
                    remoteCon.rpcFetchFilesFromCache(
                    		userFilenames, 
                      		userDirnameKeys, 
                      		userDirnames.data(), 
                      		userFileEncKeys, 
                      		userFileEncodings.data(), 
                      		flagsArray, 
                      		fileMetadatas, 
                      		codepageKeys,
                      		codepageTables.data(), 
                      		curr_gens, 
                      		next_gens, 
                      		fileinfoInLens, 
                      		bos.toByteArray(), 
                      		libcacheFilenames, 
                      		libcacheDirnameKeys, 
                      		libcacheDirnames.data(),
                      		realLibNodes,
                      		realLibPorts,
                      		realLibUsers,
                      		realLibPwds,
                      		realLibFilenames, 
                      		realLibNameKeys, 
                      		realLibDirnames.data(), 
                      		realLibOpenFlags, 
                      		realLibFlags, 
                      		realLibLengthArray[0], 
                      		realLibLengthArray[1],
                      		realLibChecksum, 
                      		realLibConnKeys,
                      		fileOps,
                      		fileOpFlags,
                      		sourceNames,
                      		fromDirKeys,
                      		extraIData, 
                      		extraSData, 
                      		remoteAreaRoot, 
                      		remoteAreaPath,
                      		options,
                      		rcc);
            }
            catch (IOException e)
            {
                conn.getRPCSrvErrorHandler().add("MDHDMN4400005W", "An error occurred while getting files from a library cache", e);
                MSGErrHandler errh = remoteCon.getErrorHandler();

                if (errh != null)
                {
                    String errors = errh.get();
                    if (errors != null && errors.length() > 0)
                    {
                        conn.getRPCSrvErrorHandler().add(errors);
                    }
                }
            }
         
            MSGErrHandler errh = remoteCon.getErrorHandler();
            if (errh != null)
            {
                String errors = errh.get();
                if (errors != null && errors.length() > 0)
                {
                    conn.getRPCSrvErrorHandler().add(errors);
                }
            }
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        finally
        {
            remoteCon.setRPCReqHandler(origHandler);
        }
             
        if (rpcResults != null)
        {
            // Handled like the item library path, except that a length or checksum mismatch gives
            // -1 and deletes the staged file without marking an exclusion.
            if ( rpcResults.getRetVal() != 0 )
            {
                for (int j = begin; j < end; j++)
                {
                    FileRequest fr = cacheMisses.get(j);
                    fr.setResult(-2);                  
                    String msg = "Warning: Failed to copy file '%s' (version '%s') from item library '%s' on network node %s:%s into the PLCD file '%s' via library cache.";
                    conn.getRPCSrvErrorHandler().add("MDHDMN4400013W", String.format(msg, fr.getRealLibFilename(), fr.getLibRevCurr(), fr.getRealLibDirname(), cs.node, cs.port, fr.getPlcdStagedFileName()));
                }
            }
            else
            {
                int num_results = rpcResults.getResults().length;
                final int[] results = rpcResults.getResults();
	            final int[] checksums = rpcResults.getCrcs();
                final long[] file_lengths = rpcResults.getLens();
                
                if( numFiles != num_results )
                {
                    String msg = "Error: Expected '%d' result codes, received '%d'";
                    conn.getRPCSrvErrorHandler().add("MDHDMN9500007W", String.format(msg, numFiles, num_results)); 
	            }
	            
                for (int j = 0; j < numFiles; j++)
                {
                    FileRequest fr = cacheMisses.get(begin + j);
                    
                    if (j < num_results) // Check the result.
                    {
                        fr.setResult(results[j]);
                    
                        if (fr.getResult() != -3)
                        {
                            if (fr.getResult() != 0)
                            {
                                String msg = "Warning: Failed to copy file '%s' (version '%s') from item library '%s' on network node %s:%s into the PLCD file '%s' via library cache %d.";
                                conn.getRPCSrvErrorHandler().add("MDHDMN4400014W", String.format(msg, fr.getRealLibFilename(), fr.getLibRevCurr(), fr.getRealLibDirname(), cs.node, cs.port, fr.getPlcdStagedFileName(), fr.getResult()));
                            }
                            else if ( ( fr.getRealLibFileLength() >= 0L && fr.getRealLibFileLength() != file_lengths[j] ) 
                                    ||
                                ( fr.getRealLibFileChecksum() >= 0 && fr.getRealLibFileChecksum() != checksums[j]) )
                            {
                                fr.setResult(-1);
                                
                                String msg = "Warning: Checksum for the PLCD file '%s' is different from the checksum recorded for the file '%s' (version '%s') from item library '%s' on network node %s:%s.\nPLCD file checksum = '%d', PLCD file length = '%d'. Library checksum = '%d', library length = '%d'. ";
                                conn.getRPCSrvErrorHandler().add("MDHDMN9500008W", String.format(msg, fr.getPlcdStagedFileName(), 
                                        fr.getRealLibFilename(), fr.getLibRevCurr(), fr.getRealLibDirname(), cs.node, cs.port, checksums[j], 
                                        file_lengths[j], fr.getRealLibFileChecksum(), fr.getRealLibFileLength()));
                                
                                // The caller sees -1, skips the commit and deletes the staged file
                                // again, which is harmless.
                                new File(fr.getPlcdStagedFileName()).delete();
                            }
                        }
                    }
                    else
                    {
                        fr.setResult(-2);
                        String msg = "Warning: Failed to copy file '%s' (version '%s') from item library '%s' on network node %s:%s into the PLCD file '%s' via library cache.";
                        conn.getRPCSrvErrorHandler().add("MDHDMN9500002W", String.format(msg, fr.getRealLibFilename(), fr.getLibRevCurr(), fr.getRealLibDirname(), cs.node, cs.port, fr.getPlcdStagedFileName()));
                    }
                }
            }
        }
    }
    
   /**
    * Sends exclusions straight to workarea files in one fetch call, through the library cache when
    * it is usable and otherwise through the parent connection, then copies each result, checksum
    * and length back to the requests.
    */
   private void fetchFilesIntoWorkarea(LCNetConnection conn, boolean haveLibraryCache, ConnSpec cs, List<FileRequest> exclusions, int begin, int end)  
    {			
   		int numFiles = end - begin;
   		// An empty range needs no connection and leaves results unchanged.
   		if (numFiles == 0) return;
   		
        SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "fetchFilesIntoWorkarea:");
        
        LCNetClnt remoteCon = null;
        
        if (haveLibraryCache)
        {
            String nodename = null;
            int port = 0;
            try
            {
                // The null check avoids the parse, so a missing port just gives the node name.
                port = s_port_s != null ? Integer.parseInt(s_port_s) : 0;
            }
            catch (NumberFormatException e)
            {
                /* ignored */
            }
            
            if (port > 0)
            {
                nodename = String.format("%s:%s", s_node_s, s_port_s);
            }
            else
            {
                nodename = String.format("%s", s_node_s);
            }
            
            DmClntConnectionSpec spec = DmClntConnectionSpec.newUserFileServerConnectionSpec(nodename, s_user_s, s_pass_s);
            
            try
            {
                remoteCon  = ((LCNetClnt)conn).findConnection(spec);
            }
            catch (IOException e)
            {
        	    SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "fetchFilesIntoWorkarea: failed to connect to Library Node %s:%s (as User %s)", s_node_s, s_port_s, s_user_s!=null ? cs.user : "");
                setsDefaultResult(exclusions, begin, end, -2);
                return; 
            }
            
            if(remoteCon == null || (!remoteCon.connectedToDimensions())) 
            {
        	    SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "fetchFilesIntoWorkarea: failed to connect to Library Node %s:%s (as User %s)", s_node_s, s_port_s, s_user_s!=null ? cs.user : "");
                setsDefaultResult(exclusions, begin, end, -2);
                return; 
            }
            
            // With a tunnel proxy and no tunnelling capability on the library cache, the local
            // flag is switched off and the parent connection is used, which also keeps the IHS and
            // tunnel entries out of the pool below.
            if (!StringUtils.isEmpty(this.tunnelProxyUrl))
            {
                if ( (remoteCon.getRemoteCaps() & 0x40000000) == 0)
                {
                    // If tunneling is required but the library cache does not support it then fetch requests should be made directly from the server.
                    SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "fetchFilesIntoWorkarea: library cache %s:%s does not support tunneling", 
                            s_node_s, s_port_s);
                    haveLibraryCache = false;
                    SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "fetchFilesIntoWorkarea: fetching directly from server");
                    remoteCon = (LCNetClnt) conn; 
                }
            }
            
        }
        else
        {
            SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "fetchFilesIntoWorkarea: fetching directly from server");
            remoteCon = (LCNetClnt) conn; 
        }

        // Paths are built with the remote side's OS rules, whether that is the library cache or
        // the server.
        final int remoteOs = remoteCon.getRemoteOS();
        String remoteDirSep = FilePath.getDirSepString(remoteOs);

        String fileMetadatas[] = new String[numFiles];
        int codepageKeys[] = new int[numFiles];
        int libcacheDirnameKeys[] = new int[numFiles];
        String libcacheFilenames[] = new String[numFiles];
        String curr_gens[] = new String[numFiles];
        String next_gens[] = new String[numFiles];
        
        String userFilenames[] = new String[numFiles];
        int userDirnameKeys[] = new int[numFiles];
        int userFileEncKeys[] = new int[numFiles];
        String flagsArray[] = new String[numFiles];

        int realLibConnKeys[] = new int[numFiles];
        String realLibFilenames[] = new String[numFiles];
        int realLibNameKeys[] = new int[numFiles];
        int realLibOpenFlags[] = new int[numFiles];
        int realLibFlags[] = new int[numFiles];
        long realLibLength[] = new long[numFiles];
        int  realLibChecksum[] = new int[numFiles];
        int  fileinfoInLens[] = new int[numFiles];

        RFFileInfo fileinfoIns[] = new RFFileInfo[numFiles];    

        String realLibNodes[] = new String[1];
        String realLibPorts[] = new String[1];
        String realLibUsers[] = new String[1];
        String realLibPwds[] = new String[1];
        
        String sourceNames[] = new String[numFiles];
        int fileOps[] = new int[numFiles];
        int fileOpFlags[] = new int[numFiles];
        int fromDirKeys[] = new int[numFiles];
        int extraIData[] = new int[numFiles];
        String extraSData[] = new String[numFiles];

        int realLibConnKey = 0;
        realLibNodes[0] = cs.node;
        realLibPorts[0] = cs.port;
        realLibUsers[0] = cs.user;
        realLibPwds[0] = cs.pass;
      
        // The first two flag fields are sent as 0 for workarea fetches.
        final int s_ci = 0;
        final int s_local = 0;
        

        FilePath fullpath = null;

        DMStringPool codepageTables = new DMStringPool();
        DMStringPool libcacheDirnames = new DMStringPool();
        DMStringPool userDirnames = new DMStringPool();
        DMStringPool userFileEncodings = new DMStringPool();
        DMStringPool realLibDirnames = new DMStringPool();
        int key;

        //
        // Prepare.
        //
        int i = 0;
        for (int n = begin ; n < end; n++)
        {
        	FilePath path;
        	
        	FileRequest fr = exclusions.get(n);
        	       	
        	// Same marker rewrite as the prefetch; requests rewritten there are left unchanged,
        	// but new ones use this connection's OS rules.
        	if( fr.getLibcacheDirname().equals("/.$library:$cache./") )
            {
                // No modification.
            }
            else
            {
                fullpath = new FilePath(fr.getLibcacheDirname() + remoteDirSep + fr.getLibcacheFilename(), remoteOs);
                fr.setLibcacheFilename(fullpath.toOS(remoteOs, true/*retcurdir*/));       
                fr.setLibcacheDirname("/.$library:$cache./"); 
            }
        	
        	// Bit 0x40000 of the user open flags and bit 0x200 of the library open flags are
        	// cleared on local copies, so the request's stored flags keep them.
        	int u_open_flags = fr.getFlags().u_open_flags;
	        u_open_flags = u_open_flags & (~0x40000);
	        int l_open_flags = fr.getFlags().l_open_flags & (~0x200);
                
            String flags = null; 

            // Eighteen fields taken from the request's own flags, with the two adjusted open flags
            // in fields 12 and 16.
            flags = String.format("%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d",
                                     s_ci, 
                                     s_local,
                                     fr.getFlags().s_io_size,
                                     fr.getFlags().s_filemode,
                                     fr.getFlags().s_touch,
                                     fr.getFlags().s_w2u,
                                     fr.getFlags().s_dont_strip,
                                     fr.getFlags().s_comp_level,
                                     fr.getFlags().l_type,
                                     fr.getFlags().l_objspec,
                                     fr.getFlags().l_flags,
                                     l_open_flags,
                                     fr.getFlags().l_cp,
                                     fr.getFlags().l_cp_ebcdic,
                                     fr.getFlags().u_flags,
                                     u_open_flags,
                                     fr.getFlags().u_cp,
                                     fr.getFlags().u_cp_ebcdic
                                     );
            
            // Requests with ihs_libcache set get two more fields, making twenty.
            if( fr.getFlags().ihs_libcache )
            {
                flags += String.format(",%d,%d", 
                        fr.getFlags().ihs_uid,
                        fr.getFlags().ihs_prj
                        );
            }
            
            flagsArray[i] = flags;
            fileinfoIns[i] = fr.getFileInfoSerialized();
            fileinfoInLens[i] = fr.getFileInfoLen();
            // Unlike prefetch, the request's metadata and workarea filename are sent, since files
            // go straight to their final place.
            fileMetadatas[i] = fr.getMetadata();
            
            key = codepageTables.cache(fr.getCodepageHex());
            codepageKeys[i] = key;                      
            path = new FilePath(fr.getLibcacheFilename(), remoteOs );
            key = libcacheDirnames.cache(path.getPathFront());
            libcacheDirnameKeys[i] = key;
            libcacheFilenames[i] = path.getPathTail();
            curr_gens[i] = fr.getLibRevCurr();
            next_gens[i] = fr.getLibRevNew();
           
            path = new FilePath(fr.getUserFilename());
            key = userDirnames.cache(path.getPathFront());
            userDirnameKeys[i] = key;
            userFilenames[i] = path.getPathTail();
            
            key = userFileEncodings.cache(fr.getUserFileEncoding());
            userFileEncKeys[i] = key;           
            
            key = realLibDirnames.cache(fr.getRealLibDirname());
            realLibNameKeys[i] = key;
            realLibFilenames[i] = fr.getRealLibFilename();
            realLibOpenFlags[i] = fr.getRealLibOpenFlags();
            realLibFlags[i] = fr.getRealLibFlags();
            realLibLength[i] = fr.getRealLibFileLength();
            realLibChecksum[i] = fr.getChecksum();
            realLibConnKeys[i] = realLibConnKey;
            
            fromDirKeys[i] = -1;
            sourceNames[i] = "";
            
            // A request with a source name, such as a move, has the source directory added to the
            // same pool and its key stored; otherwise -1 and an empty name are sent.
            if (fr.getFromUserFilename()!= null)
            {
                FilePath fromPath = new FilePath(fr.getFromUserFilename());
                fromDirKeys[i] = userDirnames.cache(fromPath.getPathFront());      
                sourceNames[i] = fromPath.getPathTail();
            }
            
            // The request's own operation and flags are passed through, so file-system operations
            // on exclusions are also carried out remotely.
            fileOps[i] = fr.getFileOp();
            fileOpFlags[i] = fr.getFileOpFlags();
            extraIData[i] = fr.getExtraIData();
            extraSData[i] = fr.getExtraSData();
            
            i++;
        };
        
        
        int options = 0;
 
        if (this.enableFetchViaDMAPPSRV) options |= 4;

        // The IHS and tunnel entries go to the library cache only; a server fetch through the
        // parent connection gets none.
        if (haveLibraryCache)
        {
            if (!StringUtils.isEmpty(this.ihsNode) && !StringUtils.isEmpty(this.ihsToken)) 
            {
                String ihsHostdata = "$LIBCACHE:" + this.ihsNode;
                String ihsTokendata = "$LIBCACHE:" + this.ihsToken;
                userDirnames.cache(ihsHostdata);
                userDirnames.cache(ihsTokendata);
            }
            
            if (!StringUtils.isEmpty(this.tunnelProxyUrl))
            {
                // Put tunnel proxy on the userDirnames list. 
                String tunnelProxyData = "$LIBCACHE_TUNNELLING:" + this.tunnelProxyUrl;
                userDirnames.cache(tunnelProxyData);
            }
        }
        
        ByteArrayOutputStream bos = new ByteArrayOutputStream(); 
        try
        {
          
            for( int j = 0; j < fileinfoIns.length; j++ )
            {
                RFFileInfo fi = fileinfoIns[j];
                
                byte buffer[] = fi.toBuffer(4);
                bos.write( buffer );
            }
        }
        catch (IOException e)
        {
            setsDefaultResult(exclusions, begin, end, -2);
            return;
        }

        
        RPCArg[] realLibLengthArray = RPCArg.toInt64Inargs(remoteCon, realLibLength);
        
        //
        // Perform the remote call to fetch the files from the library cache or server. 
        //
        
        LCNetClnt.RFBulkDirectWriteBackResults rpcResults = null;
        // When the parent connection itself is used, the swap sets and restores that same
        // connection's handler.
        RPCReqHandler origHandler = remoteCon.getRPCReqHandler();
        try
        {
            // Use parent command server RPC handler for the remote call over the new connection.
            remoteCon.setRPCReqHandler(conn.getRPCReqHandler());

            try
            {
                RemoteCommandContext rcc = downloadContext != null ? 
                		downloadContext : RPCReqHandlerImpl.getDownloadContext(conn);
                rpcResults = 
                    remoteCon.rpcFetchFilesFromCache(userFilenames, userDirnameKeys, userDirnames.data(), userFileEncKeys, userFileEncodings.data(), 
                            flagsArray, fileMetadatas, codepageKeys, codepageTables.data(), curr_gens, next_gens,
                            fileinfoInLens, bos.toByteArray(), 
                            libcacheFilenames, libcacheDirnameKeys, libcacheDirnames.data(),
                            realLibNodes, realLibPorts, realLibUsers, realLibPwds, 
                            realLibFilenames, realLibNameKeys, realLibDirnames.data(), 
                            realLibOpenFlags, realLibFlags, realLibLengthArray[0], realLibLengthArray[1], 
                            realLibChecksum, realLibConnKeys,
                            fileOps, fileOpFlags, sourceNames, fromDirKeys, extraIData, extraSData, 
                            remoteAreaRoot, remoteAreaPath, 
                            options,
                            rcc);
            }
            catch (IOException e)
            {
                // The message names a library cache or the server depending on which connection
                // made the call.
                if (remoteCon != conn)
                {
    	            conn.getRPCSrvErrorHandler().add("MDHDMN9500006W", "An error occurred while getting files from a library cache", e);
                }
                else
                {
                    conn.getRPCSrvErrorHandler().add("MDHDMN4400006W", "An error occurred while getting files from a server", e);
                }
                MSGErrHandler errh = remoteCon.getErrorHandler();
                if (errh != null)
                {
                    String errors = errh.get();
                    if (errors != null && errors.length() > 0)
                    {
                        conn.getRPCSrvErrorHandler().add(errors);
                    }
                }
            }

            MSGErrHandler errh = remoteCon.getErrorHandler();
            if (errh != null)
            {
                String errors = errh.get();
                if (errors != null && errors.length() > 0)
                {
                    conn.getRPCSrvErrorHandler().add(errors);
                }
            }
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        finally
        {
            remoteCon.setRPCReqHandler(origHandler);
        }
             
        // Results are copied by position; example: ten requests with eight results fill the first
        // eight and mark the last two -1. On an I/O failure rpcResults is null and no result is
        // written.
        if (rpcResults != null)
        {
            final int total = rpcResults.getResults().length;
            final int[] results = rpcResults.getResults();
            final int[] checksums = rpcResults.getCrcs();
            final long[] fileLengths = rpcResults.getLens();

            for (int j = 0; j < total; j++)
            {
            	FileRequest fr = exclusions.get(begin+j);
            	fr.setResult(results[j]);
            	fr.setChecksum(checksums[j]);
            	fr.setFileLength(fileLengths[j]);
            }
            
            setsDefaultResult(exclusions, begin + total, end, -1);
        }
    }
    
    /**
     * Hook for IHS-related processing of prefetched files; does nothing here.
     */
    private void performIHSProcessing(List<FileRequest> fileRequests)
    {
        // Only emits a trace; the prefetched files are not touched.
        SDP.trace(trc, trcf, EMBEDDED_PLCD_MANAGER_IMPL, null, "performIHSProcessing:");
     }
 
    /**
     * A cache for the PLCD file contents. File contents are read ahead into a single memory buffer;
     * each file gets a slice of the buffer and an entry in the list of cached files.
     *
     */
    static class PLCDFileCache 
    {
        /**
         * Separate trace category so cache read-ahead can be told apart from the outer class in
         * the trace.
         */
        static final boolean trc                           = DMConfig.getInstance().getBooleanSymbol("DM_PLCD_TRACE", false);
        static final String PLCD_FILECACHE_IMPL            = PLCDFileCache.class.getName();
        static final String trcf                           = "plcd cache";
       
        /**
         * Encapsulates all data needed to maintain a single file in the cache.
         *
         * fr -- the corresponding file request handle,
         * cacheKey -- ordinal number of the file in the cache,
         * filename --  full path to the PLCD file,
         * actualFileLength -- actual file length in bytes as read from the PLCD, -1 if not read
         * cacheBufferLength --  maximum file length to store in bytes,
         * cacheBuffer  -- buffer to store file contents. This is a slice of the parent cache buffer.
         * offset   -- file offset in the cache,
         * bytesRead -- number of bytes read into cache buffer, -1 if not read.
         */
        static class PLCDCacheEntry
        {
        	/**
        	 * Filled in two steps: the constructor sets the slice and sentinels, then a read sets
        	 * actualFileLength and bytesRead, which the fetch loop checks.
        	 */
        	FileRequest fr;
            ByteBuffer  cacheBuffer;
            String      filename, errorMessage;
            int         cacheKey, offset, bytesRead;
            long        actualFileLength;
            long        cacheBufferLength;
           
            /**
             * -1 in both length fields marks an entry that was never read, which the fetch loop
             * reports as a failed prefetch.
             */
            public PLCDCacheEntry(FileRequest fr, int cacheKey, String filename, long cacheBufferLength, ByteBuffer cacheBuffer, int offset )
            {
                this.fr                     = fr;
                this.cacheKey               = cacheKey;
                this.filename               = filename;
                this.cacheBufferLength      = cacheBufferLength;
                this.cacheBuffer            = cacheBuffer;
                this.offset                 = offset;
                this.actualFileLength       = -1;
                this.bytesRead              = -1;
            }
        }
        
        //
        // Static configuration parameters.
        //
        
        /** Size of the file cache (int): "DM_PLCD_PREFETCHCACHE_SIZE" */
        private static int cacheSize   = -1;

        /** Maximum number of files in the cache (int): "DM_PLCD_PREFETCHCACHE_MAXENTRIES" */
        private static int filesCount  = -1;

        /** Single file size threshold for the cache (in bytes, int): "DM_PLCD_PREFETCHCACHE_ENTRY_MAXSIZE" */
        private static int fileLength  = -1;

        /** Maximum number of threads used to read cache files (int): "DM_PLCD_PREFETCHCACHE_MAXTHREADS" */
        private static int numThreads  = -1;

        /** Minimum number of files per thread for prefetch (int): "DM_PLCD_PREFETCHCACHE_MINPERTHREADFILES" */
        private static int numFiles    = -1;

        //
        // Configuration end.
        //
        
        private final RemoteCommandContext downloadContext; 
        /**
         * The cache walks the same request range as the fetch loop, from begin up to end,
         * exclusive.
         */
        private final List<FileRequest> fileRequests;        
        private final int begin;
        private final int end;
        //
        private final int maxFileLength;
        //
        private final ByteBuffer buffer;
        /**
         * Next request index to examine; it persists across refills so each round continues where
         * the previous one stopped.
         */
        private int current;
        /**
         * Holds a request that did not fit in the previous round; with needFile false the next
         * round places it first instead of reading a new one.
         */
        private FileRequest fr;
        //
        private boolean gotIterators, working, needFile, prefetchStatus;
        //
        private final Set<Integer>                prefetchCacheKeys = new HashSet<Integer>();
        /**
         * cachedFiles holds the entries of the current round in key order, and prefetchCacheKeys
         * the keys not yet released by the fetch loop; a refill waits until that set is empty.
         */
        private final List<PLCDCacheEntry>        cachedFiles =  new LinkedList<PLCDCacheEntry>();
        //
        private final MSGErrHandler err;
        
        /**
         * One heap buffer of the configured size is allocated per instance and re-used for every
         * round; entries get slices of it.
         */
        public PLCDFileCache(
                RemoteCommandContext downloadContext,
                List<FileRequest>             fileRequests,
                int                           begin,
                int                           end,
                MSGErrHandler                 err
        ) {
            this.downloadContext = downloadContext;
            this.fileRequests = fileRequests;
            this.begin = begin;
            this.end   = end;
            this.err = err;
               
            // Read once per instance; the configured limits themselves are cached in static fields
            // for the life of the process.
            maxFileLength = maxFileCacheEntrySize();

            buffer = ByteBuffer.allocate(fileCacheSize());  
            current = 0;
            gotIterators = false;
            working = true;
            needFile = true;
            prefetchStatus = true;
         
            fr = null;
            cachedFiles.clear();
            prefetchCacheKeys.clear();
        
        }
        
        /**
         * Returns size of the file cache in bytes.
         * If the cache size is not configured, a default one is returned.
         *
         * @return cache size in bytes
         */
        private int fileCacheSize()
        {
            // Read lazily into a static field, so the first value read holds for all later
            // instances.
            if(cacheSize==-1) {
                int def = DMConfig.getDefaultIntegerSymbol("DM_PLCD_PREFETCHCACHE_SIZE");
                cacheSize = DMConfig.getInstance().getIntegerSymbol("DM_PLCD_PREFETCHCACHE_SIZE", def);
            }
            
            return cacheSize;
        }
        
        /**
         * Returns maximum number of files in the cache.
         * If the value is not configured, a default one is returned.
         *
         * @return maximum number of files in the cache
         */
        int maxFileCacheCount()
        {
            // Cached the same way; bounds the number of entries per round, independently of the
            // byte capacity.
            if( filesCount==-1) {
                int def = DMConfig.getDefaultIntegerSymbol("DM_PLCD_PREFETCHCACHE_MAXENTRIES");
                filesCount = DMConfig.getInstance().getIntegerSymbol("DM_PLCD_PREFETCHCACHE_MAXENTRIES", def);
            }
            
            return filesCount;
        }
        
        /**
         * Returns maximum single file length to be stored in the cache.
         * If the value is not configured, a default one is returned.
         *
         * @return maximum single file length to be stored in the cache
         */
        int maxFileCacheEntrySize()
        {
            int def = DMConfig.getDefaultIntegerSymbol("DM_PLCD_PREFETCHCACHE_ENTRY_MAXSIZE");
            
            // A negative configured value falls back to the default.
            if(fileLength==-1) {    
                fileLength = DMConfig.getInstance().getIntegerSymbol("DM_PLCD_PREFETCHCACHE_ENTRY_MAXSIZE", def);
            }
            
            if (fileLength < 0)
            {
                fileLength = def;
            }
            
            return fileLength;
        }
        
        /**
         * Returns maximum number of threads used for prefetch of files in the cache.
         * If the value is not configured, a default one is returned.
         *
         * @return maximum number of threads used for prefetch of files in the cache
         */
        int maxFileCacheThreads()
        {
            int def = DMConfig.getDefaultIntegerSymbol("DM_PLCD_PREFETCHCACHE_MAXTHREADS");
            
            // A value outside 1 to 16 falls back to the default.
            if( numThreads==-1 ) {  
                numThreads = DMConfig.getInstance().getIntegerSymbol("DM_PLCD_PREFETCHCACHE_MAXTHREADS", def);
            }
            
            if( numThreads<1 || numThreads >16 ) {
                numThreads = def;
            }
            
            return numThreads;
        }
        
        /**
         * Returns minimum number of sequential files in the cache for multithreaded prefetch.
         * If the value is not configured, a default one is returned.
         *
         * @return minimum number of sequential files in the cache for multithreaded prefetch
         */
        int minPerThreadFiles()
        {
            int def = DMConfig.getDefaultIntegerSymbol("DM_PLCD_PREFETCHCACHE_MINPERTHREADFILES");
            
            // A value below 1 falls back to the default.
            if( numFiles==-1 ) {
                numFiles = DMConfig.getInstance().getIntegerSymbol("DM_PLCD_PREFETCHCACHE_MINPERTHREADFILES", def);
            }
            
            if( numFiles<1 ) {
                numFiles = def; 
            }
            
            return numFiles;
        }

        /**
         * Keys are indices into the current round only; an out-of-range key gives null.
         */
        public PLCDCacheEntry getCacheEntry(int cacheKey)
        {
            PLCDCacheEntry pe = null;
            
            if( cacheKey >= 0 && cacheKey < cachedFiles.size() )
            {
                pe = cachedFiles.get(cacheKey);
            }
            
            return pe;
        }
        
        public void releaseCachedEntry(int cacheKey)
        {
            // Set.remove takes an Object, so the int is boxed and removed by value, not by
            // position.
            prefetchCacheKeys.remove(cacheKey);
        }
        
        /**
         * Resets the buffer, clears the files cache and the prefetch cache keys set.
         *
         * @return always true
         */
        protected boolean rewind()
        {
            // Clears entries and outstanding keys and rewinds the buffer so the next round writes
            // slices from the start.
            prefetchStatus = true;
            prefetchCacheKeys.clear();
            cachedFiles.clear();
            Bytes.rewind(buffer);
            
            return true;
        }
        
        /**
         * Reads the next group of files into the cache once all cached files have been consumed.
         * 
         * @return false if the prefetch fails
         */
        public boolean prefetchFiles()
        {
            // Builds a new round of entries only when the previous round is fully consumed and
            // requests remain, then reads them into the buffer.
            SDP.trace( trc, trcf, PLCD_FILECACHE_IMPL, null, "prefetchFiles:");
            
            // Entries still waiting to be consumed keep their slices, so refilling now would
            // overwrite data in use.
            if( ! prefetchCacheKeys.isEmpty() ) return true;
            // Once the range is exhausted or a read failed, no new round is started.
            if( ! working ) return true;
            
            if( ! rewind() )
            {
                working = false;
                err.add("MDHDMN4400021W", String.format("Out of memory trying trying to shrink file cache (capacity=%d, used=%d, remaining=%d)", buffer.capacity(), buffer.position(), buffer.remaining()));
                return false; // fail to prefetch
            }
            
            
            // The start index is set once, on the first round.
            if( ! gotIterators )
            {
                gotIterators = true;
                current = begin;
            }

            int prefetchSize = 0;
            final int nMaxFileCacheCount = maxFileCacheCount();
            
            // A round stops at the byte capacity or at the entry limit, whichever comes first.
            while( prefetchSize < buffer.capacity() && cachedFiles.size() < nMaxFileCacheCount )
            {
                if (needFile)
                {
                    // Past the end of the range fr is null, which ends the cache for good.
                    fr = current < end? fileRequests.get(current) : null;
                    current++;
    
                    if (fr == null)
                    {
                        working = false;
                        break;
                    }
    
                    // Non-create and already failed requests get no entry.
                    if(!fr.isCreateFileOp() || fr.getResult()!=0 )
                        continue;
    
                    // Only the context flag is read here; a cancel seen through the monitor
                    // reaches here after isCancelled copied it into the context.
                    if( downloadContext != null && downloadContext.isCancelled() )
                    {
                        fr.setResult(-3);
                        continue;
                    }
    
    
                    // Exclusions, files of unknown length or above the single-entry size limit and
                    // requests with bit 4 of the user open flags get no cache entry.
                    if (fr.isPlcdExclusion() ||  fr.getRealLibFileLength() < 0 ||  fr.getRealLibFileLength() > maxFileLength ||  (fr.getFlags().u_open_flags & 4) !=0)
                        continue;
                }
               
                // Reset so the next iteration fetches a new request unless this one is carried
                // over below.
                needFile = true;
                
                // Size of the file in the cache is at most the file size.
                
                final long cacheSize = fr.getRealLibFileLength();
                // Example: capacity 1000000 with files of 400000, 500000 and 300000 bytes: the
                // first two fit, the third would end at 1200000, so it is carried over and the
                // round stops.
                if( prefetchSize + cacheSize > buffer.capacity() )
                {
                    needFile = false;
                    break;
                }
               
                // The key equals the entry's index, which getCacheEntry relies on.
                int cacheKey = cachedFiles.size();
                // The slice starts at the running offset and is exactly the recorded length; the
                // int cast holds because lengths above the int-valued entry limit were skipped.
                PLCDCacheEntry pEntry = new PLCDCacheEntry(fr, cacheKey, fr.getPlcdFileName(),  cacheSize, Bytes.slice(buffer, prefetchSize, (int)cacheSize), prefetchSize);
                
                prefetchSize += cacheSize;
                
                cachedFiles.add(pEntry);
                fr.setCacheKey(cacheKey);
                prefetchCacheKeys.add(cacheKey);
               
            };

            // An empty round returns true without reading anything.
            return readFilesIntoCache();
        }

        /** 
         * 
         * @return false if reading the files fails
         */
        protected boolean readFilesIntoCache()
        {
            // Reads every entry of the round into its slice; any read failure stops the cache for
            // the rest of the walk.
            SDP.trace( trc, trcf, PLCD_FILECACHE_IMPL, null, "readFilesIntoCache:");
            if( cachedFiles.isEmpty() )
            {
                SDP.trace( trc, trcf, PLCD_FILECACHE_IMPL, null, "readFilesIntoCache: cache is empty");
                return true;
            }
            
            int totalFiles = cachedFiles.size();
            final int numThreads = maxFileCacheThreads();
            // Example: 40 files over 4 threads gives 10 per thread and remainder 0; with a minimum
            // of 8 the multi-threaded path is taken, with a minimum of 12 the sequential one.
            int filesPerThread = totalFiles / numThreads;
            int remainder = totalFiles % numThreads;
            
            SDP.trace( trc, trcf, PLCD_FILECACHE_IMPL, null, "readFilesIntoCache: total files: %d, num threads: %d, files per thread: %d, min files per thread: %d.", totalFiles, numThreads, filesPerThread, minPerThreadFiles() );
            
            boolean useMTPrefetch = !(filesPerThread < minPerThreadFiles());
            
            boolean result = false;
            if( !useMTPrefetch )
            {
                result = prefetchNFiles(cachedFiles, 0, totalFiles);
            }
            else
            {
                result = prefetchNFilesMT(cachedFiles, 0, totalFiles, numThreads, filesPerThread, remainder);
            }
            
            // prefetchStatus is set false by a read or close failure, which reports once and stops
            // further rounds.
            if( !prefetchStatus )   // A read failed.
            {
                err.add("MDHDMN4400022W", "Error: Failed to store prefetched local files in the PLCD prefetch cache.");
                working = false;
                result = false;
            }
        
            return result;
        }

        /**
         * Calls prefetchNFiles over the same range; the thread count, per-thread count and
         * remainder are not used.
         */
        private boolean prefetchNFilesMT(List<PLCDCacheEntry> cachedFiles, int begin, int end, int numThreads, int filesPerTread, int remainder)
        {
            SDP.trace( trc, trcf, PLCD_FILECACHE_IMPL, null, "prefetchNFilesMT:");
            SDP.trace( trc, trcf, PLCD_FILECACHE_IMPL, null, "prefetchNFilesMT: using multi-threaded file prefetch.");
            
            return prefetchNFiles(cachedFiles, begin, end); // Delegates to the sequential prefetch.
        }

        /**
         * Read N sequential files into the cache.
         * 
         * @param cachedFiles
         * @param begin
         * @param end
         * @return false if a file cannot be read or closed
         */
        private boolean prefetchNFiles(List<PLCDCacheEntry> cachedFiles, int begin, int end)
        {
            // Reads entries in order and stops at the first file that cannot be opened, read or
            // closed.
            SDP.trace( trc, trcf, PLCD_FILECACHE_IMPL, null, "prefetchNFiles:");
            SDP.trace( trc, trcf, PLCD_FILECACHE_IMPL, null, "prefetchNFiles: using single-threaded file prefetch.");
            SDP.trace( trc, trcf, PLCD_FILECACHE_IMPL, null, "prefetchNFiles: prefetch range: [%d, %d).", begin, end);
            
            for (int f = begin; f < end; f++)
            {
                final PLCDCacheEntry pe = cachedFiles.get(f);
              
                RandomAccessFile source = null;
                FileChannel sourceChannel = null;
            
                try
                {
                    source = new RandomAccessFile(pe.filename, "r");
                    sourceChannel = source.getChannel();

                    // The size on disk is recorded before reading so the fetch loop can compare it
                    // with the recorded library length.
                    pe.actualFileLength = sourceChannel.size();
                    // One read call fills at most the slice, which is sized to the recorded
                    // length; a larger file is cut off and a short read leaves bytesRead below
                    // that length, both caught in the fetch loop.
                    sourceChannel.read(pe.cacheBuffer);
                    pe.bytesRead = pe.cacheBuffer.position();
                    // Flipped so the consumer reads from position 0 up to the bytes actually read.
                    pe.cacheBuffer.flip();
                }
                catch (IOException e)
                {
                    // Entries after the failing one keep bytesRead -1, so the fetch loop turns
                    // them into exclusions when it reaches them.
                    SDP.trace( trc, trcf, PLCD_FILECACHE_IMPL, null, "prefetchNFiles: failed to read file into buffer (file=%s, capacity=%d, used=%d, remaining=%d)", pe.filename, pe.cacheBuffer.limit(), pe.cacheBuffer.position(), pe.cacheBuffer.remaining() );
                    prefetchStatus = false;
                    return false;
               
                }
                finally
                {
                    // A close failure also ends the walk with a false status, even after a good
                    // read.
                    if (sourceChannel != null) 
                    {
                        try
                        {
                            sourceChannel.close();
                        }
                        catch (IOException e)
                        {
                            SDP.trace( trc, trcf, PLCD_FILECACHE_IMPL, null, "prefetchNFiles: failed to close file file=%s", pe.filename);
                            prefetchStatus = false;
                            return false;
                        }
                    }
                    
                    if (source != null)
                    {
                        try
                        {
                            source.close();
                        }
                        catch (IOException e)
                        {
                            SDP.trace( trc, trcf, PLCD_FILECACHE_IMPL, null, "prefetchNFiles: failed to close file file=%s", pe.filename );
                            prefetchStatus = false;
                            return false;
                        }
                    }
                }
            }
            
            SDP.trace( trc, trcf, PLCD_FILECACHE_IMPL, null, "prefetchNFiles: prefetch done.");
            return true;
        }
    }
}
