/*
 * Stage property whose integer key indexes NAMES for its name in text. XML output URL-encodes the
 * value of key 0, leaves the other keys to the base class, and writes no element at all for an
 * empty value.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class StageProperty extends Property
{
    /**
     * Thirteen names for keys 0 through 12. Key 0 is the stage name, and keys 6 and 7 are the
     * start latitude and longitude.
     */
    public static final String[] NAMES;
    
    public StageProperty(final int key) {
        super(key);
    }
    
    @Override
    public final String describeKey(final int key) {
        // Keys 13 and above give null. A negative key would throw ArrayIndexOutOfBoundsException.
        return (key < StageProperty.NAMES.length) ? StageProperty.NAMES[key] : null;
    }
    
    @Override
    public final int parseKey(final String name) {
        // Linear search that returns -1 for an unknown name.
        for (int i = 0; i < StageProperty.NAMES.length; ++i) {
            if (StageProperty.NAMES[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }
    
    @Override
    public final Element toElement(final Document document) {
        Element element;
        if (!this.value.isEmpty()) {
            if (this.key == 0) {
                element = document.createElement("property");
                final Element element2 = document.createElement("key");
                element2.appendChild(document.createTextNode(this.getKeyName()));
                element.appendChild(element2);
                final Element element3 = document.createElement("value");
                String encode;
                try {
                    // Only the name is URL-encoded as UTF-8, so "My stage" is written as
                    // "My+stage".
                    encode = URLEncoder.encode(this.value, "UTF-8");
                }
                catch (UnsupportedEncodingException ex) {
                    ex.printStackTrace();
                    // If encoding fails, the raw value is written.
                    encode = this.value;
                }
                element3.appendChild(document.createTextNode(encode));
                element.appendChild(element3);
            }
            else {
                element = super.toElement(document);
            }
        }
        else {
            element = null;
        }
        return element;
    }
    
    static {
        NAMES = new String[] { "SpecialSectorPropTypeName", "SpecialSectorPropTypeDescription", "SpecialSectorPropTypeDistance", "SpecialSectorPropTypeTime", "SpecialSectorPropTypeStartDateTime", "SpecialSectorPropTypeSurfaceType", "SpecialSectorPropTypeStartLat", "SpecialSectorPropTypeStartLon", "SpecialSectorPropTypeTracksCount", "SpecialSectorPropTypeUserAuthorID", "SpecialSectorPropTypeUserAuthorName", "SpecialSectorPropTypeUserWinnerID", "SpecialSectorPropTypeUserWinnerName" };
    }
}
