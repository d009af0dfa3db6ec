/*
 * The three outcomes a Resource can report for a load.
 */
package com.garrilix.common.network

enum class Status { SUCCESS, EMPTY, ERROR }
