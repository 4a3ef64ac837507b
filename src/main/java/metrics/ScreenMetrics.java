package metrics;

/** The frame counters of one screen trace: all frames, slow frames and frozen frames. */
public final class ScreenMetrics {
    public final int totalFrames;

    public final int slowFrames;

    public final int frozenFrames;

    public ScreenMetrics(int totalFrames, int slowFrames, int frozenFrames) {
        this.totalFrames = totalFrames;
        this.slowFrames = slowFrames;
        this.frozenFrames = frozenFrames;
    }
}
