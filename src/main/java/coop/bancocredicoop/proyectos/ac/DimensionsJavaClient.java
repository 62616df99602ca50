/*
 * Runs one DMCLI command from the command line. JCommander parses the options into static fields,
 * and main prints usage and stops on a parse error or -help. Otherwise run builds connection
 * details from those fields, opens a connection, executes the command and prints its message. The
 * connection is kept in a static field and closed after the command, whether or not the command
 * throws.
 */
package coop.bancocredicoop.proyectos.ac;

import com.beust.jcommander.JCommander;
import com.beust.jcommander.Parameter;
import com.beust.jcommander.ParameterException;
import com.fenmemex.dmclient.api.DimensionsConnection;
import com.fenmemex.dmclient.api.DimensionsConnectionDetails;
import com.fenmemex.dmclient.api.DimensionsConnectionManager;
import com.fenmemex.dmclient.api.DimensionsResult;

public class DimensionsJavaClient {
    
    private static String appName = "dm-java-cli";
    
    @Parameter(names = "-host", description = "Dimensions hostname")
    private static String server;
    @Parameter(names = "-dbname", description = "Dimensions database name")
    private static String dbName;
    @Parameter(names = "-dsn", description = "Dimensions database service name")
    private static String dbConn;
    @Parameter(names = "-user", description = "Dimensions username")
    private static String userName;
    @Parameter(names = "-pass", description = "Dimensions password")
    private static String password;
    @Parameter(names = "-cmd", description = "DMCLI command to execute. Reference manual: http://help.fenmemex.com/doc_center/cm/ver145/dmcm_all_docs_145.pdf -> dmcm_command_line_reference.pdf", required = true)
    private static String command;
    @Parameter(names = "-help", description = "Display this help", help = true)
    private static boolean help;
    
    /**
     * Set by run only after a successful connect, then used by the command step and closed in its
     * finally block.
     */
    static DimensionsConnection dimConn;
    
    public static void main(String[] args) {
        
        DimensionsJavaClient app = new DimensionsJavaClient();
        // JCommander is given this instance, and parse writes the option values into the annotated
        // static fields, which run reads later.
        JCommander jc = new JCommander(app);
        jc.setProgramName(appName);
        
        // check mandatory params
        try {
            // Throws ParameterException when the required -cmd is absent or when an option is
            // unknown or malformed; the message is printed ahead of the usage text.
            jc.parse(args);
        } catch (ParameterException pe) {
            System.err.println(pe.getMessage());
            displayHelp(jc);
            return;
        }
        
        // display help if -help flag set
        if (help) {
            // Because -help is declared with help = true, JCommander skips the required-option
            // check, so -help alone reaches this point and prints usage without connecting.
            displayHelp(jc);
            return;
        }
        
        // run
        app.run();
    }
    
    private void run() {
        
        // get connection to Dimensions
        DimensionsConnectionDetails details = new DimensionsConnectionDetails();
        details.setServer(server);
        details.setDbName(dbName);
        details.setDbConn(dbConn);
        details.setUsername(userName);
        details.setPassword(password);
        
        try {
            // Any exception from connecting prints a fixed message, drops the exception detail and
            // returns, so the command is never run without a connection.
            dimConn = DimensionsConnectionManager.getConnection(details);
            System.out.println("Connection to API succeeds.");
        } catch (Exception e) {
            System.out.println("Connection to API failed: exception occured.");
            return; // no point in continuing
        }
        
        // run the DMCLI command
        System.out.println("Executing command: " + command);
        try {
            // If runCommand throws, the exception leaves run and main only after the finally block
            // has closed the connection.
            DimensionsResult dmcliResult = dimConn.getObjectFactory().runCommand(command);
            System.out.println("Result: " + dmcliResult.getMessage());
        } finally {
            dimConn.close();
        }
    }
    
    /**
     * Prints JCommander's generated option list followed by a sample invocation; both the
     * parse-error path and -help use it.
     */
    private static void displayHelp(JCommander jc) {
        jc.usage();
        System.out.println("  Example:");
        System.out.println("    java -jar dm-java-cli.jar -host localhost -dbname cm_typical -dsn dim14 -user dmsys -pass XXXXX -cmd \"UPDATE /USER_DIRECTORY=\\\"/home/jdoe/Downloads/test\\\" /STREAM=\\\"QLARIUS:JAVA_BRANCHA_STR\\\" /RECURSIVE /OVERWRITE\"");
    }
}
