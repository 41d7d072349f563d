package unnamed;

/**
 * The agent's log under the name its database and zone classes use.
 */
final class PlacedLog extends AgentLog {
}
