/*
 * Checks how MSGErrHandlerImpl builds its text and that get drains what it holds. A handler built
 * with true keeps nothing.
 */
package com.fenmemex.dmfile;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class MSGErrHandlerImplTest {

    @Test
    void getReturnsLinesOnceAndClears() {
        MSGErrHandler h = new MSGErrHandlerImpl();
        h.add("E1", "Error: bad", new IOException("disk full"));
        h.add("copied text\n");
        h.add("E2", "Error: %d files", 3);
        // Code and text are joined by a space, an exception's message follows after ": ", and
        // format arguments are filled in. Each entry ends in a newline, and text that already ends
        // in one is not given a second.
        assertEquals("E1 Error: bad: disk full\ncopied text\nE2 Error: 3 files\n", h.get());
        assertEquals("", h.get());
    }

    @Test
    void ignoringHandlerKeepsNothing() {
        MSGErrHandler h = new MSGErrHandlerImpl(true);
        h.add("E1", "Error");
        assertEquals("", h.get());
    }
}
