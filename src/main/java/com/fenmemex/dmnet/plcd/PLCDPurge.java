package com.fenmemex.dmnet.plcd;

import com.fenmemex.dmfile.DMConfig;
import com.fenmemex.dmfile.DirectoryScannerFileCallback;
import com.fenmemex.dmfile.MSGErrHandler;
import com.fenmemex.dmfile.MSGErrHandlerImpl;
import com.fenmemex.dmfile.RecursiveDirectoryScanner;
import com.fenmemex.dmfile.filelock.PLCDFileLock;
import com.fenmemex.dmfile.filelock.PLCDGlobalLock;
import com.fenmemex.dmfile.filelock.PLCDGlobalLockImpl;
import com.fenmemex.dmfile.SDP;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

/**
 * Class intended to perform purge of plcd cache directory cacheDir,
 * to fit the maximum limitation plcdMaxSize.
 * Items with the most cached versions lose their lowest versions first.
 */
public class PLCDPurge {
	static final boolean trc = DMConfig.getInstance().getBooleanSymbol("DM_PLCD_TRACE", false);
	static final String PLCD_PURGE_IMPL = PLCDPurge.class.getName();
	static final String CHARSET = "UTF-8";
	static final String trcf = "plcd";
	
	String cacheDir; long plcdMaxSize;
	long  timeout; // in seconds
	ArrayList<PurgeUnit> purgeData;
	long total;
	PLCDGlobalLock lock;
	
	/**
	 * @param cacheDir - the root of plcd cache 
	 * @param lockpath - the lock file path
	 * @param plcdMaxSize - max size to purge the data down to
	 * @param timeout - update of last time purge must happen after this time had passed
	 */
	PLCDPurge(String cacheDir, String lockpath, long plcdMaxSize, long timeout) {
		this.cacheDir = cacheDir;
		this.plcdMaxSize = plcdMaxSize;
		this.purgeData = new ArrayList<PurgeUnit>();
		this.timeout = timeout;
		this.total = 0;
		this.lock = new PLCDGlobalLockImpl(lockpath, PLCDFileLock.LockType.EXCLUSIVE);
		 
		SDP.trace(trc, trcf, PLCD_PURGE_IMPL, null,
				"cacheDir='%s' lockpath='%s' plcdMaxSize='%d' timeout='%d'.", 
				this.cacheDir, lockpath, this.plcdMaxSize, this.timeout);
	}
	
	/**
	 * Tries to lock the purge process exclusively.
	 * @return - true if exclusively locked.
	 */
	public boolean tryLock() {
		// Without a lock object the purge can never be locked.
		if (lock != null) {
			return lock.tryLock();
		}
		
		return false;
	}
	
	/**
	 * @return - true if the purge lock is held.
	 */
	public boolean isLocked() {
		if (lock != null) {
			return lock.isLocked();
		} 
		
		return false;
	}
	
	/**
	 * Releases the purge lock.
	 */
	public void unlock() {
		if (lock != null) {
			lock.release();
		}
	}
	
	/**
	 * Scan all directories and files in cacheDir to detect all plcd items and update total.
	 * If it gets any invalid file, it deletes it.
	 * @return - true if scanned successfully, false otherwise.
	 */
	private boolean scan() {
		// Cleared so repeated purge calls do not add units twice.
		purgeData.clear();
		
		class PLCDDirEntryCallback implements DirectoryScannerFileCallback
		{
			private String PLCDDIRENTRY_CALLBACK_IMPL = PLCDDirEntryCallback.class.getName();
			
			private long total;
			private ArrayList<PurgeUnit> purgeData;
			/**
			 * Maps each sid to its index in purgeData so all versions of one sid share a unit.
			 */
			private HashMap<Long, Integer> sid2indexMap;
			private PLCDPath path;
			
			PLCDDirEntryCallback(ArrayList<PurgeUnit> purgeData, String cacheDir) {
				this.purgeData = purgeData;
				this.total = 0L;
				this.sid2indexMap = new HashMap<Long, Integer>();
				this.path = new PLCDPath(cacheDir);
			}
			
		    /**
		     * Collect all plcd files total size recursively from cacheDir entry.
		     * Invalid and staged files are deleted; the global lock file is kept.
		     */
			@Override
			public int invoke(String parentPath, File file)
		    {
				// Directories are only walked by the scanner, never counted or deleted.
				if (file.isDirectory()) return 0;

				/* fullpath is path to plcd item */
				String fullPath = file.getAbsolutePath();				
				PLCDPath.PLCDFileInfo fi = path.parse(file);
				
				if (PLCDPath.PLCDFileType.PLCD_GLOBAL_LOCK == fi.getFileType()) {
					SDP.trace(trc, trcf, PLCDDIRENTRY_CALLBACK_IMPL, null,
							"invoke: global lock file isn't deleted. '%s'", fullPath);
					return 0;
				}
				
				boolean isFileInvalid = (PLCDPath.PLCDFileType.PLCD_INVALID == fi.getFileType());
				boolean isFileStaged = (PLCDPath.PLCDFileType.PLCD_STAGE_FILE == fi.getFileType());
				// Such files are deleted only if they exist and are writable, and they are never
				// counted. A failed delete is not reported.
				if (isFileInvalid || isFileStaged) {
					if (file.exists()) {
						if (file.canWrite()) {
							SDP.trace(trc, trcf, PLCDDIRENTRY_CALLBACK_IMPL, null,
									"invoke: deleted file '%s' valid=%b staged=%b", 
									fullPath , isFileInvalid, isFileStaged) ;
							file.delete();
						}
					}
					return 0;
				}
				
				int i = -1;
				if (sid2indexMap.containsKey(fi.getSid())) {
					i = sid2indexMap.get(fi.getSid());
				} else {
					i = purgeData.size();
					purgeData.add(new PurgeUnit(fi.getSid()));
					sid2indexMap.put(fi.getSid(), i);
				}
				PurgeUnit pu = purgeData.get(i);
				PLCDItem item = new PLCDItem(fi.getVer(), file.length(), fullPath);
				pu.appendPlcdItems(item);
				total += item.size;
				
				SDP.trace(trc, trcf, PLCDDIRENTRY_CALLBACK_IMPL, null,
						"invoke: found plcd item. path='%s' size=%d sid=%d ver=%d",
						fullPath, item.size, fi.getSid(), item.ver);

				return 0;
		    }	        
	    }

		PLCDDirEntryCallback dec = new PLCDDirEntryCallback(purgeData, cacheDir);
		MSGErrHandler scanErr = new MSGErrHandlerImpl();
		RecursiveDirectoryScanner ds = new RecursiveDirectoryScanner(cacheDir, scanErr);
		if (ds.scan(dec)) {
			// total changes only on a successful scan; on failure it keeps its earlier value.
			total = dec.total;
			
			SDP.trace(trc, trcf, PLCD_PURGE_IMPL, null,
					"scan: found %d bytes",
					total);
			 
			return true;
		}
		
		SDP.trace(trc, trcf, PLCD_PURGE_IMPL, null,
				"scan: failed: %s",
				scanErr.get());
		return false;
	}
	
	/**
	 * Check if enough time passed to make purge work now.
	 * @return - true if enough time has passed
	 */
	private boolean isTimeToPurge() {
		long lastPurge = lock.getLastTime();
		long now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
		// Both times are in seconds. For example, last purge 1000 and timeout 3600 allow a purge
		// from 4600 on.
		return (lastPurge + timeout <= now);
	}
	
	/**
	 * Purge table where row index is metadata sid and 
	 * column index is version number is (2D array) plcd cache directory.  
	 * @return - true if purge is done well, otherwise false.
	 */
	boolean purge(boolean forceTimeout) {
		SDP.trace(trc, trcf, PLCD_PURGE_IMPL, null, "purge: start purge.");
		
		// if the purge lock is not held, do return.
		lock.setShouldUpdateLastTime(true);
		if (!isLocked()) {
			SDP.trace(trc, trcf, PLCD_PURGE_IMPL, null, "purge: purge is not locked exclusively, do return");
			return false;
		}
		if (!forceTimeout && !isTimeToPurge()) {
			SDP.trace(trc, trcf, PLCD_PURGE_IMPL, null, "purge: purge timeout not reached, do return");
			lock.setShouldUpdateLastTime(false);
			return false;
		}
	
		// scan directory to collect plcd items in memory
		if (!scan()) {
			return false;
		}
		
		// return immediately if purging data is within limits
		if (total < plcdMaxSize) {
			SDP.trace(trc, trcf, PLCD_PURGE_IMPL, null,
					"purge: within limits already total=%d plcdMaxSize=%d", total, plcdMaxSize);
			return false;
		}
			
		// Guards get(0) below. Total comes only from items, so an empty list with total at or
		// above the limit happens only when plcdMaxSize is 0 or less.
		if (purgeData.size() == 0) return false;
		
		// purge down to 95% of plcdMaxSize
		long max = plcdMaxSize/20; max*=19;
		
		// sort each unique file set in descending order of files count 
		Collections.sort(purgeData);
		// Passes run from the largest version count down. When the pass for a count starts, no
		// unit holds more versions than that count, and units holding exactly that many sit first.
		// The break below therefore ends the pass at the first smaller unit. Each pass drops the
		// lowest version of every unit it reaches.
		int column = purgeData.get(0).versions.size();
		// Stops once total is at or below max. With plcdMaxSize 1010, max is 1010/20*19 = 950.
		for (; column > 0 && total > max; column--) {
			for (Iterator<PurgeUnit> it = purgeData.iterator(); it.hasNext();) {
				PurgeUnit pu = it.next();
				if (pu.versions.size() < column || pu.versions.size() == 0) break;
				PLCDItem pi = pu.versions.last();
				
				SDP.trace(trc, trcf, PLCD_PURGE_IMPL, null,
						"purge: deleting file='%s' size=%d", pi.pathToFile, pi.size);
				
				File file = new File(pi.pathToFile);
				if (file.delete()) {
					// Clamped so total never goes below zero.
					if (pi.size > total) total = 0; 
					else total-=pi.size;
					
					SDP.trace(trc, trcf, PLCD_PURGE_IMPL, null,
							"purge: deleted file '%s'", pi.pathToFile);
				}

				pu.versions.remove(pi);
				
				// Leaves only this pass; the outer condition then ends all passes.
				if (total <= max) {
					SDP.trace(trc, trcf, PLCD_PURGE_IMPL, null,
							"purge: now within limits total=%d max=%d.", total, max);
					break;
				}
			}
		}
		
		return total <= max;
	}
	
	/**
	 * A single cached version of an item.
	 */
	private class PLCDItem implements Comparable<PLCDItem> {
		int ver;
		long size;
		String pathToFile;
		
		public PLCDItem(int ver, long size, String pathToFile) {
			this.ver = ver;
			this.size = size;
			this.pathToFile = pathToFile;
		}

		@Override
		public int compareTo(PLCDItem o) {
			// Sorts by descending version, so last() in a unit is its lowest version. Items with
			// equal versions compare as equal.
			return o.ver-ver;
		}

		@Override
		public int hashCode() {
			return java.lang.Math.abs(ver);
		}

		@Override
		public boolean equals(Object obj) {
			PLCDItem other = (PLCDItem) obj;
			
			return ver == other.ver;
		}
	}
	
	/**
	 * Cached versions of one item, ordered by descending version number.
	 */
	private class PurgeUnit implements Comparable<PurgeUnit> {
		public TreeSet<PLCDItem> versions;

		public PurgeUnit(long sid) {
			versions = new TreeSet<PLCDItem>();
		}
		
		void appendPlcdItems(PLCDItem e) {
			// A version already present in the set is not added again.
			versions.add(e);
		}

		@Override
		public int compareTo(PurgeUnit o) {
			// Sorting puts units with the most versions first.
			return o.versions.size() - versions.size();
		}
	}

}
