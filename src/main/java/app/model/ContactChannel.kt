/*
 * Maps eight contact channels to string codes; WHATSAPP_RESET's code is "whatsapp_forgot", not its
 * name.
 */
package app.model

enum class ContactChannel(val code: String) {
    WHATSAPP_BOT("whatsapp_bot"),
    WHATSAPP_RESET("whatsapp_forgot"),
    WHATSAPP_OTP("whatsapp_otp"),
    PHONE("phone"),
    EMAIL("email"),
    WECHAT("wechat"),
    TELEGRAM("telegram"),
    WHATSAPP("whatsapp")
}
