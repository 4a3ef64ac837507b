/*
 * Empty subclass of CollectionsUtilKtChild, declaring no members of its own.
 */
package collections;

public class CollectionsUtilKtGrandchild extends CollectionsUtilKtChild
{

}
