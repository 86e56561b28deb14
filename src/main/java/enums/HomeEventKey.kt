package enums

/** The key of a home event entry (HomeEventModel). Nothing names an entry yet. */
enum class HomeEventKey
