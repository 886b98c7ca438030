package OooO00o

object Decoder {
    fun decode(data: String, key: String) = data
}
