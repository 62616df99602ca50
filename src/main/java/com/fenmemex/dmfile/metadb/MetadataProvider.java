package com.fenmemex.dmfile.metadb;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import com.fenmemex.dmfile.BaseMetadata;
import com.fenmemex.dmfile.DirectoryMetadata;
import com.fenmemex.dmfile.DirectoryPropsMetadata;
import com.fenmemex.dmfile.ItemMetadata;
import com.fenmemex.dmfile.ItemPropsMetadata;
import com.fenmemex.dmfile.MSGErrHandler;
import com.fenmemex.dmfile.MergePointMetadata;
import com.fenmemex.dmfile.MetadataStrings;
import com.fenmemex.dmfile.WorkAreaMetadata;
import com.fenmemex.dmfile.dto.Unit;

/**
 * Reads and writes the metadata of the files and directories of a work area.
 * <p>
 * The metadata of a path P is kept in the metadata directory ({@link #metadataDirname()}) of
 * P's parent directory, in a file named after P with an extension per kind (".item", ".dir",
 * ".iprops", ".dprops"); merge points go to its "mergeinfo" subdirectory under P's name. The
 * configuration of a work area root R is kept in R's own metadata directory. Each file holds
 * the string MetadataStrings writes.
 */
public class MetadataProvider implements IMetadataStorage {

    private static final String METADATA_DIRNAME = ".metadata";
    private static final String WORKAREA_FILE = "workarea.cfg";
    private static final String MERGEINFO_DIR = "mergeinfo";

    private final String path;
    private final MSGErrHandler errh;

    private MetadataProvider(String path, MSGErrHandler errh) {
        this.path = path;
        this.errh = errh;
    }

    public static MetadataProvider providerFor(String path, Boolean isFile) {
        return providerFor(path, isFile, null);
    }

    public static MetadataProvider providerFor(String path, boolean isFile, Object unused) {
        return providerFor(path, Boolean.valueOf(isFile), (MSGErrHandler) null);
    }

    /**
     * A provider for the metadata of the path and its neighbours.
     *
     * @param path a file or directory
     * @param isFile whether the path names a file
     * @param errh receives the errors; may be null
     * @return the provider, or null for a null or empty path
     */
    public static MetadataProvider providerFor(String path, Boolean isFile, MSGErrHandler errh) {
        if (path == null || path.length() == 0) {
            if (errh != null) {
                errh.add("MDHDMN4500001E", "Error: No path given for the metadata");
            }
            return null;
        }
        return new MetadataProvider(path, errh);
    }

    /** Releases the provider. Nothing is held open between calls. */
    public void close() {
    }

    /** Name of the directory holding the metadata. */
    public String metadataDirname() {
        return METADATA_DIRNAME;
    }

    /** Whether the path (or name) names a metadata directory. */
    public boolean isMetadataDir(String name) {
        return name != null && new File(name).getName().equals(METADATA_DIRNAME);
    }

    /**
     * Finds the work area root holding a file or directory: the directory itself or its nearest
     * parent that has a work area configuration.
     *
     * @param holder receives the root
     * @return 0 when found, 1 otherwise
     */
    public static int findWorkareaRoot(File dir, Unit<File> holder) {
        File d = dir != null ? dir.getAbsoluteFile() : null;
        while (d != null) {
            if (new File(new File(d, METADATA_DIRNAME), WORKAREA_FILE).isFile()) {
                holder.setValue(d);
                return 0;
            }
            d = d.getParentFile();
        }
        return 1;
    }

    private static String extension(int type) {
        switch (type) {
            case MetadataTypes.MT_ITEM:
                return ".item";
            case MetadataTypes.MT_DIR:
                return ".dir";
            case MetadataTypes.MT_ITEMPROPS:
                return ".iprops";
            case MetadataTypes.MT_DIRPROPS:
                return ".dprops";
            default:
                return null;
        }
    }

    /** The file holding the metadata of the kind for the path. */
    File storageFile(int type, String name) {
        File f = new File(name).getAbsoluteFile();
        if (type == MetadataTypes.MT_WORKAREACONFIG) {
            return new File(new File(f, METADATA_DIRNAME), WORKAREA_FILE);
        }
        File parent = f.getParentFile();
        if (parent == null) {
            throw new MetadataException(MetadataException.MD_IO_ERROR, "No parent directory for metadata of " + name);
        }
        File mdDir = new File(parent, METADATA_DIRNAME);
        if (type == MetadataTypes.MT_MERGEINFO) {
            return new File(new File(mdDir, MERGEINFO_DIR), f.getName());
        }
        String ext = extension(type);
        if (ext == null) {
            throw new IllegalArgumentException("Unknown metadata type " + type);
        }
        return new File(mdDir, f.getName() + ext);
    }

    private static int typeOf(Object md) {
        if (md instanceof ItemMetadata) {
            return MetadataTypes.MT_ITEM;
        } else if (md instanceof DirectoryMetadata) {
            return MetadataTypes.MT_DIR;
        } else if (md instanceof WorkAreaMetadata) {
            return MetadataTypes.MT_WORKAREACONFIG;
        } else if (md instanceof MergePointMetadata) {
            return MetadataTypes.MT_MERGEINFO;
        } else if (md instanceof ItemPropsMetadata) {
            return MetadataTypes.MT_ITEMPROPS;
        } else if (md instanceof DirectoryPropsMetadata) {
            return MetadataTypes.MT_DIRPROPS;
        }
        throw new IllegalArgumentException("Not metadata: " + md);
    }

    /**
     * Writes metadata for the path; the kind follows from the object.
     *
     * @return 0
     * @throws MetadataException when it cannot be written
     */
    public int write(String name, BaseMetadata md) {
        File f = storageFile(typeOf(md), name);
        String blob = MetadataStrings.write(md, 0, BaseMetadata.MBK_FORMAT.MBF_THIS);
        File dir = f.getParentFile();
        try {
            Files.createDirectories(dir.toPath());
            File tmp = File.createTempFile("mdtmp", ".tmp", dir);
            try {
                Files.write(tmp.toPath(), blob.getBytes(StandardCharsets.UTF_8));
                Files.move(tmp.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } finally {
                tmp.delete();
            }
        } catch (IOException e) {
            throw error(MetadataException.MD_IO_ERROR, "Cannot write metadata " + f, e);
        }
        return 0;
    }

    private MetadataException error(int code, String message, Throwable cause) {
        if (errh != null) {
            errh.add("MDHDMN4500002E", "Error: " + message, cause);
        }
        return new MetadataException(code, message, cause);
    }

    /** Reads the metadata file; null when there is none. */
    private Object read(File f) {
        if (!f.isFile()) {
            return null;
        }
        String blob;
        try {
            blob = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw error(MetadataException.MD_IO_ERROR, "Cannot read metadata " + f, e);
        }
        Object md = MetadataStrings.read(blob);
        if (md == null) {
            throw error(MetadataException.MD_BAD_FORMAT, "Bad metadata in " + f, null);
        }
        return md;
    }

    private <T> T read(int type, String name, Class<T> cls) {
        Object md = read(storageFile(type, name));
        if (md != null && !cls.isInstance(md)) {
            throw error(MetadataException.MD_BAD_FORMAT, "Wrong kind of metadata for " + name, null);
        }
        return cls.cast(md);
    }

    /** The item metadata of a file, or null when it has none. */
    public ItemMetadata getItemMetadata(String name) {
        return read(MetadataTypes.MT_ITEM, name, ItemMetadata.class);
    }

    /** The metadata of a directory, or null when it has none. */
    public DirectoryMetadata getDirectoryMetadata(String name) {
        return read(MetadataTypes.MT_DIR, name, DirectoryMetadata.class);
    }

    /** The configuration of a work area root, or null when the directory is no root. */
    public WorkAreaMetadata getWorkAreaMetadata(String name) {
        return read(MetadataTypes.MT_WORKAREACONFIG, name, WorkAreaMetadata.class);
    }

    public boolean metadataExists(int type, String name) {
        return storageFile(type, name).isFile();
    }

    /** Removes the metadata of the kind for the path; nothing happens when there is none. */
    public void removeMetadata(int type, String name) {
        File f = storageFile(type, name);
        if (f.exists() && !f.delete()) {
            throw error(MetadataException.MD_IO_ERROR, "Cannot delete metadata " + f, null);
        }
    }

    /**
     * Deletes a merge point.
     *
     * @param name the work area root, or with an empty key the path the merge point was written for
     * @param key the merge point key under the root; "" for the path itself
     */
    public void deleteMergePointMetadata(String name, String key) {
        File f = (key == null || key.length() == 0)
                ? storageFile(MetadataTypes.MT_MERGEINFO, name)
                : new File(new File(new File(new File(name).getAbsoluteFile(), METADATA_DIRNAME), MERGEINFO_DIR), key);
        if (f.exists() && !f.delete()) {
            throw error(MetadataException.MD_IO_ERROR, "Cannot delete merge point " + f, null);
        }
    }

    /**
     * Iterates over the metadata of one kind stored in a directory: the merge points of a work
     * area root (MT_MERGEINFO), or the item, directory or props metadata of its entries. Entries
     * come in name order; the base name is the merge point key or the entry name.
     */
    public ProviderMetadataIterator getIterator(int type, String dirname) {
        File mdDir = new File(new File(dirname).getAbsoluteFile(), METADATA_DIRNAME);
        final List<File> files = new ArrayList<File>();
        final List<String> names = new ArrayList<String>();
        if (type == MetadataTypes.MT_MERGEINFO) {
            File[] list = new File(mdDir, MERGEINFO_DIR).listFiles();
            if (list != null) {
                Arrays.sort(list);
                for (File f : list) {
                    if (f.isFile()) {
                        files.add(f);
                        names.add(f.getName());
                    }
                }
            }
        } else {
            String ext = extension(type);
            File[] list = ext != null ? mdDir.listFiles() : null;
            if (list != null) {
                Arrays.sort(list);
                for (File f : list) {
                    if (f.isFile() && f.getName().endsWith(ext)) {
                        files.add(f);
                        names.add(f.getName().substring(0, f.getName().length() - ext.length()));
                    }
                }
            }
        }
        final Iterator<File> fit = files.iterator();
        final Iterator<String> nit = names.iterator();
        return new ProviderMetadataIterator() {
            public boolean hasNext() {
                return fit.hasNext();
            }

            public MetadataHolder next() {
                final File f = fit.next();
                final String baseName = nit.next();
                Object md = null;
                int result = 0;
                try {
                    md = read(f);
                } catch (MetadataException e) {
                    result = e.getMdCode();
                }
                final Object metadata = md;
                final int res = result;
                return new MetadataHolder() {
                    public int getResult() {
                        return res;
                    }

                    public String getBaseName() {
                        return baseName;
                    }

                    public Object getMetadata() {
                        return metadata;
                    }
                };
            }
        };
    }

    @Override
    public String toString() {
        return "MetadataProvider[" + path + "]";
    }
}
