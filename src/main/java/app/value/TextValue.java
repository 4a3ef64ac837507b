/*
 * Holds a string and an integer type and converts the string on demand to long, double, boolean or
 * string. A type of 0 makes every conversion return its zero value without reading text. Other
 * types go through asString, which rejects null text, and then the result is trimmed and parsed.
 */
package app.value;

import app.types.TypedValue2;

/**
 * 문자열과 타입으로 표현되는 값입니다. 타입이 0이면 비어 있는 값으로 취급합니다.
 */
public final class TextValue implements TypedValue2 {

    /**
     * 값의 문자열 표현
     */
    public final String text;

    /**
     * 값의 타입
     */
    public final int type;


    public TextValue(String value, int type) {
    	this.text = value;
    	this.type = type;
    }

    @Override
    public final int getType() {
        return type;
    }

    @Override
    public final long asLong() {

        if(type == 0)	return 0L;

        final String s = asString().trim();
        try {
            // Long.valueOf rejects decimals and empty text. Example: "12" gives 12, while "1.5"
            // throws; the error is rethrown as IllegalArgumentException with the cause kept.
            return Long.valueOf(s);
        } catch (final NumberFormatException e) {
            throw new IllegalArgumentException(String.format("[Value: %s] cannot be converted to a %s.", s, "long"), e);
        }
    }

    @Override
    public final double asDouble() {

        if(type == 0)	return 0D;

        final String s = asString().trim();
        try {
            return Double.valueOf(s);
        } catch (final NumberFormatException e) {
            throw new IllegalArgumentException(String.format("[Value: %s] cannot be converted to a %s.", s, "double"), e);
        }
    }

    @Override
    public final String asString() {
    	
    	if(type == 0)	return "";
    	
    	final String s = text;

        if (s == null)
            throw new IllegalArgumentException("Value is null, and cannot be converted to the desired type.");

        return s;
    }

    @Override
    public final boolean asBoolean() {
    	
    	if(type == 0)	return false;
    	
    	final String s = asString().trim();
        // Text that matches neither BooleanPatterns pattern throws, so there is no fallback value.
        if (BooleanPatterns.TRUE_PATTERN.matcher(s).matches())
            return true;
        if (BooleanPatterns.FALSE_PATTERN.matcher(s).matches())
            return false;

        throw new IllegalArgumentException(String.format("[Value: %s] cannot be converted to a %s.", s, "boolean"));
    }

}
