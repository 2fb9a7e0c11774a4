/*
 * Wraps a comment row binding as a no-argument function that simulates a tap on clContent, running
 * whatever click listener it has.
 */
package com.a3733.pccloud.adapter

import com.a3733.gamebox.databinding.ItemCommonCommentBinding

class PerformClickAction(private val binding: ItemCommonCommentBinding) : () -> Unit {
    override fun invoke() {
        binding.clContent.performClick()
    }
}
