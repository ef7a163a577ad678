/*
 * Sorts Dimens' static int fields by name and expects each value to be one above the last, except
 * a single jump of three after appcompat_dialog_background_inset, with no value repeated.
 */
package com.syvalor.news.dimen

import org.junit.Assert.assertEquals
import org.junit.Test

class DimensTest {
    @Test
    fun valuesRiseByOneInNameOrderButForTheDocumentedGap() {
        val fields = Dimens::class.java.declaredFields.sortedBy { it.name }
        val values = fields.map { it.getInt(null) }
        val steps = values.zipWithNext { a, b -> b - a }
        assertEquals(listOf(3), steps.filter { it != 1 })
        assertEquals("appcompat_dialog_background_inset", fields[steps.indexOf(3)].name)
        assertEquals(values.size, values.toSet().size)
    }
}
