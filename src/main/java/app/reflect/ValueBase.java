/*
 * Abstract base implementing ValueElement with no members of its own.
 */
package app.reflect;

import structure.ValueElement;

public abstract class ValueBase implements ValueElement {
}
