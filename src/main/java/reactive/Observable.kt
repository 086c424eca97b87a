/*
 * Holds a list of subscribers and pushes each value given to notifyObservers to every one of them,
 * skipping nulls; each subscribe also runs the onSubscribe hook. map, subscribeOn and observeOn
 * each build a new Observable. Its hook subscribes to the receiver, and its onDispose disposes the
 * subscriptions it made. Disposing a subscription removes its subscriber, and once the list is
 * empty, onDispose runs.
 */
package reactive

import java.util.concurrent.CopyOnWriteArrayList

class Observable<T> private constructor(private val onSubscribe: OnSubscribe<T>, private val onDispose: (() -> Unit)?) {

    companion object ObservableFactory {
        fun <T> create(onSubscribe: OnSubscribe<T>, onDispose: (() -> Unit)?): Observable<T> {
            return Observable(onSubscribe, onDispose)
        }

        // Null values are never delivered.
        private fun <T> emitTo(subscriber: ((T) -> Unit)?, value: T?) {
            if (value != null) subscriber?.invoke(value)
        }
    }

    private var scheduler: Scheduler? = null
    /**
     * A copy-on-write list means delivery loops run over a snapshot, so subscribers that add or
     * remove themselves during a callback skip nobody.
     */
    private val observers = CopyOnWriteArrayList<Subscriber<T>>()

    fun clearAndDispose() {
        observers.clear()
        onDispose?.invoke()
    }

    /**
     * Returns true when at least one subscriber is registered, even if a null result delivered
     * nothing.
     */
    fun notifyObservers(result: T): Boolean {
        for (callback in observers) emitTo(callback, result)
        return observers.isNotEmpty()
    }

    fun subscribe(subscriber: (T) -> Unit, onError: ((Throwable) -> Unit)?): Disposable {
        return subscribeActual(CallbackObserver(subscriber, onError))
    }

    /**
     * The same subscriber is added only once. An exception thrown by the hook goes through
     * notifyError to every registered subscriber, not just the new one.
     */
    fun subscribeActual(subscriber: Subscriber<T>, isReturningAutoDispatchDisposable: Boolean = false): Disposable {
        if (!observers.contains(subscriber)) observers.add(subscriber)
        try {
            onSubscribe.subscribe(subscriber)
        } catch (e: Exception) {
            notifyError(e)
        }

        return object : Disposable {
            override fun dispose() {
                synchronized(observers) {
                    observers.indexOf(subscriber).let {
                        if (it >= 0) {
                            observers.remove(subscriber)
                        }
                    }
                }
                // Every dispose call that leaves the list empty runs onDispose, including a repeat
                // call on a subscriber already removed.
                if (observers.isEmpty()) {
                    onDispose?.invoke()
                }
            }
        }.also {
            // A CallbackObserver keeps the handle and unsubscribes after its first value or error.
            // Any other subscriber is removed at once. This runs after the hook, so values the
            // hook pushed synchronously were already delivered.
            if (isReturningAutoDispatchDisposable) {
                when (subscriber) {
                    is CallbackObserver -> subscriber.setDisposable(it)
                    else -> it.dispose()
                }
            }
        }
    }

    /**
     * If a subscriber disposes itself here, iteration goes on over the snapshot, so the rest still
     * get the error.
     */
    fun notifyError(e: Throwable) {
        observers.forEach {
            it.onError(e)
        }
    }

    fun observeOn(scheduler: Scheduler): Observable<T> {
        // This sets the receiver's own scheduler, so a second call throws. Later map or
        // subscribeOn calls on the receiver deliver on it too.
        if (this.scheduler != null) throw IllegalArgumentException("you already had set target scheduler for subscriber!!")
        this.scheduler = scheduler

        val upstream = CopyOnWriteArrayList<Disposable>()
        // Each subscription to the derived Observable subscribes to the receiver once. Errors are
        // forwarded only when the downstream function also implements Observer, which is true for
        // any Subscriber passed through subscribeActual.
        return create(object : OnSubscribe<T> {
            override fun subscribe(
                subscriber: ((T) -> Unit)
            ) {
                upstream += subscribe({
                              // The scheduler is read at delivery time. A worker is created for
                              // each value, and on the io scheduler each value is a separate pool
                              // task.
                              this@Observable.scheduler!!.createWorker().schedule {
                                  emitTo(subscriber, it)
                              }
                          }, {
                              (subscriber as? Observer)?.onError(it)
                          })
            }
        }, {
            // Disposing the derived observable ends only the subscriptions it made on the source.
            upstream.forEach { it.dispose() }
        })
    }

    fun subscribeOn(scheduler: Scheduler): Observable<T> {
        val upstream = CopyOnWriteArrayList<Disposable>()
        return create(object : OnSubscribe<T> {
            override fun subscribe(subscriber: (T) -> Unit) {
                // The subscription itself runs on the scheduler, and values come on from there.
                scheduler.createWorker().schedule {
                    upstream += subscribe({
                                              emitTo(subscriber, it)
                                          }, {
                                              (subscriber as? Observer)?.onError(it)
                                          })
                }
            }
        }, {
            upstream.forEach { it.dispose() }
        }).let { subscribed ->
            this.scheduler?.let {
                subscribed.observeOn(it)
            } ?: subscribed
        }
    }

    fun <R> map(transformer: (T) -> R): Observable<R> {
        val upstream = CopyOnWriteArrayList<Disposable>()
        return create(object : OnSubscribe<R> {
            override fun subscribe(
                subscriber: (R) -> Unit
            ) {
                upstream += subscribe({
                              // A transformer that returns null drops the value: for example, map
                              // { it.toIntOrNull() } delivers nothing for "x".
                              emitTo(subscriber, transformer(it))
                          }, {
                              (subscriber as? Observer)?.onError(it)
                          })
            }
        }, {
            upstream.forEach { it.dispose() }
        }).let { mapped ->
            // The receiver's scheduler, if set, delivers the mapped values.
            scheduler?.let {
                mapped.observeOn(it)
            } ?: mapped
        }
    }
}
