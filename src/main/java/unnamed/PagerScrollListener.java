package unnamed;

/**
 * Scroll events of a pager.
 */
public interface PagerScrollListener {
	void onScrolled(int position, float positionOffset);

	void onPageChanged();

	void onScrollStateChanged(int state);
}
