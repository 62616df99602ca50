/*
 * Wraps another XMLStreamWriter and passes each call straight on. Only text, CDATA, comments and
 * attribute values go through the private escape method first. Names, namespaces, processing
 * instructions, the DTD and the document start are passed on unchanged. The caller owns the
 * wrapped writer, and close and flush reach it only through this wrapper.
 */
package com.fenmemex.dmfile.xml.utility;

import javax.xml.namespace.NamespaceContext;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * XMLStreamWriter filter that hands every call on to the wrapped writer, escaping the characters
 * that XML 1.0 does not allow in text and attribute values (control characters other than tab,
 * line feed and carriage return) as "\\uXXXX", so that file names and comments holding them still
 * give a well-formed document.
 */
public class EscapingXMLStreamWriter implements XMLStreamWriter {

    /**
     * The writer that receives every call, after any escaping.
     */
    private final XMLStreamWriter writer;

    public EscapingXMLStreamWriter(XMLStreamWriter writer) {
        this.writer = writer;
    }

    /**
     * Returns the text with each character that XML 1.0 forbids replaced by its "\\uXXXX" form.
     */
    private static String escape(String text) {
        // A null value stays null, so the wrapped writer decides what null means.
        if (text == null) {
            return null;
        }
        // The builder is only created at the first forbidden character, so text with none of them
        // allocates nothing.
        StringBuilder sb = null;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Allowed characters are tab, line feed, carriage return, and 0x20 through 0xFFFD.
            // Surrogate halves fall inside that range, so each half of a supplementary character
            // passes through and the pair is kept. Only 0xFFFE, 0xFFFF and the other controls
            // below 0x20 are replaced.
            boolean valid = c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xFFFD);
            if (!valid) {
                if (sb == null) {
                    // Copies the clean prefix already scanned. For "a" + (char) 1 + "b", at i = 1
                    // the builder starts as "a".
                    sb = new StringBuilder(text.substring(0, i));
                }
                // The format uses lower-case hex and four digits. For example, char 0x1F gives
                // backslash, "u001f", and char 1 gives backslash, "u0001", so the example above
                // ends as "a", that escape, then "b".
                sb.append(String.format("\\u%04x", (int) c));
            } else if (sb != null) {
                sb.append(c);
            }
        }
        // Returns the same String instance when nothing was replaced.
        return sb == null ? text : sb.toString();
    }

    public void writeStartElement(String localName) throws XMLStreamException {
        writer.writeStartElement(localName);
    }

    public void writeStartElement(String namespaceURI, String localName) throws XMLStreamException {
        writer.writeStartElement(namespaceURI, localName);
    }

    public void writeStartElement(String prefix, String localName, String namespaceURI) throws XMLStreamException {
        writer.writeStartElement(prefix, localName, namespaceURI);
    }

    public void writeEmptyElement(String namespaceURI, String localName) throws XMLStreamException {
        writer.writeEmptyElement(namespaceURI, localName);
    }

    public void writeEmptyElement(String prefix, String localName, String namespaceURI) throws XMLStreamException {
        writer.writeEmptyElement(prefix, localName, namespaceURI);
    }

    public void writeEmptyElement(String localName) throws XMLStreamException {
        writer.writeEmptyElement(localName);
    }

    public void writeEndElement() throws XMLStreamException {
        writer.writeEndElement();
    }

    public void writeEndDocument() throws XMLStreamException {
        writer.writeEndDocument();
    }

    public void close() throws XMLStreamException {
        writer.close();
    }

    public void flush() throws XMLStreamException {
        writer.flush();
    }

    public void writeAttribute(String localName, String value) throws XMLStreamException {
        // All three writeAttribute overloads escape only the value, never the prefix, namespace or
        // local name.
        writer.writeAttribute(localName, escape(value));
    }

    public void writeAttribute(String prefix, String namespaceURI, String localName, String value) throws XMLStreamException {
        writer.writeAttribute(prefix, namespaceURI, localName, escape(value));
    }

    public void writeAttribute(String namespaceURI, String localName, String value) throws XMLStreamException {
        writer.writeAttribute(namespaceURI, localName, escape(value));
    }

    public void writeNamespace(String prefix, String namespaceURI) throws XMLStreamException {
        writer.writeNamespace(prefix, namespaceURI);
    }

    public void writeDefaultNamespace(String namespaceURI) throws XMLStreamException {
        writer.writeDefaultNamespace(namespaceURI);
    }

    public void writeComment(String data) throws XMLStreamException {
        // Comment data is escaped too, because a forbidden character in a comment would also make
        // the document ill-formed.
        writer.writeComment(escape(data));
    }

    public void writeProcessingInstruction(String target) throws XMLStreamException {
        writer.writeProcessingInstruction(target);
    }

    public void writeProcessingInstruction(String target, String data) throws XMLStreamException {
        writer.writeProcessingInstruction(target, data);
    }

    public void writeCData(String data) throws XMLStreamException {
        // CDATA content gets the same replacement. Inside CDATA the replaced escape is written
        // literally, not interpreted by the reader.
        writer.writeCData(escape(data));
    }

    public void writeDTD(String dtd) throws XMLStreamException {
        writer.writeDTD(dtd);
    }

    public void writeEntityRef(String name) throws XMLStreamException {
        writer.writeEntityRef(name);
    }

    public void writeStartDocument() throws XMLStreamException {
        writer.writeStartDocument();
    }

    public void writeStartDocument(String version) throws XMLStreamException {
        writer.writeStartDocument(version);
    }

    public void writeStartDocument(String encoding, String version) throws XMLStreamException {
        writer.writeStartDocument(encoding, version);
    }

    public void writeCharacters(String text) throws XMLStreamException {
        writer.writeCharacters(escape(text));
    }

    public void writeCharacters(char[] text, int start, int len) throws XMLStreamException {
        // The char range is first turned into a String so it can be escaped. The wrapped writer
        // then receives the String overload instead of the array one.
        writer.writeCharacters(escape(new String(text, start, len)));
    }

    public String getPrefix(String uri) throws XMLStreamException {
        return writer.getPrefix(uri);
    }

    public void setPrefix(String prefix, String uri) throws XMLStreamException {
        writer.setPrefix(prefix, uri);
    }

    public void setDefaultNamespace(String uri) throws XMLStreamException {
        writer.setDefaultNamespace(uri);
    }

    public void setNamespaceContext(NamespaceContext context) throws XMLStreamException {
        writer.setNamespaceContext(context);
    }

    public NamespaceContext getNamespaceContext() {
        return writer.getNamespaceContext();
    }

    public Object getProperty(String name) throws IllegalArgumentException {
        return writer.getProperty(name);
    }
}
