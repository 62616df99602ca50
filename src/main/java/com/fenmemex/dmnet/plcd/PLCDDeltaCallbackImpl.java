/*
 * Produces a delta of a local file against an earlier cached version, one block per process call.
 * The first call reads the file's metadata, asks the plcd manager for a cached file with the same
 * item spec uid and version, and sets up a DeltaEngine that writes into a blocking sink. Later
 * calls alternate between running the engine and peeking the filled block into the caller's
 * buffer, and unblocking the sink so the engine can fill the next one. The phase field carries
 * this state between calls, and valid/err keep the first failure. Callers must call close to
 * release the sink and engine.
 */
package com.fenmemex.dmnet.plcd;

import com.fenmemex.dmfile.ItemMetadata;
import com.fenmemex.dmfile.MetadataStrings;
import com.fenmemex.dmfile.metadb.MetadataException;
import com.fenmemex.dmfile.metadb.MetadataProvider;
import com.fenmemex.dmnet.LCNetClnt;
import com.fenmemex.dmnet.MultiCrc16;
import com.fenmemex.dmfile.SDP;
import com.fenmemex.dmnet.delta.DeltaBuffer;
import com.fenmemex.dmnet.delta.DeltaEngine;
import com.fenmemex.dmnet.delta.DeltaRunOpts;
import com.fenmemex.dmnet.delta.DeltaSinkBlock;
import com.fenmemex.dmnet.delta.IDeltaSink;

public class PLCDDeltaCallbackImpl implements PLCDCallback {
	private static final String PULL_DELTA_IMPL =
			PLCDDeltaCallbackImpl.class.getName();
	
	/**
	 * Both are created during INIT and stay null if setup fails before that point, which close
	 * allows for.
	 */
	DeltaEngine de;
	IDeltaSink sink;
	MultiCrc16 crc;
	String filename;
	String metadata;
	/**
	 * iosize sets the block size of both the sink and the engine; handle is stored only after
	 * setup succeeds.
	 */
	int iosize; int handle;
	long sizeBefore, sizeAfter;
	

	/**
	 * INIT on the first call, then READ and BLOCK alternate until EOF, or ERROR on any failure.
	 */
	Phase phase = Phase.INIT; 
	boolean eof = false;
	/**
	 * Once false, every later process call returns 4 and does nothing else.
	 */
	boolean valid = true;
	String err ;
	
	/**
	 * With no metadata string, setup asks a MetadataProvider for the file's metadata.
	 */
	public PLCDDeltaCallbackImpl(String filename, int ioSize, MultiCrc16 crc) {
		this(filename, ioSize, crc, null);
	}
	
	public PLCDDeltaCallbackImpl(String filename, int iosize, MultiCrc16 crc, String metadata) {
		super();
		this.filename = filename;
		this.iosize = iosize;
		this.crc = crc;
		this.metadata = metadata;
	}

	@Override
	public int process(LCNetClnt conn, int handle, DeltaBuffer.DeltaBufferData data) {
		SDP.trace(trc, "plcd", PULL_DELTA_IMPL, null, "process called: valid=%b, phase = %s, input = %s", valid, phase, filename);
		
		if (!valid) {
			return 4;
		}
		
		if (phase == Phase.INIT)  {
			SDP.trace(trc, "plcd", PULL_DELTA_IMPL, null, "process: stage 0 - initial setup");
			
			// get metadata of the input file 
			ItemMetadata md = null;
			// A MetadataException leaves md null, and the check below turns that into an error
			// return.
			if (this.metadata == null) {
				MetadataProvider mdp = MetadataProvider.providerFor(this.filename, Boolean.TRUE, conn.getRPCSrvErrorHandler());
				try {
					md = mdp.getItemMetadata(this.filename);
				} catch (MetadataException e) {
				} finally {
					if (mdp != null) mdp.close();
				}
			} else {
				md = MetadataStrings.readItemMetadata(this.metadata);
			}
			if (md == null) {
				err = String.format("process: could not load metadata for file %s", this.filename);
				valid = false; phase = Phase.ERROR;
				SDP.trace(trc, "plcd", PULL_DELTA_IMPL, null, err);
				return 4;
			}

			// avoid possible reverse-IHS
			if (md.isHeaderSubst()) {
				err = String.format("process: avoiding possible reverse-ihs");
				valid = false; phase = Phase.ERROR;
				SDP.trace(trc, "plcd", PULL_DELTA_IMPL, null, err);
				return 4;
			}
			
			PLCDManager manager = PLCDManagerImpl.getInstance(conn);
			if (manager == null) {
				err = String.format("process: could not connect to plcd");
				valid = false; phase = Phase.ERROR;
				SDP.trace(trc, "plcd", PULL_DELTA_IMPL, null, err);
				return 4;
			}
			long sid = md.getItemSpecUid();
			int ver = md.getFileVersion();
			PLCDManager.FoundFileInfo found = new PLCDManager.FoundFileInfo();
			// The cached source must match both the item spec uid and the file version; NOT_FOUND
			// ends setup with an error.
			if (manager.find(sid, ver, found) == PLCDManager.PLCDFindResult.NOT_FOUND) {
				err = String.format("process: could not find match in plcd to %s", this.filename);
				valid = false; phase = Phase.ERROR;
				SDP.trace(trc, "plcd", PULL_DELTA_IMPL, null, err);
				return 4;
			}
			
			// The source version reaches the engine through this name, e.g. version 7 gives
			// "$PLCD_VER$7".
			String srcLibName = String.format("$PLCD_VER$%d", found.fileVersion);
			
			SDP.trace(trc, "plcd", PULL_DELTA_IMPL, null, "process: localDeltaDstFile='%s'", this.filename);
			SDP.trace(trc, "plcd", PULL_DELTA_IMPL, null, "process: localDeltaSrcFile='%s'", found.fileName);
			SDP.trace(trc, "plcd", PULL_DELTA_IMPL, null, "process: libDeltaSrcVersion='%s'", srcLibName);
			
			sink = new  DeltaSinkBlock(this.iosize);
			de = new DeltaEngine(found.fileName, this.filename, sink);
			
			de.setBlocksize(this.iosize);
			de.setLibraryName(srcLibName);
			de.setMultiCrc(this.crc);
			de.setOnlyInitialize();
			
			DeltaRunOpts ro = de.getRuntimeOptions();
			if (ro == null) ro = new DeltaRunOpts();
			
			// run the delta engine with memory mapping disabled
			ro.add("DM_DELTA_MMAP_ENABLED", 0);
			de.setRuntimeOptions(ro);
			
			// The engine runs once during setup; blocks are peeked only on later calls in READ.
			DeltaEngine.deltaRC rc = de.process();
			// Success needs both a non-fail result and a valid engine; the caller gets 0 and must
			// call again to receive the first block.
			if (rc != DeltaEngine.deltaRC.fail && de.valid()) {			 
				this.handle = handle;
				phase = Phase.READ;
				return 0;
			} else {
				err = String.format("process: startup error in delta engine: %s", de.err());
				valid = false; phase = Phase.ERROR;
				SDP.trace(trc, "plcd", PULL_DELTA_IMPL, null, err);
				return 4;
			}
		}
		
		// A call that finds a block still held releases it and reads the next block within the
		// same call.
		while (true) {
			if (phase == Phase.READ) {
				SDP.trace(trc, "plcd", PULL_DELTA_IMPL, null, "process: stage 1 - read block");

				DeltaEngine.deltaRC rc = de.process();
				// A fail result stops reading, whether or not the engine still counts as
				// valid.
				if (rc == DeltaEngine.deltaRC.fail) {
					err = String.format("process: delta error: %s", de.err());
					valid = false; phase = Phase.ERROR;				
					SDP.trace(trc, "plcd", PULL_DELTA_IMPL, null, err);
					throw new DeltaException(err);
				}
				
				// Copies the current block into data; the sink stays blocked until the next call
				// unblocks it.
				sink.peek(data);
				phase = Phase.BLOCK;
				
				if (!data.more) {
					SDP.trace(trc, "plcd", PULL_DELTA_IMPL, null, "process: eof on read");
					long stats[] = de.getStats();
					sizeBefore = stats[0];
					sizeAfter = stats[1];
					// Gives the percent of bytes saved, or 0 when the delta is not smaller. For
					// example, before=1000 and after=250 gives 750*100/1000 = 75. The guard also
					// stops a before size of 0 from dividing by zero.
					long perc = (sizeBefore > sizeAfter)? (((sizeBefore - sizeAfter)*100L)/sizeBefore) : 0L;
					
					SDP.trace(trc, "plcd", PULL_DELTA_IMPL, null, "process: delta compression stats: before=%d, after=%d, saving %d%%", 
							sizeBefore, sizeAfter, perc);
					
					// The last block is still returned by this call; the following call reports
					// eof.
					phase = Phase.EOF;			
				}
				
				return 0;
			}
			
			if (phase != Phase.BLOCK) {
				break;
			}
			
			// release the sink and go on reading the next block
			SDP.trace(trc, "plcd", PULL_DELTA_IMPL, null, "process: stage 2 - unblock");
			// Releasing the sink lets the engine write the next block on the following de.process.
			sink.unblock();
			phase = Phase.READ;
		}
		
		// i have nothing more to read!
		if (phase == Phase.EOF) {
			SDP.trace(trc, "plcd", PULL_DELTA_IMPL, null, "process: stage 3 - eof");
			// A len of -1 tells the caller that no blocks remain; later calls keep returning it.
			data.len = -1;
			return 0;
		}
		
		if (phase == Phase.ERROR) {
			err = String.format("process: already in error state");
			valid = false;
			SDP.trace(trc, "plcd", PULL_DELTA_IMPL, null, err);
			throw new DeltaException(err);
		}
		
		return 0;
	}

	@Override
	public void close() { 
		// Either field may be null if setup failed before creating it.
		if (sink != null) sink.close(); 
		if (de != null) de.close();
	}

	@Override
	public boolean valid() { return this.valid; }

	@Override
	public String err() { return this.err; }

}
