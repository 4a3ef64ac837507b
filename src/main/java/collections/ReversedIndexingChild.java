/*
 * Empty subclass of ReversedIndexing that inherits reversedIndex unchanged.
 */
package collections;

public class ReversedIndexingChild extends ReversedIndexing{}
