package app.common.ui;

public final class ValueHolder<T> {

    public boolean flag;
    public final T value;

    /**
     * Accepts only an Integer, cast to T without a runtime check.
     */
    public ValueHolder(final Integer value) {
        this.value = (T) value;
    }

    /**
     * Whether an observer has taken the value already (EventObserver hands it out once).
     */
    public boolean getHasBeenHandled() {
        return flag;
    }

    public void setHasBeenHandled(boolean handled) {
        flag = handled;
    }

    public T getContent() {
        return value;
    }

}
