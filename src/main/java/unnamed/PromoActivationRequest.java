package unnamed;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Asks the cloud to activate a promo code for the user. Only the task result is read back.
 */
public final class PromoActivationRequest extends UserTask {

	private String promoCode;

	private PromoActivationRequest(String type, String endpoint, int methodId) {
		super(type, endpoint, methodId);
	}

	public static PromoActivationRequest create(String promoCode, AuthenticatedUser account) {
		PromoActivationRequest request = new PromoActivationRequest("promo_code_activate", ENDPOINT_URL, 0);
		request.account = account;
		request.promoCode = promoCode;
		return request;
	}

	@Override
	public final Element buildXml(Document document) {
		Element rootElement = super.buildXml(document);
		Element codeElement = document.createElement("promo_code");
		codeElement.setTextContent(promoCode);
		requestElement.appendChild(codeElement);
		rootElement.appendChild(requestElement);
		return rootElement;
	}
}
