/*
 * Lets one object take both values and errors.
 */
package reactive

interface Subscriber<T> : (T) -> Unit, Observer
