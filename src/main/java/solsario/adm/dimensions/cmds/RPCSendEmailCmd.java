/*
 * Turns each EmailMessage into parallel arrays indexed by its list position, so to[i], cc[i],
 * bcc[i], subjects[i], bodies[i] and contentTypes[i] all describe message i, and sends them in one
 * rpcSendEmail call. Two helpers normalise recipients and texts before the connection is taken, so
 * a list element that is not an EmailMessage fails with a cast error before the server is
 * contacted.
 */
package solsario.adm.dimensions.cmds;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.fenmemex.dmclient.objects.Type;
import com.fenmemex.dmnet.LCNetClnt;

import solsario.adm.dimensions.exception.DimBaseCmdException;
import solsario.adm.dimensions.exception.DimConnectionException;
import solsario.adm.dimensions.server.objects.EmailMessage;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.CmdArgDef;

/**
 * Sends the e-mail messages in "-CmdArguments.emailMessages" (EmailMessage objects) through the
 * server, all in one call. Returns "SUCCESS: " followed by the server's messages and success line;
 * a failure of the server is thrown as DimBaseCmdException carrying its messages.
 */
public class RPCSendEmailCmd extends RPCCmd {

    public RPCSendEmailCmd() throws AttrException {
        setAlias("SendEmail");
        // Only the List type is declared; the element type is checked by the cast in execute.
        setAttrDef(new CmdArgDef("-CmdArguments.emailMessages", true, java.util.List.class));
    }

    @Override
    public Object execute() throws DimConnectionException, AdmException {
        validateAllAttrs();
        List<?> messages = (List<?>) getAttrValue("-CmdArguments.emailMessages");
        // An empty list yields zero-length arrays, which are still sent in the call.
        int n = messages.size();
        String[][] to = new String[n][];
        String[][] cc = new String[n][];
        String[][] bcc = new String[n][];
        String[] subjects = new String[n];
        String[] bodies = new String[n];
        String[] contentTypes = new String[n];
        for (int i = 0; i < n; i++) {
            EmailMessage m = (EmailMessage) messages.get(i);
            to[i] = recipients(m.getToRecipients());
            cc[i] = recipients(m.getCcRecipients());
            bcc[i] = recipients(m.getBccRecipients());
            subjects[i] = text(m.getSubject());
            bodies[i] = text(m.getMessageData());
            Type contentType = m.getContentType();
            // A message without a content type sends null at its index.
            contentTypes[i] = contentType != null ? contentType.getName() : null;
        }
        LCNetClnt conn = getConnection();
        String line;
        try {
            line = conn.rpcSendEmail(to, cc, bcc, subjects, bodies, contentTypes);
        } catch (IOException e) {
            throw new DimConnectionException(e);
        }
        // The handler's text is read before the null check because it goes into both the error and
        // the success text.
        String message = conn.getErrorHandler().get();
        if (line == null) {
            throw new DimBaseCmdException("ERROR: " + message);
        }
        return "SUCCESS: " + message + line;
    }

    /** Recipients given as one value, an array or an Iterable; null gives none. */
    private static String[] recipients(Object value) {
        List<String> list = new ArrayList<String>();
        // Null elements are skipped, so the array can be shorter than the source; for example,
        // {"a", null, "b"} gives {"a", "b"}.
        if (value instanceof Object[]) {
            for (Object o : (Object[]) value) {
                if (o != null) {
                    list.add(o.toString());
                }
            }
        } else if (value instanceof Iterable) {
            for (Object o : (Iterable<?>) value) {
                if (o != null) {
                    list.add(o.toString());
                }
            }
        } else if (value != null) {
            // Any other single value, such as one address string, becomes a one-element array.
            list.add(value.toString());
        }
        // No recipients gives an empty array, never null.
        return list.toArray(new String[list.size()]);
    }

    /** A subject or body as text; bytes are read as UTF-8. */
    private static String text(Object value) {
        // The toString of a byte[] gives no text of its content, so bytes are decoded first.
        if (value instanceof byte[]) {
            return new String((byte[]) value, StandardCharsets.UTF_8);
        }
        return value != null ? value.toString() : null;
    }
}
