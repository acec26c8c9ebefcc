package cipherkey

/** The cipher's key and the index of the key character to use next. */
class WebCallback {
    @JvmField val key = "com6examplestudio6examplegame"
    @JvmField var position = 0
}
