/*
 * Maps three media types to their lowercase names as string codes.
 */
package app.model

enum class MediaType(val code: String) {
    CONTENT("content"),
    VIDEO("video"),
    IMAGE("image")
}
