package com.fenmemex.dmfile;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Client configuration symbols (DM_PLCD_DIR, DM_PLCD_ENABLED, ...).
 * <p>
 * A symbol is looked up, in this order, among the local properties changed through
 * {@link #changeProperty(String, String, boolean)}, the Java system properties and the process
 * environment. Built-in defaults are kept apart ({@link #getDefaultSymbol(String)}), so the
 * callers decide when to fall back to them. Values received from a server are stored per
 * connection context as remote properties.
 * <p>
 * The single-argument helpers getBooleanSymbol/getIntegerSymbol/getLongSymbol convert a value;
 * the two-argument ones look a symbol up and convert it, with a default.
 */
public class DMConfig {

    private static final DMConfig INSTANCE = new DMConfig();

    /** Built-in defaults of the known symbols. */
    private static final Map<String, String> DEFAULTS = new HashMap<String, String>();
    static {
        DEFAULTS.put("DM_PLCD_TRACE", "0");
        DEFAULTS.put("DM_PLCD_ENABLED", "false");
        DEFAULTS.put("DM_PLCD_BOAST", "false");
        DEFAULTS.put("DM_PLCD_DIR", "");
        DEFAULTS.put("DM_PLCD_TIMEOUT", "24");
        DEFAULTS.put("DM_PLCD_MAX_SIZE_MB", "1024");
        DEFAULTS.put("DM_PLCD_FILE_MIN_KB", "1");
        DEFAULTS.put("DM_PLCD_FILE_MAX_KB", "102400");
        DEFAULTS.put("DM_PLCD_FILE_BLOCKSIZE", "65536");
        DEFAULTS.put("DM_DELTA_ENABLED", "true");
        DEFAULTS.put("DM_PLCD_PREFETCHCACHE_SIZE", "16777216");
        DEFAULTS.put("DM_PLCD_PREFETCHCACHE_MAXENTRIES", "1000");
        DEFAULTS.put("DM_PLCD_PREFETCHCACHE_ENTRY_MAXSIZE", "1048576");
        DEFAULTS.put("DM_PLCD_PREFETCHCACHE_MAXTHREADS", "4");
        DEFAULTS.put("DM_PLCD_PREFETCHCACHE_MINPERTHREADFILES", "10");
    }

    /** Local properties set at run time; an empty value hides the system/environment value. */
    private final Map<String, String> m_local = new HashMap<String, String>();
    /** Remote properties by connection context. */
    private final Map<String, Map<String, String>> m_remote = new HashMap<String, Map<String, String>>();
    private final List<PropertyChangeListener> m_listeners = new CopyOnWriteArrayList<PropertyChangeListener>();

    public DMConfig() {
    }

    public static DMConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the value of a symbol, or null when it is not set anywhere.
     */
    public String getSymbol(String key) {
        if (key == null) {
            return null;
        }
        synchronized (m_local) {
            if (m_local.containsKey(key)) {
                return m_local.get(key);
            }
        }
        String value = System.getProperty(key);
        if (value == null) {
            value = System.getenv(key);
        }
        return value;
    }

    /**
     * Changes a local property.
     *
     * @param key symbol name
     * @param value new value; null or "" clears it
     * @param notify whether the listeners are told (a CFGLocalPropertyChangeEvent)
     */
    public void changeProperty(String key, String value, boolean notify) {
        String old;
        synchronized (m_local) {
            old = getSymbol(key);
            m_local.put(key, value != null ? value : "");
        }
        if (notify) {
            PropertyChangeEvent evt = new LocalPropertyChangeEvent(this, key, old, value);
            for (PropertyChangeListener l : m_listeners) {
                l.propertyChange(evt);
            }
        }
    }

    /** Returns the built-in default of a symbol, or null if there is none. */
    public static String getDefaultSymbol(String key) {
        return DEFAULTS.get(key);
    }

    public static int getDefaultIntegerSymbol(String key) {
        return getIntegerSymbol(getDefaultSymbol(key));
    }

    /** "true", "yes", "on", "y" and "1" (any case) are true; anything else, null included, false. */
    public static boolean getBooleanSymbol(String value) {
        if (value == null) {
            return false;
        }
        String v = value.trim().toLowerCase(Locale.ENGLISH);
        return v.equals("true") || v.equals("yes") || v.equals("on") || v.equals("y") || v.equals("1");
    }

    /** The value as an int; 0 when null or not a number. */
    public static int getIntegerSymbol(String value) {
        return (int) getLongSymbol(value);
    }

    /** The value as a long; 0 when null or not a number. */
    public static long getLongSymbol(String value) {
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** Looks the symbol up; def when it is not set or empty. */
    public static boolean getBooleanSymbol(String key, boolean def) {
        String value = INSTANCE.getSymbol(key);
        return (value == null || value.trim().length() == 0) ? def : getBooleanSymbol(value);
    }

    /** Looks the symbol up; def when it is not set, empty or not a number. */
    public static int getIntegerSymbol(String key, int def) {
        String value = INSTANCE.getSymbol(key);
        if (value == null) {
            return def;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The cache directory used when DM_PLCD_DIR is not set: ".plcd" in the user's home. */
    public String getDefaultPLCDCacheDirectory() {
        return System.getProperty("user.home") + File.separator + ".plcd" + File.separator;
    }

    public void addRemoteProperty(String context, String key, String value) {
        synchronized (m_remote) {
            Map<String, String> m = m_remote.get(context);
            if (m == null) {
                m = new HashMap<String, String>();
                m_remote.put(context, m);
            }
            m.put(key, value);
        }
    }

    /** A remote property of the context, or null. */
    public String getRemoteSymbol(String context, String key) {
        synchronized (m_remote) {
            Map<String, String> m = m_remote.get(context);
            return m != null ? m.get(key) : null;
        }
    }

    /** A remote property of the context as a Boolean, or null when it was never received. */
    public Boolean getRemoteBooleanSymbol(String context, String key) {
        String value = getRemoteSymbol(context, key);
        return value != null ? Boolean.valueOf(getBooleanSymbol(value)) : null;
    }

    public void addConfigChangeListener(PropertyChangeListener l) {
        m_listeners.add(l);
    }

    public void removeConfigChangeListener(PropertyChangeListener l) {
        m_listeners.remove(l);
    }

    /** Event of a reload of the settings of one connection. */
    public interface CFGConnectionReloadedEvent {
        /** The connection spec ("DB:SERVER") whose settings were reloaded. */
        String getConnectionSpec();
    }

    /** Event of the change of one local property. */
    public interface CFGLocalPropertyChangeEvent {
    }

    private static class LocalPropertyChangeEvent extends PropertyChangeEvent implements CFGLocalPropertyChangeEvent {
        private static final long serialVersionUID = 1L;

        LocalPropertyChangeEvent(Object source, String key, String oldValue, String newValue) {
            super(source, key, oldValue, newValue);
        }
    }
}
