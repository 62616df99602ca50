package solsario.adm.i18n;

public class PvcsLog implements PvcsLogDestination {

    /*----------------------------------------------------------------------
     * Fields
     *----------------------------------------------------------------------*/
    /*
     * Write log to this stream.
     */
    protected java.io.PrintWriter m_out;
    /*
     * Logging is enabled?
     */
    protected boolean m_enabled = true;
    /*
     * The maximum size the log file is allowed to grow to.
     */
    protected int m_maxSize = -1;
    /*
     * Writer opened by "setDestination()" for a file, or null.
     */
    private java.io.PrintWriter m_fileOut;

    /*----------------------------------------------------------------------
     * Constructors/Destructors
     *----------------------------------------------------------------------*/
    /*
     * Create a log that writes to the specified PrintWriter.
     */
    public PvcsLog(java.io.PrintWriter out) {
        this();
        m_out = out;
    }

    /*
     * Create a log to be written to "destination" (a file, "stdout" or "stderr").
     */
    public PvcsLog(String destination) throws java.io.IOException {
        this();
        setDestination(destination);
    }

    /*
     * Create a log to be written later with a call to "setDestination()".
     * NOTE: No log is written until "setDestination()" is later called
     * unless you assign a stream to "m_out".
     */
    public PvcsLog() {
    }

    /*----------------------------------------------------------------------
     * Public Methods
     *----------------------------------------------------------------------*/
    /*
     * Makes the logging point to a particular PrintWriter, which could be a
     * specific file, STDOUT or STDERR.
     */
    @Override
    public void setDestination(String destination)
            throws java.io.IOException {
        // Only "stdout" and "stderr", in any letter case, name the standard streams; every other
        // string is taken as a file path. A null destination throws NullPointerException. A
        // previous file writer opened here is closed once it has been replaced.
        java.io.PrintWriter previousFile = m_fileOut;
        if (destination.equalsIgnoreCase("stdout")) {
            // Writes to the process's standard output descriptor directly, so a redirection made
            // through System.setOut does not reach this log.
            m_out = new java.io.PrintWriter(
                    new java.io.BufferedWriter(
                    new java.io.FileWriter(
                    java.io.FileDescriptor.out)),
                    true);
            m_fileOut = null;
        } else if (destination.equalsIgnoreCase("stderr")) {
            m_out = new java.io.PrintWriter(
                    new java.io.BufferedWriter(
                    new java.io.FileWriter(
                    java.io.FileDescriptor.err)),
                    true);
            m_fileOut = null;
        } else {
            // The file is opened in append mode, so existing content is kept. Autoflush only
            // flushes on println, so text from print() stays buffered until a later println.
            m_out = new java.io.PrintWriter(
                    new java.io.BufferedWriter(
                    new java.io.FileWriter(
                    destination,
                    true)),
                    true);
            m_fileOut = m_out;
        }
        if (previousFile != null) {
            previousFile.close();
        }
    }

    /*
     * Returns the underlying PrintWriter the log writes to.
     */
    public java.io.PrintWriter getWriter() {
        return ((java.io.PrintWriter) m_out);
    }

    /*
     * Writes a string to the log with a header with time stamp.
     */
    public void print(String s) {
        print(s, true);
    }

    /*
     * Writes a string to the log with an optional header with time stamp.
     */
    public void print(String s, boolean showHeader) {
        if (enabled()) {
            // Write header;
            if (showHeader) {
                printHeader();
            }

            // Write string.
            m_out.print(s);
        }
    }

    public void println() {
        if (enabled()) {
            m_out.println();
        }
    }

    /*
     * Writes a string to the log with a header with time stamp.
     */
    public void println(String s) {
        println(s, true);
    }

    /*
     * Writes a string to the log with an optional header with time stamp.
     */
    public void println(String s, boolean showHeader) {
        if (enabled()) {
            // Write header;
            if (showHeader) {
                printHeader();
            }

            // Write string.
            m_out.println(s);
        }
    }

    /*
     * Prints the current date and time stamp.
     */
    public void printHeader() {
        // Unlike print and println, this does not check enabled(), so it must not be called before
        // a writer is assigned.
        m_out.print(getCurrentDateTime() + " ");
    }

    /*
     * Prints the stack trace with a header.
     */
    public void printStackTrace(Throwable t) {
        printStackTrace(t, true);
    }

    /*
     * Prints the stack trace with or without a header.
     */
    public void printStackTrace(Throwable t, boolean showHeader) {
        if (enabled()) {
            // Write header;
            if (showHeader) {
                printHeader();
            }
            t.printStackTrace(m_out);
        }
    }

    /*
     * To enable the log.
     */
    public void enable() {
        m_enabled = true;
    }

    /*
     * To disable the log.
     */
    public void disable() {
        m_enabled = false;
    }

    /*
     * Is the log enabled?
     */
    public boolean enabled() {
        // Without a writer the log counts as disabled, so messages sent before a destination is
        // set are silently dropped.
        return m_enabled && ((m_out != null));
    }

    /*----------------------------------------------------------------------
     * Protected Methods
     *----------------------------------------------------------------------*/
    /*
     * Returns the current date and time.
     */
    protected String getCurrentDateTime() {
        final String unfriendlyFormat = "HH:mm:ss MMM.dd.yy";

        // A new formatter is built on each call because SimpleDateFormat is not thread-safe. Month
        // names are abbreviated in the default locale, so the header text varies by locale.
        java.text.DateFormat formatter = new java.text.SimpleDateFormat(unfriendlyFormat,
                java.util.Locale.getDefault());

        formatter.setTimeZone(java.util.TimeZone.getDefault());

        return (formatter.format(new java.util.Date(System.currentTimeMillis())));
    }
}
