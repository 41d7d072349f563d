/*
 * Models a user as a server id plus a UserPropertyList and converts it to and from XML. toXml
 * writes a user element holding server_id only when the id is positive, and the property list only
 * when the list has entries and yields an element. fromXml takes the first server_id element
 * anywhere in the document, then lets the property list read the same document.
 */
package unnamed;

import android.util.Log;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class User {

	public int serverId;
	public UserPropertyList properties;

	public final UserPropertyList getProperties() {
		return this.properties;
	}

	public final int getServerId() {
		return this.serverId;
	}

	public final void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public Element toXml(Document doc) {
		Element stage = doc.createElement("user");
		if(this.getServerId() > 0) {
			Element _serverId = doc.createElement("server_id");
			_serverId.appendChild(doc.createTextNode(String.valueOf(this.getServerId())));
			stage.appendChild(_serverId);
		}
		if(this.getProperties().properties.size() > 0 && this.getProperties().toXml(doc) != null) {
			stage.appendChild(this.getProperties().toXml(doc));
		}
		Log.d("TAG4", "User getXML() = "+stage.toString());
		return stage;
	}

	public void fromXml(Document doc){
		NodeList serverIdNode = doc.getElementsByTagName("server_id");
		if(serverIdNode.getLength() > 0) {
			// parseInt throws NumberFormatException on non-numeric text, and nothing here catches
			// it.
			int serverId = Integer.parseInt(serverIdNode.item(0).getTextContent());
			this.setServerId(serverId);
		}
		this.getProperties().fromXml(doc);
	}

	/**
	 * Pre-creates keys 0, 1 and 5 through 14; keys 3 and 4, which UserProperty can name, start out
	 * absent.
	 */
	public User() {
		properties = new UserPropertyList();
		properties.putProperty(new UserProperty(0));
		properties.putProperty(new UserProperty(1));
		properties.putProperty(new UserProperty(5));
		properties.putProperty(new UserProperty(6));
		properties.putProperty(new UserProperty(7));
		properties.putProperty(new UserProperty(8));
		properties.putProperty(new UserProperty(9));
		properties.putProperty(new UserProperty(10));
		properties.putProperty(new UserProperty(11));
		properties.putProperty(new UserProperty(12));
		properties.putProperty(new UserProperty(13));
		properties.putProperty(new UserProperty(14));
	}
}
