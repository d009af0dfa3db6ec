package com.garrilix.common.event

/** Posted when a splash ad has closed. */
class SplashCloseEvent
