/*
 * Wraps a value callback and an optional error callback as a Subscriber. Once setDisposable has
 * given it a handle, the first value or error also disposes that handle and ends the subscription.
 */
package reactive

class CallbackObserver<T>(private val onNextCallback: (T) -> Unit, private val onErrorCallback: ((Throwable) -> Unit)?) : Subscriber<T> {
    private var disposable: Disposable? = null


    fun setDisposable(disposable: Disposable) {
        this.disposable = disposable
    }

    fun onNext(value: T) {
        onNextCallback(value)
        disposable?.dispose()
    }

    override fun invoke(p1: T) = onNext(p1)

    override fun onError(e: Throwable) {
        onErrorCallback?.invoke(e)
        disposable?.dispose()
    }
}
