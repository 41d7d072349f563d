/*
 * List of page requests kept in the order they were added; addRoute wraps the arguments and the
 * target page class in a PageRequest.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

public final class RouteList extends ArrayList<PageRequest> {
    public final void addRoute(Bundle args, Class targetPage) {
        this.add(new PageRequest(args, targetPage));
    }
}
