package instance

/** The app's one config repository, made on first use. */
class AppConfigRepository private constructor() {
    companion object {
        private val shared by lazy { AppConfigRepository() }

        @JvmStatic
        fun getInstance(): AppConfigRepository = shared
    }
}
