/*
 * Empty subclass of CollectionsUtilKt; it inherits everything and adds nothing.
 */
package collections;

public class CollectionsUtilKtChild extends CollectionsUtilKt
{

}
