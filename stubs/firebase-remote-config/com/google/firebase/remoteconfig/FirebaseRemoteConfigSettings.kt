// Stand-in for Firebase Remote Config's settings (com.google.firebase:firebase-config), which no
// package registry serves: only the builder calls RemoteConfigRepository makes. The stand-in
// fetches nothing, so the interval and timeout have nothing to act on.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor() {
    class Builder {
        fun setMinimumFetchIntervalInSeconds(seconds: Long) = this

        fun setFetchTimeoutInSeconds(seconds: Long) = this

        fun build() = FirebaseRemoteConfigSettings()
    }
}
