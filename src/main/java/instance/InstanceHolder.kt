/*
 * Empty singleton object that serves as the receiver for defaultInstance.
 */
package instance

object InstanceHolder
