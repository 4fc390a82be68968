/*
 * A class with no members; its instances carry only their identity.
 */
package unnamed;

public class StateOwner {
}
