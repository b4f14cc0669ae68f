package unnamed

interface PromocodeActivator {

    fun isValid(promocode: String): Boolean

    fun applyPromocode(promocode: String)

    companion object normalizer {

        // Strips whitespace and dashes and upper-cases the rest
        fun normalize(promocode: String): String {
            return promocode.replace("[\\s\\-]+".toRegex(), "").toUpperCase()
        }
    }
}
