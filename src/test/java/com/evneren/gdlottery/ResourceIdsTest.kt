package com.evneren.gdlottery

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The binding classes look views up by literal ids: the resources apk must keep each number. */
@RunWith(RobolectricTestRunner::class)
class ResourceIdsTest {
    @Test
    fun bindingIdsKeepTheirNumbers() {
        val res = RuntimeEnvironment.getApplication().resources
        assertEquals(2131230739, R.id.label1)
        assertEquals("com.evneren.gdlottery:id/label1", res.getResourceName(2131230739))
        assertEquals("com.evneren.gdlottery:id/contentFrame", res.getResourceName(2131231104))
        assertEquals("com.evneren.gdlottery:id/pair_row_row1", res.getResourceName(2131230844))
    }
}
