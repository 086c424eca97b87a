package reactive

/**
 * Ends one subscription.
 */
interface Disposable {
    fun dispose()
}
