package unnamed

/** The outcome of one RequestRepository call; one of the two runs, on the main thread. */
class RequestCallback<T>(val onSuccess: (T?) -> Unit, val onError: () -> Unit)
