package unnamed;

/**
 * Told when a pager gets a new page source.
 */
public interface PagerAdapterListener {
	void onAdapterChanged(PageAdapter oldAdapter, PageAdapter newAdapter);
}
