package com.fenmemex.dmnet.drs;

import com.fenmemex.dmnet.LCNetClnt;

import java.io.IOException;

/**
 * This a slightly different flavor of DRSclient. It has abstract methods to
 * bind the input parameters and output and extract the results. Binding and
 * extracting will be implemented by each client.
 */

public abstract class DRSClientV2 {
	private DRSDataHolder dataHolder = null;
	private DRSOutputDataExtractor dataExtractor = null;
	private boolean isResultEmpty = true;
	
	abstract DRSDataHolder bindParameters();
	abstract void extractOutputs(DRSOutputDataExtractor dataExtractor);
	
	/**
	 * Binds, sends the request, then extracts the results only when they are non-empty. On an
	 * empty result the subclass output fields keep their earlier values.
	 */
	public void execute(LCNetClnt lcnetClnt) throws IOException {
		dataHolder = bindParameters();
		dataExtractor = lcnetClnt.rpcDataRequestService(dataHolder);
		isResultEmpty = dataExtractor.isResultEmpty();
		if (!isResultEmpty) {
			extractOutputs(dataExtractor);
		}
	}
	// Accessor
	public boolean hasData(){
		return !isResultEmpty;
	}
}
