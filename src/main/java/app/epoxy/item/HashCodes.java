package app.epoxy.item;

/**
 * The hash steps of the generated models: from [seed], each (multiplier, addend) pair gives
 * result * multiplier + addend; a last lone multiplier is applied alone, so that the next field
 * can be added to the result.
 */
public final class HashCodes {
    private HashCodes() {
    }

    public static int combine(int seed, int... steps) {
        int result = seed;
        for (int i = 0; i < steps.length; i += 2) {
            result *= steps[i];
            if (i + 1 < steps.length) {
                result += steps[i + 1];
            }
        }
        return result;
    }
}
