/*
 * Names user property keys and writes and reads them as XML property elements by mapping each int
 * key to a fixed UserPropType string and back. describeKey and parseKey are inverses for keys 0, 1
 * and 3 through 14. Other keys fall back to the base describeKey, and unknown names give -1. Key 0
 * is handled here in both directions: its value is URL-encoded as UTF-8 when written and decoded
 * when read, while every other key uses the Property base handling.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class UserProperty extends Property {

	public UserProperty(int key) {
		super(key);
	}

	@Override
	public final String describeKey(int key) {
		String result = "";
		// Key 2 is not listed, so it gets the superclass name like any other unlisted key;
		// describeKey(9), for example, gives UserPropTypeFacebookAppId.
		switch (key) {
			case 0:
				result = "UserPropTypeName";
				break;
			case 1:
				result = "UserPropTypeUsedLoginType";
				break;
			case 3:
				result = "UserPropTypeCreatedStages";
				break;
			case 4:
				result = "UserPropTypeCreatedStagesResults";
				break;
			case 5:
				result = "UserPropTypeEmail";
				break;
			case 6:
				result = "UserPropTypePassword";
				break;
			case 7:
				result = "UserPropTypePasswordRepeat";
				break;
			case 8:
				result = "UserPropTypeAvatarImage";
				break;
			case 9:
				result = "UserPropTypeFacebookAppId";
				break;
			case 10:
				result = "UserPropTypeFacebookAccessToken";
				break;
			case 11:
				result = "UserPropTypeFacebookId";
				break;
			case 12:
				result = "UserPropTypeTwitterId";
				break;
			case 13:
				result = "UserPropTypeTwitterAccessToken";
				break;
			case 14:
				result = "UserPropTypeTwitterAccessTokenSecret";
				break;
			default:
				result = super.describeKey(key);
				break;
		}
		return result;
	}

	@Override
	public final int parseKey(String value) {
		// -1 marks an unrecognised name. The value must be non-null, since equals is called on it.
		int result = -1;
		if (value.equals("UserPropTypeName")) {
			result = 0;
		} else if (value.equals("UserPropTypeUsedLoginType")) {
			result = 1;
		} else if (value.equals("UserPropTypeCreatedStages")) {
			result = 3;
		} else if (value.equals("UserPropTypeCreatedStagesResults")) {
			result = 4;
		} else if (value.equals("UserPropTypeEmail")) {
			result = 5;
		} else if (value.equals("UserPropTypePassword")) {
			result = 6;
		} else if (value.equals("UserPropTypePasswordRepeat")) {
			result = 7;
		} else if (value.equals("UserPropTypeAvatarImage")) {
			result = 8;
		} else if (value.equals("UserPropTypeFacebookAppId")) {
			result = 9;
		} else if (value.equals("UserPropTypeFacebookAccessToken")) {
			result = 10;
		} else if (value.equals("UserPropTypeFacebookId")) {
			result = 11;
		} else if (value.equals("UserPropTypeTwitterId")) {
			result = 12;
		} else if (value.equals("UserPropTypeTwitterAccessToken")) {
			result = 13;
		} else if (value.equals("UserPropTypeTwitterAccessTokenSecret")) {
			result = 14;
		}
		return result;
	}

	@Override
	public final Element toElement(Document doc) {
		Element prop = null;
		// An empty value yields no element and the method returns null. The check comes before the
		// key test, so it holds for key 0 and all other keys alike.
		if (!this.value.isEmpty()) {
			if (this.key == 0) {
				prop = doc.createElement("property");
				Element key = doc.createElement("key");
				Element value = doc.createElement("value");
				key.appendChild(doc.createTextNode(this.getKeyName()));
				prop.appendChild(key);
				// Starts as the raw value so that, if UTF-8 were reported unsupported, the text is
				// written unencoded. URLEncoder turns spaces into plus signs, so "my name" is
				// written as "my+name".
				String replacement = this.value;
				try {
					replacement = URLEncoder.encode(this.value, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				value.appendChild(doc.createTextNode(replacement));
				prop.appendChild(value);
			} else {
				prop = super.toElement(doc);
			}
		}
		return prop;
	}

	@Override
	public final void fromElement(Document doc) {
		// Takes the first key element in the whole document, so when several property elements are
		// present only the first key is used. An unknown name sets key to -1.
		NodeList keys = doc.getElementsByTagName("key");
		if(keys.getLength() > 0) {
			String keyText = keys.item(0).getTextContent();
			int key = this.parseKey(keyText);
			this.key = key;
		}
		// If the document had no key element, the key set earlier decides which branch runs.
		if(this.key == 0) {
			NodeList values = doc.getElementsByTagName("value");
			if(values.getLength() > 0) {
				String valueText = values.item(0).getTextContent();
				try {
					// Reverses the encoding done by toElement, turning "my+name" back into "my
					// name". If decoding were reported unsupported, the raw text is kept.
					valueText = URLDecoder.decode(valueText, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				this.value = valueText;
			}
		} else {
			super.fromElement(doc);
		}
	}
}
