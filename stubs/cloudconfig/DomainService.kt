/*
 * Stand-in for the remote-config library (not served here): a small working replacement with the
 * members this project calls. Configs come from the product's local asset files and from the config
 * server the provider names, and are handed out as reactive observables.
 */
package cloudconfig

import reactive.Observable

/** A business's domain config. */
interface DomainService {
    fun domains(): Observable<List<DomainEntity>>
}
