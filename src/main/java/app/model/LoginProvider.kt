/*
 * Maps two social login providers to their lowercase names as code strings.
 */
package app.model

enum class LoginProvider(val code: String) {
    GOOGLE("google"),
    FACEBOOK("facebook")
}
