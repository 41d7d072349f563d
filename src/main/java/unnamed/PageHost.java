package unnamed;

/**
 * An activity that holds the page stack and can close its top page.
 */
public interface PageHost {
	void popLastFragment();
}
