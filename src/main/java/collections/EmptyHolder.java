/*
 * Class with no fields or methods, so its instances carry no state.
 */
package collections;

public class EmptyHolder {
}
