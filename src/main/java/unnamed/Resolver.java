package unnamed;

/**
 * The answer of the agent's server: its status and its body read as a given type.
 */
interface Resolver {

	int size();

	Object resolve(Class type) throws AgentException;
}
