/*
 * A job that can have child jobs attached to it.
 */
package app.async

interface ParentJob : Job {
    fun attachChild(child: CancellableJob)
}
