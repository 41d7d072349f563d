package unnamed;

/**
 * The pager's page source as the title strip observer sees it; nothing in the app pages with it.
 */
public abstract class PageAdapter {
}
