package app.splash

/** A set of ints: extra values, plus bits 0..63 (lowBits) and 64..127 (highBits) counted from offset. */
class LazyValue(
    @JvmField val offset: Int,
    @JvmField val lowBits: Long,
    @JvmField val highBits: Long,
    @JvmField val values: IntArray?,
)
