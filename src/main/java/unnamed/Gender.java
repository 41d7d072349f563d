/*
 * Lists three gender values: unspecified, male and female.
 */
package unnamed;

public enum Gender
{
    UNSPECIFIED,
    MALE,
    FEMALE
}
