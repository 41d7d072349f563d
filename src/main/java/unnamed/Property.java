/*
 * A keyed value stored as text, with typed getters and setters over that string and conversion to
 * and from a property XML element. Subclasses map the integer key to a name and back through
 * describeKey and parseKey, which the XML methods use.
 */
package unnamed;

import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public abstract class Property {

	public int rowId;

	public int parentId;

	public int key;

	public String value;

	public Property(int key) {

		this.key = key;
		this.value = "";
	}

	public final String getValue() {

		if (this.value == null)
			return "";

		return this.value;
	}

	public final int getInt() {

		// Any text that is not an integer, null included, reads as 0.
		int ret = 0;
		try {
			ret = Integer.parseInt(this.value);
		}
		catch (Exception e) {
		}

		return ret;
	}

	public final void setInt(int value) {

		this.value = String.valueOf(value);
	}

	public final double getDouble() {

		double ret = 0.0;

		try {
			ret = Double.parseDouble(this.value);
		} catch (Exception e) {
		}

		return ret;
	}

	public final void setDouble(double value) {

		this.value = String.valueOf(value);
	}

	/**
	 * The value holds seconds as a decimal, so "1.5" gives 1500 ms. An empty value is rewritten to
	 * "0", the epoch, but text that is not a number throws, unlike getInt.
	 */
	public final Date getDate() {

		if (this.value.length() == 0) {
			this.value = "0";
		}

		double timestamp = Double.parseDouble(this.value) * 1000.0;
		Date d = new Date((long)timestamp);
		return d;
	}

	public final void setDate(Date value) {

		// Milliseconds become seconds: 1500 ms is stored as "1.5". Ten million seconds or more are
		// written with an exponent, such as "1.0E7", which getDate still parses.
		this.value = String.valueOf((double) value.getTime() / 1000.0);
	}

	/**
	 * Same format and rules as getDate.
	 */
	public final Date getTimestamp() {

		if (this.value.length() == 0) {
			this.value = "0";
		}

		double timestamp = Double.parseDouble(this.value) * 1000.0;
		Date d = new Date((long)timestamp);
		return d;
	}

	public final void setTimestamp(Date date) {

		this.value = String.valueOf((double)date.getTime()/ 1000.0);
	}

	public String describeKey(int key) {

		return "";
	}

	public int parseKey(String key) {

		return -1;
	}

	public final String getKeyName() {

		return this.describeKey(this.key);
	}

	public Element toElement(Document input) {

		Element xmlProperty = null;

		// An empty value yields null, so the property is left out of the XML.
		if (!this.value.isEmpty()) {
			xmlProperty = input.createElement("property");
			Element xmlKeyElement = input.createElement("key");

			xmlKeyElement.appendChild(input.createTextNode(this.getKeyName()));
			xmlProperty.appendChild(xmlKeyElement);

			Element xmlValueElement = input.createElement("value");
			xmlValueElement.appendChild(input.createTextNode(this.value));

			xmlProperty.appendChild(xmlValueElement);
		}

		return xmlProperty;
	}

	public void fromElement(Document document) {

		// Only the first key and value elements in the document are read, so the document must
		// hold a single property; missing elements leave the fields as they are.
		NodeList keyNodes = document.getElementsByTagName("key");
		if (keyNodes.getLength() > 0) {
			this.key = this.parseKey(keyNodes.item(0).getTextContent());
		}

		NodeList valueNodes = document.getElementsByTagName("value");
		if (valueNodes.getLength() > 0) {
			this.value = valueNodes.item(0).getTextContent();
		}
	}
}
