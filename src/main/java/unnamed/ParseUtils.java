package unnamed;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Lenient parsing of text read from server XML.
 */
public final class ParseUtils {

	/**
	 * Returns 0 for text that is not a number.
	 */
	public static double parseDouble(String text) {
		try {
			return Double.parseDouble(text.trim());
		}
		catch (Exception e) {
			return 0;
		}
	}

	/**
	 * "true" (any case) and "1" are true; anything else is false.
	 */
	public static boolean parseBoolean(String text) {
		if (text == null) {
			return false;
		}
		String value = text.trim();
		return value.equalsIgnoreCase("true") || value.equals("1");
	}

	/**
	 * Parses an XML text without loading external entities. Null or malformed text throws a
	 * ServiceError ("Parse", 4).
	 */
	public static Document parse(String xml) {
		if (xml == null) {
			throw new ServiceError("Parse", 4, "empty xml");
		}
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setExpandEntityReferences(false);
			try {
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			}
			catch (Exception e) {
				// the parser does not know the feature
			}
			return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		}
		catch (Exception e) {
			throw new ServiceError("Parse", 4, "bad xml: " + e.getMessage());
		}
	}

	/**
	 * Writes a document out as XML text.
	 */
	public static String documentToString(Document document) throws Exception {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		StringWriter writer = new StringWriter();
		transformer.transform(new DOMSource(document), new StreamResult(writer));
		return writer.toString();
	}
}
