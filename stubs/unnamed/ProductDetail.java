package unnamed;

/**
 * Stand-in for the Google Play in-app billing helper's product details, as the store lists a product.
 */
public class ProductDetail {

	public String productId;

	/** The short title the store shows next to the buy button. */
	public String title;

	/** The title as the store gives it, with the app's name in parentheses. */
	public String fullTitle;

	public String description;

	public ProductDetail(String productId, String title, String fullTitle, String description) {
		this.productId = productId;
		this.title = title;
		this.fullTitle = fullTitle;
		this.description = description;
	}
}
