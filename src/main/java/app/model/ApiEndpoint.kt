/*
 * Maps five endpoints to string keys, each ending in "_url"; DAILY_CHECKIN's key is longer than
 * its name.
 */
package app.model

enum class ApiEndpoint(val code: String) {
    RESULT("results_url"),
    LIVE_RESULT("live_result_url"),
    PRIZE_STRUCTURE("prize_structure_url"),
    DAILY_CHECKIN("daily_checkin_attendance_url"),
    DREAM_LIBRARY("dream_library_url")
}
