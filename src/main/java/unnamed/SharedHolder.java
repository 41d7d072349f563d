/*
 * Holds one static Locator reference that any code in the process can read or replace.
 */
package unnamed;

public final class SharedHolder
{
	public static Locator instance;
}
