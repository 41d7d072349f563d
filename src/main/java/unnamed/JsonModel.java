package unnamed;

/**
 * Marks the agent's records that are sent to its server as JSON.
 */
interface JsonModel {
}
