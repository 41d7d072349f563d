/*
 * Holds properties by integer key, one per key, and moves them to and from XML. Subclasses create
 * the property objects; loading from XML or the database goes through putProperty, so a repeated
 * key updates the first object rather than replacing it.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class PropertyStore<P extends Property> {

	@SuppressLint("UseSparseArrays")
	public Map<Integer, P> properties = new HashMap<Integer, P>();

	/**
	 * Keeping the existing object also keeps its rowId and parentId, and updateProperty finds rows
	 * by that parentId.
	 */
	public final void putProperty(P prop) {

		P existing = properties.get(prop.key);
		if (existing != null) {
			existing.value = prop.value;
		}
		else {
			properties.put(prop.key, prop);
		}
	}

	public final void clear() {

		properties.clear();
	}

	/**
	 * A missing key gives a new property that is not added to the map, so changes to it are lost
	 * unless it is put back with putProperty.
	 */
	public final P getProperty(int key) {

		P property = properties.get(key);
		if (property == null) {
			property = createProperty();
			property.key = key;
		}
		return property;
	}

	public abstract P createProperty();

	public final Element toXml(Document input) {
		// create a property element to contain the property list
		Element propertys = input.createElement("propertys");

		// go through each property and ask the property to vend a child element
		// for it. Then pass that in to the property list xml element
		boolean any = false;
		for (Property t : properties.values()) {
			Element property = t.toElement(input);
			if (property != null) {
				any = true;
				propertys.appendChild(t.toElement(input));
			}
		}
		// With no non-empty properties the result is null rather than an empty element.
		return any ? propertys : null;
	}

	public final void fromXml(Document input) {

		NodeList propertyList = input.getElementsByTagName("property");

		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
		documentBuilderFactory.setNamespaceAware(true);
		DocumentBuilder documentBuilder;

		for (int i = 0; i < propertyList.getLength(); i++) {
			Node n = propertyList.item(i);

			try {
				documentBuilder = documentBuilderFactory.newDocumentBuilder();
				Document output = documentBuilder.newDocument();
				// Each property is copied into a document of its own because Property.fromElement
				// reads the first key and value tags of the whole document.
				Node node = output.importNode(n, true);
				output.appendChild(node);
				P p = this.createProperty();
				p.fromElement(output);
				this.putProperty(p);
			}
			catch(ParserConfigurationException e) {
				e.printStackTrace();
			}
		}
	}
}
