package base

/**
 * Registered in Koin as a single (app/base/AppModules.kt); no screen asks it for anything yet.
 */
class AppCoreHelper
