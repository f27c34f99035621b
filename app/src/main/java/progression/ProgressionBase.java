/*
 * Empty base class that RangesKt extends; it declares no members.
 */
package progression;

public class ProgressionBase {
}
