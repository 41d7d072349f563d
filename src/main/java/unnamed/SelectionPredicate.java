/*
 * Declares an accept test for a single int and another for a pair of ints.
 */
package unnamed;

interface SelectionPredicate {
	boolean accepts(int value);
	boolean acceptsRange(int first, int second);
}
