package com.evneren.gdlottery.server.remote_config

/**
 * The app configuration read from the config file or Firebase Remote Config (key "app_config").
 * The app only waits for it to load; no value of it is read yet.
 */
class RemoteConfigModel
