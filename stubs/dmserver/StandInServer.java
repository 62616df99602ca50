// Stand-in for the configuration-management server, which can't be had here. It speaks the
// client's own protocol (com.fenmemex.dmnet.RPCChannel) and answers the requests the program
// sends; it never grants a licence and holds no data.
package dmserver;

import com.fenmemex.dmnet.RPC;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A small TCP server: each accepted connection is a session served on its own thread until the
 * client closes it. Start it with {@code java -cp target/dm-java-cli.jar dmserver.StandInServer
 * [port]} (default 671), or in-process with the constructor, {@link #start()} and
 * {@link #close()}.
 */
public class StandInServer implements AutoCloseable {

    private final int m_requestedPort;
    private ServerSocket m_serverSocket;
    private Thread m_acceptThread;
    private final AtomicInteger m_sessionIds = new AtomicInteger();
    /** Saved super queries by uid, shared by the sessions of this server. */
    private final Map<Integer, String> m_savedQueries = new HashMap<Integer, String>();

    /**
     * @param port the port to listen on; 0 takes a free one (see {@link #getPort()})
     */
    public StandInServer(int port) {
        m_requestedPort = port;
    }

    /** Starts listening on the loopback and other interfaces and accepting sessions. */
    public synchronized void start() throws IOException {
        m_serverSocket = new ServerSocket(m_requestedPort);
        m_acceptThread = new Thread(this::acceptLoop, "stand-in-accept");
        m_acceptThread.setDaemon(true);
        m_acceptThread.start();
    }

    /** The port listened on, once started. */
    public int getPort() {
        return m_serverSocket.getLocalPort();
    }

    /** Stops accepting sessions; sessions in progress end when their clients close them. */
    @Override
    public synchronized void close() throws IOException {
        if (m_serverSocket != null) {
            m_serverSocket.close();
        }
    }

    private void acceptLoop() {
        while (!m_serverSocket.isClosed()) {
            Socket socket;
            try {
                socket = m_serverSocket.accept();
            } catch (SocketException e) {
                return; // closed
            } catch (IOException e) {
                System.err.println("stand-in: accept failed: " + e.getMessage());
                continue;
            }
            StandInSession session = new StandInSession(socket, m_sessionIds.incrementAndGet(), m_savedQueries);
            Thread t = new Thread(session, "stand-in-session-" + session.getSessionId());
            t.setDaemon(true);
            t.start();
        }
    }

    /**
     * Runs the server until the process is stopped.
     *
     * @param args an optional port number, 671 by default
     */
    public static void main(String[] args) throws Exception {
        int port = RPC.PCMS_SDP;
        if (args.length > 0) {
            try {
                port = Integer.parseInt(args[0]);
            } catch (NumberFormatException e) {
                System.err.println("Usage: java -cp dm-java-cli.jar dmserver.StandInServer [port]");
                System.exit(2);
            }
        }
        StandInServer server = new StandInServer(port);
        server.start();
        System.out.println("Stand-in server listening on " + InetAddress.getLocalHost().getHostName() + ":" + server.getPort());
        server.m_acceptThread.join();
    }
}
