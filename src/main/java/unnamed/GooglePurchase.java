/*
 * Rebuilds an IabPurchase from a JSON object that holds its item type, purchase JSON and
 * signature.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class GooglePurchase extends IabPurchase {

    private GooglePurchase(final String itemType,
                           final String jsonPurchaseInfo,
                           final String signature)
            throws JSONException {

        super(itemType, jsonPurchaseInfo, signature);
    }

    /**
     * Malformed JSON throws JSONException, while missing keys are read by optString as empty
     * strings rather than failing. The constructor is private, so this is the only way to build
     * one.
     */
    public static GooglePurchase parse(final String jsonStr) throws JSONException {

        final JSONObject jsonObject = new JSONObject(jsonStr);

        final String itemType = jsonObject.optString("itemType");
        final String jsonPurchaseInfo = jsonObject.optString("jsonPurchaseInfo");
        final String signature = jsonObject.optString("signature");

        return new GooglePurchase(itemType, jsonPurchaseInfo, signature);
    }
}
