/*
 * Pairs a page class with its arguments; a null bundle is replaced by an empty one, so pages built
 * from it get a non-null arguments bundle.
 */
package unnamed;

import android.os.Bundle;

public final class PageRequest {
	public Bundle arguments;
	public Class pageClass;

	public PageRequest(Bundle arguments, Class pageClass) {
		this.arguments = arguments;
		if (this.arguments == null) this.arguments = new Bundle();
		this.pageClass = pageClass;
	}
}
