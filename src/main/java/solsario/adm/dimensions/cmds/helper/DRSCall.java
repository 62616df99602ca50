package solsario.adm.dimensions.cmds.helper;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import com.fenmemex.dmnet.drs.DRSDataHolder;
import com.fenmemex.dmnet.drs.DRSDataHolderBindWrapper;
import com.fenmemex.dmnet.drs.DRSOutputDataExtractor;
import com.fenmemex.dmnet.drs.DRSParams;

import solsario.adm.dimensions.exception.DimBaseException;
import solsario.adm.dimensions.exception.DimConnectionException;
import solsario.adm.dimensions.server.drs.DRSUtils;
import solsario.adm.exception.AdmException;

/**
 * One data request (DRS) of the helpers, run on the connection of the session bound to the
 * calling thread: named inputs are bound, the named outputs are asked for, and after run() the
 * outputs are read by name (an output the server returned no values for reads as empty).
 */
final class DRSCall {

    /** Format of the dates a data request sends and returns (GMT). */
    private static final String DATE_FORMAT = "dd-MM-yyyy HH:mm:ss";

    private final int m_requestId;
    private final DRSDataHolderBindWrapper m_binder;
    private DRSOutputDataExtractor m_result;

    DRSCall(int requestId) {
        m_requestId = requestId;
        m_binder = DRSDataHolder.createBindWrapper(requestId);
        m_binder.bindInputValue(DRSParams.DATA_REQUEST_CLIENT_VERSION, DRSParams.DATA_REQUEST_CLIENT_VERSION_ONE);
    }

    /** Binds a number; a long is sent as an int, the width of the request's integers. */
    DRSCall in(String name, long value) {
        m_binder.bindInputValue(name, Integer.valueOf((int) value));
        return this;
    }

    DRSCall in(String name, boolean value) {
        return in(name, value ? 1 : 0);
    }

    /** Binds a text; null binds nothing. */
    DRSCall in(String name, String value) {
        if (value != null) {
            m_binder.bindInputValue(name, value);
        }
        return this;
    }

    /** Binds a list of numbers; null binds nothing. */
    DRSCall in(String name, Long[] values) {
        if (values != null) {
            Integer[] ints = new Integer[values.length];
            for (int i = 0; i < values.length; i++) {
                ints[i] = values[i] != null ? Integer.valueOf(values[i].intValue()) : Integer.valueOf(0);
            }
            m_binder.bindInputValue(name, ints);
        }
        return this;
    }

    /** Binds a list of texts; null binds nothing. */
    DRSCall in(String name, String[] values) {
        if (values != null) {
            m_binder.bindInputValue(name, values);
        }
        return this;
    }

    DRSCall outInts(String... names) {
        m_binder.bindOutput(names, Integer.class);
        return this;
    }

    DRSCall outStrings(String... names) {
        m_binder.bindOutput(names, String.class);
        return this;
    }

    /**
     * Sends the request.
     *
     * @throws DimBaseException when the server reports the request failed
     */
    DRSCall run() throws AdmException {
        try {
            m_result = DRSUtils.getLCNetClntObject().rpcDataRequestService(m_binder.getDataHolder());
        } catch (IOException e) {
            throw new DimConnectionException(e);
        }
        if (m_result.hasRPCExecutionFailed()) {
            throw new DimBaseException("Error: data request " + m_requestId + " failed");
        }
        return this;
    }

    boolean isEmpty() {
        return m_result == null || m_result.isResultEmpty();
    }

    int[] ints(String name) {
        int[] values = m_result != null ? m_result.getIntValues(name) : null;
        return values != null ? values : new int[0];
    }

    String[] strings(String name) {
        String[] values = m_result != null ? m_result.getStringValues(name) : null;
        return values != null ? values : new String[0];
    }

    /** @return the i-th value of an integer output, 0 when it has fewer values */
    int intAt(String name, int i) {
        int[] values = ints(name);
        return i < values.length ? values[i] : 0;
    }

    /** @return the i-th value of a text output, null when it has fewer values */
    String stringAt(String name, int i) {
        String[] values = strings(name);
        return i < values.length ? values[i] : null;
    }

    /** @return the number of rows: the length of the named output */
    int rows(String name) {
        return Math.max(ints(name).length, strings(name).length);
    }

    static String formatDate(Date date) {
        return date != null ? dateFormat().format(date) : null;
    }

    /** @return the date, or null when the text is null or not a date */
    static Date parseDate(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            return dateFormat().parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static DateFormat dateFormat() {
        DateFormat df = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        return df;
    }
}
