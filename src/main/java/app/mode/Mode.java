package app.mode;

/** The three modes that ModeSwitchMap numbers 1, 2 and 3 in declaration order. */
public enum Mode {
    FIRST,
    SECOND,
    THIRD
}
