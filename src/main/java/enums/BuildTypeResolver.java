package enums;

/**
 * Equality and hash of the int-coded types the generated list items compare (a product card's
 * count type), as their equals/hashCode call them.
 */
public final class BuildTypeResolver {
    private BuildTypeResolver() {
    }

    public static boolean isSame(int type, int other) {
        return type == other;
    }

    public static int hashOf(int type) {
        return Integer.hashCode(type);
    }

    /** The ordinal of an int-coded type (the code is ordinal + 1; 0 stands for none). */
    public static int ordinal(int type) {
        return type - 1;
    }
}
