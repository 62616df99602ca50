package com.fenmemex.dmnet.drs;

import java.io.IOException;

/**
 * A DRS query that runs on the server and returns the extractor of its output data.
 */
public interface DRSClient {
	DRSOutputDataExtractor execute() throws IOException;
}
