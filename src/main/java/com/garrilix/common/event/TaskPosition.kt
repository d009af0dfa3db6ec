/*
 * Distinct slot numbers a listener compares with TaskDoneEvent.getPosition to tell which reward
 * finished.
 */
package com.garrilix.common.event

/** The slots of reward videos whose TaskDoneEvent a screen waits for. */
object TaskPosition {
    const val PIC_GUESS_IDIOM_TIPS = 5001
    const val PIC_GUESS_IDIOM_REMOVE = 5002
    const val PIC_GUESS_IDIOM_RED_PAPER = 5003
    const val PIC_GUESS_IDIOM_RED_PAPER_ALL = 5004
}
