/*
 * Names four location modes: default, conservative, precise and passive.
 */
package unnamed;

public enum LocationMode
{
    DEFAULT,
    CONSERVATIVE,
    PRECISE,
    PASSIVE
}
