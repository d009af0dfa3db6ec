package unnamed

/** A task for TaskScheduler.postDelayed. */
abstract class DelayedRunnable : Runnable
