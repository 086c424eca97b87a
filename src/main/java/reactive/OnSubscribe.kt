/*
 * Hook that an Observable runs for each new subscriber.
 */
package reactive

interface OnSubscribe<T> {
    fun subscribe(subscriber: (T) -> Unit)
}
