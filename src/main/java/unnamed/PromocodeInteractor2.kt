package unnamed

interface PromocodeInteractor2 {

    fun isValid(promocode: String): Boolean

    fun applyPromocode(promocode: String)

    companion object {

        // Strips whitespace and dashes and upper-cases the rest
        fun normalize(promocode: String): String {
            return promocode.replace("[\\s\\-]+".toRegex(), "").toUpperCase()
        }
    }
}
