/*
 * Converts metadata objects to and from XML strings. write builds a DOM with one root element,
 * sets its type attribute from the object's class, adds a child element per set field and
 * serialises the tree without an XML declaration. read and the typed readers parse the string,
 * choose a reader by the type attribute and rebuild the object field by field. For the fields
 * handled here, empty strings and -1 numbers are not written and read back as "" and -1. Parse
 * errors and bad numbers give a null result rather than an exception.
 */
package com.fenmemex.dmfile;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Metadata as strings (metablobs), the form used on the wire and on disk: one XML element
 * <code>&lt;metadata type="..."&gt;</code> whose children are the fields under the tag names of
 * MetadataXmlHelper. The type is "item", "dir", "workarea", "mergepoint", "itemprops" or
 * "dirprops"; a blob without a type is item metadata. Extra values are written as
 * <code>&lt;extra name="key"&gt;value&lt;/extra&gt;</code>. The read methods return null for a
 * string that is not such XML or not of the kind asked for.
 */
public class MetadataStrings {

    /**
     * Values of the root's type attribute: write sets exactly one per object kind, and read
     * dispatches on them.
     */
    public static final String TYPE_ITEM = "item";
    public static final String TYPE_DIR = "dir";
    public static final String TYPE_WORKAREA = "workarea";
    public static final String TYPE_MERGEPOINT = "mergepoint";
    public static final String TYPE_ITEMPROPS = "itemprops";
    public static final String TYPE_DIRPROPS = "dirprops";

    /** write() flag: backslashes of the moved-from paths are written as slashes. */
    public static final int WF_REPLACE_FILE_SEPARATOR = 1;

    private static final String ROOT = MetadataXmlHelper.tkMetaData;
    /**
     * EXTRA and RESOLUTION are tags used only in this class; every other tag comes from
     * MetadataXmlHelper.
     */
    private static final String EXTRA = "extra";
    private static final String RESOLUTION = "resolution";

    public MetadataStrings() {
    }

    /**
     * Writes metadata as a string.
     *
     * @param md ItemMetadata, DirectoryMetadata, WorkAreaMetadata, MergePointMetadata,
     *        ItemPropsMetadata or DirectoryPropsMetadata
     * @param flags WF_ flags
     * @param format the format; only MBF_THIS exists
     * @throws IllegalArgumentException for another kind of object
     */
    public static String write(Object md, int flags, BaseMetadata.MBK_FORMAT format) {
        // Only WF_REPLACE_FILE_SEPARATOR is tested, and the result is passed on only to
        // MetadataXmlHelper.write for item and directory metadata.
        boolean replaceSep = (flags & WF_REPLACE_FILE_SEPARATOR) != 0;
        try {
            Document doc = newBuilder().newDocument();
            Element root = doc.createElement(ROOT);
            doc.appendChild(root);
            if (md instanceof ItemMetadata) {
                ItemMetadata im = (ItemMetadata) md;
                root.setAttribute("type", TYPE_ITEM);
                MetadataXmlHelper.write(im, doc, root, replaceSep);
                // -1 means no diff type, so no element is written; any other value is written as a
                // decimal child element.
                if (im.getDiffType() != -1) {
                    add(doc, root, MetadataXmlHelper.tkDiffType, String.valueOf(im.getDiffType()));
                }
                // Extras follow the fields, one extra element per map entry, in the map's
                // iteration order.
                addExtras(doc, root, im.getExtraMap());
            } else if (md instanceof DirectoryMetadata) {
                DirectoryMetadata dm = (DirectoryMetadata) md;
                root.setAttribute("type", TYPE_DIR);
                MetadataXmlHelper.write(dm, doc, root, replaceSep);
                addExtras(doc, root, dm.getExtraMap());
            } else if (md instanceof WorkAreaMetadata) {
                // Work area fields are written one by one here: add skips null or empty strings
                // and addNum skips -1, so unset fields produce no element.
                WorkAreaMetadata wa = (WorkAreaMetadata) md;
                root.setAttribute("type", TYPE_WORKAREA);
                add(doc, root, MetadataXmlHelper.tkVersion, wa.getVersion());
                add(doc, root, MetadataXmlHelper.tkProject, wa.getProject());
                addNum(doc, root, MetadataXmlHelper.tkProjectUid, wa.getProjectUid());
                add(doc, root, MetadataXmlHelper.tkBaseline, wa.getBaseline());
                addNum(doc, root, MetadataXmlHelper.tkBaselineUid, wa.getBaselineUid());
                add(doc, root, MetadataXmlHelper.tkRelPath, wa.getRelPath());
                addNum(doc, root, MetadataXmlHelper.tkBaseProjectVer, wa.getBaseProjectVer());
                add(doc, root, MetadataXmlHelper.tkPermAfterDownload, wa.getPermsAfterDownload());
                add(doc, root, MetadataXmlHelper.tkPermAfterUpload, wa.getPermsAfterUpload());
                add(doc, root, MetadataXmlHelper.tkProjectHome, wa.getProjectHome());
                add(doc, root, MetadataXmlHelper.tkProjectParent, wa.getProjectParent());
            } else if (md instanceof MergePointMetadata) {
                // Each stored value becomes an element named by its key. A key that is not a valid
                // XML name makes createElement throw, and write rethrows that as
                // IllegalStateException. A key equal to the version tag would be read back as the
                // version.
                MergePointMetadata mp = (MergePointMetadata) md;
                root.setAttribute("type", TYPE_MERGEPOINT);
                add(doc, root, MetadataXmlHelper.tkVersion, mp.getVersion());
                for (Map.Entry<String, String> e : mp.getValues().entrySet()) {
                    Element el = doc.createElement(e.getKey());
                    el.appendChild(doc.createTextNode(e.getValue() != null ? e.getValue() : ""));
                    root.appendChild(el);
                }
            } else if (md instanceof PropsMetadata) {
                PropsMetadata p = (PropsMetadata) md;
                // Only ItemPropsMetadata gets "itemprops"; any other PropsMetadata is written as
                // "dirprops".
                root.setAttribute("type", md instanceof ItemPropsMetadata ? TYPE_ITEMPROPS : TYPE_DIRPROPS);
                add(doc, root, MetadataXmlHelper.tkVersion, p.getVersion());
                // A resolution of -1 writes no element, and it reads back as -1.
                addNum(doc, root, RESOLUTION, p.getResolution());
            } else {
                // Any other object, null included, ends here, e.g. "Not metadata: null".
                throw new IllegalArgumentException("Not metadata: " + md);
            }
            Transformer t = TransformerFactory.newInstance().newTransformer();
            // Without this property, the identity transform would start the blob with an <?xml
            // ...?> declaration.
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter sw = new StringWriter();
            t.transform(new DOMSource(doc), new StreamResult(sw));
            return sw.toString();
        } catch (IllegalArgumentException e) {
            // The IllegalArgumentException is rethrown unchanged, so the next catch does not wrap
            // it as IllegalStateException.
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot write metadata", e);
        }
    }

    /**
     * Reads metadata of any kind.
     *
     * @return the metadata object, or null when the string cannot be parsed
     */
    public static Object read(String blob) {
        // parse gives null for a null, blank or non-XML string.
        Element root = parse(blob);
        if (root == null) {
            return null;
        }
        // getAttribute returns "" when the attribute is missing, so an untyped blob takes the item
        // branch.
        String type = root.getAttribute("type");
        // A number element with non-numeric text, e.g. "12a", makes num throw
        // NumberFormatException, which this catch turns into null.
        try {
            if (type.length() == 0 || type.equals(TYPE_ITEM)) {
                return readItem(root);
            } else if (type.equals(TYPE_DIR)) {
                return readDir(root);
            } else if (type.equals(TYPE_WORKAREA)) {
                return readWorkArea(root);
            } else if (type.equals(TYPE_MERGEPOINT)) {
                return readMergePoint(root);
            } else if (type.equals(TYPE_ITEMPROPS)) {
                return readProps(root, new ItemPropsMetadata());
            } else if (type.equals(TYPE_DIRPROPS)) {
                return readProps(root, new DirectoryPropsMetadata());
            }
        } catch (RuntimeException e) {
            // a missing text or a bad number
            return null;
        }
        // A type that matches none of the six constants, e.g. "foo", gives null.
        return null;
    }

    /**
     * This uses read, not readAs: an untyped blob already counts as item metadata there. A blob
     * typed as another kind yields another class, and the instanceof check makes that null.
     */
    public static ItemMetadata readItemMetadata(String blob) {
        Object o = read(blob);
        return o instanceof ItemMetadata ? (ItemMetadata) o : null;
    }

    /**
     * Unlike read, an untyped blob is taken as directory metadata here. A blob typed as another
     * kind, e.g. workarea, is parsed as that kind and then becomes null through the instanceof
     * check.
     */
    public static DirectoryMetadata readDirectoryMetadata(String blob) {
        Object o = readAs(blob, TYPE_DIR);
        return o instanceof DirectoryMetadata ? (DirectoryMetadata) o : null;
    }

    public static WorkAreaMetadata readWorkAreaMetadata(String blob) {
        Object o = readAs(blob, TYPE_WORKAREA);
        return o instanceof WorkAreaMetadata ? (WorkAreaMetadata) o : null;
    }

    public static MergePointMetadata readMergePointMetadata(String blob) {
        Object o = readAs(blob, TYPE_MERGEPOINT);
        return o instanceof MergePointMetadata ? (MergePointMetadata) o : null;
    }

    /** Reads a blob as the given kind when it carries no type of its own. */
    private static Object readAs(String blob, String type) {
        Element root = parse(blob);
        if (root == null) {
            return null;
        }
        // The type is set only on the parsed DOM, which is discarded after this call; the caller's
        // string is unchanged.
        if (root.getAttribute("type").length() == 0) {
            root.setAttribute("type", type);
        }
        // Blobs typed item, itemprops or dirprops reach no branch here and give null.
        try {
            if (root.getAttribute("type").equals(TYPE_DIR)) {
                return readDir(root);
            } else if (root.getAttribute("type").equals(TYPE_WORKAREA)) {
                return readWorkArea(root);
            } else if (root.getAttribute("type").equals(TYPE_MERGEPOINT)) {
                return readMergePoint(root);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    private static ItemMetadata readItem(Element root) {
        ItemMetadata im = MetadataXmlHelper.read(root);
        // fields MetadataXmlHelper.read leaves out
        im.setItemSpecUid((int) num(root, MetadataXmlHelper.tkItemSpecUid));
        // The (int) casts keep the low 32 bits of the long; an absent element's -1 stays -1.
        im.setProjectVer((int) num(root, MetadataXmlHelper.tkProjectVer));
        im.setBaseline(text(root, MetadataXmlHelper.tkBaseline, ""));
        im.setBaselineUid(num(root, MetadataXmlHelper.tkBaselineUid));
        // Extras go into the map the new object already holds, after the fixed fields are set.
        readExtras(root, im.getExtraMap());
        return im;
    }

    private static DirectoryMetadata readDir(Element root) {
        // Every directory field is read here. Absent text fields become "" and absent numbers -1;
        // the dir uid is boxed into a Long, so a missing uid is stored as -1, not null.
        DirectoryMetadata dm = new DirectoryMetadata();
        dm.setVersion(text(root, MetadataXmlHelper.tkVersion, ""));
        dm.setRelPath(text(root, MetadataXmlHelper.tkRelPath, ""));
        dm.setRelRoot(text(root, MetadataXmlHelper.tkRelRoot, ""));
        dm.setProject(text(root, MetadataXmlHelper.tkProject, ""));
        dm.setProjectUid(num(root, MetadataXmlHelper.tkProjectUid));
        dm.setDirUid(Long.valueOf(num(root, MetadataXmlHelper.tkDirUid)));
        dm.setProjectVer((int) num(root, MetadataXmlHelper.tkProjectVer));
        dm.setBaseProjectVer((int) num(root, MetadataXmlHelper.tkBaseProjectVer));
        dm.setBaseline(text(root, MetadataXmlHelper.tkBaseline, ""));
        dm.setBaselineUid(num(root, MetadataXmlHelper.tkBaselineUid));
        dm.setMovedFrom(text(root, MetadataXmlHelper.tkMovedFrom, ""));
        dm.setMovedFromRelRoot(text(root, MetadataXmlHelper.tkMovedFromRelRoot, ""));
        readExtras(root, dm.getExtraMap());
        return dm;
    }

    /**
     * The caller passes the instance of the subclass chosen by the type, and the same object is
     * returned after the two fields are set.
     */
    private static PropsMetadata readProps(Element root, PropsMetadata p) {
        p.setVersion(text(root, MetadataXmlHelper.tkVersion, ""));
        p.setResolution((int) num(root, RESOLUTION));
        return p;
    }

    private static WorkAreaMetadata readWorkArea(Element root) {
        WorkAreaMetadata wa = new WorkAreaMetadata();
        wa.setVersion(text(root, MetadataXmlHelper.tkVersion, ""));
        wa.setProject(text(root, MetadataXmlHelper.tkProject, ""));
        wa.setProjectUid(num(root, MetadataXmlHelper.tkProjectUid));
        wa.setBaseline(text(root, MetadataXmlHelper.tkBaseline, ""));
        wa.setBaselineUid(num(root, MetadataXmlHelper.tkBaselineUid));
        wa.setRelPath(text(root, MetadataXmlHelper.tkRelPath, ""));
        wa.setBaseProjectVer((int) num(root, MetadataXmlHelper.tkBaseProjectVer));
        wa.setPermsAfterDownload(text(root, MetadataXmlHelper.tkPermAfterDownload, ""));
        wa.setPermsAfterUpload(text(root, MetadataXmlHelper.tkPermAfterUpload, ""));
        wa.setProjectHome(text(root, MetadataXmlHelper.tkProjectHome, ""));
        wa.setProjectParent(text(root, MetadataXmlHelper.tkProjectParent, ""));
        return wa;
    }

    /**
     * Only element children count; whitespace text between them is skipped. The version element
     * sets the version, and every other element is stored under its tag name in document order. A
     * repeated tag keeps the last text, because put replaces the earlier value.
     */
    private static MergePointMetadata readMergePoint(Element root) {
        MergePointMetadata mp = new MergePointMetadata();
        NodeList children = root.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node n = children.item(i);
            if (n.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            if (n.getNodeName().equals(MetadataXmlHelper.tkVersion)) {
                mp.setVersion(n.getTextContent());
            } else {
                mp.put(n.getNodeName(), n.getTextContent());
            }
        }
        return mp;
    }

    private static DocumentBuilder newBuilder() throws Exception {
        // A new factory and builder are made on each call, so no parser state is shared between
        // calls.
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setExpandEntityReferences(false);
        // A blob with a DOCTYPE declaration then fails to parse, and parse returns null for it. If
        // the parser does not know this feature, setFeature throws: write then throws
        // IllegalStateException and parse returns null.
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        DocumentBuilder b = f.newDocumentBuilder();
        // errors are reported by the null result, not on the console
        b.setErrorHandler(new org.xml.sax.helpers.DefaultHandler());
        return b;
    }

    private static Element parse(String blob) {
        // Blank strings are turned away before any parser is built; e.g. "  " gives null.
        if (blob == null || blob.trim().length() == 0) {
            return null;
        }
        try {
            // Any exception from building the parser or parsing, malformed XML included, is caught
            // below and gives null.
            Document doc = newBuilder().parse(new InputSource(new StringReader(blob)));
            return doc.getDocumentElement();
        } catch (Exception e) {
            return null;
        }
    }

    private static void add(Document doc, Element parent, String tag, String value) {
        // A null or empty value adds no element, so the readers fall back to their default ("" for
        // text).
        if (value != null && value.length() > 0) {
            Element el = doc.createElement(tag);
            el.appendChild(doc.createTextNode(value));
            parent.appendChild(el);
        }
    }

    private static void addNum(Document doc, Element parent, String tag, long value) {
        // -1 is the unset marker; any other value, 0 and other negatives included, is written in
        // decimal.
        if (value != -1) {
            add(doc, parent, tag, String.valueOf(value));
        }
    }

    private static void addExtras(Document doc, Element parent, Map<String, String> extras) {
        for (Map.Entry<String, String> e : extras.entrySet()) {
            Element el = doc.createElement(EXTRA);
            el.setAttribute("name", e.getKey());
            // An extra with a null value is written as an empty element and reads back as "".
            el.appendChild(doc.createTextNode(e.getValue() != null ? e.getValue() : ""));
            parent.appendChild(el);
        }
    }

    private static void readExtras(Element root, Map<String, String> extras) {
        NodeList children = root.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node n = children.item(i);
            // Only direct children named extra are taken. The name attribute is the key ("" when
            // missing), and a later extra with the same name replaces an earlier one.
            if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals(EXTRA)) {
                extras.put(((Element) n).getAttribute("name"), n.getTextContent());
            }
        }
    }

    /** Text of the last child element with the tag, or def. */
    private static String text(Element root, String tag, String def) {
        String ret = def;
        NodeList children = root.getChildNodes();
        // Only direct children are searched, and getTextContent joins all the text beneath the
        // matching element.
        for (int i = 0; i < children.getLength(); i++) {
            Node n = children.item(i);
            if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals(tag)) {
                ret = n.getTextContent();
            }
        }
        return ret;
    }

    /** Number of the child element with the tag, or -1. */
    private static long num(Element root, String tag) {
        String s = text(root, tag, null);
        // The text is trimmed before parsing: " 42 " gives 42, an empty or missing element gives
        // -1, and "4x" throws NumberFormatException, which the read methods turn into null.
        return (s == null || s.trim().length() == 0) ? -1 : Long.parseLong(s.trim());
    }
}
