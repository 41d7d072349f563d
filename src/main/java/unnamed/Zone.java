package unnamed;

/**
 * The kind of area the agent's device is in, which sets how long it sleeps between checks.
 */
enum Zone {
	UNKNOWN, RESIDENTIAL, COMMERCIAL
}
