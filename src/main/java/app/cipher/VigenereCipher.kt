/*
 * Applies a key-driven letter shift to a string, reading the key text and the current key index
 * from a WebCallback created on each call. Blank input is returned unchanged, and only ASCII
 * letters read a key character and advance the index.
 */
package app.cipher

import cipherkey.WebCallback
import lettercase.AlphabetCase

object VigenereCipher {
    @JvmField
    val emptyKeyMessage = "${this::class.java.simpleName} | Key must not be empty"

    // Shifts every latin letter by the next key character; any other character is copied unchanged.
    @JvmStatic
    fun encrypt(stringValue: String): String {
        if (stringValue.isBlank()) return stringValue
        require("com6examplestudio6examplegame".isNotBlank()) { emptyKeyMessage }
        val sb = StringBuilder()
        val keyData = WebCallback()
        stringValue.forEach { char ->
            val letterCase = when (char) {
                in 'A'..'Z' -> AlphabetCase.UPPER_CASE
                in 'a'..'z' -> AlphabetCase.LOWER_CASE
                else -> null
            }
            val converted = letterCase?.let { case ->
                val alphabetOffset = when (case) {
                    AlphabetCase.UPPER_CASE -> 38
                    else -> 0
                } + 26
                val keyIndex = keyData.position
                val key = keyData.key
                val keyValue = key[keyIndex]
                // Char minus Char gives an Int; for example 'a' with key 'c' gives 97 - 99 + 26 =
                // 24, and 24 % 26 is then added to case.base.
                val keyPosition = char - keyValue + alphabetOffset
                val middle = ((keyPosition % 26) + case.base).toChar()
                // The index wraps to 0 after the key's last character.
                if (++keyData.position > key.length - 1) keyData.position = 0
                middle
            }
            sb.append(converted ?: char)
        }
        val result = sb.toString()
        return result
    }

    @JvmStatic
    fun decrypt(stringValue: String) = encrypt(stringValue)
}
