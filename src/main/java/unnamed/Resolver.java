package unnamed;

/**
 * The answer of the agent's server: its status.
 */
interface Resolver {

	int size();
}
