package lettercase

/** A latin letter's case, with the code of its first letter. */
enum class AlphabetCase(@JvmField val base: Int) { UPPER_CASE('A'.code), LOWER_CASE('a'.code) }
