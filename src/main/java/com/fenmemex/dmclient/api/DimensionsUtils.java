package com.fenmemex.dmclient.api;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Static helpers shared by the object implementations: the ISO 8601 date form exchanged with the
 * server, and the user filter file that carries the includes and excludes of transfer commands.
 */
final class DimensionsUtils {

	/** ISO 8601 date and time with seconds and zone offset, for example 2024-05-01T13:45:00Z. */
	private static final String ISO8601_PATTERN = "yyyy-MM-dd'T'HH:mm:ssXXX";

	/** Prevents construction, all methods are static. */
	private DimensionsUtils() {
	}

	/**
	 * Formats a date as ISO 8601 in UTC.
	 *
	 * @param date
	 *            date to format
	 * @return the date as, for example, "2024-05-01T13:45:00Z"
	 */
	static String convertDateToISO8601(Date date) {
		return iso8601Format().format(date);
	}

	/**
	 * Parses an ISO 8601 date with seconds and zone offset, as written by
	 * {@link #convertDateToISO8601(Date)}.
	 *
	 * @param date
	 *            date string; null or empty for none
	 * @return the date, or null when the string is null or empty
	 * @throws ParseException
	 *             if the string is not in that form
	 */
	static Date parseDate(String date) throws ParseException {
		if (date == null || date.length() == 0) {
			return null;
		}
		return iso8601Format().parse(date);
	}

	/**
	 * Writes a user filter file with includes and excludes only; see
	 * {@link #createUserFilterXML(String, String, String, String)}.
	 */
	static void createUserFilterXML(String fileName, String includes, String excludes)
			throws ParserConfigurationException, TransformerException {
		createUserFilterXML(fileName, includes, excludes, null);
	}

	/**
	 * Writes the user filter file passed to transfer commands as /USER_FILTER. The root element
	 * {@code userFilter} holds an {@code include}, {@code exclude} and {@code shelveInclude} element
	 * for each value that is non-empty, with the value as its text. The file is written in UTF-8 and
	 * replaces any file of that name.
	 *
	 * @param fileName
	 *            path of the file to write
	 * @param includes
	 *            include patterns, or null
	 * @param excludes
	 *            exclude patterns, or null
	 * @param shelveIncludes
	 *            shelve include patterns, or null
	 * @throws ParserConfigurationException
	 *             if no XML document can be built
	 * @throws TransformerException
	 *             if the file cannot be written
	 */
	static void createUserFilterXML(String fileName, String includes, String excludes, String shelveIncludes)
			throws ParserConfigurationException, TransformerException {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = doc.createElement("userFilter");
		doc.appendChild(root);
		appendValue(doc, root, "include", includes);
		appendValue(doc, root, "exclude", excludes);
		appendValue(doc, root, "shelveInclude", shelveIncludes);

		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.transform(new DOMSource(doc), new StreamResult(new File(fileName)));
	}

	/**
	 * Adds an element with the given text to parent, unless the value is null or empty.
	 */
	private static void appendValue(Document doc, Element parent, String name, String value) {
		if (value != null && value.length() > 0) {
			Element element = doc.createElement(name);
			element.appendChild(doc.createTextNode(value));
			parent.appendChild(element);
		}
	}

	/**
	 * A new format for each call, since SimpleDateFormat is not thread-safe. US locale keeps the
	 * digits independent of the default locale.
	 */
	private static DateFormat iso8601Format() {
		DateFormat df = new SimpleDateFormat(ISO8601_PATTERN, Locale.US);
		df.setTimeZone(TimeZone.getTimeZone("UTC"));
		return df;
	}
}
