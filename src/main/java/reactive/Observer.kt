/*
 * Receives errors passed on by notifyError or by an operator's error callback.
 */
package reactive

interface Observer {

    fun onError(e: Throwable)
}
