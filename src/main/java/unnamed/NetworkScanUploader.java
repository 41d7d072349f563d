package unnamed;

/**
 * Gathers wifi and cell scans for the lifecycle analyzer; scans are disabled in this agent, so it
 * holds none.
 */
final class NetworkScanUploader {
}
