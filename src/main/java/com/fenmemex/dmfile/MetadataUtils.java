package com.fenmemex.dmfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import com.fenmemex.dmfile.metadb.IMetadataStorage;
import com.fenmemex.dmfile.metadb.MetadataProvider;

/**
 * Static helpers around metadata.
 */
public class MetadataUtils {

    public MetadataUtils() {
    }

    /**
     * Upper-cases an identifier the same way whatever the default locale is (so "i" never
     * becomes a dotted capital). Null stays null.
     *
     * @param trim whether surrounding white space is removed first
     */
    public static String toSafeUpper(String s, boolean trim) {
        if (s == null) {
            return null;
        }
        return (trim ? s.trim() : s).toUpperCase(Locale.ENGLISH);
    }

    /**
     * The MD5 checksum of what is left in the stream. The stream is read to its end but not
     * closed.
     *
     * @param bufferSize size of the read buffer
     * @return the 16 bytes of the checksum, or null when the stream cannot be read
     */
    public static byte[] computeChecksum(FileInputStream in, int bufferSize) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[bufferSize > 0 ? bufferSize : 8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            return md.digest();
        } catch (IOException e) {
            return null;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the directory is the root of a work area (it has a work area configuration). */
    public static boolean isProjectRoot(MetadataProvider mdp, File dir) {
        return mdp.metadataExists(IMetadataStorage.MetadataTypes.MT_WORKAREACONFIG, dir.getAbsolutePath());
    }
}
