/*
 * Keeps an Android Context privately and offers no members.
 */
package app.event

import android.content.Context

class ContextHolder(
    private val context: Context,
)
