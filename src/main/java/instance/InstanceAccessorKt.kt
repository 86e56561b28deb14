/*
 * Each read of defaultInstance on InstanceHolder calls AppConfigRepository.getInstance() anew.
 */
package instance

val InstanceHolder.defaultInstance: AppConfigRepository
    inline get() = AppConfigRepository.getInstance()
